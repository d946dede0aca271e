/*
 * Computes the average and RMS load voltage of a single-phase AC voltage controller from an RMS
 * supply voltage and a firing angle in degrees. The spinner chooses half-wave or full-wave
 * operation by setting controllerType. The two buttons hold the inputs as their label text, edited
 * through prefilled dialogs. Any change, whether a new selection or an accepted entry, reruns
 * calculateParameters, which reparses both labels and rewrites the output text.
 */
package com.dordalia.electricalguide.powerElectronics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.GetUnits;
import com.dordalia.electricalguide.R;

import java.util.Locale;

public class AcVoltageControllerActivity extends AppCompatActivity {

    /**
     * These values double as spinner positions, so they must stay in step with the order of
     * controllerTypes.
     */
    private static final int HALF_WAVE_1_PHASE = 0;
    private static final int FULL_WAVE_1_PHASE = 1;

    /**
     * Shared by the spinner callback and calculateParameters; the callback assigns it before
     * recomputing so that the output uses the new type.
     */
    private int controllerType = HALF_WAVE_1_PHASE;
    private final String[] controllerTypes = new String[]{"1 Phase Half Wave", "1 Phase Full Wave"};

    private TextView tvOutput;

    private Button bInputVoltage;
    private Button bFiringAngle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ac_voltage_controller);

        bInputVoltage = findViewById(R.id.bAcVoltageControlInputVoltage);
        bFiringAngle = findViewById(R.id.bAcVoltageControlFiringAngle);
        tvOutput = findViewById(R.id.tvAcVoltageControlOutput);

        Spinner controllerTypeSpinner = findViewById(R.id.spinner_AcVoltageControl_type_select);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, controllerTypes);

        controllerTypeSpinner.setAdapter(spinnerAdapter);
        controllerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case HALF_WAVE_1_PHASE:
                        controllerType = HALF_WAVE_1_PHASE;
                        calculateParameters();
                        break;
                    case FULL_WAVE_1_PHASE:
                        controllerType = FULL_WAVE_1_PHASE;
                        calculateParameters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });

        bInputVoltage.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            // Prefills the field through GetUnits.getVoltage, the same helper calculateParameters
            // uses before parsing; OK then restores the " V" suffix.
            etInput.setText(GetUnits.getVoltage(bInputVoltage.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Input AC Voltage in Volts")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        bInputVoltage.setText(input + " V");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bFiringAngle.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(GetUnits.getPhAngle(bFiringAngle.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Firing angle of controller in Degree")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        // Only the numeric form is checked; the angle is not limited to any range
                        // before it reaches the formulas.
                        if (!GetUnits.isNumber(input)) return;
                        bFiringAngle.setText(input + " °");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Runs after both listeners are set, using the labels from the layout, so those must
        // already parse.
        calculateParameters();
    }

    private void calculateParameters() {
        float inputVoltage = Float.parseFloat(GetUnits.getVoltage(bInputVoltage.getText().toString()));
        float firingAngle = Float.parseFloat(GetUnits.getPhAngle(bFiringAngle.getText().toString()));

        // The input is an RMS value, and multiplying by √2 gives the peak; for example, 230 V
        // becomes about 325.3 V.
        float inputVoltageAmplitude = (float) (inputVoltage * Math.sqrt(2));
        float firingAngleRadian = (float) (firingAngle * Math.PI / 180);

        // The zero defaults matter because the full-wave branch never sets outputAverage, so it is
        // displayed as 0.000 V.
        float outputAverage = 0, outputRms = 0;

        switch (controllerType) {
            case HALF_WAVE_1_PHASE:
                // The half-wave average is Vm/(2π)·(cos α − 1), which is never positive and is
                // zero at α = 0; 230 V at 90° gives about −51.8 V.
                outputAverage = (float) ((inputVoltageAmplitude / 2) / Math.PI * (Math.cos(firingAngleRadian) - 1));
                // With α = 0 the root is √2, giving Vm/√2, the full 230 V; at 90° it is √1.5,
                // giving about 199.2 V.
                outputRms = (float) (inputVoltageAmplitude / 2 * Math.sqrt(((2 * Math.PI - firingAngleRadian) + (Math.sin(firingAngleRadian * 2)) / 2) / Math.PI));
                break;
            case FULL_WAVE_1_PHASE:
                // The full-wave RMS is Vs·√((π − α + sin 2α / 2) / π); for 230 V this is 230 V at
                // 0° and about 162.6 V at 90°.
                outputRms = (float) (inputVoltageAmplitude / Math.sqrt(2) *  Math.sqrt(((Math.PI - firingAngleRadian) + Math.sin(2 * firingAngleRadian) / 2) / Math.PI));
                break;
        }

        tvOutput.setText(
                String.format(Locale.getDefault(),
                        "Average Load Voltage : %.3f V\n\nRMS Load Voltage : %.3f V",
                        outputAverage, outputRms));
    }
}

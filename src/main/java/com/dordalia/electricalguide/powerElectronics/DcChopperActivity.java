/*
 * Computes the output voltage of a DC chopper from an input voltage and a duty cycle, for a
 * step-up or step-down circuit picked in a spinner. The spinner callback stores the chosen type in
 * chopperType and recomputes. The two buttons keep their inputs as label text, edited through
 * prefilled dialogs whose accepted entries also trigger a recomputation. calculateParameters
 * reparses both labels every time and writes one formatted text.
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

public class DcChopperActivity extends AppCompatActivity {

    /**
     * These are spinner positions, with step up first to match chopperTypes, so reordering either
     * list breaks the mapping.
     */
    private static final int STEP_UP_CHOPPER = 0;
    private static final int STEP_DOWN_CHOPPER = 1;

    /**
     * The initial calculateParameters call in onCreate uses this value; onItemSelected overwrites
     * it with the type at the reported spinner position.
     */
    private int chopperType = STEP_DOWN_CHOPPER;
    private final String[] chopperTypes = new String[]{"Step Up Chopper", "Step Down Chopper"};

    private TextView tvOutput;

    private Button bInputVoltage;
    private Button bDutyCycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dc_chopper);

        bInputVoltage = findViewById(R.id.bDcChopperInputVoltage);
        bDutyCycle = findViewById(R.id.bDcChopperDutyCycle);
        tvOutput = findViewById(R.id.tvDcChopperOutput);

        Spinner dcChopperTypeSpinner = findViewById(R.id.spinner_dc_chopper_type_select);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, chopperTypes);

        dcChopperTypeSpinner.setAdapter(spinnerAdapter);
        dcChopperTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case STEP_UP_CHOPPER:
                        chopperType = STEP_UP_CHOPPER;
                        calculateParameters();
                        break;
                    case STEP_DOWN_CHOPPER:
                        chopperType = STEP_DOWN_CHOPPER;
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

            etInput.setText(GetUnits.getVoltage(bInputVoltage.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Input DC Voltage in Volts")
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

        bDutyCycle.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            // The duty cycle label is a bare number, copied as is into the field and parsed
            // directly.
            etInput.setText(bDutyCycle.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Duty cycle of chopper in between 0 to 1")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        // Only the numeric form is checked, so values outside the 0 to 1 range
                        // named in the prompt still reach the formulas.
                        if (!GetUnits.isNumber(input)) return;
                        bDutyCycle.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Produces an initial result from the layout's default labels, which must therefore parse.
        calculateParameters();
    }

    private void calculateParameters() {
        // The voltage label carries a " V" suffix and is read through GetUnits.getVoltage, the
        // same helper used for the dialog prefill.
        float inputVoltage = Float.parseFloat(GetUnits.getVoltage(bInputVoltage.getText().toString()));
        float dutyCycle = Float.parseFloat(bDutyCycle.getText().toString());

        switch (chopperType) {
            case STEP_UP_CHOPPER:
                // Step up gives Vin/(1 − D): 100 V at D = 0.5 yields 200 V. D = 1 divides by zero
                // and shows Infinity, and D above 1 gives a negative value.
                tvOutput.setText(String.format(Locale.getDefault(), "Average Load Voltage : %.3f",
                        (inputVoltage * (1 / (1 - dutyCycle)))));
                break;
            case STEP_DOWN_CHOPPER:
                tvOutput.setText(String.format(Locale.getDefault(),
                        "Average Load Voltage : %.3f V\n\nRMS Load Voltage : %.3f V",
                        inputVoltage * dutyCycle, (float) (inputVoltage * Math.sqrt(dutyCycle))));
                break;
        }
    }
}

/*
 * Computes a diode rectifier's output figures from an AC input voltage and the chosen rectifier
 * topology, and shows them as one block of text. The input voltage is held only as the text of the
 * input button. The dialog writes that text and calculateParameters reads it back and parses it.
 * Picking a topology in the spinner stores it in rectifierType and recalculates. Confirming a
 * valid number in the dialog updates the button and recalculates, so both paths end in the same
 * calculation.
 */
package com.dordalia.electricalguide.powerElectronics;

import android.annotation.SuppressLint;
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

public class DiodeRectifierActivity extends AppCompatActivity {

    /**
     * Receives the whole formatted result block, which each calculation fully replaces.
     */
    private TextView tvOutput;
    /**
     * Its label is the only place the current input voltage is kept, so calculateParameters needs
     * it to always hold text from which GetUnits.getVoltage yields a parseable number.
     */
    private Button bInputVoltage;
    /**
     * Entry order is the spinner position, and the listener maps each position one-to-one onto the
     * constants below, so reordering or inserting entries means changing the switch and the
     * constants too.
     */
    private final String[] rectifierTypes = new String[]{"1 phase Half wave",
                                                        "1 phase Full wave Centre Tap",
                                                        "1 phase Full wave Bridge",
                                                        "3 phase Half wave",
                                                        "3 phase Full wave M6 type",
                                                        "3 phase Full wave B6 type",
                                                        "3 phase 12-Pulse"};

    /**
     * Starts at the first topology, matching the spinner's first entry, and only the spinner
     * listener changes it.
     */
    private int rectifierType = HALF_WAVE_1_PHASE;

    /**
     * Each constant's value equals the spinner position of the matching label in rectifierTypes.
     */
    private static final int HALF_WAVE_1_PHASE = 0;
    private static final int FULL_WAVE_CT_1_PHASE = 1;
    private static final int FULL_WAVE_BRIDGE_1_PHASE = 2;
    private static final int HALF_WAVE_3_PHASE = 3;
    private static final int FULL_WAVE_M6_3_PHASE = 4;
    private static final int FULL_WAVE_B6_3_PHASE = 5;
    private static final int TWELVE_PULSE_3_PHASE = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diode_rectifier);
        bInputVoltage = findViewById(R.id.bDiodeRectifierInputVoltage);
        tvOutput = findViewById(R.id.tvDiodeRectifierOutput);
        Spinner rectifierTypeSelectSpinner = findViewById(R.id.spinner_diode_rectifier_type_select);
        rectifierTypeSelectSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, rectifierTypes));
        rectifierTypeSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A position outside 0 to 6 matches no case, so the type is not changed and
                // nothing is recalculated.
                switch (i) {
                    case 0:
                        rectifierType = HALF_WAVE_1_PHASE;
                        calculateParameters();
                        break;
                    case 1:
                        rectifierType = FULL_WAVE_CT_1_PHASE;
                        calculateParameters();
                        break;
                    case 2:
                        rectifierType = FULL_WAVE_BRIDGE_1_PHASE;
                        calculateParameters();
                        break;
                    case 3:
                        rectifierType = HALF_WAVE_3_PHASE;
                        calculateParameters();
                        break;
                    case 4:
                        rectifierType = FULL_WAVE_M6_3_PHASE;
                        calculateParameters();
                        break;
                    case 5:
                        rectifierType = FULL_WAVE_B6_3_PHASE;
                        calculateParameters();
                        break;
                    case 6:
                        rectifierType = TWELVE_PULSE_3_PHASE;
                        calculateParameters();
                        break;
                }
            }

            // Doing nothing here keeps the previous type, and the output already reflects that
            // type.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set input voltage value
        bInputVoltage.setOnClickListener(view -> {

            // Use the layout inflater to get our XML layout
            LayoutInflater inflater = LayoutInflater.from(DiodeRectifierActivity.this);
            // The view is inflated without a parent because the dialog becomes its container
            // through setView.
            @SuppressLint("InflateParams")
            View view1 = inflater.inflate(R.layout.edittext_input_layout, null);
            EditText et = view1.findViewById(R.id.et_input);
            // Prefilling the field with the current voltage lets the user edit it rather than
            // retype it.
            et.setText(GetUnits.getVoltage(bInputVoltage.getText().toString()));

            // Prompt the user for a number
            @SuppressLint("SetTextI18n")
            AlertDialog.Builder a = new AlertDialog.Builder(DiodeRectifierActivity.this);
            a.setMessage("Enter Input AC Voltage in Volts");
            a.setView(view1);
            a.setPositiveButton("OK", (dialog, id) -> {

                // An empty or non-numeric entry would make Float.parseFloat throw, so it is
                // rejected.
                String returnedString = et.getText().toString();
                // Returning here leaves both the button label and the displayed results as they
                // were.
                if (!GetUnits.isNumber(returnedString)) return;
                // calculateParameters reads this label back through GetUnits.getVoltage rather
                // than using the entered string directly.
                bInputVoltage.setText(returnedString + " V");
                calculateParameters();
            });
            // A null listener makes Cancel only dismiss the dialog, leaving the voltage unchanged.
            a.setNegativeButton("Cancel", null);
            AlertDialog alert = a.create();
            alert.show();
        });
    }

    /**
     * Reads the input voltage back from the button label and converts that RMS input to its peak.
     * It then picks per-topology formulas and constants for seven figures and writes them into
     * tvOutput in a fixed order. Float.parseFloat throws if the label does not yield a number.
     */
    private void calculateParameters() {

        String inputVoltageString = GetUnits.getVoltage(bInputVoltage.getText().toString());
        float inputVoltage = Float.parseFloat(inputVoltageString);
        // The entered value is treated as RMS, and multiplying by √2 gives the peak that every
        // formula below uses; for example, 230 V becomes about 325.27 V.
        float peakInputVoltage = (float) (inputVoltage * Math.sqrt(2));
        float amplitudeVoltageDC, rmsVoltageDC, efficiency, ripple, rippleFactor, formFactor, piv;
        if (rectifierType == HALF_WAVE_1_PHASE) {
            // Average is Vm/π, so 325.27 / π ≈ 103.54 V; RMS is Vm/2 ≈ 162.63 V, and PIV equals
            // the peak.
            amplitudeVoltageDC = (float) (peakInputVoltage / Math.PI);
            rmsVoltageDC = peakInputVoltage / 2;
            ripple = 0.3856f * peakInputVoltage;
            rippleFactor = 1.211f;
            efficiency = 40.53f;
            formFactor = 0.2865f;
            piv = peakInputVoltage;
        } else if (rectifierType == FULL_WAVE_CT_1_PHASE) {
            // The average doubles to 2Vm/π, about 207.08 V for a 230 V input. This case differs
            // from the bridge below only in its form factor constant and in a PIV of twice the
            // peak.
            amplitudeVoltageDC = (float) (2 * peakInputVoltage / Math.PI);
            rmsVoltageDC = (float) (peakInputVoltage / Math.sqrt(2));
            ripple = 0.3077f * peakInputVoltage;
            rippleFactor = 0.482f;
            efficiency = 81.06f;
            formFactor = 0.672f;
            piv = 2 * peakInputVoltage;
        } else if (rectifierType == FULL_WAVE_BRIDGE_1_PHASE) {
            amplitudeVoltageDC = (float) (2 * peakInputVoltage / Math.PI);
            rmsVoltageDC = (float) (peakInputVoltage / Math.sqrt(2));
            ripple = 0.3077f * peakInputVoltage;
            rippleFactor = 0.482f;
            efficiency = 81.06f;
            formFactor = 0.8106f;
            piv = peakInputVoltage;
        } else if (rectifierType == HALF_WAVE_3_PHASE) {
            // Average is 3Vm/(2π), so a 230 V input gives 3 · 325.27 / (2π) ≈ 155.31 V.
            amplitudeVoltageDC = (float) (3 * peakInputVoltage / 2 / Math.PI);
            rmsVoltageDC = (float) (peakInputVoltage * 0.4854);
            ripple = 0.0872f * peakInputVoltage;
            rippleFactor = 0.1826f;
            efficiency = 96.765f;
            formFactor = 0.6644f;
            piv = peakInputVoltage;
        } else if (rectifierType == FULL_WAVE_M6_3_PHASE) {
            // Average is √3·Vm/π, roughly 0.551 Vm, so a 230 V input gives about 179.3 V.
            amplitudeVoltageDC = (float) (Math.sqrt(3) * peakInputVoltage / Math.PI);
            rmsVoltageDC = (float) (0.55185 * peakInputVoltage);
            ripple = 0.02356f * peakInputVoltage;
            rippleFactor = 0.043f;
            efficiency = 99.82f;
            formFactor = 0.551f;
            piv = 1.155f * peakInputVoltage;
        } else if (rectifierType == FULL_WAVE_B6_3_PHASE) {
            // Average is 3Vm/π, roughly 0.955 Vm, so a 230 V input gives about 310.61 V.
            amplitudeVoltageDC = (float) (3 * peakInputVoltage / Math.PI);
            rmsVoltageDC = (float) (0.9558 * peakInputVoltage);
            ripple = 0.0408f * peakInputVoltage;
            rippleFactor = 0.0427f;
            efficiency = 99.82f;
            formFactor = 0.9541f;
            piv = peakInputVoltage;
        } else if (rectifierType == TWELVE_PULSE_3_PHASE) {
            amplitudeVoltageDC = (float) (1.91 * peakInputVoltage);
            rmsVoltageDC = (float) (1.9101 * peakInputVoltage);
            ripple = 0.019545f * peakInputVoltage;
            rippleFactor = 0.01023f;
            // NaN has no digits to print, so String.format shows these three result lines as "NaN"
            // instead of a number.
            efficiency = Float.NaN;
            formFactor = Float.NaN;
            piv = Float.NaN;
        } else {
            // Java's definite-assignment rule needs every local set on all paths. The spinner only
            // stores the seven constants, so this branch is a zero fallback for any other value.
            amplitudeVoltageDC = 0.0f;
            rmsVoltageDC = 0.0f;
            ripple = 0.0f;
            rippleFactor = 0.0f;
            efficiency = 0.0f;
            formFactor = 0.0f;
            piv = 0.0f;
        }

        // Arguments follow the order of the labels, and the TUF line is filled from formFactor.
        // Formatting uses the default locale, so the decimal separator can be a comma.
        String resultString = String.format(Locale.getDefault(),
                "Output Average DC voltage : %.3f V \n\n" +
                        "Output RMS DC voltage : %.3f V \n\n" +
                        "Ripple Voltage : %.3f V \n\n" +
                        "Voltage Ripple Factor, VRF : %.3f \n\n" +
                        "Rectifier Efficiency : %.2f percent\n\n" +
                        "TUF : %.4f \n\n" +
                        "PIV : %.3f V",
                amplitudeVoltageDC,
                rmsVoltageDC,
                ripple,
                rippleFactor,
                efficiency,
                formFactor,
                piv);
        tvOutput.setText(resultString);
    }
}

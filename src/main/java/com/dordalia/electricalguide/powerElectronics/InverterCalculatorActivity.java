/*
 * Computes inverter output voltages from a DC input voltage and the selected inverter
 * configuration. The input voltage lives only in the text of the input button. A dialog checks a
 * typed number, writes it there with a " V" suffix and recalculates. Choosing a configuration in
 * the spinner stores it in inverterType and also recalculates. calculateParameters parses the
 * label, applies the chosen configuration's formulas and writes a text block with the results and
 * a fixed THD figure.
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

public class InverterCalculatorActivity extends AppCompatActivity {

    /**
     * It receives the whole result block, including the fundamental and THD lines, not only the
     * RMS voltage.
     */
    private TextView tvOutputRMSVoltage;
    /**
     * Its label is the only store of the input voltage that calculateParameters reads.
     */
    private Button bInputVoltage;

    /**
     * Spinner position equals the index here, and the listener maps positions 0 to 3 directly onto
     * the constants below, so all three must stay in step.
     */
    private final String[] inverterTypes = new String[]{"1 phase Half Bridge Square Wave",
                                                        "1 phase Full Bridge Square Wave",
                                                        "3 phase 180\u00b0 conduction",
                                                        "3 phase 120\u00b0 conduction"};
    /**
     * Defaults to the first spinner entry, and only the spinner listener changes it.
     */
    private int inverterType = HALF_BRIDGE_1_PHASE;

    private static final int HALF_BRIDGE_1_PHASE = 0;
    private static final int FULL_BRIDGE_1_PHASE = 1;
    private static final int CONDUCTION_180_3_PHASE = 2;
    private static final int CONDUCTION_120_3_PHASE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_calculator);
        bInputVoltage = findViewById(R.id.bInverterInputVoltage);
        tvOutputRMSVoltage = findViewById(R.id.tvInverterOutputACRMSVoltage);

        Spinner inverterTypeSelectSpinner = findViewById(R.id.spinner_inverter_type_select);
        inverterTypeSelectSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, inverterTypes));
        inverterTypeSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each case stores the type and recalculates at once; a position beyond 3 changes
                // nothing.
                switch (i) {
                    case 0:
                        inverterType = HALF_BRIDGE_1_PHASE;
                        calculateParameters();
                        break;
                    case 1:
                        inverterType = FULL_BRIDGE_1_PHASE;
                        calculateParameters();
                        break;
                    case 2:
                        inverterType = CONDUCTION_180_3_PHASE;
                        calculateParameters();
                        break;
                    case 3:
                        inverterType = CONDUCTION_120_3_PHASE;
                        calculateParameters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set input voltage value
        bInputVoltage.setOnClickListener(view -> {

            // Use the layout inflater to get our XML layout
            LayoutInflater inflater = LayoutInflater.from(InverterCalculatorActivity.this);
            @SuppressLint("InflateParams")
            View view1 = inflater.inflate(R.layout.edittext_input_layout, null);
            EditText et = view1.findViewById(R.id.et_input);
            // Prefills the field with the current voltage taken from the button label.
            et.setText(GetUnits.getVoltage(bInputVoltage.getText().toString()));

            // Prompt the user for a number
            @SuppressLint("SetTextI18n")
            AlertDialog.Builder a = new AlertDialog.Builder(InverterCalculatorActivity.this);
            a.setMessage("Enter Input DC Voltage in Volts");
            a.setView(view1);
            a.setPositiveButton("OK", (dialog, id) -> {

                // Bad input would fail later in parseFloat, so it is rejected here.
                String returnedString = et.getText().toString();
                // Returning leaves the label and the output untouched when the entry is rejected.
                if (!GetUnits.isNumber(returnedString)) return;
                bInputVoltage.setText(returnedString + " V");
                calculateParameters();
            });
            a.setNegativeButton("Cancel", null);
            AlertDialog alert = a.create();
            alert.show();
        });
    }

    /**
     * Parses the input voltage from the button label; Float.parseFloat throws if the label yields
     * no number. It then computes the figures for the stored configuration and replaces the output
     * text. A type other than the four constants leaves the output unchanged.
     */
    private void calculateParameters() {

        float inputDCVoltage = Float.parseFloat(GetUnits.getVoltage(bInputVoltage.getText().toString()));
        float acRMSVoltage, acFundamentalRmsVoltage;
        if (inverterType == HALF_BRIDGE_1_PHASE) {
            // RMS is half the DC input and the fundamental is Vdc·√2/π, so 100 V gives 50 V and
            // about 45.02 V.
            acRMSVoltage = inputDCVoltage / 2;
            acFundamentalRmsVoltage = (float) (inputDCVoltage * (Math.sqrt(2) / Math.PI));
            // The "%%" in the format string prints a single percent sign after the THD value.
            tvOutputRMSVoltage.setText(String.format(Locale.getDefault(),
                    "Output RMS AC voltage : %.3f V" + "\n\n" +
                            "Output RMS value of Fundamental component : %.3f V" + "\n\n" +
                            "THD = 48.34%%", acRMSVoltage, acFundamentalRmsVoltage));
        } else if (inverterType == FULL_BRIDGE_1_PHASE) {
            // Output RMS equals the DC input and the fundamental doubles, so 100 V gives 100 V and
            // about 90.03 V.
            acRMSVoltage = inputDCVoltage;
            acFundamentalRmsVoltage = (float) (2 * inputDCVoltage * (Math.sqrt(2) / Math.PI));
            tvOutputRMSVoltage.setText(String.format(Locale.getDefault(),
                    "Output RMS AC voltage : %.3f V" + "\n\n" +
                            "Output RMS value of Fundamental component : %.3f V" + "\n\n" +
                            "THD = 48.34%%", acRMSVoltage, acFundamentalRmsVoltage));
        } else if (inverterType == CONDUCTION_180_3_PHASE) {
            // RMS is √(2/3)·Vdc and the fundamental is √6/π·Vdc, so 100 V gives about 81.65 V and
            // 77.97 V.
            acRMSVoltage = (float) (Math.sqrt(2/3.0) * inputDCVoltage);
            acFundamentalRmsVoltage = (float) (inputDCVoltage * (Math.sqrt(6) / Math.PI));
            tvOutputRMSVoltage.setText(String.format(Locale.getDefault(),
                    "Output RMS AC voltage : %.3f V" + "\n\n" +
                            "Output RMS value of Fundamental component : %.3f V" + "\n\n" +
                            "THD = 31%%", acRMSVoltage, acFundamentalRmsVoltage));
        } else if (inverterType == CONDUCTION_120_3_PHASE) {
            // Only the fundamental is computed and shown on this path, as 3·Vdc/(√2·π), so 100 V
            // gives about 67.52 V.
            acFundamentalRmsVoltage = (float) (3 * inputDCVoltage / (Math.sqrt(2) * Math.PI));
            tvOutputRMSVoltage.setText(String.format(Locale.getDefault(),
                    "Output RMS value of Fundamental component : %.3f V" + "\n\n" +
                            "THD = 31%%", acFundamentalRmsVoltage));

        }
    }
}

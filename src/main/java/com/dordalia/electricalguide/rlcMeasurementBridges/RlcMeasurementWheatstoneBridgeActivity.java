/*
 * Works out a Wheatstone bridge from values kept as button labels. It either finds the arm Rx that
 * balances the bridge, or the galvanometer voltage Vg for an Rx the user enters. Each button opens
 * a dialog prefilled with the number taken from its label through GetUnits. Pressing OK with a
 * parseable number writes it back with its unit and reruns calculateParamaters. The spinner sets
 * calcTypeSelect, which picks the formula and whether the Rx button accepts taps. Every call
 * parses all five labels, so the layout's initial labels must already hold numbers.
 */
package com.dordalia.electricalguide.rlcMeasurementBridges;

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

public class RlcMeasurementWheatstoneBridgeActivity extends AppCompatActivity {

    /**
     * Both mode values equal the spinner positions of the wheatstoneCalcType entries, so
     * onItemSelected can switch on the position directly.
     */
    private static final int CALC_RX_WITH_VG_0 = 0;
    private static final int CALC_VG_WITH_USER_RX = 1;
    /**
     * Read by calculateParamaters on every recalculation; it starts in balance mode to match the
     * spinner's first entry.
     */
    private int calcTypeSelect = CALC_RX_WITH_VG_0;

    /**
     * The order of these labels must match the mode constants, because a spinner position is used
     * as the mode value.
     */
    private final String [] wheatstoneCalcType =
    {
            "Calculation of Rx keeping Vg = 0",
            "Calculation of Vg for user input Rx"
    };

    /**
     * The buttons also store the inputs: each label is a number plus a unit suffix, and
     * calculateParamaters reads the values back from this text.
     */
    private Button volt, r1, r2, r3, rx;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rlc_measurement_wheatstone_bridge);

        volt = findViewById(R.id.b_rlc_measurement_wheatstone_bridge_supply_voltage);
        r1 = findViewById(R.id.b_rlc_measurement_wheatstone_bridge_R1);
        r2 = findViewById(R.id.b_rlc_measurement_wheatstone_bridge_R2);
        r3 = findViewById(R.id.b_rlc_measurement_wheatstone_bridge_R3);
        rx = findViewById(R.id.b_rlc_measurement_wheatstone_bridge_Rx);


        mResult = findViewById(R.id.tv_rlc_measurement_wheatstone_bridge_result);

        // The first result comes from the layout's initial labels, before the user has entered
        // anything.
        calculateParamaters();


        //Spinner for type of calculation
        Spinner typeSelectSpinner = findViewById(R.id.spinner_rlc_measurement_wheatstone_bridge_type_select);
        ArrayAdapter<String> typeSelectSpinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wheatstoneCalcType);
        typeSelectSpinner.setAdapter(typeSelectSpinnerArrayAdapter);
        typeSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case CALC_RX_WITH_VG_0: calcTypeSelect = CALC_RX_WITH_VG_0;
                                            // In balance mode Rx is an output that
                                            // calculateParamaters overwrites, so its button stops
                                            // taking taps.
                                            rx.setClickable(false);
                                            calculateParamaters();
                                            break;

                    case CALC_VG_WITH_USER_RX: calcTypeSelect = CALC_VG_WITH_USER_RX;
                                               // In Vg mode Rx is an input again, and the value
                                               // left in its label from balance mode is the
                                               // starting point.
                                               rx.setClickable(true);
                                               calculateParamaters();
                                               break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        r1.setOnClickListener(view -> {

            // Inflates the shared one-field input layout with no parent, because the dialog hosts
            // it through setView.
            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            // Prefills the box with only the numeric part of the label, so the user edits the
            // current value without its unit.
            inputBox.setText(GetUnits.getResistance(r1.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter R1 Resistance in Ohms").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        // Text that does not parse would make the recalculation below throw
                        // NumberFormatException, so it is rejected.
                        if (!GetUnits.isNumber(inString)) return;
                        // Keeping the form "number Ω" lets GetUnits.getResistance strip the unit
                        // on the next read and prefill.
                        r1.setText(inString + " \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        // Same flow as R1: prefill from the label, check the text, store it with " Ω",
        // recalculate.
        r2.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(GetUnits.getResistance(r2.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter R2 Resistance in Ohms").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        r2.setText(inString + " \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        // Same flow as R1, for the R3 arm that sits in series with Rx.
        r3.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(GetUnits.getResistance(r3.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter R3 Resistance in Ohms").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        r3.setText(inString + " \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        // Rx can only be edited while the Vg mode has made its button clickable; in balance mode
        // its label only shows the computed value.
        rx.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(GetUnits.getResistance(rx.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Rx Resistance in Ohms").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        rx.setText(inString + " \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        volt.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            // The voltage label goes through GetUnits.getVoltage and is stored with " V"; only the
            // Vg mode uses the voltage.
            inputBox.setText(GetUnits.getVoltage(volt.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Supply Voltage in Volts").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        volt.setText(inString + " V");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

    }

    /**
     * Parses all five labels on each call, even those the current mode ignores, then writes either
     * the Rx label and a note or the Vg text.
     */
    private void calculateParamaters() {

        float supplyVoltage = Float.parseFloat(GetUnits.getVoltage(volt.getText().toString()));
        float r1Value = Float.parseFloat(GetUnits.getResistance(r1.getText().toString()));
        float r2Value = Float.parseFloat(GetUnits.getResistance(r2.getText().toString()));
        float r3Value = Float.parseFloat(GetUnits.getResistance(r3.getText().toString()));
        float rxValue = Float.parseFloat(GetUnits.getResistance(rx.getText().toString()));

        switch (calcTypeSelect) {
            // Balance means R1·Rx = R2·R3. For example, R1 = 100, R2 = 200 and R3 = 300 give Rx =
            // 600.0 Ω. An R1 of 0 makes the float division give Infinity, or NaN when R2·R3 is
            // also 0.
            case CALC_RX_WITH_VG_0: rxValue = r2Value * r3Value / r1Value;
                                    // Locale.US fixes '.' as the decimal mark, which is the form
                                    // Float.parseFloat reads back from this label.
                                    rx.setText(String.format(Locale.US, "%.1f \u03A9", rxValue));
                                    String vgDispText = "Rx is calculated by keeping Vg = 0 V";
                                    mResult.setText(vgDispText);
                                    break;

            // v2 is the drop across R2 in the R1–R2 divider, and v3 is the drop across Rx in the
            // R3–Rx divider. With 10 V, R1 = 100, R2 = 200, R3 = 300 and Rx = 300, v2 = 6.667 and
            // v3 = 5, so Vg = 1.667 V.
            case CALC_VG_WITH_USER_RX:  float v2 = supplyVoltage * r2Value / (r1Value + r2Value);
                                        float v3 = supplyVoltage * rxValue / (r3Value + rxValue);
                                        String vgText;
                                        // The shown Vg is always a magnitude, and the arrow
                                        // carries the sign; equal voltages fall to the else branch
                                        // and show 0.000 V with a left arrow.
                                        if (v2 > v3)
                                            vgText = String.format("Vg = %.3f V \nCurrent direction through Vg ⇨",(v2 - v3));
                                        else
                                            vgText = String.format("Vg = %.3f V \nCurrent direction through Vg ⇦",(v3 - v2));

                                        mResult.setText(vgText);
                                        break;

        }

    }
}

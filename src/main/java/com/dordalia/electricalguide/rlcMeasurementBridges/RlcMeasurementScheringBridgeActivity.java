/*
 * Shows a bridge calculator at 50 Hz whose button labels are the only store of its values. Each
 * input button opens a dialog prefilled with the label's number, and an accepted entry rewrites
 * the label with its unit and reruns calculateParamaters. calculateParamaters parses every label
 * afresh and, depending on calcTypeSelect, either writes balance values for C1 and R1 back into
 * their labels or puts the detector voltage Vg for user-chosen C1 and R1 into mResult. The spinner
 * sets calcTypeSelect, toggles whether C1 and R1 are clickable, and recalculates. A computed label
 * is parsed again on the next pass, so anything written to a label must stay readable through
 * GetUnits and Float.parseFloat.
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

/**
 * All state lives in the view fields and calcTypeSelect; no numeric values are kept in fields, so
 * every calculation starts again from the button texts.
 */
public class RlcMeasurementScheringBridgeActivity extends AppCompatActivity {

    /**
     * c1 and r1 are outputs in the balance mode and inputs in the Vg mode; volt, c2, r3, c4 and r4
     * are only ever written by their own dialogs.
     */
    private Button volt, c1, r1, c2, r3, c4, r4;
    /**
     * Gets a fixed message in the balance mode, and the Vg magnitude with a direction arrow in the
     * Vg mode.
     */
    private TextView mResult;

    /**
     * Starts in the balance mode, which matches spinner position 0; only the spinner listener
     * changes it.
     */
    private int calcTypeSelect = CALC_C1_R1_WITH_VG_0;
    private static final int CALC_C1_R1_WITH_VG_0 = 0;
    private static final int CALC_VG_WITH_USER_C1_R1 = 1;

    /**
     * The spinner shows these in array order, so index 0 and 1 must stay aligned with the position
     * cases in onItemSelected and with the two mode constants.
     */
    private final String[] scheringCalcType={
            "Calculation of C1 & R1 keeping Vg = 0",
            "Calculation of Vg for user input C1 & R1"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_measurement_schering_bridge);

        volt=findViewById(R.id.b_rlc_measurement_schering_bridge_supply_voltage);
        c1=findViewById(R.id.b_rlc_measurement_schering_bridge_C1);
        r1=findViewById(R.id.b_rlc_measurement_schering_bridge_R1);
        c2=findViewById(R.id.b_rlc_measurement_schering_bridge_C2);
        r3=findViewById(R.id.b_rlc_measurement_schering_bridge_R3);
        c4=findViewById(R.id.b_rlc_measurement_schering_bridge_C4);
        r4=findViewById(R.id.b_rlc_measurement_schering_bridge_R4);

        mResult=findViewById(R.id.tv_rlc_measurement_schering_bridge_result);

        // Runs before any listener is attached, so the layout's initial labels must already parse;
        // in the default balance mode it overwrites C1 and R1 with computed values at once.
        calculateParamaters();

        Spinner spinner = findViewById(R.id.spinner_rlc_measurement_schering_bridge_type_select);
        ArrayAdapter<String> adapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, scheringCalcType);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // There is no default branch; with two entries in the adapter only positions 0 and
                // 1 arrive.
                switch (position) {
                    case 0:
                        calcTypeSelect=CALC_C1_R1_WITH_VG_0;
                        // C1 and R1 are marked not clickable because this mode writes them itself
                        // in calculateParamaters.
                        c1.setClickable(false);
                        r1.setClickable(false);
                        // Recalculating here replaces any C1 and R1 the user entered in the Vg
                        // mode with balance values.
                        calculateParamaters();
                        break;
                    case 1:
                        calcTypeSelect=CALC_VG_WITH_USER_C1_R1;
                        // In this mode C1 and R1 are inputs, and calculateParamaters leaves their
                        // labels untouched.
                        c1.setClickable(true);
                        r1.setClickable(true);
                        calculateParamaters();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every input button follows this pattern: a fresh dialog view per tap, prefilled from the
        // label, written back only on OK with a numeric entry; Cancel changes nothing.
        volt.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputVoltage = inputView.findViewById(R.id.et_input);
            // Prefills with the number GetUnits reads from the label, the same string
            // calculateParamaters parses, so the user edits the current value.
            inputVoltage.setText(GetUnits.getVoltage(volt.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter Supply Voltage in Volts")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                            String voltageString=inputVoltage.getText().toString();
                            // An entry that GetUnits.isNumber rejects closes the dialog with the
                            // label unchanged, so the label keeps its last accepted value.
                            if (!GetUnits.isNumber(voltageString)) return;
                            // The label is the stored value; the unit suffix is added here and
                            // calculateParamaters reads the number back through
                            // GetUnits.getVoltage.
                            volt.setText(voltageString+" V");
                            calculateParamaters();
                        })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

        c1.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputCapacitance = inputView.findViewById(R.id.et_input);
            inputCapacitance.setText(GetUnits.getCapacitance(c1.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter C1 Capacitance in uF")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                        String capacitanceString=inputCapacitance.getText().toString();
                        if (!GetUnits.isNumber(capacitanceString)) return;
                        // The uF suffix matches the unit calculateParamaters assumes when it
                        // scales capacitances by 1e-6.
                        c1.setText(capacitanceString+" uF");
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

        // An entered R1 only matters in the Vg mode; in the balance mode the next recalculation
        // overwrites it.
        r1.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputResistance = inputView.findViewById(R.id.et_input);
            inputResistance.setText(GetUnits.getResistance(r1.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter R1 Resistance in Ohms")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                            String resistanceString=inputResistance.getText().toString();
                            if (!GetUnits.isNumber(resistanceString)) return;
                            r1.setText(resistanceString+" \u03A9");
                            calculateParamaters();
                        })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

        // C2 feeds both modes: the C1 and R1 balance values and the reactance c2Sub.
        c2.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputCapacitance = inputView.findViewById(R.id.et_input);
            inputCapacitance.setText(GetUnits.getCapacitance(c2.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter C2 Capacitance in uF")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                        String capacitanceString=inputCapacitance.getText().toString();
                        if (!GetUnits.isNumber(capacitanceString)) return;
                        c2.setText(capacitanceString+" uF");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

        // R3 appears in both balance formulas and in the divider with R1 and C1.
        r3.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputResistance = inputView.findViewById(R.id.et_input);
            inputResistance.setText(GetUnits.getResistance(r3.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter R3 Resistance in Ohms")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                        String resistanceString=inputResistance.getText().toString();
                        if (!GetUnits.isNumber(resistanceString)) return;
                        r3.setText(resistanceString+" \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

        // C4 sets the R1 balance value and, through wC4R4, the impedance of the R4 and C4 arm.
        c4.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputCapacitance = inputView.findViewById(R.id.et_input);
            inputCapacitance.setText(GetUnits.getCapacitance(c4.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter C4 Capacitance in uF")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                        String capacitanceString=inputCapacitance.getText().toString();
                        if (!GetUnits.isNumber(capacitanceString)) return;
                        c4.setText(capacitanceString+" uF");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

        // R4 sets the C1 balance value and the parallel R4 and C4 arm.
        r4.setOnClickListener(v->{
            View inputView= LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);

            final EditText inputResistance = inputView.findViewById(R.id.et_input);
            inputResistance.setText(GetUnits.getResistance(r4.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Enter R4 Resistance in Ohms")
                    .setView(inputView)
                    .setPositiveButton("OK", (dialog, id)->{
                        String resistanceString=inputResistance.getText().toString();
                        if (!GetUnits.isNumber(resistanceString)) return;
                        r4.setText(resistanceString+" \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog dialog=builder.create();
            dialog.show();
        });

    }

    /**
     * Recomputes from the current button labels every time; the dialogs reject an empty or
     * non-numeric entry, which would make Float.parseFloat throw, and a zero C value gives an
     * infinite reactance.
     */
    private void calculateParamaters() {

        // Each value is reparsed from its label, including C1 and R1 that the balance mode wrote
        // on the previous pass.
        float vs=Float.parseFloat(GetUnits.getVoltage(volt.getText().toString()));

        float c1Value=Float.parseFloat(GetUnits.getCapacitance(c1.getText().toString()));
        float r1Value=Float.parseFloat((GetUnits.getResistance(r1.getText().toString())));

        float c2Value=Float.parseFloat(GetUnits.getCapacitance(c2.getText().toString()));
        float r3Value=Float.parseFloat((GetUnits.getResistance(r3.getText().toString())));

        float c4Value=Float.parseFloat(GetUnits.getCapacitance(c4.getText().toString()));
        float r4Value=Float.parseFloat((GetUnits.getResistance(r4.getText().toString())));

        // 2π·50 is the angular frequency at 50 Hz; capacitances are in uF. This is the
        // reactance of C1, in series with R1 as R1 - jX.
        float x1=(float) (1/(2*Math.PI*50*c1Value*1e-6));
        // Reactance of C2 by the same formula; with C2 = 1 uF it is about 3183 ohms, and the arm
        // is -jX2.
        float c2Sub=(float) (1/(2*Math.PI*50*c2Value*1e-6));
        // R4 in parallel with C4 is R4/(1 + jωC4R4); this is ωC4R4, which is 0.314 with R4 = 1000
        // ohms and C4 = 1 uF.
        float wC4R4=(float) (2*Math.PI*50*c4Value*1e-6*r4Value);

        switch (calcTypeSelect) {
            case CALC_C1_R1_WITH_VG_0:
                // Balance condition R1 = C4·R3/C2; for C4 = 1 uF, R3 = 100 ohms and C2 = 1 uF this
                // writes 100.0 Ω. Locale.US keeps a dot as the decimal mark so the label parses
                // again on the next pass, though it is rounded to one decimal.
                r1.setText(String.format(Locale.US, "%.1f \u03A9", (c4Value * r3Value / c2Value)));
                // Balance condition C1 = C2·R4/R3; for R4 = 1000 ohms, C2 = 1 uF and R3 = 100 ohms
                // this writes 10.0 uF. The label is the only store of C1, so it keeps every digit
                // of the float.
                c1.setText((r4Value * c2Value / r3Value) + " uF");
                // The result view only names the mode here; the computed values appear in the C1
                // and R1 labels.
                mResult.setText("C1 & R1 is calculated by keeping Vg = 0 V");
                break;
            case CALC_VG_WITH_USER_C1_R1:
                // Divider from the C2 arm (-jX2) to the R4 and C4 arm (z4), giving one detector
                // node voltage as the phasor vs·z4/(z4 - jX2).
                double z4re = r4Value / (1 + wC4R4 * wC4R4), z4im = -r4Value * wC4R4 / (1 + wC4R4 * wC4R4);
                // z4re and z4im are R4/(1 + jωC4R4) split into real and imaginary parts; with R4 =
                // 1000 ohms and ωC4R4 = 0.314 they are about 910.2 and -285.8 ohms. sim is the
                // imaginary part of z4 - jX2 and den its squared magnitude.
                double sim = z4im - c2Sub, den = z4re * z4re + sim * sim;
                // re1 and im1 expand vs·z4·conj(z4 - jX2)/den, which is complex division written
                // in real arithmetic.
                double re1 = vs * (z4re * z4re + z4im * sim) / den, im1 = vs * (z4im * z4re - z4re * sim) / den;
                // vg1 and vg2 are only compared to pick the arrow; the shown Vg comes from the
                // phasor difference.
                float vg1 = (float) Math.hypot(re1, im1);
                // Divider from the R1 and C1 arm to R3, giving the other detector node voltage as
                // vs·R3·(A + jX1)/(A² + X1²) with A = R1 + R3.
                double a2 = r1Value + r3Value, re2 = vs * r3Value * a2 / (a2 * a2 + x1 * x1), im2 = vs * r3Value * x1 / (a2 * a2 + x1 * x1);
                // Magnitude of the node voltage on the R1, C1 and R3 side.
                float vg2 = (float) Math.hypot(re2, im2);

                // The magnitude of the phasor difference is shown; the arrow alone records which
                // node is higher, and equal voltages fall to the down arrow.
                if(vg1>vg2) mResult.setText(String.format("Vg = %.3f V \nCurrent direction through Vg ⇑", Math.hypot(re1 - re2, im1 - im2)));
                else mResult.setText(String.format("Vg = %.3f V \nCurrent direction through Vg ⇓", Math.hypot(re1 - re2, im1 - im2)));
                break;
        }

    }
}

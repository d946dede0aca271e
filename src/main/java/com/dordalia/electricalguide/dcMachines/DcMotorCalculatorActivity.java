/*
 * Runs a DC motor calculator for separately excited, shunt and series motors. Rated voltage, rated
 * current, speed, field resistance and armature resistance are entered through dialogs and stored
 * as unit-suffixed text on their buttons. The spinner sets motorType, swaps the circuit image and
 * enables or disables the field-resistance button. After each change, calculateParameters re-reads
 * all five button labels and fills five text views with rated power, internal power, back EMF,
 * copper loss and torque. The switch on motorType picks how the current splits between field and
 * armature.
 */
package com.dordalia.electricalguide.dcMachines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.GetUnits;
import com.dordalia.electricalguide.R;

public class DcMotorCalculatorActivity extends AppCompatActivity {
    /**
     * Each button's label is the stored value, parsed back by calculateParameters through the
     * GetUnits helper that matches its suffix.
     */
    private Button bRatedVoltage;
    private Button bRatedCurrent;
    private Button bSpeed;
    private Button bFieldResistance;
    private Button bArmResistance;

    private ImageView motorTypeImage;

    private TextView tvRatedPower;
    private TextView tvIntPower;
    private TextView tvBackEmf;
    private TextView tvTotCuLoss;
    private TextView tvGrossTorque;

    /**
     * Read only by calculateParameters; the three constants below are its only values set by the
     * spinner.
     */
    private int motorType = SEP_EXCITED;

    private static final int SEP_EXCITED = 0;
    private static final int SHUNT = 1;
    private static final int SERIES = 2;

    /**
     * The array order must match the switch positions 0, 1 and 2 in onItemSelected.
     */
    private final String[] motorTypes = {"Separately Excited","Shunt","Series"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_motor_calculator);

        //initialize buttons
        bRatedVoltage = findViewById(R.id.bDcMachineRatedPower);
        bRatedCurrent = findViewById(R.id.bDcMotorRatedCurrent);
        bSpeed = findViewById(R.id.bDcMotorSpeed);
        bFieldResistance = findViewById(R.id.bDcMotorFieldResistance);
        bArmResistance = findViewById(R.id.bDcMotorArmatureResistance);

        //image view
        motorTypeImage = findViewById(R.id.dcMotorTypeImage);

        //text views
        tvRatedPower = findViewById(R.id.tvDcMotorRatedPower);
        tvIntPower = findViewById(R.id.tvDcMotorInternalPower);
        tvBackEmf = findViewById(R.id.tvDcMotorBackEmf);
        tvTotCuLoss = findViewById(R.id.tvDcMotorTotalCopperLosses);
        tvGrossTorque = findViewById(R.id.tvDcMotorGrossTorque);

        //spinner
        Spinner motorTypeSpinner = findViewById(R.id.spinner_dc_motor_type_select);
        ArrayAdapter<String> dcMotorTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                motorTypes);
        motorTypeSpinner.setAdapter(dcMotorTypeAdapter);
        motorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Each case sets the type, the matching diagram and whether field resistance can
                // be edited, then recomputes.
                switch (i){
                    case 0:
                        motorType = SEP_EXCITED;
                        motorTypeImage.setImageResource(R.drawable.dc_motor_ext_excited);
                        // The separately excited formulas never use rf, so the button is disabled,
                        // but its label is still parsed in calculateParameters and keeps its last
                        // value.
                        bFieldResistance.setEnabled(false);
                        calculateParameters();
                        break;

                    case 1:
                        motorType = SHUNT;
                        motorTypeImage.setImageResource(R.drawable.dc_motor_shunt);
                        bFieldResistance.setEnabled(true);
                        calculateParameters();
                        break;

                    case 2:
                        motorType = SERIES;
                        motorTypeImage.setImageResource(R.drawable.dc_motor_series);
                        bFieldResistance.setEnabled(true);
                        calculateParameters();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same dialog pattern as the other inputs: prefill with the number taken out of the label,
        // validate on OK, store it with a unit suffix, then recompute.
        bRatedVoltage.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcMotorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etRatedVoltage = infLayout.findViewById(R.id.et_input);
            etRatedVoltage.setText(GetUnits.getVoltage(bRatedVoltage.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcMotorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Rated Voltage in Volts")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etRatedVoltage.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        // The " V" suffix is what GetUnits.getVoltage is given when the value is
                        // read back.
                        bRatedVoltage.setText(str+" V");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bRatedCurrent.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcMotorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etRatedCurrent = infLayout.findViewById(R.id.et_input);
            etRatedCurrent.setText(GetUnits.getCurrent(bRatedCurrent.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcMotorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Rated Current in Amps")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etRatedCurrent.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        bRatedCurrent.setText(str+" A");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bSpeed.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcMotorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etSpeed = infLayout.findViewById(R.id.et_input);
            etSpeed.setText(GetUnits.getRpm(bSpeed.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcMotorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Rotor Speed")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etSpeed.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        bSpeed.setText(str+" rpm");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bArmResistance.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcMotorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etArmResistance = infLayout.findViewById(R.id.et_input);
            etArmResistance.setText(GetUnits.getResistance(bArmResistance.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcMotorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Armature Resistance in Ohms")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etArmResistance.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        bArmResistance.setText(str+" \u03A9");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        // Field resistance is edited like armature resistance and stored with the same Ohm suffix.
        bFieldResistance.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcMotorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etFieldResistance = infLayout.findViewById(R.id.et_input);
            etFieldResistance.setText(GetUnits.getResistance(bFieldResistance.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcMotorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Field Resistance in Ohms")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etFieldResistance.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        bFieldResistance.setText(str+" \u03A9");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

    }

    /**
     * Recomputes all motor outputs from the button texts. Every field, field resistance included,
     * must parse, or parseFloat throws; the dialogs keep text that does not parse out.
     */
    private void calculateParameters(){
        float v = Float.parseFloat(GetUnits.getVoltage(bRatedVoltage.getText().toString()));
        float i = Float.parseFloat(GetUnits.getCurrent(bRatedCurrent.getText().toString()));
        float n = Float.parseFloat(GetUnits.getRpm(bSpeed.getText().toString()));
        // rf is read for every motor type, including separately excited, where the result does not
        // use it.
        float rf = Float.parseFloat(GetUnits.getResistance(bFieldResistance.getText().toString()));
        float ra = Float.parseFloat(GetUnits.getResistance(bArmResistance.getText().toString()));

        float rp, pi, eb, wcu, tA;
        float i1, i2;

        // Rated power is the input power V·I; for example, 220 V × 20 A = 4400 W.
        rp = v*i;

        switch(motorType){
            case SEP_EXCITED:
                eb = v - i*ra;
                wcu = i*i*ra;
                pi = eb*i;
                // Torque is internal power divided by angular speed ω = 2πN/60. At 1000 rpm, ω ≈
                // 104.72 rad/s.
                tA = (float)(pi/((n*2*Math.PI)/60));
                break;

            case SHUNT:
                //i1: field current, i2: armature current
                i1 = v/rf;
                i2 = i-i1;
                eb = v - i2*ra;
                pi = eb*i2;
                // Copper loss counts both branches: 2²·110 + 18²·0.5 = 440 + 162 = 602 W. At 1000
                // rpm the torque is 3798/104.72 ≈ 36.27 N·m.
                wcu = i1*i1*rf + i2*i2*ra;
                tA = (float)(pi/((n*2*Math.PI)/60));
                break;

            case SERIES:
                // In a series motor the same current passes through field and armature, so both
                // drops come off the voltage: Eb = V − I·(rf + ra).
                eb = v - i*rf - i*ra;
                pi = eb*i;
                wcu = i*i*rf + i*i*ra;
                tA = (float)(pi/((n*2*Math.PI)/60));
                break;

            default:
                // Reached only if motorType holds a value other than the three constants; all
                // outputs then show zero.
                eb = 0;
                pi = 0;
                wcu = 0;
                tA = 0;
        }
        // Horsepower uses 746 W per hp: 4400 W shows as 5.898 HP. String.format follows the device
        // locale, so the decimal separator can differ.
        tvRatedPower.setText("Rated Power (P) = "+rp+" W / "+String.format("%.3f",(rp/746))+" HP");
        tvIntPower.setText("Internal Power Developed (Pa) = "+pi+" W");
        tvBackEmf.setText("Back EMF (Eb) = "+eb+" V");
        tvTotCuLoss.setText("Total Copper Losses (Wcu) = "+wcu+" W");
        // Torque is rounded to three decimals, while the other values print as raw floats.
        tvGrossTorque.setText("Gross Torque (Ta) = "+String.format("%.3f",tA)+" N-m");
    }
}

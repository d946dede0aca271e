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
 * Maxwell bridge calculator. Every input is kept as the text of a button with its unit appended.
 * Each recalculation parses the values back out of those button texts.
 */
public class RlcMeasurementMaxwellBridgeActivity extends AppCompatActivity
{
    //Calculation Types:
    private static final int CALC_L1_R1_WITH_VG_0 = 0;
    /**
     * These values equal the spinner positions of the matching maxwellCalcType entries.
     * onItemSelected switches on the position directly, so both must stay in the same order.
     */
    private static final int CALC_VG_WITH_USER_L1_R1 = 1;

    private int calcTypeSelect = CALC_L1_R1_WITH_VG_0;

    private Button volt, L1, r1, R2, L2, r2, R3, R4;
    private final String[] maxwellCalcType =  {"Calculation of L1 & R1 keeping Vg = 0", "Calculation of Vg for user input L1 & R1"};
    private TextView mResult;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_measurement_maxwell_bridge);


        volt = findViewById(R.id.b_rlc_measurement_maxwell_bridge_supply_voltage);
        L1 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_L1);
        r1 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_r1);
        R2 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_R2);
        L2 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_L2);
        r2 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_r2);
        R3 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_R3);
        R4 = findViewById(R.id.b_rlc_measurement_maxwell_bridge_R4);
        mResult = findViewById(R.id.tv_rlc_measurement_maxwell_bridge_result);



        // Runs on the button texts from the layout, before any user input. Those initial texts
        // must already parse as numbers through GetUnits, or this first calculation will throw.
        calculateParamaters();


        // Spinner Activity
        Spinner spinner = findViewById(R.id.spinner_rlc_measurement_maxwell_bridge_type_select);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(RlcMeasurementMaxwellBridgeActivity.this, android.R.layout
                .simple_spinner_dropdown_item, maxwellCalcType);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                switch (position)
                {
                    case CALC_L1_R1_WITH_VG_0:
                        calcTypeSelect = CALC_L1_R1_WITH_VG_0;
                        // L1 & r1 are calculated, so the user can't edit them
                        L1.setClickable(false);
                        r1.setClickable(false);
                        calculateParamaters();
                        break;

                    case CALC_VG_WITH_USER_L1_R1:
                        calcTypeSelect = CALC_VG_WITH_USER_L1_R1;
                        // L1 & r1 are user inputs, so let the user edit them
                        L1.setClickable(true);
                        r1.setClickable(true);
                        calculateParamaters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });




        // Every input button follows the same pattern. Pre-fill a dialog with the number taken
        // from the button text. On OK, write the entry back with its unit and recalculate. Cancel
        // leaves the button unchanged.
        volt.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            // This local shadows the volt field, so the field is reached through this.volt.
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etVolt = volt.findViewById(R.id.et_input);

            // get the voltage value from button and set it to the dialog box which appears
            etVolt.setText(GetUnits.getVoltage(this.volt.getText().toString()));


            AlertDialog.Builder voltDialog = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            voltDialog.setMessage("Enter Supply Voltage in Volts").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etVolt.getText().toString())) return;
                        // Get the Supply Voltage value from the user and append the unit
                        String vol = etVolt.getText().toString()  + " V";
                        this.volt.setText(vol);
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            voltDialog.create().show();




        });



        L1.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View L1_ = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etL1_ = L1_.findViewById(R.id.et_input);

            // get the L1 value from button and set it to the dialog box which appears
            etL1_.setText(GetUnits.getInductance(L1.getText().toString()));


            // From here on, L1 means the dialog builder, which is why the button is written
            // through this.L1.
            AlertDialog.Builder L1 = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            L1.setMessage("Enter L1 Inductance in mH").setView(L1_)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etL1_.getText().toString())) return;
                        // Get the L1 value from the user and append the unit
                        String L_ = etL1_.getText().toString()  + " mH";
                        this.L1.setText(L_);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            L1.create().show();
        });



        r1.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etr1 = volt.findViewById(R.id.et_input);

            // get the r1 value from button and set it to the dialog box which appears
            etr1.setText(GetUnits.getResistance(r1.getText().toString()));


            // Shadows the r1 field the same way. The OK handler reaches the button through
            // this.r1.
            AlertDialog.Builder r1 = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            r1.setMessage("Enter r1 (Resistance of Inductor coil L1) in Ohms").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etr1.getText().toString())) return;
                        // Get the r1 value from the user and append the unit
                        String r_1 = etr1.getText().toString()  + " \u03a9";
                        this.r1.setText(r_1);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            r1.create().show();
        });



        R2.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etR2 = volt.findViewById(R.id.et_input);

            // get the R2 value from button and set it to the dialog box which appears
            etR2.setText(GetUnits.getResistance(R2.getText().toString()));


            AlertDialog.Builder R2Resistance = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            R2Resistance.setMessage("Enter R2 Resistance in Ohms").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etR2.getText().toString())) return;
                        // Get the R2 value from the user and append the unit
                        String R2_ = etR2.getText().toString()  + " \u03a9";
                        R2.setText(R2_);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            R2Resistance.create().show();
        });



        L2.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etL2 = volt.findViewById(R.id.et_input);

            // get the L2 value from button and set it to the dialog box which appears
            etL2.setText(GetUnits.getInductance(L2.getText().toString()));


            AlertDialog.Builder L2Inductance = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            L2Inductance.setMessage("Enter L2 Inductance in mH").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etL2.getText().toString())) return;
                        // Get the L2 value from the user and append the unit
                        String L2_ = etL2.getText().toString()  + " mH";
                        L2.setText(L2_);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            L2Inductance.create().show();
        });



        r2.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etr2 = volt.findViewById(R.id.et_input);

            // get the r2 value from button and set it to the dialog box which appears
            etr2.setText(GetUnits.getResistance(r2.getText().toString()));


            // Shadows the r2 field. The OK handler uses this.r2.
            AlertDialog.Builder r2 = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            r2.setMessage("Enter r2 (Resistance of Inductor coil L2) in Ohms").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etr2.getText().toString())) return;
                        // Get the r2 value from the user and append the unit
                        String r2_ = etr2.getText().toString()  + " \u03a9";
                        this.r2.setText(r2_);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            r2.create().show();
        });


        R3.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etR3 = volt.findViewById(R.id.et_input);

            // get the R3 value from button and set it to the dialog box which appears
            etR3.setText(GetUnits.getResistance(R3.getText().toString()));


            AlertDialog.Builder R3Resistance = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            R3Resistance.setMessage("Enter R3 Resistance in Ohms").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etR3.getText().toString())) return;
                        // Get the R3 value from the user and append the unit
                        String R3_ = etR3.getText().toString()  + " \u03a9";
                        R3.setText(R3_);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            R3Resistance.create().show();
        });


        R4.setOnClickListener( clickedView ->
        {
            LayoutInflater factory = LayoutInflater.from(RlcMeasurementMaxwellBridgeActivity.this);
            final View volt = factory.inflate(R.layout.edittext_input_layout, null);
            EditText etR4 = volt.findViewById(R.id.et_input);

            // get the R4 value from button and set it to the dialog box which appears
            etR4.setText(GetUnits.getResistance(R4.getText().toString()));


            AlertDialog.Builder R4Resistance = new AlertDialog.Builder(RlcMeasurementMaxwellBridgeActivity.this);
            R4Resistance.setMessage("Enter R4 Resistance in Ohms").setView(volt)
                    .setPositiveButton("OK", (dialog, which) ->
                    {
                        if (!GetUnits.isNumber(etR4.getText().toString())) return;
                        // Get the R4 value from the user and append the unit
                        String R4_ = etR4.getText().toString()  + " \u03a9";
                        R4.setText(R4_);

                        //Recalculate for the given inputs
                        calculateParamaters();

                    })
                    .setNegativeButton("Cancel", null);
            R4Resistance.create().show();
        });



    }


    /**
     * Reads all eight inputs from the button texts and fills in results according to
     * calcTypeSelect. In balance mode it overwrites the r1 and L1 buttons. In Vg mode it writes
     * only mResult.
     */
    private void calculateParamaters()
    {
        final double pi = Math.PI;
        float vg;
        float Vg1_;
        // The frequency is fixed and is not an input. It affects only the Vg mode, because the
        // balance equations below contain no f.
        final double f_ = 50; //50Hz is the supply frequency


        // Each GetUnits call must return a string that Float.parseFloat accepts. Otherwise a
        // NumberFormatException ends the calculation.
        float supplyVoltage = Float.parseFloat(GetUnits.getVoltage(this.volt.getText().toString()));
        float L1_ = Float.parseFloat(GetUnits.getInductance(L1.getText().toString()));
        float r1_ = Float.parseFloat(GetUnits.getResistance(r1.getText().toString()));

        float R2_ = Float.parseFloat(GetUnits.getResistance(R2.getText().toString()));
        float L2_ = Float.parseFloat(GetUnits.getInductance(L2.getText().toString()));
        float r2_ = Float.parseFloat(GetUnits.getResistance(r2.getText().toString()));

        float R3_ = Float.parseFloat(GetUnits.getResistance(R3.getText().toString()));
        float R4_ = Float.parseFloat(GetUnits.getResistance(R4.getText().toString()));



        // Reactances of the two inductive arms (2*pi*f*L, L in mH). Each arm is its resistance
        // plus j times its reactance, and Vg is the phasor difference of the two divider voltages.
        float a_ = (float) (2*pi*f_ * L1_ *1e-3);
        float b_ = (float) (2*pi*f_ * L2_ *1e-3);

        if (calcTypeSelect == CALC_L1_R1_WITH_VG_0)
        {
            // Balance condition for the resistive part: r1 = (r2 + R2) * R3 / R4. Example: r2 =
            // 10, R2 = 90, R3 = 200, R4 = 100 gives r1 = 200.0 Ω. R4 = 0 gives Infinity or NaN
            // rather than an exception.
            this.r1.setText(String.format(Locale.US, "%.1f \u03a9", (r2_ + R2_) * R3_ / R4_));
            // Balance condition for the inductive part: L1 = L2 * R3 / R4. Example: L2 = 50 mH, R3
            // = 200, R4 = 100 gives 100.0 mH.
            L1.setText(String.format(Locale.US, "%.1f mH", L2_ * R3_ / R4_));
            mResult.setText("L1 & R1 is calculated by keeping Vg = 0 V");
        }
        else if (calcTypeSelect == CALC_VG_WITH_USER_L1_R1)
        {

            // Voltage across R4 in the divider formed by the L2 arm (r2 + R2 + j b_) and R4, as
            // real and imaginary parts of V R4 (A - jX) / (A² + X²).
            double A1 = r2_ + R2_ + R4_, re1 = supplyVoltage * R4_ * A1 / (A1 * A1 + b_ * b_), im1 = -supplyVoltage * R4_ * b_ / (A1 * A1 + b_ * b_);
            Vg1_ = (float) Math.hypot(re1, im1);
            // Voltage across R3 in the divider formed by the L1 arm (r1 + j a_) and R3.
            double A2 = r1_ + R3_, re2 = supplyVoltage * R3_ * A2 / (A2 * A2 + a_ * a_), im2 = -supplyVoltage * R3_ * a_ / (A2 * A2 + a_ * a_);
            float Vg2_ = (float) Math.hypot(re2, im2);
            vg = (float) Math.hypot(re1 - re2, im1 - im2);

            // vg is the magnitude of the difference. The arrow shows which side is higher: ⇑ when
            // the R4 side is higher, ⇓ otherwise, including when both are equal.
            if(Vg1_ > Vg2_)
            {
                mResult.setText(String.format("Vg = %.3f V \nCurrent direction through Vg \u21d1", vg));
            }
            else
            {
                mResult.setText(String.format("Vg = %.3f V \nCurrent direction through Vg \u21d3", vg));
            }
        }



    }




}

/*
 * Estimates the voltage drop along a cable from its material, size, length, line voltage, current
 * and supply type, and shows the drop, its percentage and the voltage left at the far end.
 * onCreate wires four spinners that set shared fields (resistivity, size unit, length multiplier,
 * current mode) and four buttons whose dialogs store the entered numbers as the buttons' own text.
 * Each spinner selection and each accepted dialog calls calculateParameters, which re-reads all
 * four button texts and the fields and rebuilds the whole output. The fields hold Java defaults
 * until their spinner first reports a selection.
 */
package com.dordalia.electricalguide;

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

public class VoltageDropCalculatorActivity extends AppCompatActivity {

    /**
     * Receives the three result lines written at the end of calculateParameters.
     */
    private TextView tvOutput;
    /**
     * The button's label is the stored wire size as plain numeric text; calculateParameters parses
     * it and reads it in the unit given by wireSizeMode.
     */
    private Button bWireSize;
    /**
     * The button's label is the stored wire length as plain numeric text, in the unit picked on
     * the length spinner.
     */
    private Button bWireLength;

    /**
     * Shows the line voltage with the " V" suffix its dialog appends; this text is the only place
     * the value is kept.
     */
    private Button bVoltage;
    /**
     * Shows the line current with the " A" suffix its dialog appends; this text is the only place
     * the value is kept.
     */
    private Button bCurrent;

    /**
     * One of AWG, INCH, MM or MM2, chosen by the size spinner position; its default 0 equals AWG.
     */
    private int wireSizeMode;
    /**
     * Both length spinner positions set this to M; the difference between metres and feet lives in
     * wireLengthToMeterMultiplier.
     */
    private int wireLengthMode;

    /**
     * Factor that turns the entered length into metres: 1 for m, 0.3048 for ft. It is 0 until the
     * length spinner reports a selection, and any length times 0 gives no drop.
     */
    private float wireLengthToMeterMultiplier;

    /**
     * Resistivity in ohm-metres for the chosen material, set by the wire type spinner; 0 before
     * its first selection.
     */
    private float wireResistivity;

    /**
     * One of DC, AC1 or AC3. Its default 0 matches none of them, so until the current-type spinner
     * reports a selection the drop formula takes the three-phase branch.
     */
    private int currentMode;

    //    All the array strings
    //////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    private final String [] wireTypes=
            {
                    "Copper",
                    "Annealed Copper",
                    "Silver",
                    "Gold",
                    "Aluminium",
                    "Tungsten",
                    "Zinc",
                    "Nickel",
                    "Iron",
                    "Platinum",
                    "Tin",
                    "Carbon Steel",
                    "Lead",
                    "Titanium",
                    "Manganin",
                    "Constantan",
                    "Stainless Steel",
                    "Nichrome",
                    "Carbon(amorphous)",
                    "Carbon(graphite)"
            };

    /**
     * The size spinner's switch maps positions 0 to 3 to AWG, INCH, MM and MM2, so the order here
     * must stay in step with it.
     */
    private final String [] wireSizeTypes=
            {
                    "AWG",
                    "inches",
                    "mm",
                    "mm\u00B2"
            } ;



    /**
     * Position 0 is metres and 1 is feet, matching the multipliers set in the length spinner's
     * switch.
     */
    private final String [] wireLengthTypes={"m" , "ft"};

    /**
     * Positions 0, 1 and 2 map to DC, AC1 and AC3 in the current-type spinner's switch.
     */
    private final String [] currentTypes={"DC","AC 1-phase","AC 3-phase"};
    /////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////


    //    All the constants
    ///////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////
    private static final int AWG=0;
    /**
     * Size is a diameter in inches, turned into millimetres with 25.4 mm per inch before the area
     * is taken.
     */
    private static final int INCH=1;
    /**
     * Size is a diameter in millimetres.
     */
    private static final int MM=2;
    /**
     * Size is already a cross-section area in mm² and is used as entered.
     */
    private static final int MM2=3;

    /**
     * Current-mode codes are only compared with currentMode; DC and AC1 share the two-conductor
     * formula and every other value takes the √3 one.
     */
    private static final int DC=4;
    private static final int AC1=5;
    private static final int AC3=6;

    private static final int FT=6;
    private static final int M=6;

    //////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_voltage_drop_calculator);

        // The buttons are looked up before any listener is registered, because the spinner
        // callbacks run calculateParameters, which reads their text.
        bWireSize=findViewById(R.id.wire_size_value);
        bWireLength=findViewById(R.id.wire_length_value);
        bVoltage=findViewById(R.id.line_voltage_volt_drop);
        bCurrent=findViewById(R.id.line_current_volt_drop);

        tvOutput=findViewById(R.id.tv_volt_drop_output);



        //      wire type spinner
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        Spinner wireTypeSpinner=findViewById(R.id.spinner_wire_type_select);

        // The adapter shows the array's strings in order, so a spinner position equals the array
        // index that its switch handles.
        ArrayAdapter<String> wireTypeSpinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,wireTypes);

        wireTypeSpinner.setAdapter(wireTypeSpinnerArrayAdapter);

        // A spinner reports its initial selection (position 0) after layout as well as later user
        // picks, so this listener also seeds wireResistivity.
        wireTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow wireTypes, and each case stores that material's resistivity in
                // ohm-metres, then recomputes. Copper at position 0 stores 1.68e-8, which
                // calculateParameters scales to 0.0168 Ω·mm²/m. There is no default case, so a
                // position outside 0 to 19 would keep the previous value and skip the recompute.
                switch (position) {
                    case 0 :  wireResistivity=1.68e-8f;
                        calculateParameters();
                        break;
                    case 1 :  wireResistivity=1.72e-8f;
                        calculateParameters();
                        break;
                    case 2 :  wireResistivity=1.59e-8f;
                        calculateParameters();
                        break;
                    case 3 :  wireResistivity=2.44e-8f;
                        calculateParameters();
                        break;
                    case 4 :  wireResistivity=2.82e-8f;
                        calculateParameters();
                        break;
                    case 5 :  wireResistivity=5.6e-8f;
                        calculateParameters();
                        break;
                    case 6 :  wireResistivity=5.9e-8f;
                        calculateParameters();
                        break;
                    case 7 :  wireResistivity=6.99e-8f;
                        calculateParameters();
                        break;
                    case 8 :  wireResistivity=10.0e-8f;
                        calculateParameters();
                        break;
                    case 9 :  wireResistivity=10.6e-8f;
                        calculateParameters();
                        break;
                    case 10 :  wireResistivity=10.9e-8f;
                        calculateParameters();
                        break;
                    case 11 :  wireResistivity=16.9e-8f;
                        calculateParameters();
                        break;
                    case 12 :  wireResistivity=22.0e-8f;
                        calculateParameters();
                        break;
                    case 13 :  wireResistivity=42.0e-8f;
                        calculateParameters();
                        break;
                    case 14 :  wireResistivity=48.2e-8f;
                        calculateParameters();
                        break;
                    case 15 :  wireResistivity=49.0e-8f;
                        calculateParameters();
                        break;
                    case 16 :  wireResistivity=69.0e-8f;
                        calculateParameters();
                        break;
                    case 17 :  wireResistivity=110.0e-8f;
                        calculateParameters();
                        break;
                    case 18 :  wireResistivity=6.5e-4f;
                        calculateParameters();
                        break;
                    case 19 :  wireResistivity=375.0e-8f;
                        calculateParameters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////



        //        wire size value
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //      wire size input   dialog box functions
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        bWireSize.setOnClickListener(l->{

            // A fresh input view is inflated on every click and inflated with no parent, because
            // AlertDialog.setView attaches it to the dialog.
            LayoutInflater inflater0=LayoutInflater.from(this);
            View view0=inflater0.inflate(R.layout.edittext_input_layout,null);

            final EditText et0=view0.findViewById(R.id.et_input);

            // Prefills the current size, so pressing OK without edits keeps the same value.
            et0.setText(bWireSize.getText().toString());

            AlertDialog.Builder builder0=new AlertDialog.Builder(this);

            builder0.setMessage("Enter Wire Size")
                    .setView(view0)
                    .setPositiveButton("OK",(dialogInterface,i)->{
                        // Parsing happens in calculateParameters(), so non-numeric or empty input
                        // is rejected here and the old value kept.
                        if (!GetUnits.isNumber(et0.getText().toString())) return;
                        // The checked text becomes the stored size with no unit appended, so
                        // calculateParameters can parse it directly.
                        bWireSize.setText(et0.getText().toString());
                        calculateParameters();
                    } )
                    .setNegativeButton("Cancel",null);

            // Showing returns at once; the work happens later in the OK callback, and Cancel
            // leaves the button unchanged.
            builder0.create().show();
        });
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////


        Spinner wireSizeSpinner=findViewById(R.id.spinner_wire_size_select);

        // The adapter shows the size units in the order that the switch below expects.
        ArrayAdapter<String> wireSizeSpinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,wireSizeTypes);

        wireSizeSpinner.setAdapter(wireSizeSpinnerArrayAdapter);

        wireSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each position stores a mode code, from AWG for 0 through MM2 for 3, and
                // recomputes, so the same number is read again in the new unit: 2.5 taken as mm²
                // stays 2.5, but taken as a 2.5 mm diameter it becomes about 4.91 mm².
                switch (position){
                    case 0:
                        wireSizeMode=AWG;
                        calculateParameters();
                        break;
                    case 1:
                        wireSizeMode=INCH;
                        calculateParameters();
                        break;
                    case 2:
                        wireSizeMode=MM;
                        calculateParameters();
                        break;
                    case 3:
                        wireSizeMode=MM2;
                        calculateParameters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////






        //      wire length
        ///////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////

        //wire length input dialog box functions
        ////////////////////////////////////////////////////////////////////////////////
        bWireLength.setOnClickListener(l->{

            // Same pattern as the size dialog, applied to the length button.
            LayoutInflater inflater1=LayoutInflater.from(this);
            View view1=inflater1.inflate(R.layout.edittext_input_layout,null);

            final EditText et1=view1.findViewById(R.id.et_input);

            et1.setText(bWireLength.getText().toString());

            AlertDialog.Builder builder1=new AlertDialog.Builder(this);

            builder1.setMessage("Enter Wire Length")
                    .setView(view1)
                    .setPositiveButton("OK",(dialogInterface,i)->{
                        // Rejects text that is not a number before it reaches the button, because
                        // calculateParameters reads it with Float.parseFloat.
                        if (!GetUnits.isNumber(et1.getText().toString())) return;
                        bWireLength.setText(et1.getText().toString());
                        calculateParameters();
                    } )
                    .setNegativeButton("Cancel",null);

            builder1.create().show();
        });
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


        Spinner wireLengthSpinner=findViewById(R.id.spinner_wire_length_select);

        ArrayAdapter<String> wireLengthSpinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,wireLengthTypes);

        wireLengthSpinner.setAdapter(wireLengthSpinnerArrayAdapter);

        wireLengthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Feet are converted at 0.3048 m per foot, so 100 ft becomes 30.48 m. Both
                // positions set the same wireLengthMode and differ only in the multiplier.
                switch (position){
                    case 0:
                        wireLengthToMeterMultiplier=1;
                        wireLengthMode=M;
                        calculateParameters();
                        break;
                    case 1:
                        wireLengthToMeterMultiplier=0.3048f;
                        wireLengthMode=M;
                        calculateParameters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////






        //      current type spinner
        ///////////////////////////////////////////////////////////////////////////////////////
        Spinner currentTypeSpinner=findViewById(R.id.spinner_current_type_volt_drop_select);

        ArrayAdapter<String> currentTypeSpinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,currentTypes);

        currentTypeSpinner.setAdapter(currentTypeSpinnerArrayAdapter);

        currentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // DC and AC 1-phase lead to the two-conductor drop in calculateParameters, and AC
                // 3-phase leads to the √3 drop.
                switch (position){
                    case 0:
                        currentMode=DC;
                        calculateParameters();
                        break;
                    case 1:
                        currentMode=AC1;
                        calculateParameters();
                        break;
                    case 2:
                        currentMode=AC3;
                        calculateParameters();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////






        //   Line voltage and current
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        //    voltage input dialog box functions
//        ---------------------------------------------------------------
        bVoltage.setOnClickListener(l->{

            LayoutInflater inflater2=LayoutInflater.from(this);
            View view2=inflater2.inflate(R.layout.edittext_input_layout,null);

            final EditText et2=view2.findViewById(R.id.et_input);

            // Prefilled with GetUnits.getVoltage of the button text, the same call
            // calculateParameters parses, so the user edits the number rather than the displayed
            // label.
            et2.setText(GetUnits.getVoltage(bVoltage.getText().toString()));

            AlertDialog.Builder builder0=new AlertDialog.Builder(this);

            builder0.setMessage("Enter Line Voltage")
                    .setView(view2)
                    .setPositiveButton("OK",(dialogInterface,i)->{
                        String s=et2.getText().toString();
                        if (!GetUnits.isNumber(s)) return;
                        // The " V" suffix is only for display; calculateParameters reads the
                        // button through GetUnits.getVoltage before parsing.
                        bVoltage.setText(s+" V");
                        calculateParameters();
                    } )
                    .setNegativeButton("Cancel",null);

            builder0.create().show();
        });
//        -------------------------------------------------------------------------





        //    current input dialog box functions
//        ---------------------------------
        bCurrent.setOnClickListener(l->{

            LayoutInflater inflater3=LayoutInflater.from(this);
            View view3=inflater3.inflate(R.layout.edittext_input_layout,null);

            final EditText et3=view3.findViewById(R.id.et_input);

            // Prefilled with GetUnits.getCurrent of the button text, the same value
            // calculateParameters parses.
            et3.setText(GetUnits.getCurrent(bCurrent.getText().toString()));

            AlertDialog.Builder builder3=new AlertDialog.Builder(this);

            builder3.setMessage("Enter Line Current")
                    .setView(view3)
                    .setPositiveButton("OK",(dialogInterface,i)->{
                        String s=et3.getText().toString();
                        if (!GetUnits.isNumber(s)) return;
                        // The " A" suffix is only for display and is matched by the
                        // GetUnits.getCurrent call in calculateParameters.
                        bCurrent.setText(s+" A");
                        calculateParameters();
                    } )
                    .setNegativeButton("Cancel",null);
            builder3.create().show();


        });
//        ------------------------------------------------------



    }







    /**
     * Reads all four button texts, converts the size to an area in mm² and the length to metres,
     * then writes the drop, the drop percentage and the end voltage. The initial button texts from
     * the layout must already parse as numbers, because the spinners call this during setup. The
     * dialogs keep an empty or non-numeric value out of the buttons.
     */
    @SuppressLint("DefaultLocale")
    private void  calculateParameters(){

        //     Declaring and initializing variables most important
        ////////////////////////////////////////////////////////////////
        float wireSize=Float.parseFloat(bWireSize.getText().toString());
        // Float.parseFloat throws NumberFormatException on text that is not a number, so all four
        // button texts must parse whenever this runs.
        float wireLength=Float.parseFloat(bWireLength.getText().toString());
        float lineVoltage=Float.parseFloat(GetUnits.getVoltage(bVoltage.getText().toString()));
        // Next, the size becomes an area in mm². For AWG the diameter is 0.127 mm times
        // 92^((36−n)/39), and the area is π/4 times its square. Gauge 10 gives 92^(26/39) ≈ 20.38,
        // so d ≈ 2.59 mm and the area is about 5.26 mm²; gauge 36 gives d = 0.127 mm. An inch
        // diameter is multiplied by 25.4 first, and a millimetre diameter goes straight into
        // π/4·d².
        float lineCurrent=Float.parseFloat(GetUnits.getCurrent(bCurrent.getText().toString()));

        // calculating Wire cross section area in mm2
        //////////////////////////////////////////////////////////
        if (wireSizeMode==AWG) wireSize=(float)( (Math.PI / 4) * (float)( 0.127 * Math.pow(92,(36-wireSize)/39) ) *(float)(0.127 * Math.pow(92,(36-wireSize)/39)) );
        else if(wireSizeMode==INCH) wireSize=(float)((Math.PI / 4) * (25.4f * wireSize ) * (25.4f * wireSize ));
        else if(wireSizeMode==MM) wireSize=(float)((Math.PI / 4) * wireSize * wireSize);
//        if wire size in mm2 then this step is omitted



        //        Calculating Wire resistance
        ////////////////////////////////////////////////////
        float wireResistance=(wireResistivity * 1000000) / wireSize;
        // The resistance above multiplies the ohm-metre resistivity by 1e6 to get Ω·mm²/m and
        // divides it by the mm² area, giving ohms per metre: copper over 2.5 mm² gives 0.0168/2.5
        // = 0.00672 Ω/m. The length is then multiplied by wireLengthToMeterMultiplier, so 100 ft
        // becomes 30.48 m.
        wireLength=wireLength * ((wireLengthMode==M)?wireLengthToMeterMultiplier:wireLengthToMeterMultiplier);

        // DC and single-phase count both conductors (factor 2), and three-phase uses √3. With 10 A
        // over 30 m at 0.00672 Ω/m, the DC drop is 2·10·30·0.00672 = 4.032 V, and three-phase
        // gives about 3.49 V.
        float voltageDrop;

        //        calculating Voltage drop
        ////////////////////////////////////////////////////
        if(currentMode==DC||currentMode==AC1) voltageDrop=2 * lineCurrent * wireLength * wireResistance;
        else voltageDrop=(float)(Math.sqrt(3) * lineCurrent * wireLength * wireResistance);
        // The drop is capped at the line voltage, so the end voltage never goes below zero and the
        // percentage stops at 100. A zero area makes the resistance infinite, and any positive
        // current then makes the drop infinite, so it is capped here too; a zero current with it
        // gives NaN, which fails the comparison and stays.
        if (voltageDrop>=lineVoltage) voltageDrop=lineVoltage;






        //        other outputs
        //////////////////////////////////////////////////////
        float voltageDropPercent= (voltageDrop / lineVoltage) * 100;
        // With a 4.032 V drop on 230 V, the percentage is about 1.753 and the end voltage 225.968
        // V. A zero line voltage with no drop makes the percentage 0/0, which is NaN in float
        // arithmetic. String.format uses the device's default locale, so the decimal separator
        // follows it.
        float voltageAtCableEnd=lineVoltage - voltageDrop;



        // updating output
        ////////////////////////////////////////////////////
        tvOutput.setText("Voltage Drop : " + String.format("%.4f" , voltageDrop) + " V" + "\n\n" +
                "Voltage Drop Percent : " + String.format("%.4f", voltageDropPercent) + " %" + "\n\n" +
                "Voltage at Cable End : " + String.format("%.4f", voltageAtCableEnd) + " V" );



    }
}

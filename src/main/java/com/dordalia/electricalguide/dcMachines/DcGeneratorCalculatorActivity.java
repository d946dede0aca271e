/*
 * Runs a DC generator calculator: the user picks a winding type and enters poles, flux per pole,
 * conductor count, speed, armature resistance and armature current, and the screen shows the
 * generated (internal) EMF and the terminal voltage. Each input button also stores its value, as
 * its own text, often with a unit suffix. Each button opens a small dialog that validates the
 * entry and writes it back onto the button. After each accepted entry, and after each winding
 * change, calculateParamaters re-reads every button's text and rewrites both voltage buttons. The
 * buttons and windingType are the only state shared between the handlers and the calculation.
 */
package com.dordalia.electricalguide.dcMachines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.GetUnits;
import com.dordalia.electricalguide.R;

public class DcGeneratorCalculatorActivity extends AppCompatActivity {
    /**
     * The input buttons hold the current values in their labels, and calculateParamaters reads
     * them back from there, so a label's format must stay parseable.
     */
    private Button bPoles;
    private Button bFlux;
    private Button bConductors;
    private Button bSpeed;
    private Button bArmResistance;
    private Button bArmCurrent;
    /**
     * Output buttons: only calculateParamaters writes to them, and they have no click handlers.
     */
    private Button bIntVoltage;
    private Button bTermVoltage;

    /**
     * Chooses the divisor used in calculateParamaters; the spinner keeps it up to date.
     */
    private int windingType = LAP;

    private static final int LAP = 0;
    private static final int WAVE = 1;

    /**
     * The order here fixes spinner positions, so index 0 must stay lap and index 1 wave to match
     * the switch in onItemSelected.
     */
    private final String[] windingTypes = {"Lap winding","Wave winding"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_generator_calculator);

        //initialize buttons
        bPoles = findViewById(R.id.bDcGeneratorPole);
        bFlux = findViewById(R.id.bDcGeneratorFlux);
        bConductors = findViewById(R.id.bDcGeneratorConductors);
        bSpeed = findViewById(R.id.bDcGeneratorSpeed);
        bArmResistance = findViewById(R.id.bDcGeneratorArmatureResistance);
        bArmCurrent = findViewById(R.id.bDcGeneratorArmatureCurrent);
        bIntVoltage = findViewById(R.id.bDcGeneratorIntVoltage);
        bTermVoltage = findViewById(R.id.bDcGeneratorTermVoltage);

        //initialize spinner
        Spinner wdgSpinner = findViewById(R.id.spinner_dc_generator_winding_type_select);
        ArrayAdapter<String> wdgAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                windingTypes);
        wdgSpinner.setAdapter(wdgAdapter);
        wdgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Maps the spinner position to the winding constant and recomputes at once. A
                // Spinner also reports its initial selection, so this can run when the screen
                // first appears.
                switch (i) {
                    case 0:
                        windingType = LAP;
                        calculateParamaters();
                        break;
                    case 1:
                        windingType = WAVE;
                        calculateParamaters();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each input button follows the same pattern: inflate a one-field layout, prefill it with
        // the current value, and on OK validate, store the value on the button and recompute.
        bPoles.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcGeneratorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etPoles = infLayout.findViewById(R.id.et_input);
            // Pole and conductor counts are stored without a unit, so the label text can prefill
            // the editor directly.
            etPoles.setText(bPoles.getText().toString());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcGeneratorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Number of Poles")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // Non-numeric or empty input would make parseInt throw, so it is rejected.
                        if (!GetUnits.isInteger(etPoles.getText().toString())) return;
                        int n = Integer.parseInt(etPoles.getText().toString());
                        // Only even counts are stored: 4 is accepted, 5 shows a toast and leaves
                        // the old value. Zero and negative even numbers also pass this test.
                        if(n%2==0){
                            String str = etPoles.getText().toString();
                            bPoles.setText(str);
                            calculateParamaters();
                        }
                        else {
                            Toast.makeText(DcGeneratorCalculatorActivity.this,
                                    "Number of Poles cannot be Odd", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bFlux.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcGeneratorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etFlux = infLayout.findViewById(R.id.et_input);
            // The stored label carries a " Wb" suffix, so it goes through GetUnits.getFlux before
            // prefilling, the same call calculateParamaters uses to read it.
            etFlux.setText(GetUnits.getFlux(bFlux.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcGeneratorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Flux per Pole in Webers")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etFlux.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        // The suffix added here is what GetUnits.getFlux is handed later, so
                        // changing it means checking that helper too.
                        bFlux.setText(str+" Wb");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bSpeed.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcGeneratorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etSpeed = infLayout.findViewById(R.id.et_input);
            // Speed is stored with an " rpm" suffix and read back through GetUnits.getRpm, both
            // here and in the calculation.
            etSpeed.setText(GetUnits.getRpm(bSpeed.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcGeneratorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Rotor Speed")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etSpeed.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        bSpeed.setText(str+" rpm");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bConductors.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcGeneratorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etConductors = infLayout.findViewById(R.id.et_input);
            // Conductors, like poles, are kept as a bare integer because calculateParamaters reads
            // them with parseInt and no unit helper.
            etConductors.setText(bConductors.getText().toString());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcGeneratorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Total Number of Conductors")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etConductors.getText().toString();
                        // A non-integer value would fail later, in calculateParamaters, so it is
                        // rejected.
                        if (!GetUnits.isInteger(str)) return;
                        bConductors.setText(str);
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bArmResistance.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcGeneratorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etArmResistance = infLayout.findViewById(R.id.et_input);
            etArmResistance.setText(GetUnits.getResistance(bArmResistance.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcGeneratorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Armature Resistance in Ohms")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etArmResistance.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        // Stored with the Ohm sign (U+03A9) as the suffix; GetUnits.getResistance
                        // is the reader paired with it.
                        bArmResistance.setText(str+" \u03A9");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });

        bArmCurrent.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(DcGeneratorCalculatorActivity.this);
            View infLayout = li.inflate(R.layout.edittext_input_layout, null);
            final EditText etCurrent = infLayout.findViewById(R.id.et_input);
            etCurrent.setText(GetUnits.getCurrent(bArmCurrent.getText().toString()));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DcGeneratorCalculatorActivity.this);
            dialogBuilder.setMessage("Enter Armature Current in Amperes")
                    .setView(infLayout)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String str = etCurrent.getText().toString();
                        if (!GetUnits.isNumber(str)) return;
                        // Stored with an " A" suffix, read back through GetUnits.getCurrent.
                        bArmCurrent.setText(str+" A");
                        calculateParamaters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        });
    }

    /**
     * Recomputes both voltages from whatever text the buttons hold. Every input has to parse, or
     * parseInt/parseFloat throws; the dialogs reject text that does not.
     */
    private void calculateParamaters(){
        float eintrnl, vt;

        // Poles and conductors are parsed straight from the labels; the other four go through the
        // GetUnits helper that matches their suffix.
        int poles = Integer.parseInt(bPoles.getText().toString());
        int conductors = Integer.parseInt(bConductors.getText().toString());
        float flux = Float.parseFloat(GetUnits.getFlux(bFlux.getText().toString()));
        float speed = Float.parseFloat(GetUnits.getRpm(bSpeed.getText().toString()));
        float armatureResistance = Float.parseFloat(GetUnits.getResistance(bArmResistance.getText().toString()));
        float armatureCurrent = Float.parseFloat(GetUnits.getCurrent(bArmCurrent.getText().toString()));

        //parallel paths: equal to the poles for lap winding, 2 for wave winding
        if(windingType == LAP){
            // E = P·Φ·Z·N / (60·A) with A = P, so the poles cancel. Example: P=4, Φ=0.02 Wb,
            // Z=500, N=1500 rpm gives 60000/240 = 250 V.
            eintrnl = (poles*flux*conductors*speed)/(poles*60);
        }
        else
            eintrnl = (poles*flux*conductors*speed)/(2*60);
        // The terminal voltage subtracts the armature IR drop: with 50 A and 0.2 Ω, 250 − 10 = 240
        // V.
        vt = eintrnl - (armatureCurrent*armatureResistance);

        // Float concatenation prints the raw value, for example "250.0 V", with no rounding.
        bIntVoltage.setText(eintrnl+" V");
        bTermVoltage.setText(vt+" V");
    }
}

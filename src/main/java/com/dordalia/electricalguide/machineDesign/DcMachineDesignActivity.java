/*
 * Sizes a DC machine's core from six inputs, each shown as the text of its own button. Tapping a
 * button opens an AlertDialog prefilled with that button's current value. On OK the entry is
 * validated and written back onto the button, and calculateParameters() re-reads all six button
 * texts, solves for diameter and core length, and writes both into tvCoreLengthDiameter. The
 * button texts are the only store of the inputs, so each must always hold text calculateParameters
 * can parse, starting with the initial texts used by the first calculation in onCreate.
 */
package com.dordalia.electricalguide.machineDesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.GetUnits;
import com.dordalia.electricalguide.R;

public class DcMachineDesignActivity extends AppCompatActivity {

    /**
     * Button texts double as the stored inputs; rated power and magnetic loading carry a unit
     * suffix (" kW", " T") added in their dialogs, while the other four hold the bare number.
     */
    private Button
            bRatedPower
            , bPoles
            , bElectricLoading
            , bMagneticLoading
            , bCoreLenghToPolePitch
            , bSpeed;
    private TextView
            tvCoreLengthDiameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_machine_design);

        bRatedPower = findViewById(R.id.bDcMachineRatedPower);
        bPoles = findViewById(R.id.bDcMachinePoles);
        bElectricLoading = findViewById(R.id.bDcMachineElectricalLoading);
        bMagneticLoading = findViewById(R.id.bDcMachineMagneticLoading);
        bCoreLenghToPolePitch = findViewById(R.id.bDcMachineLengthToPolePitch);
        bSpeed = findViewById(R.id.bDcMachineSpeed);

        tvCoreLengthDiameter =findViewById(R.id.tvDcMachineLengthDiameter);

        // Runs once before any dialog, so the result line is filled from the buttons' initial
        // texts; if any of those fails to parse, onCreate throws.
        calculateParameters();

        bRatedPower.setOnClickListener(v -> {
            // The dialog view is inflated with no parent because AlertDialog attaches it through
            // setView; a new view and builder are made on every tap, so nothing carries over
            // between dialogs.
            View mView = LayoutInflater.from(DcMachineDesignActivity.this).inflate(R.layout.edittext_input_layout,null);
            EditText inputDialogEditText = mView.findViewById(R.id.et_input);
            // The button text is passed through GetUnits.getWPower before filling the edit box;
            // calculateParameters reads this button through the same helper, and the OK handler
            // appends " kW" again.
            inputDialogEditText.setText(GetUnits.getWPower(bRatedPower.getText().toString()));
            AlertDialog.Builder builder = new AlertDialog.Builder(DcMachineDesignActivity.this);
            builder.setMessage("Enter Rated Power in kilo Watts")
                    .setView(mView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String outputString = inputDialogEditText.getText().toString();
                        // An empty or non-numeric entry would make the next parse throw
                        // NumberFormatException, so it is rejected.
                        if (!GetUnits.isNumber(outputString)) return;
                        // The suffix added here is what calculateParameters later reads back
                        // through GetUnits.getWPower, so the two must stay in step.
                        bRatedPower.setText(outputString+" kW");
                        calculateParameters();
                    }).setNegativeButton("Cancel",null);
            builder.create().show();
        });

        bPoles.setOnClickListener(v -> {
            View mView = LayoutInflater.from(DcMachineDesignActivity.this).inflate(R.layout.edittext_input_layout,null);
            EditText inputDialogEditText = mView.findViewById(R.id.et_input);
            inputDialogEditText.setText(bPoles.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(DcMachineDesignActivity.this);
            builder.setMessage("Enter no. of poles")
                    .setView(mView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String outputString = inputDialogEditText.getText().toString();
                        // Poles are parsed as an integer, so a decimal entry is rejected.
                        if (!GetUnits.isInteger(outputString)) return;
                        bPoles.setText(outputString);
                        calculateParameters();
                    }).setNegativeButton("Cancel",null);
            builder.create().show();
        });

        bElectricLoading.setOnClickListener(v -> {
            View mView = LayoutInflater.from(DcMachineDesignActivity.this).inflate(R.layout.edittext_input_layout,null);
            EditText inputDialogEditText = mView.findViewById(R.id.et_input);
            inputDialogEditText.setText(bElectricLoading.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(DcMachineDesignActivity.this);
            builder.setMessage("Enter Specific Electric Loading in Ampere conductors per meter")
                    .setView(mView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String outputString = inputDialogEditText.getText().toString();
                        if (!GetUnits.isNumber(outputString)) return;
                        bElectricLoading.setText(outputString);
                        calculateParameters();
                    }).setNegativeButton("Cancel",null);
            builder.create().show();
        });

        bMagneticLoading.setOnClickListener(v -> {
            View mView = LayoutInflater.from(DcMachineDesignActivity.this).inflate(R.layout.edittext_input_layout,null);
            EditText inputDialogEditText = mView.findViewById(R.id.et_input);
            inputDialogEditText.setText(GetUnits.getT(bMagneticLoading.getText().toString()));
            AlertDialog.Builder builder = new AlertDialog.Builder(DcMachineDesignActivity.this);
            builder.setMessage("Enter Specific Magnetic Loading in Weber per meter of Tesla")
                    .setView(mView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String outputString = inputDialogEditText.getText().toString();
                        if (!GetUnits.isNumber(outputString)) return;
                        // Same pattern as rated power: the " T" written here is read back through
                        // GetUnits.getT, both in this dialog's prefill and in calculateParameters.
                        bMagneticLoading.setText(outputString+" T");
                        calculateParameters();
                    }).setNegativeButton("Cancel",null);
            builder.create().show();
        });

        bCoreLenghToPolePitch.setOnClickListener(v -> {
            View mView = LayoutInflater.from(DcMachineDesignActivity.this).inflate(R.layout.edittext_input_layout,null);
            EditText inputDialogEditText = mView.findViewById(R.id.et_input);
            inputDialogEditText.setText(bCoreLenghToPolePitch.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(DcMachineDesignActivity.this);
            builder.setMessage("Enter Core Length to Pole pitch ratio")
                    .setView(mView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String outputString = inputDialogEditText.getText().toString();
                        if (!GetUnits.isNumber(outputString)) return;
                        bCoreLenghToPolePitch.setText(outputString);
                        calculateParameters();
                    }).setNegativeButton("Cancel",null);
            builder.create().show();
        });

        bSpeed.setOnClickListener(v -> {
            View mView = LayoutInflater.from(DcMachineDesignActivity.this).inflate(R.layout.edittext_input_layout,null);
            EditText inputDialogEditText = mView.findViewById(R.id.et_input);
            inputDialogEditText.setText(bSpeed.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(DcMachineDesignActivity.this);
            builder.setMessage("Enter Speed in rpm")
                    .setView(mView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String outputString = inputDialogEditText.getText().toString();
                        if (!GetUnits.isNumber(outputString)) return;
                        bSpeed.setText(outputString);
                        calculateParameters();
                    }).setNegativeButton("Cancel",null);
            builder.create().show();
        });

    }

    private void calculateParameters()
    {
        // Parsing runs with no guard, so any button text that is not a valid float, or a valid
        // integer for poles, throws NumberFormatException here; the dialogs prevent that only for
        // values entered through them.
        float
                ratedPower = Float.parseFloat(GetUnits.getWPower(bRatedPower.getText().toString()))
                , electricLoading = Float.parseFloat(bElectricLoading.getText().toString())
                , magneticLoading = Float.parseFloat(GetUnits.getT(bMagneticLoading.getText().toString()))
                , coreLengthToPolePitchRatio = Float.parseFloat(bCoreLenghToPolePitch.getText().toString())
                , speed = Float.parseFloat(bSpeed.getText().toString());

        // The value named polePitch is π·ratio/nPoles; since diameter = cbrt(volume / polePitch)
        // and coreLength = volume / diameter², coreLength / diameter equals that value. The
        // division by nPoles is done in double, so zero poles with a positive ratio gives
        // Infinity, then diameter 0 and coreLength Infinity, with no exception raised.
        int nPoles = Integer.parseInt(bPoles.getText().toString());
        // D^2 * L from the output equation; the ratio then gives D^3
        float
                volume = ratedPower / (
                        electricLoading * 0.000164F * magneticLoading * speed)
                , polePitch = (float) (Math.PI * coreLengthToPolePitchRatio / nPoles)
                , diameter = (float) Math.cbrt(volume / polePitch)
                , coreLength = volume / (diameter * diameter);

        // Worked example: a ratio of 1 and 4 poles give π/4 ≈ 0.785. If volume came to 0.1,
        // diameter = cbrt(0.1 / 0.785) ≈ 0.503 and coreLength = 0.1 / 0.503² ≈ 0.395, shown as
        // "Core Length = 0.395 m" and "Core Diameter = 0.503 m" with a blank line between them.
        tvCoreLengthDiameter.setText(String.format("Core Length = %.3f m\n\nCore Diameter = %.3f m"
                , coreLength, diameter));
    }
}

/*
 * Sizes the stator core of an induction motor from nine design inputs and shows the resulting core
 * length and diameter. Each input lives only as the text of its button. Tapping a button opens a
 * dialog prefilled with that text, a valid entry replaces the label, and calculateParameters then
 * reparses every label and recomputes the output. The power and magnetic loading labels carry a
 * unit suffix and are read back through GetUnits helpers, while the other labels hold bare
 * numbers. Invalid entries are dropped silently, so the previous label and result stay in place.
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

public class InductionMotorDesignActivity extends AppCompatActivity {

    /**
     * Receives the formatted length and diameter; it is the only view that calculateParameters
     * writes to.
     */
    private TextView tvCoreLengthDiameter;

    /**
     * Each button both shows and stores one input, and no numeric fields are kept, so the label
     * text is the value that calculateParameters parses.
     */
    private Button bRatedPower;
    private Button bPoles;
    private Button bElectricLoading;
    private Button bMagneticLoading;
    private Button bCoreLenghToPolePitch;
    private Button bSpeed;
    private Button bEfficiency;
    private Button bPowerFactor;
    private Button bWindingFactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_induction_motor_design);

        bRatedPower = findViewById(R.id.bInductionMotorRatedPower);
        bPoles = findViewById(R.id.bInductionMotorPoles);
        bElectricLoading = findViewById(R.id.bInductionMotorElectricalLoading);
        bMagneticLoading = findViewById(R.id.bInductionMotorMagneticLoading);
        bCoreLenghToPolePitch = findViewById(R.id.bInductionMotorLengthToPolePitch);
        bSpeed = findViewById(R.id.bInductionMotorSpeed);
        bEfficiency = findViewById(R.id.bInductionMotorEfficiency);
        bPowerFactor = findViewById(R.id.bInductionMotorPowerFactor);
        bWindingFactor = findViewById(R.id.bInductionMotorWindingFactor);
        tvCoreLengthDiameter = findViewById(R.id.tvInductionMotorLengthDiameter);

        // This runs before any listener exists, using the labels defined in the layout, so those
        // must already parse or the activity fails on start.
        calculateParameters();

        bRatedPower.setOnClickListener(view -> {
            // A fresh view is inflated on each tap, so every dialog gets its own EditText; no
            // parent is given because the dialog, not a layout, hosts it.
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            // Prefills the field with the label in the same form that calculateParameters passes
            // to Float.parseFloat, so the user edits a bare number.
            etInput.setText(GetUnits.getWPower(bRatedPower.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Rated Power in kilo Watts")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        // Rejected text closes the dialog with no change and no message, so the
                        // label and the last result stay as they were.
                        if (!GetUnits.isNumber(input)) return;
                        // The unit suffix is put back so the label keeps the shape that
                        // calculateParameters reads through GetUnits.getWPower.
                        bRatedPower.setText(input + " kW");
                        // Every accepted change triggers a full recomputation from all nine
                        // labels, not just the edited one.
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bPoles.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(bPoles.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter no. of poles")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        // An empty or non-integer entry would make Integer.parseInt throw in
                        // calculateParameters, so it is rejected.
                        if (!GetUnits.isInteger(input)) return;
                        bPoles.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bElectricLoading.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            // Electric loading is stored as a bare number, so the label is copied into the field
            // as is and later parsed without a GetUnits helper.
            etInput.setText(bElectricLoading.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Specific Electric Loading in Ampere conductors per meter")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        bElectricLoading.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bMagneticLoading.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(GetUnits.getT(bMagneticLoading.getText().toString()));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Specific Magnetic Loading in Weber per meter of Tesla")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        // The tesla suffix pairs with the GetUnits.getT call used both for the
                        // prefill and in calculateParameters.
                        bMagneticLoading.setText(input + " T");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bCoreLenghToPolePitch.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(bCoreLenghToPolePitch.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Core Length to Pole pitch ratio")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        bCoreLenghToPolePitch.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bSpeed.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(bSpeed.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Speed in rpm")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        // Speed is taken in rpm; calculateParameters divides it by 60 to get
                        // revolutions per second.
                        if (!GetUnits.isNumber(input)) return;
                        bSpeed.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bEfficiency.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(bEfficiency.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Efficiency")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        // Efficiency, power factor and winding factor enter the denominator as
                        // plain multipliers, so entering 0.85 or 85 gives D²L values a hundredfold
                        // apart.
                        bEfficiency.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bPowerFactor.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(bPowerFactor.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Power Factor")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        bPowerFactor.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        bWindingFactor.setOnClickListener(view -> {
            final View customView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText etInput = customView.findViewById(R.id.et_input);

            etInput.setText(bWindingFactor.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Winding Factor")
                    .setView(customView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String input = etInput.getText().toString();
                        if (!GetUnits.isNumber(input)) return;
                        bWindingFactor.setText(input);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * Reads every input from its button label, so a label that does not parse after suffix
     * stripping would throw NumberFormatException here; the dialogs keep such text out. Zero in
     * any factor of the denominator, or zero poles, gives infinite or NaN results rather than an
     * error.
     */
    private void calculateParameters() {
        // Rated power stays in kilowatts, matching the 11 × 0.001 factor of the output coefficient
        // below, so D²L comes out in cubic metres when the loadings are in A/m and T.
        float ratedPower = Float.parseFloat(GetUnits.getWPower(bRatedPower.getText().toString()));
        float electricLoading = Float.parseFloat(bElectricLoading.getText().toString());
        float magneticLoading = Float.parseFloat(GetUnits.getT(bMagneticLoading.getText().toString()));
        float coreLenghtToPolePitchRatio = Float.parseFloat(bCoreLenghToPolePitch.getText().toString());
        float speed = Float.parseFloat(bSpeed.getText().toString());
        float efficiency = Float.parseFloat(bEfficiency.getText().toString());
        float powerFactor = Float.parseFloat(bPowerFactor.getText().toString());
        float windingFactor = Float.parseFloat(bWindingFactor.getText().toString());
        // Because poles is an int and Math.PI * ratio is a double, the later division is done in
        // double arithmetic with no integer truncation.
        int poles = Integer.parseInt(bPoles.getText().toString());

        // Output equation: D^2 * L = P / (output coefficient * speed in rps)
        float lengthSquareDiameter = ratedPower / (11 * 0.001f * efficiency * powerFactor * windingFactor * electricLoading * magneticLoading * speed / 60);
        // L / D ratio derived from the core length to pole pitch ratio
        float ph_pitch = (float) (Math.PI * coreLenghtToPolePitchRatio / poles);
        // Since D³ = D²L ÷ (L/D), the cube root gives D. With P = 10 kW, η = pf = 0.85, Kw =
        // 0.955, ac = 25000, B = 0.45 and 1500 rpm, D²L ≈ 0.00468 m³. With a ratio of 1 and 4
        // poles, L/D ≈ 0.785, so D ≈ 0.181 m.
        float diameter = (float) Math.cbrt(lengthSquareDiameter / ph_pitch);
        // Length follows back from D²L; continuing the example, 0.00468 / 0.181² ≈ 0.143 m, and
        // L/D comes out at about 0.785 as required.
        float length = lengthSquareDiameter / (diameter * diameter);

        // String.format uses the default locale here, so the decimal separator follows the device
        // settings; both values are in metres with three decimals.
        tvCoreLengthDiameter.setText(String.format("Core Length = %.3f m\n\nCore Diameter = %.3f m", length, diameter));
    }
}

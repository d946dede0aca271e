/*
 * Works out the capacitor kVAR needed to raise a load's power factor, and keeps the three inputs
 * only as the text of three buttons. A tap opens a dialog prefilled from the button. On OK the
 * dialog accepts only a number, writes it back in the button's display format and reruns
 * calculateParameters. That method reparses all three button texts and updates the result. Real
 * power passes through GetUnits.getWPower to drop its " kW", while both power factors are stored
 * and parsed bare, so every button text must stay parseable.
 */
package com.dordalia.electricalguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Capacitor rating that raises the power factor of a load from its present value to the desired
 * one: Qc = P * (tan(acos pf1) - tan(acos pf2)).
 */
public class KVARCompensationActivity extends AppCompatActivity {

    /**
     * No numeric fields back these buttons; their displayed text is the only copy of each input.
     */
    private Button mRealPower, mPresentPf, mDesiredPf;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kvar_compensation);

        mRealPower = findViewById(R.id.b_kvar_compensation_real_power);
        mPresentPf = findViewById(R.id.b_kvar_compensation_present_pf);
        mDesiredPf = findViewById(R.id.b_kvar_compensation_desired_pf);
        mResult = findViewById(R.id.tv_kvar_compensation_result);

        // Runs before any input is given, so the layout's starting texts must already parse as
        // numbers or Float.parseFloat throws during onCreate.
        calculateParameters();

        // The dialog is prefilled with the number alone, and the "%s kW" format puts the unit back
        // on OK, so typing 100 shows "100 kW".
        mRealPower.setOnClickListener(v -> editValue(mRealPower, "Enter Real Power in KiloWatts",
                GetUnits.getWPower(mRealPower.getText().toString()), "%s kW"));
        mPresentPf.setOnClickListener(v -> editValue(mPresentPf, "Enter Present Power Factor",
                mPresentPf.getText().toString(), "%s"));
        mDesiredPf.setOnClickListener(v -> editValue(mDesiredPf, "Enter Desired Power Factor",
                mDesiredPf.getText().toString(), "%s"));
    }

    /**
     * Asks for a new value in the shared input dialog, prefilled with the current one; OK writes
     * a number back into the button in the given format and recalculates.
     */
    private void editValue(Button button, String message, String value, String format) {
        View viewInflated = LayoutInflater.from(KVARCompensationActivity.this).inflate(R.layout.edittext_input_layout, null);
        final EditText input = viewInflated.findViewById(R.id.et_input);
        input.setText(value);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(KVARCompensationActivity.this);
        alertDialog.setMessage(message)
                .setView(viewInflated)
                .setPositiveButton("OK", (dialog, which) -> {
                    // A non-number closes the dialog with the button unchanged, which keeps every
                    // button text parseable for the next calculation.
                    if (!GetUnits.isNumber(input.getText().toString())) return;
                    button.setText(String.format(format, input.getText().toString()));
                    calculateParameters();
                })
                .setNegativeButton("Cancel", null);

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void calculateParameters() {
        float realPower = Float.parseFloat(GetUnits.getWPower(mRealPower.getText().toString()));
        float presentPf = Float.parseFloat(mPresentPf.getText().toString());
        // A power factor above 1 makes Math.acos return NaN, and the result then reads NaN kVAR.
        float desiredPf = Float.parseFloat(mDesiredPf.getText().toString());

        // Example: 100 kW from 0.70 to 0.95 gives 100 * (1.0202 - 0.3287) = 69.15 kVAR.
        double capacitorRating = realPower * (Math.tan(Math.acos(presentPf)) - Math.tan(Math.acos(desiredPf)));

        // Real power is in kW, so the difference of tangents times it is already in kVAR. The
        // default locale only shapes this display text, which nothing here parses back.
        mResult.setText(String.format(Locale.getDefault(), "Required Capacitor Rating : %.2f kVAR", capacitorRating));
    }
}

/*
 * Works out the battery capacity in ampere-hours needed to run a load for a backup time through an
 * inverter. Each of the four buttons keeps one input as its caption in number-space-unit form, and
 * no field holds the number itself. A tap opens a dialog prefilled with the stripped number. OK
 * accepts only numeric text, rewrites the caption with its unit and recomputes.
 * calculateParameters reads every caption back through GetUnits, so the caption formats here and
 * the suffix handling there must stay in step.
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

public class InverterUpsBatteryActivity extends AppCompatActivity {

    private Button mLoad, mEfficiency, mVoltage, mBackup;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_ups_battery);

        mLoad = findViewById(R.id.b_ups_inverter_battery_load);
        mEfficiency = findViewById(R.id.b_ups_inverter_battery_efficiency);
        mVoltage = findViewById(R.id.b_ups_inverter_battery_voltage);
        mBackup = findViewById(R.id.b_ups_inverter_battery_backup_hours);
        mResult = findViewById(R.id.tv_ups_inverter_battery_result);

        // Run once so the result reflects the captions the layout starts with; those must already
        // strip to numbers or parsing throws.
        calculateParameters();

        mLoad.setOnClickListener(v -> {
            // A fresh input view is inflated per tap, so each dialog gets its own EditText.
            View viewInflated = LayoutInflater.from(InverterUpsBatteryActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText input = viewInflated.findViewById(R.id.et_input);
            // Prefill with the number alone, e.g. caption '250 W' shows '250'.
            input.setText(GetUnits.getWPower(mLoad.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(InverterUpsBatteryActivity.this);
            alertDialog.setMessage("Enter Load in Watts")
                    .setView(viewInflated)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String loadInput = input.getText().toString();
                        // Empty or non-numeric input is rejected and the caption is kept, since
                        // calculateParameters parses every caption.
                        if (!GetUnits.isNumber(loadInput)) return;
                        // The '%s W' form ends in a space and 'W', the two characters getWPower
                        // cuts, so '250' round-trips as '250 W' and back to '250'.
                        mLoad.setText(String.format("%s W", loadInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alert = alertDialog.create();
            alert.show();
        });

        mEfficiency.setOnClickListener(v -> {
            View viewInflated = LayoutInflater.from(InverterUpsBatteryActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText input = viewInflated.findViewById(R.id.et_input);
            input.setText(GetUnits.getEfficiency(mEfficiency.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(InverterUpsBatteryActivity.this);
            alertDialog.setMessage("Enter Inverter efficiency in %")
                    .setView(viewInflated)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String effInput = input.getText().toString();
                        if (!GetUnits.isNumber(effInput)) return;
                        // '%%' prints a literal percent sign, giving captions like '85 %' that
                        // getEfficiency strips back to '85'.
                        mEfficiency.setText(String.format("%s %%", effInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alert = alertDialog.create();
            alert.show();
        });

        mVoltage.setOnClickListener(v -> {
            View viewInflated = LayoutInflater.from(InverterUpsBatteryActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText input = viewInflated.findViewById(R.id.et_input);
            input.setText(GetUnits.getVoltage(mVoltage.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(InverterUpsBatteryActivity.this);
            alertDialog.setMessage("Enter Battery voltage in Volts")
                    .setView(viewInflated)
                    .setPositiveButton("OK", (dialog, which) -> {

                                String loadInput = input.getText().toString();
                                if (!GetUnits.isNumber(loadInput)) return;
                                // '12 V' reaches the plain-'V' branch of getVoltage, since the
                                // character before the unit is a space, not a prefix letter.
                                mVoltage.setText(String.format("%s V", loadInput));
                                calculateParameters();
                            }
                    )
                    .setNegativeButton("Cancel", null);

            AlertDialog alert = alertDialog.create();
            alert.show();
        });

        mBackup.setOnClickListener(v -> {
            View viewInflated = LayoutInflater.from(InverterUpsBatteryActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText input = viewInflated.findViewById(R.id.et_input);
            input.setText(GetUnits.getHrs(mBackup.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(InverterUpsBatteryActivity.this);
            alertDialog.setMessage("Enter backup time in Hours")
                    .setView(viewInflated)
                    .setPositiveButton("OK", (dialog, which) -> {

                        String loadInput = input.getText().toString();
                        if (!GetUnits.isNumber(loadInput)) return;
                        // getHrs recognises the 'hrs' ending on its 'r' branch, so this caption
                        // parses again in calculateParameters.
                        mBackup.setText(String.format("%s hrs", loadInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);

            AlertDialog alert = alertDialog.create();
            alert.show();
        });
    }

    private void calculateParameters() {
        // Every caption is parsed on each call, and one that does not strip to a number throws
        // NumberFormatException; the dialog checks keep such captions out.
        float load = Float.parseFloat(GetUnits.getWPower(mLoad.getText().toString()));
        float efficiency = Float.parseFloat(GetUnits.getEfficiency(mEfficiency.getText().toString()));
        float voltage = Float.parseFloat(GetUnits.getVoltage(mVoltage.getText().toString()));
        float backup = Float.parseFloat(GetUnits.getHrs(mBackup.getText().toString()));
        // Dividing by this factor raises the capacity by a quarter.
        float dischargeEfficiency = (float) 0.8;

        // Watt-hours over the efficiency fraction, divided by voltage, give ampere-hours, then
        // divided by the discharge factor. Example: 500 W, 2 hrs, 80 %, 12 V: 1000 / 0.8 = 1250, /
        // 12 = 104.17, / 0.8 = 130.208. With a nonzero load and backup, a zero voltage or
        // efficiency makes float division return Infinity rather than throw.
        float result = load * backup / (efficiency / 100) / voltage / dischargeEfficiency;

        // Locale.getDefault sets the decimal separator for display only; this text is never parsed
        // back here.
        String batteryCapacity = String.format(Locale.getDefault(), "Capacity of Battery required : %.3f AH", result);
        mResult.setText(batteryCapacity);
    }
}

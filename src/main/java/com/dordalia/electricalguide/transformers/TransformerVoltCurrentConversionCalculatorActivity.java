/*
 * A transformer calculator screen. The user enters primary line voltage, primary line current,
 * secondary line voltage, apparent power and efficiency through dialogs opened from buttons.
 * calculateParameters then derives VA power, secondary line current, output power and phase values
 * for the chosen winding connection. Each entered value lives only as button text (number plus
 * unit suffix), while its unit is held in three fields (spinner index, multiplier to base units,
 * suffix) that must change together. Each accepted entry and each type selection ends in
 * calculateParameters. A power entry first passes through calculateVoltageFromPower or
 * calculateCurrentFromPower, which solve for the missing primary quantity.
 */
package com.dordalia.electricalguide.transformers;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Unit state shared by the dialogs and the calculation methods is kept in plain fields, and the
 * input values are kept in the button labels.
 */
public class TransformerVoltCurrentConversionCalculatorActivity extends AppCompatActivity {

    /**
     * Connection codes that calculateParameters branches on; each value equals the position of its
     * label in transformerType.
     */
    private static final int AC_1PH = 0;
    private static final int AC_3PH_YY = 1;
    private static final int AC_3PH_YΔ = 2;
    private static final int AC_3PH_ΔY = 3;
    private static final int AC_3PH_ΔΔ = 4;
    private final String[] transformerType = new String[]{"1-phase", "3-phase Y-Y", "3-phase Y-\u0394", "3-phase \u0394-Y", "3-phase \u0394-\u0394"};
    /**
     * Unit labels for the dialog spinners; each index matches a case in the dialog's
     * onItemSelected switch, where mV, V and kV map to multipliers 0.001, 1 and 1000.
     */
    private final String[] unitVoltage = new String[]{"mV", "V", "kV"};
    private final String[] unitCurrent = new String[]{"mA", "A", "kA"};
    /**
     * Power has a fourth unit, MVA at index 3 with multiplier 1000000.
     */
    private final String[] unitPower = new String[]{"mVA", "VA", "kVA", "MVA"};
    private int transformerMode = AC_1PH;
    /**
     * Indexes into unitVoltage for the primary and secondary voltage dialogs; the initial 2
     * selects kV, matching the 1000 multipliers and " kV" suffixes below.
     */
    int unitVoltageMode = 2, unitSecondaryVoltageMode = 2;
    /**
     * 1 selects A in unitCurrent, matching primaryCurrentMultiplier 1.
     */
    int unitCurrentMode = 1;
    /**
     * 2 selects kVA in unitPower, matching powerMultiplier 1000.
     */
    int unitPowerMode = 2;
    /**
     * Factors that turn the number on a button into volts or amps; for example 11 on a kV button
     * becomes 11 × 1000 = 11000 V.
     */
    float primaryVoltageMultiplier = 1000, primaryCurrentMultiplier = 1, secondaryVoltageMultiplier = 1000;
    /**
     * Fixed at 1, so calculateParameters computes secondary current in amps and only rescales it
     * when writing the label.
     */
    private final float secondaryCurrentMultiplier = 1;
    float powerMultiplier = 1000;
    /**
     * Suffixes are appended directly after the number, so each starts with a space.
     */
    String unitPrimaryVoltageSuffix = " kV", unitPrimaryCurrentSuffix = " A", unitSecondaryVoltageSuffix = " kV", unitVAsuffix = " kVA";
    /**
     * The four phase suffixes start as null and are assigned in calculateParameters's rescaling
     * steps before they are shown.
     */
    private String unitSecondaryCurrentSuffix = " A", unitPrimaryPhaseVoltageSuffix, unitPrimaryPhaseCurrentSuffix, unitSecondaryPhaseVoltageSuffix, unitSecondaryPhaseCurrentSuffix;
    /**
     * Input buttons whose labels double as the stored values; the dialogs and calculateParameters
     * parse the numbers back out of them.
     */
    private Button primaryVoltage, primaryCurrent, secondaryVoltage, secondaryCurrent, power, efficiency;
    /**
     * Output labels written by calculateParameters.
     */
    private TextView primaryPhaseVoltage, primaryPhaseCurrent, secondaryPhaseVoltage, secondaryPhaseCurrent, outputPower;

    /**
     * Every view is looked up before any listener is set, because the listeners and
     * calculateParameters use these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transformer_volt_current_conversion_calculator);

        primaryVoltage = findViewById(R.id.primary_line_voltage);
        primaryCurrent = findViewById(R.id.primary_line_current);
        secondaryVoltage = findViewById(R.id.secondary_line_voltage);
        secondaryCurrent = findViewById(R.id.secondary_line_current);
        power = findViewById(R.id.transformer_power);
        efficiency = findViewById(R.id.transformer_efficiency);
        primaryPhaseVoltage = findViewById(R.id.tv_primary_phase_voltage);
        primaryPhaseCurrent = findViewById(R.id.tv_primary_phase_current);
        secondaryPhaseVoltage = findViewById(R.id.tv_secondary_phase_voltage);
        secondaryPhaseCurrent = findViewById(R.id.tv_secondary_phase_current);
        outputPower = findViewById(R.id.tv_transformer_output_power);

        /*
         * Advertisement code
         * */
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Full_Screen_Ad));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Button b_show_ad = findViewById(R.id.b_tx_volt_curr_show_ad);
        // Clicking shows an ad that has already loaded, or else attaches a listener that shows
        // the ad once loading completes.
        b_show_ad.setOnClickListener(view -> {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                return;
            }
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        });
        // Choosing a type stores its AC_ code and recomputes at once with the current multipliers,
        // so all outputs follow the new connection without re-entering values.
        Spinner spinner_transformer_type_select = findViewById(R.id.spinner_transformer_type_select);
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, transformerType);
        spinner_transformer_type_select.setAdapter(spinnerArrayAdapter);
        spinner_transformer_type_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i equals the matching AC_ code, so each case stores that code and then
                // recalculates.
                switch (i) {
                    case 0:
                        transformerMode = AC_1PH;
                        calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
                        break;
                    case 1:
                        transformerMode = AC_3PH_YY;
                        calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
                        break;
                    case 2:
                        transformerMode = AC_3PH_YΔ;
                        calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
                        break;
                    case 3:
                        transformerMode = AC_3PH_ΔY;
                        calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
                        break;
                    case 4:
                        transformerMode = AC_3PH_ΔΔ;
                        calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
                        break;
                }
            }

            // With nothing selected, transformerMode keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each click inflates a fresh dialog view, so the spinner and text box carry no state
        // between openings; the unit state lives only in the fields.
        primaryVoltage.setOnClickListener(view -> {
            View editText_dialog_view = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, unitVoltage);
            Spinner unit_spinner = editText_dialog_view.findViewById(R.id.sp_unit);
            unit_spinner.setAdapter(arrayAdapter);
            // The unit spinner opens on the last unit chosen for the primary voltage; the secondary
            // voltage keeps its own in unitSecondaryVoltageMode. Selecting an item updates the
            // multiplier and suffix at once, and Cancel puts them back.
            unit_spinner.setSelection(unitVoltageMode);
            unit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            unitVoltageMode = 0;
                            unitPrimaryVoltageSuffix = " mV";
                            primaryVoltageMultiplier = 0.001f;
                            break;
                        case 1:
                            unitVoltageMode = 1;
                            unitPrimaryVoltageSuffix = " V";
                            primaryVoltageMultiplier = 1;
                            break;
                        case 2:
                            unitVoltageMode = 2;
                            unitPrimaryVoltageSuffix = " kV";
                            primaryVoltageMultiplier = 1000;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The box is prefilled from the current button label through GetUnits.getVoltage, so
            // pressing OK without edits keeps the same number.
            EditText et_input = editText_dialog_view.findViewById(R.id.et_input);
            et_input.setText(GetUnits.getVoltage(primaryVoltage.getText().toString()));
            // This snapshot is taken before the dialog is shown, and so before the user can touch
            // the spinner, which lets the cancel listener undo a unit change.
            final int oldUnitVoltageMode = unitVoltageMode;
            final float oldPrimaryVoltageMultiplier = primaryVoltageMultiplier;
            final String oldUnitPrimaryVoltageSuffix = unitPrimaryVoltageSuffix;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // OK accepts only text that GetUnits.isNumber approves; otherwise dialog.cancel()
            // fires the cancel listener, which restores the earlier unit.
            builder.setMessage("Enter Line Voltage").setView(editText_dialog_view).setPositiveButton("OK", (dialog, id) -> {
                String str = et_input.getText().toString();
                if (!GetUnits.isNumber(str)) {
                    dialog.cancel();
                    return;
                }
                // The label pairs the typed number with the unit now chosen; calculateParameters
                // reads the number back with primaryVoltageMultiplier, so suffix and multiplier
                // must agree.
                primaryVoltage.setText(str + unitPrimaryVoltageSuffix);
                calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
            }).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel()).setOnCancelListener(dialog -> {
                // Runs for Cancel and for an invalid OK (both call dialog.cancel()), and also when
                // the dialog is dismissed by back or an outside touch, putting back the three unit
                // fields captured before it opened.
                unitVoltageMode = oldUnitVoltageMode;
                primaryVoltageMultiplier = oldPrimaryVoltageMultiplier;
                unitPrimaryVoltageSuffix = oldUnitPrimaryVoltageSuffix;
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Same dialog pattern as the primary voltage, applied to unitCurrent and the primary
        // current fields.
        primaryCurrent.setOnClickListener(view -> {
            View editText_dialog_view = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, unitCurrent);
            Spinner unit_spinner = editText_dialog_view.findViewById(R.id.sp_unit);
            unit_spinner.setAdapter(arrayAdapter);
            // Opens on the last unit chosen for primary current.
            unit_spinner.setSelection(unitCurrentMode);
            unit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            unitCurrentMode = 0;
                            unitPrimaryCurrentSuffix = " mA";
                            primaryCurrentMultiplier = 0.001f;
                            break;
                        case 1:
                            unitCurrentMode = 1;
                            unitPrimaryCurrentSuffix = " A";
                            primaryCurrentMultiplier = 1;
                            break;
                        case 2:
                            unitCurrentMode = 2;
                            unitPrimaryCurrentSuffix = " kA";
                            primaryCurrentMultiplier = 1000;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Prefilled from the current label through GetUnits.getCurrent.
            EditText et_input = editText_dialog_view.findViewById(R.id.et_input);
            et_input.setText(GetUnits.getCurrent(primaryCurrent.getText().toString()));
            // Snapshot of the current unit state for the cancel listener.
            final int oldUnitCurrentMode = unitCurrentMode;
            final float oldPrimaryCurrentMultiplier = primaryCurrentMultiplier;
            final String oldUnitPrimaryCurrentSuffix = unitPrimaryCurrentSuffix;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Line Current").setView(editText_dialog_view).setPositiveButton("OK", (dialog, id) -> {
                String str = et_input.getText().toString();
                // Invalid text cancels, which reverts any current unit change.
                if (!GetUnits.isNumber(str)) {
                    dialog.cancel();
                    return;
                }
                primaryCurrent.setText(str + unitPrimaryCurrentSuffix);
                calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
            }).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel()).setOnCancelListener(dialog -> {
                unitCurrentMode = oldUnitCurrentMode;
                primaryCurrentMultiplier = oldPrimaryCurrentMultiplier;
                unitPrimaryCurrentSuffix = oldUnitPrimaryCurrentSuffix;
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Same pattern for the secondary voltage; it keeps its own mode, multiplier and suffix, so
        // the primary and secondary units are chosen independently.
        secondaryVoltage.setOnClickListener(view -> {
            View editText_dialog_view = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, unitVoltage);
            Spinner unit_spinner = editText_dialog_view.findViewById(R.id.sp_unit);
            unit_spinner.setAdapter(arrayAdapter);
            // Opens on the last unit chosen for the secondary voltage, not the primary.
            unit_spinner.setSelection(unitSecondaryVoltageMode);
            unit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            unitSecondaryVoltageMode = 0;
                            unitSecondaryVoltageSuffix = " mV";
                            secondaryVoltageMultiplier = 0.001f;
                            break;
                        case 1:
                            unitSecondaryVoltageMode = 1;
                            unitSecondaryVoltageSuffix = " V";
                            secondaryVoltageMultiplier = 1;
                            break;
                        case 2:
                            unitSecondaryVoltageMode = 2;
                            unitSecondaryVoltageSuffix = " kV";
                            secondaryVoltageMultiplier = 1000;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            EditText et_input = editText_dialog_view.findViewById(R.id.et_input);
            // Prefilled from the secondary voltage label.
            et_input.setText(GetUnits.getVoltage(secondaryVoltage.getText().toString()));
            // Snapshot for restoring the secondary unit on cancel.
            final int oldUnitSecondaryVoltageMode = unitSecondaryVoltageMode;
            final float oldSecondaryVoltageMultiplier = secondaryVoltageMultiplier;
            final String oldUnitSecondaryVoltageSuffix = unitSecondaryVoltageSuffix;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Line Voltage").setView(editText_dialog_view).setPositiveButton("OK", (dialog, id) -> {
                String str = et_input.getText().toString();
                if (!GetUnits.isNumber(str)) {
                    dialog.cancel();
                    return;
                }
                secondaryVoltage.setText(str + unitSecondaryVoltageSuffix);
                calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
            }).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel()).setOnCancelListener(dialog -> {
                unitSecondaryVoltageMode = oldUnitSecondaryVoltageMode;
                secondaryVoltageMultiplier = oldSecondaryVoltageMultiplier;
                unitSecondaryVoltageSuffix = oldUnitSecondaryVoltageSuffix;
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Power entry differs from the others: after OK it asks which primary quantity to solve
        // for, instead of recalculating directly.
        power.setOnClickListener(view -> {
            View editText_dialog_view = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, unitPower);
            Spinner unit_spinner = editText_dialog_view.findViewById(R.id.sp_unit);
            unit_spinner.setAdapter(arrayAdapter);
            // Opens on the last power unit chosen.
            unit_spinner.setSelection(unitPowerMode);
            unit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The four cases cover every entry of unitPower.
                    switch (i) {
                        case 0:
                            unitPowerMode = 0;
                            unitVAsuffix = " mVA";
                            powerMultiplier = 0.001f;
                            break;
                        case 1:
                            unitPowerMode = 1;
                            unitVAsuffix = " VA";
                            powerMultiplier = 1;
                            break;
                        case 2:
                            unitPowerMode = 2;
                            unitVAsuffix = " kVA";
                            powerMultiplier = 1000;
                            break;
                        case 3:
                            unitPowerMode = 3;
                            unitVAsuffix = " MVA";
                            powerMultiplier = 1000000;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            EditText et_input = editText_dialog_view.findViewById(R.id.et_input);
            // Prefilled from the power label through GetUnits.getVAPower.
            et_input.setText(GetUnits.getVAPower(power.getText().toString()));
            // Snapshot of the power unit state for the cancel listener.
            final int oldUnitPowerMode = unitPowerMode;
            final float oldPowerMultiplier = powerMultiplier;
            final String oldUnitVAsuffix = unitVAsuffix;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Power").setView(editText_dialog_view).setPositiveButton("OK", (dialog, id) -> {
                String str = et_input.getText().toString();
                // Invalid text cancels and restores the power unit.
                if (!GetUnits.isNumber(str)) {
                    dialog.cancel();
                    return;
                }
                // The typed value is shown at once; once an item is chosen, calculateParameters
                // replaces it with power recomputed from the solved voltage or current.
                power.setText(str + unitVAsuffix);
                // The other primary quantity must already be on its button, since the solver reads
                // it as the divisor.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("What do you want to calculate on primary side?").setItems(R.array.voltage_current, (dialogInterface, i) -> {
                    if (i == 0) {
                        // The item index follows the order of R.array.voltage_current, where index
                        // 0 means calculate voltage. str is a number, since the power dialog
                        // rejects any other entry.
                        calculateVoltageFromPower(Float.parseFloat(str), powerMultiplier, primaryCurrentMultiplier);
                    } else {
                        // Any other index solves current from power and the primary voltage label.
                        calculateCurrentFromPower(Float.parseFloat(str), powerMultiplier, primaryVoltageMultiplier);
                    }
                });
                AlertDialog alertDialog1 = builder1.create();
                alertDialog1.show();
            }).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel()).setOnCancelListener(dialog -> {
                // Restores the power unit fields captured before the dialog opened.
                unitPowerMode = oldUnitPowerMode;
                powerMultiplier = oldPowerMultiplier;
                unitVAsuffix = oldUnitVAsuffix;
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Efficiency has no unit, so this dialog sets up no spinner and keeps no unit snapshot;
        // the label always ends in " %".
        efficiency.setOnClickListener(view -> {
            View editText_dialog_view = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = editText_dialog_view.findViewById(R.id.et_input);
            et_input.setText(GetUnits.getEfficiency(efficiency.getText().toString()));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Efficiency in %").setView(editText_dialog_view).setPositiveButton("OK", (dialog, id) -> {
                String str = et_input.getText().toString();
                // Rejected text leaves the old label in place, and the dialog still closes because
                // an AlertDialog button dismisses it by default.
                if (!GetUnits.isNumber(str)) return;
                efficiency.setText(str + " %");
                calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });
    }

    private void calculateVoltageFromPower(float inputPower, float powerMultiplier, float primaryCurrentMultiplier) {
        float floatPrimaryLineVoltage;
        // Single-phase branch; the three-phase branch below differs only in the √3 term.
        if (transformerMode == AC_1PH) {
            floatPrimaryLineVoltage = (inputPower * powerMultiplier) / (Float.parseFloat(GetUnits.getCurrent(primaryCurrent.getText().toString())) * primaryCurrentMultiplier);
            // The result is rescaled for display, and primaryVoltageMultiplier and the dialog's
            // unit are set to match the unit written, so the following calculateParameters reads
            // the number in that unit.
            if (floatPrimaryLineVoltage < 1) {
                // For example, 0.5 V becomes 500 mV.
                floatPrimaryLineVoltage = floatPrimaryLineVoltage * 1000;
                unitPrimaryVoltageSuffix = " mV";
            } else if (floatPrimaryLineVoltage >= 1 && floatPrimaryLineVoltage < 1000) {
                floatPrimaryLineVoltage = floatPrimaryLineVoltage * 1;
                unitPrimaryVoltageSuffix = " V";
            } else if (floatPrimaryLineVoltage >= 1000 && floatPrimaryLineVoltage < 1000000) {
                // For example, 5000 V becomes 5 kV.
                floatPrimaryLineVoltage = floatPrimaryLineVoltage / 1000;
                unitPrimaryVoltageSuffix = " kV";
            }
            // Both values are derived from the suffix; anything other than " mV" or " V" is taken
            // as kV.
            primaryVoltageMultiplier = unitPrimaryVoltageSuffix.equals(" mV") ? 0.001f : unitPrimaryVoltageSuffix.equals(" V") ? 1 : 1000;
            unitVoltageMode = unitPrimaryVoltageSuffix.equals(" mV") ? 0 : unitPrimaryVoltageSuffix.equals(" V") ? 1 : 2;
            // The format resource receives the number and then the suffix; Locale.US keeps a
            // period as the decimal separator.
            primaryVoltage.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit), floatPrimaryLineVoltage, unitPrimaryVoltageSuffix));
            // Passes the just-updated primaryVoltageMultiplier field, while
            // primaryCurrentMultiplier here is the parameter, which holds the factor the caller
            // passed.
            calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
        } else {
            // The local primaryCurrent shadows the button field, so this.primaryCurrent is needed
            // to read the button.
            float primaryCurrent = Float.parseFloat(GetUnits.getCurrent(this.primaryCurrent.getText().toString())) * primaryCurrentMultiplier;
            float power = inputPower * powerMultiplier;
            // √3 × line current in amps; dividing power in VA by it gives line voltage in volts.
            double denominator = Math.sqrt(3) * primaryCurrent;
            floatPrimaryLineVoltage = (float) (power / denominator);
            // Same display bands as the single-phase branch.
            if (floatPrimaryLineVoltage < 1) {
                floatPrimaryLineVoltage = floatPrimaryLineVoltage * 1000;
                unitPrimaryVoltageSuffix = " mV";
            } else if (floatPrimaryLineVoltage >= 1 && floatPrimaryLineVoltage < 1000) {
                floatPrimaryLineVoltage = floatPrimaryLineVoltage * 1;
                unitPrimaryVoltageSuffix = " V";
            } else if (floatPrimaryLineVoltage >= 1000 && floatPrimaryLineVoltage < 1000000) {
                floatPrimaryLineVoltage = floatPrimaryLineVoltage / 1000;
                unitPrimaryVoltageSuffix = " kV";
            }
            // Anything other than " mV" or " V" is taken as kV, as in the single-phase branch.
            primaryVoltageMultiplier = unitPrimaryVoltageSuffix.equals(" mV") ? 0.001f : unitPrimaryVoltageSuffix.equals(" V") ? 1 : 1000;
            unitVoltageMode = unitPrimaryVoltageSuffix.equals(" mV") ? 0 : unitPrimaryVoltageSuffix.equals(" V") ? 1 : 2;
            // Written with the same format and locale as the single-phase result.
            primaryVoltage.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit), floatPrimaryLineVoltage, unitPrimaryVoltageSuffix));
            calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
        }
    }

    /**
     * Mirror of calculateVoltageFromPower, solving for line current with I = S / V in single phase
     * or I = S / (√3 × V) in three phase. The result is rescaled the same way, and
     * primaryCurrentMultiplier and the dialog's unit are set to match the unit written.
     */
    private void calculateCurrentFromPower(float inputPower, float powerMultiplier, float primaryVoltageMultiplier) {
        float floatPrimaryLineCurrent;
        if (transformerMode == AC_1PH) {
            // Single phase I = S / V, for example 50 kVA over 5 kV gives 50000 / 5000 = 10 A.
            floatPrimaryLineCurrent = (inputPower * powerMultiplier) / (Float.parseFloat(GetUnits.getVoltage(primaryVoltage.getText().toString())) * primaryVoltageMultiplier);
            if (floatPrimaryLineCurrent < 1) {
                floatPrimaryLineCurrent = floatPrimaryLineCurrent * 1000;
                unitPrimaryCurrentSuffix = " mA";
            } else if (floatPrimaryLineCurrent >= 1 && floatPrimaryLineCurrent < 1000) {
                floatPrimaryLineCurrent = floatPrimaryLineCurrent * 1;
                unitPrimaryCurrentSuffix = " A";
            } else if (floatPrimaryLineCurrent >= 1000 && floatPrimaryLineCurrent < 1000000) {
                // For example, 2500 A becomes 2.5 kA.
                floatPrimaryLineCurrent = floatPrimaryLineCurrent / 1000;
                unitPrimaryCurrentSuffix = " kA";
            }
            // Anything other than " mA" or " A" is taken as kA.
            primaryCurrentMultiplier = unitPrimaryCurrentSuffix.equals(" mA") ? 0.001f : unitPrimaryCurrentSuffix.equals(" A") ? 1 : 1000;
            unitCurrentMode = unitPrimaryCurrentSuffix.equals(" mA") ? 0 : unitPrimaryCurrentSuffix.equals(" A") ? 1 : 2;
            primaryCurrent.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit), floatPrimaryLineCurrent, unitPrimaryCurrentSuffix));
            // Here primaryVoltageMultiplier is the parameter and primaryCurrentMultiplier is the
            // field just updated.
            calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
        } else {
            // Primary line voltage in volts, read from the voltage button.
            float primaryLineVoltage = Float.parseFloat(GetUnits.getVoltage(primaryVoltage.getText().toString())) * primaryVoltageMultiplier;
            float power = inputPower * powerMultiplier;
            // For example, 100 kVA at 11 kV gives 100000 / (1.732 × 11000) ≈ 5.25 A.
            double denominator = Math.sqrt(3) * primaryLineVoltage;
            floatPrimaryLineCurrent = (float) (power / denominator);
            if (floatPrimaryLineCurrent < 1) {
                floatPrimaryLineCurrent = floatPrimaryLineCurrent * 1000;
                unitPrimaryCurrentSuffix = " mA";
            } else if (floatPrimaryLineCurrent >= 1 && floatPrimaryLineCurrent < 1000) {
                floatPrimaryLineCurrent = floatPrimaryLineCurrent * 1;
                unitPrimaryCurrentSuffix = " A";
            } else if (floatPrimaryLineCurrent >= 1000 && floatPrimaryLineCurrent < 1000000) {
                floatPrimaryLineCurrent = floatPrimaryLineCurrent / 1000;
                unitPrimaryCurrentSuffix = " kA";
            }
            primaryCurrentMultiplier = unitPrimaryCurrentSuffix.equals(" mA") ? 0.001f : unitPrimaryCurrentSuffix.equals(" A") ? 1 : 1000;
            unitCurrentMode = unitPrimaryCurrentSuffix.equals(" mA") ? 0 : unitPrimaryCurrentSuffix.equals(" A") ? 1 : 2;
            primaryCurrent.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit), floatPrimaryLineCurrent, unitPrimaryCurrentSuffix));
            calculateParameters(primaryVoltageMultiplier, primaryCurrentMultiplier, secondaryVoltageMultiplier, secondaryCurrentMultiplier, transformerMode);
        }
    }

    /**
     * Recomputes every derived output from the four input labels. The multiplier and
     * transformerMode parameters shadow the fields of the same names; callers pass the fields,
     * apart from the one multiplier each power solver passes as its own parameter. VA power comes
     * from the primary side and secondary line current from VA × efficiency over secondary
     * voltage. Phase values then follow from the connection type, and each result is rescaled to a
     * milli, base or kilo unit for display.
     */
    private void calculateParameters(float primaryVoltageMultiplier, float primaryCurrentMultiplier, float secondaryVoltageMultiplier, float secondaryCurrentMultiplier, int transformerMode) {
        // The dialogs keep text that does not reduce to a number out of these four buttons, and
        // the derived values are written with a decimal point, so each parses here.
        float primaryLineVoltage = Float.parseFloat(GetUnits.getVoltage(primaryVoltage.getText().toString()));
        // The secondary voltage, primary current and efficiency labels are parsed the same way as
        // the primary voltage.
        float secondaryLineVoltage = Float.parseFloat(GetUnits.getVoltage(secondaryVoltage.getText().toString()));
        float primaryLineCurrent = Float.parseFloat(GetUnits.getCurrent(primaryCurrent.getText().toString()));
        float efficiencyPercent = Float.parseFloat(GetUnits.getEfficiency(efficiency.getText().toString()));
        float VAPower, secondaryLineCurrent;
        // Single phase, for example 11 kV, 10 A, 0.4 kV secondary and 95 %: VA = 1000 × 1 × 11 ×
        // 10 = 110000 and secondary current = 0.95 × 110000 / (0.4 × 1000) = 261.25 A.
        if (transformerMode == AC_1PH) {
            VAPower = primaryVoltageMultiplier * primaryCurrentMultiplier * primaryLineVoltage * primaryLineCurrent;
            // Secondary voltage is converted to volts here, so the result is in amps.
            secondaryLineCurrent = (efficiencyPercent / 100) * VAPower / (secondaryLineVoltage * secondaryVoltageMultiplier);
        } else {
            // Three-phase apparent power is √3 × V_line × I_line. For example, √3 × 11000 V × 10 A
            // ≈ 190526 VA.
            VAPower = (float) (primaryLineVoltage * (primaryVoltageMultiplier * primaryCurrentMultiplier * Math.sqrt(3)) * primaryLineCurrent);
            // Secondary line current = efficiency × VA / (√3 × V_line).
            secondaryLineCurrent = (float) (efficiencyPercent / 100 * VAPower / (secondaryLineVoltage * Math.sqrt(3) * secondaryVoltageMultiplier));
        }

        // Phase values are in base units. A star (Y) side has phase voltage = line / √3 with equal
        // currents; a delta (Δ) side has equal voltages with phase current = line / √3. Single
        // phase uses the line values as they are.
        float primaryPhaseVoltage, secondaryPhaseVoltage, primaryPhaseCurrent, secondaryPhaseCurrent;

        if (transformerMode == AC_1PH) {
            // Single phase: phase equals line, only converted to base units.
            primaryPhaseVoltage = primaryLineVoltage * primaryVoltageMultiplier;
            secondaryPhaseVoltage = secondaryLineVoltage * secondaryVoltageMultiplier;
            primaryPhaseCurrent = primaryLineCurrent * primaryCurrentMultiplier;
            secondaryPhaseCurrent = secondaryLineCurrent * secondaryCurrentMultiplier;
        } else if (transformerMode == AC_3PH_YY) {
            // For example, 11 kV line on a star primary gives 11000 / 1.732 ≈ 6350.9 V per phase.
            primaryPhaseVoltage = (float) (primaryLineVoltage * primaryVoltageMultiplier / Math.sqrt(3));
            secondaryPhaseVoltage = (float) (secondaryLineVoltage * secondaryVoltageMultiplier / Math.sqrt(3));
            primaryPhaseCurrent = primaryLineCurrent * primaryCurrentMultiplier;
            secondaryPhaseCurrent = secondaryLineCurrent * secondaryCurrentMultiplier;
        } else if (transformerMode == AC_3PH_YΔ) {
            // Star primary, delta secondary: only the primary voltage and the secondary current
            // are divided by √3.
            primaryPhaseVoltage = (float) (primaryLineVoltage * primaryVoltageMultiplier / Math.sqrt(3));
            secondaryPhaseVoltage = secondaryLineVoltage * secondaryVoltageMultiplier;
            primaryPhaseCurrent = primaryLineCurrent * primaryCurrentMultiplier;
            secondaryPhaseCurrent = (float) (secondaryLineCurrent * secondaryCurrentMultiplier / Math.sqrt(3));
        } else if (transformerMode == AC_3PH_ΔY) {
            // Delta primary, star secondary, the mirror of Y-Δ: the primary current and the
            // secondary voltage are divided by √3.
            primaryPhaseVoltage = primaryLineVoltage * primaryVoltageMultiplier;
            secondaryPhaseVoltage = (float) (secondaryLineVoltage * secondaryVoltageMultiplier / Math.sqrt(3));
            primaryPhaseCurrent = (float) (primaryLineCurrent * primaryCurrentMultiplier / Math.sqrt(3));
            secondaryPhaseCurrent = secondaryLineCurrent * secondaryCurrentMultiplier;
        } else {
            // The remaining code is AC_3PH_ΔΔ: both currents are divided by √3 and both voltages
            // are unchanged.
            primaryPhaseVoltage = primaryLineVoltage * primaryVoltageMultiplier;
            secondaryPhaseVoltage = secondaryLineVoltage * secondaryVoltageMultiplier;
            primaryPhaseCurrent = (float) (primaryLineCurrent * primaryCurrentMultiplier / Math.sqrt(3));
            secondaryPhaseCurrent = (float) (secondaryLineCurrent * secondaryCurrentMultiplier / Math.sqrt(3));
        }

        // Display bands: below 1 becomes milli (0.25 V → 250 mV), 1 to under 1000 stays as is, and
        // 1000 to under a million becomes kilo (6350.9 V → 6.3509 kV).
        if (primaryPhaseVoltage < 1) {
            primaryPhaseVoltage = primaryPhaseVoltage * 1000;
            unitPrimaryPhaseVoltageSuffix = " mV";
        } else if (primaryPhaseVoltage >= 1 && primaryPhaseVoltage < 1000) {
            primaryPhaseVoltage = primaryPhaseVoltage * 1;
            unitPrimaryPhaseVoltageSuffix = " V";
        } else if (primaryPhaseVoltage >= 1000 && primaryPhaseVoltage < 1000000) {
            primaryPhaseVoltage = primaryPhaseVoltage / 1000;
            unitPrimaryPhaseVoltageSuffix = " kV";
        }

        // Same bands for the secondary phase voltage.
        if (secondaryPhaseVoltage < 1) {
            secondaryPhaseVoltage = secondaryPhaseVoltage * 1000;
            unitSecondaryPhaseVoltageSuffix = " mV";
        } else if (secondaryPhaseVoltage >= 1 && secondaryPhaseVoltage < 1000) {
            secondaryPhaseVoltage = secondaryPhaseVoltage * 1;
            unitSecondaryPhaseVoltageSuffix = " V";
        } else if (secondaryPhaseVoltage >= 1000 && secondaryPhaseVoltage < 1000000) {
            secondaryPhaseVoltage = secondaryPhaseVoltage / 1000;
            unitSecondaryPhaseVoltageSuffix = " kV";
        }

        // Current uses the same thresholds with mA, A and kA.
        if (primaryPhaseCurrent < 1) {
            primaryPhaseCurrent = primaryPhaseCurrent * 1000;
            unitPrimaryPhaseCurrentSuffix = " mA";
        } else if (primaryPhaseCurrent >= 1 && primaryPhaseCurrent < 1000) {
            primaryPhaseCurrent = primaryPhaseCurrent * 1;
            unitPrimaryPhaseCurrentSuffix = " A";
        } else if (primaryPhaseCurrent >= 1000 && primaryPhaseCurrent < 1000000) {
            primaryPhaseCurrent = primaryPhaseCurrent / 1000;
            unitPrimaryPhaseCurrentSuffix = " kA";
        }

        if (secondaryPhaseCurrent < 1) {
            secondaryPhaseCurrent = secondaryPhaseCurrent * 1000;
            unitSecondaryPhaseCurrentSuffix = " mA";
        } else if (secondaryPhaseCurrent >= 1 && secondaryPhaseCurrent < 1000) {
            secondaryPhaseCurrent = secondaryPhaseCurrent * 1;
            unitSecondaryPhaseCurrentSuffix = " A";
        } else if (secondaryPhaseCurrent >= 1000 && secondaryPhaseCurrent < 1000000) {
            secondaryPhaseCurrent = secondaryPhaseCurrent / 1000;
            unitSecondaryPhaseCurrentSuffix = " kA";
        }

        // The secondary line current is in amps because secondaryCurrentMultiplier is 1, so 261.25
        // A stays in A with suffix " A".
        if (secondaryLineCurrent < 1) {
            secondaryLineCurrent = secondaryLineCurrent * 1000;
            unitSecondaryCurrentSuffix = " mA";
        } else if (secondaryLineCurrent >= 1 && secondaryLineCurrent < 1000) {
            secondaryLineCurrent = secondaryLineCurrent * 1;
            unitSecondaryCurrentSuffix = " A";
        } else if (secondaryLineCurrent >= 1000 && secondaryLineCurrent < 1000000) {
            secondaryLineCurrent = secondaryLineCurrent / 1000;
            unitSecondaryCurrentSuffix = " kA";
        }

        // Power has a fourth band, so a million VA or more becomes MVA, for example 1500000 VA →
        // 1.5 MVA. The new unitVAsuffix replaces the one chosen in the power dialog.
        if (VAPower < 1) {
            VAPower = VAPower * 1000;
            unitVAsuffix = " mVA";
        } else if (VAPower >= 1 && VAPower < 1000) {
            VAPower = VAPower * 1;
            unitVAsuffix = " VA";
        } else if (VAPower >= 1000 && VAPower < 1000000) {
            VAPower = VAPower / 1000;
            unitVAsuffix = " kVA";
        } else if (VAPower >= 1000000) {
            VAPower = VAPower / 1000000;
            unitVAsuffix = " MVA";
        }

        // The computed power replaces whatever was typed in the power dialog; for example, 110000
        // VA is shown as 110 kVA.
        power.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit), VAPower, unitVAsuffix));
        // Output power is VA × efficiency in the same unit as the input power, for example 110 kVA
        // × 95 / 100 = 104.5 kVA. It keeps that suffix even when the product falls below 1, so it
        // may read 0.6 kVA.
        outputPower.setText("Output Power : " + String.format(getResources().getString(R.string.electrical_value_unit), VAPower * efficiencyPercent / 100, unitVAsuffix));
        // Secondary line current is written in the unit picked by its display band.
        secondaryCurrent.setText(String.format(getResources().getString(R.string.electrical_value_unit), secondaryLineCurrent, unitSecondaryCurrentSuffix));
        // Phase labels concatenate the float directly, so they show Float.toString digits rather
        // than the format resource.
        this.primaryPhaseVoltage.setText("Phase Voltage :" + primaryPhaseVoltage + unitPrimaryPhaseVoltageSuffix);
        this.secondaryPhaseVoltage.setText("Phase Voltage :" + secondaryPhaseVoltage + unitSecondaryPhaseVoltageSuffix);
        this.primaryPhaseCurrent.setText("Phase Current :" + primaryPhaseCurrent + unitPrimaryPhaseCurrentSuffix);
        this.secondaryPhaseCurrent.setText("Phase Current :" + secondaryPhaseCurrent + unitSecondaryPhaseCurrentSuffix);
    }
}

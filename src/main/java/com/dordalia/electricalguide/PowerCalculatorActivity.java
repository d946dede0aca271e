/*
 * An Android screen that computes real, apparent and reactive power from a line voltage, a line
 * current and a power factor, for DC, single-phase AC or three-phase AC. Each input is a button
 * that opens a dialog and then shows the entered number with its unit suffix; the calculations
 * read those numbers back from the button texts through the GetUnits helpers. Shared fields hold
 * the chosen current type and the unit multipliers and suffixes, which the dialogs change and the
 * calculations read. After every accepted edit, the calculation for the current type rewrites the
 * three power buttons, and power factor and phase angle are kept in step with each other. A
 * further button shows an interstitial ad.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Every input dialog ends by running the same three-way choice on currentMode, so changing one
 * input always refreshes all power outputs from the values currently shown.
 */
public class PowerCalculatorActivity extends AppCompatActivity {
    private Button voltage,
            current,
            pf,
            phAngle,
            realPwr,
            appPwr,
            reactPwr;

    private TextView tvPf,
            tvPhAng,
            tvAppPwr,
            tvReactPwr;
    /**
     * These values equal the spinner positions of currentTypes, so position 0 is DC, 1 is
     * single-phase and 2 is three-phase.
     */
    private final static int DC = 0, AC1 = 1, AC3 =2;
    /**
     * Starts at 0, which is DC, the same as the spinner's first entry.
     */
    private int currentMode;

    private final String[] currentTypes = {"DC","AC 1-phase","AC 3-phase"};

    private final String[] unitVoltage = {"mV","V","kV"};
    private final String[] unitCurrent = {"mA","A","kA"};
    /**
     * Indexes into unitVoltage and unitCurrent; the default 1 selects volts and amperes. The
     * dialogs use these to preselect the unit spinner.
     */
    int unitVoltageMode = 1, unitCurrentMode = 1;
    /**
     * Factors that turn the typed number into base units, for example 0.001 for mV and 1000 for
     * kA. Only the calculations apply them; the button texts keep the number as typed.
     */
    float voltageMultiplier = 1, currentMultiplier = 1;

    String unitVoltageSuffix = " V";
    String unitCurrentSuffix = " A";

    /**
     * Rewritten by each power calculation to match the scale chosen for its value.
     */
    private String unitWsuffix = " W";
    private String unitVAsuffix = " VA";
    private String unitVARsuffix = " VAR";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_calculator);

        voltage = findViewById(R.id.line_voltage);
        current = findViewById(R.id.line_current);
        pf = findViewById(R.id.power_factor);
        phAngle = findViewById(R.id.phase_angle);
        realPwr = findViewById(R.id.real_power);
        appPwr = findViewById(R.id.apparent_power);
        reactPwr = findViewById(R.id.reactive_power);

        tvPf = findViewById(R.id.tv_pf);
        tvPhAng = findViewById(R.id.tv_phase);
        tvAppPwr = findViewById(R.id.tv_apparent_power);
        tvReactPwr = findViewById(R.id.tv_reactive_power);

        Button showAd;
        // The ad is requested once when the screen is created, so a later click may find it
        // already loaded.
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.Interstitial_Full_Screen_Ad));
        AdRequest adRequest= new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        showAd = findViewById(R.id.b_pow_calc_show_ad);
        // An ad that has already loaded is shown at once; otherwise the listener shows it when
        // loading finishes.
        showAd.setOnClickListener(v -> {
            if (ad.isLoaded()) {
                ad.show();
                return;
            }
            // Each click while loading replaces the listener, so at most one show is pending at a
            // time.
            ad.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    if (ad.isLoaded())
                        ad.show();
                }
            });
        });

        //region spinner_current_type
        Spinner spinnerCurrentType;
        spinnerCurrentType = findViewById(R.id.spinner_current_type_select);

        ArrayAdapter<String> currentTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, currentTypes);
        spinnerCurrentType.setAdapter(currentTypeAdapter);
        // Android also reports the initial selection once the spinner is laid out, so DC mode and
        // a first calculation are set up without a user choice.
        spinnerCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        setDCVisibility();
                        currentMode = DC;
                        // DC uses a fixed power factor of 1, so the real power equals the apparent
                        // power.
                        calculatePower1ph(1.0f, voltageMultiplier, currentMultiplier);
                        break;
                    case 1:
                        setACVisibility();
                        currentMode = AC1;
                        // AC reads the power factor back from the pf button text, which must
                        // therefore always hold a plain number.
                        calculatePower1ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                        break;
                    case 2:
                        setACVisibility();
                        currentMode = AC3;
                        calculatePower3Ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        //endregion

        //region calculate voltage_value
        voltage.setOnClickListener(v -> {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View promptsView = layoutInflater.inflate(R.layout.edittext_input_layout,null);

            ArrayAdapter<String> voltageUnitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, unitVoltage);
            Spinner spinner = promptsView.findViewById(R.id.sp_unit);
            spinner.setAdapter(voltageUnitAdapter);
            // Opens the spinner on the unit currently in use, so selecting nothing leaves the
            // stored unit unchanged.
            spinner.setSelection(unitVoltageMode);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long lId) {
                    // A choice is applied to the shared fields at once, before OK is pressed,
                    // which is why the values are saved below and put back on cancel.
                    switch (position){
                        case 0:
                            unitVoltageMode = 0;
                            unitVoltageSuffix = " mV";
                            voltageMultiplier = 0.001f;
                            break;
                        case 1:
                            unitVoltageMode = 1;
                            unitVoltageSuffix = " V";
                            voltageMultiplier = 1f;
                            break;
                        case 2:
                            unitVoltageMode = 2;
                            unitVoltageSuffix = " kV";
                            voltageMultiplier = 1000f;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });

            // Cancel, or an entry that is not a number, puts back the unit of the shown value.
            final int oldVoltageMode = unitVoltageMode;
            final float oldVoltageMultiplier = voltageMultiplier;
            final String oldVoltageSuffix = unitVoltageSuffix;

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.setMessage("Enter Line Voltage");
            final EditText userInput = promptsView.findViewById(R.id.et_input);
            // The input starts with the number now shown on the button, taken from its text by
            // GetUnits.getVoltage.
            userInput.setText(GetUnits.getVoltage(voltage.getText().toString()));
            alertDialogBuilder
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                        String in = userInput.getText().toString();
                            if (!GetUnits.isNumber(in)) {
                                dialog.cancel();
                                return;
                            }
                            // Only the suffix is stored with the number; for example "11" with kV
                            // shows "11 kV", and the calculation multiplies the 11 by 1000.
                            voltage.setText(in+unitVoltageSuffix);
                                if (currentMode == DC) {
                                    calculatePower1ph(1.0f, voltageMultiplier, currentMultiplier);
                                }
                                else if (currentMode == AC1)
                                    calculatePower1ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                                else
                                    calculatePower3Ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                            })
                    .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel())
                    .setOnCancelListener(dialog -> {
                        // Restores the unit that matches the number still on the button, so a unit
                        // picked in a cancelled dialog never scales the old value.
                        unitVoltageMode = oldVoltageMode;
                        voltageMultiplier = oldVoltageMultiplier;
                        unitVoltageSuffix = oldVoltageSuffix;
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        });
        //endregion

        //region current_value
        current.setOnClickListener(v -> {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View promptsView = layoutInflater.inflate(R.layout.edittext_input_layout,null);

            ArrayAdapter<String> currentUnitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, unitCurrent);
            Spinner spinner = promptsView.findViewById(R.id.sp_unit);
            spinner.setAdapter(currentUnitAdapter);
            spinner.setSelection(unitCurrentMode);
            // Same handling as the voltage unit spinner: each choice writes mode, suffix and
            // multiplier at once.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long lId) {
                    switch (position){
                        case 0:
                            unitCurrentMode = 0;
                            unitCurrentSuffix = " mA";
                            currentMultiplier = 0.001f;
                            break;
                        case 1:
                            unitCurrentMode = 1;
                            unitCurrentSuffix = " A";
                            currentMultiplier = 1f;
                            break;
                        case 2:
                            unitCurrentMode = 2;
                            unitCurrentSuffix = " kA";
                            currentMultiplier = 1000f;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });

            // Saved when the dialog opens, before the unit spinner reports any choice, and
            // restored by the cancel listener below.
            final int oldCurrentMode = unitCurrentMode;
            final float oldCurrentMultiplier = currentMultiplier;
            final String oldCurrentSuffix = unitCurrentSuffix;

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.setMessage("Enter Line Current");
            final EditText userInput = promptsView.findViewById(R.id.et_input);
            // Prefilled with the number from the current button text, as read back by
            // GetUnits.getCurrent.
            userInput.setText(GetUnits.getCurrent(current.getText().toString()));
            alertDialogBuilder
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                        String in = userInput.getText().toString();
                            if (!GetUnits.isNumber(in)) {
                                dialog.cancel();
                                return;
                            }
                            // The multiplier is applied later, inside the calculation; for example
                            // "250" with mA gives 0.25 A.
                            current.setText(in+unitCurrentSuffix);
                                if (currentMode == DC)
                                    calculatePower1ph(1.0f, voltageMultiplier, currentMultiplier);
                                else if (currentMode == AC1)
                                    calculatePower1ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                                else
                                    calculatePower3Ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                            })
                    .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel())
                    .setOnCancelListener(dialog -> {
                        unitCurrentMode = oldCurrentMode;
                        currentMultiplier = oldCurrentMultiplier;
                        unitCurrentSuffix = oldCurrentSuffix;
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        });
        //endregion

        //region pf_value
        pf.setOnClickListener(v -> {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View promptsView = layoutInflater.inflate(R.layout.edittext_input_layout,null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.setMessage("Enter Power Factor");
            final EditText userInput = promptsView.findViewById(R.id.et_input);
            userInput.setText(pf.getText().toString());
            alertDialogBuilder
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                        String in = userInput.getText().toString();
                            // A non-number entry just returns, which leaves the old value shown;
                            // there is no unit state here to restore.
                            if (!GetUnits.isNumber(in)) return;
                            pf.setText(in);
                                // The phase angle is derived from the new factor before the powers
                                // are recalculated, and the powers then read the factor just
                                // written to the button.
                                calculatePhaseAngle(Float.parseFloat(in));
                                if (currentMode == DC)
                                    calculatePower1ph(1.0f, voltageMultiplier, currentMultiplier);
                                else if (currentMode == AC1)
                                    calculatePower1ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                                else
                                    calculatePower3Ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                            })
                    .setNegativeButton("Cancel",null);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        });
        //endregion

        //region phase_value
        phAngle.setOnClickListener(v -> {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View promptsView = layoutInflater.inflate(R.layout.edittext_input_layout,null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.setMessage("Enter Phase Angle in degrees");
            final EditText userInput = promptsView.findViewById(R.id.et_input);
            userInput.setText(GetUnits.getPhAngle(phAngle.getText().toString()));
            alertDialogBuilder
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                        String in = userInput.getText().toString();
                            if (!GetUnits.isNumber(in)) return;
                            // The angle is shown with a degree suffix, which GetUnits.getPhAngle
                            // removes again when the dialog is next opened.
                            phAngle.setText(in+" °");
                                // Must run before the calculation, because the AC branches read
                                // the power factor from the pf button text that this call
                                // rewrites.
                                calculatePowerFactor(Float.parseFloat(in));
                                if (currentMode == DC)
                                    calculatePower1ph(1.0f, voltageMultiplier, currentMultiplier);
                                else if (currentMode == AC1)
                                    calculatePower1ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                                else
                                    calculatePower3Ph(Float.parseFloat(pf.getText().toString()), voltageMultiplier, currentMultiplier);
                            })
                    .setNegativeButton("Cancel",null);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        });
        //endregion

    }

    /**
     * In DC only voltage, current and real power stay visible; power factor, phase angle, apparent
     * and reactive power are hidden together with their labels.
     */
    private void setDCVisibility() {
        pf.setVisibility(View.GONE);
        phAngle.setVisibility(View.GONE);
        appPwr.setVisibility(View.GONE);
        reactPwr.setVisibility(View.GONE);
        tvPf.setVisibility(View.GONE);
        tvPhAng.setVisibility(View.GONE);
        tvAppPwr.setVisibility(View.GONE);
        tvReactPwr.setVisibility(View.GONE);
    }

    /**
     * Reverses setDCVisibility for both AC modes.
     */
    private void setACVisibility() {
        pf.setVisibility(View.VISIBLE);
        phAngle.setVisibility(View.VISIBLE);
        appPwr.setVisibility(View.VISIBLE);
        reactPwr.setVisibility(View.VISIBLE);
        tvPf.setVisibility(View.VISIBLE);
        tvPhAng.setVisibility(View.VISIBLE);
        tvAppPwr.setVisibility(View.VISIBLE);
        tvReactPwr.setVisibility(View.VISIBLE);
    }

    /**
     * Angle in degrees is acos of the power factor; for example 0.5 gives about 1.047 rad, that is
     * 60°. A factor outside -1 to 1 makes acos return NaN.
     */
    @SuppressLint("DefaultLocale")
    private void calculatePhaseAngle(float powerFactor){
        phAngle.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit),
                Math.toDegrees(Math.acos(powerFactor)), " °"));
    }

    @SuppressLint("DefaultLocale")
    private void calculatePowerFactor(float phaseAngle){
        // The power factor text is formatted through the shared template with an empty unit. The
        // result must still parse as a float for later calculations, so it is written with a
        // decimal point whatever the device locale.
        pf.setText(String.format(Locale.US, getResources().getString(R.string.electrical_value_unit),
                Math.cos(Math.toRadians(phaseAngle)), ""));
    }

    @SuppressLint("DefaultLocale")
    private void calculatePower1ph(float pFactor, float vMultiplier, float cMultiplier){

        // The numbers are read from the button texts on every call, so the shown values, not any
        // cached field, are the source of truth.
        float voltageVal = Float.parseFloat(GetUnits.getVoltage(voltage.getText().toString()));
        float currentVal = Float.parseFloat(GetUnits.getCurrent(current.getText().toString()));

        // Both multipliers scale the product; for example 11 kV and 100 A give 1000·1·11·100 =
        // 1,100,000 VA.
        float rPwrVal = (vMultiplier*cMultiplier)*voltageVal*currentVal*pFactor;
        float aPwrVal = (vMultiplier*cMultiplier)*voltageVal*currentVal;

        @SuppressLint("DefaultLocale")
        float reactivePowerVal = (float) (aPwrVal * Math.sin(Math.acos(pFactor)));

        // Each value is put into the milli, base, kilo or mega range and given the matching
        // suffix. Example: 1840 W becomes 1.84 kW and 0.25 W becomes 250 mW. Anything below 1,
        // zero included, falls into the milli branch. A NaN fails every test, so it keeps the
        // value and the suffix from the previous call.
        if (rPwrVal < 1.0) {
            rPwrVal *= 1000;
            unitWsuffix = " mW";
        } else if (rPwrVal >= 1.0 && rPwrVal < 1000) {
            rPwrVal *= 1;
            unitWsuffix = " W";
        } else if (rPwrVal >= 1000 && rPwrVal < 1000000) {
            rPwrVal /= 1000;
            unitWsuffix = " kW";
        } else if (rPwrVal >= 1000000) {
            rPwrVal /= 1000000;
            unitWsuffix = " MW";
        }

        // Same scaling as real power; 2300 VA becomes 2.3 kVA.
        if (aPwrVal < 1.0) {
            aPwrVal *= 1000;
            unitVAsuffix = " mVA";
        } else if (aPwrVal >= 1.0 && aPwrVal < 1000) {
            aPwrVal *= 1;
            unitVAsuffix = " VA";
        } else if (aPwrVal >= 1000 && aPwrVal < 1000000) {
            aPwrVal /= 1000;
            unitVAsuffix = " kVA";
        } else if (aPwrVal >= 1000000) {
            aPwrVal /= 1000000;
            unitVAsuffix = " MVA";
        }

        // Same scaling again; in DC the value is 0, so it becomes 0 mVAR on a button that is
        // hidden.
        if (reactivePowerVal < 1.0) {
            reactivePowerVal *= 1000;
            unitVARsuffix = " mVAR";
        } else if (reactivePowerVal >= 1.0 && reactivePowerVal < 1000) {
            reactivePowerVal *= 1;
            unitVARsuffix = " VAR";
        } else if (reactivePowerVal >= 1000 && reactivePowerVal < 1000000) {
            reactivePowerVal /= 1000;
            unitVARsuffix = " kVAR";
        } else if (reactivePowerVal >= 1000000) {
            reactivePowerVal /= 1000000;
            unitVARsuffix = " MVAR";
        }

        // These calls format with the device's default locale; the power texts are only displayed
        // and are never parsed again in this class.
        realPwr.setText(String.format(getResources().getString(R.string.electrical_value_unit),
                rPwrVal, unitWsuffix));

        appPwr.setText(String.format(getResources().getString(R.string.electrical_value_unit),
                aPwrVal, unitVAsuffix));

        reactPwr.setText(String.format(getResources().getString(R.string.electrical_value_unit),
                reactivePowerVal, unitVARsuffix));

    }

    /**
     * Computes three-phase power with the √3 factor on line voltage and current. Example: 400 V,
     * 10 A, pf 0.8 gives √3·4000 ≈ 6928 VA, 5543 W and 4157 VAR, shown after scaling as about 6.93
     * kVA, 5.54 kW and 4.16 kVAR.
     */
    @SuppressLint("DefaultLocale")
    private void calculatePower3Ph(float pFactor, float vMultiplier, float cMultiplier){

        float voltageVal = Float.parseFloat(GetUnits.getVoltage(voltage.getText().toString()));
        float currentVal = Float.parseFloat(GetUnits.getCurrent(current.getText().toString()));

        // The arithmetic runs in double because of Math.sqrt and is cast back to float before
        // scaling.
        float rPwrVal = (float) ((vMultiplier*cMultiplier)*Math.sqrt(3)*voltageVal*currentVal*pFactor);
        float aPwrVal = (float) ((vMultiplier*cMultiplier)*Math.sqrt(3)*voltageVal*currentVal);

        // Reactive power is built directly from √3·V·I·sin(acos(pf)) rather than from aPwrVal, so
        // it uses the unscaled product.
        @SuppressLint("DefaultLocale")
        float reactivePowerVal = (float) ((vMultiplier*cMultiplier)*Math.sqrt(3)*voltageVal*currentVal
                *Math.sin(Math.acos(pFactor)));

        // The thresholds and suffixes are the same as in calculatePower1ph, applied separately to
        // each of the three results.
        if (rPwrVal < 1.0) {
            rPwrVal *= 1000;
            unitWsuffix = " mW";
        } else if (rPwrVal >= 1.0 && rPwrVal < 1000) {
            rPwrVal *= 1;
            unitWsuffix = " W";
        } else if (rPwrVal >= 1000 && rPwrVal < 1000000) {
            rPwrVal /= 1000;
            unitWsuffix = " kW";
        } else if (rPwrVal >= 1000000) {
            rPwrVal /= 1000000;
            unitWsuffix = " MW";
        }

        if (aPwrVal < 1.0) {
            aPwrVal *= 1000;
            unitVAsuffix = " mVA";
        } else if (aPwrVal >= 1.0 && aPwrVal < 1000) {
            aPwrVal *= 1;
            unitVAsuffix = " VA";
        } else if (aPwrVal >= 1000 && aPwrVal < 1000000) {
            aPwrVal /= 1000;
            unitVAsuffix = " kVA";
        } else if (aPwrVal >= 1000000) {
            aPwrVal /= 1000000;
            unitVAsuffix = " MVA";
        }

        if (reactivePowerVal < 1.0) {
            reactivePowerVal *= 1000;
            unitVARsuffix = " mVAR";
        } else if (reactivePowerVal >= 1.0 && reactivePowerVal < 1000) {
            reactivePowerVal *= 1;
            unitVARsuffix = " VAR";
        } else if (reactivePowerVal >= 1000 && reactivePowerVal < 1000000) {
            reactivePowerVal /= 1000;
            unitVARsuffix = " kVAR";
        } else if (reactivePowerVal >= 1000000) {
            reactivePowerVal /= 1000000;
            unitVARsuffix = " MVAR";
        }

        // Fills the shared template with each scaled value and its suffix, as in the single-phase
        // method.
        realPwr.setText(String.format(getResources().getString(R.string.electrical_value_unit),
                rPwrVal, unitWsuffix));

        appPwr.setText(String.format(getResources().getString(R.string.electrical_value_unit),
                aPwrVal, unitVAsuffix));

        reactPwr.setText(String.format(getResources().getString(R.string.electrical_value_unit),
                reactivePowerVal, unitVARsuffix));

    }
}

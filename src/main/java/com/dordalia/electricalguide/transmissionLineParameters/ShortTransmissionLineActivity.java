/*
 * Computes the receiving end voltage and the percentage voltage regulation of a short transmission
 * line from five inputs: sending end voltage, line current, lumped resistance, lumped inductance
 * in ohms and receiving end power factor. Each input is held only as the text of its own button.
 * Tapping a button opens a dialog that edits the number, and for voltage and current also picks a
 * unit whose mode, multiplier and suffix are kept in activity fields. Each accepted entry writes
 * the new text back to its button and calls calculateParameters, which re-reads every button text,
 * converts to volts and amperes with those multipliers, and fills in the receiving voltage button
 * and the output text.
 */
package com.dordalia.electricalguide.transmissionLineParameters;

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

public class ShortTransmissionLineActivity extends AppCompatActivity {

    /**
     * The button labels are the only store of the input values, so calculateParameters must be
     * able to parse each label after GetUnits strips it.
     */
    private Button	bResistance, bInductance,
                    bSendingVoltage, bReceivingVoltage,
                    bCurrent, bReceivingPF;
    private TextView tvParameters, tvOutput;

    /**
     * Array order matches the spinner positions handled in the unit switches: index 0, 1 and 2 map
     * to multipliers 0.001, 1 and 1000.
     */
    private final String[] unitVoltage = new String[]{"mV","V","kV"};
    private final String[] unitCurrent = new String[]{"mA","A","kA"};

    /**
     * Index into unitVoltage and unitCurrent. The defaults 2 (kV) and 1 (A) agree with the
     * starting multipliers and suffixes below, and these must stay consistent.
     */
    int unitVoltageMode = 2;
    int unitCurrentMode = 1;

    /**
     * Scales the number shown on the sending voltage button to volts. The button text carries no
     * multiplier of its own, so this field is the only record of its unit.
     */
    float sendingVoltageMultiplier = 1000;
    private float receivingVoltageMultiplier = 1000;
    float currentMultiplier = 1;

    String unitSendingVoltageSuffix = " kV";
    /**
     * Overwritten by calculateParameters with the range it picks for the displayed receiving
     * voltage.
     */
    private String unitReceivingVoltageSuffix = " kV";
    String unitCurrentSuffix = " A";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_transmission_line);

        bSendingVoltage	= findViewById(R.id.bShortTransmissionLineSendingVoltage);
        bReceivingVoltage = findViewById(R.id.bShortTransmissionLineReceivingVoltage);
        bCurrent = findViewById(R.id.bShortTransmissionLineCurrent);
        bResistance	= findViewById(R.id.bShortTransmissionLineResistance);
        bInductance	= findViewById(R.id.bShortTransmissionLineInductance);
        bReceivingPF = findViewById(R.id.bShortTransmissionLineReceivingPF);

        tvParameters = findViewById(R.id.tvShortTransmissionLineParameters);
        tvOutput = findViewById(R.id.tvShortTransmissionLineOutput);

        // Legend for the symbols used in the voltage formula.
        tvParameters.setText("Vs : Sending end Voltage\nVr : Receiving end Voltage\nI : Current through line\nR : Transmission line lumped Resistance\nX : Transmission line lumped Inductance");
        // Fills in the outputs once at start-up, so the layout's initial button texts must already
        // parse as numbers after unit stripping.
        calculateParameters(sendingVoltageMultiplier, currentMultiplier);

        bSendingVoltage.setOnClickListener(view -> {
                    // Inflated without a parent because the AlertDialog attaches it through
                    // setView.
                    View dialogView = LayoutInflater.from(ShortTransmissionLineActivity.this).inflate(R.layout.edittext_input_layout, null);
                    ArrayAdapter unitAdapter = new ArrayAdapter(ShortTransmissionLineActivity.this, android.R.layout.simple_spinner_dropdown_item, unitVoltage);

                    Spinner voltageUnitSpinner = dialogView.findViewById(R.id.sp_unit);
                    voltageUnitSpinner.setAdapter(unitAdapter);
                    // Starts the spinner on the unit the button currently shows, so an unchanged
                    // spinner keeps the current multiplier.
                    voltageUnitSpinner.setSelection(unitVoltageMode);
                    voltageUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            // The choice takes effect on the fields at once, while the dialog is
                            // still open, which is why cancelling has to undo it.
                            switch(position){
                                case 0:
                                    unitVoltageMode = 0;
                                    unitSendingVoltageSuffix = " mV";
                                    sendingVoltageMultiplier = 0.001f;
                                    break;
                                case 1:
                                    unitVoltageMode = 1;
                                    unitSendingVoltageSuffix = " V";
                                    sendingVoltageMultiplier = 1;
                                    break;
                                case 2:
                                    unitVoltageMode = 2;
                                    unitSendingVoltageSuffix = " kV";
                                    sendingVoltageMultiplier = 1000;
                                    break;
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    final EditText et_sendingVoltage = dialogView.findViewById(R.id.et_input);
                    // Pre-fills the box with just the number from the button label, without its
                    // unit suffix.
                    et_sendingVoltage.setText(GetUnits.getVoltage(bSendingVoltage.getText().toString()));
                    // Cancel, or an entry that is not a number, puts back the unit of the shown
                    // value.
                    final int oldVoltageMode = unitVoltageMode;
                    final float oldSendingVoltageMultiplier = sendingVoltageMultiplier;
                    final String oldSendingVoltageSuffix = unitSendingVoltageSuffix;

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShortTransmissionLineActivity.this);
                    alertDialogBuilder.setMessage("Enter Sending end Line Voltage").setView(dialogView)
                            .setPositiveButton("OK", (dialog , which)	-> {
                                String temp = "";
                                temp = et_sendingVoltage.getText().toString();
                                // Cancelling instead of just returning runs the cancel listener,
                                // which rolls the unit choice back.
                                if (!GetUnits.isNumber(temp)) {
                                    dialog.cancel();
                                    return;
                                }
                                // The suffix stored here is what tells a later calculation which
                                // multiplier the text was entered in.
                                bSendingVoltage.setText(temp + unitSendingVoltageSuffix);
                                calculateParameters(sendingVoltageMultiplier, currentMultiplier);
                            }
                            ).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                            .setOnCancelListener(dialog -> {
                                unitVoltageMode = oldVoltageMode;
                                sendingVoltageMultiplier = oldSendingVoltageMultiplier;
                                unitSendingVoltageSuffix = oldSendingVoltageSuffix;
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
        );

        bCurrent.setOnClickListener(view -> {
            View dialogView = LayoutInflater.from(ShortTransmissionLineActivity.this).inflate(R.layout.edittext_input_layout, null);
            ArrayAdapter unitAdapter = new ArrayAdapter(ShortTransmissionLineActivity.this, android.R.layout.simple_spinner_dropdown_item, unitCurrent);

            Spinner currentUnitSpinner = dialogView.findViewById(R.id.sp_unit);
            currentUnitSpinner.setAdapter(unitAdapter);
            currentUnitSpinner.setSelection(unitCurrentMode);
            currentUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    switch(position){
                        case 0:
                            unitCurrentMode = 0;
                            unitCurrentSuffix = " mA";
                            currentMultiplier = 0.001f;
                            break;
                        case 1:
                            unitCurrentMode = 1;
                            unitCurrentSuffix = " A";
                            currentMultiplier = 1;
                            break;
                        case 2:
                            unitCurrentMode = 2;
                            unitCurrentSuffix = " kA";
                            currentMultiplier = 1000;
                            break;
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            final EditText et_Current = dialogView.findViewById(R.id.et_input);
            et_Current.setText(GetUnits.getCurrent(bCurrent.getText().toString()));
            // Snapshot of the current unit state taken before the dialog opens. The spinner
            // listener changes the fields live, so the cancel listener restores this snapshot to
            // keep bCurrent's text and currentMultiplier in agreement.
            final int oldCurrentMode = unitCurrentMode;
            final float oldCurrentMultiplier = currentMultiplier;
            final String oldCurrentSuffix = unitCurrentSuffix;

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShortTransmissionLineActivity.this);
            alertDialogBuilder.setMessage("Enter Line Current").setView(dialogView)
                    .setPositiveButton("OK", (dialog , which) -> {
                                String temp = "";
                                temp = et_Current.getText().toString();
                                // A non-numeric entry goes through cancel so the snapshot is put
                                // back.
                                if (!GetUnits.isNumber(temp)) {
                                    dialog.cancel();
                                    return;
                                }
                                bCurrent.setText(temp + unitCurrentSuffix);
                                calculateParameters(sendingVoltageMultiplier, currentMultiplier);
                            }
                    ).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                    .setOnCancelListener(dialog -> {
                        unitCurrentMode = oldCurrentMode;
                        currentMultiplier = oldCurrentMultiplier;
                        unitCurrentSuffix = oldCurrentSuffix;
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
                }
        );

        bResistance.setOnClickListener(view -> {
                    View dialogView = LayoutInflater.from(ShortTransmissionLineActivity.this).inflate(R.layout.edittext_input_layout, null);

                    final EditText et_resistance = dialogView.findViewById(R.id.et_input);

                    et_resistance.setText(GetUnits.getResistance(bResistance.getText().toString()));

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShortTransmissionLineActivity.this);
                    alertDialogBuilder.setMessage("Enter Line lumped Resistance in Ohms").setView(dialogView)
                            .setPositiveButton("OK", (dialog , which)	-> {
                                String temp = "";
                                temp = et_resistance.getText().toString();
                                // Without a unit spinner there is nothing to roll back, so a
                                // non-number simply leaves the old label and skips recalculation.
                                if (!GetUnits.isNumber(temp)) return;
                                bResistance.setText(temp + " Ω");
                                calculateParameters(sendingVoltageMultiplier, currentMultiplier);
                            }
                            ).setNegativeButton("Cancel", null);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
        );

        bInductance.setOnClickListener(view -> {
            View dialogView = LayoutInflater.from(ShortTransmissionLineActivity.this).inflate(R.layout.edittext_input_layout, null);

            final EditText et_inductance = dialogView.findViewById(R.id.et_input);

            // The inductance value is entered in ohms like resistance, so the same ohm-stripping
            // helper is used.
            et_inductance.setText(GetUnits.getResistance(bInductance.getText().toString()));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShortTransmissionLineActivity.this);
            alertDialogBuilder.setMessage("Enter Line lumped Inductance in Ohms").setView(dialogView)
                    .setPositiveButton("OK", (dialog , which)	-> {
                                String temp = "";
                                temp = et_inductance.getText().toString();
                                if (!GetUnits.isNumber(temp)) return;
                                bInductance.setText(temp + " Ω");
                                calculateParameters(sendingVoltageMultiplier, currentMultiplier);
                            }
                    ).setNegativeButton("Cancel", null);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
                }
        );

        bReceivingPF.setOnClickListener(view -> {
            View dialogView = LayoutInflater.from(ShortTransmissionLineActivity.this).inflate(R.layout.edittext_input_layout, null);

            final EditText et_receivingPF = dialogView.findViewById(R.id.et_input);

            // The power factor label has no unit, so it is copied into the box unchanged.
            et_receivingPF.setText(bReceivingPF.getText().toString());

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShortTransmissionLineActivity.this);
            alertDialogBuilder.setMessage("Enter receiving end power factor").setView(dialogView)
                    .setPositiveButton("OK", (dialog , which)	-> {
                                String temp = "";
                                temp = et_receivingPF.getText().toString();
                                if (!GetUnits.isNumber(temp)) return;
                                bReceivingPF.setText(temp);
                                calculateParameters(sendingVoltageMultiplier, currentMultiplier);
                            }
                    ).setNegativeButton("Cancel", null);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
                }
        );
    }

    /**
     * Reads every input from the button labels rather than from fields, so it can be called after
     * any single edit. Voltage and current are taken in the units shown and scaled by the given
     * multipliers, while resistance, inductance and power factor are used as entered. Example: 11
     * kV, 100 A, R = 2 Ω, X = 3 Ω, pf = 0.8 gives Vr = 10660 V, shown as "10.660 kV", and
     * regulation = 3.189 percent.
     */
    private void calculateParameters(float sendingMultiplier, float currentMultiplier){
        float sendingVoltage, receivingVoltage, current, resistance, inductance, powerFactor, voltageRegulation;

        sendingVoltage = Float.parseFloat(GetUnits.getVoltage(bSendingVoltage.getText().toString()));
        current = Float.parseFloat(GetUnits.getCurrent(bCurrent.getText().toString()));
        resistance = Float.parseFloat(GetUnits.getResistance(bResistance.getText().toString()));
        inductance = Float.parseFloat(GetUnits.getResistance(bInductance.getText().toString()));
        // Parsed with no unit stripping, since power factor is dimensionless. A value outside -1
        // to 1 makes Math.acos return NaN, so the receiving voltage becomes NaN.
        powerFactor = Float.parseFloat(bReceivingPF.getText().toString());
        // Converts the displayed current to amperes. For example, 100 entered in mA becomes 0.1 A.
        current *= currentMultiplier;

        // Vr = Vs - I*R*cos(phi) - I*X*sin(phi), in volts
        receivingVoltage = (float)((sendingVoltage*sendingMultiplier) - (resistance*current*powerFactor) - (current*inductance*Math.sin(Math.acos(powerFactor))));
        // Keeps the result in volts before it is rescaled for display, because the regulation
        // formula needs volts.
        float receivingVoltageVolts = receivingVoltage;
        // Any result below 1 V, including a negative one, is shown in mV. A NaN result matches
        // none of the branches and keeps the previous suffix.
        if(receivingVoltage < 1){
            receivingVoltage *= 1000;
            unitReceivingVoltageSuffix = " mV";
        }
        else if(receivingVoltage >= 1 && receivingVoltage < 1000){
            receivingVoltage *= 1;
            unitReceivingVoltageSuffix = " V";
        }
        else if(receivingVoltage >= 1000 && receivingVoltage < 1000000){
            receivingVoltage /= 1000;
            unitReceivingVoltageSuffix = " kV";
        }
        else if(receivingVoltage >= 1000000){
            receivingVoltage /= 1000000;
            unitReceivingVoltageSuffix = " MV";
        }
        // Percentage drop relative to the receiving voltage: (11000 − 10660) × 100 / 10660 ≈
        // 3.189. A receiving voltage of exactly 0 gives an infinite or NaN result in float
        // arithmetic.
        voltageRegulation = ((sendingVoltage*sendingMultiplier-receivingVoltageVolts)*100)/receivingVoltageVolts;

        // The suffix is added to the format string, so it must not contain a % sign. Three
        // decimals are shown in the device locale.
        bReceivingVoltage.setText(String.format(Locale.getDefault(), "%.3f"+unitReceivingVoltageSuffix, receivingVoltage));
        tvOutput.setText(String.format(Locale.getDefault(), "Voltage regulation = %.3f percent", voltageRegulation));
    }
}

/*
 * Lets the user edit the ratings of a three-phase induction motor and shows the derived input
 * power, input current, slip, rotor current frequency and torque. The button texts are the only
 * state, and most carry a unit suffix. A tap opens a dialog prefilled with the button's number,
 * with any unit stripped by GetUnits. On OK, the number is written back with its unit and
 * calculateParameters is called, which parses every button again and rewrites tvOutputs. The rotor
 * speed dialog also re-derives the pole count, and the kW and HP dialogs update each other's
 * button before the recompute.
 */
package com.dordalia.electricalguide.acMachines;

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

import java.util.Locale;

public class AcInductionMotorActivity extends AppCompatActivity {

    /**
     * These buttons are the stored values. Their labels are what calculateParameters parses, so
     * any text set on them must keep the format that the matching GetUnits method strips.
     */
    private Button bRatedVoltage;
    private Button bRatedCurrent;
    private Button bRotorSpeed;
    private Button bFrequency;
    private Button bPoles;
    private Button bEfficiency;
    private Button bPowerKW;
    private Button bPowerHP;
    private Button bPowerFactor;
    /**
     * Receives the whole formatted result block, which is overwritten on each recompute.
     */
    private TextView tvOutputs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_induction_motor);

        bRatedVoltage = findViewById(R.id.bAcInductionMotorRatedVoltage);
        bRatedCurrent = findViewById(R.id.bAcInductionMotorRatedCurrent);
        bRotorSpeed = findViewById(R.id.bAcInductionMotorRotorSpeed);
        bFrequency = findViewById(R.id.bAcInductionMotorRatedFrequency);
        bPoles = findViewById(R.id.bAcInductionMotorPoles);
        bEfficiency = findViewById(R.id.bAcInductionMotorEfficiency);
        bPowerKW = findViewById(R.id.bAcInductionMotorRatedPowerKilowatts);
        bPowerHP = findViewById(R.id.bAcInductionMotorRatedPowerHP);
        bPowerFactor = findViewById(R.id.bAcInductionMotorPowerFactor);
        tvOutputs = findViewById(R.id.tvAcInductionMotorOutputs);

        // Runs once before any edit so that the outputs match the starting values. The texts the
        // layout gives the buttons must therefore parse once their units are stripped, or this
        // call throws NumberFormatException.
        calculateParameters();

        // Each tap inflates a fresh input view, so no EditText is reused between dialogs. Cancel
        // passes a null listener, which only dismisses the dialog and leaves the button and the
        // outputs unchanged.
        bRatedVoltage.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getVoltage(bRatedVoltage.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Rated Voltage in Volts")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        // Text that is not numeric would make the next parse throw, so it is
                        // rejected. The unit suffix is re-added so that GetUnits can strip it
                        // again in calculateParameters.
                        if (!GetUnits.isNumber(strInput)) return;
                        bRatedVoltage.setText(String.format("%s V", strInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bRatedCurrent.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getCurrent(bRatedCurrent.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Rated Current in Amps")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bRatedCurrent.setText(String.format("%s A", strInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bRotorSpeed.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getRpm(bRotorSpeed.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Rotor Speed in rpm")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bRotorSpeed.setText(String.format("%s rpm", strInput));
                        // Changing the speed also re-derives the pole count from the current
                        // frequency. A speed outside the known bands gives 0, and the pole count
                        // shown is then kept.
                        int poles = calculatePolesFromRotorSpeed(strInput, GetUnits.getFrequencyHz(bFrequency.getText().toString()));
                        // The pole count is written without a unit because calculateParameters
                        // parses bPoles directly.
                        if (poles != 0) bPoles.setText(""+poles);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bFrequency.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getFrequencyHz(bFrequency.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Rated Frequency in Hz")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bFrequency.setText(String.format("%s Hz", strInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bPoles.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            // Poles are kept as a bare number, so the text is copied into the field with no unit
            // stripping.
            sInput.setText(bPoles.getText().toString());
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Motor Poles")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bPoles.setText(strInput);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bEfficiency.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getEfficiency(bEfficiency.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Efficiency in %")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bEfficiency.setText(String.format("%s %%", strInput));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bPowerKW.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getWPower(bPowerKW.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Rated Power in KiloWatts")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bPowerKW.setText(String.format("%s kW", strInput));
                        // The kW to HP conversion uses 0.75 kW per HP. Example: 7.5 kW / 0.75 =
                        // 10.0 HP. It is written with a decimal point, since it is parsed back.
                        bPowerHP.setText(String.format(Locale.US,"%.1f HP",(Float.parseFloat(strInput))/0.75));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bPowerHP.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            sInput.setText(GetUnits.getHPpower(bPowerHP.getText().toString()));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Rated Power in HP")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bPowerHP.setText(String.format("%s HP", strInput));
                        // Applies the inverse conversion: 10 HP × 0.75 = 7.5 kW. It is again
                        // formatted with Locale.US so that the decimal point survives the parse in
                        // calculateParameters.
                        bPowerKW.setText(String.format(Locale.US,"%.1f kW",(Float.parseFloat(strInput))*0.75));
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });

        bPowerFactor.setOnClickListener(view -> {
            View alertDialogView = LayoutInflater.from(AcInductionMotorActivity.this).inflate(R.layout.edittext_input_layout, null);
            final EditText sInput = alertDialogView.findViewById(R.id.et_input);

            // Power factor is a bare ratio with no unit, so it is copied into the field and stored
            // as typed.
            sInput.setText(bPowerFactor.getText().toString());
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcInductionMotorActivity.this);
            alertDialog.setMessage("Enter Power Factor")
                    .setView(alertDialogView)
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        String strInput = sInput.getText().toString();
                        if (!GetUnits.isNumber(strInput)) return;
                        bPowerFactor.setText(strInput);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            alertDialog.create().show();
        });
    }

    /**
     * Works out the pole count from a rotor speed and a supply frequency. Only frequencies
     * strictly between 48 and 52 Hz or between 58 and 62 Hz are recognised, and the bands then use
     * nominal 50 or 60 Hz even for an entry such as 49 Hz. Each band runs from the synchronous
     * speed for that pole count (120 × f / poles) down to, but not including, the speed for the
     * next even count. For example, 1440 rpm at 50 Hz lies in 1000 < n ≤ 1500, which gives 4
     * poles. Any other speed or frequency returns 0.
     */
    private int calculatePolesFromRotorSpeed(String sRotorSpeed, String sFreq){
        float frequency;
        int poles = 0;
        // Float.parseFloat throws NumberFormatException on text that is not a number, so both
        // arguments must already be numeric.
        float rotorSpeed = Float.parseFloat(sRotorSpeed);

        frequency = Float.parseFloat(sFreq);

        if(frequency > 48 && frequency < 52){
            if (rotorSpeed <= 3000 && rotorSpeed > 1500){
                poles = 2;
            }
            else if(rotorSpeed <= 1500 && rotorSpeed > 1000){
                poles = 4;
            }
            else if(rotorSpeed <= 1000 && rotorSpeed > 750){
                poles = 6;
            }
            else if(rotorSpeed <= 750 && rotorSpeed > 600){
                poles = 8;
            }
            else if(rotorSpeed <= 600 && rotorSpeed > 500){
                poles = 10;
            }
            else if(rotorSpeed <= 500 && rotorSpeed > 428.571){
                poles = 12;
            }
            else if(rotorSpeed <= 428.571 && rotorSpeed > 375){
                poles = 14;
            }
        }
        else if(frequency > 58 && frequency < 62){
            if (rotorSpeed <= 3600 && rotorSpeed > 1800){
                poles = 2;
            }
            else if(rotorSpeed <= 1800 && rotorSpeed > 1200){
                poles = 4;
            }
            else if(rotorSpeed <= 1200 && rotorSpeed > 900){
                poles = 6;
            }
            else if(rotorSpeed <= 900 && rotorSpeed > 720){
                poles = 8;
            }
            else if(rotorSpeed <= 720 && rotorSpeed > 600){
                poles = 10;
            }
            else if(rotorSpeed <= 600 && rotorSpeed > 514.285){
                poles = 12;
            }
            else if(rotorSpeed <= 514.285 && rotorSpeed > 450){
                poles = 14;
            }
        }
        return poles;
    }

    /**
     * Recomputes every derived output from the button texts. Each field is parsed after its unit
     * is stripped; the dialogs keep unparsable text out of the buttons.
     */
    private void calculateParameters(){
        float ratedVoltage;
        float ratedCurrent;
        float rotorSpeed;
        float freq;
        float poles;
        float slip;
        float eff;
        float powerW;
        float powerHP;
        float powerFactor;
        float rotorCurrentFreq;
        float inputCurrent;
        float inputPower;
        float ratedTorque;
        double rotorTorqueKg;

        // Each value is parsed from its button after GetUnits strips the unit. Poles and power
        // factor carry no unit and are parsed as they stand.
        ratedVoltage = Float.parseFloat(GetUnits.getVoltage(bRatedVoltage.getText().toString()));
        ratedCurrent = Float.parseFloat(GetUnits.getCurrent(bRatedCurrent.getText().toString()));
        rotorSpeed = Float.parseFloat(GetUnits.getRpm(bRotorSpeed.getText().toString()));
        freq = Float.parseFloat(GetUnits.getFrequencyHz(bFrequency.getText().toString()));
        poles = Float.parseFloat(bPoles.getText().toString());
        eff = Float.parseFloat(GetUnits.getEfficiency(bEfficiency.getText().toString()));
        powerW = Float.parseFloat(GetUnits.getWPower(bPowerKW.getText().toString()));
        powerHP = Float.parseFloat(GetUnits.getHPpower(bPowerHP.getText().toString()));
        powerFactor = Float.parseFloat(bPowerFactor.getText().toString());

        // Computes the input current of a three-phase load as output watts divided by (efficiency
        // as a fraction × line voltage × power factor × √3). Example: 7.5 kW, 90 %, 415 V and 0.85
        // give 7500 / (0.9 × 415 × 0.85 × 1.732) ≈ 13.64 A.
        inputCurrent = (float)((powerW*1000)/((eff/100)*ratedVoltage*powerFactor*Math.sqrt(3)));
        // Uses the entered rated current instead: √3 × V × I × pf, divided by 1000 to give kW. For
        // example, 1.732 × 415 × 14 × 0.85 / 1000 ≈ 8.554 kW. The current and power results
        // therefore come from different inputs and need not agree.
        inputPower = (float)((Math.sqrt(3)*ratedVoltage*ratedCurrent*powerFactor)/1000);
        // Synchronous speed is 120 × f / poles, so 50 Hz with 4 poles gives 1500 rpm. Because this
        // is float division, 0 poles gives an infinite speed and a NaN slip rather than an
        // exception.
        float synRPM = (120*freq)/poles;
        // Slip is a percentage: with 1500 rpm synchronous and 1440 rpm rotor speed, (1500 − 1440)
        // × 100 / 1500 = 4 %. A rotor faster than synchronous speed gives a negative slip.
        slip = ((synRPM - rotorSpeed)*100)/synRPM;
        // Rotor current frequency is slip times supply frequency, divided by 100 because slip is a
        // percentage: 4 % of 50 Hz is 2 Hz.
        rotorCurrentFreq = (slip*freq)/100;
        // Torque is output watts over angular speed in rad/s, which is 2π × rpm / 60. For example,
        // 7500 / (2π × 1440 / 60) ≈ 49.74 N·m. A rotor speed of 0 gives an infinite or NaN torque
        // rather than an exception.
        ratedTorque = (float)((((powerW*1000)/(((2*Math.PI)*rotorSpeed)/60))));
        // Only an exact float match with synchronous speed, such as 1500 rpm at 50 Hz with 4
        // poles, replaces the power-based torque with 0.
        if(rotorSpeed == synRPM)
            ratedTorque = 0;
        // Converts newton-metres to kilogram-force metres by dividing by standard gravity, 9.80665
        // m/s². For example, 49.74 N·m is about 5.07 kg-m.
        rotorTorqueKg = ratedTorque/9.80665;

        // Formatted with the device locale because this text is only displayed and never parsed
        // back; %% prints a literal percent sign.
        tvOutputs.setText(String.format(Locale.getDefault(),"Input Electrical Power = %.3f kW\n\n" +
                "Actual Input Current = %.2f A\n\n" +
                "Slip = %.2f %%\n\n" +
                "Rotor current frequency = %.2f Hz\n\n" +
                "Rated Torque = %.2f N-m / %.2f kg-m",inputPower,inputCurrent,slip,rotorCurrentFreq,ratedTorque,rotorTorqueKg));
    }
}

/*
 * Calculates the per-phase EMF of a three-phase synchronous generator and the star and delta line
 * voltages from seven inputs, each held as text on a button. Tapping a button opens a dialog
 * prefilled with the bare number; OK validates the entry, writes it back with its unit and
 * recomputes. The button texts are the only state, and they are parsed again on every calculation.
 * Frequency is derived from speed and poles by calculateFrequency, which has to run before
 * calculateParameters because the latter reads the frequency back from its button. Changing speed,
 * poles or flux re-derives the frequency and replaces any value typed in by hand.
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

public class AcSynchronousGeneratorActivity extends AppCompatActivity {
    /**
     * Each button's text is both the displayed input and the only stored copy of it. The
     * calculations parse these texts back, some through a GetUnits helper that first removes the
     * unit suffix.
     */
    private Button bNoOfSlots, bConductorsPerSlot, bRotorSpeed, bFrequency, bPoles, bFlux, bSlotsBwCoilSides;
    private TextView tvOutputs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_synchronous_generator);

        bNoOfSlots = findViewById(R.id.bAcSynchronousGeneratorNoOfSlots);
        bConductorsPerSlot = findViewById(R.id.bAcSynchronousGeneratorConductorsPerSlot);
        bRotorSpeed = findViewById(R.id.bAcSynchronousGeneratorRotorSpeed);
        bFrequency = findViewById(R.id.bAcSynchronousGeneratorFrequency);
        bPoles = findViewById(R.id.bAcSynchronousGeneratorPoles);
        bFlux = findViewById(R.id.bAcSynchronousGeneratorFlux);
        bSlotsBwCoilSides = findViewById(R.id.bAcSynchronousGeneratorSlotsBetweenCoilSides);
        tvOutputs = findViewById(R.id.tvAcSynchronousGeneratorOutputs);

        // Runs on the layout's starting button texts, which must already parse. Frequency is
        // derived first because calculateParameters reads it back from bFrequency.
        calculateFrequency();
        calculateParameters();

        bNoOfSlots.setOnClickListener(v -> {
            // Every input uses the same dialog pattern: a field prefilled with the current number,
            // OK to validate and write it back, and Cancel to leave the button unchanged.
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(bNoOfSlots.getText().toString());
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Total Number of Slots").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                // A non-integer or empty entry would make Integer.parseInt in
                // calculateParameters throw a NumberFormatException, so it is rejected.
                if (!GetUnits.isInteger(input)) return;
                bNoOfSlots.setText(String.format("%s", input));
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        bConductorsPerSlot.setOnClickListener(v -> {
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(bConductorsPerSlot.getText().toString());
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Number of Conductors per Slot").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                if (!GetUnits.isInteger(input)) return;
                bConductorsPerSlot.setText(String.format("%s", input));
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        bRotorSpeed.setOnClickListener(v -> {
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            // Prefilled through GetUnits.getRpm, the same helper calculateParameters uses to get a
            // number from this text, so the field shows the speed without its " rpm" suffix.
            et_input.setText(GetUnits.getRpm(bRotorSpeed.getText().toString()));
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Rotor Speed in rpm").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                // Speed may be fractional because it is read with Float.parseFloat. Poles and slot
                // counts use isInteger because they go through Integer.parseInt.
                if (!GetUnits.isNumber(input)) return;
                bRotorSpeed.setText(String.format("%s rpm", input));
                // Frequency depends on speed, so it is re-derived before the voltage is
                // recomputed.
                calculateFrequency();
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        bFrequency.setOnClickListener(v -> {
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(GetUnits.getFrequencyHz(bFrequency.getText().toString()));
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Generated Frequency in Hz").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                if (!GetUnits.isNumber(input)) return;
                // A typed frequency lasts only until speed, poles or flux are next changed,
                // because those handlers call calculateFrequency and overwrite it.
                bFrequency.setText(String.format("%s Hz", input));
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        bPoles.setOnClickListener(v -> {
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(bPoles.getText().toString());
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Motor Poles").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                // Poles feed int divisions in calculateParameters, so an entry of 0 makes that
                // method throw ArithmeticException.
                if (!GetUnits.isInteger(input)) return;
                bPoles.setText(String.format("%s", input));
                calculateFrequency();
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        bFlux.setOnClickListener(v -> {
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(GetUnits.getFlux(bFlux.getText().toString()));
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Flux per Pole in Webers").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                if (!GetUnits.isNumber(input)) return;
                bFlux.setText(String.format("%s Wb", input));
                calculateFrequency();
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        bSlotsBwCoilSides.setOnClickListener(v -> {
            View newView = LayoutInflater.from(AcSynchronousGeneratorActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(bSlotsBwCoilSides.getText().toString());
            AlertDialog.Builder dialog = new AlertDialog.Builder(AcSynchronousGeneratorActivity.this);
            dialog.setMessage("Enter Number of Slots between Coil Sides").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                if (!GetUnits.isInteger(input)) return;
                bSlotsBwCoilSides.setText(String.format("%s", input));
                calculateParameters();
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
    }

    /**
     * Synchronous frequency f = N·P/120. For example, 1500 rpm with 4 poles gives 1500·4/120 = 50,
     * shown as "50.00 Hz".
     */
    private void calculateFrequency() {
        float rotorSpeed = Float.parseFloat(GetUnits.getRpm(bRotorSpeed.getText().toString()));
        int poles = Integer.parseInt(bPoles.getText().toString());
        // rotorSpeed is a float, so the product is a float and the division by 120 is not
        // truncated.
        float frequency = (rotorSpeed * poles / 120);
        // The value is written with a decimal point and a " Hz" suffix so GetUnits.getFrequencyHz
        // can strip it and it parses when calculateParameters reads it back.
        bFrequency.setText(String.format(Locale.US, "%.2f Hz", frequency));
    }

    /**
     * Computes the EMF per phase from the pitch and distribution factors and writes it, with both
     * line voltages, into tvOutputs. Every input is read anew from the button texts on each call.
     */
    private void calculateParameters() {
        int totalSlots = Integer.parseInt(bNoOfSlots.getText().toString());
        int conductorsPerSlot = Integer.parseInt(bConductorsPerSlot.getText().toString());
        float rotorSpeed = Float.parseFloat(GetUnits.getRpm(bRotorSpeed.getText().toString()));
        float frequency = Float.parseFloat(GetUnits.getFrequencyHz(bFrequency.getText().toString()));
        int poles = Integer.parseInt(bPoles.getText().toString());
        float flux = Float.parseFloat(GetUnits.getFlux(bFlux.getText().toString()));
        int slotBwCoilSides = Integer.parseInt(bSlotsBwCoilSides.getText().toString());

        // These are integer divisions. With 36 slots and 4 poles, 36/12 = 3 slots per phase per
        // pole and 36/4 = 9 slots per pole. Counts that don't divide evenly are truncated.
        int SlotsPerPhasePerPole = totalSlots / (poles * 3);
        int SlotsPerPole = totalSlots / poles;
        // One pole spans 180° electrical, so 9 slots per pole give 20° per slot. The pitch angle
        // on the next line is int arithmetic and is truncated to whole degrees: with 8 slots
        // between coil sides it is (9-8)·180/18 = 10°, so Kp = cos 10° ≈ 0.985.
        float anglePerSlot = 180.0f / SlotsPerPole;
        // Pitch factor and distribution factor of the winding
        float Kp = (float) Math.cos(Math.PI * ((SlotsPerPole - slotBwCoilSides) * 180 / (SlotsPerPole * 2)) / 180);
        // Kd = sin(m·β/2) / (m·sin(β/2)), with m the slots per phase per pole and β the slot
        // angle. For m = 3 and β = 20° this gives 0.5/(3·0.1736) ≈ 0.960.
        float Kd = (float) (Math.sin(Math.PI * (SlotsPerPhasePerPole * anglePerSlot / 2.0f) / 180) / (SlotsPerPhasePerPole * Math.sin(Math.PI * (anglePerSlot / 2.0f) / 180)));
        // E = 4.44·Kp·Kd·f·Φ·T. Here totalSlots·conductorsPerSlot/6 is the turns per phase
        // (conductors split over three phases, two conductors per turn), computed as an int
        // division. With 36 slots and 4 conductors per slot that is 24 turns; at 50 Hz and 0.05
        // Wb, 0.985·4.44·0.960·50·0.05·24 ≈ 252 V.
        float phaseVoltage = Kp * 4.44f * Kd * frequency * flux * (totalSlots * conductorsPerSlot / 6);
        // For delta connection the line voltage equals the phase voltage; for star connection it
        // is √3 times the phase voltage. Unlike calculateFrequency, these lines use the default
        // locale, since this text is only displayed and never parsed back.
        tvOutputs.setText(String.format("Generated phase voltage : %.3f V", phaseVoltage) + "\n" +
                String.format("Line Voltage for Delta Connected Generator : %.3f V", phaseVoltage) + "\n" +
                String.format("Line Voltage for Star Connected Generator : %.3f V", phaseVoltage * Math.sqrt(3)) + "\n");
    }
}

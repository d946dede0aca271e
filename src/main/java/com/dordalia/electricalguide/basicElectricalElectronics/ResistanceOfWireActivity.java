/*
 * Computes a wire's resistance R = ρ·L/A from resistivity, length and cross-section area, each
 * held as text with its unit on a button. Tapping a button opens a dialog prefilled with the bare
 * number and rejects non-numeric entries. An accepted value is written back with its unit, and the
 * resistance is recomputed from all three button texts.
 */
package com.dordalia.electricalguide.basicElectricalElectronics;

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

public class ResistanceOfWireActivity extends AppCompatActivity {
        private Button mResistivity, mLength, mArea;
        private TextView mResistance;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_resistance_of_wire);
            mResistivity = findViewById(R.id.b_basic_electrical_electronics_resistivity);
            mLength = findViewById(R.id.b_basic_electrical_electronics_length);
            mArea = findViewById(R.id.b_basic_electrical_electronics_area);
            mResistance = findViewById(R.id.tv_basic_electrical_electronics_resistance);

            // Runs on the layout's starting texts, so these must parse as numbers once their units
            // are removed.
            calculateParameters();

            mResistivity.setOnClickListener(v -> {
                View newView = LayoutInflater.from(ResistanceOfWireActivity.this).inflate(R.layout.edittext_input_layout, null);
                EditText et_input = newView.findViewById(R.id.et_input);
                // Prefilled through the same GetUnits helper that calculateParameters reads with,
                // so the field shows the number without its unit.
                et_input.setText(GetUnits.getResistivity(mResistivity.getText().toString()));
                AlertDialog.Builder dialog = new AlertDialog.Builder(ResistanceOfWireActivity.this);
                dialog.setMessage("Enter Resistivity in \u03A9-m").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                    String input = et_input.getText().toString();
                    // On rejection the dialog closes and the old value stays on the button.
                    if (!GetUnits.isNumber(input)) return;
                    // The suffix written here has to be one that GetUnits.getResistivity removes,
                    // or Float.parseFloat fails on the next calculation.
                    mResistivity.setText(String.format("%s \u03A9-m", input));
                    calculateParameters();
                }).setNegativeButton("Cancel", null);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            });
            mLength.setOnClickListener(v -> {
                View newView = LayoutInflater.from(ResistanceOfWireActivity.this).inflate(R.layout.edittext_input_layout, null);
                EditText et_input = newView.findViewById(R.id.et_input);
                et_input.setText(GetUnits.getmDistance(mLength.getText().toString()));
                AlertDialog.Builder dialog = new AlertDialog.Builder(ResistanceOfWireActivity.this);
                dialog.setMessage("Enter Length of wire in m").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                    String input = et_input.getText().toString();
                    if (!GetUnits.isNumber(input)) return;
                    mLength.setText(String.format("%s m", input));
                    calculateParameters();
                }).setNegativeButton("Cancel", null);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            });
            mArea.setOnClickListener(v -> {
                View newView = LayoutInflater.from(ResistanceOfWireActivity.this).inflate(R.layout.edittext_input_layout, null);
                EditText et_input = newView.findViewById(R.id.et_input);
                et_input.setText(GetUnits.getAreaMm(mArea.getText().toString()));
                AlertDialog.Builder dialog = new AlertDialog.Builder(ResistanceOfWireActivity.this);
                dialog.setMessage("Enter cross-section area of wire in mm\u00B2").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                    String input = et_input.getText().toString();
                    if (!GetUnits.isNumber(input)) return;
                    mArea.setText(String.format("%s mm\u00B2", input));
                    calculateParameters();
                }).setNegativeButton("Cancel", null);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            });
        }

    /**
     * The dialogs keep an empty or non-numeric entry out of the buttons. A zero area divides by
     * zero and gives Infinity.
     */
    private void calculateParameters() {
        // Each input is parsed anew from the button texts on every call.
        float resistivity = Float.parseFloat(GetUnits.getResistivity(mResistivity.getText().toString()));
        float length = Float.parseFloat(GetUnits.getmDistance(mLength.getText().toString()));
        float area = Float.parseFloat(GetUnits.getAreaMm(mArea.getText().toString()));
        // Area is converted from mm² to m² by the factor 1e-6. Copper at 1.68e-8 Ω-m, 100 m long
        // and 1.5 mm² in section gives 1.68e-8·100/1.5e-6 = 1.12 Ω.
        float resistance = resistivity * length / (float) (area * 1e-6);
        // Uses default-locale formatting, since this text is only displayed and never read back.
        mResistance.setText(String.format(Locale.getDefault(), "Resistance of the wire is : %.3f \u03A9", resistance));
    }

}

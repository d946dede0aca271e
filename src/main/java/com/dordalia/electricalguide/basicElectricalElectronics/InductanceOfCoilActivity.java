/*
 * Computes coil inductance L = μ·N²·A/l from a core material picked in a spinner and three inputs
 * held as button text. The spinner position indexes a permeability array and is kept in a field,
 * so edits made through the dialogs recompute with the current material. Each dialog prefills the
 * bare number, validates the entry with GetUnits.isNumber, writes it back with its unit and calls
 * calculateParameters, which parses every input again.
 */
package com.dordalia.electricalguide.basicElectricalElectronics;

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

public class InductanceOfCoilActivity extends AppCompatActivity {
    /**
     * Index of the selected material. The starting value 0 matches the first spinner entry and is
     * used for the first calculation, which runs before the spinner has an adapter.
     */
    private int coreMaterialPositon = 0;
    /**
     * Parallel to corePermeability, with 19 entries each. Names and values must keep the same
     * length and order, or a spinner position reads the wrong value or runs past the end of the
     * array.
     */
    final private String[] coreMaterials = {"Iron(99.95% pure Fe annealed in H)",
            "Permalloy", "Mu-metal", "Cobalt-Iron", "Metglas",
            "Iron (99.8% pure)", "Electrical steel", "Ferritic stainless steel (annealed)", "Martensitic stainless steel",
            "Ferrite (manganese zinc)", "Ferrite (nickel zinc)",
            "Carbon steel", "Nickel", "Martensitic stainless steel (hardened)", "Platinum", "Aluminum", "Wood",
            "Air", "Vacuum"};
    /**
     * Absolute permeability in H/m, one per material name. The spinner position indexes this array
     * directly.
     */
    final private double[] corePermeability = {0.25, 0.125, 0.063, 0.023, 1.26,
            6.3e-3, 5.0e-3, 1.8e-3, 1.0e-3,
            0.8e-3, 0.6e-3,
            0.126e-3, 7.54e-4, 50e-6, 1.25697e-06, 1.256665e-06, 1.25663760e-06, 1.25663753e-06, 1.2566370614359173e-06};
    private Spinner mCoreMaterialSelect;
    private Button mTurns, mLength, mArea;
    private TextView mInductance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inductance_of_coil);
        mTurns = findViewById(R.id.b_basic_inductance_turns);
        mLength = findViewById(R.id.b_basic_inductance_length);
        mArea = findViewById(R.id.b_basic_inductance_area);
        mInductance = findViewById(R.id.tv_basic_inductance_result);
        mCoreMaterialSelect = findViewById(R.id.spinner_basic_inductance_core_type_select);

        // Uses the layout's starting button texts, so they must already parse.
        calculateParameters(coreMaterialPositon);

        ArrayAdapter<String> coreTypeArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item,coreMaterials);
        mCoreMaterialSelect.setAdapter(coreTypeArrayAdapter);
        mCoreMaterialSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that the dialog handlers below recompute with this material.
                coreMaterialPositon = position;
                calculateParameters(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTurns.setOnClickListener(v -> {
            View newView = LayoutInflater.from(InductanceOfCoilActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(mTurns.getText().toString());
            AlertDialog.Builder dialog = new AlertDialog.Builder(InductanceOfCoilActivity.this);
            dialog.setMessage("Enter No. of turns").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                // Turns may be fractional because they are read with Float.parseFloat.
                if (!GetUnits.isNumber(input)) return;
                mTurns.setText(String.format("%s", input));
                calculateParameters(coreMaterialPositon);
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        mLength.setOnClickListener(v -> {
            View newView = LayoutInflater.from(InductanceOfCoilActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            // getmDistance is also the helper calculateParameters uses to read this text, so the
            // field shows the bare number in metres.
            et_input.setText(GetUnits.getmDistance(mLength.getText().toString()));
            AlertDialog.Builder dialog = new AlertDialog.Builder(InductanceOfCoilActivity.this);
            dialog.setMessage("Enter Length of the coil").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                if (!GetUnits.isNumber(input)) return;
                mLength.setText(String.format("%s m", input));
                calculateParameters(coreMaterialPositon);
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
        mArea.setOnClickListener(v -> {
            View newView = LayoutInflater.from(InductanceOfCoilActivity.this).inflate(R.layout.edittext_input_layout, null);
            EditText et_input = newView.findViewById(R.id.et_input);
            et_input.setText(GetUnits.getAreaMm(mArea.getText().toString()));
            AlertDialog.Builder dialog = new AlertDialog.Builder(InductanceOfCoilActivity.this);
            dialog.setMessage("Enter Area of cross-section of the coil").setView(newView).setPositiveButton("OK", (dialog1, which) -> {
                String input = et_input.getText().toString();
                if (!GetUnits.isNumber(input)) return;
                // Area is entered in mm²; calculateParameters converts it to m².
                mArea.setText(String.format("%s mm\u00b2", input));
                calculateParameters(coreMaterialPositon);
            }).setNegativeButton("Cancel", null);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        });
    }

    private void calculateParameters(int position) {
        double mu = corePermeability[position];
        float turns = Float.parseFloat(mTurns.getText().toString());
        float length = Float.parseFloat(GetUnits.getmDistance(mLength.getText().toString()));
        float area = Float.parseFloat(GetUnits.getAreaMm(mArea.getText().toString()));
        // Area is scaled by 1e-6 to convert it to m². Vacuum (1.2566e-6 H/m) with 100 turns, 100
        // mm² and 0.1 m gives 1.2566e-6·10000·1e-4/0.1 ≈ 1.26e-5 H. A length of 0 gives Infinity
        // rather than an exception.
        float inductance = (float) (mu * turns * turns * (float) (area * 1e-6) / length);
        // Henries are shown as millihenries, so the example prints 0.013. The default locale may
        // print a comma as the decimal separator.
        mInductance.setText(String.format(Locale.getDefault(), "Inductance of Coil is : %.3f mH", inductance*1000));
    }
}

/*
 * Estimates how two transformers in parallel share a load. The inputs live in button labels: load
 * kVA, load power factor, and each transformer's kVA rating and percent resistance and reactance.
 * Each button opens a prefilled dialog; OK with a parseable number stores it and reruns
 * calculateParameters. That method parses all eight labels, refers A's impedance to B's rating,
 * splits the load by current division and writes both shares with their power factors. It also
 * runs once in onCreate, so the layout's initial labels must parse.
 */
package com.dordalia.electricalguide.transformers;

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

public class TransformerParallelOperationActivity extends AppCompatActivity {

    private TextView tvLoadSharedByAB;
    /**
     * The three kVA buttons hold "number kVA" and go through GetUnits.getVAPower. The power
     * factor, resistance and reactance buttons hold a bare number that is parsed directly.
     */
    private Button bTotLoad, bLoadPf,bTransformerAPower, bTransformerAResistance, bTransformerAReactance,
            bTransformerBPower, bTransformerBResistance, bTransformerBReactance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transformer_parallel_operation);

        bTotLoad = findViewById(R.id.bTransformerParallelOperationLoadToBeShared);
        bLoadPf = findViewById(R.id.bTransformerParallelOperationLoadPf);

        bTransformerAPower = findViewById(R.id.bTransformerParallelOperationTransformerAPower);
        bTransformerAResistance = findViewById(R.id.bTransformerParallelOperationTransformerAResistance);
        bTransformerAReactance = findViewById(R.id.bTransformerParallelOperationTransformerAReactance);

        bTransformerBPower = findViewById(R.id.bTransformerParallelOperationTransformerBPower);
        bTransformerBResistance = findViewById(R.id.bTransformerParallelOperationTransformerBResistance);
        bTransformerBReactance = findViewById(R.id.bTransformerParallelOperationTransformerBReactance);



        tvLoadSharedByAB = findViewById(R.id.tv_transformerParallelOperationTransformerLoadSharedAB);

        // The first result comes from the layout defaults, before any dialog has been used.
        calculateParameters();

        bTotLoad.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(GetUnits.getVAPower(bTotLoad.getText().toString()));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Load Power to be Shared in kVA").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTotLoad.setText(inString + " kVA");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        bLoadPf.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            // The power factor label holds no unit, so it is copied as it is. Only parseability is
            // checked, and a value outside −1..1 makes Math.acos return NaN, which then shows in
            // the result.
            inputBox.setText(bLoadPf.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Load Power Factor (Lagging)").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bLoadPf.setText(inString);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        //Transformer A Parameters
        bTransformerAPower.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(GetUnits.getVAPower(bTransformerAPower.getText().toString()));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Transformer A rating in kVA").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTransformerAPower.setText(inString + " kVA");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        bTransformerAResistance.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            // The percent values are stored without a "%" sign, so calculateParameters can parse
            // the label text directly.
            inputBox.setText(bTransformerAResistance.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Transformer A per unit Resistance in %").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTransformerAResistance.setText(inString);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        bTransformerAReactance.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(bTransformerAReactance.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Transformer A per unit Reactance in %").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTransformerAReactance.setText(inString);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });


        //Transformer B Parameters
        bTransformerBPower.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(GetUnits.getVAPower(bTransformerBPower.getText().toString()));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Transformer B rating in kVA").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTransformerBPower.setText(inString + " kVA");
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        bTransformerBResistance.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(bTransformerBResistance.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Transformer B per unit Resistance in %").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTransformerBResistance.setText(inString);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        bTransformerBReactance.setOnClickListener(view -> {

            View inputTextEditView = LayoutInflater.from(this).inflate(R.layout.edittext_input_layout, null);
            EditText inputBox = inputTextEditView.findViewById(R.id.et_input);
            inputBox.setText(bTransformerBReactance.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Enter Transformer B per unit Reactance in %").setView(inputTextEditView)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String inString = inputBox.getText().toString();
                        if (!GetUnits.isNumber(inString)) return;
                        bTransformerBReactance.setText(inString);
                        calculateParameters();
                    })
                    .setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        });
    }

    /**
     * Works with impedance magnitudes and angles on one common kVA base; each transformer's share
     * is the total load times the other transformer's impedance over the magnitude of their sum.
     */
    private void calculateParameters () {

        float totalLoad = Float.parseFloat(GetUnits.getVAPower(bTotLoad.getText().toString()));
        float loadPf = Float.parseFloat(bLoadPf.getText().toString());

        float transAKva = Float.parseFloat(GetUnits.getVAPower(bTransformerAPower.getText().toString()));
        // Transformer B's rating is the common base, so B's own percent values are used unscaled.
        float baseKva = Float.parseFloat(GetUnits.getVAPower(bTransformerBPower.getText().toString()));

        // Impedances of transformer A are referred to the kVA rating of transformer B
        float transAratio = baseKva / transAKva;
        // Percent impedance scales with the base kVA. For example, A at 500 kVA and B at 1000 kVA
        // give a ratio of 2, so A's 1 % resistance becomes 2 % on B's base.
        float transAr = Float.parseFloat(bTransformerAResistance.getText().toString()) * transAratio;
        float transAx = Float.parseFloat(bTransformerAReactance.getText().toString()) * transAratio;

        float transBr = Float.parseFloat(bTransformerBResistance.getText().toString());
        float transBx = Float.parseFloat(bTransformerBReactance.getText().toString());

        // Negative for a lagging load: a power factor of 0.8 gives acos = 0.6435 rad, stored as
        // −0.6435.
        float lagLoadAngleRadian = -(float) Math.acos(loadPf);
        // Impedance angle from atan(X/R). R = 0 turns the ratio into ±Infinity and gives ±π/2,
        // while R and X both 0 give NaN.
        float transALagAngleRadian = (float) Math.atan(transAx/transAr);
        float transAImpedance = (float) Math.sqrt(transAr*transAr + transAx*transAx);
        float transBLagAngleRadian = (float) Math.atan(transBx/transBr);
        float transBImpedance = (float) Math.sqrt(transBr*transBr + transBx*transBx);

        // The two impedances are added as complex values, so the denominator is the magnitude of
        // this sum and not the sum of the magnitudes.
        float transABeqR = transAr + transBr;
        float transABeqX = transAx + transBx;

        float transABeqImpedance = (float) Math.sqrt(transABeqR*transABeqR + transABeqX*transABeqX);
        float transABeqLagAngleRadian = (float) Math.atan(transABeqX/transABeqR);

        // Current division gives each transformer the share set by the other one's impedance. For
        // example, A and B both at 1 + j5 % give Zeq ≈ 10.198 and each Z ≈ 5.099, so 1000 kVA
        // splits into 500.000 kVA each.
        float totalLoadSharedByTransB = transAImpedance * totalLoad / transABeqImpedance;
        float totalLoadSharedByTransA = transBImpedance * totalLoad / transABeqImpedance;

        // Each share's angle is the load angle plus the other transformer's impedance angle minus
        // the angle of the sum; its cosine is the shown power factor. Equal impedance angles
        // cancel, so a 0.8 load shows 0.80 on both; the "lag" text is fixed.
        String result = "Load Shared by Transformer A - " + String.format("%.3f", totalLoadSharedByTransA) + " kVA at pf " + String.format("%.2f",Math.cos(transBLagAngleRadian + lagLoadAngleRadian - transABeqLagAngleRadian)) +
                " lag \n\nLoad Shared by Transformer B - " + String.format("%.3f", totalLoadSharedByTransB) + " kVA at pf " + String.format("%.2f",Math.cos(lagLoadAngleRadian + transALagAngleRadian - transABeqLagAngleRadian)) + " lag";

        tvLoadSharedByAB.setText(result);



    }
}

/*
 * Computes the impedance magnitude, phase angle and resonance frequency of nine resistor, inductor
 * and capacitor arrangements at an entered frequency. The spinner position sets circuitMode, swaps
 * the diagram and enables the value buttons that the chosen arrangement uses. Each value button
 * opens a dialog, and an accepted entry is written back onto the button with its unit. The button
 * texts are the only store of R, L, C and f. calculateOutput reads them back after every spinner
 * change or confirmed dialog and writes one formatted result into tvOutput.
 */
package com.dordalia.electricalguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class RlcCircuitsActivity extends AppCompatActivity {

    /**
     * Each mode code equals the spinner position of its label in circuitTypes, so onItemSelected
     * can switch on position directly. Reordering either list without the other breaks that
     * mapping.
     */
    private static final int Res=0, L=1,C=2,RL=3, RC=4, LC=5, serRLC=6, serRLparC=7, parRLC=8;

    private TextView tvOutput;
    private ImageView ivRLCimg;

    private final String[] circuitTypes={"R only","L only","C only","RL","RC","LC","Series RLC","Series RL Parallel C","Parallel RLC"};
    /**
     * calculateOutput switches on this field; it stays 0 (R only) until onItemSelected first
     * assigns it.
     */
    private int circuitMode;

    /**
     * These buttons double as the value store: each shows its current value followed by a unit,
     * and calculateOutput parses that text back on every run.
     */
    private Button bResistance, bInductance, bCapacitance, bFrequency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_circuits);

        bResistance=findViewById(R.id.b_rlc_circuits_r_value);
        bInductance=findViewById(R.id.b_rlc_circuits_l_value);
        bCapacitance=findViewById(R.id.b_rlc_circuits_c_value);
        bFrequency=findViewById(R.id.b_rlc_circuits_f_value);
        ivRLCimg=findViewById(R.id.iv_rlc_circuit_img);
        tvOutput=findViewById(R.id.tv_rlc_circuits_output);

        final Spinner circuitTypeSelector=findViewById(R.id.spinner_rlc_circuit_type_select);
        circuitTypeSelector.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,circuitTypes));
        // Selecting serRLC here fires onItemSelected, which sets the image, enables the buttons
        // and runs the first calculation.
        circuitTypeSelector.setSelection(serRLC);
        circuitTypeSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every branch stores its mode, shows its diagram, enables the buttons its formula
                // uses and then recomputes. bFrequency is not touched here, so it stays enabled in
                // every mode. A disabled button keeps its old text.
                switch (position){
                    case Res:{
                        circuitMode=Res;
                        ivRLCimg.setImageResource(R.drawable.rlc_only_r);

                        bResistance.setEnabled(true);
                        bInductance.setEnabled(false);
                        bCapacitance.setEnabled(false);
                        calculateOutput();
                        break;
                    }
                    case L:{
                        circuitMode=L;
                        ivRLCimg.setImageResource(R.drawable.rlc_only_l);

                        bResistance.setEnabled(false);
                        bInductance.setEnabled(true);
                        bCapacitance.setEnabled(false);
                        calculateOutput();
                        break;
                    }
                    case C:{
                        circuitMode=C;
                        ivRLCimg.setImageResource(R.drawable.rlc_only_c);

                        bResistance.setEnabled(false);
                        bInductance.setEnabled(false);
                        bCapacitance.setEnabled(true);
                        calculateOutput();
                        break;
                    }
                    case RL:{
                        circuitMode=RL;
                        ivRLCimg.setImageResource(R.drawable.rlc_series_rl);

                        bResistance.setEnabled(true);
                        bInductance.setEnabled(true);
                        bCapacitance.setEnabled(false);
                        calculateOutput();
                        break;
                    }
                    case RC:{
                        circuitMode=RC;
                        ivRLCimg.setImageResource(R.drawable.rlc_series_rc);

                        bResistance.setEnabled(true);
                        bInductance.setEnabled(false);
                        bCapacitance.setEnabled(true);
                        calculateOutput();
                        break;
                    }
                    case LC:{
                        circuitMode=LC;
                        ivRLCimg.setImageResource(R.drawable.rlc_series_lc);

                        bResistance.setEnabled(false);
                        bInductance.setEnabled(true);
                        bCapacitance.setEnabled(true);
                        calculateOutput();
                        break;
                    }
                    case serRLC :{
                        circuitMode=serRLC;
                        ivRLCimg.setImageResource(R.drawable.rlc_series_rlc);

                        bResistance.setEnabled(true);
                        bInductance.setEnabled(true);
                        bCapacitance.setEnabled(true);
                        calculateOutput();
                        break;
                    }
                    case serRLparC :{
                        circuitMode=serRLparC;
                        ivRLCimg.setImageResource(R.drawable.rlc_series_rl_parallel_c);

                        bResistance.setEnabled(true);
                        bInductance.setEnabled(true);
                        bCapacitance.setEnabled(true);

                        calculateOutput();
                        break;
                    }
                    case parRLC :{
                        circuitMode=parRLC;
                        ivRLCimg.setImageResource(R.drawable.rlc_parallel_rlc);

                        bResistance.setEnabled(true);
                        bInductance.setEnabled(true);
                        bCapacitance.setEnabled(true);

                        calculateOutput();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bResistance.setOnClickListener(v -> {
            // The dialog is prefilled with the same string that calculateOutput parses from the
            // button, so the user edits the current value rather than an empty field.
            View dialogLayout= LayoutInflater.from(RlcCircuitsActivity.this).inflate(R.layout.edittext_input_layout,null);
            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance(bResistance.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(RlcCircuitsActivity.this);
            builder.setMessage("Enter Resistance in Ohms")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        // Text that GetUnits.isNumber rejects is dropped: the dialog still closes,
                        // the button keeps its previous value and nothing is recomputed.
                        if (!GetUnits.isNumber(res)) return;
                        // The unit suffix is added back here because GetUnits.getResistance reads
                        // the button text in this form on the next dialog and in calculateOutput.
                        bResistance.setText(String.format("%s Ω",res));
                        calculateOutput();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

        // Same flow as the resistance button, for inductance in henries with an " H" suffix.
        bInductance.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(RlcCircuitsActivity.this).inflate(R.layout.edittext_input_layout,null);
            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getInductance(bInductance.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(RlcCircuitsActivity.this);
            builder.setMessage("Enter Inductance in Henry")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        bInductance.setText(String.format("%s H",res));
                        calculateOutput();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

        // Same flow again, for capacitance in farads with an " F" suffix.
        bCapacitance.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(RlcCircuitsActivity.this).inflate(R.layout.edittext_input_layout,null);
            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getCapacitance(bCapacitance.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(RlcCircuitsActivity.this);
            builder.setMessage("Enter Capacitance in Farads")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        bCapacitance.setText(String.format("%s F",res));
                        calculateOutput();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });
        // Same flow for the frequency, which feeds ω and therefore both reactances in every mode
        // except R only.
        bFrequency.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(RlcCircuitsActivity.this).inflate(R.layout.edittext_input_layout,null);
            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getFrequencyHz(bFrequency.getText().toString()));

            AlertDialog.Builder builder=new AlertDialog.Builder(RlcCircuitsActivity.this);
            builder.setMessage("Enter Frequency in Hertz")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        bFrequency.setText(String.format("%s Hz",res));
                        calculateOutput();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });
    }

    /**
     * Whatever the mode, this parses R, L, C and f from the button texts. The dialogs keep an
     * entry that is not a number out of the buttons, so every text parses here.
     */
    void calculateOutput(){
        // Any of these that a mode does not set keeps 0. res stays 0 in every mode without both L
        // and C, so those modes print a resonance of 0.00 Hz.
        float Z=0,phase=0,res=0;

        float r=Float.parseFloat(GetUnits.getResistance(bResistance.getText().toString()));
        float l=Float.parseFloat(GetUnits.getInductance(bInductance.getText().toString()));
        float c=Float.parseFloat(GetUnits.getCapacitance(bCapacitance.getText().toString()));
        float f=Float.parseFloat(GetUnits.getFrequencyHz(bFrequency.getText().toString()));

        // Angular frequency ω = 2πf. Example: f = 50 Hz gives ω ≈ 314.16 rad/s, so L = 0.1 H gives
        // xl ≈ 31.42 Ω and C = 100 µF gives xc = 1/(314.16 × 0.0001) ≈ 31.83 Ω.
        double omega=2d*Math.PI*f;
        float xl=(float)(omega*l);
        // If f or c is 0, the double division yields infinity rather than throwing, and that
        // infinity carries into Z and phase for the modes that use xc.
        float xc=(float)(1/(omega*c));
        float numRes;

        switch (circuitMode){
            case Res:{
                Z=r;
                phase=0;
                res=0;
                break;
            }
            case L:{
                Z=xl;
                phase=90;
                res=0;
                break;
            }
            case C:{
                Z=xc;
                phase=-90;
                res=0;
                break;
            }
            case RL:{
                Z=(float)Math.sqrt(r*r+xl*xl);
                // An inductive load leads, so the angle is positive. For r = 0, xl/r is infinite
                // and atan gives exactly 90°.
                phase=(float)Math.toDegrees(Math.atan(xl/r));
                res=0;
                break;
            }
            case RC:{
                Z=(float)Math.sqrt(r*r+xc*xc);
                // The angle is negated because a capacitive load lags. It runs from 0 down to −90°
                // as xc grows relative to r.
                phase=-(float)Math.toDegrees(Math.atan(xc/r));
                res=0;
                break;
            }
            case LC:{
                Z=Math.abs(xl-xc);
                // signum gives +90° when xl exceeds xc (inductive) and −90° when xc dominates. At
                // exact resonance it gives 0, and Z is 0 there too.
                phase=Math.signum(xl-xc)*90;
                // The resonance f0 = 1/(2π√(LC)) does not depend on the entered f. With L = 0.1 H
                // and C = 100 µF it is about 50.33 Hz.
                res=(float)(1/(2d*Math.PI*Math.sqrt(l*c)));
                break;
            }
            case serRLC:{
                // Series magnitude √(r² + (xl − xc)²). With r = 10 Ω and the example reactances,
                // xl − xc ≈ −0.41, giving Z ≈ 10.01 Ω and a phase of about −2.35°.
                numRes=(float)Math.sqrt(r*r+(xl-xc)*(xl-xc));
                Z=numRes;
                phase=(float)Math.toDegrees(Math.atan((xl-xc)/r));
                res=(float)(1/(2d*Math.PI*Math.sqrt(l*c)));
                break;
            }
            case parRLC:{
                // This case works in admittance: G = 1/r is the conductance and Xe = 1/xc − 1/xl
                // is the net susceptance, so the admittance magnitude is √(G² + Xe²).
                float G=1/r;
                float Xe=(1/xc)-(1/xl);
                numRes=(float)Math.sqrt(G*G+Xe*Xe);
                double denRes=Math.pow(G,2)+Math.pow(Xe,2);
                // numRes/denRes is |Y| / |Y|², which equals 1/|Y|, the impedance magnitude.
                Z=(float)(numRes/denRes);

                // The impedance angle is the negative of the admittance angle, hence −Xe over G.
                phase=(float)Math.toDegrees(Math.atan(-Xe/G));
                res=(float)(1/(2d*Math.PI*Math.sqrt(l*c)));
                break;
            }
            case serRLparC:{
                // Magnitude of the RL branch in parallel with C: xc·|r + j·xl| divided by |r +
                // j(xl − xc)|. These are the magnitudes of the numerator and denominator of (r +
                // j·xl)(−j·xc) / (r + j(xl − xc)).
                float numer=(float)(xc*Math.sqrt(r*r+xl*xl));
                float denom=(float)Math.sqrt(r*r+(xl-xc)*(xl-xc));
                Z=numer/denom;
                phase=(float)Math.toDegrees(Math.atan(((xl*(1-(xl/xc)))-(r*r/xc))/r));
                res=(float)(1/(2d*Math.PI*Math.sqrt(l*c)));

                break;
            }
        }

        // This text uses the device locale because it is only displayed and is never parsed back,
        // unlike the button texts.
        tvOutput.setText(String
                .format(Locale.getDefault(),
                        "Impedance : %.2f Ω\nPhase Angle: %.2f°\nResonance Frequency: %.2f Hz",Z,phase,res));
    }

}

/*
 * Converts between three star-connected resistances, held on resist1 to resist3, and the
 * equivalent three delta resistances, held on resistA to resistC. Each button opens a number
 * dialog. A confirmed star value recomputes all three delta values, and a confirmed delta value
 * recomputes all three star values. Both calculations save the six button texts to a preferences
 * file. onCreate reads them back, so the last pair of sets reappears on the next launch. A
 * separate button shows an interstitial ad, independent of the calculations.
 */
package com.dordalia.electricalguide;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Convert a Delta arrangement to star and vice versa
 */
public class StarDeltaTransformationActivity extends AppCompatActivity {


    /**
     * One preference key per button. Each calculation writes all six, and onCreate reads the same
     * six.
     */
    private static final String RA="RA", RB="RB", RC="RC", R1="R1", R2="R2", R3="R3";

    private Button resist1, resist2, resist3, resistA, resistB, resistC;

    private SharedPreferences appstate;
    /**
     * Name of the preferences file, opened in onCreate with mode 0, the private mode.
     */
    private final String StarDeltaPrefs="StarDeltaPrefs";
    /**
     * Taken fresh from appstate.edit() in each calculation and applied at its end.
     */
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta_transformation);

        resist1 =findViewById(R.id.resist1);
        resist2 =findViewById(R.id.resist2);
        resist3 =findViewById(R.id.resist3);
        resistA =findViewById(R.id.resistA);
        resistB =findViewById(R.id.resistB);
        resistC =findViewById(R.id.resistC);


        // An ad that has already loaded is shown when the button is pressed. Otherwise the
        // listener shows it from onAdLoaded when loading finishes.
        final InterstitialAd ad=new InterstitialAd(this);
        // The ad unit id comes from a string resource. Loading starts here so the ad may be ready
        // by the first press.
        ad.setAdUnitId(getString(R.string.Interstitial_Full_Screen_Ad));
        AdRequest adRequest=new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        Button showAd=findViewById(R.id.b_star_delta_show_ad);
        showAd.setOnClickListener(v -> {
            if (ad.isLoaded()) {
                ad.show();
                return;
            }
            // This listener is attached only on a press made before loading has finished, and it
            // is set again on each such press.
            ad.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    if (ad.isLoaded())
                        ad.show();
                }
            });
        });

        // The defaults form a matching pair. Three 10 Ω star resistors give m = 300 in
        // calculateDeltaRaRbRc, so each delta resistor is 300/10 = 30 Ω.
        appstate=getApplicationContext().getSharedPreferences(StarDeltaPrefs,0);
        resist1.setText(appstate.getString(R1, "10 Ω"));
        resist2.setText(appstate.getString(R2, "10 Ω"));
        resist3.setText(appstate.getString(R3, "10 Ω"));
        resistA.setText(appstate.getString(RA, "30 Ω"));
        resistB.setText(appstate.getString(RB, "30 Ω"));
        resistC.setText(appstate.getString(RC, "30 Ω"));



        // Star side: an accepted value replaces this star resistor, and all three delta values are
        // recomputed from the star set.
        resist1.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(StarDeltaTransformationActivity.this).inflate(R.layout.edittext_input_layout,null);

            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance((String) resist1.getText()));

            AlertDialog.Builder builder=new AlertDialog.Builder(StarDeltaTransformationActivity.this);
            builder.setMessage("Enter Resistance in ohm")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        // A rejected entry closes the dialog with the button unchanged. Since
                        // saving happens only inside the calculations, nothing is stored either.
                        if (!GetUnits.isNumber(res)) return;
                        resist1.setText(res +" Ω");
                        calculateDeltaRaRbRc();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

        resist2.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(StarDeltaTransformationActivity.this).inflate(R.layout.edittext_input_layout,null);

            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance((String) resist2.getText()));

            AlertDialog.Builder builder=new AlertDialog.Builder(StarDeltaTransformationActivity.this);
            builder.setMessage("Enter Resistance in ohm")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        resist2.setText(res +" Ω");
                        calculateDeltaRaRbRc();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

        resist3.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(StarDeltaTransformationActivity.this).inflate(R.layout.edittext_input_layout,null);

            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance((String) resist3.getText()));

            AlertDialog.Builder builder=new AlertDialog.Builder(StarDeltaTransformationActivity.this);
            builder.setMessage("Enter Resistance in ohm")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        resist3.setText(res +" Ω");
                        calculateDeltaRaRbRc();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

        // Delta side: an accepted value replaces this delta resistor, and all three star values
        // are recomputed from the delta set.
        resistA.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(StarDeltaTransformationActivity.this).inflate(R.layout.edittext_input_layout,null);

            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance((String) resistA.getText()));

            AlertDialog.Builder builder=new AlertDialog.Builder(StarDeltaTransformationActivity.this);
            builder.setMessage("Enter Resistance in ohm")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        resistA.setText(res +" Ω");
                        calculateStarR1R2R3();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });
        resistB.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(StarDeltaTransformationActivity.this).inflate(R.layout.edittext_input_layout,null);

            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance((String) resistB.getText()));

            AlertDialog.Builder builder=new AlertDialog.Builder(StarDeltaTransformationActivity.this);
            builder.setMessage("Enter Resistance in ohm")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        resistB.setText(res +" Ω");
                        calculateStarR1R2R3();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

        resistC.setOnClickListener(v -> {
            View dialogLayout= LayoutInflater.from(StarDeltaTransformationActivity.this).inflate(R.layout.edittext_input_layout,null);

            final EditText editText=dialogLayout.findViewById(R.id.et_input);
            editText.setText(GetUnits.getResistance((String) resistC.getText()));

            AlertDialog.Builder builder=new AlertDialog.Builder(StarDeltaTransformationActivity.this);
            builder.setMessage("Enter Resistance in ohm")
                    .setView(dialogLayout)
                    .setPositiveButton("OK", (dialog, id) -> {
                        String res=editText.getText().toString();
                        if (!GetUnits.isNumber(res)) return;
                        resistC.setText(res +" Ω");
                        calculateStarR1R2R3();
                    })
                    .setNegativeButton("Cancel", null);
            builder.create().show();
        });

    }


    /**
     * Star to delta: with m = r1·r2 + r2·r3 + r3·r1, each delta resistor is m divided by the star
     * resistor opposite it. Example: r1 = 10, r2 = 20 and r3 = 30 give m = 200 + 600 + 300 = 1100,
     * so ra = 110, rb = 55 and rc ≈ 36.667 Ω.
     */
    private void calculateDeltaRaRbRc(){
        float r1=Float.parseFloat(GetUnits.getResistance((String) resist1.getText()));
        float r2=Float.parseFloat(GetUnits.getResistance((String) resist2.getText()));
        float r3=Float.parseFloat(GetUnits.getResistance((String) resist3.getText()));

        float m=(r1*r2)+(r2*r3)+(r3*r1);
        float ra=m/r1;
        float rb=m/r2;
        float rc=m/r3;

        // Results are shown to three decimals with a decimal point whatever the device locale,
        // since GetUnits must be able to parse this text again when it is next read.
        resistA.setText(String.format(Locale.US, "%.3f", ra)+" Ω");
        resistB.setText(String.format(Locale.US, "%.3f", rb)+" Ω");
        resistC.setText(String.format(Locale.US, "%.3f", rc)+" Ω");
        //preferences

        editor=appstate.edit();
        editor.putString(R1,(String) resist1.getText());
        editor.putString(R2,(String) resist2.getText());
        editor.putString(R3,(String) resist3.getText());

        editor.putString(RA, (String) resistA.getText());
        editor.putString(RB, (String) resistB.getText());
        editor.putString(RC, (String) resistC.getText());
        editor.apply();
    }

    /**
     * Delta to star: each star resistor is the product of the two delta resistors next to it,
     * divided by the sum m of all three. Reversing the example above, ra = 110, rb = 55 and rc ≈
     * 36.667 give m ≈ 201.667. That yields r1 = 55 × 36.667 / 201.667 ≈ 10, r2 ≈ 20 and r3 = 30,
     * up to the three-decimal rounding of the shown values.
     */
    private void calculateStarR1R2R3(){
        float ra=Float.parseFloat(GetUnits.getResistance(resistA.getText().toString()));
        float rb=Float.parseFloat(GetUnits.getResistance(resistB.getText().toString()));
        float rc=Float.parseFloat(GetUnits.getResistance(resistC.getText().toString()));

        // If all three delta values are 0, m is 0 and each float division is 0/0, which gives NaN
        // rather than an exception.
        float m=ra+rb+rc;
        float r1=(rb*rc)/m;
        float r2=(rc*ra)/m;
        float r3=(ra*rb)/m;

        // Uses the same Locale.US three-decimal form as calculateDeltaRaRbRc, so these texts parse
        // back the same way.
        resist1.setText(String.format(Locale.US, "%.3f", r1)+" Ω");
        resist2.setText(String.format(Locale.US, "%.3f", r2)+" Ω");
        resist3.setText(String.format(Locale.US, "%.3f", r3)+" Ω");

        // Saves both sides after the star values are written, mirroring calculateDeltaRaRbRc.
        editor=appstate.edit();
        editor.putString(R1,(String) resist1.getText());
        editor.putString(R2,(String) resist2.getText());
        editor.putString(R3,(String) resist3.getText());

        editor.putString(RA, (String) resistA.getText());
        editor.putString(RB, (String) resistB.getText());
        editor.putString(RC, (String) resistC.getText());
        editor.apply();
    }

}

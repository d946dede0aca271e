/*
 * Computes the per-meter inductance and capacitance of a single-phase or three-phase line built
 * from single, duplex, triplex or quadruplex bundled conductors, and shows a full-screen ad on
 * request. The two spinners set the shared fields currentMode and bundledMode, switch which inputs
 * are visible, then call calculateInductance and calculateCapacitance. Each distance and the
 * radius exist only as button text of the form "<value> m": dialogs write it, and both calculators
 * read and parse it through GetUnits on every recalculation. Every edit or selection recomputes
 * both results from scratch.
 */
package com.dordalia.electricalguide.transmissionLineParameters;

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

import com.dordalia.electricalguide.GetUnits;
import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class TransmissionLineInductanceCapacitanceActivity extends AppCompatActivity {
    private Button bCondDistance;
    private Button bConductorDistanceD1, bConductorDistanceD2, bConductorDistanceD3, bBundledConductorDistanced, bCondRadius;
    /**
     * Both mode fields start at 0, which matches no constant. Until the current-type spinner
     * reports, neither calculator writes a result. Until the bundle spinner reports, ds stays 0.
     */
    private int currentMode;
    private int bundledMode;
    private static final int AC1 = 1;
    private static final int AC3 = 2;
    /**
     * Every display branch assigns these suffixes before formatting, so their initial values never
     * reach the screen.
     */
    private String indSuffix = " H/m";
    private String capSuffix = " F/m";
    private TextView tvInductanceDisplay, tvCapacitanceDisplay;
    private static final int SINGLE = 10;
    private static final int DUPLEX = 11;
    private static final int TRIPLEX = 12;
    private static final int QUADRUPLEX = 13;
    /**
     * The spinner listeners switch on array index. Positions 0 and 1 map to AC1 and AC3, and
     * positions 0 to 3 map to SINGLE through QUADRUPLEX, so reordering these entries changes which
     * mode is chosen.
     */
    private final String[] currentTypes = {"AC 1-phase", "AC 3-phase"};
    private final String[] bundledCondNo = {"Single", "Duplex", "Triplex", "Quadruplex"};
    private TextView tvDistBundleCond;
    private ImageView imgBundledCondDiag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transmission_line_inductance_capacitance);
        bCondDistance = findViewById(R.id.bConductorDistance);
        bConductorDistanceD1 = findViewById(R.id.bConductorDistanceD1);
        bConductorDistanceD2 = findViewById(R.id.bConductorDistanceD2);
        bConductorDistanceD3 = findViewById(R.id.bConductorDistanceD3);
        bBundledConductorDistanced = findViewById(R.id.bBundledConductorDistanced);
        bCondRadius = findViewById(R.id.bConductorRadius);
        tvInductanceDisplay = findViewById(R.id.tvInductanceDisplay);
        tvCapacitanceDisplay = findViewById(R.id.tvCapacitanceDisplay);
        tvDistBundleCond = findViewById(R.id.tvDistanceBetweenBundledConductors);
        imgBundledCondDiag = findViewById(R.id.ivBundledConductorDiagram);

        //Interstitial ad start
        final InterstitialAd ad = new InterstitialAd(this);
        // One load is requested per activity creation, and every tap reuses this same ad object.
        ad.setAdUnitId(getString(R.string.Interstitial_Full_Screen_Ad));
        AdRequest req2 = new AdRequest.Builder().build();
        ad.loadAd(req2);
        Button btShowAd = findViewById(R.id.b_tx_ind_cap_show_ad);
        // Tapping shows an ad that has already loaded. Otherwise it attaches the listener, and the
        // ad is shown when a load completes after that tap, if it reports itself loaded.
        btShowAd.setOnClickListener(v -> {
            if (ad.isLoaded()) {
                ad.show();
                return;
            }
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (ad.isLoaded()) {
                        ad.show();
                    }
                }
            });
        });
        //Interstitial ad end

        final Spinner spCurrentType = findViewById(R.id.spinner_current_type_select_xmission);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, currentTypes);
        spCurrentType.setAdapter(arrayAdapter);
        // Each selection stores the mode, then switches the visible inputs, then recomputes. The
        // calculators take the field values as arguments, so the assignment must come first.
        spCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        currentMode = AC1;
                        setVisibility(currentMode);
                        calculateInductance(currentMode, bundledMode);
                        calculateCapacitance(currentMode, bundledMode);
                        break;
                    case 1:
                        currentMode = AC3;
                        setVisibility(currentMode);
                        calculateInductance(currentMode, bundledMode);
                        calculateCapacitance(currentMode, bundledMode);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        final Spinner spBundledCond = findViewById(R.id.spinner_bundled_conductor_no_select);
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, bundledCondNo);
        spBundledCond.setAdapter(arrayAdapter1);
        // Bundle size follows the same order: store the size, show or hide the spacing input and
        // diagram, then recompute. Choosing SINGLE leaves the old spacing text in place, so it
        // reappears when a bundle is chosen again.
        spBundledCond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        bundledMode = SINGLE;
                        setVisibilityBundled(bundledMode);
                        calculateInductance(currentMode, bundledMode);
                        calculateCapacitance(currentMode, bundledMode);
                        break;
                    case 1:
                        bundledMode = DUPLEX;
                        setVisibilityBundled(bundledMode);
                        calculateInductance(currentMode, bundledMode);
                        calculateCapacitance(currentMode, bundledMode);
                        break;
                    case 2:
                        bundledMode = TRIPLEX;
                        setVisibilityBundled(bundledMode);
                        calculateInductance(currentMode, bundledMode);
                        calculateCapacitance(currentMode, bundledMode);
                        break;
                    case 3:
                        bundledMode = QUADRUPLEX;
                        setVisibilityBundled(bundledMode);
                        calculateInductance(currentMode, bundledMode);
                        calculateCapacitance(currentMode, bundledMode);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }

        });

        bCondDistance.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(this);
            View v1 = li.inflate(R.layout.edittext_input_layout, null);
            final EditText et = v1.findViewById(R.id.et_input);
            // The dialog is prefilled with GetUnits.getmDistance of the current label, so pressing
            // OK without editing writes back the same value.
            et.setText(GetUnits.getmDistance(bCondDistance.getText().toString()));
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setMessage("Enter Distance in meters");
            alb.setView(v1);
            // The entered text is stored as "<text> m". The recalculation below parses it at once,
            // so non-numeric input is rejected first.
            alb.setPositiveButton("OK", (dialog, id) -> {
                String temp = et.getText().toString();
                if (!GetUnits.isNumber(temp)) return;
                bCondDistance.setText(String.format("%s m", temp));
                calculateInductance(currentMode, bundledMode);
                calculateCapacitance(currentMode, bundledMode);
            });
            alb.setNegativeButton("Cancel", null);
            AlertDialog ad1 = alb.create();
            ad1.show();
        });

        // D1, D2 and D3 use the same dialog pattern. They are visible only in AC3 mode and feed
        // the cube-root mutual distance.
        bConductorDistanceD1.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(this);
            View v2 = li.inflate(R.layout.edittext_input_layout, null);
            final EditText et = v2.findViewById(R.id.et_input);
            et.setText(GetUnits.getmDistance(bConductorDistanceD1.getText().toString()));
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setMessage("Enter Distance D1 in meters");
            alb.setView(v2);
            alb.setPositiveButton("OK", (dialog, id) -> {
                String temp = et.getText().toString();
                if (!GetUnits.isNumber(temp)) return;
                bConductorDistanceD1.setText(String.format("%s m", temp));
                calculateInductance(currentMode, bundledMode);
                calculateCapacitance(currentMode, bundledMode);
            });
            alb.setNegativeButton("Cancel", null);
            AlertDialog ad2 = alb.create();
            ad2.show();
        });

        bConductorDistanceD2.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(this);
            View v3 = li.inflate(R.layout.edittext_input_layout, null);
            final EditText et = v3.findViewById(R.id.et_input);
            et.setText(GetUnits.getmDistance(bConductorDistanceD2.getText().toString()));
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setMessage("Enter Distance D2 in meters");
            alb.setView(v3);
            alb.setPositiveButton("OK", (dialog, id) -> {
                String temp = et.getText().toString();
                if (!GetUnits.isNumber(temp)) return;
                bConductorDistanceD2.setText(String.format("%s m", temp));
                calculateInductance(currentMode, bundledMode);
                calculateCapacitance(currentMode, bundledMode);
            });
            alb.setNegativeButton("Cancel", null);
            AlertDialog ad3 = alb.create();
            ad3.show();
        });

        bConductorDistanceD3.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(this);
            View v4 = li.inflate(R.layout.edittext_input_layout, null);
            final EditText et = v4.findViewById(R.id.et_input);
            et.setText(GetUnits.getmDistance(bConductorDistanceD3.getText().toString()));
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setMessage("Enter Distance D3 in meters");
            alb.setView(v4);
            alb.setPositiveButton("OK", (dialog, id) -> {
                String temp = et.getText().toString();
                if (!GetUnits.isNumber(temp)) return;
                bConductorDistanceD3.setText(String.format("%s m", temp));
                calculateInductance(currentMode, bundledMode);
                calculateCapacitance(currentMode, bundledMode);
            });
            alb.setNegativeButton("Cancel", null);
            AlertDialog ad4 = alb.create();
            ad4.show();
        });

        // Both calculators parse the bundle spacing on every call, including SINGLE mode, where
        // the value goes unused.
        bBundledConductorDistanced.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(this);
            View v5 = li.inflate(R.layout.edittext_input_layout, null);
            final EditText et = v5.findViewById(R.id.et_input);
            et.setText(GetUnits.getmDistance(bBundledConductorDistanced.getText().toString()));
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setMessage("Enter Distance between bundled conductors in meters");
            alb.setView(v5);
            alb.setPositiveButton("OK", (dialog, id) -> {
                String temp = et.getText().toString();
                if (!GetUnits.isNumber(temp)) return;
                bBundledConductorDistanced.setText(String.format("%s m", temp));
                calculateInductance(currentMode, bundledMode);
                calculateCapacitance(currentMode, bundledMode);
            });
            alb.setNegativeButton("Cancel", null);
            AlertDialog ad5 = alb.create();
            ad5.show();
        });

        // Capacitance uses the radius directly, and inductance scales it by 0.7788.
        bCondRadius.setOnClickListener(v -> {
            LayoutInflater li = LayoutInflater.from(this);
            View v6 = li.inflate(R.layout.edittext_input_layout, null);
            final EditText et = v6.findViewById(R.id.et_input);
            et.setText(GetUnits.getmDistance(bCondRadius.getText().toString()));
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setMessage("Enter Radius in meters");
            alb.setView(v6);
            alb.setPositiveButton("OK", (dialog, id) -> {
                String temp = et.getText().toString();
                if (!GetUnits.isNumber(temp)) return;
                bCondRadius.setText(String.format("%s m", temp));
                calculateInductance(currentMode, bundledMode);
                calculateCapacitance(currentMode, bundledMode);
            });
            alb.setNegativeButton("Cancel", null);
            AlertDialog ad6 = alb.create();
            ad6.show();
        });
    }

    /**
     * Builds the bundle's self distance ds from radius and spacing, then divides the mutual
     * distance by it. For a single-phase loop it shows 4e-7·ln(D/ds), and for three-phase it shows
     * 2e-7·ln(GMD/ds) per phase, in tvInductanceDisplay with a metric prefix. Radius and spacing
     * are parsed before any mode check, so both labels are read on every call whatever the modes.
     */
    private void calculateInductance(int cMode, int bMode) {
        float ds = 0, ir = 0, d = 0, Ds;
        ir = Float.parseFloat(GetUnits.getmDistance(bCondRadius.getText().toString()));
        d = Float.parseFloat(GetUnits.getmDistance(bBundledConductorDistanced.getText().toString()));
        // self GMD of the bundle, 0.7788 r being the GMR of one solid conductor
        if (bMode == SINGLE) {
            ds = ir * 0.7788F;
        } else if (bMode == DUPLEX) {
            // Duplex uses sqrt(r'·d). With r = 0.01 m and d = 0.4 m, r' = 0.007788 and ds =
            // sqrt(0.0031152) = 0.0558 m.
            ds = (float) Math.sqrt(0.7788 * ir * d);
        } else if (bMode == TRIPLEX) {
            // Triplex uses the cube root of r'·d². The same inputs give cbrt(0.001246) = 0.1076 m.
            ds = (float) Math.cbrt(0.7788 * ir * d * d);
        } else if (bMode == QUADRUPLEX) {
            // Quadruplex uses 1.09 times the fourth root of r'·d³. The same inputs give
            // 0.007788·0.064 = 0.000498, whose fourth root is 0.1494, times 1.09 = 0.1629 m.
            ds = (float) (1.09 * Math.pow(0.7788 * ir * d * d * d, 0.25));
        }
        // If bMode matched none of the four sizes, ds is still 0 here and Ds/ds is infinite.
        double inductance;
        if (cMode == AC1) {
            Ds = Float.parseFloat(GetUnits.getmDistance(bCondDistance.getText().toString()));
            // For a loop of two conductors, L = 4e-7·ln(D/r'). With r = 0.01 m on a single
            // conductor and D = 1 m, r' = 0.007788 and ln(128.4) = 4.855. That gives 1.942e-6 H/m,
            // shown as "1.94 uH/m". If D ≤ r', the log is zero or negative; the value then falls
            // outside every range and prints unscaled, in H/m.
            inductance = (2 * 0.0000002 * Math.log(Ds / ds));
            // The prefix is chosen by decade: [1e-3, 1) becomes mH/m, [1e-6, 1e-3) uH/m, [1e-9,
            // 1e-6) nH/m and [1e-12, 1e-9) pH/m. Anything 1 or above, below 1e-12, infinite or NaN
            // fails every test and is printed unscaled.
            if ((inductance < 1) && (inductance >= 0.001)) {
                inductance = inductance * 1000;
                indSuffix = " mH/m";
            } else if ((inductance >= 0.000001) && (inductance < 0.001)) {
                inductance = inductance * 1000000;
                indSuffix = " uH/m";
            } else if ((inductance >= 0.000000001) && (inductance < 0.000001)) {
                inductance = inductance * 1000000000;
                indSuffix = " nH/m";
            } else if ((inductance >= 0.000000000001) && (inductance < 0.000000001)) {
                inductance = inductance * 1000000000000L;
                indSuffix = " pH/m";
            } else {
                indSuffix = " H/m";
            }
            tvInductanceDisplay.setText(String.format(Locale.ENGLISH, "Inductance of total 1 phase circuit is %.2f" + indSuffix, inductance));
        } else if (cMode == AC3) {
            // mutual GMD of the three phase spacings
            Ds = (float) Math.pow(Float.parseFloat(GetUnits.getmDistance(bConductorDistanceD1.getText().toString())) * Float.parseFloat(GetUnits.getmDistance(bConductorDistanceD2.getText().toString())) * Float.parseFloat(GetUnits.getmDistance(bConductorDistanceD3.getText().toString())), 0.3333333333);
            // Per-phase inductance uses 2e-7, half the single-phase loop constant. With D1 = D2 =
            // D3 = 1 m the mutual distance is 1. A single 0.01 m conductor then gives 2e-7·4.855 =
            // 9.71e-7 H/m, shown as about 971 nH/m. Spacings of 2, 2 and 4 m would give the cube
            // root of 16, about 2.52 m.
            inductance = (2 * 0.0000001 * Math.log(Ds / ds));
            if ((inductance < 1) && (inductance >= 0.001)) {
                inductance = inductance * 1000;
                indSuffix = " mH/m";
            } else if ((inductance >= 0.000001) && (inductance < 0.001)) {
                inductance = inductance * 1000000;
                indSuffix = " uH/m";
            } else if ((inductance >= 0.000000001) && (inductance < 0.000001)) {
                inductance = inductance * 1000000000;
                indSuffix = " nH/m";
            } else if ((inductance >= 0.000000000001) && (inductance < 0.000000001)) {
                inductance = inductance * 1000000000000L;
                indSuffix = " pH/m";
            } else {
                indSuffix = " H/m";
            }
            tvInductanceDisplay.setText(String.format(Locale.ENGLISH, "Inductance of 3 phase circuit is %.2f" + indSuffix + " per phase", inductance));
        }
    }

    /**
     * Mirrors calculateInductance, but uses the plain radius rather than 0.7788·r for the self
     * distance. It also divides a permittivity term by the log instead of multiplying the log.
     * Radius and spacing are again parsed on every call.
     */
    private void calculateCapacitance(int cMode, int bMode) {
        float ds = 0, ir = 0, d = 0, Ds;
        ir = Float.parseFloat(GetUnits.getmDistance(bCondRadius.getText().toString()));
        d = Float.parseFloat(GetUnits.getmDistance(bBundledConductorDistanced.getText().toString()));
        if (bMode == SINGLE) {
            ds = ir;
        } else if (bMode == DUPLEX) {
            // Duplex uses sqrt(r·d). With r = 0.01 m and d = 0.4 m this gives sqrt(0.004) = 0.0632
            // m, larger than the 0.0558 m used for inductance.
            ds = (float) Math.sqrt(ir * d);
        } else if (bMode == TRIPLEX) {
            ds = (float) Math.cbrt(ir * d * d);
        } else if (bMode == QUADRUPLEX) {
            ds = (float) (1.09 * Math.pow(ir * d * d * d, 0.25));
        }
        double capacitance;
        if (cMode == AC1) {
            Ds = Float.parseFloat(GetUnits.getmDistance(bCondDistance.getText().toString()));
            // 3.142857 is 22/7 used for π, so this is π·ε0/ln(D/r) for the line-to-line
            // capacitance. With r = 0.01 m and D = 1 m, 2.783e-11/4.605 = 6.04e-12 F/m, shown as
            // "6.04 pF/m". If ds is 0, the log is infinite and the result is 0, which matches no
            // range and prints in F/m.
            capacitance = (3.142857F * 8.854187817e-12) / Math.log(Ds / ds);
            // Uses the same decades as the inductance display, with each lower bound included and
            // each upper bound excluded. A result of 1 F/m or more, or below 1e-12 F/m, stays
            // unscaled.
            if ((capacitance < 1) && (capacitance >= 0.001)) {
                capacitance = capacitance * 1000;
                capSuffix = " mF/m";
            } else if ((capacitance >= 0.000001) && (capacitance < 0.001)) {
                capacitance = capacitance * 1000000;
                capSuffix = " uF/m";
            } else if ((capacitance >= 0.000000001) && (capacitance < 0.000001)) {
                capacitance = capacitance * 1000000000;
                capSuffix = " nF/m";
            } else if ((capacitance >= 0.000000000001) && (capacitance < 0.000000001)) {
                capacitance = capacitance * 1000000000000L;
                capSuffix = " pF/m";
            } else {
                capSuffix = " F/m";
            }
            tvCapacitanceDisplay.setText(String.format(Locale.ENGLISH, "Capacitance between both conductors is %.2f" + capSuffix, capacitance));
        } else if (cMode == AC3) {
            Ds = (float) Math.pow(Float.parseFloat(GetUnits.getmDistance(bConductorDistanceD1.getText().toString())) * Float.parseFloat(GetUnits.getmDistance(bConductorDistanceD2.getText().toString())) * Float.parseFloat(GetUnits.getmDistance(bConductorDistanceD3.getText().toString())), 0.3333333333);
            // 6.285714 is twice the 22/7 value, giving 2π·ε0/ln(GMD/r) per phase. With all
            // spacings 1 m and a single 0.01 m conductor, 5.565e-11/4.605 = 1.209e-11 F/m, shown
            // as "12.09 pF/m".
            capacitance = (6.285714F * 8.854187817e-12) / Math.log(Ds / ds);
            // Here each range includes its upper bound and excludes its lower one, except pF,
            // which includes both. So exactly 1e-6 F/m prints as "1000.00 nF/m", and exactly 1 F/m
            // prints as "1000.00 mF/m".
            if ((capacitance <= 1) && (capacitance > 0.001)) {
                capacitance = capacitance * 1000;
                capSuffix = " mF/m";
            } else if ((capacitance > 0.000001) && (capacitance <= 0.001)) {
                capacitance = capacitance * 1000000;
                capSuffix = " uF/m";
            } else if ((capacitance > 0.000000001) && (capacitance <= 0.000001)) {
                capacitance = capacitance * 1000000000;
                capSuffix = " nF/m";
            } else if ((capacitance >= 0.000000000001) && (capacitance <= 0.000000001)) {
                capacitance = capacitance * 1000000000000L;
                capSuffix = " pF/m";
            } else {
                capSuffix = " F/m";
            }
            tvCapacitanceDisplay.setText(String.format(Locale.ENGLISH, "Capacitance of 3 phase circuit is %.2f" + capSuffix + " per phase", capacitance));
        }
    }

    /**
     * AC1 shows the single spacing button, and AC3 shows the three spacings and the three-phase
     * diagram. Hidden buttons keep their text, so values entered in one mode survive a switch away
     * and back. The diagram is looked up by id on each call rather than held in a field.
     */
    private void setVisibility(int CurrentMode) {
        if (CurrentMode == AC1) {
            bCondDistance.setVisibility(View.VISIBLE);
            bConductorDistanceD1.setVisibility(View.GONE);
            bConductorDistanceD2.setVisibility(View.GONE);
            bConductorDistanceD3.setVisibility(View.GONE);
            findViewById(R.id.ivThreePhaseLineDiagram).setVisibility(View.GONE);
        } else if (CurrentMode == AC3) {
            bCondDistance.setVisibility(View.GONE);
            bConductorDistanceD1.setVisibility(View.VISIBLE);
            bConductorDistanceD2.setVisibility(View.VISIBLE);
            bConductorDistanceD3.setVisibility(View.VISIBLE);
            findViewById(R.id.ivThreePhaseLineDiagram).setVisibility(View.VISIBLE);
        }
    }

    /**
     * SINGLE hides the spacing button, its label and the bundle diagram. The other three sizes
     * show all three and swap in the matching drawing, and only the image resource differs between
     * those branches.
     */
    private void setVisibilityBundled(int bundledMode) {
        if (bundledMode == SINGLE) {
            bBundledConductorDistanced.setVisibility(View.GONE);
            imgBundledCondDiag.setVisibility(View.GONE);
            tvDistBundleCond.setVisibility(View.GONE);
        } else if (bundledMode == DUPLEX) {
            bBundledConductorDistanced.setVisibility(View.VISIBLE);
            imgBundledCondDiag.setVisibility(View.VISIBLE);
            tvDistBundleCond.setVisibility(View.VISIBLE);
            imgBundledCondDiag.setImageResource(R.drawable.bundled_conductor_two);
        } else if (bundledMode == TRIPLEX) {
            bBundledConductorDistanced.setVisibility(View.VISIBLE);
            imgBundledCondDiag.setVisibility(View.VISIBLE);
            tvDistBundleCond.setVisibility(View.VISIBLE);
            imgBundledCondDiag.setImageResource(R.drawable.bundled_conductor_three);
        } else if (bundledMode == QUADRUPLEX) {
            bBundledConductorDistanced.setVisibility(View.VISIBLE);
            imgBundledCondDiag.setVisibility(View.VISIBLE);
            tvDistBundleCond.setVisibility(View.VISIBLE);
            imgBundledCondDiag.setImageResource(R.drawable.bundled_conductor_four);
        }
    }

}

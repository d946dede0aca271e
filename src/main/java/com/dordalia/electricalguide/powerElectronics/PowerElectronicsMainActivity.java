/*
 * Entry screen of the power electronics section: it loads a banner ad and lists four calculators,
 * starting the matching activity when one is tapped. List position alone decides the target
 * activity, so the order of the labels and the switch cases must change together.
 */
package com.dordalia.electricalguide.powerElectronics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PowerElectronicsMainActivity extends AppCompatActivity {

    /**
     * Held as a field after lookup, and the banner request is issued on it once during onCreate.
     */
    private AdView mAdView;

    private ListView PowerElectronicsMainListView;
    /**
     * Order matters, because position 0 to 3 in the click handler selects which activity starts.
     */
    private final String[] PowerElectronicsMainListViewContents = new String[]{"Diode Rectifier Calculator",
                                                                            "Inverter Calculator",
                                                                            "DC Chopper",
                                                                            "AC Voltage Controller"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_electronics_main);
        mAdView = findViewById(R.id.bannerAdView);
        // A default request is built and the banner loads it once, when the screen is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        PowerElectronicsMainListView = findViewById(R.id.listViewPowerElectronicsMain);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PowerElectronicsMainListViewContents);
        PowerElectronicsMainListView.setAdapter(arrayAdapter);
        PowerElectronicsMainListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Each tap starts a new instance of the chosen activity; a position beyond 3 starts
            // nothing.
            switch (i) {
                case 0:
                    startActivity(new Intent(this, DiodeRectifierActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(this, InverterCalculatorActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, DcChopperActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, AcVoltageControllerActivity.class));
                    break;
            }
        });
    }
}

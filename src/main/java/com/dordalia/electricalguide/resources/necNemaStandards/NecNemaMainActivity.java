/*
 * Presents a menu of twelve NEC and NEMA reference titles under a banner ad, and tapping a row
 * starts the matching table screen. The title array and the switch in the click listener are tied
 * together only by index, so a row's position alone decides which activity opens. Each started
 * screen gets a bare intent with no extras and shows its own content.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NecNemaMainActivity extends AppCompatActivity {

    // Advertisements
    private AdView mAdView;

    // Members
    private ListView necNemaMainListView;
    /**
     * Index order is the contract with the switch below: entry 0 opens the fuse ratings screen,
     * entry 6 the conductor properties screen and entry 11 the motor enclosure screen. Inserting
     * or reordering a title without moving its case sends every later row to the wrong screen.
     */
    private final String[] necNemaMainListViewContents = {

            "Fuse and Circuit Breakers Ampere Ratings",
            "Conductor sizing and Ampacity",
            "Locked-Rotor Indicating Code Letters",
            "Maximum Rating of Motor Branch-Circuit Short-Circuit and Ground-Fault Protective Devices",
            "Motor Controller Enclosure Selection",
            "Full Load current in Amperes for 1 and 3 Phase AC Motors",
            "Conductor Properties",
            "Controller Size for Motors, Transformers & Capacitors",
            "Characteristics and Applications of Squirrel Cage Induction Motors",
            "Motor Dimensions 1",
            "Motor Dimensions 2",
            "Motor Enclosures"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nec_nema_main);

        // Ads
        mAdView = findViewById(R.id.necNemaBannerAdView);
        // A default request with no extra options; loadAd fetches the banner asynchronously, so
        // the rest of onCreate does not wait for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        necNemaMainListView = findViewById(R.id.necNemaMainListView);

        // simple_list_item_1 renders each string as a single text row, and the adapter keeps array
        // order, so list position equals array index.
        ArrayAdapter<String> necNemaMainAdapter = new ArrayAdapter<>(NecNemaMainActivity.this, android.R.layout.simple_list_item_1, necNemaMainListViewContents);
        necNemaMainListView.setAdapter(necNemaMainAdapter);

        // i is the tapped position that drives the switch; the row id l is not used.
        necNemaMainListView.setOnItemClickListener((adapterView, view, i, l) -> {

            // With no default case, a position outside 0 to 11 starts nothing.
            switch (i) {

                case 0:
                    startActivity(new Intent(NecNemaMainActivity.this, NecFuseCbAmpereRatingActivity.class));
                    break;

                case 1:
                    startActivity(new Intent(NecNemaMainActivity.this, NecConductorSizingAmpacityTableActivity.class));
                    break;

                case 2:
                    startActivity(new Intent(NecNemaMainActivity.this, NecLockedRotorIndicatingCodesActivity.class));
                    break;

                case 3:
                    startActivity((new Intent(NecNemaMainActivity.this, NecMaxRatingProtectiveDeviceMotorShortCircuitActivity.class)));
                    break;

                case 4:
                    startActivity(new Intent(NecNemaMainActivity.this, NecMotorControllerEnclosureSelectionActivity.class));
                    break;

                case 5:
                    startActivity(new Intent(NecNemaMainActivity.this, NecMotorFullLoadCurrentActivity.class));
                    break;

                case 6:
                    startActivity(new Intent(NecNemaMainActivity.this, NecConductorPropertiesActivity.class));
                    break;

                case 7:
                    startActivity(new Intent(NecNemaMainActivity.this, NemaControllerSizeMotorXmerCapacitorActivity.class));
                    break;

                case 8:
                    startActivity(new Intent(NecNemaMainActivity.this, NemaScimCharacAppsActivity.class));
                    break;

                case 9:
                    startActivity(new Intent(NecNemaMainActivity.this, NemaMotorDimensionOneActivity.class));
                    break;

                case 10:
                    startActivity(new Intent(NecNemaMainActivity.this, NemaMotorDimensionTwoActivity.class));
                    break;

                case 11:
                    startActivity(new Intent(NecNemaMainActivity.this, NemaMotorEnclosureActivity.class));
                    break;

            }

        });

    }

}

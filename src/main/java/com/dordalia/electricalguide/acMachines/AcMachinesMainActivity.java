/*
 * Shows a list of AC machine calculators under a banner ad, and tapping an entry starts the
 * matching calculator activity.
 */
package com.dordalia.electricalguide.acMachines;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AcMachinesMainActivity extends AppCompatActivity {

    private ListView AcMachineMainListView;
    /**
     * The order of these entries must match the switch in the click listener: position 0 opens the
     * synchronous generator screen and position 1 opens the induction motor screen.
     */
    private final String AcMachineMainListViewContents[] =
            {
                    "Synchronous Generator",
                    "Three Phase Induction Motor"
                };

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_machines_main);

        mAdView = findViewById(R.id.bannerAdView);
        // Loads a default ad request, with no extra settings, into the banner view from the
        // layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AcMachineMainListView = findViewById(R.id.listViewAcMachinesMain);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, AcMachineMainListViewContents);
        AcMachineMainListView.setAdapter(arrayAdapter);

        AcMachineMainListView.setOnItemClickListener((adapterView, view, position, l) -> {
            // A position with no matching case does nothing; with two entries in the list, only
            // positions 0 and 1 can occur.
            switch (position){
                case 0:
                    Intent synchronousGeneratorIntent = new Intent(AcMachinesMainActivity.this, AcSynchronousGeneratorActivity.class);
                    startActivity(synchronousGeneratorIntent);
                    break;
                case 1:
                    Intent inductionMotorIntent = new Intent(AcMachinesMainActivity.this, AcInductionMotorActivity.class);
                    startActivity(inductionMotorIntent);
                    break;
            }
        });
    }
}

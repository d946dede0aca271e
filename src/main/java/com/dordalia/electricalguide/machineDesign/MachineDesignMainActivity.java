/*
 * Machine-design menu: shows a banner ad and a two-entry list, and starts the DC machine or
 * induction motor design screen for the tapped entry.
 */
package com.dordalia.electricalguide.machineDesign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MachineDesignMainActivity extends AppCompatActivity {

    private ListView machineDesignMainListView;
    /**
     * Entry order must match the case positions in the click listener: index 0 opens
     * DcMachineDesignActivity and index 1 opens InductionMotorDesignActivity.
     */
    private final String[] machineDesignMainListViewContents = new String[]{"DC Machine Design", "Induction Motor Design"};

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_machine_design_main);

        mAdView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is built and loaded once per onCreate, before the list is set up.
        mAdView.loadAd(adRequest);

        machineDesignMainListView = findViewById(R.id.listViewMachineDesignMain);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                machineDesignMainListViewContents);

        machineDesignMainListView.setAdapter(adapter);

        machineDesignMainListView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter holds only two rows, so only positions 0 and 1 arrive here, and each has
            // its own case.
            switch (position) {
                case 0:
                    startActivity(new Intent(MachineDesignMainActivity.this, DcMachineDesignActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(MachineDesignMainActivity.this, InductionMotorDesignActivity.class));
                    break;
            }
        });
    }
}

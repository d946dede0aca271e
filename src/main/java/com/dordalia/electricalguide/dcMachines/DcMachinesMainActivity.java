/*
 * Shows the DC machines menu: a banner ad is loaded at start, and a two-entry list opens either
 * the generator calculator or the motor calculator. The list position decides which activity
 * starts.
 */
package com.dordalia.electricalguide.dcMachines;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DcMachinesMainActivity extends AppCompatActivity {

    //Admobs banner ad reference
    private AdView mAdView;

    private ListView DcMachineMainListView;
    /**
     * Entries are matched by position in the click listener, so reordering them here means
     * changing the switch cases too.
     */
    private final String[] DcMachineMainListViewContents = {"DC Generator Calculator",
            "DC Motor Calculator"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_machines_main);

        mAdView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is built with default settings and loaded once, in onCreate.
        mAdView.loadAd(adRequest);

        //list view for dc machines main activity
        DcMachineMainListView = findViewById(R.id.listViewDcMachinesMain);
        ArrayAdapter<String> dcMachineAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                DcMachineMainListViewContents);
        DcMachineMainListView.setAdapter(dcMachineAdapter);
        DcMachineMainListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position 0 starts the generator screen and position 1 the motor screen; any other
            // position does nothing.
            switch (i){
                case 0:
                    startActivity(new Intent(DcMachinesMainActivity.this,
                            DcGeneratorCalculatorActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(DcMachinesMainActivity.this,
                            DcMotorCalculatorActivity.class));
                    break;
                default:
                    break;
            }
        });
    }
}

/*
 * Shows a menu screen with a banner ad and a two-row list, and opens the
 * inductance-and-capacitance screen or the short-line screen depending on which row is tapped.
 */
package com.dordalia.electricalguide.transmissionLineParameters;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TransmissionLineParametersMainActivity extends AppCompatActivity {
    private ListView transmissionLineParametersMainListView;
    /**
     * Each entry's index is the position the click listener switches on, so reordering or adding
     * entries needs matching cases below.
     */
    private final String[] transmissionLineParametersMainListViewContents = {
            "Inductance & Capacitance Calculations",
            "Short Transmission Line"
    };
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transmission_line_parameters_main);
        // Both view lookups depend on the content view set just above.
        mAdView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        transmissionLineParametersMainListView = findViewById(R.id.listViewTransmissionLineParametersMain);
        // The built-in single-text row layout shows each string as is.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, transmissionLineParametersMainListViewContents);
        transmissionLineParametersMainListView.setAdapter(arrayAdapter);

        transmissionLineParametersMainListView.setOnItemClickListener((parent, view, position, id) -> {
            // A position without a case, such as a newly added entry, does nothing.
            switch (position) {
                case 0:
                    startActivity(new Intent(TransmissionLineParametersMainActivity.this, TransmissionLineInductanceCapacitanceActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(TransmissionLineParametersMainActivity.this, ShortTransmissionLineActivity.class));
                    break;
            }
        });
    }
}

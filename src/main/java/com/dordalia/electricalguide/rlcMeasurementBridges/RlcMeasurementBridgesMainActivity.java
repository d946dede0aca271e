/*
 * Lists resistance, capacitance and inductance measurement bridges under plain heading rows, shows
 * a banner ad, and opens the matching bridge screen when a bridge row is tapped. The click handler
 * maps fixed list positions to activities, so its case numbers depend on the order of the content
 * array.
 */
package com.dordalia.electricalguide.rlcMeasurementBridges;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RlcMeasurementBridgesMainActivity extends AppCompatActivity
{

    private ListView mRlcMeasurementBridgesMainListView;
    /**
     * Headings sit at indices 0, 2 and 5 and have no case in the click switch, so tapping them
     * does nothing; bridge rows at 1, 3, 4 and 6 must stay in step with the switch cases if
     * entries are added or reordered.
     */
    private final String[] mRlcMeasurementBridgesMainListViewContents = {"Resistance Measurement", "    1. Wheatstone Bridge",
                                                                        "Capacitance Measurement", "    1. Schering Bridge", "    2. Wein Series Bridge",
                                                                        "Inductance Measurement", "    1. Maxwell Bridge"};
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_measurement_bridges_main);


        /* Send an ad request. */
        mAdView = findViewById(R.id.RlcMeasurementBridgesBannerAdView);
        // A default request with no extra targeting, which the banner in the layout loads
        // asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mRlcMeasurementBridgesMainListView = findViewById(R.id.RlcMeasurementBridgesMainListView);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mRlcMeasurementBridgesMainListViewContents);


        //set the Adapter to ListView
        mRlcMeasurementBridgesMainListView.setAdapter(adapter);

        //setOnItemClickListener for the List View
        mRlcMeasurementBridgesMainListView.setOnItemClickListener((parent, view, position, id) ->
        {
            // Example: tapping "    2. Wein Series Bridge" gives position 4, which starts the Wein
            // series activity, while any heading position matches no case and nothing opens.
            switch (position)
            {
                case 1: // Wheatstone was clicked
                    startActivity(new Intent(this, RlcMeasurementWheatstoneBridgeActivity.class));
                    break;

                case 3: // Schering bridge was clicked
                    startActivity(new Intent(this, RlcMeasurementScheringBridgeActivity.class));
                    break;

                case 4: // WeinSeries bridge was clicked
                    startActivity(new Intent(this, RlcMeasurementWeinSeriesBridgeActivity.class));
                    break;

                case 6: // Maxwell bridge was clicked
                    startActivity(new Intent(this, RlcMeasurementMaxwellBridgeActivity.class));
                    break;
            }

        });

    }
}

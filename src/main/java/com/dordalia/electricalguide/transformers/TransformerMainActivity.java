/*
 * Menu screen for the transformer tools: it loads a banner ad and lists three tools, and tapping a
 * row starts the matching activity. The order of TransformerMainListViewContents must match the
 * positions tested in the click listener.
 */
package com.dordalia.electricalguide.transformers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TransformerMainActivity extends AppCompatActivity {

    private final String TransformerMainListViewContents [] =
    {
            "Voltage/Current Conversion",
            "Parallel Operation (Load Sharing)",
            "Vector Group Information"
    };

    private ListView TransformerMainListView;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transformer_main);

        //Banner ad
        mAdView = findViewById(R.id.bannerAdView);

        // A default ad request, loaded into the banner view that the layout provides.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        //end of ad

        TransformerMainListView = findViewById(R.id.listViewTransformerMain);

        ArrayAdapter<String> transformerMainListViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TransformerMainListViewContents);
        TransformerMainListView.setAdapter(transformerMainListViewArrayAdapter);
        // The row position picks the activity: 0 is conversion, 1 is parallel operation, and 2 is
        // vector groups. Any other position does nothing.
        TransformerMainListView.setOnItemClickListener((View, view, i, l) -> {
            switch (i) {
                case 0: startActivity(new Intent(this, TransformerVoltCurrentConversionCalculatorActivity.class));
                        break;

                case 1: startActivity(new Intent(this, TransformerParallelOperationActivity.class));
                        break;

                case 2: startActivity(new Intent(this, TransformerVectorGroupActivity.class));
                        break;

            }
        });
    }
}

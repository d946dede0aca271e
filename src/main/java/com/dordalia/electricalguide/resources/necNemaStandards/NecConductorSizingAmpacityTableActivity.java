/*
 * Displays a fixed table held entirely in its layout resource; the activity adds no fields, logic
 * or state of its own.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of ConductorSizingAmpacityTable
public class NecConductorSizingAmpacityTableActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs first so AppCompat is set up before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nec_conductor_sizing_ampacity_table);

    }
}

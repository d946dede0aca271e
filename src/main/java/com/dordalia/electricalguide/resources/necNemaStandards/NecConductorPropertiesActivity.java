/*
 * Static reference screen: onCreate only inflates a layout, so every visible detail lives in that
 * resource and the activity keeps no state.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of ConductorProperties
public class NecConductorPropertiesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Pointing this at another layout id replaces the entire screen's content.
        setContentView(R.layout.activity_nec_conductor_properties);

    }
}

/*
 * Static screen whose content comes wholly from its inflated layout; onCreate does nothing else
 * and the activity holds no state.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of LockedRotorIndicatingCodes
public class NecLockedRotorIndicatingCodesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every visible element of this screen is defined by this layout resource.
        setContentView(R.layout.activity_nec_locked_rotor_indicating_codes);

    }
}

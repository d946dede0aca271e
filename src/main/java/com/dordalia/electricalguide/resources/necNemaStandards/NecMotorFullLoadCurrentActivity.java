/*
 * Static screen: onCreate inflates one layout, so the table it shows is defined entirely in that
 * resource.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of MotorFullLoadCurrent
public class NecMotorFullLoadCurrentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // All content for this screen comes from this layout.
        setContentView(R.layout.activity_nec_motor_full_load_current);

    }
}

/*
 * Displays a single static layout and nothing more; no fields, listeners or data loading are
 * involved in showing its content.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of MotorControllerEnclosureSelection
public class NecMotorControllerEnclosureSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before setContentView so the AppCompat window is ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nec_motor_controller_enclosure_selection);

    }
}

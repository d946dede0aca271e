/*
 * Shows a static reference table: onCreate only inflates this layout, and the activity keeps no
 * state or logic of its own.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of ControllerSizeMotorXmerCapacitor
public class NemaControllerSizeMotorXmerCapacitorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout resource alone defines what this screen displays.
        setContentView(R.layout.activity_nema_controller_size_motor_xmer_capacitor);

    }
}

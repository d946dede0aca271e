/*
 * Displays a fixed reference table from its layout resource alone; the activity reads no input and
 * adds no behaviour beyond inflating it.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of MaxRatingProtectiveDeviceMotorShortCircuit
public class NecMaxRatingProtectiveDeviceMotorShortCircuitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Changing what this screen shows means editing this layout, not the code.
        setContentView(R.layout.activity_nec_max_rating_protective_device_motor_short_circuit);

    }
}

/*
 * Static screen whose whole content is the inflated layout; the activity has no fields and does
 * nothing beyond onCreate.
 */
package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of MotorDimensionOne
public class NemaMotorDimensionOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Edit this layout to change the dimensions shown here.
        setContentView(R.layout.activity_nema_motor_dimension_one);

    }
}

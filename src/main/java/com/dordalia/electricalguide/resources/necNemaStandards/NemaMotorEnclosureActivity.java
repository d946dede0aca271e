package com.dordalia.electricalguide.resources.necNemaStandards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity is to view the contents of MotorEnclosure
public class NemaMotorEnclosureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The motor enclosure content is held in this layout resource only.
        setContentView(R.layout.activity_nema_motor_enclosure);

    }
}

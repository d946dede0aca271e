/*
 * Shows the about screen, putting the app name and a version number into one text view and a
 * string resource into the other.
 */
package com.dordalia.electricalguide;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    private TextView mVersionText, mFeaturesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        mVersionText = findViewById(R.id.tv_about_version);
        mFeaturesText = findViewById(R.id.tv_about_features);

        // The version is a literal passed into the format, so it changes only when edited here.
        String aboutText = String.format("Electrical Guide\n\nVersion : %s", "2.2.1");
        mVersionText.setText(aboutText);
        mFeaturesText.setText(R.string.new_user);
    }
}

/*
 * Menu screen listing two calculators. Tapping a row starts the matching activity through an
 * explicit Intent, chosen by the row's position.
 */
package com.dordalia.electricalguide.basicElectricalElectronics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

public class BasicElectricalElectronicsMainActivity extends AppCompatActivity {
    private ListView mList;
    /**
     * The order here must match the switch cases below, because the click handler chooses the
     * screen by index alone.
     */
    private final String[] listTitles = {"Resistance of Wire Calculator", "Inductance of Coil Calculator"};
    private ArrayAdapter<String> arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_electrical_electronics_main);

        mList = findViewById(R.id.list_basic_electrical_electronics);

        // simple_list_item_1 shows each string as a single line of text.
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listTitles);
        mList.setAdapter(arrayAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            // A position with no case does nothing, so each new title needs a matching case.
            switch (position) {
                case 0:
                    //Resistance of wire calculator
                    Intent resistanceToWireCalculatorIntent = new Intent(BasicElectricalElectronicsMainActivity.this, ResistanceOfWireActivity.class);
                    startActivity(resistanceToWireCalculatorIntent);
                    break;
                case 1:
                    //Inductance of coil calculator
                    Intent inductanceOfCoilIntent = new Intent(BasicElectricalElectronicsMainActivity.this, InductanceOfCoilActivity.class);
                    startActivity(inductanceOfCoilIntent);
                    break;
            }
        });
    }
}

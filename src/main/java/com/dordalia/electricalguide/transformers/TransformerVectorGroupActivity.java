/*
 * Shows a phasor diagram for the transformer vector group picked in a spinner. Each of the eight
 * names in vectorGroup maps, by its position, to a drawable in onItemSelected. The image view
 * changes only from that callback.
 */
package com.dordalia.electricalguide.transformers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

public class TransformerVectorGroupActivity extends AppCompatActivity {

    /**
     * The order of these names must match the cases 0–7 below, so a new group needs both a name
     * here and a case with its drawable.
     */
    private final String [] vectorGroup =
    {
            "Yy0",
            "Yy6",
            "Dd0",
            "Dd6",
            "Yd1",
            "Yd11",
            "Dy1",
            "Dy11"
    };

    private ImageView imageVectorGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transformer_vector_group);

        imageVectorGroup = findViewById(R.id.imageTransformerVectorGroup);


        Spinner vectorGroupSelectSpinner = findViewById(R.id.spinner_transformer_vector_group_select);
        ArrayAdapter<String> vectorGroupSelectSpinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, vectorGroup);
        vectorGroupSelectSpinner.setAdapter(vectorGroupSelectSpinnerArrayAdapter);
        vectorGroupSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position to its diagram; a position with no case leaves the
                // current image as it is.
                switch (i) {
                    case 0: imageVectorGroup.setImageResource(R.drawable.vector_yy0); break;
                    case 1: imageVectorGroup.setImageResource(R.drawable.vector_yy6); break;
                    case 2: imageVectorGroup.setImageResource(R.drawable.vector_dd0); break;
                    case 3: imageVectorGroup.setImageResource(R.drawable.vector_dd6); break;
                    case 4: imageVectorGroup.setImageResource(R.drawable.vector_yd1); break;
                    case 5: imageVectorGroup.setImageResource(R.drawable.vector_yd11); break;
                    case 6: imageVectorGroup.setImageResource(R.drawable.vector_dy1); break;
                    case 7: imageVectorGroup.setImageResource(R.drawable.vector_dy11); break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}

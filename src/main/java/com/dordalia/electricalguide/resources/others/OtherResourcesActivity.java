/*
 * Shows a web page whose address and screen title both arrive as string extras in the launching
 * Intent, under the keys OTHER_RESOURCES and OTHER_RESOURCES_TITLE.
 */
package com.dordalia.electricalguide.resources.others;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

public class OtherResourcesActivity extends AppCompatActivity
{
    /**
     * The starting Intent has to put its extras under these exact strings, since a key that does
     * not match makes getString return null.
     */
    private final static String OTHER_RESOURCES_TITLE = "OTHER_RESOURCES_TITLE";
    private final static String OTHER_RESOURCES = "OTHER_RESOURCES";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_resources);


        // Get the Intent that started this activity and extract the String
        Bundle extras = getIntent().getExtras();
        assert extras != null;

        // Use the passed title as the activity title
        String otherResources = extras.getString(OTHER_RESOURCES_TITLE);
        setTitle(otherResources);

        WebView webView = findViewById(R.id.tv_other_resources_main);

        Bundle extra = getIntent().getExtras();
        assert extra != null;

        webView.loadUrl(extra.getString(OTHER_RESOURCES));
    }

}

package com.dordalia.electricalguide.resources.indianStandards;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.electricalguide.R;

// This activity shows the low voltage MCB standard document
public class IndianStandardsLowVoltageMcbActivity extends AppCompatActivity {

    private TextView tv;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflating the layout must come before any findViewById call, since those lookups search
        // the view tree this call creates.
        setContentView(R.layout.activity_indian_standards_low_voltage_mcb);
        tv = findViewById(R.id.isLvMcbStandards);

        webView = findViewById (R.id.webView);//Display pdf in the web view
        // The viewer page is served through a web page that needs JavaScript to render the
        // document.
        webView.getSettings ().setJavaScriptEnabled (true);
        // The document address is appended as the viewer's url query parameter, so the viewer
        // fetches the file itself.
        webView.loadUrl ("https://docs.google.com/viewer?url="
                + "https://ia801001.us.archive.org/7/items/gov.in.is.13032.1991/is.13032.1991.pdf");//The pdf is opened through the Google Docs viewer

    }
}

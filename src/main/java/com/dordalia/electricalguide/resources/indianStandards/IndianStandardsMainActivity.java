package com.dordalia.electricalguide.resources.indianStandards;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.electricalguide.R;
import com.dordalia.electricalguide.adapters.RecyclerAdapterIndianStandards;
import com.dordalia.electricalguide.pojo.IndianStandard;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndianStandardsMainActivity extends AppCompatActivity {

    // Adverts
    private AdView mAdView;

    // Member
    private RecyclerView indianStandardsRecyclerView;
    private RecyclerAdapterIndianStandards recyclerAdapterIndianStandards;
    private ArrayList<IndianStandard> indianStandardArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indian_standards_main);

        // Ads
        mAdView = findViewById(R.id.indianStandardsBannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        findViewById(R.id.b_indian_standards_lv_mcb).setOnClickListener(view -> startActivity(
                new Intent(IndianStandardsMainActivity.this, IndianStandardsLowVoltageMcbActivity.class)));

        indianStandardsRecyclerView = findViewById(R.id.indianStandardsRecyclerView);

        // The adapter is attached before its data is set, so the list starts empty until
        // setListIndianStandard supplies the parsed items.
        recyclerAdapterIndianStandards = new RecyclerAdapterIndianStandards(IndianStandardsMainActivity.this);
        indianStandardsRecyclerView.setAdapter(recyclerAdapterIndianStandards);

        indianStandardsRecyclerView.setLayoutManager(new LinearLayoutManager(IndianStandardsMainActivity.this));

        // This runs on the main thread during onCreate, so a large asset file would delay the
        // first frame.
        indianStandardArrayList = parseJsonResponse();

        recyclerAdapterIndianStandards.setListIndianStandard(indianStandardArrayList);

        // Each call to addItemDecoration adds another divider pass, so this must run only once per
        // view.
        indianStandardsRecyclerView.addItemDecoration(new DividerItemDecoration(IndianStandardsMainActivity.this));

        // The click maps the tapped row's adapter position straight into indianStandardArrayList,
        // so the list given to the adapter and this list must stay the same object in the same
        // order.
        indianStandardsRecyclerView.addOnItemTouchListener(
                new IndianStandardsMainActivity.RecyclerItemClickListener(IndianStandardsMainActivity.this, (view, position) ->

                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(indianStandardArrayList.get(position).getUrl())))
        ));

    }

    /**
     * Draws a list divider below every visible child, using the theme's listDivider drawable.
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private final int[] ATTRS = new int[] { android.R.attr.listDivider };

        private final Drawable divider;

        DividerItemDecoration(Context context) {
            // Reading android.R.attr.listDivider from the current theme keeps the divider matching
            // the platform list style.
            final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
            divider = styledAttributes.getDrawable(0);
            // The TypedArray is returned to the system pool after use; the drawable it produced
            // stays valid.
            styledAttributes.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            int left = parent.getPaddingLeft();
            // The divider spans the padded width of the RecyclerView, not the child width.
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just under the child's bottom margin, for example child
                // bottom 120 plus margin 8 gives top 128.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        }
    }

    /**
     * Detects single taps on rows without consuming touch events, so scrolling still works
     * normally.
     */
    private static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        final GestureDetector mGestureDetector;
        private final OnItemClickListener mListener;

        interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        RecyclerItemClickListener(Context context, OnItemClickListener listener) {

            mListener = listener;
            // The gesture detector reports true only for a completed single tap, which filters out
            // scrolls and flings.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space below the last row finds no child and is ignored.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return NO_POSITION, which is -1, while the item is
                // being removed or rebound.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false leaves the event with the RecyclerView, so it keeps handling
            // scrolling itself.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    }

    /**
     * Reads the whole asset file into one string, or returns null if the file cannot be opened or
     * read.
     */
    private String loadJSONFromAsset() {
        String json;
        try {
            InputStream is = this.getAssets().open("indianstandards.json");
            // available() is used as the full file size, which assumes the asset stream reports
            // its entire length at once.
            final int size = is.available();
            final byte[] dataBufferJSON = new byte[size];
            // A single read call is expected to fill the whole buffer; the returned byte count is
            // not checked.
            is.read(dataBufferJSON);
            is.close();
            json = new String(dataBufferJSON, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // This method creates and returns an ArrayList of INs
    private ArrayList<IndianStandard> parseJsonResponse() {

        ArrayList<IndianStandard> INsList = new ArrayList<>(); // "INsList" is the "ArrayList" returned

        try {

            // If the asset failed to load, the null string passed here makes the JSONObject
            // constructor throw.
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());

            // Extract the array corresponding to the key "Indian_Standards_List" from the "jsonObject" & store in the JSONArray "INsListJSONArray"
            final JSONArray INsListJSONArray = jsonObject.getJSONArray("Indian_Standards_List"); // "INsListJSONArray" is an array of "JSONObject"s which are in turn key-value pairs

            // For each standard in the "INsListJSONArray", create an {@link IndianStandard} & add it into the "INsList"
            for (int i = 0; i < INsListJSONArray.length(); i++) {

                // Get all the keys & values corresponding to the keys of the current object (i.e. corresponding to each (i) index) from "INsListJSONArray" & store in the JSONObject "theINObjectCurrent"
                final JSONObject theINObjectCurrent = INsListJSONArray.getJSONObject(i);
                // "theINObjectCurrent" is a JSONObject which represents all the key-values corresponding to a particular [i].

                // Get the values corresponding to "title" & "link" keys as strings & store in "INS_Title" & "INS_Url"
                final String INS_Title = theINObjectCurrent.getString("title");
                // Both keys are required; a missing title or link throws JSONException and ends
                // the loop early.
                final String INS_Url = theINObjectCurrent.getString("link");

                // Create a new IndianStandard object with the values INS_Title, INS_Url obtained from the JSON response & add it to the list INsList of the same class
                final IndianStandard indianStandard = new IndianStandard(INS_Title, INS_Url);
                // Entries parsed before an error stay in the list, so a bad entry shortens the
                // list instead of emptying it.
                INsList.add(indianStandard);

            }

        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block, catch the exception here, so the app doesn't crash. Print the stack trace of the exception.
            e.printStackTrace();
        }

        // The result is never null; on any JSON error it is empty or partly filled.
        return INsList;

    }

}

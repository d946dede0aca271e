/*
 * Opens each reference screen the way a user reaches it, from the resources list behind the
 * options menu, and checks what it shows. The Indian Standards list is checked against the bundled
 * JSON asset and the links its rows start. The NEC and NEMA tables are checked by the heading text
 * each screen contains, and the other pages by the raw HTML file each web view loads. A local tap
 * helper sends real touch events, so the recycler view's own click handling runs.
 */
package com.dordalia.electricalguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.electricalguide.adapters.RecyclerAdapterIndianStandards;
import com.dordalia.electricalguide.pojo.IndianStandard;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/** Indian Standards, NEC and NEMA tables, the other resources and About (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ReferenceScreensTest {

    /**
     * Menu item 2 shows the resources fragment, and idling runs its transaction so the list exists
     * before the row is tapped. The Intent that the tap starts is then built into its own
     * activity.
     */
    private static Activity resource(int row) {
        MainActivity main = Screens.main();
        main.onOptionsItemSelected(new RoboMenuItem(2));
        Screens.idle();
        return Screens.open(Screens.tapRow(main, R.id.resourcesListView, row));
    }

    /**
     * Sends a down and then an up at the centre of child, in the parent's coordinates, so a child
     * at left 0 and width 200 is hit at x = 100. The up comes 50 ms after the down.
     */
    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    /**
     * Joins the text of every TextView below view, depth first; other leaf views add nothing, so a
     * table built from text views reads as one string.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void indianStandardsListEntriesAndOpensLinks() throws Exception {
        Activity a = resource(0);
        JSONArray entries;
        try (InputStream in = a.getAssets().open("indianstandards.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            String json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            entries = new JSONObject(json).getJSONArray("Indian_Standards_List");
        }
        RecyclerView list = a.findViewById(R.id.indianStandardsRecyclerView);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(entries.length(), adapter.getItemCount());
        assertEquals(1, list.getItemDecorationCount());
        for (int i = 0; i < entries.length(); i++) {
            // Each row is bound by hand, so entries beyond the rows on screen are checked too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, i);
            assertEquals(entries.getJSONObject(i).getString("title"),
                    ((TextView) holder.itemView.findViewById(R.id.indianStandardListTitle)).getText().toString());
        }

        // The second laid-out row is tapped, so the started Intent must carry the link of entry 1.
        tap(list, list.getChildAt(1));
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(entries.getJSONObject(1).getString("link"), opened.getDataString());

        // After a one-entry list is set and the looper runs, the recycler must lay out a single
        // row.
        ArrayList<IndianStandard> shorter = new ArrayList<>();
        shorter.add(new IndianStandard("IS 732", entries.getJSONObject(0).getString("link")));
        ((RecyclerAdapterIndianStandards) adapter).setListIndianStandard(shorter);
        Screens.idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void lowVoltageMcbStandardLoadsItsDocument() {
        Activity standards = resource(0);
        standards.findViewById(R.id.b_indian_standards_lv_mcb).performClick();
        Activity mcb = Screens.open(shadowOf(standards).getNextStartedActivity());
        WebView page = mcb.findViewById(R.id.webView);
        assertEquals("https://docs.google.com/viewer?url="
                        + "https://ia801001.us.archive.org/7/items/gov.in.is.13032.1991/is.13032.1991.pdf",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void necNemaRowsOpenTheirTables() {
        Activity menu = resource(1);
        String[] tables = {"NEC 240.6(A)", "NEC Table 310.16", "NEC Table 430.7(B)", "NEC Table 430.52",
                "NEC Table 430.91", "NEC Table 430.248", "NEC Chapter 9 Table 8", "NEMA ICS 2 Controller Sizes",
                "NEMA MG 1 Squirrel Cage", "42 - 256T", "284T - 449T", "NEMA MG 1 Motor Enclosures"};
        // Class names are collected, so the final size check shows that every row opened a
        // different screen class.
        Set<String> screens = new HashSet<>();
        for (int row = 0; row < tables.length; row++) {
            Activity table = Screens.open(Screens.tapRow(menu, R.id.necNemaMainListView, row));
            screens.add(table.getClass().getName());
            String text = allText(table.findViewById(android.R.id.content));
            assertTrue(tables[row] + " in: " + text, text.contains(tables[row]));
        }
        assertEquals(tables.length, screens.size());
    }

    @Test
    public void otherResourcesLoadTheirOwnPages() {
        String[] pages = {"conductors_insulators", "electrotechnical", "is_bis_cu_al",
                "comparision_measuring_instruments", "rotating_machine_ratings_shaft_heights"};
        String[] titles = {"Conductors and Insulators", "Electrotechnical Terms and Definitions",
                "International and British Standards for Copper and Aluminium",
                "Measuring Instruments Comparision", "Motor/Generator Ratings and Shaft height"};
        for (int i = 0; i < pages.length; i++) {
            // Resource rows 2 to 6 pair with pages and titles by index i.
            Activity a = resource(i + 2);
            assertEquals(titles[i], a.getTitle().toString());
            WebView page = a.findViewById(R.id.tv_other_resources_main);
            assertEquals("file:///android_res/raw/" + pages[i] + ".html", shadowOf(page).getLastLoadedUrl());
            // getIdentifier returns 0 when no raw resource has that name, so this checks that the
            // page file exists.
            assertNotEquals(0, a.getResources().getIdentifier(pages[i], "raw", a.getPackageName()));
        }
    }

    @Test
    public void aboutShowsNameVersionAndFeatures() {
        MainActivity main = Screens.main();
        main.onOptionsItemSelected(new RoboMenuItem(3));
        Activity about = Screens.open(shadowOf(main).getNextStartedActivity());
        // Menu item 3 starts the About screen, whose version line and features text are checked.
        assertEquals("Electrical Guide\n\nVersion : 2.2.1", Screens.text(about, R.id.tv_about_version));
        assertEquals(about.getString(R.string.new_user), Screens.text(about, R.id.tv_about_features));
    }
}

/*
 * Hosts the top-level screens directly in the activity's content area. An options menu built in
 * code swaps the calculators and resources fragments, while About opens a separate activity. The
 * first creation shows the calculators list; later recreations leave the choice of fragment to the
 * fragment manager.
 */
package com.dordalia.electricalguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dordalia.electricalguide.fragments.CalculatorsFragment;
import com.dordalia.electricalguide.fragments.ResourcesFragment;

/**
 * Start screen: shows the calculators list, and through the options menu the resources list and
 * the About screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Menu item ids are set only here and matched in onOptionsItemSelected, so they must stay
     * distinct.
     */
    private static final int MENU_CALCULATORS = 1;
    private static final int MENU_RESOURCES = 2;
    private static final int MENU_ABOUT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            showFragment(new CalculatorsFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CALCULATORS, Menu.NONE, "Calculators");
        menu.add(Menu.NONE, MENU_RESOURCES, Menu.NONE, "Resources");
        menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, "About");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_CALCULATORS:
                // Each choice builds a fresh fragment and replaces the current one, even when the
                // same kind is already showing.
                showFragment(new CalculatorsFragment());
                return true;
            case MENU_RESOURCES:
                showFragment(new ResourcesFragment());
                return true;
            case MENU_ABOUT:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
        }
        // Ids not added by this menu, such as the home button, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without addToBackStack, Back does not undo the replace. commit schedules the transaction on
     * the main thread rather than running it at once.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }
}

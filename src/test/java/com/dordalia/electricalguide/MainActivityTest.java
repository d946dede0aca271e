/*
 * Starts the home screen under Robolectric and checks its calculator list. It then drives the
 * options menu: item 2 shows the resources fragment, whose first row starts the Indian Standards
 * screen, and item 3 starts the About screen.
 */
package com.dordalia.electricalguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dordalia.electricalguide.fragments.ResourcesFragment;
import com.dordalia.electricalguide.resources.indianStandards.IndianStandardsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsCalculatorsAndReachesResourcesAndAbout() {
        MainActivity main = Screens.main();
        ListView calculators = main.findViewById(R.id.mainListView);
        // Position 14 is the last of the 15 rows.
        assertEquals(15, calculators.getAdapter().getCount());
        assertEquals("RLC Series/Parallel Circuits", calculators.getAdapter().getItem(14));

        main.onOptionsItemSelected(new RoboMenuItem(2));
        // The fragment transaction is posted to the main looper, so it has to run before the
        // fragment manager is asked for the fragment.
        Screens.idle();
        assertEquals(ResourcesFragment.class,
                main.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        assertEquals(IndianStandardsMainActivity.class.getName(),
                Screens.tapRow(main, R.id.resourcesListView, 0).getComponent().getClassName());

        main.onOptionsItemSelected(new RoboMenuItem(3));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

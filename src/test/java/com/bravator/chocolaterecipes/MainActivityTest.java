/*
 * Checks the list screen under Robolectric against the five shipped recipes. setUp links the
 * device data path and keeps the ActivityController, so a test can pause and resume the same
 * activity and see the list read again. Rows come from TestDevice.rows. It idles the main looper
 * and reports each title, marked when its icon shows a favourite. Tests call it before getChildAt
 * so the RecyclerView has laid out its children.
 */
package com.bravator.chocolaterecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bravator.chocolaterecipes.helper.DataBaseHelper;
import com.bravator.chocolaterecipes.interfaces.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDevice.linkDataDirectory();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvItems);
    }

    @Test
    public void listsAllRecipesFromTheShippedDatabase() {
        // In the other tests ids 2, 3 and 4 are Hot Chocolate, Chocolate Mousse and Fudgy
        // Brownies, matching this order.
        assertEquals(Arrays.asList("Chocolate Chip Cookies", "Hot Chocolate", "Chocolate Mousse",
                "Fudgy Brownies", "Chocolate Truffles"), TestDevice.rows(activity));
    }

    @Test
    public void favouritesListShowsOnlyFavouritesReadAgainOnResumeAndAllShowsAllAgain() {
        activity.findViewById(R.id.btnFavourites).performClick();
        // A fresh copy of the database has no favourites.
        assertEquals(Collections.emptyList(), TestDevice.rows(activity));

        // The flag changes without the screen knowing; only pause and resume make onResume call
        // showList again with the favourites selection.
        new DataBaseHelper(activity).updateFavourite("3", true);
        controller.pause().resume();
        assertEquals(Collections.singletonList("Chocolate Mousse (favourite)"), TestDevice.rows(activity));

        activity.findViewById(R.id.btnAll).performClick();
        // Switching back to all shows five rows again.
        assertEquals(5, TestDevice.rows(activity).size());
    }

    @Test
    public void favouriteToggleFlipsTheIconAndStoresTheChange() {
        // Lays out the rows first; child 1 is Hot Chocolate.
        TestDevice.rows(activity);
        // The row's toggle changes the icon at once, without reopening the list.
        list().getChildAt(1).findViewById(R.id.llFavoriteClcik).performClick();
        assertEquals("Hot Chocolate (favourite)", TestDevice.rows(activity).get(1));

        activity.findViewById(R.id.btnFavourites).performClick();
        assertEquals(Collections.singletonList("Hot Chocolate (favourite)"), TestDevice.rows(activity));

        // Turning the favourite off only changes the icon; the row stays until pressing favourites
        // reads the list again and finds none.
        list().getChildAt(0).findViewById(R.id.llFavoriteClcik).performClick();
        assertEquals(Collections.singletonList("Hot Chocolate"), TestDevice.rows(activity));
        activity.findViewById(R.id.btnFavourites).performClick();
        assertEquals(Collections.emptyList(), TestDevice.rows(activity));
    }

    @Test
    public void tappingARowOpensTheDetailScreenWithItsIdAndSection() {
        // Id 4 becomes the only favourite, so child 0 is Fudgy Brownies and its intent must carry
        // "4" and FAVOURITE_LIST.
        new DataBaseHelper(activity).updateFavourite("4", true);
        activity.findViewById(R.id.btnFavourites).performClick();
        TestDevice.rows(activity);
        list().getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra(Extras.DATA));
        assertEquals(Extras.FAVOURITE_LIST, intent.getIntExtra(Extras.SELECTION, -1));
    }
}

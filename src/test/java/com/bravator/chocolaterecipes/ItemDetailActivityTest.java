/*
 * Drives ItemDetailActivity under Robolectric against the shipped recipe database. setUp links the
 * device data path to the test's data directory and then starts MainActivity, whose onCreate
 * creates and opens the database the detail screens read. Screens open with the same two extras a
 * tapped row sends. Buttons are reached through the activity's static fields, which point at the
 * most recently created screen. Titles are read from the text view, so the checks follow what the
 * user sees.
 */
package com.bravator.chocolaterecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravator.chocolaterecipes.helper.DataBaseHelper;
import com.bravator.chocolaterecipes.interfaces.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    /**
     * Serves as the context for intents and new helpers; its onCreate has already copied the
     * database.
     */
    private MainActivity list;

    @Before
    public void setUp() throws Exception {
        TestDevice.linkDataDirectory();
        list = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the recipe as a tap on its row in the given list does. */
    private ItemDetailActivity open(String id, int selection) {
        Intent intent = new Intent(list, ItemDetailActivity.class)
                .putExtra(Extras.DATA, id).putExtra(Extras.SELECTION, selection);
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    private static String title(ItemDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void openingARecipeShowsItsTitleAndDescription() {
        ItemDetailActivity activity = open("4", Extras.ALL_LIST);

        assertEquals("Fudgy Brownies", title(activity));
        // Compared with the stored value rather than a literal, so the check follows the shipped
        // text.
        assertEquals(new DataBaseHelper(list).getRecordUsingid("4").getDescription(),
                ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void nextAndPreviousStepThroughTheListOpenedFromAndStayAtEitherEnd() {
        ItemDetailActivity activity = open("4", Extras.ALL_LIST);
        // From id 4 in the all list, next gives 5, Chocolate Truffles; the second next gets 0 from
        // the helper, so stepTo keeps the title; previous returns to 4.
        ItemDetailActivity.next.performClick();
        assertEquals("Chocolate Truffles", title(activity));
        ItemDetailActivity.next.performClick();
        assertEquals("Chocolate Truffles", title(activity));
        ItemDetailActivity.previous.performClick();
        assertEquals("Fudgy Brownies", title(activity));

        // With 2 and 4 as favourites, next from 4 finds nothing and stays; previous goes to 2, Hot
        // Chocolate, and a second previous stays there.
        new DataBaseHelper(list).updateFavourite("2", true);
        new DataBaseHelper(list).updateFavourite("4", true);
        // This replaces the static next and previous with the new screen's buttons, so the clicks
        // below act on it.
        activity = open("4", Extras.FAVOURITE_LIST);
        ItemDetailActivity.next.performClick();
        assertEquals("Fudgy Brownies", title(activity));
        ItemDetailActivity.previous.performClick();
        assertEquals("Hot Chocolate", title(activity));
        ItemDetailActivity.previous.performClick();
        assertEquals("Hot Chocolate", title(activity));
    }

    @Test
    public void withNoAdServerTheBannerHidesAndNavigationIsEnabledOnceTheInterstitialFails() {
        Intent intent = new Intent(list, ItemDetailActivity.class).putExtra(Extras.DATA, "1");
        // Only create, not setup, and no SELECTION extra; before the main looper runs any posted
        // work, both buttons are still disabled and isLoadAds is false.
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).create().get();
        assertFalse(ItemDetailActivity.next.isEnabled());
        assertFalse(activity.adMobUtils.isLoadAds());

        // Idling runs the posted ad failures; after that the banner is gone and both buttons are
        // enabled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(ItemDetailActivity.next.isEnabled());
        assertTrue(ItemDetailActivity.previous.isEnabled());
        assertTrue(activity.adMobUtils.isLoadAds());
    }
}

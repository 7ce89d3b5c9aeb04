/*
 * Exercises DataBaseHelper against the stored file at DATABASE_PATH plus DATABASE_NAME, which
 * setUp links into the test's data directory. Each test calls createDatabase first, so the file is
 * copied from the bundled asset before any query. Two tests also call openDatabase. The connection
 * test counts descriptors open on the stored file to check that queries reuse one connection. The
 * upgrade test shows that onUpgrade deletes the stored file, so favourites are lost at the next
 * copy.
 */
package com.bravator.chocolaterecipes.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravator.chocolaterecipes.TestDevice;
import com.bravator.chocolaterecipes.models.ItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    /**
     * The path the helper copies to; tests check that it exists and compare its canonical path
     * with open descriptors.
     */
    private final File stored = new File(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME);
    private DataBaseHelper helper;

    @Before
    public void setUp() throws Exception {
        TestDevice.linkDataDirectory();
        helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartCopiesTheAssetAndALaterStartKeepsTheStoredFile() {
        helper.createDatabase();
        assertTrue(stored.exists());
        // The shipped file holds five recipes.
        assertEquals(5, helper.getCount());
        helper.updateFavourite("2", true);

        // A second helper calling createDatabase on an existing file must not copy over it, so the
        // favourite set through the first helper is still read back.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDatabase();

        assertTrue(helper.getRecordUsingid("2").isFavorite());
    }

    @Test
    public void readsAllRecipesFavouritesOnlyAndOneById() {
        helper.createDatabase();
        helper.updateFavourite("4", true);

        assertEquals(5, helper.getAllRecords().size());
        ArrayList<ItemModel> favourites = helper.getAllFavouritesRecords();
        assertEquals(1, favourites.size());
        assertEquals("Fudgy Brownies", favourites.get(0).getTitle());
        ItemModel model = helper.getRecordUsingid("3");
        assertEquals("Chocolate Mousse", model.getTitle());
        assertTrue(model.getDescription().startsWith("Melt the chocolate"));
        assertFalse(model.isFavorite());
    }

    @Test
    public void nextAndPreviousStepThroughAllOrFavouritesAndGiveZeroAtTheEnds() {
        helper.createDatabase();
        helper.openDatabase();
        // Selection 0 steps through all five: next from 1 is 2, and past either end, after 5 or
        // before 1, the answer is 0.
        assertEquals(2, helper.getNextItemId(0, 1));
        assertEquals(0, helper.getNextItemId(0, 5));
        assertEquals(4, helper.getPrevItemId(0, 5));
        assertEquals(0, helper.getPrevItemId(0, 1));

        helper.updateFavourite("2", true);
        helper.updateFavourite("4", true);
        // Under selection 1 with favourites 2 and 4, next from 2 skips 3 and gives 4; past either
        // end the answer is again 0.
        assertEquals(4, helper.getNextItemId(1, 2));
        assertEquals(0, helper.getNextItemId(1, 4));
        assertEquals(2, helper.getPrevItemId(1, 4));
        assertEquals(0, helper.getPrevItemId(1, 2));
    }

    @Test
    public void listsTogglesAndCountsKeepOneConnectionOpen() throws Exception {
        helper.createDatabase();
        helper.openDatabase();
        // Baseline after openDatabase; a query that opened its own connection and left it open
        // would raise the count, and so would the second openDatabase.
        int open = openFiles();
        helper.getAllRecords();
        helper.updateFavourite("1", true);
        helper.getAllFavouritesRecords();
        helper.getRecordUsingid("1");
        helper.getCount();
        helper.openDatabase();
        assertEquals(open, openFiles());
    }

    private int openFiles() throws Exception {
        int count = 0;
        // Each entry is a link to an open file; canonical paths resolve these links and the linked
        // data directory so equal files compare equal. This relies on /proc, as found on Linux.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(stored.getCanonicalPath())) count++;
        }
        return count;
    }

    @Test
    public void upgradeDeletesTheStoredFileAndTheNextCreateCopiesAFreshAsset() {
        helper.createDatabase();
        helper.updateFavourite("1", true);

        // Called directly with a null database, which is enough to delete the stored file.
        helper.onUpgrade(null, DataBaseHelper.DATABASE_VERSION, DataBaseHelper.DATABASE_VERSION + 1);
        assertFalse(stored.exists());
        helper.createDatabase();

        // The fresh copy has no favourites, so the flag set before the upgrade is gone.
        assertFalse(helper.getRecordUsingid("1").isFavorite());
    }
}

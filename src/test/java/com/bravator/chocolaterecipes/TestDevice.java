package com.bravator.chocolaterecipes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravator.chocolaterecipes.helper.DataBaseHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as Robolectric hosts it: the device path that DataBaseHelper keeps, and what the list
 * screen shows.
 */
public final class TestDevice {
    /**
     * On a phone DataBaseHelper.DATABASE_PATH lies in the app's data directory. Here that directory
     * is new for every run, so the device path is linked to it afresh.
     */
    public static void linkDataDirectory() throws IOException {
        Path link = new File(DataBaseHelper.DATABASE_PATH).getParentFile().toPath();
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, RuntimeEnvironment.getApplication().getDataDir().toPath());
    }

    /**
     * Each row of the list screen as its title, followed by " (favourite)" when its icon says so.
     */
    public static List<String> rows(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvItems);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.ivFavorite);
            boolean favourite = shadowOf(icon.getDrawable()).getCreatedFromResId()
                    == R.drawable.ic_action_list_favorite;
            rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText()
                    + (favourite ? " (favourite)" : ""));
        }
        return rows;
    }
}

/*
 * Shows one recipe, read from the database by the id string in the launching intent, and steps
 * along the list that the intent's selection names. onCreate must set db, selection and both text
 * views before the first showItem, because showItem reads all of them. showItem records
 * currentItemId, and each button press hands it with selection to the helper to find the
 * neighbour. The buttons sit in static fields, so each onCreate replaces them and the tests reach
 * the newest screen's buttons through the class.
 */
package com.bravator.chocolaterecipes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravator.chocolaterecipes.helper.DataBaseHelper;
import com.bravator.chocolaterecipes.interfaces.Extras;
import com.bravator.chocolaterecipes.models.ItemModel;
import com.bravator.chocolaterecipes.utils.AdMobUtils;

/**
 * Shows one recipe and steps to the next or previous one of the list it was opened from. Next and
 * previous stay disabled until AdMobUtils is done with the interstitial.
 */
public class ItemDetailActivity extends Activity {
    /**
     * Static, so a later screen's onCreate overwrites the button an earlier screen stored here.
     */
    public static Button next;
    public static Button previous;

    AdMobUtils adMobUtils;
    private DataBaseHelper db;
    private TextView title;
    private TextView description;
    /**
     * Defaults to Extras.ALL_LIST when the intent carries no selection, as the intent in the ad
     * test does.
     */
    private int selection;
    /**
     * Kept as an int so it goes straight into getNextItemId and getPrevItemId.
     */
    private int currentItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        db = new DataBaseHelper(this);
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        title = findViewById(R.id.tvTitle);
        description = findViewById(R.id.tvDescription);
        // The id comes as a string; showItem parses the stored id back with parseInt, so a
        // non-numeric id throws there.
        showItem(getIntent().getStringExtra(Extras.DATA));

        next = findViewById(R.id.btnNext);
        previous = findViewById(R.id.btnPrevious);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepTo(db.getNextItemId(selection, currentItemId));
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepTo(db.getPrevItemId(selection, currentItemId));
            }
        });

        adMobUtils = new AdMobUtils(this);
        adMobUtils.loadBanner(R.id.adView);
        // The listeners are already set, but the buttons ignore taps until re-enabled; in the ad
        // test that happens once the interstitial fails to load.
        next.setEnabled(false);
        previous.setEnabled(false);
        adMobUtils.setInterestitialVisibleJNI(false);
        adMobUtils.loadInterstitial();
    }

    /**
     * 0 means there is no such item, and the current one stays.
     */
    private void stepTo(int id) {
        if (id != 0) {
            // Turned back into a string because showItem takes the same form as the intent extra.
            showItem(String.valueOf(id));
        }
    }

    private void showItem(String id) {
        ItemModel item = db.getRecordUsingid(id);
        // Taken from the record, not the argument, so the next step starts from the id the
        // database returned.
        currentItemId = Integer.parseInt(item.getId());
        title.setText(item.getTitle());
        description.setText(item.getDescription());
    }
}

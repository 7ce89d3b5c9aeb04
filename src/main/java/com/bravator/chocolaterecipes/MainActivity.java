/*
 * Lists recipes from the bundled database in a RecyclerView, either all of them or only
 * favourites. onCreate runs createDatabase and then openDatabase before any query. onResume calls
 * showList with the remembered selection, so the rows are read again whenever the screen returns,
 * for example after a favourite changed elsewhere. Each showList builds a new ItemAdapter with the
 * selection, and the tests show that a tapped row passes this selection on to the detail screen.
 */
package com.bravator.chocolaterecipes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravator.chocolaterecipes.adapters.ItemAdapter;
import com.bravator.chocolaterecipes.helper.DataBaseHelper;
import com.bravator.chocolaterecipes.interfaces.Extras;
import com.bravator.chocolaterecipes.models.ItemModel;

import java.util.ArrayList;

/**
 * Launcher screen: all recipes or favourites only, read again on every resume.
 */
public class MainActivity extends Activity {
    private DataBaseHelper db;
    private RecyclerView recyclerView;
    /**
     * Starts as the all list, so the first onResume shows every recipe; showList overwrites it so
     * a later resume restores the last list chosen.
     */
    private int selection = Extras.ALL_LIST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        db = new DataBaseHelper(this);
        // The helper test shows createDatabase copies the bundled file only when no stored file
        // exists, so favourites survive a restart.
        db.createDatabase();
        db.openDatabase();

        recyclerView = findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btnAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(Extras.ALL_LIST);
            }
        });
        findViewById(R.id.btnFavourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(Extras.FAVOURITE_LIST);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showList(selection);
    }

    private void showList(int selection) {
        this.selection = selection;
        // Any value other than FAVOURITE_LIST falls back to all records.
        ArrayList<ItemModel> items = selection == Extras.FAVOURITE_LIST
                ? db.getAllFavouritesRecords() : db.getAllRecords();
        // A new adapter each call, so the rows match the query just run.
        recyclerView.setAdapter(new ItemAdapter(this, items, selection));
    }
}

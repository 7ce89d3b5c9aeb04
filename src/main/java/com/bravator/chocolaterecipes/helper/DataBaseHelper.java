/*
 * Installs a prebuilt SQLite file shipped in the app's assets and reads and updates recipe rows
 * from its single table. createDatabase copies the asset to the fixed database path when no file
 * exists there. Most query methods first call openDatabase, which replaces one static connection
 * shared by every helper instance. Each row becomes an ItemModel whose favourite flag is stored as
 * the text "1" or "0". Two navigation methods find the neighbouring id in either the full list or
 * the favourites only.
 */
package com.bravator.chocolaterecipes.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bravator.chocolaterecipes.interfaces.Extras;
import com.bravator.chocolaterecipes.models.ItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    public static final String DATABASE_PATH = "/data/data/com.bravator.chocolaterecipes/databases/";

    /**
     * The asset and the on-disk file share this name, so copyDataBase reads assets/recipe.db.
     */
    public static final String DATABASE_NAME = "recipe.db";
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESC = "valentinedesc";
    public static final String ISFAVOURITE = "isfavourite";
    /**
     * Raising this runs onUpgrade, which deletes the file when the new version is higher.
     */
    public static final int DATABASE_VERSION = 1;
    private final Context mContext;
    /**
     * Static, so a call to openDatabase from any instance closes the connection that another
     * instance opened.
     */
    private static SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Must run before the query methods, because openDatabase opens an existing file with
     * OPEN_READWRITE and does not create one.
     */
    public void createDatabase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Makes SQLiteOpenHelper create an empty database (onCreate adds nothing), which also
            // creates the databases directory, and close releases it before the copy overwrites
            // the file.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // Wraps the IOException in an Error, so a failed copy is not caught by handlers
                // that catch Exception.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Checks only that the file exists, so a partly copied file also counts as installed.
     */
    private boolean checkDataBase() {
        boolean checkDB = false;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
        }

        return checkDB;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    public void copyDataBase() throws IOException {

        String outFileName = DATABASE_PATH + DATABASE_NAME;

        // FileOutputStream truncates the empty file made by getReadableDatabase before the asset
        // bytes are written.
        OutputStream myOutput = new FileOutputStream(outFileName);

        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);

        //Copy the database from assests
        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte asset goes as
        // 1024, 1024 and 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();

        myOutput.flush();
        myOutput.close();

    }

    /**
     * Deletes only the file; the next createDatabase call copies the asset again because
     * checkDataBase then returns false.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Closes and reassigns the static db shared by every instance. getNextItemId queries this
     * field, so it must be opened first.
     */
    public void openDatabase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes both the shared static connection and the helper's own connection.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null) db.close();
        super.close();
    }

    /**
     * Left empty because the schema and rows come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }

    /**
     * Closes, reopens and reassigns the static db on every call. Any isfavourite value other than
     * "0" reads as favourite, and a NULL value makes equals throw.
     */
    public ArrayList<ItemModel> getAllRecords() {
        openDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();

        // An empty table gives an empty list, not null.
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    // Columns are looked up by name, so their order in the asset does not matter.
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    // add each item pojo to arraylist
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();

        return arrModel;
    }

    /**
     * isFavourite is unboxed, so null throws; an id with no row updates nothing and the returned
     * row count is ignored.
     */
    public void updateFavourite(String id, Boolean isFavourite) {
        System.out.println("update id:" + id + "\t Val:" + isFavourite);
        openDatabase();

        ContentValues cv = new ContentValues();
        if (isFavourite) {
            cv.put(ISFAVOURITE, "1");
        } else {
            cv.put(ISFAVOURITE, "0");
        }
        db.update(TABLE_NAME, cv, _ID + " = ?", new String[]{id});
    }

    /**
     * Returns an empty ItemModel rather than null when no row has the id; if several rows share
     * it, the last one read wins.
     */
    public ItemModel getRecordUsingid(String id) {
        openDatabase();
        Cursor c = db.query(TABLE_NAME, null, _ID + " = ?",
                new String[]{id}, null, null, null);
        ItemModel model = new ItemModel();

        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                } while (c.moveToNext());
            }
        }
        c.close();
        return model;
    }

    public int getCount() {
        openDatabase();
        // Counts by running a query over the whole table.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    public ArrayList<ItemModel> getAllFavouritesRecords() {
        openDatabase();
        // Matches the text "1" that updateFavourite writes for favourites.
        Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();

        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));

                    // add each item pojo to arraylist
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    /**
     * Returns 0 when no row qualifies, so 0 cannot be used as a real id. FAVOURITE_LIST restricts
     * the search to favourites.
     */
    public int getNextItemId(int selection, int currentItemId) {
        String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(currentItemId);
        if (selection == Extras.FAVOURITE_LIST) {
            selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(currentItemId);
        }
        System.out.println("cId:" + currentItemId + "\t Sid:" + selectNextId);
        // Uses the static db without opening it, unlike the methods above.
        Cursor cursor = db.rawQuery(selectNextId, null);
        int idNext = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The id column's text is parsed as an int, so a non-numeric id throws
            // NumberFormatException.
            idNext = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return idNext;
    }

    public int getPrevItemId(int selection, int currentItemId) {
        // Sorting descending puts the nearest smaller id first: with ids 1 to 10 and current 5 it
        // returns 4, and with favourites 2 and 7 only it returns 2; with nothing below it returns
        // 0.
        String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        if (selection == Extras.FAVOURITE_LIST) {
            selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        }
        // Uses the helper's own connection, so it works without openDatabase having run.
        Cursor cursor = this.getReadableDatabase().rawQuery(selectPrevId, null);
        int idPrev = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            idPrev = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return idPrev;
    }
}

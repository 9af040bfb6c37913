/*
 * Wraps the BioData SQLite database and stores bios in the items table, where every row carries
 * "yes" or "no" in its fav and save columns. Callers must call openDB before the other methods,
 * because they use the db field that openDB fills; deleteItem is the only method that opens the
 * database itself. Favourite and saved bios share one table and differ only by these flags.
 * getFavList and getSavedList return cursors that the caller must close.
 */
package com.zenrafen.instabio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenrafen.instabio.model.ResponseModel;

public class DBAdapter {


    Context context;
    SQLiteDatabase db;
    DBHelper helper;

    public DBAdapter(Context context) {
        this.context = context;
        helper = new DBHelper(context);
    }

    //=============open database======
    public DBAdapter openDB() {

        try {
            // If opening throws, the exception is printed and db keeps its earlier value, which is
            // null on the first open, so later calls then fail with NullPointerException.
            db = helper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return this;

    }

    //========close database========
    public void closeDB() {

        try {
            // Closing the helper closes the database it opened, but db still refers to it, so call
            // openDB again before further use.
            helper.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //===========delete all list items===========
    public void deleteItem() {

        DBAdapter dbAdapter = openDB();
        // A null where clause removes every row in items, favourites and saved entries alike.
        dbAdapter.db.delete(Constant.TB_NAME, null, null);

    }

    public void deleteFav(int id) {
        // Removes rows in items that match the id and have fav = 'yes'; a row with the same id
        // saved with fav = 'no' stays.
        db.execSQL("DELETE FROM " + Constant.TB_NAME + " WHERE id = "+id+" AND "+Constant.ISFAV+" = '"+"yes"+"'");
    }

    // =========insert fav list=========

    public long addItems(ResponseModel.Items items) {
        // Inserts a new row marked as a favourite and not saved. db.insert signals failure by
        // returning -1 rather than throwing, so this method still returns 1 in that case; it
        // returns 0 only when an exception is thrown, for example when db is null.
        try {
            ContentValues cv = new ContentValues();

            cv.put(Constant.ROW_ID, items.getId());
            cv.put(Constant.DATE, items.getDate());
            cv.put(Constant.BIO_TEXT, items.getBiotext());
            cv.put(Constant.CATEGORY, items.getCategory());
            cv.put(Constant.LANG, items.getLang());
            cv.put(Constant.GENDER, items.getBoy());
            cv.put(Constant.TAG, items.getTag());
            cv.put(Constant.POSTBY, items.getPostby());
            cv.put(Constant.ISFAV, "yes");
            cv.put(Constant.SAVE, "no");


            db.insert(Constant.TB_NAME, null, cv);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // =========insert save list=========

    public long addItemsToSave(ResponseModel.Items items) {
        try {

            // Same columns as addItems with the flags reversed, fav "no" and save "yes". Calling
            // both methods for one bio gives two rows with the same id.
            ContentValues cv = new ContentValues();

            cv.put(Constant.ROW_ID, items.getId());
            cv.put(Constant.DATE, items.getDate());
            cv.put(Constant.BIO_TEXT, items.getBiotext());
            cv.put(Constant.CATEGORY, items.getCategory());
            cv.put(Constant.LANG, items.getLang());
            cv.put(Constant.GENDER, items.getBoy());
            cv.put(Constant.TAG, items.getTag());
            cv.put(Constant.POSTBY, items.getPostby());
            cv.put(Constant.ISFAV, "no");
            cv.put(Constant.SAVE, "yes");


            db.insert(Constant.TB_NAME, null, cv);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public int addToFav(int id) {

        ContentValues cv = new ContentValues();
        cv.put(Constant.ISFAV, "yes");
        // Sets fav to "yes" on every row with this id, saved rows included, and returns the number
        // of rows changed, which is 0 when no row matches.
        return db.update(Constant.TB_NAME, cv, Constant.ROW_ID + "=" + id, null);
    }

    // =========get all bio fav list===========

    public Cursor getFavList() {
        // Cursor over all columns of the rows whose fav flag is 'yes'.
        return db.rawQuery("SELECT * FROM " + Constant.TB_NAME + " WHERE " + Constant.ISFAV + " = '" + "yes" + "'", null);
    }

    public Cursor getSavedList() {
        // Cursor over all columns of the rows whose save flag is 'yes'.
        return db.rawQuery("SELECT * FROM " + Constant.TB_NAME + " WHERE " + Constant.SAVE + " = '" + "yes" + "'", null);

    }
}

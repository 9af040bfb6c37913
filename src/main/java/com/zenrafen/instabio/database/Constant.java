/*
 * Names the SQLite database, its two tables and their column keys for DBHelper and DBAdapter. The
 * fields are package-private, so only classes in the database package can use them. The items
 * table holds bio rows with fav and save flags, and favTable holds only ids.
 */
package com.zenrafen.instabio.database;

public class Constant {


    static final String ROW_ID = "id";
    static final String BIO_TEXT = "bio";
    static final String GENDER = "gender";
    static final String LANG = "lang";
    static final String POSTBY = "postby";
    static final String CATEGORY = "category";
    static final String TAG = "tag";
    static final String DATE = "date";
    static final String SAVE = "save";
    static final String ISFAV = "fav";
    static final String DB_NAME = "BioData";
    static final String TB_NAME = "items";
    static final String TB_NAME_FAV = "favTable";
    /**
     * Raising this number makes DBHelper.onUpgrade run on existing installs, which drops and
     * recreates both tables.
     */
    static final int DB_VERSION = 1;
    /**
     * Only id has a declared type; the other columns are typeless, so SQLite keeps each value with
     * the type it was given. id is not a key, so one id can appear in several rows, for example
     * once as a favourite and once as a saved entry.
     */
    static final String CREATE_TB = "CREATE TABLE " + TB_NAME + "(" + ROW_ID + " INTEGER,"
            + BIO_TEXT + "," + GENDER + "," + LANG + "," + POSTBY + ","
            + CATEGORY + "," + TAG + "," + DATE + ","
            + ISFAV + "," + SAVE + ")";
    /**
     * favTable has a single integer primary key column, so each id appears in it at most once.
     */
    static final String CREATE_TB_FAV = "CREATE TABLE " + TB_NAME_FAV + "(" + ROW_ID + " INTEGER PRIMARY KEY)";
    static final String DROP_TB = "DROP TABLE IF EXISTS " + TB_NAME;
    static final String DROP_TB_FAV = "DROP TABLE IF EXISTS " + TB_NAME_FAV;

}

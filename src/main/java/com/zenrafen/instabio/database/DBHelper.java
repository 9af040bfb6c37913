/*
 * Creates the BioData schema on first open. When Constant.DB_VERSION rises, it drops both tables
 * and builds them again, which discards all stored favourites and saved bios.
 */
package com.zenrafen.instabio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        super(context, Constant.DB_NAME, null, Constant.DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Constant.CREATE_TB);
        sqLiteDatabase.execSQL(Constant.CREATE_TB_FAV);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs, because CREATE TABLE fails when a table
        // already exists.
        sqLiteDatabase.execSQL(Constant.DROP_TB);
        sqLiteDatabase.execSQL(Constant.DROP_TB_FAV);
        onCreate(sqLiteDatabase);
    }
}

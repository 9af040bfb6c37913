/*
 * Declares the Room database whose one table holds ResponseModel.Items rows and is reached through
 * taskDao(); schema version 1, with no schema file exported.
 */
package com.zenrafen.instabio.roomdatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zenrafen.instabio.model.ResponseModel;

@Database(entities = {ResponseModel.Items.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();
}

/*
 * Room access interface with a single insert, where a row whose primary key already exists is
 * replaced rather than rejected.
 */
package com.zenrafen.instabio.roomdatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.zenrafen.instabio.model.ResponseModel;

@Dao
public interface TaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ResponseModel.Items items);
}

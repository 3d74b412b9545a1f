package com.zentanix.statusapp.DbUtils;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zentanix.statusapp.DbUtils.Dao.StatusDao;
import com.zentanix.statusapp.DbUtils.Entities.Status_Table;

/**
 * The app's single Room database, built once by RoomImplementation.
 */
@Database(entities = {Status_Table.class}, version = 1, exportSchema = false)
public abstract class StatusDatabase extends RoomDatabase {
    public abstract StatusDao statusDao();
}

/*
 * Room data access for the status table: two LiveData queries that Room refreshes for observers
 * after writes, an insert, a star update and a wipe. The fav column holds the text "true" or
 * "false", so callers pass those strings.
 */
package com.zentanix.statusapp.DbUtils.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zentanix.statusapp.DbUtils.Entities.Status_Table;

import java.util.List;

@Dao
public interface StatusDao {

    @Query("SELECT * FROM Status_Table WHERE fav = :fav")
    LiveData<List<Status_Table>> getAllFavStatus(String fav);

    @Query("SELECT * FROM Status_Table WHERE status_type = :type")
    LiveData<List<Status_Table>> getMyTypeStatus(String type);

    /**
     * An existing row is left as it is, so loading the same statuses again keeps their stars.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertStatus(Status_Table status);

    /**
     * Rows are matched by message text, so every row sharing that message changes together.
     */
    @Query("UPDATE Status_Table SET fav = :fav WHERE status_msg = :statusMsg")
    void updateStatus(String fav, String statusMsg);

    @Query("DELETE FROM Status_Table")
    void deleteAll();
}

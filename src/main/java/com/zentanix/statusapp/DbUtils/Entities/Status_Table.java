/*
 * Room entity with one row per status message. The message text itself is the primary key, so two
 * rows cannot hold the same text. The favourite flag and the type label are both stored as
 * strings.
 */
package com.zentanix.statusapp.DbUtils.Entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Status_Table
{
    @PrimaryKey
    @NonNull
    @ColumnInfo
    private String status_msg;

    /**
     * StatusAdapter treats a row as a favourite only when this holds "true" in any letter case.
     */
    @ColumnInfo
    private String fav;

    @ColumnInfo
    private String status_type;

    public Status_Table(String status_msg, String fav, String status_type) {
        this.status_msg = status_msg;
        this.fav = fav;
        this.status_type = status_type;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getStatus_type() {
        return status_type;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }
}

/*
 * Application class, created before any activity, that holds process-wide state: a static
 * reference to itself, the Room database, a fixed list of category titles and two public static
 * counters. Other classes reach the database through getmInstance().getDbInstance(), as Repository
 * does.
 */
package com.zentanix.statusapp;

import android.app.Application;

import androidx.room.Room;

import com.zentanix.statusapp.DbUtils.StatusDatabase;

import java.util.ArrayList;
import java.util.List;

public class RoomImplementation extends Application {
    private static RoomImplementation mInstance;
    private List<String> titleList;
    /**
     * Shared mutable statics that are reset to 0 at each process start; StatusActivity sets
     * position back to 0 when the user presses back.
     */
    public static int position;
    public static int verticalOffset;
    private StatusDatabase dbInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the static accessor works for any component that runs after this
        // method.
        mInstance = this;

        dbInstance = Room.databaseBuilder(getApplicationContext(), StatusDatabase.class, "StatusDatabase").build();  //it will create the database
        position = 0;
        verticalOffset = 0;

        // 28 titles: 27 categories in alphabetical order, then "My Favourites" last, which is the
        // one title StatusActivity sends to the favourites query.
        titleList = new ArrayList<>();
        titleList.add("Alone Status");
        titleList.add("Attitude Status");
        titleList.add("Birthday Status");
        titleList.add("Diwali Status");
        titleList.add("Dussehra Status");
        titleList.add("Eid Status");
        titleList.add("Father's Day Status");
        titleList.add("Friendship Status");
        titleList.add("Funny Status");
        titleList.add("Ganesh Chaturthi Status");
        titleList.add("Good Morning Status");
        titleList.add("Guru Nanak Jayanti Status");
        titleList.add("Gym Status");
        titleList.add("Holi Status");
        titleList.add("Independence Day Status");
        titleList.add("Inspirational Status");
        titleList.add("Janmashtami Status");
        titleList.add("Merry Christmas Status");
        titleList.add("Mother's Day Status");
        titleList.add("Navratri Status");
        titleList.add("New Year Status");
        titleList.add("Raksha Bandhan Status");
        titleList.add("Ramadan Status");
        titleList.add("Shivratri Status");
        titleList.add("Teacher's Day Status");
        titleList.add("Valentine's Day Status");
        titleList.add("Wedding Anniversary Status");
        titleList.add("My Favourites");

    }

    public static RoomImplementation getmInstance() {
        return mInstance;
    }

    public StatusDatabase getDbInstance() {
        return dbInstance;
    }

    public List<String> getTitleList() {
        // Returns the list itself, so a caller that changes it changes it for the whole app.
        return titleList;
    }

}

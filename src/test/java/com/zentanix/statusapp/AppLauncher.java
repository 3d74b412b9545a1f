package com.zentanix.statusapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.statusapp.DbUtils.Entities.Status_Table;
import com.zentanix.statusapp.adaptor.TitleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric: `mvn -q test -Dtest=AppLauncher`. Its name keeps it
 * out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

        List<String> titles = titles(launcher.findViewById(R.id.rvTitleList));
        // The bundled statuses load in order; the last category before "My Favourites" comes last.
        LiveData<List<Status_Table>> last = new StatusViewModel(app).getAllMyTypeStatus(titles.get(titles.size() - 2));
        last.observeForever(rows -> { });
        Waits.until(() -> last.getValue() != null && !last.getValue().isEmpty());
        titles.forEach(System.out::println);
    }

    /** The titles that the list's TitleAdapter holds, each bound as the list shows it. */
    public static List<String> titles(RecyclerView list) {
        TitleAdapter adapter = (TitleAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            TitleAdapter.MyViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, position);
            titles.add(holder.tvStatusTitle.getText().toString());
        }
        return titles;
    }
}

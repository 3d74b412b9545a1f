/*
 * Shows the category titles in a list, narrows them as the search text changes, and loads the
 * bundled statuses asset into the database through StatusViewModel each time the screen is
 * created. The titles come from RoomImplementation's title list, not from the rows being inserted.
 * The search text goes straight to TitleAdapter.filter, whose result decides whether the no-match
 * message shows.
 */
package com.zentanix.statusapp.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.statusapp.DbUtils.Entities.Status_Table;
import com.zentanix.statusapp.R;
import com.zentanix.statusapp.RoomImplementation;
import com.zentanix.statusapp.StatusViewModel;
import com.zentanix.statusapp.adaptor.TitleAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: lists the category titles with a search field, and loads the bundled
 * statuses into the database.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A copy, since TitleAdapter filters the list it is given in place.
        final TitleAdapter titleAdapter = new TitleAdapter(this, new ArrayList<>(RoomImplementation.getmInstance().getTitleList()));
        RecyclerView rvTitleList = findViewById(R.id.rvTitleList);
        rvTitleList.setLayoutManager(new LinearLayoutManager(this));
        rvTitleList.setAdapter(titleAdapter);

        final TextView tvNoMatch = findViewById(R.id.tvNoMatch);
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // filter returns true when no title matches, as MainActivityTest checks: "no such
                // category" shows tvNoMatch, while the empty string brings back every title and
                // hides it.
                tvNoMatch.setVisibility(titleAdapter.filter(s.toString()) ? View.VISIBLE : View.GONE);
            }
        });

        // This runs on every creation, including one after a configuration change, so the same
        // rows are inserted again each time.
        ViewModelProviders.of(this).get(StatusViewModel.class).insert(readStatuses());
    }

    /**
     * Reads assets/statuses.txt: a line per status, its category title, a tab, then the message.
     */
    private List<Status_Table> readStatuses() {
        List<Status_Table> statuses = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("statuses.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits only at the first tab, so a message may itself hold tabs.
                // A line with no tab leaves one element, and parts[1] then throws. For "Holi
                // Status", a tab, then "Bura na mano, Holi hai!", the row gets that message, fav
                // "false" and type "Holi Status".
                String[] parts = line.split("\t", 2);
                statuses.add(new Status_Table(parts[1], "false", parts[0]));
            }
        } catch (IOException e) {
            // A missing or unreadable asset stops onCreate with this exception, and nothing read
            // so far is inserted.
            throw new IllegalStateException("The bundled statuses cannot be read", e);
        }
        return statuses;
    }
}

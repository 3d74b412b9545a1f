/*
 * Drives the launcher screen under Robolectric. The list must hold RoomImplementation's titles,
 * and the search field must narrow them and toggle the no-match message. Tapping a title must
 * start StatusActivity with that title, whose list then shows the bundled messages. setUp builds a
 * fresh MainActivity before each test, which also loads the statuses asset.
 */
package com.zentanix.statusapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.statusapp.AppLauncher;
import com.zentanix.statusapp.R;
import com.zentanix.statusapp.RoomImplementation;
import com.zentanix.statusapp.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView titles;
    private EditText search;
    private View noMatch;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        titles = activity.findViewById(R.id.rvTitleList);
        search = activity.findViewById(R.id.etSearch);
        noMatch = activity.findViewById(R.id.tvNoMatch);
    }

    @Test
    public void listsEveryCategoryTitle() {
        assertEquals(RoomImplementation.getmInstance().getTitleList(), AppLauncher.titles(titles));
        assertEquals(28, titles.getAdapter().getItemCount());
    }

    @Test
    public void searchNarrowsTheTitlesAndSaysWhenNoneMatch() {
        // Matching ignores case and finds the text inside a word, so "DAY" picks up "Birthday
        // Status" as well as the five day titles.
        search.setText("DAY");
        assertEquals(Arrays.asList("Birthday Status", "Father's Day Status", "Independence Day Status",
                "Mother's Day Status", "Teacher's Day Status", "Valentine's Day Status"), AppLauncher.titles(titles));
        assertEquals(View.GONE, noMatch.getVisibility());

        search.setText("no such category");
        assertEquals(Collections.emptyList(), AppLauncher.titles(titles));
        assertEquals(View.VISIBLE, noMatch.getVisibility());

        // Clearing the text brings back all 28 titles and hides the message again.
        search.setText("");
        assertEquals(28, titles.getAdapter().getItemCount());
        assertEquals(View.GONE, noMatch.getVisibility());
    }

    @Test
    public void aTitleOpensItsCategoryWithItsBundledMessages() {
        search.setText("holi");
        // The list lays out the filtered rows on the looper, so the test waits until only the Holi
        // row is a child before clicking it.
        Waits.until(() -> titles.getChildCount() == 1);
        titles.getChildAt(0).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Holi Status", opened.getStringExtra("title"));
        // After the click, the adapter holds all 28 titles again, even though the search field
        // still reads holi.
        assertEquals(28, titles.getAdapter().getItemCount());

        StatusActivity category = Robolectric.buildActivity(StatusActivity.class, opened).setup().get();
        assertEquals("Holi Status", category.getSupportActionBar().getTitle());
        // These two messages come from the asset that MainActivity inserted in setUp, and Room
        // delivers them later, hence the wait.
        Waits.until(() -> StatusActivityTest.shownMessages().size() == 2);
        assertEquals(Arrays.asList("Let the colours of Holi fill your life.", "Bura na mano, Holi hai!"),
                StatusActivityTest.shownMessages());
    }
}

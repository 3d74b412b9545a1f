/*
 * Checks StatusViewModel against Room. Each type query must return only its own rows. Starring by
 * message must move rows in and out of the favourites query, and inserting the same row again must
 * not undo it. deleteAllStatus must empty both kinds of query. Writes and queries finish off the
 * test thread, so each check goes through Waits.messages, which observes the LiveData and waits
 * for the expected messages.
 */
package com.zentanix.statusapp;

import static org.junit.Assert.assertEquals;

import com.zentanix.statusapp.DbUtils.Entities.Status_Table;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusViewModelTest {
    private StatusViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new StatusViewModel(RuntimeEnvironment.getApplication());
    }

    private static Status_Table status(String msg, String fav, String type) {
        return new Status_Table(msg, fav, type);
    }

    @Test
    public void eachCategoryGetsOnlyItsOwnStatuses() {
        // Types are mixed in one batch: a1 then a2 must come back for Gym, and b1 alone for Holi.
        viewModel.insert(Arrays.asList(status("a1", "false", "Gym Status"),
                status("b1", "false", "Holi Status"), status("a2", "false", "Gym Status")));

        assertEquals(Arrays.asList("a1", "a2"),
                Waits.messages(viewModel.getAllMyTypeStatus("Gym Status"), Arrays.asList("a1", "a2")));
        assertEquals(Collections.singletonList("b1"),
                Waits.messages(viewModel.getAllMyTypeStatus("Holi Status"), Collections.singletonList("b1")));
    }

    @Test
    public void starsGoInAndOutOfFavouritesAndSurviveLoadingAgain() {
        viewModel.insert(Arrays.asList(status("a1", "false", "Gym Status"), status("a2", "false", "Gym Status")));
        // Stars a1 by its message text, and a2 stays "false".
        viewModel.updateStatus("true", "a1");
        List<String> favourites = Collections.singletonList("a1");
        assertEquals(favourites, Waits.messages(viewModel.getAllFavStatus(), favourites));

        // Writes run in order, so once a2 is starred the second load of a1 has run too.
        viewModel.insert(Collections.singletonList(status("a1", "false", "Gym Status")));
        viewModel.updateStatus("true", "a2");
        favourites = Arrays.asList("a1", "a2");
        assertEquals(favourites, Waits.messages(viewModel.getAllFavStatus(), favourites));

        // Unstarring a1 leaves a2 as the only favourite, so the update touches only the matching
        // message.
        viewModel.updateStatus("false", "a1");
        favourites = Collections.singletonList("a2");
        assertEquals(favourites, Waits.messages(viewModel.getAllFavStatus(), favourites));
    }

    @Test
    public void deleteAllEmptiesEveryQuery() {
        viewModel.insert(Collections.singletonList(status("a1", "true", "Gym Status")));
        List<String> one = Collections.singletonList("a1");
        assertEquals(one, Waits.messages(viewModel.getAllFavStatus(), one));

        // Both queries are checked, so the wipe is seen in the type query as well as in
        // favourites.
        viewModel.deleteAllStatus();
        assertEquals(Collections.emptyList(), Waits.messages(viewModel.getAllFavStatus(), Collections.emptyList()));
        assertEquals(Collections.emptyList(), Waits.messages(viewModel.getAllMyTypeStatus("Gym Status"), Collections.emptyList()));
    }
}

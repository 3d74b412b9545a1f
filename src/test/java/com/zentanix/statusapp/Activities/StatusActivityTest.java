/*
 * Exercises StatusActivity under Robolectric through its rows, its static rvStatusList and the
 * scroll state saved in RoomImplementation. Rows are written through StatusViewModel, and each
 * test then waits with Waits, because Room delivers them to the list later. The tests cover copy,
 * share, a star toggle that must keep the list's scroll place, and the favourites screen across
 * categories. They also cover the loading view of an empty category, interstitial timing counted
 * from log lines tagged InterstitialAd, release of the static list when screens are destroyed, and
 * back resetting the saved position.
 */
package com.zentanix.statusapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.zentanix.statusapp.DbUtils.Entities.Status_Table;
import com.zentanix.statusapp.R;
import com.zentanix.statusapp.RoomImplementation;
import com.zentanix.statusapp.StatusViewModel;
import com.zentanix.statusapp.Waits;
import com.zentanix.statusapp.adaptor.StatusAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller rather than the activity, so tests can later pause, stop and destroy
     * the screen; setup has already taken it through create, start and resume.
     */
    private ActivityController<StatusActivity> screen(String title) {
        return Robolectric.buildActivity(StatusActivity.class,
                new Intent(app, StatusActivity.class).putExtra("title", title)).setup();
    }

    private StatusActivity open(String title) {
        return screen(title).get();
    }

    /**
     * Every message gets the same type and fav value. The write is queued through a new
     * StatusViewModel, so callers wait before reading.
     */
    private void insert(String type, String fav, String... messages) {
        List<Status_Table> rows = new ArrayList<>();
        for (String message : messages) {
            rows.add(new Status_Table(message, fav, type));
        }
        new StatusViewModel(app).insert(rows);
    }

    /**
     * Null when the static list has no view holder bound at that position, such as a row not laid
     * out yet.
     */
    private static StatusAdapter.StatusViewHolder row(int position) {
        return (StatusAdapter.StatusViewHolder) StatusActivity.rvStatusList.findViewHolderForAdapterPosition(position);
    }

    /** The messages of the rows that the list has laid out. */
    static List<String> shownMessages() {
        List<String> messages = new ArrayList<>();
        // The loop stops at the first position without a holder. With rows 0 to 3 laid out it
        // returns four messages; with row 0 scrolled away it returns none.
        for (int position = 0; row(position) != null; position++) {
            messages.add(row(position).tvStatus.getText().toString());
        }
        return messages;
    }

    @Test
    public void copyPutsTheMessageOnTheClipboard() {
        insert("Gym Status", "false", "Lift, rest, repeat.");
        open("Gym Status");
        Waits.until(() -> row(0) != null);

        row(0).imgCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lift, rest, repeat.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheMessageThroughAChooser() {
        insert("Gym Status", "false", "Lift, rest, repeat.");
        open("Gym Status");
        Waits.until(() -> row(0) != null);

        row(0).imgShare.performClick();
        // Share starts a chooser that wraps the send intent, not the send intent itself.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Lift, rest, repeat.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** True for a starred row (star on, yellow), false for a plain one (star off, blue). */
    private static boolean starred(StatusAdapter.StatusViewHolder holder) {
        int background = ((GradientDrawable) holder.tvStatus.getBackground()).getColor().getDefaultColor();
        int star = shadowOf(holder.imgFav.getDrawable()).getCreatedFromResId();
        // Star and colour must agree. A row whose star flipped without its colour, or the reverse,
        // fails with both values instead of counting as either state.
        if (star == android.R.drawable.btn_star_big_on && background == 0xFFFFF59D) {
            return true;
        }
        if (star == android.R.drawable.btn_star_big_off && background == 0xFFBBDEFB) {
            return false;
        }
        throw new AssertionError("star " + star + " on background " + Integer.toHexString(background));
    }

    @Test
    public void theStarFlipsTheRowAndKeepsTheListInPlace() {
        // Twelve rows give the list enough height to scroll off its first row.
        String[] messages = new String[12];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = "Gym message " + i;
        }
        insert("Gym Status", "false", messages);
        open("Gym Status");
        Waits.until(() -> row(0) != null);
        // Scrolling 150 pixels puts a later row first among the fully visible ones (checked
        // below), and its top offset is saved for comparison.
        StatusActivity.rvStatusList.scrollBy(0, 150);
        LinearLayoutManager layout = (LinearLayoutManager) StatusActivity.rvStatusList.getLayoutManager();
        int top = layout.findFirstCompletelyVisibleItemPosition();
        int offset = layout.findViewByPosition(top).getTop();
        assertTrue(top > 0);

        // The click records the top position and its offset in RoomImplementation at once; the
        // test asserts them before any reload.
        row(top + 1).imgFav.performClick();
        assertEquals(top, RoomImplementation.position);
        assertEquals(offset, RoomImplementation.verticalOffset);
        List<String> favourites = Collections.singletonList(messages[top + 1]);
        assertEquals(favourites, Waits.messages(new StatusViewModel(app).getAllFavStatus(), favourites));
        // The row is rebound only after the write comes back from Room, so the test waits until
        // the rebound row shows the star.
        Waits.until(() -> row(top + 1) != null && starred(row(top + 1)));
        assertTrue(starred(row(top + 1)));
        // After the reload, the same row is still first and at the same offset, so the saved
        // position was applied.
        assertEquals(top, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(offset, layout.findViewByPosition(top).getTop());

        // A second click unstars the same row, and the favourites query empties.
        row(top + 1).imgFav.performClick();
        Waits.until(() -> row(top + 1) != null && !starred(row(top + 1)));
        assertFalse(starred(row(top + 1)));
        assertEquals(Collections.emptyList(), Waits.messages(new StatusViewModel(app).getAllFavStatus(), Collections.emptyList()));
    }

    @Test
    public void favouritesListStarredMessagesOfEveryCategoryOrSayThereAreNone() {
        // The title "My Favourites" selects the favourites query. With no rows, it shows
        // noDataLayout with the no-data string.
        StatusActivity activity = open("My Favourites");
        View noData = activity.findViewById(R.id.noDataLayout);
        Waits.until(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(app.getString(R.string.no_data_found), ((TextView) activity.findViewById(R.id.textView)).getText().toString());

        // Starred rows of two types show, and the unstarred g2 does not. Once rows exist, the
        // no-data view hides.
        insert("Gym Status", "true", "g1");
        insert("Gym Status", "false", "g2");
        insert("Holi Status", "true", "h1");
        Waits.until(() -> shownMessages().equals(Arrays.asList("g1", "h1")));
        assertEquals(Arrays.asList("g1", "h1"), shownMessages());
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void anEmptyCategoryShowsTheLoadingAnimation() {
        // A category with no rows keeps the list hidden and shows the loading text and an
        // animation whose composition has loaded.
        StatusActivity activity = open("Gym Status");
        LottieAnimationView animation = activity.findViewById(R.id.animation_view);
        Waits.until(() -> animation.getComposition() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(View.GONE, StatusActivity.rvStatusList.getVisibility());
        assertEquals("Please wait...\nThe data is loading...", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertNotNull(animation.getComposition());
    }

    @Test
    public void interstitialsShowOnceLoadedAndAgainAfter35Seconds() {
        open("Gym Status");
        // Running the main looper delivers the ad's load callback, which leads to exactly one
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // At 34 seconds there is still one show, and the 35th second adds the second, so the
        // repeat comes 35 seconds after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void leavingWithin35SecondsCancelsTheSecondInterstitialAndReleasesTheList() {
        // Each of the two screens logs one show on load. The static list points at the newer
        // screen's list and survives the older one's destruction; destroying the newer one sets it
        // to null. Letting 35 seconds pass adds no further logs, so destroying each screen
        // cancelled its pending show.
        ActivityController<StatusActivity> left = screen("Gym Status");
        ActivityController<StatusActivity> newer = screen("Holi Status");
        shadowOf(Looper.getMainLooper()).idle();
        left.pause().stop().destroy();
        assertSame(newer.get().findViewById(R.id.rvStatusList), StatusActivity.rvStatusList);

        newer.pause().stop().destroy();
        assertNull(StatusActivity.rvStatusList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void backResetsTheSavedListPosition() {
        StatusActivity activity = open("Gym Status");
        // Back sets the saved position to 0 and finishes the screen.
        RoomImplementation.position = 3;
        activity.onBackPressed();
        assertEquals(0, RoomImplementation.position);
        assertTrue(activity.isFinishing());
    }
}

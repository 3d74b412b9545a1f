package com.zentanix.statusapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.zentanix.statusapp.DbUtils.Entities.Status_Table;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Room writes and queries on its own threads and hands results to the main looper: these wait for
 * them. A caller asserts afterwards, so a timeout fails with what was there.
 */
public final class Waits {

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Observes rows and waits until their messages are the expected ones; returns those seen. */
    public static List<String> messages(LiveData<List<Status_Table>> rows, List<String> expected) {
        rows.observeForever(list -> { });
        until(() -> expected.equals(messagesOf(rows.getValue())));
        return messagesOf(rows.getValue());
    }

    private static List<String> messagesOf(List<Status_Table> rows) {
        List<String> messages = new ArrayList<>();
        if (rows != null) {
            for (Status_Table row : rows) {
                messages.add(row.getStatus_msg());
            }
        }
        return messages;
    }
}

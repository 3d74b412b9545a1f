/*
 * Checks that the manifest declares CustomStatusActivity and that, once created, started and
 * resumed under Robolectric, its content view has a ConstraintLayout at the root.
 */
package com.zentanix.statusapp.Activities;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomStatusActivityTest {

    @Test
    public void isDeclaredAndShowsItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Throws NameNotFoundException unless the manifest declares it.
        app.getPackageManager().getActivityInfo(new ComponentName(app, CustomStatusActivity.class), 0);

        CustomStatusActivity activity = Robolectric.buildActivity(CustomStatusActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content is the frame holding the inflated layout, so its first child is the
        // layout's root view.
        assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
    }
}

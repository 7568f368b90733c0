/*
 * Drives SpinActivity under Robolectric in three tests: where the wheel stops for given rotations,
 * a full spin cycle against the in-memory Backend, and that destroy stops polling. shownPoints
 * reads the newest dialog's point text with non-digits stripped, so the tests compare plain
 * numbers. The cycle puts the user one spin short of the limit, so one spin reaches it and the
 * bonus button should replace the task tab.
 */
package com.jaldalix.eRewards;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.app.support.SpinAnimationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpinActivityTest extends AppTestSupport {
    private static String shownPoints() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.point_show)).getText().toString().replaceAll("\\D", "");
    }

    @Test
    public void everyRotationStopsOnASector() {
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // At the edges, 0, 359 and 356 stop on 18, 355 and 346 stop on 30, and 345 stops on 24. So
        // the sector borders lie between 355 and 356 and between 345 and 346.
        int[] rotations = {0, 359, 356, 355, 346, 345};
        String[] values = {"18", "18", "18", "30", "30", "24"};
        for (int i = 0; i < rotations.length; i++) {
            activity.rotation = rotations[i];
            // Calling onAnimationEnd directly skips the animation and shows the prize for the
            // current rotation.
            new SpinAnimationListener(activity).onAnimationEnd(null);
            assertEquals(values[i], shownPoints());
        }
    }

    @Test
    public void spinsAreCreditedUpToTheLimitThenTheBonusOnceUntilTheReset() throws Exception {
        Backend.User user = signedIn("spin@mail.com");
        int limit = backend.limit.get("spin");
        user.count.put("spin", limit - 1);
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        waitFor(() -> activity.startButton.isEnabled());
        activity.startButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog pointDialog = ShadowDialog.getLatestDialog();
        // The prize depends on the spin, so it is read before collecting and must later equal the
        // user's points.
        int points = Integer.parseInt(shownPoints());
        pointDialog.findViewById(R.id.collect_btn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
        waitFor(() -> activity.bonusButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.taskTab.getVisibility());
        assertFalse(activity.startButton.isEnabled());
        assertEquals(limit, (int) user.count.get("spin"));
        assertEquals(points, user.points);
        // The first claim pays the bonus, and the backend then refuses a second one until a reset.
        for (String message : new String[] {"Bonus added", "No bonus now"}) {
            activity.bonusButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.collect_btn).performClick();
            waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(points + backend.bonus, user.points);
        user.waitEnd.put("spin", 0L);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> activity.startButton.isEnabled());
        assertEquals(0, (int) user.count.get("spin"));
    }

    @Test
    public void destroyStopsThePolling() {
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().destroy().get();
        assertFalse(activity.refreshHandler.hasCallbacks(activity.refreshRunnable));
    }
}

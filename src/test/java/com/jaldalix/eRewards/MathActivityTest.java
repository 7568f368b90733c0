/*
 * Drives MathActivity under Robolectric against the in-memory Backend. It checks one full task
 * cycle and that destroy stops polling. The user starts one sum short of the math limit, so a
 * single correct answer reaches it. That should swap the task tab for a bonus card that pays once,
 * until waitEnd passes and polling resets the count. Time moves only through the main looper's
 * idleFor, so the order of idles and waits matters.
 */
package com.jaldalix.eRewards;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.time.Duration;
import java.util.Random;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MathActivityTest extends AppTestSupport {
    @Test
    public void sumsAreCreditedUpToTheLimitThenTheBonusOnceUntilTheReset() throws Exception {
        Backend.User user = signedIn("math@mail.com");
        int limit = backend.limit.get("math");
        // One below the limit makes the next credited sum the last one allowed.
        user.count.put("math", limit - 1);
        MathActivity activity = Robolectric.buildActivity(MathActivity.class).setup().get();
        waitFor(() -> activity.submitButton.isEnabled());
        // expectedAnswer + 1 is always wrong, so this click must credit nothing.
        activity.answerBox.setText(String.valueOf(activity.expectedAnswer + 1));
        activity.submitButton.performClick();
        assertEquals("Wrong Answer", activity.answerBox.getError().toString());
        activity.answerBox.setText(String.valueOf(activity.expectedAnswer));
        activity.submitButton.performClick();
        // A seed-7 Random makes the next question predictable for the check below.
        activity.random = new Random(7);
        ShadowDialog.getLatestDialog().findViewById(R.id.collect_btn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.VISIBLE, activity.taskTab.getVisibility());
        assertEquals("6", activity.timerText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(() -> activity.bonusCard.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.taskTab.getVisibility());
        assertFalse(activity.submitButton.isEnabled());
        assertEquals(limit, (int) user.count.get("math"));
        assertEquals(backend.mathAmount, user.points);
        Random random = new Random(7);
        // With seed 7, a = nextInt(20) then b = nextInt(9), and the question is shown as "a+b =
        // ?".
        assertEquals(random.nextInt(20) + "+" + random.nextInt(9) + " = ?", activity.questionText.getText().toString());
        for (String message : new String[] {"Bonus added", "No bonus now"}) {
            activity.bonusCard.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.collect_btn).performClick();
            waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(backend.mathAmount + backend.bonus, user.points);
        // A waitEnd of 0 is already past, so the next poll gets android_reset 1 and the count
        // returns to 0.
        user.waitEnd.put("math", 0L);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> activity.submitButton.isEnabled());
        assertEquals(0, (int) user.count.get("math"));
    }

    @Test
    public void destroyStopsThePolling() {
        MathActivity activity = Robolectric.buildActivity(MathActivity.class).setup().destroy().get();
        assertFalse(activity.refreshHandler.hasCallbacks(activity.refreshRunnable));
    }
}

/*
 * Checks where launching the app leads: to login with no saved user, to main once signed in, and
 * to login again when the saved USERID is unknown to the backend, which must also remove it from
 * prefs.
 */
package com.jaldalix.eRewards;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {
    private String launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void splashRoutesBySavedUser() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch());
        signedIn("splash@mail.com");
        assertEquals(MainActivity.class.getName(), launch());
        // Ids count up from 1, so 999 names no registered user and the backend answers Unknown
        // user.
        prefs().edit().putString("USERID", "999").commit();
        assertEquals(LoginActivity.class.getName(), launch());
        assertFalse(prefs().contains("USERID"));
    }
}

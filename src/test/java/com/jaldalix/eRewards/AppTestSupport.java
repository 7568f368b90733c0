/*
 * Shared test setup. It starts one in-process backend per JVM, routes the app's HTTP traffic to it
 * and fixes the device id. It also offers helpers to sign a user in, wait on the main looper and
 * start activities from intents.
 */
package com.jaldalix.eRewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public abstract class AppTestSupport {
    public static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The static check keeps this setup to once per JVM, since URL.setURLStreamHandlerFactory
        // throws an Error if it is called a second time.
        if (backend == null) {
            // The port comes from the backend.port system property, defaulting to 0. The port
            // actually in use is then read back from backend.server.
            backend = new Backend(Integer.getInteger("backend.port", 0));
            // These proxy properties make HttpURLConnection send every request to the local
            // backend, whatever host the URL names.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
            // the stand-in serves plain HTTP: the app's https URLs reach it through the proxy as http
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getFile()).openConnection();
                }
            });
        }
    }

    @Before
    public void setDeviceId() {
        // Runs before every test so screens that read ANDROID_ID always get the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("savedata", Context.MODE_PRIVATE);
    }

    public static Backend.User signedIn(String email) {
        // Signs up through backend.answer directly, bypassing the app's screens, then stores the
        // same keys SignupResponseListener saves. commit writes them synchronously, before the
        // screens read them.
        String id = backend.answer("user_signup.php", Map.of("android_name", "Ann", "android_email", email, "android_password", "123456")).get("android_id");
        prefs().edit().putString("USERID", id).putString("NAME", "Ann").putString("EMAIL", email).commit();
        return backend.users.get(id);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 500 rounds of 20 ms, about ten seconds. Each round runs queued main-looper
        // work, so Volley replies delivered to the main thread get handled.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Waiting uses peek, which does not consume the intent; the get below then removes it, so
        // the next call sees the activity started after it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}

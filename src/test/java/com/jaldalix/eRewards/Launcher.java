/*
 * Walks the app's screens in order, starting from the launcher intent. For each screen it prints
 * the texts and saves a PNG under target/screens, then follows whatever activity that screen
 * starts, until one starts nothing. main runs this walk as a JUnit test and exits with 0 on
 * success or 1 on failure.
 */
package com.jaldalix.eRewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes draw render real pixels into the bitmap, not a blank image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestSupport {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new File("target/screens").mkdirs();
        while (intent != null) {
            Activity activity = start(intent);
            System.out.println("== " + activity.getClass().getSimpleName());
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            // The bitmap is sized to the decor view as laid out by setup; ARGB_8888 keeps full
            // colour in the PNG.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/" + activity.getClass().getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Advances the looper clock by 1.5 seconds so delayed posts, such as a splash delay,
            // can fire.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
            // Then polls up to 100 times, 20 ms apart, for a started activity, because a network
            // reply may be what opens the next screen.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A null here ends the loop, since the screen started nothing.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, such as "[Email]", so blank inputs still
            // show up in the output.
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

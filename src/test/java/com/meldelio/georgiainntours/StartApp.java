/*
 * Runs the app under Robolectric twice in a row: first the launcher activity, then the activity
 * that the first one started, each built from the intent that led to it. After each start, the
 * main looper is advanced in steps so delayed work and image loads can finish. The decor view is
 * then drawn into a bitmap and saved as a PNG, and two more seconds are idled so the next started
 * activity can be taken.
 */
package com.meldelio.georgiainntours;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher intent, with Robolectric as the host, and writes each screen
 * to target/screen1.png (splash) and target/screen2.png: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Picasso.get takes its context from this provider, which Robolectric does not start by
        // itself, so without this line the rows' image loads fail.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; screen <= 2; screen++) {
            Activity act = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Ten rounds of a real 20 ms sleep and a 100 ms looper advance give about one second
            // of app time while letting background threads deliver their results.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View view = act.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the PNG matches the Robolectric
            // screen size.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen" + screen + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(act).getNextStartedActivity();
        }
    }
}

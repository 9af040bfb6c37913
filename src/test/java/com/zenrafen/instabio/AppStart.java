/*
 * Runs as a JUnit method under Robolectric with native graphics. It starts BioService, points
 * ApiUtils at it through the instabio.service property, and launches SplashActivity. It then
 * advances the main looper three seconds so the splash can start its next screen. That screen is
 * built from the captured intent and given two more seconds. Its visible texts are printed and its
 * window is drawn to target/screen.png before the service stops.
 */
package com.zenrafen.instabio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrafen.instabio.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import bioservice.BioService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the launcher activity under Robolectric with the bio service
 * stand-in, lets the splash run out and prints the screen it opens, with its texts, and writes
 * it to target/screen.png. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BioService service = BioService.start(0);
        // Must be set before the splash starts; ApiUtils.getBaseUrl reads the property each time a
        // Retrofit is built.
        System.setProperty("instabio.service", service.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName() + "; waiting 3 s");
        // Under Robolectric the main looper does not move on its own, so time is advanced by hand
        // to let posts delayed by up to three seconds run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity only records the intent. The screen is built here from the
        // intent's class name and the intent itself, so it receives the same extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("Screen shown: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // Sized from the laid-out decor view; with NATIVE graphics mode, draw fills the bitmap
        // with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
        service.stop();
    }

    /**
     * Walks the view tree depth first and skips a whole subtree when its root is not VISIBLE. It
     * prints the text of each non-empty TextView, indented by two spaces. Buttons and EditTexts
     * are TextView subclasses, so their texts are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

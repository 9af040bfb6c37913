package com.zenrafen.instabio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import bioservice.BioService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the bio service stand-in on this machine, which the app's service
 * setting points at, and ways to wait for answers and to read lists as a user sees them.
 */
public class Screens {
    static BioService service;

    static void startService() throws Exception {
        // The first commit's screens leave cursors open; the platform's reports of them drown
        // the test output.
        dalvik.system.CloseGuard.setEnabled(false);
        if (service == null) {
            service = BioService.start(0);
        }
        System.setProperty("instabio.service", service.baseUrl());
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main thread run, its clock move on and answers arrive until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("waited 8 s in vain", condition.getAsBoolean());
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The bio texts of the rows a list shows, ad rows left out. */
    static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.etBioText);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static View row(RecyclerView list, String bio) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView text = item.findViewById(R.id.etBioText);
            if (text != null && text.getText().toString().equals(bio)) {
                return item;
            }
        }
        throw new AssertionError("no row shows " + bio);
    }

    /** The texts of the service's bios with these field values, in the service's order. */
    static List<String> bios(String category, String lang, String boy) {
        List<String> texts = new ArrayList<>();
        for (Map<String, String> item : service.items()) {
            if (item.get("category").equalsIgnoreCase(category) && item.get("lang").equalsIgnoreCase(lang)
                    && (boy == null || item.get("boy").equals(boy))) {
                texts.add(item.get("biotext"));
            }
        }
        return texts;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

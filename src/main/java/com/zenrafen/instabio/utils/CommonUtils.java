/*
 * Static helpers that hold no state of their own and are called directly by the screens. Every
 * preference value goes through preferences(), so the stored gender and the first-visit flag live
 * in one private file. Both sharing methods funnel into the single share() chooser, and both list
 * animations funnel into runLayoutAnimation.
 */
package com.zenrafen.instabio.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers shared by the screens: assets, network state, sharing, list animations and the
 * onboarding choice kept in SharedPreferences.
 */
public class CommonUtils {
    private static final String PREFS = "instabio";
    private static final String KEY_GENDER = "selectedGender";
    private static final String KEY_FIRST_VISIT = "firstVisit";

    /**
     * Copies the asset in 4 KB chunks until read returns -1. It then decodes the whole buffer as
     * UTF-8 at once, so a multi-byte character split across two chunks still decodes correctly. If
     * the asset cannot be opened, the IOException goes to the caller.
     */
    public static String loadJSONFromAsset(Context context, String fileName) throws IOException {
        InputStream inputStream = context.getAssets().open(fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        return outputStream.toString("UTF-8");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active; the null check turns that
        // into false rather than a crash.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The dialog is already showing when it is returned and cannot be cancelled by back or an
     * outside tap, so the caller must dismiss it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void shareBio(Context context, String bio) {
        share(context, bio);
    }

    public static void shareApp(Context context) {
        // The store link is built from the running package name, so it follows the application id
        // rather than a fixed string.
        share(context, "Find the best bios for your profile: https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app picker every time instead of opening a remembered default
        // app.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void layoutAnimation(RecyclerView recyclerView) {
        runLayoutAnimation(recyclerView, R.anim.fade_in);
    }

    public static void layoutAnimationSlideRight(RecyclerView recyclerView) {
        runLayoutAnimation(recyclerView, R.anim.slide_in);
    }

    private static void runLayoutAnimation(RecyclerView recyclerView, int animation) {
        // Each child starts 0.15 of the animation's duration after the one before it, so rows
        // enter in a staggered wave.
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(recyclerView.getContext(), animation), 0.15f);
        recyclerView.setLayoutAnimation(controller);
        // Scheduling makes the animation run on the next layout pass; setting the controller alone
        // would not replay it on a list that is already laid out.
        recyclerView.scheduleLayoutAnimation();
    }

    public static void addSelectedGender(Context context, String gender) {
        // apply() writes to disk in the background, but getSelectedGender sees the new value at
        // once from memory.
        preferences(context).edit().putString(KEY_GENDER, gender).apply();
    }

    /**
     * The chosen gender, from onboarding or Home's filter: "BOTH", "GIRL" or "BOY"; "BOTH" until
     * one is stored.
     */
    public static String getSelectedGender(Context context) {
        return preferences(context).getString(KEY_GENDER, "BOTH");
    }

    public static boolean isFirstVisit(Context context) {
        // Defaults to true, so a fresh install counts as a first visit until markFirstVisit stores
        // false.
        return preferences(context).getBoolean(KEY_FIRST_VISIT, true);
    }

    public static void markFirstVisit(Context context) {
        preferences(context).edit().putBoolean(KEY_FIRST_VISIT, false).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

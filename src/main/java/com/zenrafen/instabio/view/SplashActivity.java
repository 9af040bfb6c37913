/*
 * Plays the logo and app-name animations, then after SPLASH_TIME_OUT (3000 ms) opens either
 * SelectGenderActivity or HomeActivity, depending on CommonUtils.isFirstVisit, and finishes. The
 * delayed Runnable is posted on the handler field, and onDestroy clears that same handler, so both
 * must keep using the one instance.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.utils.CommonUtils;

public class SplashActivity extends Activity {

    ImageView imageView;
    TextView tvAppName;
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * The handler is created on the thread that builds the activity, so the delayed Runnable runs
     * on the UI thread. It is kept as a field so onDestroy can remove what was posted.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);
        imageView = findViewById(R.id.imageView1);
        tvAppName = findViewById(R.id.tvAppName);
        Animation topAnim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_anim);
        Animation bottomAnim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_anim);
        imageView.startAnimation(topAnim);
        tvAppName.startAnimation(bottomAnim);
        handler.postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // This logs the flag with a separate call, so isFirstVisit is read twice: once for
                // the log and once for the branch below.
                Log.d("isFirst", CommonUtils.isFirstVisit(SplashActivity.this)+"");

                // When the flag is true the user goes to the gender picker; SelectGenderActivity
                // calls CommonUtils.markFirstVisit once a choice is made. Otherwise the user goes
                // straight to HomeActivity.
                if (CommonUtils.isFirstVisit(SplashActivity.this)) {
                    // This method will be executed once the timer is over
                    Intent i = new Intent(SplashActivity.this, SelectGenderActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    // close this activity
                    finish();

                } else {
                    Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    // close this activity
                    finish();
                }

            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early, with Back, opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

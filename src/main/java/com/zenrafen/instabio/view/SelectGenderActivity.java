/*
 * Shows three tappable choices (both, girl, boy) that fade in, beside a counter that climbs from 0
 * to 10000 over one second. A tap stores the chosen string through CommonUtils.addSelectedGender,
 * calls CommonUtils.markFirstVisit, opens HomeActivity and finishes this screen, so Back does not
 * return here. The counter animation writes into tvCount, so onCreate has to find that view before
 * it calls startCountAnimation.
 */
package com.zenrafen.instabio.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.utils.CommonUtils;

public class SelectGenderActivity extends Activity {

    /**
     * Written on every animation frame by the listener in startCountAnimation; it stays null until
     * onCreate looks it up.
     */
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gender);
        final LinearLayout bothLayout = findViewById(R.id.BothLayout);
        final LinearLayout girlLayout = findViewById(R.id.girLayout);
        final LinearLayout boyLayout = findViewById(R.id.boyLayout);
        // This lookup must come before startCountAnimation, because the update listener reads
        // tvCount; swapping the two lines would make the first frame hit a null field.
        tvCount = findViewById(R.id.bioCount);
        startCountAnimation();
        final LinearLayout layoutHome         =  findViewById(R.id.layout);
        FrameLayout     layoutWelcome = findViewById(R.id.layoutWelcome2);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        layoutHome.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        layoutWelcome.startAnimation(anim);

        // All three listeners share this one Intent. Each listener finishes the activity, so in
        // practice one choice leads to HomeActivity.
        final Intent intent =new Intent(this, HomeActivity.class);

        bothLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped layout is disabled. This stops a quick second tap on it from
                // storing the choice again and starting HomeActivity twice before finish takes
                // effect.
                bothLayout.setEnabled(false);
                CommonUtils.addSelectedGender(SelectGenderActivity.this, "BOTH");
                CommonUtils.markFirstVisit(SelectGenderActivity.this);
                startActivity(intent);
                finish();
                // Called after startActivity and finish so the slide animations replace the
                // default transition for this switch.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        girlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girlLayout.setEnabled(false);
                CommonUtils.addSelectedGender(SelectGenderActivity.this, "GIRL");
                CommonUtils.markFirstVisit(SelectGenderActivity.this);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        boyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyLayout.setEnabled(false);
                CommonUtils.addSelectedGender(SelectGenderActivity.this, "BOY");
                CommonUtils.markFirstVisit(SelectGenderActivity.this);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


    }

    private void startCountAnimation() {
        // The animator runs from 0 to 10000 over 1000 ms. Each frame shows the current int
        // followed by "+", so the last frame reads "10000+".
        ValueAnimator animator = ValueAnimator.ofInt(0,10000);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                tvCount.setText(valueAnimator.getAnimatedValue().toString()+"+");
            }
        });
        animator.start();
    }
}

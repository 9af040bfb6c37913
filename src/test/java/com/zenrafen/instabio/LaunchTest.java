/*
 * Checks under Robolectric where the launch flow leads. SplashActivity waits, then starts
 * SelectGenderActivity on a first visit, or HomeActivity once CommonUtils has marked a visit. The
 * onboarding screen counts its bio total up to "10000+", saves the tapped gender, clears the
 * first-visit flag and opens Home.
 */
package com.zenrafen.instabio;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.SelectGenderActivity;
import com.zenrafen.instabio.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Launches a new splash screen and returns the intent it starts. The first assertion shows
     * that nothing starts at launch, so the move waits for looper time. Three seconds of that time
     * must be enough for the splash to finish and start its next screen.
     */
    private Intent splashOutcome() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertNull(started(splash));
        // idleFor moves the paused main looper's clock forward, which runs the delayed posts the
        // splash has queued for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void splashOpensOnboardingOnAFirstVisitAndHomeAfterIt() {
        assertEquals(SelectGenderActivity.class.getName(), splashOutcome().getComponent().getClassName());
        // After a visit is marked, a second splash launch in the same test must pick Home instead
        // of onboarding.
        CommonUtils.markFirstVisit(app);
        assertEquals(HomeActivity.class.getName(), splashOutcome().getComponent().getClassName());
    }

    @Test
    public void onboardingCountsUpStoresTheChoiceAndOpensHome() {
        SelectGenderActivity onboarding = launch(SelectGenderActivity.class, new Intent());
        // One second of looper time lets the count on bioCount reach its final text; an earlier
        // read could catch a middle value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("10000+", onboarding.<android.widget.TextView>findViewById(R.id.bioCount).getText().toString());
        // One tap on the girl card must save "GIRL", clear the first-visit flag, start Home and
        // finish onboarding.
        onboarding.findViewById(R.id.girLayout).performClick();
        assertEquals("GIRL", CommonUtils.getSelectedGender(app));
        assertFalse(CommonUtils.isFirstVisit(app));
        assertEquals(HomeActivity.class.getName(), started(onboarding).getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}

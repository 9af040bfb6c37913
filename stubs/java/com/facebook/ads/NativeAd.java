// Stand-in for the Facebook Audience Network SDK, whose served 5.8.0 keeps its ad code in a dex
// that the JVM cannot load: a native ad with no content; the stand-in manager never hands one out.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd {
    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIcon, List<View> clickableViews) {
    }
}

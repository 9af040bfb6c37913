// Stand-in for the Facebook Audience Network SDK, whose served 5.8.0 keeps its ad code in a dex
// that the JVM cannot load: a manager that never loads an ad, so nextNativeAd() is always null and
// the listener is never called.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void loadAds() {
    }

    public void setListener(Listener listener) {
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}

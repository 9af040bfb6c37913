// Stand-in for the Facebook Audience Network SDK, which no registry serves here: a manager that
// never loads an ad, so nextNativeAd() is always null and the listener is never called.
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

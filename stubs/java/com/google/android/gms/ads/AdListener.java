// Stand-in for the Google Mobile Ads SDK, which no registry serves here: ad callbacks, never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry serves here: the init callback type.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

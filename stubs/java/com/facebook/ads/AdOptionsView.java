// Stand-in for the Facebook Audience Network SDK, whose served 5.8.0 keeps its ad code in a dex
// that the JVM cannot load: an empty LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

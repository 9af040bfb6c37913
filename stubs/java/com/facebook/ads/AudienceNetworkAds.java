// Stand-in for the Facebook Audience Network SDK, whose served 5.8.0 keeps its ad code in a dex
// that the JVM cannot load: initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry serves here: an empty status type.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

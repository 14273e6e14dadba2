package com;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public interface NativeAdLoadListener {
    void onAdLoaded(UnifiedNativeAd ad);

    // No ad came (the ad service's error code).
    default void onAdFailedToLoad(int errorCode) {
    }
}

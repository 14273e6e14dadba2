// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a native ad loader that never
// fills; every load fails with ERROR_CODE_NO_FILL (3).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener listener;

    public AdLoader(Context context, String adUnitId, NativeAdOptions options,
                    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded, AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdFailedToLoad(3);
    }
}

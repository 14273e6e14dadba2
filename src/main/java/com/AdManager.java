/*
 * Starts ad loads and passes their outcomes to the app's own listener types. An interstitial
 * reports that it loaded, with the ad ready to show, and later that it closed, to an
 * InterstitialAdListener. A native ad reports either the loaded ad or the failure code to a
 * NativeAdLoadListener. Both methods return at once, and results arrive only through the
 * listeners.
 */
package com;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;

// Ad requests through the ad SDK.
public final class AdManager {
    public static void loadInterstitial(Context context, String adId, InterstitialAdListener listener) {
        InterstitialAd ad = new InterstitialAd(context, adId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
        ad.loadAd();
    }

    public static void loadNativeAd(Context context, AdUnitConfig config, NativeAdOptions options, NativeAdLoadListener listener) {
        // The listener's onAdLoaded is passed by method reference as the native-ad callback, while
        // failures arrive through a separate AdListener.
        new AdLoader(context, config.adId, options, listener::onAdLoaded, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        }).loadAd();
    }
}

// Stand-in for the Google Mobile Ads SDK (an ad service, not served here). It never fills an ad by itself:
// a load succeeds only after a test's own `fill = true`, and a shown ad stays `shown` until a test closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static boolean fill;
    public static InterstitialAd shown;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Fails with ERROR_CODE_NO_FILL (3) unless a test asked for a fill.
    public void loadAd() {
        loaded = fill;
        fill = false;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        shown = this;
    }

    public void close() {
        shown = null;
        listener.onAdClosed();
    }
}

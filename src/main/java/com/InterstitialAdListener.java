package com;

import com.google.android.gms.ads.InterstitialAd;

// Hears the interstitial AdManager loads: loaded (ready to show) and closed after showing.
public class InterstitialAdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}

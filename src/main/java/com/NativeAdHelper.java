/*
 * Loads a native ad for the given unit with video set to start muted, handing the built options,
 * the application instance and the listener to AdManager.
 */
package com;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.pritelor.volume.booster.tool.VBApp;

public final class NativeAdHelper {
    public static void loadNativeAd(AdUnitConfig adUnitConfig, NativeAdLoadListener adLoadListener) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions options = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .setAdChoicesPlacement(1)
                .build();
        AdManager.loadNativeAd(VBApp.getInstance(), adUnitConfig, options, adLoadListener);
    }
}

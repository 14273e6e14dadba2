package com;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.pritelor.volume.booster.tool.VBApp;

public final class NativeAdHelper {
    /**
     * Builds native ad options with video muted at start, then loads through the application
     * context rather than the caller's.
     */
    public static void loadNativeAd(AdUnitConfig adUnitConfig, NativeAdLoadListener adLoadListener) {
        VideoOptions.Builder builder = new VideoOptions.Builder();
        builder = builder.setStartMuted(true);
        VideoOptions videoOptions = builder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        NativeAdOptions options = optionsBuilder.setVideoOptions(videoOptions)
                .setAdChoicesPlacement(1)
                .build();
        AdManager.loadNativeAd(VBApp.getInstance(), adUnitConfig, options, adLoadListener);
    }
}

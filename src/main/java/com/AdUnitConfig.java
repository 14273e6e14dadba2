package com;

// The ad unit a native ad is requested for.
public class AdUnitConfig {
    public final String adId;

    public AdUnitConfig(String adId) {
        this.adId = adId;
    }
}

/*
 * Two constant ad unit id strings, one interstitial, one native.
 */
package com;

// Ad unit ids.
public final class AdIds {
    public static final String PLAYLIST_INTERSTITIAL = "playlist_interstitial";
    public static final String PLAYLIST_NATIVE = "playlist_native";
}

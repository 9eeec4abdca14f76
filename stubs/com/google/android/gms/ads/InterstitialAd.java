/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls, under their one-letter names. Nothing is fetched; a load reports
 * the ad loaded at once, with empty content, and show (c()) shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether the ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad: there is none to show. */
    public void c() {
    }
}

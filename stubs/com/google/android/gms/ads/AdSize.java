/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls. Nothing is fetched; a load reports the ad loaded at once, with
 * empty content, and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    /** The adaptive banner size for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}

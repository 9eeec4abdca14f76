/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls. Nothing is fetched; a load reports the ad loaded at once, with
 * empty content, and show() shows nothing.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

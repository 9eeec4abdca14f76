/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls, under their one-letter names. Nothing is fetched; a load reports
 * the ad loaded at once, with empty content, and show (c()) shows nothing.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}

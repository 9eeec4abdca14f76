/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * only the members that the app calls. Nothing is fetched; a load reports the ad loaded at once,
 * with empty content, and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
    }

    public void destroy() {
        loaded = false;
    }
}

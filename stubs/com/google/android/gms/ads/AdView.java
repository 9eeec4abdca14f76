/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls. Nothing is fetched; a load reports the ad loaded at once, with
 * empty content, and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * only the members that the app calls. Nothing is fetched; a load reports the ad loaded at once,
 * with empty content, and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
        // An ad with empty content has no AdChoices icon: the view takes no room.
        setVisibility(GONE);
    }
}

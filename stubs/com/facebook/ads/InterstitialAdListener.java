/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * only the members that the app calls. Nothing is fetched; a load reports the ad loaded at once,
 * with empty content, and show() shows nothing.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls. Nothing is fetched; a load reports the ad loaded at once, with
 * empty content, and show() shows nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /** Adds a test device id; nothing is fetched, so it changes nothing. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

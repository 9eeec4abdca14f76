/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * only the members that the app calls. Nothing is fetched; a load reports the ad loaded at once,
 * with empty content, and show() shows nothing.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

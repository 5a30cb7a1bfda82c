package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (an ad service is not rebuilt here): callbacks that
 * do nothing unless overridden.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

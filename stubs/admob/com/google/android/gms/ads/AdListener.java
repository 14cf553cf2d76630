/*
 * Stand-in for the AdMob SDK's AdListener (play-services-ads is not served here): the callbacks
 * that AdView and InterstitialAd report to.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened and onAdClosed callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

/*
 * Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served by Maven Central.
 * Ad services are not rebuilt here: every load fails. loadAd(...) answers on the main looper, like a network
 * answer, with onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); the app sets its listener after loadAd(...).
 * Only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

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

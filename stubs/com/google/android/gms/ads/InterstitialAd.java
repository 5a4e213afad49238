/*
 * Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served by Maven Central.
 * Ad services are not rebuilt here: every load fails. loadAd(...) answers on the main looper, like a network
 * answer, with onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); the app sets its listener after loadAd(...).
 * Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

/*
 * Stand-in for Facebook Audience Network (com.facebook.ads). The SDKs served do not run here as the app calls
 * them: Audience Network 5.1.0 fails the JVM's verifier under Robolectric, and facebook-core 5.x throws inside
 * AppEventsLogger.activateApp(Activity). Ad services are not rebuilt here: every loadAd() fails, answering on the
 * main looper, like a network answer, with the listener's onError(ad, AdError "No fill"); isAdLoaded() is false.
 * Only the members the app calls.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

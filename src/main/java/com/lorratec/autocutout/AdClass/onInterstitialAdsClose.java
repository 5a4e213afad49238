/*
 * Callback the interstitial code runs when the ad step ends, used to continue navigation.
 */
package com.lorratec.autocutout.AdClass;

public interface onInterstitialAdsClose {

    public void onClick();
}

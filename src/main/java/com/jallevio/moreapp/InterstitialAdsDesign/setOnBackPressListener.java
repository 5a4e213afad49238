/*
 * Declares a single callback, onClick, that takes no arguments and returns nothing.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

public interface setOnBackPressListener {
    void onClick();
}

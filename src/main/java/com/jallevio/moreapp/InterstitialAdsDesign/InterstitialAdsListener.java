/*
 * Nests a one-method close callback inside an interface that also holds a constant listener
 * reference.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

public interface InterstitialAdsListener {
    /**
     * Interface fields are implicitly public static final, so this reference is always null.
     */
    InterstitialAdsListener.OnCloseListener mOnPositiveListener = null;
    interface OnCloseListener {
        void onClick();
    }
}

/*
 * Holds the shared ad counter, the ad unit and placement IDs, the more-apps settings and the test
 * device IDs that the ad classes read.
 */
package com.lorratec.autocutout.AdClass;

public final class CommonUtilities {

    /**
     * Its parity chooses the interstitial network, even for Facebook and odd for AdMob;
     * ANAMInterstitialAd increments it on each show attempt.
     */
    public static int AdsCounter=0;
    public static String BG_Intertitial_KEY ="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";



    public static String BG_Native_Banner = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String BG_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String AM_NATIVE_BIG_HOME = "YOUR_ADMOB_NATIVE_UNIT_ID";


    /**
     * Used by CommonBanner; the AdMob banner ID is also the fallback unit in SmallNativeCommon.
     */
    public static String BG_BANNER_ON_HOME = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_UNIT_ID";


    public static String MORE_APPS_DAID = "YOUR_MORE_APPS_DEVELOPER_ACCOUNT_ID";
    // the more-apps exit design shown on leaving the app: "1" (or "01") ... "20"
    public static String MORE_APPS_EXIT_DESIGN = "01";


//    ---------------------------Test Devices-----------------------------------------
    public static String TestDeviceID="YOUR_ADMOB_TEST_DEVICE_ID";
    public static String TestDeviceFB="YOUR_FB_TEST_DEVICE_ID";


}

/*
 * Alternates interstitial ads between the Facebook and AdMob SDKs, and keeps all of its state in
 * static fields shared across screens. A caller first requests an ad with
 * loadANAMInterstitialAdLoaded, which picks the network from the parity of
 * CommonUtilities.AdsCounter. Later, loadANAMInterstitialAd shows whatever that network loaded, or
 * the more-apps dialog from OurThemeAd, and advances the counter. Closing the shown ad requests
 * the next one and then runs the caller's onInterstitialAdsClose callback. ChangeActivity wraps
 * this flow so that navigation happens after the ad.
 */
package com.lorratec.autocutout.AdClass;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.InterstitialAdsDesign.D04InterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.lorratec.autocutout.R;

public class ANAMInterstitialAd {


    /**
     * True from the moment a request is issued until the next show attempt; it blocks a second
     * request and gates loadANAMInterstitialAd.
     */
    private static boolean LoadedFlag;
    /**
     * True while a request is in flight; either SDK's load or error callback clears it, and
     * ChangeActivity skips the ad while it is set.
     */
    public static boolean RequestFlag;
    private static onInterstitialAdsClose adsListener1;
    private static Context mContext;
    private static com.facebook.ads.InterstitialAd ANInterstitialAd;
    /**
     * Tag from the latest load or show call; the SDK close callbacks skip the reload and the
     * listener when it equals "Fail".
     */
    private static String FinishTag ="";
    private static InterstitialAd AMInterstitial;


//    FB and AdMob Load Ad
    public static void loadANAMInterstitialAdLoaded(Context context,  String tag) {

        mContext = context;

        // An even counter requests Facebook and an odd one requests AdMob; the counter is only
        // read here, so the show call that follows tests the same parity.
        if (CommonUtilities.AdsCounter%2==0){
            if (!LoadedFlag) {
                Log.e("FB Req",""+CommonUtilities.AdsCounter);
                FinishTag = tag;
                LoadedFlag = true;
                RequestFlag = true;
                loadFBInterstitialAd();
            }

        }else   {
            if (!LoadedFlag) {
                Log.e("AM Req",""+CommonUtilities.AdsCounter);
                FinishTag = tag;
                LoadedFlag = true;
                RequestFlag = true;
                displayAdMobInAd();
            }
        }

    }
//    FB and AdMob Show Ad


    public static void loadANAMInterstitialAd(Activity context,final String tag, onInterstitialAdsClose listener) {
        mContext= context;

        // If no load was started, the call returns without invoking listener, so a caller must
        // request an ad first.
        if (LoadedFlag) {
            try {

                adsListener1 = listener;

                // Post-increment tests the parity the load used and then advances it: with
                // AdsCounter 0 the Facebook ad is shown and the counter becomes 1, so the reload
                // on close goes to AdMob.
                if (CommonUtilities.AdsCounter++%2==0){
                    if (ANInterstitialAd.isAdLoaded()) {
                        FinishTag = tag;
                        ANInterstitialAd.show();
                        LoadedFlag = false;
                    } else {
                        // When the chosen network has nothing ready, the flag is still cleared and
                        // the house ad path takes over, so the listener still runs.
                        LoadedFlag = false;
                        FinishTag = tag;
                        OurThemeAd();
                    }

                }else   {
                    if (AMInterstitial.isLoaded()){
                        FinishTag = tag;
                        AMInterstitial.show();
                        LoadedFlag = false;
                    }else {
                        LoadedFlag = false;
                        FinishTag = tag;
                        OurThemeAd();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Builds a fresh Facebook interstitial for the stored context and placement, and wires its
     * callbacks before loading.
     */
    private static void loadFBInterstitialAd() {

        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB","Add Error");
                RequestFlag = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB","Add Loaded");
                RequestFlag = false;
                Log.e("FB",""+CommonUtilities.AdsCounter);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }



            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad requests the next one before handing control to the caller's
                // listener.
                if (!FinishTag.equals("Fail")) {
                    loadANAMInterstitialAdLoaded(mContext,FinishTag);
                    adsListener1.onClick();
                }
            }
        });
        ANInterstitialAd.loadAd();

    }


    /**
     * Creates an AdMob interstitial and loads it with the test device added to the request; the
     * listener is attached after loadAd is called.
     */
    private static void displayAdMobInAd() {

        try {
             AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        try {

            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Same close handling as the Facebook path: reload, then run the listener,
                    // unless the tag is "Fail".
                    if (!FinishTag .equals("Fail")) {
                        loadANAMInterstitialAdLoaded(mContext,FinishTag);
                        adsListener1.onClick();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("AM","Add Error");
                    RequestFlag = false;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM","Add Loaded");
                    RequestFlag = false;
                    Log.e("AM",""+CommonUtilities.AdsCounter);

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows the more-apps dialog when its database reports records; otherwise it goes straight to
     * the reload and the listener. Unlike the SDK paths, it does not check for the "Fail" tag.
     */
    private static void OurThemeAd() {
        try{
            if (  new OurAppDatabaseAdapter(mContext).getRecordFoundOrNot()!=0) {

                final D04InterstitialAds interstitialAds=new D04InterstitialAds(mContext,R.style.interstitial_theme1);
                interstitialAds.setCanceledOnTouchOutside(false);
                interstitialAds.setAnimationEnable(true);
                interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                    @Override
                    public void onClick() {
                        interstitialAds.dismiss();
                        loadANAMInterstitialAdLoaded(mContext, FinishTag);
                        adsListener1.onClick();
                    }
                });

                interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the release of Back closes the dialog, so one tap runs the listener
                        // once; returning false leaves the event unconsumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            interstitialAds.dismiss();
                            loadANAMInterstitialAdLoaded(mContext,FinishTag);
                            adsListener1.onClick();
                        }
                        return false;
                    }
                });
                interstitialAds.show();

            }else{
                loadANAMInterstitialAdLoaded(mContext,FinishTag);
                adsListener1.onClick();
            }

        }
        catch(Exception f)
        {
            f.printStackTrace();
        }
    }



    /**
     * Navigates from SourceActivity to DestinationClass, after an interstitial when no request is
     * pending, or at once while one is in flight. A FinisTag of "true" also finishes the source,
     * and the same tag is passed on as the show tag.
     */
    public static void ChangeActivity(final Activity SourceActivity, final Class DestinationClass, final String FinisTag) {
        if (!ANAMInterstitialAd.RequestFlag) {
            loadANAMInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose() {
                @Override
                public void onClick() {
                    Intent i1 = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(i1);
                    if (FinisTag.equals("true")) {
                        SourceActivity.finish();
                    }
                    // Applies the slide animation pair right after startActivity, as
                    // overridePendingTransition expects.
                    SourceActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }

            });
        } else {
            Intent i1 = new Intent(SourceActivity, DestinationClass);
            SourceActivity.startActivity(i1);
            if (FinisTag.equals("true")) {
                SourceActivity.finish();
            }
            SourceActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

    }
}

/*
 * Fills a frame with a native-style ad: first a Facebook native banner, then an AdMob large
 * banner, then a more-apps house native banner. Each step starts only from the previous step's
 * failure callback, and the chain begins in the constructor.
 */
package com.lorratec.autocutout.AdClass;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

public class SmallNativeCommon {
    Activity activity;

    public  SmallNativeCommon(Activity finalActivity, FrameLayout add_opti_og_native_ad_container){

        activity=finalActivity;

        // Any exception while creating or loading the Facebook ad is swallowed, which leaves the
        // container empty.
        try {


            final NativeBannerAd nativeAd = new NativeBannerAd(finalActivity, CommonUtilities.BG_Native_Banner);

            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // A Facebook error hands the same container to the AdMob fallback.
                    BannerCommon(finalActivity, add_opti_og_native_ad_container);

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The Facebook view is rendered at the 120 height type and added only after a
                    // successful load, unlike CommonBanner, which adds its view up front.
                    View adView = NativeBannerAdView.render(finalActivity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad","Loaded");
                    add_opti_og_native_ad_container.addView(adView);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();

        }catch (Exception e){

        }


    }


    private void BannerCommon(final Activity activity, final FrameLayout add_opti_og_native_ad_container) {


        final AdView mAdView = new AdView(activity);
        // Uses LARGE_BANNER instead of the smart size in CommonBanner, with the same AdMob banner
        // unit.
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        mAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

        mAdView.loadAd(adRequest);
        
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                customad(activity,add_opti_og_native_ad_container);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {

                // Clearing before adding keeps a single ad view in the frame.
                add_opti_og_native_ad_container.removeAllViews();
                add_opti_og_native_ad_container.addView(mAdView);
            }

        });

    }

    private void customad(Activity activity, FrameLayout add_opti_og_native_ad_container) {
        // Without records in the more-apps database, nothing is added and the frame stays empty.
        if ( new OurAppDatabaseAdapter(activity).getRecordFoundOrNot()!=0) {
            add_opti_og_native_ad_container.addView(new NativeAdsDesign().NativeBannerAdsDesign(activity));
        }
    }

}

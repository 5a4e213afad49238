/*
 * Fills a banner container through a chain of fallbacks. A Facebook 50-dp banner is added at once
 * and loaded, an AdMob smart banner is tried when it errors, and a more-apps house banner is tried
 * when AdMob fails. All of this starts in the constructor and is driven by the SDK callbacks.
 */
package com.lorratec.autocutout.AdClass;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.jallevio.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

public class CommonBanner {

     public  CommonBanner(final Activity activity, final LinearLayout app_opti_banner_container){

        // Initializes the Facebook SDK and app event logging, and registers the test device,
        // before any ad view is created.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        AppEventsLogger.activateApp(activity);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

//         FB Banner

        AdView adView = new AdView(activity, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        // The Facebook view goes into the container before loading, so it stays there even when
        // the load fails.
        app_opti_banner_container.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                BannerCommon(activity,app_opti_banner_container);
                Log.e("AddError","FbAdd:-"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();

    }

    private void BannerCommon(final Activity activity, final LinearLayout app_opti_banner_container) {


        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

        // Requests carry the AdMob test device ID from CommonUtilities.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                customad(activity,app_opti_banner_container);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {

                // Clearing first replaces the Facebook view added in the constructor, leaving only
                // the AdMob banner.
                app_opti_banner_container.removeAllViews();
                app_opti_banner_container.addView(mAdView);
            }

        });

    }

    private void customad(Activity activity, LinearLayout app_opti_banner_container) {
        // The house banner is added only when the more-apps database holds records. Nothing is
        // removed first, so it is appended after any view already present.
        if ( new OurAppDatabaseAdapter(activity).getRecordFoundOrNot()!=0) {
            app_opti_banner_container.addView(new BannerAdsDesign().BannerAdsDesign(activity));
        }
    }

}

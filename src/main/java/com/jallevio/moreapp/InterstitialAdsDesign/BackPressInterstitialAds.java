package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Dialog;
import android.content.Context;

/**
 * The interstitial shown on a back press: the design named by its id ("01" ... "20", or "1" ... "9"), and the
 * listener once that design is closed; with an id that names no design, the listener at once.
 */
public class BackPressInterstitialAds {

    private Context mContext;
    private setOnBackPressListener mOnBackPressListener;
    private String mDesignId;

    public BackPressInterstitialAds(Context context, setOnBackPressListener onBackPressListener, String designId) {
        this.mContext = context;
        this.mOnBackPressListener = onBackPressListener;
        this.mDesignId = designId;
    }

    public void onBackPressed() {
        final Dialog design;
        try {
            String number = String.format("%02d", Integer.parseInt(mDesignId));
            design = (Dialog) Class.forName(getClass().getPackage().getName() + ".D" + number + "InterstitialAds")
                    .getConstructor(Context.class).newInstance(mContext);
            design.getClass().getMethod("setOnCloseListener", InterstitialAdsListener.OnCloseListener.class)
                    .invoke(design, new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            design.dismiss();
                            mOnBackPressListener.onClick();
                        }
                    });
        } catch (Exception e) {
            mOnBackPressListener.onClick();
            return;
        }
        design.show();
    }
}

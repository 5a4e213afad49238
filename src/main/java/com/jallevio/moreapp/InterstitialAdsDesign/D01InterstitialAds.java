/*
 * Shows a full-screen promotional dialog for the first app returned by the database adapter's
 * hot-apps query. The constructors load that list, read the screen width in pixels and load the
 * in/out animations. onCreate inflates the layout, stretches the window to the screen, sizes the
 * views from the width, and fills them from asset bitmaps and the first list entry. onStart plays
 * the entry animation if enabled, and dismiss plays the exit animation before the real
 * Dialog.dismiss runs from the animation's end callback. The fluent setters take effect only if
 * called before show(), since onCreate and onStart read the fields they set.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Dialog whose close button only forwards to an OnCloseListener, so closing depends on the
 * listener calling dismiss().
 */
public class D01InterstitialAds extends Dialog {
    /**
     * Window content frame, the parent of the inflated layout, so animating it moves the whole ad.
     */
    private View mDialogView;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, dismiss() closes at once
     * and onStart plays nothing.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimOut;
    private AnimationSet mAnimIn;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    public Context mContext;

    ImageView  ImgInstall,ImgSponsor,ImgAppLogo,ImgStarts,Imgdownload,ImgClose;
    TextView txtAppName,txtAppShortDesc,txtDownloads;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Only index 0 is ever read; an empty result throws IndexOutOfBoundsException in initView.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Width in pixels of the default display; every size in SetLayouts is a fraction of it.
     */
    int width;
    int height;
    /**
     * Delegates to the themed constructor, which already does all the setup, then assigns the same
     * fields again; arrayList is replaced by a new list, so it holds a single copy of the rows.
     */
    public D01InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext=context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Runs init() last, so both animations exist before onCreate attaches the exit listener;
     * without it initAnimListener would hit a null mAnimOut.
     */
    public D01InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // Inflated with no parent, then made the dialog's content on the next line.
        View view = View.inflate(getContext(), R.layout.interstitial_d01, null);
        setContentView(view);
        resizeDialog();
        // Attaches the end listener to mAnimOut so an animated dismiss actually closes the window.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        ImgInstall=view.findViewById(R.id.ImgInstall);
        ImgSponsor=view.findViewById(R.id.ImgSponsor);
        ImgAppLogo=view.findViewById(R.id.ImgAppLogo);
        ImgStarts=view.findViewById(R.id.ImgStarts);

        Imgdownload=view.findViewById(R.id.Imgdownload);

        txtAppName=view.findViewById(R.id.txtAppName);
        txtAppShortDesc=view.findViewById(R.id.txtAppShortDesc);

        txtDownloads=view.findViewById(R.id.txtDownloads);
        ImgClose=view.findViewById(R.id.ImgClose);

        // Runs after every findViewById above because it sets layout params on ImgClose,
        // ImgAppLogo and ImgInstall through the fields, not only on the argument.
        SetLayouts(ImgStarts);
        // here set Images with WEBP type
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/i_ads_2.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/i_ads_4.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/star.webp"));

        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/i_ads_close.webp"));


// here all data set
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            // Uses the primary logo path when it is non-empty, otherwise the plain logo; either
            // path is appended to CommonArray.ImageURl. Glide loads asynchronously and shows ad1
            // while loading and on failure.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }


        // Name, description and download text all come from the same first entry as the logo.
        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());
        txtDownloads.setText(arrayList.get(0).getDownloads());



        // The dialog stays open after an install tap; only the close button leads back to the
        // caller.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the app's id and package name through UpdateViews, then hands the
                // package name to getApp.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }


    /**
     * All five density branches set identical sizes; only the log text differs. Integer math
     * multiplies before dividing, so with width 1080 the close box is 108x108 with margin and
     * padding 21 (21.6 truncated), the stars are 64 high, the logo is 360 square, the install
     * button is 216 high, and both top margins are 180. A density below 1.0 matches no branch and
     * keeps the XML sizes.
     */
    private void SetLayouts(ImageView ImgStarts) {

        float density = mContext.getResources().getDisplayMetrics().density;

        // Branches are checked from highest density down, so each later branch only sees values
        // below the earlier thresholds.
        if (density >= 4.0)
        {
            // $xxxhdpi Size: 4x
            Log.e("D ", "xxxhdpi");

            // RelativeLayout params with ALIGN_PARENT_RIGHT assume ImgClose's parent is a
            // RelativeLayout; the others below assume LinearLayout parents.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            // Padding of 2% on each side leaves the close bitmap a 6% box inside the 10% view.
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);


            // Fixed height with WRAP_CONTENT width; together with setAdjustViewBounds below, the
            // width follows the bitmap's aspect ratio.
            LinearLayout.LayoutParams layoutParamsStarts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            layoutParamsStarts.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            ImgStarts.setLayoutParams(layoutParamsStarts);

            LinearLayout.LayoutParams layoutParamsAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            layoutParamsAppLogo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsAppLogo.topMargin = (width / 6);
            ImgAppLogo.setLayoutParams(layoutParamsAppLogo);


            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            layoutParamsInstall.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsInstall.topMargin = (width / 6);
            ImgInstall.setLayoutParams(layoutParamsInstall);

            // Lets each image view resize to keep its drawable's aspect ratio within the fixed
            // dimension.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            // $xxhdpi Size: 3x

            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);


            LinearLayout.LayoutParams layoutParamsStarts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            layoutParamsStarts.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            ImgStarts.setLayoutParams(layoutParamsStarts);

            LinearLayout.LayoutParams layoutParamsAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            layoutParamsAppLogo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsAppLogo.topMargin = (width / 6);
            ImgAppLogo.setLayoutParams(layoutParamsAppLogo);


            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            layoutParamsInstall.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsInstall.topMargin = (width / 6);
            ImgInstall.setLayoutParams(layoutParamsInstall);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            // $xhdpi Size: 2x
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams layoutParamsStarts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            layoutParamsStarts.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            ImgStarts.setLayoutParams(layoutParamsStarts);

            LinearLayout.LayoutParams layoutParamsAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            layoutParamsAppLogo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsAppLogo.topMargin = (width / 6);
            ImgAppLogo.setLayoutParams(layoutParamsAppLogo);


            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            layoutParamsInstall.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsInstall.topMargin = (width / 6);
            ImgInstall.setLayoutParams(layoutParamsInstall);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 1.5 && density < 2.0) {
            // $hdpi Size: 1.5x
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams layoutParamsStarts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            layoutParamsStarts.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            ImgStarts.setLayoutParams(layoutParamsStarts);

            LinearLayout.LayoutParams layoutParamsAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            layoutParamsAppLogo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsAppLogo.topMargin = (width / 6);
            ImgAppLogo.setLayoutParams(layoutParamsAppLogo);


            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            layoutParamsInstall.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsInstall.topMargin = (width / 6);
            ImgInstall.setLayoutParams(layoutParamsInstall);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 1.0 && density < 1.5) {
            //  MDPI (medium-density) screens (~160 dpi). (This is the baseline density.)
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams layoutParamsStarts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            layoutParamsStarts.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            ImgStarts.setLayoutParams(layoutParamsStarts);

            LinearLayout.LayoutParams layoutParamsAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            layoutParamsAppLogo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsAppLogo.topMargin = (width / 6);
            ImgAppLogo.setLayoutParams(layoutParamsAppLogo);


            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            layoutParamsInstall.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            layoutParamsInstall.topMargin = (width / 6);
            ImgInstall.setLayoutParams(layoutParamsInstall);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        }
    }

    /**
     * Sets the window to the full screen size from LibDisplayUtil, overriding the theme's default
     * dialog size.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LibDisplayUtil.getScreenSize(getContext()).x;
        layoutParams.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Routes every dismissal, including Dialog.cancel() from the back key, through the animation
     * check.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean bIsShowAnim) {
        if (bIsShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * When animated, only the exit animation starts here; the window closes later from its end
     * listener. If starting it throws, for example because mDialogView is still null when dismiss
     * precedes onCreate, the dialog closes immediately instead.
     */
    private void dismissWithAnimation(boolean bIsShowAnim) {
        if (bIsShowAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }

    }

    /**
     * Must be called before show(), because onStart reads the flag to decide on the entry
     * animation.
     */
    public D01InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, so re-showing the same instance replays the entry animation.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * setAnimationListener replaces any previous listener, so calling this from initView,
     * initListener and setAnimationOut leaves one listener on the current mAnimOut.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until the animation callback has returned rather than
                // tearing the window down inside it.
                mDialogView.post(new Runnable() {
                    public void run() {
                        callDismiss();
                    }
                });
            }
        });
    }

    /**
     * Goes straight to Dialog.dismiss; calling the overridden dismiss here would start the exit
     * animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * No listener is needed for the entry animation, so the set is just stored for onStart.
     */
    public D01InterstitialAds setAnimationIn(AnimationSet animationSet) {
        mAnimIn = animationSet;
        return this;
    }

    /**
     * Reattaches the end listener to the new set; without it an animated dismiss would play but
     * never close the window.
     */
    public D01InterstitialAds setAnimationOut(AnimationSet animationSet) {
        mAnimOut = animationSet;
        initAnimListener();
        return this;
    }

    /**
     * The close tap only notifies the listener, so with no listener set it does nothing and the
     * dialog stays up.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    /**
     * The name says positive, but this listener is fired by the close button.
     */
    public D01InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }
}

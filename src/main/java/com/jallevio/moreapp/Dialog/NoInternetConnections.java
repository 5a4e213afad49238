/*
 * Shows a full-screen dialog with an animated GIF from the app's assets and a close image. The
 * constructor loads the in and out animations. onCreate inflates the layout, sizes the window to
 * the screen and wires the listeners. onStart plays the in-animation when animation is enabled.
 * dismiss either closes at once or plays the out-animation, whose end listener posts the real
 * close through callDismiss. Tapping the close image only notifies the registered close listener;
 * it does not dismiss the dialog itself.
 */
package com.jallevio.moreapp.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class NoInternetConnections extends Dialog {

    ImageView ImgBack ,imgDBack;
    /**
     * Invoked when the close image is tapped; while null, a tap does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    /**
     * Defaults to false, so dismiss closes immediately unless setAnimationEnable(true) was called.
     */
    private boolean mIsShowAnim;
    /**
     * Assigned in initView, so the animation paths depend on onCreate having already run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    public Context mContext;
    Display display;
    /**
     * Read by SetLayouts but assigned only by the single-argument constructor; after the
     * two-argument constructor they stay 0.
     */
    int width , height;

    /**
     * The context is cast to Activity to reach its WindowManager, so it must be an Activity.
     */
    public NoInternetConnections(Context context) {
        this(context,0);
        this.mContext = context;

        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    public NoInternetConnections(Context context, int theme) {
        // The theme argument is not used; the interstitial style is always applied.
        super(context, R.style.interstitial_theme);
        this.mContext = context;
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

        View v = View.inflate(getContext(), R.layout.no_internet_dialog, null);
        setContentView(v);
        resizeDialog();
        initAnimListener();
        // This content view is what the animations move, and the background colour is painted
        // behind the inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mDialogView.setBackgroundColor(Color.parseColor("#ebf0f4"));

        ImgBack = (ImageView) v.findViewById(R.id.ImgBack);
        imgDBack = (ImageView) v.findViewById(R.id.imgDBack);

        SetLayouts();

        try{

            // Any exception from the GIF load is printed and swallowed, so the dialog still shows
            // without the animation.
            Glide.with(getContext())
                    .asGif()
                    .load("file:///android_asset/no_internet/no_internet.gif")
                    .into(imgDBack);
        }catch (Exception e){e.printStackTrace();}

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"no_internet/i_ads_close.webp"));
    }

    private void SetLayouts() {

        // Every branch below applies the same parameters: wrap-content width and a height of 80%
        // of the screen width in integer math, for example width 1080 gives 1080 * 80 / 100 = 864
        // px. A density below 1.0 matches no branch, so the XML sizing is kept.
        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams l2;
            l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , (width * 80 /100  ));
            l2.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(l2);
            imgDBack.setAdjustViewBounds(true);

        }
        else
        if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams l2;
            l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , (width * 80 /100  ));
            l2.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(l2);
            imgDBack.setAdjustViewBounds(true);
        }
        else
        if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams l2;
            l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , (width * 80 /100  ));
            l2.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(l2);
            imgDBack.setAdjustViewBounds(true);
        }
        else
        if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams l2;
            l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , (width * 80 /100  ));
            l2.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(l2);
            imgDBack.setAdjustViewBounds(true);
        }
        else
        if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams l2;
            l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , (width * 80 /100  ));
            l2.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(l2);
            imgDBack.setAdjustViewBounds(true);
        }

    }

    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The screen size is fetched once for each dimension; the dialog window then covers the
        // whole screen.
        lp.width = LibDisplayUtil.getScreenSize(getContext()).x;
        lp.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Routing through dismissWithAnimation lets callers use the normal dismiss while the
        // out-animation still runs.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            // The dialog stays open here; the listener set in initAnimListener closes it when the
            // animation ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Read in onStart and dismiss, so set it before show to animate the entrance.
     */
    public NoInternetConnections setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // The listener is attached to the current mAnimOut object, so it has to be attached again
        // whenever that object is replaced.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Posting defers the close until after the animation callback returns, rather than
                // tearing the view down inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void callDismiss() {
        // Calls the base dismiss directly; calling the overridden dismiss would start the
        // out-animation again.
        super.dismiss();
    }

    /**
     * The new set takes effect on the next onStart and needs no listener.
     */
    public NoInternetConnections setAnimationIn(AnimationSet bas_in) {
        mAnimIn = bas_in;
        return this;
    }

    public NoInternetConnections setAnimationOut(AnimationSet bas_out) {
        mAnimOut = bas_out;
        // Without reattaching, an animated dismiss would never reach callDismiss and the dialog
        // would stay open.
        initAnimListener();
        return this;
    }

    private void initListener() {

        ImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // The listener was already attached in initView; attaching it again only replaces it with
        // an equivalent one.
        initAnimListener();
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public NoInternetConnections setOnCloseListener(InterstitialAdsListener.OnCloseListener onPositiveListener) {
        this.mOnPositiveListener = onPositiveListener;
        return this;
    }
}

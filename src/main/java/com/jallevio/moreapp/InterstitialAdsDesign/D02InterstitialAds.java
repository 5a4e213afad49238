/*
 * Shows a full-screen dialog that promotes the first entry of the hot-app list read from the
 * database adapter. Construction loads that list, reads the display width and loads default in/out
 * animation sets. onCreate then inflates the layout, stretches the window, scales the views from
 * the width, fills them with the entry's logo, banner, name and description, and wires the close
 * and install taps. When animation is enabled, showing plays the in set on the content view.
 * Dismissing plays the out set, and the real dismissal waits until that set ends.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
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

public class D02InterstitialAds extends Dialog {
    /**
     * Must be an Activity, because both constructors cast it to read the window manager's display.
     */
    public Context mContext;
    private View mDialogView;
    /**
     * Defaults come from LibAnimationLoader in init(); the setters can replace either set before
     * the dialog is shown.
     */
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * False unless setAnimationEnable(true) is called, so by default showing and dismissing skip
     * both animations.
     */
    private boolean mIsShowAnim;
    /**
     * Called when the close image is tapped; it is the only route from that tap to dismissal.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Only index 0 is ever read, so the list must hold at least one entry before onCreate runs or
     * get(0) throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    /**
     * Pixel width of the default display, read once at construction; every size in SetLayouts is a
     * fraction of it, and it is not refreshed if the display later changes.
     */
    int width;
    int height;
    Display display;
    ImageView ImgInstall,ImgSponsor,ImgAppLogo,ImgStarts,Imgdownload,ImgClose;
    TextView txtAppName,txtAppShortDesc,txts,txt1,txt2;

    public D02InterstitialAds(Context context) {
        // Delegates to the themed constructor, which already loads the list, reads the display and
        // loads the animations.
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // Throws ClassCastException if the context is not an Activity.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public D02InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run before onCreate, because initAnimListener attaches a listener to mAnimOut and
        // would throw on a null set.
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

        // Inflated with no parent, so the layout's root params are resolved by the dialog window
        // when setContentView adds it.
        View view = View.inflate(getContext(), R.layout.interstitial_d02, null);
        setContentView(view);

        // Runs after setContentView so the window already holds the content whose size it sets.
        resizeDialog();
        initAnimListener();

        // The animations target the window's content frame rather than the inflated root; it must
        // be assigned before onStart plays the in set.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
        Imgdownload = (ImageView) view.findViewById(R.id.Imgdownload);
        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtAppShortDesc = (TextView) view.findViewById(R.id.txtAppShortDesc);
        txts = (TextView) view.findViewById(R.id.txts);
        txt1 = (TextView) view.findViewById(R.id.txt1);
        txt2 = (TextView) view.findViewById(R.id.txt2);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        // Called only after the close, logo and install views are looked up, because it replaces
        // their layout params and would throw on a null field.
        SetLayouts(ImgStarts);

        // Both fonts are read from the app's assets on every onCreate; createFromAsset throws if a
        // file is missing.
        Typeface Nametypeface = Typeface.createFromAsset(getContext().getAssets(), "d2/TitilliumWeb-Bold.ttf");
        Typeface Descriptiontypeface = Typeface.createFromAsset(getContext().getAssets(), "d2/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(Nametypeface);
        txtAppShortDesc.setTypeface(Descriptiontypeface);

        txts.setTypeface(Descriptiontypeface);
        txt1.setTypeface(Descriptiontypeface);
        txt2.setTypeface(Descriptiontypeface);

        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/i_ads_down.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/i_ads_2.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/i_ads_close.webp"));


        // Uses the primary logo when its value is non-empty and otherwise falls back to getLogo();
        // either path is appended to CommonArray.ImageURl. A null value here throws
        // NullPointerException, and ad1 shows while loading and on failure.
        if(arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }
        // Prefers the ssbanner path and falls back to the promo banner when it is empty, with
        // app_promo as placeholder and error image.
        if(arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(Imgdownload);
        }else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(Imgdownload);
        }


        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());

        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a CommonArray.UpdateViews task with the entry's id and package name, then
                // hands the same package name to CommonArray.getApp; the dialog stays open.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });

    }

    // Sizes the views relative to the screen width, per density bucket
    private void SetLayouts(ImageView ImgStarts) {
        // Density comes from display metrics, not the layout width. All branches compute sizes
        // with integer math, multiplying before dividing, so results truncate. Example for width
        // 1080 at density 3.0: close 108x108 with margins 21 and padding 32, logo 360x360 with top
        // margin 180, stars 64 high with top margin 21, install 162 high with top margin 32. Below
        // density 1.0 no branch matches, and the XML sizes remain.
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Square close button at 10% of the width, pinned to the parent's right edge.
            RelativeLayout.LayoutParams CloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            CloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            CloseParams.topMargin = width * 2 / 100;
            CloseParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(CloseParams);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            // Logo is a third of the width square, centred, with a top margin of a sixth of the
            // width.
            RelativeLayout.LayoutParams LogoParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            LogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LogoParams.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(LogoParams);

            // The stars and install views get LinearLayout params and the close and logo views get
            // RelativeLayout params; each parent in the layout must be of that type or measuring
            // throws ClassCastException.
            LinearLayout.LayoutParams StartsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            StartsParam.gravity = Gravity.CENTER;
            StartsParam.topMargin = width * 2 / 100;
            ImgStarts.setLayoutParams(StartsParam);

            LinearLayout.LayoutParams DownloadParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            DownloadParam.gravity = Gravity.CENTER;
            DownloadParam.topMargin = width * 3 / 100;
            ImgInstall.setLayoutParams(DownloadParam);

            // With a fixed height and WRAP_CONTENT width, adjusting view bounds lets each image
            // keep its aspect ratio instead of stretching.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else {
            // Same sizes as the branch above; only the log tag differs.
            if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                RelativeLayout.LayoutParams CloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                CloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                CloseParams.topMargin = width * 2 / 100;
                CloseParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(CloseParams);
                ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

                RelativeLayout.LayoutParams LogoParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
                LogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LogoParams.topMargin = width / 6;
                ImgAppLogo.setLayoutParams(LogoParams);

                LinearLayout.LayoutParams StartsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                StartsParam.gravity = Gravity.CENTER;
                StartsParam.topMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(StartsParam);

                LinearLayout.LayoutParams DownloadParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
                DownloadParam.gravity = Gravity.CENTER;
                DownloadParam.topMargin = width * 3 / 100;
                ImgInstall.setLayoutParams(DownloadParam);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);

            } else if (density >= 2.0) {
                // Reached only for densities from 2.0 up to 3.0, since higher values were handled
                // first; the sizes match the higher branches.
                Log.e("D ", "xhdpi");
                RelativeLayout.LayoutParams CloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                CloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                CloseParams.topMargin = width * 2 / 100;
                CloseParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(CloseParams);
                ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

                RelativeLayout.LayoutParams LogoParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
                LogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LogoParams.topMargin = width / 6;
                ImgAppLogo.setLayoutParams(LogoParams);

                LinearLayout.LayoutParams StartsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                StartsParam.gravity = Gravity.CENTER;
                StartsParam.topMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(StartsParam);

                LinearLayout.LayoutParams DownloadParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
                DownloadParam.gravity = Gravity.CENTER;
                DownloadParam.topMargin = width * 3 / 100;
                ImgInstall.setLayoutParams(DownloadParam);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            } else {
                // Differs from the higher branches: the logo's top margin is 10% of the width
                // instead of a sixth, and the install image is 13% high with a 2% top margin. At
                // width 720 that gives a logo margin of 72 and an install height of 93.
                if (density >= 1.5 && density < 2.0) {
                    Log.e("D ", "hdpi");
                    RelativeLayout.LayoutParams CloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                    CloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    CloseParams.topMargin = width * 2 / 100;
                    CloseParams.rightMargin = width * 2 / 100;
                    ImgClose.setLayoutParams(CloseParams);
                    ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

                    RelativeLayout.LayoutParams LogoParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
                    LogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    LogoParams.topMargin = width * 10 / 100;
                    ImgAppLogo.setLayoutParams(LogoParams);

                    LinearLayout.LayoutParams StartsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                    StartsParam.gravity = Gravity.CENTER;
                    StartsParam.topMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(StartsParam);

                    LinearLayout.LayoutParams DownloadParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 13 / 100);
                    DownloadParam.gravity = Gravity.CENTER;
                    DownloadParam.topMargin = width * 2 / 100;
                    ImgInstall.setLayoutParams(DownloadParam);

                    ImgStarts.setAdjustViewBounds(true);
                    ImgAppLogo.setAdjustViewBounds(true);
                    ImgInstall.setAdjustViewBounds(true);
                    ImgClose.setAdjustViewBounds(true);
                } else {
                    // Same sizes as the 1.5 to 2.0 branch; densities below 1.0 fall through with
                    // no change.
                    if (density >= 1.0 && density < 1.5) {
                        Log.e("D ", "mdpi");
                        RelativeLayout.LayoutParams CloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        CloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        CloseParams.topMargin = width * 2 / 100;
                        CloseParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(CloseParams);
                        ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

                        RelativeLayout.LayoutParams LogoParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
                        LogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        LogoParams.topMargin = width * 10 / 100;
                        ImgAppLogo.setLayoutParams(LogoParams);

                        LinearLayout.LayoutParams StartsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                        StartsParam.gravity = Gravity.CENTER;
                        StartsParam.topMargin = width * 2 / 100;
                        ImgStarts.setLayoutParams(StartsParam);

                        LinearLayout.LayoutParams DownloadParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 13 / 100);
                        DownloadParam.gravity = Gravity.CENTER;
                        DownloadParam.topMargin = width * 2 / 100;
                        ImgInstall.setLayoutParams(DownloadParam);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                }
            }
        }
    }

    /**
     * Copies the x and y of the point from LibDisplayUtil.getScreenSize into the window
     * attributes, so the dialog covers that size rather than wrapping its content.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismiss() call, including the ones Dialog makes internally for cancel, goes through
     * the optional out animation.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the out set; the dialog closes later from the listener's
     * onAnimationEnd. If starting throws, for example because mDialogView is still null before
     * onCreate, the dialog closes at once instead.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception exception) {
                super.dismiss();
            }

        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so calls can be chained; it must be called before show() for the in animation
     * to play.
     */
    public D02InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return D02InterstitialAds.this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the in set replays each time the dialog is shown again.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the dismissal to a later message on the view's handler rather than
                // removing the window from inside the animation callback.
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

    /**
     * Goes straight to Dialog.dismiss; calling this class's dismiss() here would start the out
     * animation again when animation is enabled.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The in set needs no listener, so a plain replacement is enough.
     */
    public D02InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return D02InterstitialAds.this;
    }

    public D02InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The new set has no listener yet; without reattaching it, an animated dismiss would play
        // but never close the dialog.
        initAnimListener();
        return D02InterstitialAds.this;
    }

    private void initListener() {
        // The tap only notifies the close listener. If none is set the tap does nothing, and the
        // listener itself must call dismiss() to close the dialog.
        ImgClose.setOnClickListener(new View.OnClickListener() {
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
     * The listener is read at click time, so it may be set before or after the dialog is shown;
     * passing null disables the close tap.
     */
    public D02InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onClickListener) {
        mOnPositiveListener = onClickListener;
        return D02InterstitialAds.this;
    }
}

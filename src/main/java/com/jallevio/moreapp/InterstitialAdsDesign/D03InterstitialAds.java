/*
 * Shows a full-screen promotional dialog for the first app that the local database lists as a hot
 * app. The constructors read that list and the screen size, and load the default enter and exit
 * animations. onCreate inflates the layout, sizes the views to the screen width, fills in images
 * and text, and wires the install and close buttons. When animation is enabled, onStart plays the
 * enter animation on the content view. dismiss plays the exit animation first, and that
 * animation's end listener closes the window through Dialog.dismiss, so the override is not called
 * again.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

public class D03InterstitialAds extends Dialog {
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> arrayList;
    ImageView ImgInstall, ImgSponsor, ImgAppLogo, ImgStarts, Imgdownload, ImgClose;
    TextView txtAppName, txtAppShortDesc, txts, txt1, txt2;

    /**
     * Delegates to the themed constructor, which already loads the list, reads the display and
     * runs init. The assignments after it replace those fields with a new adapter, a new list from
     * a second query, and the same screen size again. The context must be an Activity, or the cast
     * to read the window manager throws ClassCastException.
     */
    public D03InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Runs before onCreate, so the hot-app list and the display width are ready when initView
     * reads them. The list must hold at least one row, because initView reads index 0 without
     * checking.
     */
    public D03InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        init();
    }

    private void init() {

        // Loaded here so that initAnimListener in onCreate finds a non-null exit animation to
        // attach its listener to.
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
        // Inflated with a null parent, so the layout's root params come from setContentView.
        View vi = View.inflate(getContext(), R.layout.interstitial_d03, null);
        setContentView(vi);
        // Stretches the window to the full screen size, so the inflated layout fills the display.
        resizeDialog();
        initAnimListener();
        // The window's content frame is the view that both animations run on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = (ImageView) vi.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView) vi.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView) vi.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView) vi.findViewById(R.id.ImgStarts);
        Imgdownload = (ImageView) vi.findViewById(R.id.Imgdownload);
        txtAppName = (TextView) vi.findViewById(R.id.txtAppName);
        txtAppShortDesc = (TextView) vi.findViewById(R.id.txtAppShortDesc);
        txts = (TextView) vi.findViewById(R.id.txts);
        txt1 = (TextView) vi.findViewById(R.id.txt1);
        txt2 = (TextView) vi.findViewById(R.id.txt2);
        ImgClose = (ImageView) vi.findViewById(R.id.ImgClose);


        // Must run after every findViewById above, because SetLayouts also resizes ImgClose,
        // ImgAppLogo and ImgInstall.
        SetLayouts(ImgStarts);


        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/i_ads_promo.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/i_ads_close.webp"));


        // An empty primary logo falls back to the plain logo field. Both are relative paths
        // appended to CommonArray.ImageURl. ad1 is shown while loading and if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);

        }if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(Imgdownload);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                        .placeholder(R.drawable.app_promo)
                        .error(R.drawable.app_promo))
                    .into(Imgdownload);

        }

        txtAppName.setText(arrayList.get(0).getAppName());
        // The tag ids are a comma-separated string, and only the first one is shown. For example,
        // "7,12" splits into ["7","12"] and looks up tag 7. An empty string shows a random tag
        // instead.
        String strWithIds = arrayList.get(0).getTId();
        if (strWithIds.equals("")) {
            txtAppShortDesc.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] fareArray = strWithIds.split(",");
            txtAppShortDesc.setText("" + databaseAdapter.getTagById(fareArray[0]));
        }

        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts CommonArray.UpdateViews with the app's id and package name, then hands
                // the package name to CommonArray.getApp.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * Set in the constructors from the default display, in pixels, and read by SetLayouts for
     * every computed size.
     */
    Display display;
    int width, height;

    // Sizes the views relative to the screen width, per density bucket
    private void SetLayouts(ImageView imageView) {

        double scalefactor = mContext.getResources().getDisplayMetrics().density;

        if (scalefactor >= 4.0) {
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            // Pins the close icon to the top-right corner of its RelativeLayout parent, inset by
            // the 2% margins.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            // Only the height is fixed, at 6% of width. Together with setAdjustViewBounds below,
            // the star image's width follows its aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100));


            // The logo is a square a quarter of the screen width wide.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(params9);


            // The install button is fixed at 12% of width in height, and its width follows the
            // image's aspect ratio.
            LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            params100.leftMargin = width * 2 / 100;
            params100.rightMargin = width * 2 / 100;
            ImgInstall.setLayoutParams(params100);

            imageView.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (scalefactor >= 3.0 && scalefactor < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100));

            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(params9);


            LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            params100.leftMargin = width * 2 / 100;
            params100.rightMargin = width * 2 / 100;
            ImgInstall.setLayoutParams(params100);
            imageView.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (scalefactor >= 2.0 && scalefactor < 3.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100));


            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(params9);


            LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            params100.leftMargin = width * 2 / 100;
            params100.rightMargin = width * 2 / 100;
            ImgInstall.setLayoutParams(params100);

            imageView.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (scalefactor >= 1.5 && scalefactor < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100));

            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(params9);


            LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            params100.leftMargin = width * 2 / 100;
            params100.rightMargin = width * 2 / 100;
            // Only the hdpi bucket adds this 3% gap below the install button.
            params100.bottomMargin = width * 3 / 100;
            ImgInstall.setLayoutParams(params100);

            imageView.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (scalefactor >= 1.0 && scalefactor < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            // The mdpi star row is 5% of width. At 320 px that is 16 px, where other buckets would
            // give 19.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100));

            // At mdpi the logo shrinks to a fifth of the width. At 320 px that is 64 px instead of
            // 80.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(width / 5, width / 5);
            ImgAppLogo.setLayoutParams(params9);


            LinearLayout.LayoutParams params100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            params100.leftMargin = width * 2 / 100;
            params100.rightMargin = width * 2 / 100;
            ImgInstall.setLayoutParams(params100);

            imageView.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }


    }

    private View mDialogView;
    /**
     * Stays false unless setAnimationEnable(true) is called, so by default the dialog opens and
     * closes with no animation.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn, mAnimOut;

    private void resizeDialog() {
        // Uses the screen size from LibDisplayUtil, not the width and height fields read in the
        // constructor.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);

    }

    @Override
    public void dismiss() {
        // Uses the flag's value at the moment of dismissal, so enabling animation after show still
        // animates the close.
        dismissWithAnimation(mIsShowAnim);


    }

    /**
     * Called from onStart, so the enter animation replays each time the dialog is started.
     */
    private void startWithAnimation(boolean mIsShowAnim) {
        if (mIsShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean mIsShowAnim) {
        if (mIsShowAnim) {
            try {

                // This does not close the window yet. The listener from initAnimListener closes it
                // when the animation ends.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // If the animation cannot start, for example because mDialogView is still null
                // when dismiss comes before onCreate, the dialog closes at once instead of staying
                // open.
                super.dismiss();
            }

        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so that it can be chained with the other setters before show.
     */
    public D03InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Called from initView, initListener and setAnimationOut, so whichever exit animation is
     * current carries the listener that finishes dismissal.
     */
    private void initAnimListener() {

        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the view's queue so the window is removed after the animation callback
                // has returned, not during it.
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
        // Calls Dialog.dismiss directly. Calling the overridden dismiss here would start the exit
        // animation again instead of closing.
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart, because the enter animation is only read in
     * startWithAnimation.
     */
    public D03InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * A new exit animation has no listener yet. Without initAnimListener here, an animated dismiss
     * would play but never close the window.
     */
    public D03InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    private void initListener() {
        // The close icon only notifies the listener. Unless that listener calls dismiss, the
        // dialog stays open, and nothing happens when no listener is set.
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
     * Can be set before or after show, because the click handler reads the field when clicked.
     */
    public D03InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

}

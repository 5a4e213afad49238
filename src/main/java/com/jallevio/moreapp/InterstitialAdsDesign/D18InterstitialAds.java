/*
 * Shows a full-screen dialog that promotes apps read from a local database: one featured app in a
 * header card and a two-row list below it. The constructor loads the app list and the screen
 * width. onCreate inflates the layout, sizes the window to the screen, sizes each view as a
 * percentage of that width based on screen density, fills the header from the first entry and
 * hands the list to the inner adapter. Tapping the header or a row calls CommonArray.UpdateViews
 * with the app's id and package, then CommonArray.getApp. Optional in and out animations run on
 * show and dismiss, and the real dismissal waits for the out animation to end.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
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
 * Callers chain setAnimationEnable, setAnimationIn/Out and setOnCloseListener, each returning
 * this, before show(). The close button does not dismiss on its own, so the close listener has to
 * call dismiss() for the dialog to go away.
 */
public class D18InterstitialAds extends Dialog {
    /**
     * Must be an Activity: both constructors cast it to read the default display, so any other
     * Context throws ClassCastException.
     */
    public Context mContext;
    /**
     * Opened in the constructor and used again by the inner adapter for tag lookups while rows
     * bind.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Apps to promote. Entry 0 fills the header, and entries 0 and 1 fill the list rows; the
     * adapter is given this same list object.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    TextView txtAppName1;
    ImageView ImgClose, ImgStarts1;
    ImageView ImgBack, ImgAppLogo;
    ImageView ImgSponsor;
    LinearLayout LL_Ad1;
    RecyclerView recyclerView_cat;
    TextView txts;
    Display display;
    /**
     * Display size in pixels, captured at construction. width is the base for every percentage
     * size in both SetLayouts methods.
     */
    int width, height;
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * False until setAnimationEnable(true) is called; while false, onStart plays nothing and
     * dismiss() closes at once.
     */
    private boolean mIsShowAnim;
    /**
     * The window's content frame, set in initView. The in and out animations play on it, so it has
     * to exist before onStart or dismiss start an animation.
     */
    private View mDialogView;
    /**
     * Called when the close image is tapped; while null, the tap does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the themed constructor, which already loads the list, reads the display and
     * loads the animations. It then repeats the list and display loading on the same fields.
     */
    public D18InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads every hot app from the database into a fresh list, records the screen size, then loads
     * the default in and out animations. No views exist yet; they are built in onCreate.
     */
    public D18InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Default animations come from LibAnimationLoader; setAnimationIn and setAnimationOut can
     * replace them before show().
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Runs on the first show(), before onStart, so the views, mDialogView and listeners exist by
     * the time the in animation starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Order matters here: views are looked up before SetLayouts writes their params, and the
     * header and list read entries only after a short list has been replaced below.
     */
    private void initView() {
        // Inflating with a null root is what the lint suppression covers; setContentView then
        // places the view in the window's content frame.
        @SuppressLint("InflateParams")
        View view = View.inflate(getContext(), R.layout.interstitial_d18, null);
        setContentView(view);
        // Stretches the window to the screen size after setContentView so the layout fills the
        // display.
        resizeDialog();
        // Attaches the dismiss-on-end listener to the current out animation.
        initAnimListener();
        // Read from the decor view after setContentView, so it refers to the content frame that
        // holds the inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        ImgBack = (ImageView) view.findViewById(R.id.ImgBack);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        txtAppName1 = (TextView) view.findViewById(R.id.txtAppName1);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgStarts1 = (ImageView) view.findViewById(R.id.ImgStarts1);
        LL_Ad1 = (LinearLayout) view.findViewById(R.id.LL_Ad1);
        recyclerView_cat = (RecyclerView) view.findViewById(R.id.recyclerView_cat);
        txts = (TextView) view.findViewById(R.id.txts);

        // Resizes views against width; it must run after the findViewById calls above because it
        // writes their layout params.
        SetLayouts();

        // Fixed header artwork is decoded from assets under d18/ and does not depend on the
        // database.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                "d18/i_ads_2.webp"));

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                "d18/i_ads_1.webp"));

        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                "d18/star.webp"));

        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                "d18/i_ads_close.webp"));

        // With fewer than three database entries, the list is replaced by the result of
        // CommonArray.getAssestImageArray(3, arrayList), so the header and rows still have entries
        // to read when the database is empty or short.
        if (arrayList.size() < 3) {
            arrayList = CommonArray.getAssestImageArray(3, arrayList);
        }

        // The first entry is the featured app; the list below shows it again at position 0.
        txtAppName1.setText(arrayList.get(0).getAppName());

        // An empty primary logo falls back to the plain logo. Either name is appended to
        // CommonArray.ImageURl, and ad1 shows while the image loads and if loading fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // Tapping the header card reports the featured app through UpdateViews, then passes its
        // package name to CommonArray.getApp.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),
                        arrayList.get(0).getPackageName(),
                        mContext).execute();

                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });


        // Vertical, non-reversed list. The adapter reports two rows however long the list is.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        // The adapter keeps this list object, after any replacement above.
        D2DetailAdapter categoryListAdapter = new D2DetailAdapter(arrayList, mContext);
        recyclerView_cat.setAdapter(categoryListAdapter);
    }

    /**
     * Reads the framework bool config_showNavigationBar by name. getIdentifier returns 0 when the
     * resource is missing, which makes the result false without calling getBoolean.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes the views relative to the screen width for each density bucket
    private void SetLayouts() {

        // Density chooses the branch: 4 and up, 3 to 4, 2 to 3 (higher values are caught earlier),
        // 1.5 to 2, and 1 to 1.5. Below 1, no branch runs and the XML sizes stay.
        double yourDensity = mContext.getResources().getDisplayMetrics().density;

        if (yourDensity >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // Example at width 1080: the close icon is 108x108 px, with top margin, right margin
            // and padding of 21 px each (21.6 truncated by integer division).
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // At width 1080 the header card gets a 54 px top margin and 86 px side margins.
            lparam.topMargin = width * 5 / 100;
            lparam.leftMargin = width * 8 / 100;
            lparam.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(lparam);

            // At width 1080 the logo is 302 px square and pulled up by 21 px; -width * 2 / 100
            // gives -2160 / 100, which Java truncates toward zero to -21.
            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
            frameParam.gravity = Gravity.CENTER;
            frameParam.topMargin = -width * 2 / 100;
            ImgAppLogo.setLayoutParams(frameParam);
            // The stars image is 5% of width high (54 px at 1080), and its width follows the
            // image.
            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lllayoutParams.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lllayoutParams);

        } else if (yourDensity >= 3.0 && yourDensity < 4.0) {

            // Density 3 to 4 gets exactly the sizes of the branch above.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparam.topMargin = width * 5 / 100;
            lparam.leftMargin = width * 8 / 100;
            lparam.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(lparam);

            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
            frameParam.gravity = Gravity.CENTER;
            frameParam.topMargin = -width * 2 / 100;
            ImgAppLogo.setLayoutParams(frameParam);
            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lllayoutParams.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lllayoutParams);

        } else if (yourDensity >= 2.0) {
            // Density 2 to 3: sizes depend on whether a navigation bar is reported and on the
            // device brand.
            Log.e("D ", "xhdpi");

            if (hasNavBar(mContext.getResources())) {
                try {
                    // Brands xiaomi, Letv and Honor (matched case-insensitively) with a navigation
                    // bar get the large-density sizes. Other brands with a navigation bar get the
                    // smaller set below.
                    if ((Build.BRAND.equalsIgnoreCase("xiaomi")) || (Build.BRAND.equalsIgnoreCase("Letv"))
                            || (Build.BRAND.equalsIgnoreCase("Honor"))) {
                        Log.e("D ", "xhdpi - 2");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lparam.topMargin = width * 5 / 100;
                        lparam.leftMargin = width * 8 / 100;
                        lparam.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(lparam);

                        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
                        frameParam.gravity = Gravity.CENTER;
                        frameParam.topMargin = -width * 2 / 100;
                        ImgAppLogo.setLayoutParams(frameParam);
                        LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        lllayoutParams.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(lllayoutParams);

                    } else {
                        // Smaller set: 3% top margin, a 22% logo and a 38% square back image. At
                        // width 720 that is 21 px, 158 px and 273 px after truncation.
                        Log.e("D ", "xhdpi - 1");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lparam.topMargin = width * 3 / 100;
                        lparam.leftMargin = width * 8 / 100;
                        lparam.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(lparam);

                        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        frameParam.gravity = Gravity.CENTER;
                        frameParam.topMargin = -width * 2 / 100;
                        ImgAppLogo.setLayoutParams(frameParam);

                        FrameLayout.LayoutParams ffparam = new FrameLayout.LayoutParams(width * 38 / 100, width * 38 / 100);
                        ffparam.gravity = Gravity.CENTER;
                        ImgBack.setLayoutParams(ffparam);

                        LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        lllayoutParams.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(lllayoutParams);

                        // adjustViewBounds lets these images keep their aspect ratio inside the
                        // fixed bounds.
                        ImgBack.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgStarts1.setAdjustViewBounds(true);

                    }
                } catch (Exception e) {
                    // A failure anywhere in the branch is printed, and views not yet reached keep
                    // their XML params.
                    e.printStackTrace();
                }
            } else {
                // No navigation bar: same sizes as the high-density branches.
                Log.e("D ", "xhdpi - 0");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lparam.topMargin = width * 5 / 100;
                lparam.leftMargin = width * 8 / 100;
                lparam.rightMargin = width * 8 / 100;
                LL_Ad1.setLayoutParams(lparam);

                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
                frameParam.gravity = Gravity.CENTER;
                frameParam.topMargin = -width * 2 / 100;
                ImgAppLogo.setLayoutParams(frameParam);
                LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lllayoutParams.gravity = Gravity.CENTER;
                ImgStarts1.setLayoutParams(lllayoutParams);
            }
        } else if (yourDensity >= 1.5 && yourDensity < 2.0) {
            // Density 1.5 to 2 uses the smaller set. At width 480 the logo is 105 px, the back
            // image 182 px and the card's top margin 14 px.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparam.topMargin = width * 3 / 100;
            lparam.leftMargin = width * 8 / 100;
            lparam.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(lparam);

            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            frameParam.gravity = Gravity.CENTER;
            frameParam.topMargin = -width * 2 / 100;
            ImgAppLogo.setLayoutParams(frameParam);

            FrameLayout.LayoutParams ffparam = new FrameLayout.LayoutParams(width * 38 / 100, width * 38 / 100);
            ffparam.gravity = Gravity.CENTER;
            ImgBack.setLayoutParams(ffparam);

            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lllayoutParams.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lllayoutParams);
            ImgBack.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);

        } else if (yourDensity >= 1.0 && yourDensity < 1.5) {
            // Density 1 to 1.5 matches the hdpi branch exactly.
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparam.topMargin = width * 3 / 100;
            lparam.leftMargin = width * 8 / 100;
            lparam.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(lparam);

            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            frameParam.gravity = Gravity.CENTER;
            frameParam.topMargin = -width * 2 / 100;
            ImgAppLogo.setLayoutParams(frameParam);

            FrameLayout.LayoutParams ffparam = new FrameLayout.LayoutParams(width * 38 / 100, width * 38 / 100);
            ffparam.gravity = Gravity.CENTER;
            ImgBack.setLayoutParams(ffparam);

            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lllayoutParams.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lllayoutParams);

            ImgBack.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
        }
    }

    /**
     * Overrides the theme's window size with the point from LibDisplayUtil.getScreenSize, using x
     * as width and y as height.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Routes every dismiss() call through the out animation when animations are enabled; the
     * window then closes later in callDismiss.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Plays the in animation on the content frame; does nothing when animations are off.
     */
    private void startWithAnimation(boolean showAnim) {
        if (showAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the window stays open until the out animation ends and its listener calls
     * callDismiss.
     */
    private void dismissWithAnimation(boolean showAnim) {
        if (showAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // If starting the animation throws, the dialog closes immediately instead of
                // waiting for an end callback.
                super.dismiss();
            }
        } else {
            //if no animation, dismiss directly
            super.dismiss();
        }
    }

    /**
     * Must be set before show() for the in animation to play, because onStart reads the flag.
     */
    public D18InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Runs each time the dialog is shown, after onCreate on the first show.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * This listener on the out animation is the only path from an animated dismiss to the real
     * one. It must be attached again whenever mAnimOut is replaced.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Queues the real dismissal on the content view's message queue instead of running
                // it inside the animation callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        //the out animation has finished, now really dismiss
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
     * Calls Dialog.dismiss directly; calling the overridden dismiss() here would start the out
     * animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces the show animation, which takes effect at the next onStart.
     */
    public D18InterstitialAds setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * Attaches the end listener again; otherwise a replacement out animation would finish without
     * closing the dialog.
     */
    public D18InterstitialAds setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        initAnimListener();
        return this;
    }

    /**
     * Wires the close image and attaches the out-animation listener once more.
     */
    private void initListener() {

        ImgClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not dismiss by itself; the listener decides what happens.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    public D18InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {

        this.mOnPositiveListener = listener;
        return this;
    }


    /**
     * Binds list entries into the fixed two-row list. Sizing uses the outer dialog's width and
     * density, and tag lookups use the outer databaseAdapter.
     */
    public class D2DetailAdapter extends RecyclerView.Adapter<D2DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D2DetailAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        /**
         * Inflates a row without attaching it to the parent; the holder's constructor then sizes
         * it and sets its artwork.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.interstitial_d18_adapter, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * Unlike the dialog's SetLayouts, every density branch here applies the same sizes: card
         * margins 8% of width, stars 5% high, install image 10% high with a 2% top margin, and a
         * 20% square logo. At width 1080 that is 86, 54, 108, 21 and 216 px.
         */
        private void SetLayouts(ViewGroup adLayout, ImageView appLogo, ImageView installImage, ImageView starsImage) {

            // Densities below 1.0 match no branch, so the row keeps its XML sizes.
            double yourDensity = mContext.getResources().getDisplayMetrics().density;

            if (yourDensity >= 4.0) {
                Log.e("D ", "xxxhdpi");

                RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparam.topMargin = width * 8 / 100;
                lparam.leftMargin = width * 8 / 100;
                lparam.rightMargin = width * 8 / 100;
                adLayout.setLayoutParams(lparam);

                LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lllayoutParams.gravity = Gravity.LEFT;
                starsImage.setLayoutParams(lllayoutParams);

                LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                installLparam.gravity = Gravity.LEFT;
                installLparam.topMargin = width * 2 / 100;
                installImage.setLayoutParams(installLparam);

                appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                starsImage.setAdjustViewBounds(true);
                appLogo.setAdjustViewBounds(true);
                installImage.setAdjustViewBounds(true);


            } else if (yourDensity >= 3.0 && yourDensity < 4.0) {
                Log.e("D ", "xxhdpi");
                RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparam.topMargin = width * 8 / 100;
                lparam.leftMargin = width * 8 / 100;
                lparam.rightMargin = width * 8 / 100;
                adLayout.setLayoutParams(lparam);

                LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lllayoutParams.gravity = Gravity.LEFT;
                starsImage.setLayoutParams(lllayoutParams);

                LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                installLparam.gravity = Gravity.LEFT;
                installLparam.topMargin = width * 2 / 100;
                installImage.setLayoutParams(installLparam);

                appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                starsImage.setAdjustViewBounds(true);
                appLogo.setAdjustViewBounds(true);
                installImage.setAdjustViewBounds(true);

            } else if (yourDensity >= 2.0) {
                Log.e("D ", "xhdpi");

                // The navigation-bar and brand checks only change the log line; the sizes are the
                // same in all three cases.
                if (hasNavBar(mContext.getResources())) {
                    try {
                        if ((Build.BRAND.equalsIgnoreCase("xiaomi")) || (Build.BRAND.equalsIgnoreCase("Letv"))
                                || (Build.BRAND.equalsIgnoreCase("Honor"))) {

                            Log.e("D ", "xhdpi - 2");
                            RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lparam.topMargin = width * 8 / 100;
                            lparam.leftMargin = width * 8 / 100;
                            lparam.rightMargin = width * 8 / 100;
                            adLayout.setLayoutParams(lparam);

                            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                            lllayoutParams.gravity = Gravity.LEFT;
                            starsImage.setLayoutParams(lllayoutParams);

                            LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                            installLparam.gravity = Gravity.LEFT;
                            installLparam.topMargin = width * 2 / 100;
                            installImage.setLayoutParams(installLparam);

                            appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                            starsImage.setAdjustViewBounds(true);
                            appLogo.setAdjustViewBounds(true);
                            installImage.setAdjustViewBounds(true);
                        } else {
                            Log.e("D ", "xhdpi - 1");

                            RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lparam.topMargin = width * 8 / 100;
                            lparam.leftMargin = width * 8 / 100;
                            lparam.rightMargin = width * 8 / 100;
                            adLayout.setLayoutParams(lparam);

                            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                            lllayoutParams.gravity = Gravity.LEFT;
                            starsImage.setLayoutParams(lllayoutParams);

                            LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                            installLparam.gravity = Gravity.LEFT;
                            installLparam.topMargin = width * 2 / 100;
                            installImage.setLayoutParams(installLparam);

                            appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                            starsImage.setAdjustViewBounds(true);
                            appLogo.setAdjustViewBounds(true);
                            installImage.setAdjustViewBounds(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("D ", "xhdpi - 0");

                    RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lparam.topMargin = width * 8 / 100;
                    lparam.leftMargin = width * 8 / 100;
                    lparam.rightMargin = width * 8 / 100;
                    adLayout.setLayoutParams(lparam);

                    LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                    lllayoutParams.gravity = Gravity.LEFT;
                    starsImage.setLayoutParams(lllayoutParams);

                    LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                    installLparam.gravity = Gravity.LEFT;
                    installLparam.topMargin = width * 2 / 100;
                    installImage.setLayoutParams(installLparam);

                    appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                    starsImage.setAdjustViewBounds(true);
                    appLogo.setAdjustViewBounds(true);
                    installImage.setAdjustViewBounds(true);
                }
            } else if (yourDensity >= 1.5 && yourDensity < 2.0) {
                Log.e("D ", "hdpi");

                RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparam.topMargin = width * 8 / 100;
                lparam.leftMargin = width * 8 / 100;
                lparam.rightMargin = width * 8 / 100;
                adLayout.setLayoutParams(lparam);

                LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lllayoutParams.gravity = Gravity.LEFT;
                starsImage.setLayoutParams(lllayoutParams);

                LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                installLparam.gravity = Gravity.LEFT;
                installLparam.topMargin = width * 2 / 100;
                installImage.setLayoutParams(installLparam);

                appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                starsImage.setAdjustViewBounds(true);
                appLogo.setAdjustViewBounds(true);
                installImage.setAdjustViewBounds(true);

            } else if (yourDensity >= 1.0 && yourDensity < 1.5) {
                Log.e("D ", "mdpi");
                RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparam.topMargin = width * 8 / 100;
                lparam.leftMargin = width * 8 / 100;
                lparam.rightMargin = width * 8 / 100;
                adLayout.setLayoutParams(lparam);

                LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lllayoutParams.gravity = Gravity.LEFT;
                starsImage.setLayoutParams(lllayoutParams);

                LinearLayout.LayoutParams installLparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                installLparam.gravity = Gravity.LEFT;
                installLparam.topMargin = width * 2 / 100;
                installImage.setLayoutParams(installLparam);

                appLogo.setLayoutParams(new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100));

                starsImage.setAdjustViewBounds(true);
                appLogo.setAdjustViewBounds(true);
                installImage.setAdjustViewBounds(true);
            }
        }

        /**
         * Fills one row. Any exception, such as a position past the end of a short list, is
         * printed and leaves the row as filled so far.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // This description is overwritten below by a tag name.
                holder.txtCatName.setText(arrayList.get(position).getShortDiscription());

                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgAppLogo);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgAppLogo);
                }


                // Tag ids come from entry 0 whatever the position. An empty string picks a random
                // tag from the database; otherwise the first comma-separated id is looked up, so
                // "4,9" looks up "4".
                String tid = arrayList.get(0).getTId();
                if (tid.equals("")) {
                    String string = databaseAdapter.getTagByRandom();
                    holder.txtCatName.setText(string);
                } else {
                    String[] TIdArray = tid.split(",");
                    holder.txtCatName.setText("" + databaseAdapter.getTagById(TIdArray[0]));
                }


                // The download count gets a plus sign, so 5000 shows as 5000+.
                holder.txtDownloads.setText(arrayList.get(position).getDownloads() + "+");

                // Same reporting and opening as the header card, for this row's entry; position is
                // final so the listener can read it when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                                arrayList.get(position).getPackageName(),
                                context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fixed at two rows whatever the list size, so positions 0 and 1 are bound and the
         * featured app appears again in the first row.
         */
        @Override
        public int getItemCount() {
            return 2;
        }

        /**
         * Holds one row's views. imgBack is only looked up here, and Imgdownload only gets its
         * artwork here; neither is touched during binding.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName,
                    txtCatName,
                    txtDownloads;
            ImageView imgBack, ImgStarts, ImgAppLogo, ImgInstall, Imgdownload;
            RelativeLayout LL_Main;
            LinearLayout LL_Ad;


            public MyViewHolder(View view) {
                super(view);
                imgBack = (ImageView) view.findViewById(R.id.imgBack);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
                ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
                Imgdownload = (ImageView) view.findViewById(R.id.Imgdownload);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtCatName = (TextView) view.findViewById(R.id.txtCatName);
                txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
                LL_Main = (RelativeLayout) view.findViewById(R.id.LL_Main);
                LL_Ad = (LinearLayout) view.findViewById(R.id.LL_Ad);
                // Sizing runs once per created holder, not on every bind, because it depends only
                // on the screen.
                SetLayouts(LL_Ad, ImgAppLogo, ImgInstall, ImgStarts);

                // getContext() resolves to the outer dialog's context; the row artwork comes from
                // fixed assets.
                ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                        "d18/i_ads_4.webp"));

                ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                        "d18/star.webp"));

                Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),
                        "d18/i_ads_3.webp"));

            }
        }
    }

}

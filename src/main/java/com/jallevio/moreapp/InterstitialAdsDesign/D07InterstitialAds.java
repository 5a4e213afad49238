/*
 * Shows a full-screen dialog that promotes the first app returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps, with its logo, banner, name and download count,
 * plus install and close buttons. Construction loads the app list, the screen size and the default
 * in and out animations. onCreate then inflates the layout, sizes the window to the screen, scales
 * the views as percentages of screen width for each density bucket, and binds the data. Closing is
 * left to the caller's OnCloseListener. dismiss either hides the dialog at once or, when animation
 * is enabled, plays the out animation and hides the dialog when it ends. The context must be an
 * Activity, and the list must hold at least one row.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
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
 * A Dialog whose content view is animated in on start and out on dismiss once
 * setAnimationEnable(true) has been called; the setters return this so they can be chained before
 * show().
 */
public class D07InterstitialAds extends Dialog{
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Hot-app rows read at construction; only index 0 is ever shown or passed to the install
     * handler, so the list must not be empty when initView runs, or get(0) throws
     * IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    ImageView ImgInstall ,ImgSponsor ,ImgAppLogo,ImgStarts,Imgdownload,ImgPromo,ImgClose;
    TextView txtAppName,txtDownloads,txtDownloads1;
    LinearLayout LL_Main;
    Display display;
    /**
     * Screen size in pixels from the Activity's default display; width is the base for every size,
     * margin and offset set in SetLayouts.
     */
    int width,height;
    /**
     * Invoked by the close button, and that is all the close button does, so this listener has to
     * dismiss the dialog itself.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    /**
     * The window's android.R.id.content view, found in initView; both animations run on it, and
     * the out animation's end callback posts the final dismissal to it.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False until setAnimationEnable(true); read by onStart and dismiss, so it must be set before
     * show() to affect the entry animation.
     */
    private boolean mIsShowAnim;

    /**
     * Uses the library's interstitial_theme; the themed constructor loads the data and runs
     * init(), and the lines after it assign the same fields again.
     */
    public D07InterstitialAds(Context context)
    {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Reads the hot-app rows and the screen size eagerly, so the database is queried before the
     * dialog is shown, then prepares the default animations through init().
     */
    public D07InterstitialAds(Context context, int themeResId)
    {
        super(context, themeResId);

        mContext = context;

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        init();
    }
    /**
     * Default in and out AnimationSets from LibAnimationLoader; setAnimationIn and setAnimationOut
     * can replace them before show().
     */
    private void init(){
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }
    private void initView(){
        // Inflated with a null parent, so the root's XML layout params are dropped; setContentView
        // has the window supply them.
        View ContentView = View.inflate(getContext(), R.layout.interstitial_d07, null);
        setContentView(ContentView);
        resizeDialog();
        // Attaches the end listener to the out animation; mDialogView, which that listener posts
        // to, is assigned on the next step, before any dismissal can fire from the close button.
        initAnimListener();

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = (ImageView)ContentView.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView)ContentView.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView)ContentView.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView)ContentView.findViewById(R.id.ImgStarts);
        Imgdownload = (ImageView)ContentView.findViewById(R.id.Imgdownload);
        ImgPromo  = (ImageView)ContentView.findViewById(R.id.ImgPromo);
        txtAppName = (TextView)ContentView.findViewById(R.id.txtAppName);
        txtDownloads = (TextView)ContentView.findViewById(R.id.txtDownloads);
        txtDownloads1 = (TextView)ContentView.findViewById(R.id.txtDownloads1);
        ImgClose = (ImageView)ContentView.findViewById(R.id.ImgClose);
        LL_Main = (LinearLayout)ContentView.findViewById(R.id.LL_Main);

        // Must follow the findViewById calls, since SetLayouts replaces the layout params of
        // ImgClose, LL_Main, ImgAppLogo, the star image and ImgInstall.
        SetLayouts(ImgStarts);
        // Both fonts are created from the d7 asset folder on every onCreate; txtDownloads1 gets
        // the regular face, but no text is set on it here.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "d7/TitilliumWeb-Bold.ttf");
        Typeface tf1 = Typeface.createFromAsset(getContext().getAssets(), "d7/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(tf);
        txtDownloads.setTypeface(tf1);
        txtDownloads1.setTypeface(tf1);


        // The fixed artwork comes from the d7 asset folder through CommonArray.getBitmapFromAsset,
        // so only the logo and banner depend on the database row.
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_4.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_3.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_close.webp"));

        // An empty primary logo falls back to the plain logo; either file name is appended to
        // CommonArray.ImageURl and loaded by Glide, which shows ad1 while loading and on error.
        if ( arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);

        }

        // Same fallback for the large image: an empty ssbanner uses the promo banner instead, with
        // app_promo as both placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);

        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);

        }

        txtAppName.setText(arrayList.get(0).getAppName());
        // The download count is shown with a trailing plus, so a value of 5000 appears as 5000+.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");

        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the UpdateViews task with the row's AId and package name, then passes the
                // package name to CommonArray.getApp; the dialog stays open afterwards.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Looks up the framework boolean config_showNavigationBar; getIdentifier returns 0 when that
     * resource does not exist, which is treated as having no navigation bar.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes and positions the views relative to the screen width for each density bucket
    private void SetLayouts(ImageView Start) {

        // Buckets follow the display density: 4.0 and up, 3.0 to 4.0, 2.0 to 3.0, 1.5 to 2.0 and
        // 1.0 to 1.5; below 1.0 no branch matches and the XML sizes stay. Every branch sets the
        // same five views with integer percentages of width: at 1080 px that gives a 108 px close
        // button with 21 px margins and padding, a 162 px top margin on LL_Main, a 360 px logo
        // with 86 px margins, a 64 px star row and a 216 px install button.
        double densityRatio = mContext.getResources().getDisplayMetrics().density;
        if (densityRatio >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Close button: a square 10% of width, pinned to the top right of its RelativeLayout
            // parent.
            RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width*10)/100),(width*10)/100);
            PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            PX.topMargin = (width*2)/100;
            PX.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(PX);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            PX1.topMargin = (width*15)/100;

            LL_Main.setLayoutParams(PX1);

            // Logo: a centred square a third of the width, with equal top and bottom margins.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/3,width/3);
            param.gravity = Gravity.CENTER;
            param.topMargin = (width*8)/100;
            param.bottomMargin = (width*8)/100;
            ImgAppLogo.setLayoutParams(param);

            LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*6)/100);
            Start.setLayoutParams(PX2);

            RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width*20)/100),(width*20)/100);
            PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(PX3);
            // setY places the install button at an absolute offset of 148% of width from its
            // parent's top, e.g. 1598 px for width 1080, whatever the screen height.
            ImgInstall.setY((width*148)/100);

            Start.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if((densityRatio >=3.0) && (densityRatio< 4.0)) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width*10)/100),(width*10)/100);
            PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            PX.topMargin = (width*2)/100;
            PX.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(PX);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            PX1.topMargin = (width*15)/100;


            LL_Main.setLayoutParams(PX1);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/3,width/3);
            param.gravity = Gravity.CENTER;
            param.topMargin = (width*8)/100;
            param.bottomMargin = (width*8)/100;
            ImgAppLogo.setLayoutParams(param);

            LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*6)/100);
            Start.setLayoutParams(PX2);

            RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width*20)/100),(width*20)/100);
            PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(PX3);
            ImgInstall.setY((width*148)/100);

            Start.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);



        } else if (densityRatio >= 2.0) {
            Log.e("D ", "xhdpi");

            // With a navigation bar the layout depends on the device brand; without one it uses
            // the same values as the 3.0 and 4.0 buckets.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // For these three brands, compared ignoring case, the content sits lower:
                    // LL_Main's top margin is 18% of width and the logo margins are 10%, i.e. 194
                    // and 108 px at width 1080, while the install button stays at 148%.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {

                        RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width * 10) / 100), (width * 10) / 100);
                        PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        PX.topMargin = (width * 2) / 100;
                        PX.rightMargin = (width * 2) / 100;
                        ImgClose.setLayoutParams(PX);
                        ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                        LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        PX1.topMargin = (width * 18) / 100;


                        LL_Main.setLayoutParams(PX1);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width / 3, width / 3);
                        param.gravity = Gravity.CENTER;
                        param.topMargin = (width * 10) / 100;
                        param.bottomMargin = (width * 10) / 100;
                        ImgAppLogo.setLayoutParams(param);

                        LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
                        Start.setLayoutParams(PX2);

                        RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width * 20) / 100), (width * 20) / 100);
                        PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(PX3);
                        ImgInstall.setY((width * 148) / 100);

                        Start.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                    } else {
                        // Other brands with a navigation bar keep the standard margins but lift
                        // the install button to 138% of width, e.g. 1490 px at width 1080.
                        RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width * 10) / 100), (width * 10) / 100);
                        PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        PX.topMargin = (width * 2) / 100;
                        PX.rightMargin = (width * 2) / 100;
                        ImgClose.setLayoutParams(PX);
                        ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                        LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        PX1.topMargin = (width * 15) / 100;


                        LL_Main.setLayoutParams(PX1);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width / 3, width / 3);
                        param.gravity = Gravity.CENTER;
                        param.topMargin = (width * 8) / 100;
                        param.bottomMargin = (width * 8) / 100;
                        ImgAppLogo.setLayoutParams(param);

                        LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
                        Start.setLayoutParams(PX2);

                        RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width * 20) / 100), (width * 20) / 100);
                        PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(PX3);
                        ImgInstall.setY((width * 138) / 100);

                        Start.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                }catch (Exception e) {
                    // An exception here is only printed; the views keep whatever params were
                    // applied before it was thrown.
                    e.printStackTrace();
                }
            } else {
                // Without a navigation bar this matches the 3.0 and 4.0 buckets, with the install
                // button at 148%.
                RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width*10)/100),(width*10)/100);
                PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                PX.topMargin = (width*2)/100;
                PX.rightMargin = (width*2)/100;
                ImgClose.setLayoutParams(PX);
                ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                PX1.topMargin = (width*15)/100;


                LL_Main.setLayoutParams(PX1);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/3,width/3);
                param.gravity = Gravity.CENTER;
                param.topMargin = (width*8)/100;
                param.bottomMargin = (width*8)/100;
                ImgAppLogo.setLayoutParams(param);

                LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*6)/100);
                Start.setLayoutParams(PX2);

                RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width*20)/100),(width*20)/100);
                PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ImgInstall.setLayoutParams(PX3);
                ImgInstall.setY((width*148)/100);

                Start.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }
        } else if((densityRatio >= 1.5) && (densityRatio < 2.0)) {
            // The 1.5 to 2.0 and 1.0 to 1.5 buckets use the standard margins with the install
            // button at 138% of width.
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width*10)/100),(width*10)/100);
            PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            PX.topMargin = (width*2)/100;
            PX.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(PX);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            PX1.topMargin = (width*15)/100;


            LL_Main.setLayoutParams(PX1);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/3,width/3);
            param.gravity = Gravity.CENTER;
            param.topMargin = (width*8)/100;
            param.bottomMargin = (width*8)/100;
            ImgAppLogo.setLayoutParams(param);

            LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*6)/100);
            Start.setLayoutParams(PX2);

            RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width*20)/100),(width*20)/100);
            PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(PX3);
            ImgInstall.setY((width*138)/100);

            Start.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if((densityRatio >= 1.0) && (densityRatio < 1.5)) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams PX = new RelativeLayout.LayoutParams(((width*10)/100),(width*10)/100);
            PX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            PX.topMargin = (width*2)/100;
            PX.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(PX);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            LinearLayout.LayoutParams PX1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            PX1.topMargin = (width*15)/100;


            LL_Main.setLayoutParams(PX1);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/3,width/3);
            param.gravity = Gravity.CENTER;
            param.topMargin = (width*8)/100;
            param.bottomMargin = (width*8)/100;
            ImgAppLogo.setLayoutParams(param);

            LinearLayout.LayoutParams PX2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*6)/100);
            Start.setLayoutParams(PX2);

            RelativeLayout.LayoutParams PX3 = new RelativeLayout.LayoutParams(((width*20)/100),(width*20)/100);
            PX3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(PX3);
            ImgInstall.setY((width*138)/100);

            Start.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
    }
    /**
     * Sets the window's width and height to the screen size reported by LibDisplayUtil, so the
     * dialog covers the whole screen.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = LibDisplayUtil.getScreenSize(getContext()).x;
        windowParams.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(windowParams);
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }
    private void startWithAnimation(boolean isAnim){
        if(isAnim)
            mDialogView.startAnimation(mAnimIn);
    }
    /**
     * If starting the out animation throws, for example because mDialogView is still null when
     * dismiss comes before onCreate, the dialog is dismissed directly instead.
     */
    private void dismissWithAnimation(boolean isAnim){
        if(isAnim)
        {
            try {
                mDialogView.startAnimation(mAnimOut);
            }catch (Exception e)
            {
                super.dismiss();
            }

        } else {super.dismiss();}
    }
    /**
     * Chainable; call it before show(), because onStart reads the flag to decide on the entry
     * animation.
     */
    public D07InterstitialAds setAnimationEnable(boolean enable){
        mIsShowAnim = enable;
        return this;
    }
    @Override
    protected void onStart() {
        // Plays the in animation on the content view each time the dialog starts, if animation is
        // enabled.
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }
    private void initAnimListener(){
        // setAnimationListener replaces any earlier listener, so calling this again from
        // initListener or setAnimationOut leaves exactly one listener, on the current out set.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted rather than called inline, so the dialog is hidden after the animation
                // callback has returned.
                mDialogView.post(new Runnable(){
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }
        });
    }
    /**
     * Calls Dialog.dismiss directly, bypassing the override; calling dismiss() here would start
     * the out animation again instead of hiding the dialog. The Runnable needs this helper because
     * an unqualified super inside it does not reach Dialog.
     */
    private void callDismiss(){
        super.dismiss();
    }
    /**
     * Replaces the in animation; it needs no listener, because nothing waits for it to end.
     */
    public D07InterstitialAds setAnimationIn(AnimationSet in){
        mAnimIn = in;
        return this;
    }
    /**
     * The new set gets the end listener re-attached; without it an animated dismiss would never
     * hide the dialog.
     */
    public D07InterstitialAds setAnimationOut(AnimationSet out){
        mAnimOut = out;
        initAnimListener();
        return this;
    }
    private void initListener(){
        // The close button only forwards the click; with no listener set, tapping it does nothing
        // and the dialog stays open.
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPositiveListener!=null)
                    mOnPositiveListener.onClick();
            }
        });

        initAnimListener();
    }
    /**
     * Chainable; the listener given here is responsible for calling dismiss().
     */
    public D07InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener){
        mOnPositiveListener = listener;
        return this;
    }

}

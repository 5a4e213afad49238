/*
 * Shows a full-screen promotional dialog for the first app row returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps. The dialog shows that app's logo, name, download
 * count and promo banner, plus fixed artwork from assets. Construction loads the rows, reads the
 * screen size and loads default enter and exit animations. onCreate inflates the layout, sizes the
 * window to the screen, sizes each view as a percentage of screen width by density bucket, and
 * wires the clicks. Tapping the card or the download image hands the app's id and package to
 * CommonArray, while the close image only forwards to a listener set with setOnCloseListener. When
 * setAnimationEnable(true) is called before show, onStart plays the enter animation and dismiss
 * plays the exit animation, closing the window only when it ends.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
 * Dialog subclass whose setters return this, so they can be chained before show(). The Context
 * passed in must be an Activity, because the constructors cast it to reach its window manager and
 * display.
 */
public class D17InterstitialAds extends Dialog {

    /**
     * Root content frame of the dialog window (android.R.id.content), set in initView. Both
     * animations run on it, so it is null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False by default, so neither onStart nor dismiss animates unless setAnimationEnable(true) is
     * called first.
     */
    private boolean mIsShowAnim;
    /**
     * Callback for the close image. When it is null, tapping the close image does nothing, since
     * the click handler never dismisses on its own.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    public Context mContext;
    ImageView ImgSponsor, ImgClose,ImgBack,ImgPromo,ImgDown,ImgStarts,ImgAppLogo;
    TextView txtAppName, txtDownloads,txts, ImgInstall;
    LinearLayout LL_Main;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Rows from the database adapter. Only index 0 is ever read, so showing the dialog requires at
     * least one row, or get(0) throws IndexOutOfBoundsException in initView.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen size in pixels, captured once at construction. Every size and margin in SetLayouts is
     * a percentage of width.
     */
    int width,height;

    public D17InterstitialAds(Context context) {
        // Delegates to the themed constructor with the interstitial theme, which loads the rows,
        // reads the display and loads the animations.
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the rows and the screen width before onCreate can run, because initView reads
     * arrayList and SetLayouts reads width.
     */
    public D17InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // Casting to Activity throws ClassCastException here if the context is not an Activity.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default AnimationSets; setAnimationIn and setAnimationOut can replace them later.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener, because the close click handler is attached to
        // ImgClose, which initView looks up.
        initView();
        initListener();
    }

    private void initView() {

        // Inflated with no parent and set as the content; resizeDialog then stretches the window
        // to the full screen size in pixels.
        View view = View.inflate(getContext(), R.layout.interstitial_d17, null);
        setContentView(view);
        resizeDialog();
        // Attaching the exit listener here means an animated dismiss always ends by closing the
        // window.
        initAnimListener();

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Views are looked up before SetLayouts, which assigns layout params to each one and would
        // throw NullPointerException for any id missing from interstitial_d17.
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        ImgInstall = (TextView) view.findViewById(R.id.ImgInstall);
        txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);

        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        ImgBack = (ImageView) view.findViewById(R.id.ImgBack);
        ImgPromo = (ImageView) view.findViewById(R.id.ImgPromo);
        ImgDown = (ImageView) view.findViewById(R.id.ImgDown);
        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
        LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
        txts = (TextView) view.findViewById(R.id.txts);

        SetLayouts();
        // Static artwork is decoded from app assets and does not depend on the database row.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_2.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_1.webp"));
        ImgDown.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_3.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_close.webp"));

        // The logo uses getPrimaryLogos and falls back to getLogo only when the primary value is
        // the empty string. Either name is appended to CommonArray.ImageURl, and Glide shows
        // R.drawable.ad1 while loading and on failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // The banner follows the same rule: getSsbanner unless it is empty, otherwise
        // getPromoBanner, with app_promo as the placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        // Appends a plus sign to the stored count, so a value of 1000 shows as 1000+.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");

        // Runs execute() on a new CommonArray.UpdateViews built from the row's id and package
        // name, then calls CommonArray.getApp with the package. The dialog stays open afterwards.
        LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        // Same action as the card click, so tapping the download image and tapping the card behave
        // identically.
        ImgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });


    }

    /**
     * Reads the framework boolean config_showNavigationBar by name. getIdentifier returns 0 when
     * no such resource exists, so the check yields false instead of throwing
     * Resources.NotFoundException.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Picks a branch by display density and sets every size as an integer percentage of screen
     * width, multiplying before dividing so only one truncation happens. For width 1080 this gives
     * a 108 square close image with 21 margin and padding, and a card top margin of 378 with side
     * margins of 86. It also gives a 216 square logo, stars 54 high, banner side margins of 54
     * with a top margin of 216, and a download image 216 high. Density below 1.0 matches no
     * branch, which leaves the XML layout params in place.
     */
    private void SetLayouts() {

        double density = mContext.getResources().getDisplayMetrics().density;
        // The branches differ in only two values. The card's top margin is 35% of width, or 40% in
        // the xhdpi brand case. The download image's bottom margin is 18%, or 10% in hdpi, mdpi
        // and the xhdpi nav-bar non-brand case; at width 1080 that is 194 versus 108.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // The params class given to each view must match the class of its parent in
            // interstitial_d17, or layout fails with ClassCastException. Here that is
            // RelativeLayout for the close and download images, and LinearLayout for the card,
            // logo, stars and banner.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;

            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = (width * 35) / 100;
            params1.leftMargin = (width * 8) / 100;
            params1.rightMargin = (width * 8) / 100;

            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

            ImgAppLogo.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            params3.gravity = Gravity.CENTER;

            ImgStarts.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.leftMargin = (width * 5) / 100;
            params4.rightMargin = (width * 5) / 100;
            params4.topMargin = (width * 20) / 100;

            ImgPromo.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params5.bottomMargin = (width * 18) / 100;

            ImgDown.setLayoutParams(params5);

            // adjustViewBounds lets each image keep its aspect ratio when one dimension is
            // WRAP_CONTENT; for example, the stars' width follows their fixed height of 5% of
            // width.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;

            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = (width * 35) / 100;
            params1.leftMargin = (width * 8) / 100;
            params1.rightMargin = (width * 8) / 100;

            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

            ImgAppLogo.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            params3.gravity = Gravity.CENTER;

            ImgStarts.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.leftMargin = (width * 5) / 100;
            params4.rightMargin = (width * 5) / 100;
            params4.topMargin = (width * 20) / 100;

            ImgPromo.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params5.bottomMargin = (width * 18) / 100;

            ImgDown.setLayoutParams(params5);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            // Reached only for densities from 2.0 up to below 3.0, because the earlier branches
            // take everything from 3.0 up.
            Log.e("D ", "xhdpi");

            // With a navigation bar, three device brands listed by Build.BRAND get a deeper card
            // offset. Every other device with a bar gets a 10% bottom margin for the download
            // image, which places it lower.
            if(hasNavBar(mContext.getResources()))
            {
                // Any exception while laying out this branch is printed and swallowed, leaving
                // whatever params were set before it in place.
                try {
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        Log.e("D ", "xhdpi - 2");

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.topMargin = (width * 2) / 100;
                        params.rightMargin = (width * 2) / 100;

                        ImgClose.setLayoutParams(params);
                        ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 40% instead of 35%: at width 1080 the card starts 432 down rather than
                        // 378.
                        params1.topMargin = (width * 40) / 100;
                        params1.leftMargin = (width * 8) / 100;
                        params1.rightMargin = (width * 8) / 100;

                        LL_Main.setLayoutParams(params1);

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

                        ImgAppLogo.setLayoutParams(params2);

                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        params3.gravity = Gravity.CENTER;

                        ImgStarts.setLayoutParams(params3);

                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params4.leftMargin = (width * 5) / 100;
                        params4.rightMargin = (width * 5) / 100;
                        params4.topMargin = (width * 20) / 100;

                        ImgPromo.setLayoutParams(params4);

                        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params5.bottomMargin = (width * 18) / 100;

                        ImgDown.setLayoutParams(params5);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                        ImgDown.setAdjustViewBounds(true);
                    } else {
                        Log.e("D ", "xhdpi - 1");
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.topMargin = (width * 2) / 100;
                        params.rightMargin = (width * 2) / 100;

                        ImgClose.setLayoutParams(params);
                        ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params1.topMargin = (width * 35) / 100;
                        params1.leftMargin = (width * 8) / 100;
                        params1.rightMargin = (width * 8) / 100;

                        LL_Main.setLayoutParams(params1);

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

                        ImgAppLogo.setLayoutParams(params2);

                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        params3.gravity = Gravity.CENTER;

                        ImgStarts.setLayoutParams(params3);

                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params4.leftMargin = (width * 5) / 100;
                        params4.rightMargin = (width * 5) / 100;
                        params4.topMargin = (width * 20) / 100;

                        ImgPromo.setLayoutParams(params4);

                        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // A 10% bottom margin (108 at width 1080) places the download image lower
                        // than the 18% used in the other xhdpi cases.
                        params5.bottomMargin = (width * 10) / 100;

                        ImgDown.setLayoutParams(params5);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                        ImgDown.setAdjustViewBounds(true);
                    }
                }   catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No navigation bar: the same values as the xxhdpi branch.
                Log.e("D ", "xhdpi - 0");

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = (width * 2) / 100;
                params.rightMargin = (width * 2) / 100;

                ImgClose.setLayoutParams(params);
                ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.topMargin = (width * 35) / 100;
                params1.leftMargin = (width * 8) / 100;
                params1.rightMargin = (width * 8) / 100;

                LL_Main.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

                ImgAppLogo.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                params3.gravity = Gravity.CENTER;

                ImgStarts.setLayoutParams(params3);

                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params4.leftMargin = (width * 5) / 100;
                params4.rightMargin = (width * 5) / 100;
                params4.topMargin = (width * 20) / 100;

                ImgPromo.setLayoutParams(params4);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params5.bottomMargin = (width * 18) / 100;

                ImgDown.setLayoutParams(params5);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
                ImgDown.setAdjustViewBounds(true);

            }

        } else if(density  >= 1.5 && density < 2.0) {
            // Covers 1.5 up to below 2.0 and, like mdpi, uses the 10% bottom margin for the
            // download image.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;

            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = (width * 35) / 100;
            params1.leftMargin = (width * 8) / 100;
            params1.rightMargin = (width * 8) / 100;

            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

            ImgAppLogo.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            params3.gravity = Gravity.CENTER;

            ImgStarts.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.leftMargin = (width * 5) / 100;
            params4.rightMargin = (width * 5) / 100;
            params4.topMargin = (width * 20) / 100;

            ImgPromo.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params5.bottomMargin = (width * 10) / 100;

            ImgDown.setLayoutParams(params5);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        } else if(density >= 1.0 && density < 1.5){
            // Covers 1.0 up to below 1.5; densities under 1.0 match none of the branches.
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;

            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = (width * 35) / 100;
            params1.leftMargin = (width * 8) / 100;
            params1.rightMargin = (width * 8) / 100;

            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);

            ImgAppLogo.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            params3.gravity = Gravity.CENTER;

            ImgStarts.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.leftMargin = (width * 5) / 100;
            params4.rightMargin = (width * 5) / 100;
            params4.topMargin = (width * 20) / 100;

            ImgPromo.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params5.bottomMargin = (width * 10) / 100;

            ImgDown.setLayoutParams(params5);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);
        }

    }

    /**
     * Sets the window's width and height to the x and y of LibDisplayUtil.getScreenSize, then
     * writes the attributes back so the window takes the new size.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Overridden so every dismiss, including the one Dialog.cancel makes on the back key, goes
     * through the exit animation when it is enabled.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart; plays the enter animation on the content frame only when animation is
     * enabled.
     */
    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation enabled, the window stays open until mAnimOut ends and its listener posts
     * callDismiss. If starting the animation throws, for example because mDialogView is still null
     * before onCreate, the dialog closes at once instead.
     */
    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception ex) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be set before show() to affect the enter animation, since onStart reads it.
     */
    public D17InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Each call sets the listener on whatever mAnimOut currently holds. Without it, the exit
     * animation would finish and the dialog would never close.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until the current animation callback has returned,
                // rather than removing the window from inside it.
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
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would start the exit
     * animation again instead of closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Only replaces the set; no listener is attached, because the end of the enter animation
     * triggers nothing.
     */
    public D17InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaches the closing listener because the new set has none. Without initAnimListener, an
     * animated dismiss would play and never close the window.
     */
    public D17InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {

        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener; closing the dialog is left to the listener.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });

        initAnimListener();
    }

    /**
     * Returns this for chaining, like the other setters.
     */
    public D17InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}

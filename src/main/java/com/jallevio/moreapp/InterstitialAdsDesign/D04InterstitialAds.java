/*
 * Builds a full-screen promotional dialog from the first record returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps(). Glide loads that record's logo and banner, and
 * the layout shows its name, description, download count and tag. The constructors read the
 * records and the screen width. onCreate inflates the layout and sizes each view as a percentage
 * of that width, and onStart plays the optional entry animation. Closing has two steps: the close
 * image only notifies the caller's OnCloseListener, while dismiss() either closes at once or plays
 * the exit animation, whose end listener does the real dismissal.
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
 * Dialog subclass whose setters return this so they can be chained before show(). The context
 * passed in must be an Activity, because both constructors cast it to read the display.
 */
public class D04InterstitialAds extends Dialog {
    public Context mContext;
    /**
     * Window content view, looked up after setContentView. It is the target of both the entry and
     * the exit animation, and it stays null until onCreate has run.
     */
    private View mDialogView;
    /**
     * Defaults to false, so neither animation plays unless setAnimationEnable(true) is called. It
     * is read in onStart and on each dismiss().
     */
    private boolean mIsShowAnim;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Called when the close image is tapped. It may be null, in which case tapping close does
     * nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    ImageView ImgAppLogo, ImgPromo, Imgdownload, ImgStarts, ImgSponsor, ImgInstall, ImgClose;
    TextView txtAppName, txtAppCatName, txtAppShortDesc, txtDownloads, txt2;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Records from the database. Only index 0 is ever shown, so the list must hold at least one
     * entry or initView throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    LinearLayout LL_Text,LL_Rate;
    Display display;
    /**
     * Screen size in pixels, captured at construction. Every size in SetLayouts derives from
     * width, so the layout keeps the width measured when the dialog was built.
     */
    int width, height;

    public D04InterstitialAds(Context context) {
        // Runs the two-argument constructor first, which already loads the records, reads the
        // display and calls init(). The lines below then load the records and read the display
        // again into the same fields, replacing the list with a freshly filled one.
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // Throws ClassCastException here if the context is not an Activity, for example an
        // application context.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Themed constructor: fills a new list with all records, captures the screen size, then
     * creates the default in and out animations. The database read happens on the calling thread.
     */
    public D04InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());


        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run before onCreate, because initView registers the dismissal listener on mAnimOut,
        // which would otherwise still be null.
        init();
    }


    /**
     * Default animations come from LibAnimationLoader and can later be replaced with
     * setAnimationIn and setAnimationOut.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Runs when show() first displays the dialog, so views, sizes and listeners are set up only at
     * that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initListener attaches the close handler to ImgClose.
        initView();
        initListener();

    }


    //#region initialize widget
    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial_d04, null);
        setContentView(view);
        // Sets the window attributes to the full screen width and height reported by
        // LibDisplayUtil, so the percentage-based layout below fills the whole screen.
        resizeDialog();
        // Needs mAnimOut from init(). Without this listener, an animated dismiss would play the
        // exit animation but never close the dialog.
        initAnimListener();

        // The window's content frame is animated rather than the inflated root, so the whole
        // dialog body moves as one.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);

        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);

        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);

        Imgdownload = (ImageView) view.findViewById(R.id.Imgdownload);

        ImgPromo = (ImageView) view.findViewById(R.id.ImgPromo);


        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtAppShortDesc = (TextView) view.findViewById(R.id.txtAppShortDesc);
        txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
        txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
        txt2 = (TextView) view.findViewById(R.id.txt2);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        LL_Text = (LinearLayout) view.findViewById(R.id.LL_Text);
        LL_Rate = (LinearLayout) view.findViewById(R.id.LL_Rate);

        // Sizing runs after every findViewById above, because SetLayouts writes to ImgSponsor,
        // ImgClose, ImgAppLogo, LL_Text, LL_Rate and ImgInstall. Calling it earlier would hit null
        // fields.
        SetLayouts(ImgStarts);

        // Fixed artwork is decoded from the app's assets synchronously on the UI thread. Only the
        // logo and banner below go through Glide.
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_4.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_3.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_2.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_close.webp"));


        // An empty primary logo falls back to the plain logo field. In both cases the value is
        // appended to CommonArray.ImageURl, and ad1 is shown while loading and on failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).
                    asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).
                    asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // Same fallback for the banner: an empty ssbanner uses the promo banner field instead,
        // with app_promo as both placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).
                    asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext).
                    asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());
        // A plus sign is appended to whatever downloads string is stored, so "1000" shows as
        // "1000+".
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");


        // Category label: with no tag ids a random tag is shown. Otherwise only the first id of a
        // comma-separated list is looked up, so "4,9,12" shows the tag for "4".
        String tId = arrayList.get(0).getTId();
        if (tId.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] TaId = tId.split(",");
            txtAppCatName.setText("" + databaseAdapter.getTagById(TaId[0]));
        }

        // The install tap first starts CommonArray.UpdateViews with the record's id and package
        // name, then calls CommonArray.getApp with the package name. The dialog stays open.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Reads the framework boolean resource config_showNavigationBar. getIdentifier returns 0 when
     * the resource does not exist, so the id > 0 check yields false instead of letting getBoolean
     * throw Resources.NotFoundException.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes and positions the views relative to the screen width, per screen density bucket
    private void SetLayouts(ImageView starImage) {
        // Density buckets are tested in descending order, so each else-if only sees scales below
        // the previous threshold. A density under 1 matches no branch and leaves the sizes from
        // the XML layout in place.
        float scale = mContext.getResources().getDisplayMetrics().density;

        if (scale >= 4) {
            Log.e("D ", "xxxhdpi");
            // Every size is width * percent / 100, with the multiplication first so integer
            // division doesn't truncate the percent to zero. With width 1080: banner height 324,
            // close button 108 square with margins and padding of 21, logo 270 square at left 54
            // and top 216, text block at x 378 and y 367, rating row top margin 86, stars 64 high
            // and install button 162 high.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 30 / 100);
            ImgSponsor.setLayoutParams(params);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params1.topMargin = width * 2 / 100;
            params1.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params1);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
            params2.leftMargin = width * 5 / 100;
            params2.topMargin = width * 20 / 100;
            ImgAppLogo.setLayoutParams(params2);

            // Positioned with setX/setY instead of layout params, so the text block's drawn
            // position is a fixed pixel offset within its parent.
            LL_Text.setX(width * 35 / 100);
            LL_Text.setY(width * 34 / 100);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.leftMargin = width * 5 / 100;
            params3.rightMargin = width * 5 / 100;
            params3.topMargin = width * 8 / 100;
            LL_Rate.setLayoutParams(params3);

            starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            ImgInstall.setLayoutParams(params4);


            // adjustViewBounds lets each image keep its aspect ratio within the one fixed
            // dimension set above, so WRAP_CONTENT widths follow the given heights.
            starImage.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (scale >= 3 && scale < 4) {
            // Same values as the xxxhdpi branch. A scale of exactly 4 is taken by the branch
            // above.
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 30 / 100);
            ImgSponsor.setLayoutParams(params);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params1.topMargin = width * 2 / 100;
            params1.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params1);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
            params2.leftMargin = width * 5 / 100;
            params2.topMargin = width * 20 / 100;
            ImgAppLogo.setLayoutParams(params2);

            LL_Text.setX(width * 35 / 100);
            LL_Text.setY(width * 34 / 100);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.leftMargin = width * 5 / 100;
            params3.rightMargin = width * 5 / 100;
            params3.topMargin = width * 8 / 100;
            LL_Rate.setLayoutParams(params3);

            starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));


            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            ImgInstall.setLayoutParams(params4);


            starImage.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (scale >= 2) {
            Log.e("D ", "xhdpi");
            // Each path inside this branch, with or without a navigation bar and for any brand,
            // applies the same values as the xxhdpi branch. A scale from 2 up to 3 therefore lays
            // out exactly like 3.x.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // The brand match is case-insensitive. The three listed brands take the else
                    // path below, which sets the same sizes.
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv")
                            && !Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 30 / 100);
                        ImgSponsor.setLayoutParams(params);
                        ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params1.topMargin = width * 2 / 100;
                        params1.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(params1);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
                        params2.leftMargin = width * 5 / 100;
                        params2.topMargin = width * 20 / 100;
                        ImgAppLogo.setLayoutParams(params2);

                        LL_Text.setX(width * 35 / 100);
                        LL_Text.setY(width * 34 / 100);

                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params3.leftMargin = width * 5 / 100;
                        params3.rightMargin = width * 5 / 100;
                        params3.topMargin = width * 8 / 100;
                        LL_Rate.setLayoutParams(params3);

                        starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));


                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
                        ImgInstall.setLayoutParams(params4);


                        starImage.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);


                    } else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 30 / 100);
                        ImgSponsor.setLayoutParams(params);
                        ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params1.topMargin = width * 2 / 100;
                        params1.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(params1);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
                        params2.leftMargin = width * 5 / 100;
                        params2.topMargin = width * 20 / 100;
                        ImgAppLogo.setLayoutParams(params2);

                        LL_Text.setX(width * 35 / 100);
                        LL_Text.setY(width * 34 / 100);

                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params3.leftMargin = width * 5 / 100;
                        params3.rightMargin = width * 5 / 100;
                        params3.topMargin = width * 8 / 100;
                        LL_Rate.setLayoutParams(params3);

                        starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));


                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
                        ImgInstall.setLayoutParams(params4);


                        starImage.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    // If an exception occurs part-way, views resized before it keep their new
                    // sizes and the rest keep their XML sizes.
                    e.printStackTrace();
                }


            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 30 / 100);
                ImgSponsor.setLayoutParams(params);
                ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params1.topMargin = width * 2 / 100;
                params1.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(params1);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
                params2.leftMargin = width * 5 / 100;
                params2.topMargin = width * 20 / 100;
                ImgAppLogo.setLayoutParams(params2);

                LL_Text.setX(width * 35 / 100);
                LL_Text.setY(width * 34 / 100);

                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params3.leftMargin = width * 5 / 100;
                params3.rightMargin = width * 5 / 100;
                params3.topMargin = width * 8 / 100;
                LL_Rate.setLayoutParams(params3);

                starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));


                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
                ImgInstall.setLayoutParams(params4);


                starImage.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }

        } else if (scale >= 1.5 && scale < 2) {
            // Lower densities use a shorter banner (20% instead of 30%) and move the logo and text
            // up. With width 480: banner 96 high, logo 120 square at top 57, text at x 168 and y
            // 96, rating top margin 28.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 20 / 100);
            ImgSponsor.setLayoutParams(params);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params1.topMargin = width * 2 / 100;
            params1.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params1);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
            params2.leftMargin = width * 5 / 100;
            params2.topMargin = width * 12 / 100;
            ImgAppLogo.setLayoutParams(params2);

            LL_Text.setX(width * 35 / 100);
            LL_Text.setY(width * 20 / 100);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.leftMargin = width * 5 / 100;
            params3.rightMargin = width * 5 / 100;
            params3.topMargin = width * 6 / 100;
            LL_Rate.setLayoutParams(params3);

            starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            ImgInstall.setLayoutParams(params4);


            starImage.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (scale >= 1 && scale < 1.5) {
            // Same as hdpi, except the logo's top margin drops from 12% to 10% of the width.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 20 / 100);
            ImgSponsor.setLayoutParams(params);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params1.topMargin = width * 2 / 100;
            params1.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params1);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 4, width / 4);
            params2.leftMargin = width * 5 / 100;
            params2.topMargin = width * 10 / 100;
            ImgAppLogo.setLayoutParams(params2);

            LL_Text.setX(width * 35 / 100);
            LL_Text.setY(width * 20 / 100);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.leftMargin = width * 5 / 100;
            params3.rightMargin = width * 5 / 100;
            params3.topMargin = width * 6 / 100;
            LL_Rate.setLayoutParams(params3);

            starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100));

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            ImgInstall.setLayoutParams(params4);


            starImage.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    //#endregion

    //#region set width & height of alert dialog
    private void resizeDialog() {
        // Reads the current window attributes, overwrites width and height with the screen size,
        // and writes them back. The setAttributes call is what applies the change to the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    //#endregion

    //#region Dialog
    @Override
    public void dismiss() {
        // Every dismissal goes through the animation path, including the one Dialog's own cancel
        // triggers. With animation off, the dialog closes immediately.
        dismissWithAnimation(mIsShowAnim);
    }


    /**
     * Starts the entry animation on the content view only when enabled. The parameter is the
     * enable flag, not a time.
     */
    private void startWithAnimation(boolean duration) {
        if (duration) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean duration) {
        if (duration) {
            try {
                // The dialog stays on screen while the animation plays. The listener from
                // initAnimListener closes it at the end.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // If the content view doesn't exist yet (dismiss before onCreate), startAnimation
                // throws and the dialog is closed directly instead.
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show(). onStart reads the flag when the dialog starts, and a later
     * change only affects how dismiss() behaves.
     */
    public D04InterstitialAds setAnimationEnable(boolean isAnim) {
        mIsShowAnim = isAnim;
        return this;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so mDialogView is already set when the entry animation
        // starts.
        startWithAnimation(mIsShowAnim);
    }

    //#endregion

    //#region Listener
    private void initAnimListener() {
        // setAnimationListener replaces any earlier listener. Calling this again, from
        // initListener or setAnimationOut, therefore leaves exactly one listener on the current
        // exit set.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal to a later pass of the view's message queue,
                // instead of removing the window from inside the animation callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Goes through callDismiss because super inside this anonymous Runnable
                        // would not refer to Dialog. Calling this.dismiss() instead would restart
                        // the exit animation.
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
     * Bypasses the overridden dismiss(), so the window is removed without replaying mAnimOut.
     */
    private void callDismiss() {
        super.dismiss();
    }

    //#endregion

    //#region set custom animation
    public D04InterstitialAds setAnimationIn(AnimationSet animIn) {
        // Replaces the entry animation. The new set is used the next time onStart runs.
        mAnimIn = animIn;
        return this;
    }

    public D04InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The new set has no listener yet. Without re-registering, an animated dismiss would play
        // it and never close the dialog.
        initAnimListener();
        return this;
    }

    //#endregion
    private void initListener() {
        // Close only notifies the listener. The dialog stays open unless that listener calls
        // dismiss().
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    /**
     * Stores the close callback. It can be set before or after show(), because the click handler
     * reads the field at tap time.
     */
    public D04InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

}

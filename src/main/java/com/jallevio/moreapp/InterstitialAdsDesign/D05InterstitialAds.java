/*
 * Shows a full-screen dialog that promotes the first app returned by the database adapter's
 * hot-app query. It displays that app's logo, name and download count, with an install button and
 * a close button. Construction loads the app list, the screen size and default in and out
 * animations. onCreate inflates the layout, sizes the window to the screen, wires the views, then
 * scales and positions them from the screen width by density bucket. With
 * setAnimationEnable(true), onStart plays the in animation on the content view, and dismiss plays
 * the out animation and closes the window only when it ends.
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
 * Setters return this, so a caller can configure and show the dialog in one chain. The context
 * passed in must be an Activity, because both constructors cast it to read the display size.
 */
public class D05InterstitialAds extends Dialog {
    /**
     * Played on mDialogView by onStart when animation is enabled; it can be replaced through
     * setAnimationIn.
     */
    private AnimationSet mAnimIn;
    /**
     * Out animation whose listener, attached by initAnimListener, performs the real dismissal once
     * the animation ends.
     */
    private AnimationSet mAnimOut;
    /**
     * Text views styled in initView: the app name in bold, and both download labels in regular
     * weight.
     */
    TextView txtAppName;
    TextView txtDownloads;
    TextView txtDownloads1;

    ImageView ImgInstall;
    ImageView ImgSponsor;
    ImageView ImgAppLogo;
    ImageView ImgStarts;
    ImageView Imgdownload;
    ImageView ImgPromo;
    ImageView ImgClose;

    LinearLayout LL_Main;

    Display display;
    /**
     * Screen size in pixels, taken from the default display at construction; width drives every
     * size, margin and offset set in SetLayouts.
     */
    int width, height;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called no in animation plays and
     * dismiss closes at once.
     */
    private boolean mIsShowAnim;
    public Context mContext;
    /**
     * Filled from the hot-app query in the constructor. Only the entry at index 0 is shown and
     * acted on, so the query must return at least one row before onCreate runs.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    /**
     * Database adapter used in the constructors to fetch the hot-app rows.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Close callback supplied through setOnCloseListener; it may stay null, and then tapping the
     * close image does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the themed constructor with the interstitial theme, which already loads the
     * list, the size and the animations.
     */
    public D05InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        // After delegation the context, adapter, list and display size are set again, so this path
        // runs the hot-app query twice and keeps the second result.
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The cast requires an Activity context; any other Context type throws ClassCastException
        // here.
        display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Content view of the dialog window, found in initView. Both animations run on it, and it
     * stays null until onCreate.
     */
    private View mDialogView;

    /**
     * Loads the promoted-app list, the screen size and the default animations; the views are
     * created only later, in onCreate.
     */
    public D05InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run before onCreate, because initView attaches a listener to mAnimOut and would
        // throw on a null animation.
        init();
    }

    /**
     * Takes the default in and out animation sets from LibAnimationLoader, using the dialog's own
     * context.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Runs once, when the dialog is first shown; none of the view fields are set before this
     * point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initListener sets a click listener on ImgClose, which
        // is only found during initView.
        initView();
        initListener();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.interstitial_d05, null);
        // The content view must be set before the window is resized and before the decor view is
        // searched for android.R.id.content below.
        setContentView(v);
        resizeDialog();
        // Attaches the out-animation listener. initListener attaches an equivalent one again,
        // which replaces this one.
        initAnimListener();

        // The window's content frame, not the inflated root, is the view animated on show and on
        // dismiss.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = (ImageView) v.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView) v.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView) v.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView) v.findViewById(R.id.ImgStarts);
        Imgdownload = (ImageView) v.findViewById(R.id.Imgdownload);
        ImgPromo = (ImageView) v.findViewById(R.id.ImgPromo);

        txtAppName = (TextView) v.findViewById(R.id.txtAppName);
        txtDownloads = (TextView) v.findViewById(R.id.txtDownloads);
        txtDownloads1 = (TextView) v.findViewById(R.id.txtDownloads1);
        ImgClose = (ImageView) v.findViewById(R.id.ImgClose);

        LL_Main = (LinearLayout) v.findViewById(R.id.LL_Main);

        // Runs only after every view field above is assigned, since it sets layout params on
        // ImgClose, LL_Main, ImgAppLogo, ImgInstall and the star image passed in.
        SetLayouts(ImgStarts);

        // The fonts, and the images below, are read from the d5 asset folder on each onCreate; a
        // missing font asset makes createFromAsset throw, and the dialog then fails to build.
        Typeface TypeStyle1 = Typeface.createFromAsset(getContext().getAssets(), "d5/TitilliumWeb-Bold.ttf");
        Typeface TypeStyle2 = Typeface.createFromAsset(getContext().getAssets(), "d5/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(TypeStyle1);
        txtDownloads.setTypeface(TypeStyle2);
        txtDownloads1.setTypeface(TypeStyle2);

        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_2.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_1.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_4.webp"));
        ImgPromo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_3.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/star.webp"));

        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_close.webp"));

        // An empty primary-logo name falls back to the plain logo field. Either name is appended
        // to CommonArray.ImageURl to form the URL, and ad1 shows while loading and on failure. A
        // null primary-logo value throws here, because equals is called on it.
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
        }
        // The download label gets a trailing plus sign, so a stored count of 5000 shows as 5000+.
        txtAppName.setText(arrayList.get(0).getAppName());
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");

        // Tapping install first runs the view-count task for the shown app, with its id and
        // package name, then hands the package name to CommonArray.getApp; the dialog itself stays
        // open.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //For Increase Views
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Reads the framework boolean resource config_showNavigationBar. getIdentifier returns 0 when
     * the platform lacks it, which yields false without calling getBoolean.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Sizes views in pixels as fixed percentages of the screen width, chosen by density bucket.
     * Every branch gives the close image a 10% square with 2% margins and padding, the stars a 6%
     * height and install a 25% square. The branches differ only in the main layout's top margin,
     * the logo size and install's vertical offset. A density below 1.0 matches no branch and
     * leaves the XML sizes in place.
     */
    private void SetLayouts(ImageView ImgStars) {
        RelativeLayout.LayoutParams Params_ImgClose;
        LinearLayout.LayoutParams Params_LL_Main;
        LinearLayout.LayoutParams Params_ImgAppLogo;
        LinearLayout.LayoutParams Params_ImgStars;
        RelativeLayout.LayoutParams Params_ImgInstall;

        // Density is the display scale factor, for example 3.0 on a 480 dpi screen; the branches
        // below test it from highest to lowest.
        double DeviceDensity = mContext.getResources().getDisplayMetrics().density;

        // Worked example at width 1080 in this branch: close image 108 px square, margins 21 px
        // (21.6 truncated by integer division), main top margin 86 px, logo 360 px square, stars
        // 64 px high, install 270 px square at y = 1080*138/100 = 1490 px.
        if (DeviceDensity >= 4.0) {
            Log.e("D ", "xxxhdpi");//4.0 xxx hdpi

            //ImgClose
            Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            // These RelativeLayout params assume that ImgClose's parent in the interstitial_d05
            // layout is a RelativeLayout; right alignment and the margins are applied through that
            // parent.
            Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Params_ImgClose.topMargin = width * 2 / 100;
            Params_ImgClose.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(Params_ImgClose);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            //---------------------Main Layout-------------------------
            Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Params_LL_Main.topMargin = width * 8 / 100;
            LL_Main.setLayoutParams(Params_LL_Main);

            //ImgAppLogo
            Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            Params_ImgAppLogo.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

            //ImgStars
            Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStars.setLayoutParams(Params_ImgStars);

            //ImgInstall
            Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(Params_ImgInstall);
            // setY places install at a pixel position inside its parent. It is derived from width
            // rather than height, so 138% puts it lower than one full screen width from the top.
            ImgInstall.setY(width * 138 / 100);

            // Adjusting view bounds lets each image keep its bitmap's aspect ratio within the
            // sizes above; the stars, for example, take their width from the 6% height.
            ImgStars.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (DeviceDensity >= 3.0 && DeviceDensity < 4.0) {
            Log.e("D ", "xxhdpi");//3.0 xx hdpi

            //ImgClose
            Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Params_ImgClose.topMargin = width * 2 / 100;
            Params_ImgClose.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(Params_ImgClose);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            //---------------------Main Layout-------------------------
            Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Params_LL_Main.topMargin = width * 8 / 100;
            LL_Main.setLayoutParams(Params_LL_Main);

            //ImgAppLogo
            Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
            Params_ImgAppLogo.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

            //ImgStars
            Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStars.setLayoutParams(Params_ImgStars);

            //ImgInstall
            Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(Params_ImgInstall);
            ImgInstall.setY(width * 138 / 100);

            ImgStars.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (DeviceDensity >= 2.0) {
            Log.e("D ", "xhdpi");//2.0 x hdpi
            // With a navigation bar, the brands xiaomi, Letv and Honor, matched ignoring case, get
            // install at 143% of width and other brands get 123%; without one it is 138%. At width
            // 720 that is 1029, 885 and 993 px.
            if (hasNavBar(mContext.getResources())) {
                // Any exception inside is printed and swallowed, so params already applied stay,
                // and the views not yet reached keep their XML values.
                try {
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {
                        //ImgClose
                        Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        Params_ImgClose.topMargin = width * 2 / 100;
                        Params_ImgClose.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(Params_ImgClose);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        //---------------------Main Layout-------------------------
                        Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Params_LL_Main.topMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(Params_LL_Main);

                        //ImgAppLogo
                        Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
                        Params_ImgAppLogo.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

                        //ImgStars
                        Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                        ImgStars.setLayoutParams(Params_ImgStars);

                        //ImgInstall
                        Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
                        Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(Params_ImgInstall);
                        ImgInstall.setY(width * 123 / 100);

                        ImgStars.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                    } else {
                        //ImgClose
                        Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        Params_ImgClose.topMargin = width * 2 / 100;
                        Params_ImgClose.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(Params_ImgClose);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        //---------------------Main Layout-------------------------
                        Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Params_LL_Main.topMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(Params_LL_Main);

                        //ImgAppLogo
                        Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
                        Params_ImgAppLogo.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

                        //ImgStars
                        Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                        ImgStars.setLayoutParams(Params_ImgStars);

                        //ImgInstall
                        Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
                        Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(Params_ImgInstall);
                        ImgInstall.setY(width * 143 / 100);

                        ImgStars.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                //Without NavBar
                //ImgClose
                Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                Params_ImgClose.topMargin = width * 2 / 100;
                Params_ImgClose.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(Params_ImgClose);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                //---------------------Main Layout-------------------------
                Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Params_LL_Main.topMargin = width * 8 / 100;
                LL_Main.setLayoutParams(Params_LL_Main);

                //ImgAppLogo
                Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 3, width / 3);
                Params_ImgAppLogo.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

                //ImgStars
                Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                ImgStars.setLayoutParams(Params_ImgStars);

                //ImgInstall
                Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
                Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ImgInstall.setLayoutParams(Params_ImgInstall);
                ImgInstall.setY(width * 138 / 100);

                ImgStars.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }
        } else if (DeviceDensity >= 1.5 && DeviceDensity < 2.0) {
            Log.e("D ", "hdpi");//1.5 is hdpi

            //ImgClose
            Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Params_ImgClose.topMargin = width * 2 / 100;
            Params_ImgClose.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(Params_ImgClose);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            //---------------------Main Layout-------------------------
            Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Params_LL_Main.topMargin = width * 6 / 100;
            LL_Main.setLayoutParams(Params_LL_Main);

            //ImgAppLogo
            Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 4, width / 4);
            Params_ImgAppLogo.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

            //ImgStars
            Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStars.setLayoutParams(Params_ImgStars);

            //ImgInstall
            Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(Params_ImgInstall);
            ImgInstall.setY(width * 128 / 100);

            ImgStars.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (DeviceDensity >= 1.0 && DeviceDensity < 1.5) {
            Log.e("D ", "mdpi");//1.0  is mdpi

            //ImgClose
            Params_ImgClose = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            Params_ImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Params_ImgClose.topMargin = width * 2 / 100;
            Params_ImgClose.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(Params_ImgClose);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            //---------------------Main Layout-------------------------
            Params_LL_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Params_LL_Main.topMargin = width * 5 / 100;
            LL_Main.setLayoutParams(Params_LL_Main);

            //ImgAppLogo
            Params_ImgAppLogo = new LinearLayout.LayoutParams(width / 4, width / 4);
            Params_ImgAppLogo.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(Params_ImgAppLogo);

            //ImgStars
            Params_ImgStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStars.setLayoutParams(Params_ImgStars);

            //ImgInstall
            Params_ImgInstall = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            Params_ImgInstall.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(Params_ImgInstall);
            ImgInstall.setY(width * 123 / 100);

            ImgStars.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    /**
     * Stretches the dialog window to the full screen size reported by LibDisplayUtil, queried once
     * per axis; it runs after setContentView in initView.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismissal, including cancel and a close callback that calls dismiss, goes through the
     * animation check; with animation enabled the window closes only after the out animation ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * start anim
     */
    private void startWithAnimation(boolean isAnim) {
        // Runs from onStart, after onCreate has set mDialogView; with animation disabled the
        // dialog appears without motion.
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * dismissWithAnimation
     *
     * @param isCancel whether to play the out animation
     */
    private void dismissWithAnimation(boolean isCancel) {
        // Starting the out animation does not close the window; the listener from initAnimListener
        // does that when the animation ends. If starting throws, for example because mDialogView
        // is still null when dismiss comes before onCreate, the window closes at once.
        if (isCancel) {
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
     * Must be set before show for the in animation to play, since onStart reads the flag; it also
     * decides how later dismiss calls behave.
     */
    public D05InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;

        return this;
    }

    /**
     * plays the in animation if enabled.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }


    /**
     * Replaces any listener on the current mAnimOut. It is called from initView, initListener and
     * setAnimationOut, so a newly set out animation still ends by closing the dialog.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close after the animation callback returns, rather than inside
                // it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Goes through callDismiss, because calling dismiss here would reach the
                        // overridden method and start the out animation again instead of closing.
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
     * Calls Dialog's own dismiss and skips this class's override; the anonymous listener cannot
     * reach the dialog's super.dismiss directly.
     */
    private void callDismiss() {
        super.dismiss();
    }
    /**
     * anim in
     *
     * @return this dialog
     */
    public D05InterstitialAds setAnimationIn(AnimationSet animIn) {
        // Takes effect at the next onStart; no listener is attached, since the in animation needs
        // none.
        mAnimIn = animIn;
        return this;
    }

    /**
     * anim out
     *
     * @return this dialog
     */
    public D05InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Re-attaching is needed, because without the listener this animation would end without
        // closing the window.
        initAnimListener();
        return this;
    }

    /**
     * Tapping close only notifies the listener and does not dismiss; the listener must call
     * dismiss to close the dialog.
     */
    private void initListener() {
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
     * Stores the callback run when the close image is tapped; passing null turns the tap into a
     * no-op. It can be set before or after show, since the click reads the field each time.
     */
    public D05InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener closeListener) {
        mOnPositiveListener = closeListener;
        return this;
    }


}

/*
 * A full-screen dialog that promotes three apps read from a local database. It shows one featured
 * entry with icon, promo banner, name, download count and short description, above two smaller
 * entries with icon, name and download count. Construction loads the entries, the display width
 * and the in and out animations; onCreate inflates the layout, sizes the window to the screen,
 * scales views in SetLayouts by density rules, then fills the three rows, padding the list when it
 * has fewer than three entries. When setAnimationEnable(true) was called, onStart plays the in-set
 * and dismiss plays the out-set, whose end callback performs the real Dialog dismissal. The close
 * icon only notifies the listener given to setOnCloseListener, and each install control starts a
 * CommonArray.UpdateViews task and calls CommonArray.getApp for its entry's package.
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

/**
 * Dialog subclass configured through chainable setters before it is shown; the animation setters
 * must be called before show for onStart and dismiss to use them.
 */
public class D10InterstitialAds extends Dialog {

    /**
     * Context given to the constructor; it is cast to Activity to reach the window manager, so any
     * other Context makes construction throw ClassCastException. It is also the Glide request
     * context and the context passed to the install actions.
     */
    public Context mContext;
    /**
     * The window's content frame (android.R.id.content), assigned in initView; the in and out
     * animations run on it, so they move the whole inflated layout. It stays null until onCreate
     * runs.
     */
    private View mDialogView;
    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog appears and disappears
     * without animation.
     */
    private boolean mIsShowAnim;
    /**
     * Built by LibAnimationLoader in init and replaceable through setAnimationIn; played by
     * startWithAnimation from onStart.
     */
    private AnimationSet mAnimIn;
    /**
     * Built in init and replaceable through setAnimationOut; its end listener, attached by
     * initAnimListener, is what finally closes the dialog after an animated dismiss.
     */
    private AnimationSet mAnimOut;
    /**
     * Callback for taps on the close icon; when null the tap does nothing, because the click
     * handler never dismisses on its own.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Image views of the three rows: unsuffixed names belong to the featured first entry, suffix 1
     * to the second and suffix 2 to the third. They are assigned in initView and are null before
     * onCreate.
     */
    ImageView ImgSponsor, ImgStarts, Imgdownload, ImgClose, ImgAppLogo,ImgPromo, ImgStarts1, Imgdownload1, ImgAppLogo1, ImgStarts2, Imgdownload2,ImgAppLogo2;
    /**
     * Text views for the same three rows; the ImgInstall fields are TextViews bound to the
     * txtInstall ids and act as the install controls.
     */
    TextView txtAppName, txtDownloads, txtDownloadsMes, txtAppShortDesc, txts, txtAppName1, txtDownloads1, txtDownloadsMes1, txtAppName2, txtDownloads2, txtDownloadsMes2,ImgInstall,ImgInstall1,ImgInstall2;
    /**
     * LL_Ad2 is hidden at the start of SetLayouts and made visible again in only one density
     * branch.
     */
    LinearLayout LL_Main, LL_Main1, LL_Ad2;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Entries to display, filled in the constructor and replaced in initView when it holds fewer
     * than three items. Index 0 feeds the featured row, 1 and 2 the smaller rows, and the install
     * click handlers read this field at the moment of the tap.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Raw pixel size of the default display, read once during construction; every size and margin
     * in SetLayouts is a percentage of width, so a rotation after construction does not change
     * them.
     */
    int width, height;

    /**
     * Delegates to the themed constructor with R.style.interstitial_theme, which performs the full
     * setup including init; the lines after it assign the same fields again from the same sources.
     */
    public D10InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Entries are read from the database here, before the dialog is shown. init must come after
     * super because getContext() is only available once the Dialog base is constructed.
     */
    public D10InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
         this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Builds the default in and out animation sets; the out-set gets its end listener later, from
     * initAnimListener during onCreate.
     */
    private void init() {
        // anim
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Runs on the first show; initView must precede initListener, since the close handler is
     * attached to ImgClose, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }



    private void initView() {

        // Inflated with a null parent and then set as content, so every findViewById below
        // searches this view tree.
        View mInterstitialDialogView = View.inflate(getContext(), R.layout.interstitial_d10, null);
        setContentView(mInterstitialDialogView);
        // Sets the window to the full screen size, then attaches the end listener to mAnimOut,
        // which init has already built.
        resizeDialog();
        initAnimListener();

        // The content frame rather than the inflated view is animated, so the animation covers
        // everything the window hosts under android.R.id.content.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = mInterstitialDialogView.findViewById(R.id.ImgClose);
        ImgSponsor = mInterstitialDialogView.findViewById(R.id.ImgSponsor);
        ImgStarts = mInterstitialDialogView.findViewById(R.id.ImgStarts);
        ImgInstall = mInterstitialDialogView.findViewById(R.id.txtInstall);
        ImgAppLogo = mInterstitialDialogView.findViewById(R.id.ImgAppLogo);
        ImgPromo = mInterstitialDialogView.findViewById(R.id.ImgPromo);
        Imgdownload = mInterstitialDialogView.findViewById(R.id.Imgdownload);
        txtAppName = mInterstitialDialogView.findViewById(R.id.txtAppName);
        txtDownloads = mInterstitialDialogView.findViewById(R.id.txtDownloads);
        txtDownloadsMes = mInterstitialDialogView.findViewById(R.id.txtDownloadsMes);
        txtAppShortDesc = mInterstitialDialogView.findViewById(R.id.txtAppShortDesc);
        txts = mInterstitialDialogView.findViewById(R.id.txts);
        LL_Main = mInterstitialDialogView.findViewById(R.id.LL_Main);
        LL_Ad2 = mInterstitialDialogView.findViewById(R.id.LL_Ad2);
        ImgStarts1 = mInterstitialDialogView.findViewById(R.id.ImgStarts1);
        ImgInstall1 = mInterstitialDialogView.findViewById(R.id.txtInstall1);
        ImgAppLogo1 = mInterstitialDialogView.findViewById(R.id.ImgAppLogo1);
        Imgdownload1 = mInterstitialDialogView.findViewById(R.id.Imgdownload1);
        txtAppName1 = mInterstitialDialogView.findViewById(R.id.txtAppName1);
        txtDownloads1 = mInterstitialDialogView.findViewById(R.id.txtDownloads1);
        txtDownloadsMes1 = mInterstitialDialogView.findViewById(R.id.txtDownloadsMes1);
        LL_Main1 = mInterstitialDialogView.findViewById(R.id.LL_Main1);
        ImgStarts2 = mInterstitialDialogView.findViewById(R.id.ImgStarts2);
        ImgInstall2 = mInterstitialDialogView.findViewById(R.id.txtInstall2);
        ImgAppLogo2 = mInterstitialDialogView.findViewById(R.id.ImgAppLogo2);
        Imgdownload2 = mInterstitialDialogView.findViewById(R.id.Imgdownload2);
        txtAppName2 = mInterstitialDialogView.findViewById(R.id.txtAppName2);
        txtDownloads2 = mInterstitialDialogView.findViewById(R.id.txtDownloads2);
        txtDownloadsMes2 = mInterstitialDialogView.findViewById(R.id.txtDownloadsMes2);

        // Must run after every lookup above, since it replaces layout params on ImgClose, LL_Main,
        // ImgPromo, LL_Main1, the three logos and some star images.
        SetLayouts();

        // A bold and a regular typeface loaded from assets; only the featured row's texts receive
        // them, while rows two and three keep the layout's fonts. createFromAsset throws if the
        // asset path cannot be read.
        Typeface Rubik_Medium = Typeface.createFromAsset(getContext().getAssets(), "d10/TitilliumWeb-Bold.ttf");
        Typeface Rubik_Regular = Typeface.createFromAsset(getContext().getAssets(), "d10/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(Rubik_Medium);
        txtDownloads.setTypeface(Rubik_Regular);
        txtDownloadsMes.setTypeface(Rubik_Regular);
        txtAppShortDesc.setTypeface(Rubik_Regular);
        txts.setTypeface(Rubik_Regular);

        // Static artwork comes from app assets through CommonArray.getBitmapFromAsset rather than
        // the network: a sponsor badge, three download badges, three star images and the close
        // icon.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_1.webp")); // sponsore
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_2.webp")); // download
        Imgdownload1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_2.webp")); // download
        Imgdownload2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_2.webp")); // download
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/star.webp")); // star
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/star.webp")); // star
        ImgStarts2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/star.webp")); // star
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_close.webp")); // close

        // The rows below always read indices 0, 1 and 2, so a shorter list is replaced by
        // CommonArray.getAssestImageArray(3, arrayList); that result must hold at least three
        // entries or get(2) throws IndexOutOfBoundsException. A list of three or more is used
        // unchanged, and entries past the third are never shown.
        if (arrayList.size() < 3) {
            arrayList = CommonArray.getAssestImageArray(3, arrayList);
        }

        // AppIcon and Banner
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            // An empty primary logo falls back to the plain logo. Either name is appended to
            // CommonArray.ImageURl to form the request, and ad1 is shown while loading and if
            // loading fails. equals is called on the value, so it must not be null.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }
        if (arrayList.get(0).getSsbanner().equals("")) {
            // Banner choice mirrors the logo: an empty ssbanner falls back to the promo banner,
            // with app_promo as placeholder and error image.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner()).apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner()).apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);
        }
        //set AppName and Downloads text
        txtAppName.setText(arrayList.get(0).getAppName());
        // The plus sign is appended to the value's string form, so a count of 5000 reads "5000+".
        // Only the featured row also gets a short description.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());

        //For Installa Application.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on tap and reads arrayList at that moment: it executes an UpdateViews task
                // built from the entry's id and package name, then hands the package name to
                // CommonArray.getApp. Nothing here dismisses the dialog.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        // AppIcon
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            // Second row icon with the same primary-logo-or-logo fallback and ad1 placeholder; the
            // smaller rows have no banner.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo1);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo1);
        }
        //set AppName and Downloads text
        txtAppName1.setText(arrayList.get(1).getAppName());
        // Same trailing plus sign as the featured row.
        txtDownloads1.setText(arrayList.get(1).getDownloads() + "+");
        //For Installa Application.
        ImgInstall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second row's install action, the same two calls as the featured row but with
                // index 1.
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });

        // AppIcon
        if (arrayList.get(2).getPrimaryLogos().equals("")) {
            // Third row icon, again preferring the primary logo and falling back to the plain
            // logo.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo2);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo2);
        }

        //set AppName and Downloads text
        txtAppName2.setText(arrayList.get(2).getAppName());
        txtDownloads2.setText(arrayList.get(2).getDownloads() + "+");

        //For Installa Application.
        ImgInstall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third row's install action, the same two calls with index 2.
                new CommonArray.UpdateViews(arrayList.get(2).getAId(), arrayList.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(2).getPackageName());
            }
        });
    }

    /**
     * Looks up the platform's boolean resource config_showNavigationBar by name. getIdentifier
     * returns 0 when no such resource exists, and this method treats that as no navigation bar.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0) {

            return resources.getBoolean(id);
        }
        else {
            return false;
        }
    }


    /**
     * Chooses sizes by density bucket, but every value is a percentage of the pixel width, and
     * most branches set identical numbers. A density below 1.0 matches no branch, so those views
     * keep their layout-file sizes and LL_Ad2 stays hidden.
     */
    private void SetLayouts() {
        // Hidden first, so only the brand-specific branch for densities from 2.0 up to 3.0 shows
        // the extra block.
        LL_Ad2.setVisibility(View.GONE);

        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Close icon is a square of 10% of width pinned to the parent's right edge, with 2%
            // margins and padding. At width 1080 that is 108 px with 21 px margins, because 2160 /
            // 100 is truncated by integer division.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Featured block starts 18% down, 194 px at width 1080, with 8% side margins of 86 px.
            LL_Mainlay.topMargin = width * 18 / 100;
            LL_Mainlay.leftMargin = width * 8 / 100;
            LL_Mainlay.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(LL_Mainlay);

            LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Banner gets an 8% top margin and 6% side margins, e.g. 86 px and 64 px at width
            // 1080.
            ImgPromolay.topMargin = width * 8 / 100;
            ImgPromolay.leftMargin = width * 6 / 100;
            ImgPromolay.rightMargin = width * 6 / 100;
            ImgPromo.setLayoutParams(ImgPromolay);

            LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Main1lay.topMargin = width * 5 / 100;
            LL_Main1lay.leftMargin = width * 8 / 100;
            LL_Main1lay.rightMargin = width * 8 / 100;
            LL_Main1.setLayoutParams(LL_Main1lay);

            // Featured icon is a centered square of 22% of width, 237 px at 1080, with 5% space
            // above and 3% below; the other two icons get the same square without margins.
            LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay.gravity = Gravity.CENTER;
            ImgAppLogolay.topMargin = width * 5 / 100;
            ImgAppLogolay.bottomMargin = width * 3 / 100;
            ImgAppLogo.setLayoutParams(ImgAppLogolay);

            LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay1.gravity = Gravity.CENTER;
            ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

            LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay2.gravity = Gravity.CENTER;
            ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

            // adjustViewBounds lets each ImageView resize to keep its drawable's aspect ratio
            // within the bounds set above.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);



        } else if (density >= 3.0 && density < 4.0) {
            // Same values as the density 4.0 branch; reached only for densities from 3.0 up to
            // 4.0.
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Mainlay.topMargin = width * 18 / 100;
            LL_Mainlay.leftMargin = width * 8 / 100;
            LL_Mainlay.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(LL_Mainlay);

            LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImgPromolay.topMargin = width * 8 / 100;
            ImgPromolay.leftMargin = width * 6 / 100;
            ImgPromolay.rightMargin = width * 6 / 100;
            ImgPromo.setLayoutParams(ImgPromolay);

            LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Main1lay.topMargin = width * 5 / 100;
            LL_Main1lay.leftMargin = width * 8 / 100;
            LL_Main1lay.rightMargin = width * 8 / 100;
            LL_Main1.setLayoutParams(LL_Main1lay);

            LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay.gravity = Gravity.CENTER;
            ImgAppLogolay.topMargin = width * 5 / 100;
            ImgAppLogolay.bottomMargin = width * 3 / 100;
            ImgAppLogo.setLayoutParams(ImgAppLogolay);

            LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay1.gravity = Gravity.CENTER;
            ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

            LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay2.gravity = Gravity.CENTER;
            ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);




        } else if (density >= 2.0) {
            // Densities from 2.0 up to 3.0, since the earlier branches took every higher value.
            Log.e("D ", "xhdpi");


            // When a navigation bar is reported, a short list of device brands gets the LL_Ad2
            // block and a smaller top margin for LL_Main; every other device gets the standard
            // values.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // BRAND is compared case-insensitively. Any exception in this block is caught
                    // below and printed, leaving whatever params were already applied.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") ||  Build.BRAND.equalsIgnoreCase("Honor")) {
                        ////// LL_AD2 SET
                        LL_Ad2.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 15% instead of 18% moves the featured block higher while LL_Ad2 is
                        // visible, 162 px instead of 194 px at width 1080.
                        LL_Mainlay.topMargin = width * 15 / 100;
                        LL_Mainlay.leftMargin = width * 8 / 100;
                        LL_Mainlay.rightMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(LL_Mainlay);

                        LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        LL_Main1lay.topMargin = width * 5 / 100;
                        LL_Main1lay.leftMargin = width * 8 / 100;
                        LL_Main1lay.rightMargin = width * 8 / 100;
                        LL_Main1.setLayoutParams(LL_Main1lay);

                        LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImgPromolay.topMargin = width * 8 / 100;
                        ImgPromolay.leftMargin = width * 6 / 100;
                        ImgPromolay.rightMargin = width * 6 / 100;
                        ImgPromo.setLayoutParams(ImgPromolay);

                        LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogolay.gravity = Gravity.CENTER;
                        ImgAppLogolay.topMargin = width * 5 / 100;
                        ImgAppLogolay.bottomMargin = width * 3 / 100;
                        ImgAppLogo.setLayoutParams(ImgAppLogolay);

                        LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogolay1.gravity = Gravity.CENTER;
                        ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

                        LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogolay2.gravity = Gravity.CENTER;
                        ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgAppLogo2.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);



                    }


                    else {
                        // Devices with a navigation bar but another brand get the standard values
                        // used by the higher densities.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        LL_Mainlay.topMargin = width * 18 / 100;
                        LL_Mainlay.leftMargin = width * 8 / 100;
                        LL_Mainlay.rightMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(LL_Mainlay);

                        LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        LL_Main1lay.topMargin = width * 5 / 100;
                        LL_Main1lay.leftMargin = width * 8 / 100;
                        LL_Main1lay.rightMargin = width * 8 / 100;
                        LL_Main1.setLayoutParams(LL_Main1lay);

                        LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImgPromolay.topMargin = width * 8 / 100;
                        ImgPromolay.leftMargin = width * 6 / 100;
                        ImgPromolay.rightMargin = width * 6 / 100;
                        ImgPromo.setLayoutParams(ImgPromolay);

                        LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogolay.gravity = Gravity.CENTER;
                        ImgAppLogolay.topMargin = width * 5 / 100;
                        ImgAppLogolay.bottomMargin = width * 3 / 100;
                        ImgAppLogo.setLayoutParams(ImgAppLogolay);

                        LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogolay1.gravity = Gravity.CENTER;
                        ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

                        LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogolay2.gravity = Gravity.CENTER;
                        ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgAppLogo2.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                    }

                }
                catch (Exception e) {
                    // Printing the trace is the only handling; setup continues with any params
                    // applied before the exception.
                    e.printStackTrace();
                }
            }
            else {
                // No navigation bar reported: standard values, the same as the higher densities.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LL_Mainlay.topMargin = width * 18 / 100;
                LL_Mainlay.leftMargin = width * 8 / 100;
                LL_Mainlay.rightMargin = width * 8 / 100;
                LL_Main.setLayoutParams(LL_Mainlay);

                LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LL_Main1lay.topMargin = width * 5 / 100;
                LL_Main1lay.leftMargin = width * 8 / 100;
                LL_Main1lay.rightMargin = width * 8 / 100;
                LL_Main1.setLayoutParams(LL_Main1lay);

                LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImgPromolay.topMargin = width * 8 / 100;
                ImgPromolay.leftMargin = width * 6 / 100;
                ImgPromolay.rightMargin = width * 6 / 100;
                ImgPromo.setLayoutParams(ImgPromolay);

                LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                ImgAppLogolay.gravity = Gravity.CENTER;
                ImgAppLogolay.topMargin = width * 5 / 100;
                ImgAppLogolay.bottomMargin = width * 3 / 100;
                ImgAppLogo.setLayoutParams(ImgAppLogolay);

                LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                ImgAppLogolay1.gravity = Gravity.CENTER;
                ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

                LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                ImgAppLogolay2.gravity = Gravity.CENTER;
                ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgAppLogo1.setAdjustViewBounds(true);
                ImgAppLogo2.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);

            }



        } else if (density >= 1.5 && density < 2.0) {
            // Densities from 1.5 up to 2.0.
            Log.e("D ", "hdpi");



            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Mainlay.topMargin = width * 18 / 100;
            LL_Mainlay.leftMargin = width * 8 / 100;
            LL_Mainlay.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(LL_Mainlay);

            LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImgPromolay.topMargin = width * 8 / 100;
            ImgPromolay.leftMargin = width * 6 / 100;
            ImgPromolay.rightMargin = width * 6 / 100;
            ImgPromo.setLayoutParams(ImgPromolay);

            LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Main1lay.topMargin = width * 5 / 100;
            LL_Main1lay.leftMargin = width * 8 / 100;
            LL_Main1lay.rightMargin = width * 8 / 100;
            LL_Main1.setLayoutParams(LL_Main1lay);

            LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay.gravity = Gravity.CENTER;
            ImgAppLogolay.topMargin = width * 5 / 100;
            ImgAppLogolay.bottomMargin = width * 3 / 100;
            ImgAppLogo.setLayoutParams(ImgAppLogolay);

            LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay1.gravity = Gravity.CENTER;
            ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

            LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay2.gravity = Gravity.CENTER;
            ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

            // The two lower-density branches also pin the first two star images to a height of 5%
            // of width, 54 px at 1080, with wrap_content width, which adjustViewBounds then widens
            // to keep the image ratio.
            LinearLayout.LayoutParams StratImgAppLogolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts.setLayoutParams(StratImgAppLogolay);

            LinearLayout.LayoutParams StratImgAppLogolay1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts1.setLayoutParams(StratImgAppLogolay1);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 1.0 && density < 1.5) {
            // Densities from 1.0 up to 1.5, with the same values as the 1.5 branch.
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LL_Mainlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Mainlay.topMargin = width * 18 / 100;
            LL_Mainlay.leftMargin = width * 8 / 100;
            LL_Mainlay.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(LL_Mainlay);

            LinearLayout.LayoutParams ImgPromolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImgPromolay.topMargin = width * 8 / 100;
            ImgPromolay.leftMargin = width * 6 / 100;
            ImgPromolay.rightMargin = width * 6 / 100;
            ImgPromo.setLayoutParams(ImgPromolay);

            LinearLayout.LayoutParams LL_Main1lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Main1lay.topMargin = width * 5 / 100;
            LL_Main1lay.leftMargin = width * 8 / 100;
            LL_Main1lay.rightMargin = width * 8 / 100;
            LL_Main1.setLayoutParams(LL_Main1lay);

            LinearLayout.LayoutParams ImgAppLogolay = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay.gravity = Gravity.CENTER;
            ImgAppLogolay.topMargin = width * 5 / 100;
            ImgAppLogolay.bottomMargin = width * 3 / 100;
            ImgAppLogo.setLayoutParams(ImgAppLogolay);

            LinearLayout.LayoutParams ImgAppLogolay1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay1.gravity = Gravity.CENTER;
            ImgAppLogo1.setLayoutParams(ImgAppLogolay1);

            LinearLayout.LayoutParams ImgAppLogolay2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogolay2.gravity = Gravity.CENTER;
            ImgAppLogo2.setLayoutParams(ImgAppLogolay2);

            LinearLayout.LayoutParams StratImgAppLogolay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts.setLayoutParams(StratImgAppLogolay);

            LinearLayout.LayoutParams StratImgAppLogolay1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts1.setLayoutParams(StratImgAppLogolay1);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    /**
     * Sizes the window to the point from LibDisplayUtil.getScreenSize, x as width and y as height,
     * and applies it with setAttributes; getScreenSize is called once per dimension.
     */
    private void resizeDialog() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LibDisplayUtil.getScreenSize(getContext()).x;
        lp.height = LibDisplayUtil.getScreenSize(getContext()).y;

        getWindow().setAttributes(lp);
    }

    /**
     * Every dismissal, including the one Dialog.cancel makes, goes through the animation choice;
     * with animation the window closes only once the out-animation ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, which runs after onCreate has set mDialogView, and again on every later
     * show.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation the dialog stays until mAnimOut ends and its listener calls callDismiss. If
     * starting the animation throws, for example when mDialogView is still null before onCreate,
     * the dialog closes at once; without animation it closes directly.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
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
     * Read by the next onStart and dismiss; returns this for chaining.
     */
    public D10InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        // onStart runs on each show, so with animation enabled the in-animation replays every time
        // the dialog appears.
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Uses setAnimationListener, so each call replaces the previous listener rather than adding
     * one; it is called from initView, initListener and setAnimationOut.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismissal to a later pass of the view's message queue, so it
                // runs after the animation callback has returned rather than inside it.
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
     * Goes straight to Dialog.dismiss. Calling dismiss() here would enter the override again and
     * restart the out-animation when animation is enabled, and inside the anonymous listener super
     * would refer to the listener's own parent class, which is why this helper exists.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces the in-set; it is used at the next onStart.
     */
    public D10InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The end listener is moved to the new set so an animated dismiss still closes the dialog;
     * without it the out-animation would finish and the window would stay open.
     */
    public D10InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Must run after initView, because ImgClose is null until the layout lookup; it also
     * reattaches the out-animation listener.
     */
    private void initListener() {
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
     * Closing is the listener's job: the close-icon handler calls only this callback, so a
     * listener that does not dismiss leaves the dialog open.
     */
    public D10InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}

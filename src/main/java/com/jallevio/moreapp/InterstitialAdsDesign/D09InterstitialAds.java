/*
 * Builds a full-screen dialog that promotes two apps side by side as cards. Each card has a logo,
 * a name, a downloads label and an install button. The constructors read the app list from
 * OurAppDatabaseAdapter and capture the display width. onCreate inflates the layout, sizes every
 * view as a percentage of that width according to screen density, then fills both cards from list
 * entries 0 and 1. Optional in and out animations run on the content view. The out animation's
 * listener closes the window only after the animation ends, so dismiss() goes through
 * dismissWithAnimation instead of closing at once.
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
 * Shared state runs through one chain: the constructor fills arrayList and width, onCreate reads
 * both to build the views, and onStart and dismiss use mDialogView and the two AnimationSet
 * fields. The view fields stay null until onCreate runs, so every method that touches them depends
 * on the dialog having been created, which happens on the first show().
 */
public class D09InterstitialAds extends Dialog {
    public Context mContext;
    /**
     * Views of the first card, filled from arrayList index 0; ImgClose and ImgSponsor appear once
     * for the whole dialog.
     */
    ImageView ImgClose,ImgSponsor,ImgInstall,ImgStarts,ImgBack,ImgAppLogo,Imgdownload;
    TextView txtAppName,txtDownloads,txtDownloads1;
    LinearLayout LL_Main;
    /**
     * Views of the second card, the same set with a 1 suffix, filled from arrayList index 1.
     */
    ImageView ImgInstall1,ImgBack1,ImgStarts1,ImgAppLogo1,Imgdownload1;
    TextView txtAppName1,txtDownloads11,txtDownloads12;
    LinearLayout LL_Main1;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Promoted apps loaded in the constructor; initView reads only entries 0 and 1, and the
     * install click listeners read this field at click time, not at creation time.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    /**
     * Defaults to false, so neither the in nor the out animation runs unless
     * setAnimationEnable(true) is called before the dialog starts.
     */
    private boolean mIsShowAnim;
    /**
     * The window's android.R.id.content view; set in initView and used as the target of both
     * animations and as the Handler source for the post in the out listener.
     */
    private View mDialogView;
    /**
     * Animation sets loaded in init() from LibAnimationLoader; they can be replaced through
     * setAnimationIn and setAnimationOut.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Called when the close image is tapped; may be null, and the click handler checks for that.
     */
    private InterstitialAdsListener.OnCloseListener  mOnPositiveListener;
    Display display;
    /**
     * Display size in pixels, captured once at construction; every margin and size in SetLayouts
     * is a percentage of width, so a rotation after construction is not reflected.
     */
    int width,height;

    /**
     * Applies the interstitial theme through the two-argument constructor, which already loads the
     * list, reads the display size and calls init().
     */
    public D09InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context must be an Activity, otherwise this cast throws ClassCastException; the
        // window manager comes from that Activity.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Loads the hot-app list and the screen width before any view exists, because onCreate reads
     * both to size and fill the cards.
     */
    public D09InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run after super(), because init() calls getContext(), which the Dialog superclass
        // supplies.
        init();

    }

    /**
     * Loads the default in and out animations; initAnimListener later attaches the dismiss-on-end
     * listener to mAnimOut, so mAnimOut must be non-null before onCreate runs.
     */
    private void init() {
        mAnimIn =  LibAnimationLoader.getInAnimation(getContext());
        mAnimOut =  LibAnimationLoader.getOutAnimation(getContext());

    }

    /**
     * Runs once, on the first show(); the order matters because initListener attaches a click
     * handler to ImgClose, which initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Builds the whole view tree. The steps run in this order: set the content, size the window,
     * hook the out animation, look up the views, apply the density-based sizes (which need the
     * looked-up views), set fonts and images, then bind list entries 0 and 1 to the two cards.
     */
    private void initView() {

        // Inflating with a null root means the layout's own root LayoutParams are ignored; the
        // window size comes from resizeDialog instead.
        View dialog = View.inflate(getContext(), R.layout.interstitial_d09, null);
        setContentView(dialog);

        // Runs after setContentView so the window exists; the window is stretched to the full
        // screen size.
        resizeDialog();
        // Registers the listener on mAnimOut here and again in initListener; the second
        // registration replaces the first with an identical one.
        initAnimListener();
        // The content container rather than the inflated root is animated, so the whole visible
        // dialog slides or fades as one view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Every lookup must succeed: a missing id leaves the field null, and SetLayouts would then
        // throw NullPointerException.
        ImgClose = dialog.findViewById(R.id.ImgClose);
        ImgSponsor = dialog.findViewById(R.id.ImgSponsor);
        ImgInstall = dialog.findViewById(R.id.ImgInstall);
        ImgBack = dialog.findViewById(R.id.ImgBack);
        ImgStarts = dialog.findViewById(R.id.ImgStarts);
        ImgAppLogo = dialog.findViewById(R.id.ImgAppLogo);
        Imgdownload = dialog.findViewById(R.id.Imgdownload);
        txtAppName = dialog.findViewById(R.id.txtAppName);
        txtDownloads = dialog.findViewById(R.id.txtDownloads);
        txtDownloads1 = dialog.findViewById(R.id.txtDownloads1);
        LL_Main = dialog.findViewById(R.id.LL_Main);


        // The second card uses the same kinds of views with a 1 suffix; both cards get identical
        // images and fonts.
        ImgInstall1 = dialog.findViewById(R.id.ImgInstall1);
        ImgBack1 = dialog.findViewById(R.id.ImgBack1);
        ImgStarts1 = dialog.findViewById(R.id.ImgStarts1);
        ImgAppLogo1 = dialog.findViewById(R.id.ImgAppLogo1);
        Imgdownload1 = dialog.findViewById(R.id.Imgdownload1);
        txtAppName1 = dialog.findViewById(R.id.txtAppName1);
        txtDownloads11 = dialog.findViewById(R.id.txtDownloads11);
        txtDownloads12 = dialog.findViewById(R.id.txtDownloads12);
        LL_Main1 = dialog.findViewById(R.id.LL_Main1);

        // Must come after all the findViewById calls, because it calls setLayoutParams on each of
        // these fields.
        SetLayouts();
        // createFromAsset throws if the font file is missing from assets, which would abort
        // onCreate.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "d9/TitilliumWeb-Bold.ttf");
        Typeface face2 = Typeface.createFromAsset(getContext().getAssets(),"d9/TitilliumWeb-Regular.ttf");
        txtAppName.setTypeface(face);
        txtAppName1.setTypeface(face);
        txtDownloads.setTypeface(face2);
        txtDownloads11.setTypeface(face2);
        txtDownloads1.setTypeface(face2);
        txtDownloads12.setTypeface(face2);

        // Static artwork comes from asset files through CommonArray.getBitmapFromAsset; both cards
        // reuse the same install, background, download and star images.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_3.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_1.webp"));
        ImgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_1.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_2.webp"));
        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_2.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_5.webp"));
        Imgdownload1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_5.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/star.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_close.webp"));


        // The code below reads indexes 0 and 1 without further checks, so a list with fewer than
        // two entries is replaced by the result of CommonArray.getAssestImageArray(2, arrayList).
        if (arrayList.size() < 2) {
            arrayList = CommonArray.getAssestImageArray(2, arrayList);
        }



        // Prefers getPrimaryLogos as the image path and falls back to getLogo when it is empty.
        // Either one is appended to CommonArray.ImageURl. ad1 is shown while Glide loads and also
        // when the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }
        else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }
        // The first card always shows entry 0; its name and download count are set here.
        txtAppName.setText(arrayList.get(0).getAppName());
        // String concatenation makes setText receive a CharSequence whatever getDownloads returns,
        // so a number is never taken as a resource id.
        txtDownloads.setText(""+arrayList.get(0).getDownloads());

        // A tap first runs CommonArray.UpdateViews with the entry's id and package name through
        // execute(), then passes the same package name to CommonArray.getApp; the dialog stays
        // open.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        // Same logo choice as the first card, applied to entry 1 and ImgAppLogo1.
        if (arrayList.get(1).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo1);
        }
        else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo1);
        }
        // The second card mirrors the first: entry 1 fills txtAppName1 and txtDownloads11, while
        // txtDownloads12 only receives a font.
        txtAppName1.setText(arrayList.get(1).getAppName());
        txtDownloads11.setText(""+arrayList.get(1).getDownloads());
        // Same two calls as the first install button but for entry 1; arrayList is read at click
        // time, so it must still hold at least two entries then.
        ImgInstall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());

            }
        });
    }

    // Reads the system flag that tells whether an on-screen navigation bar is shown.
    public boolean hasNavBar(Resources resources)
    {
        // getIdentifier returns 0 when no such resource exists, and the id > 0 guard then returns
        // false without calling getBoolean, which would throw Resources.NotFoundException for id
        // 0.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);


    }
    /**
     * Sizes each view from the screen width and a density bucket. Two pixel sets are used: a base
     * set, and a compact set with a smaller first banner top margin (10%), smaller install buttons
     * (11% high) and tighter second-card spacing. The compact set applies to hdpi and mdpi, and to
     * xhdpi with a navigation bar on brands outside the listed three. A density below 1.0 matches
     * no branch, so the layout XML sizes stay.
     */
    private void SetLayouts() {


        // density is the scale factor from DisplayMetrics; for example 3.0 selects the xxhdpi
        // branch and 2.75 selects the xhdpi one.
        double density = mContext.getResources().getDisplayMetrics().density;

        // Highest bucket; it uses the base set, identical to the xxhdpi branch.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // Integer math multiplies before dividing, so truncation happens once. With width 1080
            // the close box is 1080*10/100 = 108 px square, with 21 px margins and padding
            // (21600/100 = 21). Dividing first would give 1080/100*2 = 20.
            RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100,width * 10 / 100);
            ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgCloseParams.topMargin=width * 2 / 100;
            ImgCloseParams.rightMargin=width * 2 / 100;

            ImgClose.setLayoutParams(ImgCloseParams);
            // Padding shrinks the drawable inside the 108 px box, while the tap area stays the
            // full square.
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            // RelativeLayout.LayoutParams requires ImgBack's parent in the layout to be a
            // RelativeLayout; a different parent type makes the layout pass throw
            // ClassCastException. Height is 70% of width, 756 px for 1080.
            RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width *70/ 100);
            rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams.topMargin=width * 12 / 100;
            rllayoutBannerParams.leftMargin=width*4 / 100;
            rllayoutBannerParams.rightMargin=width*4 / 100;
            ImgBack.setLayoutParams(rllayoutBannerParams);



            // LinearLayout.LayoutParams, so LL_Main must sit inside a LinearLayout; its 14% top
            // margin (151 px at 1080) pushes the first card's content down over the banner area.
            LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams.topMargin=width * 14 / 100;
            rlllayOutMainParams.leftMargin=width* 8 / 100;
            rlllayOutMainParams.rightMargin=width * 8 / 100;
            LL_Main.setLayoutParams(rlllayOutMainParams);

            // width/5 gives a square logo of 216 px at 1080; integer division drops any remainder.
            LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo.gravity=Gravity.CENTER;
            rllAppLogo.topMargin=width * 5 / 100;
            rllAppLogo.bottomMargin=width * 3 / 100;
            ImgAppLogo.setLayoutParams(rllAppLogo);

            // Only the height is fixed (12%, 129 px at 1080); WRAP_CONTENT width together with
            // setAdjustViewBounds below lets the button keep its image's aspect ratio.
            LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            rllbtninstall.topMargin=width*15 / 100;
            rllbtninstall.gravity=Gravity.CENTER;
            ImgInstall.setLayoutParams(rllbtninstall);

            // One LayoutParams object is shared by both star rows, so a later change to rllStarts
            // affects both views.
            LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts.setLayoutParams(rllStarts);
            ImgStarts1.setLayoutParams(rllStarts);


            // The second logo uses a 3% top margin against 5% on the first, which pulls it up in
            // its card.
            LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo1.gravity=Gravity.CENTER;
            rllAppLogo1.topMargin=width * 3 / 100;
            rllAppLogo1.bottomMargin=width * 3 / 100;
            ImgAppLogo1.setLayoutParams(rllAppLogo1);


            // LL_Main1 sits 8% from the view above it, against 14% for the first card.
            LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams1.topMargin=width * 8 / 100;
            rlllayOutMainParams1.leftMargin=width* 8 / 100;
            rlllayOutMainParams1.rightMargin=width * 8 / 100;

            LL_Main1.setLayoutParams(rlllayOutMainParams1);


            // The second banner's top margin is 5% here; in the compact set it drops to 2%.
            RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70/ 100);
            rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams1.topMargin=width * 5 / 100;
            rllayoutBannerParams1.leftMargin=width*4 / 100;
            rllayoutBannerParams1.rightMargin=width*4 / 100;

            ImgBack1.setLayoutParams(rllayoutBannerParams1);


            // A 20% top margin (216 px at 1080) places the second install button lower than the
            // first one's 15%.
            LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            rllbtninstall1.topMargin=width*20 / 100;
            rllbtninstall1.gravity=Gravity.CENTER;
            ImgInstall1.setLayoutParams(rllbtninstall1);

            // With adjustViewBounds the ImageViews resize their wrap-content side to keep each
            // bitmap's aspect ratio within the fixed dimension.
            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 3.0 && density < 4.0) {
            // For density in [3.0, 4.0), with values identical to the xxxhdpi branch.
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100,width * 10 / 100);
            ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgCloseParams.topMargin=width * 2 / 100;
            ImgCloseParams.rightMargin=width * 2 / 100;

            ImgClose.setLayoutParams(ImgCloseParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width *70/ 100);
            rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams.topMargin=width * 12 / 100;
            rllayoutBannerParams.leftMargin=width*4 / 100;
            rllayoutBannerParams.rightMargin=width*4 / 100;
            ImgBack.setLayoutParams(rllayoutBannerParams);


            LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams.topMargin=width * 14 / 100;
            rlllayOutMainParams.leftMargin=width* 8 / 100;
            rlllayOutMainParams.rightMargin=width * 8 / 100;
            LL_Main.setLayoutParams(rlllayOutMainParams);

            LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo.gravity=Gravity.CENTER;
            rllAppLogo.topMargin=width * 5 / 100;
            rllAppLogo.bottomMargin=width * 3 / 100;
            ImgAppLogo.setLayoutParams(rllAppLogo);

            LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            rllbtninstall.topMargin=width*15 / 100;
            rllbtninstall.gravity=Gravity.CENTER;
            ImgInstall.setLayoutParams(rllbtninstall);

            LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts.setLayoutParams(rllStarts);
            ImgStarts1.setLayoutParams(rllStarts);


            LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo1.gravity=Gravity.CENTER;
            rllAppLogo1.topMargin=width * 3 / 100;
            rllAppLogo1.bottomMargin=width * 3 / 100;
            ImgAppLogo1.setLayoutParams(rllAppLogo1);


            LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams1.topMargin=width * 8 / 100;
            rlllayOutMainParams1.leftMargin=width* 8 / 100;
            rlllayOutMainParams1.rightMargin=width * 8 / 100;

            LL_Main1.setLayoutParams(rlllayOutMainParams1);


            RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70/ 100);
            rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams1.topMargin=width * 5 / 100;
            rllayoutBannerParams1.leftMargin=width*4 / 100;
            rllayoutBannerParams1.rightMargin=width*4 / 100;

            ImgBack1.setLayoutParams(rllayoutBannerParams1);


            LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
            rllbtninstall1.topMargin=width*20 / 100;
            rllbtninstall1.gravity=Gravity.CENTER;
            ImgInstall1.setLayoutParams(rllbtninstall1);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            // Only density in [2.0, 3.0) reaches here, because the earlier branches catch 3.0 and
            // above. The layout then depends on whether a navigation bar is shown and on
            // Build.BRAND.
            Log.e("D ", "xhdpi");
            // When there is no navigation bar, the else branch below applies the base set; when
            // there is one, the brand decides between base and compact.
            if (hasNavBar(mContext.getResources())) {
                // Any exception while setting these params is only printed, and views not reached
                // keep their XML sizes.
                try {

                    // These brands keep the larger spacing; other devices with a navigation bar get a tighter layout.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {

                        // The base set, the same values as the xxhdpi branch; the brand comparison
                        // ignores case.
                        RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImgCloseParams.topMargin = width * 2 / 100;
                        ImgCloseParams.rightMargin = width * 2 / 100;

                        ImgClose.setLayoutParams(ImgCloseParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70 / 100);
                        rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rllayoutBannerParams.topMargin = width * 12 / 100;
                        rllayoutBannerParams.leftMargin = width * 4 / 100;
                        rllayoutBannerParams.rightMargin = width * 4 / 100;
                        ImgBack.setLayoutParams(rllayoutBannerParams);


                        LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlllayOutMainParams.topMargin = width * 14 / 100;
                        rlllayOutMainParams.leftMargin = width * 8 / 100;
                        rlllayOutMainParams.rightMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(rlllayOutMainParams);

                        LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width / 5, width / 5);
                        rllAppLogo.gravity = Gravity.CENTER;
                        rllAppLogo.topMargin = width * 5 / 100;
                        rllAppLogo.bottomMargin = width * 3 / 100;
                        ImgAppLogo.setLayoutParams(rllAppLogo);

                        LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                        rllbtninstall.topMargin = width * 15 / 100;
                        rllbtninstall.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(rllbtninstall);

                        LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        ImgStarts.setLayoutParams(rllStarts);
                        ImgStarts1.setLayoutParams(rllStarts);


                        LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width / 5, width / 5);
                        rllAppLogo1.gravity = Gravity.CENTER;
                        rllAppLogo1.topMargin = width * 3 / 100;
                        rllAppLogo1.bottomMargin = width * 3 / 100;
                        ImgAppLogo1.setLayoutParams(rllAppLogo1);


                        LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlllayOutMainParams1.topMargin = width * 8 / 100;
                        rlllayOutMainParams1.leftMargin = width * 8 / 100;
                        rlllayOutMainParams1.rightMargin = width * 8 / 100;

                        LL_Main1.setLayoutParams(rlllayOutMainParams1);


                        RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70 / 100);
                        rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rllayoutBannerParams1.topMargin = width * 5 / 100;
                        rllayoutBannerParams1.leftMargin = width * 4 / 100;
                        rllayoutBannerParams1.rightMargin = width * 4 / 100;

                        ImgBack1.setLayoutParams(rllayoutBannerParams1);


                        LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                        rllbtninstall1.topMargin = width * 20 / 100;
                        rllbtninstall1.gravity = Gravity.CENTER;
                        ImgInstall1.setLayoutParams(rllbtninstall1);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgStarts1.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgInstall1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);


                    } else {
                        // The compact set: a 10% first banner margin, install buttons 11% high at
                        // 13% and 18% top margins, a second card margin of 6% and a second banner
                        // margin of 2%. At 1080 px the buttons are 118 px high instead of 129.
                        RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImgCloseParams.topMargin = width * 2 / 100;
                        ImgCloseParams.rightMargin = width * 2 / 100;

                        ImgClose.setLayoutParams(ImgCloseParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70 / 100);
                        rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rllayoutBannerParams.topMargin = width * 10 / 100;
                        rllayoutBannerParams.leftMargin = width * 4 / 100;
                        rllayoutBannerParams.rightMargin = width * 4 / 100;
                        ImgBack.setLayoutParams(rllayoutBannerParams);


                        LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlllayOutMainParams.topMargin = width * 14 / 100;
                        rlllayOutMainParams.leftMargin = width * 8 / 100;
                        rlllayOutMainParams.rightMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(rlllayOutMainParams);

                        LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width / 5, width / 5);
                        rllAppLogo.gravity = Gravity.CENTER;
                        rllAppLogo.topMargin = width * 5 / 100;
                        rllAppLogo.bottomMargin = width * 3 / 100;
                        ImgAppLogo.setLayoutParams(rllAppLogo);

                        LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 11 / 100);
                        rllbtninstall.topMargin = width * 13 / 100;
                        rllbtninstall.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(rllbtninstall);

                        LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        ImgStarts.setLayoutParams(rllStarts);
                        ImgStarts1.setLayoutParams(rllStarts);


                        LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width / 5, width / 5);
                        rllAppLogo1.gravity = Gravity.CENTER;
                        rllAppLogo1.topMargin = width * 3 / 100;
                        rllAppLogo1.bottomMargin = width * 3 / 100;
                        ImgAppLogo1.setLayoutParams(rllAppLogo1);


                        LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlllayOutMainParams1.topMargin = width * 6 / 100;
                        rlllayOutMainParams1.leftMargin = width * 8 / 100;
                        rlllayOutMainParams1.rightMargin = width * 8 / 100;

                        LL_Main1.setLayoutParams(rlllayOutMainParams1);


                        RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70 / 100);
                        rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rllayoutBannerParams1.topMargin = width * 2 / 100;
                        rllayoutBannerParams1.leftMargin = width * 4 / 100;
                        rllayoutBannerParams1.rightMargin = width * 4 / 100;

                        ImgBack1.setLayoutParams(rllayoutBannerParams1);


                        LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 11 / 100);
                        rllbtninstall1.topMargin = width * 18 / 100;
                        rllbtninstall1.gravity = Gravity.CENTER;
                        ImgInstall1.setLayoutParams(rllbtninstall1);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgStarts1.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgInstall1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }

                } catch (Exception e) {
                    // Only printed; dialog creation continues with whatever params were set before
                    // the failure.
                    e.printStackTrace();
                }

            } else {
                // No navigation bar at xhdpi: the base set, the same as the upper buckets.
                RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImgCloseParams.topMargin = width * 2 / 100;
                ImgCloseParams.rightMargin = width * 2 / 100;

                ImgClose.setLayoutParams(ImgCloseParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70 / 100);
                rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rllayoutBannerParams.topMargin = width * 12 / 100;
                rllayoutBannerParams.leftMargin = width * 4 / 100;
                rllayoutBannerParams.rightMargin = width * 4 / 100;
                ImgBack.setLayoutParams(rllayoutBannerParams);


                LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlllayOutMainParams.topMargin = width * 14 / 100;
                rlllayOutMainParams.leftMargin = width * 8 / 100;
                rlllayOutMainParams.rightMargin = width * 8 / 100;
                LL_Main.setLayoutParams(rlllayOutMainParams);

                LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width / 5, width / 5);
                rllAppLogo.gravity = Gravity.CENTER;
                rllAppLogo.topMargin = width * 5 / 100;
                rllAppLogo.bottomMargin = width * 3 / 100;
                ImgAppLogo.setLayoutParams(rllAppLogo);

                LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                rllbtninstall.topMargin = width * 15 / 100;
                rllbtninstall.gravity = Gravity.CENTER;
                ImgInstall.setLayoutParams(rllbtninstall);

                LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ImgStarts.setLayoutParams(rllStarts);
                ImgStarts1.setLayoutParams(rllStarts);


                LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width / 5, width / 5);
                rllAppLogo1.gravity = Gravity.CENTER;
                rllAppLogo1.topMargin = width * 3 / 100;
                rllAppLogo1.bottomMargin = width * 3 / 100;
                ImgAppLogo1.setLayoutParams(rllAppLogo1);


                LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlllayOutMainParams1.topMargin = width * 8 / 100;
                rlllayOutMainParams1.leftMargin = width * 8 / 100;
                rlllayOutMainParams1.rightMargin = width * 8 / 100;

                LL_Main1.setLayoutParams(rlllayOutMainParams1);


                RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70 / 100);
                rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rllayoutBannerParams1.topMargin = width * 5 / 100;
                rllayoutBannerParams1.leftMargin = width * 4 / 100;
                rllayoutBannerParams1.rightMargin = width * 4 / 100;

                ImgBack1.setLayoutParams(rllayoutBannerParams1);


                LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                rllbtninstall1.topMargin = width * 20 / 100;
                rllbtninstall1.gravity = Gravity.CENTER;
                ImgInstall1.setLayoutParams(rllbtninstall1);

                ImgStarts.setAdjustViewBounds(true);
                ImgStarts1.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgAppLogo1.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgInstall1.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }

        } else if (density >= 1.5 && density < 2.0) {
            // For density in [1.5, 2.0): the compact set, with no navigation-bar or brand check.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100,width * 10 / 100);
            ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgCloseParams.topMargin=width * 2 / 100;
            ImgCloseParams.rightMargin=width * 2 / 100;

            ImgClose.setLayoutParams(ImgCloseParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width *70/ 100);
            rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams.topMargin=width * 10 / 100;
            rllayoutBannerParams.leftMargin=width*4 / 100;
            rllayoutBannerParams.rightMargin=width*4 / 100;
            ImgBack.setLayoutParams(rllayoutBannerParams);


            LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams.topMargin=width * 14 / 100;
            rlllayOutMainParams.leftMargin=width* 8 / 100;
            rlllayOutMainParams.rightMargin=width * 8 / 100;
            LL_Main.setLayoutParams(rlllayOutMainParams);

            LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo.gravity=Gravity.CENTER;
            rllAppLogo.topMargin=width * 5 / 100;
            rllAppLogo.bottomMargin=width * 3 / 100;
            ImgAppLogo.setLayoutParams(rllAppLogo);

            LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 11 / 100);
            rllbtninstall.topMargin=width*13 / 100;
            rllbtninstall.gravity=Gravity.CENTER;
            ImgInstall.setLayoutParams(rllbtninstall);

            LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts.setLayoutParams(rllStarts);
            ImgStarts1.setLayoutParams(rllStarts);


            LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo1.gravity=Gravity.CENTER;
            rllAppLogo1.topMargin=width * 3 / 100;
            rllAppLogo1.bottomMargin=width * 3 / 100;
            ImgAppLogo1.setLayoutParams(rllAppLogo1);


            LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams1.topMargin=width * 6 / 100;
            rlllayOutMainParams1.leftMargin=width* 8 / 100;
            rlllayOutMainParams1.rightMargin=width * 8 / 100;

            LL_Main1.setLayoutParams(rlllayOutMainParams1);


            RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70/ 100);
            rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams1.topMargin=width * 2 / 100;
            rllayoutBannerParams1.leftMargin=width*4 / 100;
            rllayoutBannerParams1.rightMargin=width*4 / 100;

            ImgBack1.setLayoutParams(rllayoutBannerParams1);


            LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 11 / 100);
            rllbtninstall1.topMargin=width*18 / 100;
            rllbtninstall1.gravity=Gravity.CENTER;
            ImgInstall1.setLayoutParams(rllbtninstall1);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 1.0 && density < 1.5) {
            // For density in [1.0, 1.5): the compact set again, identical to the hdpi branch.
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams ImgCloseParams = new RelativeLayout.LayoutParams(width * 10 / 100,width * 10 / 100);
            ImgCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgCloseParams.topMargin=width * 2 / 100;
            ImgCloseParams.rightMargin=width * 2 / 100;

            ImgClose.setLayoutParams(ImgCloseParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams rllayoutBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width *70/ 100);
            rllayoutBannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams.topMargin=width * 10 / 100;
            rllayoutBannerParams.leftMargin=width*4 / 100;
            rllayoutBannerParams.rightMargin=width*4 / 100;
            ImgBack.setLayoutParams(rllayoutBannerParams);


            LinearLayout.LayoutParams rlllayOutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams.topMargin=width * 14 / 100;
            rlllayOutMainParams.leftMargin=width* 8 / 100;
            rlllayOutMainParams.rightMargin=width * 8 / 100;
            LL_Main.setLayoutParams(rlllayOutMainParams);

            LinearLayout.LayoutParams rllAppLogo = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo.gravity=Gravity.CENTER;
            rllAppLogo.topMargin=width * 5 / 100;
            rllAppLogo.bottomMargin=width * 3 / 100;
            ImgAppLogo.setLayoutParams(rllAppLogo);

            LinearLayout.LayoutParams rllbtninstall = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 11 / 100);
            rllbtninstall.topMargin=width*13 / 100;
            rllbtninstall.gravity=Gravity.CENTER;
            ImgInstall.setLayoutParams(rllbtninstall);

            LinearLayout.LayoutParams rllStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            ImgStarts.setLayoutParams(rllStarts);
            ImgStarts1.setLayoutParams(rllStarts);


            LinearLayout.LayoutParams rllAppLogo1 = new LinearLayout.LayoutParams(width/5, width/5);
            rllAppLogo1.gravity=Gravity.CENTER;
            rllAppLogo1.topMargin=width * 3 / 100;
            rllAppLogo1.bottomMargin=width * 3 / 100;
            ImgAppLogo1.setLayoutParams(rllAppLogo1);


            LinearLayout.LayoutParams rlllayOutMainParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlllayOutMainParams1.topMargin=width * 6 / 100;
            rlllayOutMainParams1.leftMargin=width* 8 / 100;
            rlllayOutMainParams1.rightMargin=width * 8 / 100;

            LL_Main1.setLayoutParams(rlllayOutMainParams1);


            RelativeLayout.LayoutParams rllayoutBannerParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 70/ 100);
            rllayoutBannerParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllayoutBannerParams1.topMargin=width * 2 / 100;
            rllayoutBannerParams1.leftMargin=width*4 / 100;
            rllayoutBannerParams1.rightMargin=width*4 / 100;

            ImgBack1.setLayoutParams(rllayoutBannerParams1);


            LinearLayout.LayoutParams rllbtninstall1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 11 / 100);
            rllbtninstall1.topMargin=width*18 / 100;
            rllbtninstall1.gravity=Gravity.CENTER;
            ImgInstall1.setLayoutParams(rllbtninstall1);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }

    }


    /**
     * Sets the window to the size from LibDisplayUtil.getScreenSize. The width and height both
     * come from that call, made twice, and are written back through setAttributes, which is needed
     * for the change to take effect.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width =  LibDisplayUtil.getScreenSize(getContext()).x;
        params.height =  LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismiss, from code or from the back key, is routed through the animation path; the
     * real close happens in callDismiss or in the fallbacks below.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }
    /**
     * Called from onStart; mDialogView is set by then, because onCreate runs before the first
     * onStart.
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }
    /**
     * With animation enabled this only starts mAnimOut, and the window closes later in callDismiss
     * from the animation listener. If starting the animation throws, for example because
     * mDialogView is still null before onCreate, the window is closed at once instead.
     */
    private void dismissWithAnimation(boolean isCancel) {
        if (isCancel) {
            try {
                // The window is not closed here, so a second dismiss() during the animation
                // restarts the out animation instead of closing twice.
                mDialogView.startAnimation(mAnimOut);
            }
            catch (Exception e){
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show() to affect the in animation, because onStart reads the flag;
     * changing it later affects only dismiss.
     */
    public D09InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Runs on each show; with animation enabled the content view plays mAnimIn each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Links the out animation to the real close: when mAnimOut ends, callDismiss is posted to the
     * view's queue. Without this listener, dismiss() with animation enabled would never close the
     * window.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until after the animation callback returns, so the
                // window is not removed while the view is still finishing its animation step.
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
     * Calls Dialog.dismiss directly, bypassing the overridden dismiss() that would start the out
     * animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces only the in animation; call before show() for it to apply on that show.
     */
    public D09InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Replacing the set needs a new listener on it, otherwise an animated dismiss would run the
     * new animation and never close the window.
     */
    public D09InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Safe to call before onCreate: it touches only mAnimOut, and mDialogView is read only
        // later, when the animation ends.
        initAnimListener();
        return this;
    }

    /**
     * Wires the close image; must run after initView, because ImgClose is null until then.
     */
    private void initListener() {

        ImgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The click only forwards to the registered close listener, if any; this handler
                // does not dismiss the dialog itself.
                if ( mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }

            }
        });

        // Repeats the registration done in initView; the listener on mAnimOut is simply replaced
        // with an equivalent one.
        initAnimListener();
    }
    /**
     * Can be set before or after show(), because the click handler reads the field at tap time;
     * returns this for chaining.
     */
    public D09InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }


}

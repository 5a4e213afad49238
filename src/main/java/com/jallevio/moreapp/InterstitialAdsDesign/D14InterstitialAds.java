/*
 * Shows a full-screen promotional dialog for the first app row read from a local database. Its
 * images come from bundled assets and from remote URLs loaded with Glide, and every size is a
 * percentage of the display width. The constructors load the rows, measure the display and prepare
 * the in and out animation sets. onCreate then inflates the layout, resizes the window, binds
 * views, applies sizes, fills in content and wires the clicks. When animation is enabled, onStart
 * plays the entry set, and dismiss plays the exit set and finishes the real dismissal only when
 * that set ends.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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
 * Dialog subclass built with a style theme. Callers configure it through chained setters that
 * return this, then show it.
 */
public class D14InterstitialAds extends Dialog {

    /**
     * Must be an Activity, because both constructors cast it to Activity to reach its
     * WindowManager. Any other Context throws ClassCastException during construction.
     */
    public Context mContext;

    /**
     * mAnimIn plays when the dialog starts and mAnimOut plays before it dismisses. mAnimOut must
     * carry the listener set by initAnimListener, or an animated dismiss never reaches
     * super.dismiss.
     */
    private AnimationSet mAnimIn, mAnimOut;
    private View mDialogView;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, show and dismiss happen
     * without animation.
     */
    private boolean mIsShowAnim;

    ImageView ImgClose, ImgSponsor, ImgStarts, ImgInstall, ImgPromo,ImgAppLogo,ImgBack,imgCroppdImage,ImgTop,ImgBottom;
    TextView txtAppName,txtAppCatName,txts;
    LinearLayout LL_Main,LL_Main1;
    FrameLayout LL_Ads;

    /**
     * Holds the rows returned by getAllDataWithHotApps. Only element 0 is ever read, so the list
     * must not be empty by the time onCreate runs.
     */
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> arrayList;
    /**
     * Display size in pixels, captured once at construction. The width drives every size in
     * SetLayouts.
     */
    int width, height;
    Display display;

    /**
     * The close button's click handler forwards to this listener. It stays null until
     * setOnCloseListener is called.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the two-argument constructor with the interstitial_theme style, which already
     * loads the rows, reads the display and runs init().
     */
    public D14InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        // These lines repeat the delegate's setup. The adapter is queried a second time, and
        // arrayList is replaced by a new list holding the second query's rows.
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // Precondition: context is an Activity. getWidth and getHeight return the default
        // display's size in pixels at this moment, and rotation afterwards does not update it.
        display  = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Does the full setup for a caller-supplied theme. The row list and width must be ready before
     * onCreate, because initView and SetLayouts read them.
     */
    public D14InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display  = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Runs last so the default animation sets exist before onCreate attaches the out-animation
        // listener.
        init();
    }

    /**
     * Loads the default entry and exit AnimationSet objects. The setAnimationIn and
     * setAnimationOut methods can replace them later.
     */
    private void init() {

        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Views must be bound in initView before initListener runs, since initListener dereferences
     * ImgClose.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Builds the content in a fixed order. setContentView comes first, then the window is
     * enlarged, then the out-animation listener is attached. Views are looked up next, SetLayouts
     * sizes them, and only then is content loaded into them.
     */
    private void initView() {
        View dialogView = View.inflate(getContext(), R.layout.interstitial_d14, null);
        setContentView(dialogView);
        // Sets the window to the full screen size so the percentage-based positions in SetLayouts
        // are measured against the whole screen.
        resizeDialog();
        initAnimListener();

        // The animations run on the window's content frame, not on dialogView. The entry and exit
        // sets therefore move everything placed by setContentView.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = dialogView.findViewById(R.id.ImgClose);
        ImgSponsor = dialogView.findViewById(R.id.ImgSponsor);
        ImgStarts = dialogView.findViewById(R.id.ImgStarts);
        ImgInstall = dialogView.findViewById(R.id.ImgInstall);
        ImgAppLogo = dialogView.findViewById(R.id.ImgAppLogo);
        ImgPromo = dialogView.findViewById(R.id.ImgPromo);
        ImgTop = dialogView.findViewById(R.id.ImgTop);
        ImgBottom = dialogView.findViewById(R.id.ImgBottom);
        ImgBack = dialogView.findViewById(R.id.ImgBack);
        imgCroppdImage = dialogView.findViewById(R.id.imgCroppdImage);
        txtAppName = dialogView.findViewById(R.id.txtAppName);
        txtAppCatName = dialogView.findViewById(R.id.txtAppCatName);
        txts = dialogView.findViewById(R.id.txts);
        LL_Main = dialogView.findViewById(R.id.LL_Main);
        LL_Main1 = dialogView.findViewById(R.id.LL_Main1);
        LL_Ads = dialogView.findViewById(R.id.LL_Ads);

        // Must run after every findViewById above, because it replaces the layout params of these
        // views.
        SetLayouts();

        // Decorative images are decoded from bundled assets under the d14 folder. Each view gets a
        // fixed bitmap chosen by file name.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),  "d14/i_ads_bg.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),  "d14/i_ads_1.webp"));
        ImgTop.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),  "d14/i_ads_3.webp"));
        ImgBottom.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),  "d14/i_ads_4.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),  "d14/i_ads_2.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),  "d14/i_ads_close.webp"));

        // Prefers the primary logo and falls back to the plain logo field when the primary one is
        // empty. In both cases the same URL goes to ImgAppLogo and imgCroppdImage, with ad1 shown
        // while loading and on error. The equals call means a null primary logo would throw
        // NullPointerException.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(imgCroppdImage);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(imgCroppdImage);
        }

        // The promo image uses the ssbanner field when it is non-empty, otherwise the promo banner
        // field. Either one is prefixed with CommonArray.ImageURl, and app_promo is shown while
        // loading or on failure.
        if (arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                    .placeholder(R.drawable.app_promo)
                    .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }else{
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());

        // The tId field is a comma-separated id list, and only its first id is used. For example,
        // "7,12" splits into ["7","12"] and getTagById("7") supplies the label. An empty tId falls
        // back to getTagByRandom.
        String tId = arrayList.get(0).getTId();
        if (tId.equals("")){
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String ss[] = tId.split(",");
            // Concatenating with "" turns whatever getTagById returns into a String for setText.
            txtAppCatName.setText(""+databaseAdapter.getTagById(ss[0]));
        }

        // The install tap first starts CommonArray.UpdateViews with row 0's AId and package name,
        // then calls CommonArray.getApp with the same package name. The dialog stays open
        // afterwards.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName() , mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Returns true only when the framework boolean resource config_showNavigationBar exists and is
     * true.
     */
    public boolean hasNavBar (Resources resources) {
        // getIdentifier returns 0 when no resource has that name, and the id > 0 check turns that
        // case into false instead of a failed getBoolean lookup.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Replaces the layout params of the bound views with sizes taken as integer percentages of
     * width, chosen by density bucket. Every branch shown assigns the same values. Densities below
     * 1.0 match no branch, so the XML sizes stay as they are.
     */
    private void SetLayouts(){

        // The density is the scale factor from display metrics, for example 3.0 on a device whose
        // pixels are three times a baseline pixel. It only selects the branch, and the sizes
        // themselves never use it.
        float screenDensity = mContext.getResources().getDisplayMetrics().density;
        if (screenDensity >= 4.0) {


            Log.e("D ","xxxhdpi");
            // Multiplying before dividing keeps integer precision. With width 1080, the close
            // button is 1080*10/100 = 108 px square with 21 px margins and padding (21.6
            // truncated). Dividing first would give 2/100 = 0.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

            // With width 1080, LL_Main gets 54 px side margins and a 216 px top margin, and
            // LL_Main1 starts 972 px down.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = width*5/100;
            layoutParams1.topMargin = width*20/100;
            layoutParams1.rightMargin = width*5/100;
            LL_Main.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = width*90/100;
            LL_Main1.setLayoutParams(layoutParams2);

            // These are FrameLayout params, so ImgAppLogo's parent in the layout must be a
            // FrameLayout. At width 1080 the logo is 270 px square and centered.
            FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
            layoutParamsApp.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layoutParamsApp);

            // At width 1080, the ad frame LL_Ads is 648 px tall and sits 216 px from the top with
            // 54 px side margins.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
            layoutParams3.leftMargin = width*5/100;
            layoutParams3.topMargin = width*20/100;
            layoutParams3.rightMargin = width*5/100;
            LL_Ads.setLayoutParams(layoutParams3);

            // At width 1080, ImgBack is 1350 px tall, which is taller than the width, with 21 px
            // side margins. It is shifted down by setY to 540 px.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
            layoutParams4.leftMargin = width*2/100;
            layoutParams4.rightMargin = width*2/100;
            ImgBack.setLayoutParams(layoutParams4);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width*50/100);

            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
            layoutParamsInstall.gravity = Gravity.CENTER;
            // This writes the top margin of layoutParams4, the params object already attached to
            // ImgBack, not the install button's params. Layout reads it on the next pass, giving
            // ImgBack a 54 px top margin at width 1080.
            layoutParams4.topMargin = width*5/100;
            ImgInstall.setLayoutParams(layoutParamsInstall);

            // Sizes are fixed by height only, 216 px for install and 54 px for stars at width
            // 1080, with wrap_content widths. setAdjustViewBounds below then lets those widths
            // follow each bitmap's aspect ratio.
            LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            layoutParamsStars.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgStarts.setLayoutParams(layoutParamsStars);

            // Adjusting view bounds lets each ImageView shrink to its drawable's aspect ratio
            // inside the fixed dimension instead of keeping empty space.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);


        } else if (screenDensity >= 3.0 && screenDensity < 4.0) {


            Log.e("D ","xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = width*5/100;
            layoutParams1.topMargin = width*20/100;
            layoutParams1.rightMargin = width*5/100;
            LL_Main.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = width*90/100;
            LL_Main1.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
            layoutParamsApp.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layoutParamsApp);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
            layoutParams3.leftMargin = width*5/100;
            layoutParams3.topMargin = width*20/100;
            layoutParams3.rightMargin = width*5/100;
            LL_Ads.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
            layoutParams4.leftMargin = width*2/100;
            layoutParams4.rightMargin = width*2/100;
            ImgBack.setLayoutParams(layoutParams4);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width*50/100);

            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
            layoutParamsInstall.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgInstall.setLayoutParams(layoutParamsInstall);

            LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            layoutParamsStars.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgStarts.setLayoutParams(layoutParamsStars);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);


        } else if (screenDensity >= 2.0) {


            Log.e("D ","xhdpi");
            // With a navigation bar, the listed brands and all other brands each have their own
            // block. Both blocks apply the same sizes as the other buckets.
            if (hasNavBar(mContext.getResources())) {

                // Any exception thrown while setting params is printed and swallowed. Views not
                // yet reached then keep their XML layout params instead of crashing onCreate.
                try {
                    // Build.BRAND is compared ignoring case, so values differing only in letter
                    // case take this block.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width*2/100;
                        layoutParams.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = width*5/100;
                        layoutParams1.topMargin = width*20/100;
                        layoutParams1.rightMargin = width*5/100;
                        LL_Main.setLayoutParams(layoutParams1);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.topMargin = width*90/100;
                        LL_Main1.setLayoutParams(layoutParams2);

                        FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
                        layoutParamsApp.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(layoutParamsApp);

                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
                        layoutParams3.leftMargin = width*5/100;
                        layoutParams3.topMargin = width*20/100;
                        layoutParams3.rightMargin = width*5/100;
                        LL_Ads.setLayoutParams(layoutParams3);

                        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
                        layoutParams4.leftMargin = width*2/100;
                        layoutParams4.rightMargin = width*2/100;
                        ImgBack.setLayoutParams(layoutParams4);
                        ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
                        ImgBack.setY(width*50/100);

                        LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
                        layoutParamsInstall.gravity = Gravity.CENTER;
                        layoutParams4.topMargin = width*5/100;
                        ImgInstall.setLayoutParams(layoutParamsInstall);

                        LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                        layoutParamsStars.gravity = Gravity.CENTER;
                        layoutParams4.topMargin = width*5/100;
                        ImgStarts.setLayoutParams(layoutParamsStars);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width*2/100;
                        layoutParams.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = width*5/100;
                        layoutParams1.topMargin = width*20/100;
                        layoutParams1.rightMargin = width*5/100;
                        LL_Main.setLayoutParams(layoutParams1);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.topMargin = width*90/100;
                        LL_Main1.setLayoutParams(layoutParams2);

                        FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
                        layoutParamsApp.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(layoutParamsApp);

                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
                        layoutParams3.leftMargin = width*5/100;
                        layoutParams3.topMargin = width*20/100;
                        layoutParams3.rightMargin = width*5/100;
                        LL_Ads.setLayoutParams(layoutParams3);

                        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
                        layoutParams4.leftMargin = width*2/100;
                        layoutParams4.rightMargin = width*2/100;
                        ImgBack.setLayoutParams(layoutParams4);
                        ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
                        ImgBack.setY(width*50/100);

                        LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
                        layoutParamsInstall.gravity = Gravity.CENTER;
                        layoutParams4.topMargin = width*5/100;
                        ImgInstall.setLayoutParams(layoutParamsInstall);

                        LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                        layoutParamsStars.gravity = Gravity.CENTER;
                        layoutParams4.topMargin = width*5/100;
                        ImgStarts.setLayoutParams(layoutParamsStars);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }
                } catch (Exception e){e.printStackTrace();}
            } else {
                // Used on devices in this bucket whose hasNavBar check returns false.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width*2/100;
                layoutParams.rightMargin = width*2/100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.leftMargin = width*5/100;
                layoutParams1.topMargin = width*20/100;
                layoutParams1.rightMargin = width*5/100;
                LL_Main.setLayoutParams(layoutParams1);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.topMargin = width*90/100;
                LL_Main1.setLayoutParams(layoutParams2);

                FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
                layoutParamsApp.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(layoutParamsApp);

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
                layoutParams3.leftMargin = width*5/100;
                layoutParams3.topMargin = width*20/100;
                layoutParams3.rightMargin = width*5/100;
                LL_Ads.setLayoutParams(layoutParams3);

                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
                layoutParams4.leftMargin = width*2/100;
                layoutParams4.rightMargin = width*2/100;
                ImgBack.setLayoutParams(layoutParams4);
                ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
                ImgBack.setY(width*50/100);

                LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
                layoutParamsInstall.gravity = Gravity.CENTER;
                layoutParams4.topMargin = width*5/100;
                ImgInstall.setLayoutParams(layoutParamsInstall);

                LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                layoutParamsStars.gravity = Gravity.CENTER;
                layoutParams4.topMargin = width*5/100;
                ImgStarts.setLayoutParams(layoutParamsStars);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
            }


        } else if (screenDensity >= 1.5 && screenDensity < 2.0) {


            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = width*5/100;
            layoutParams1.topMargin = width*20/100;
            layoutParams1.rightMargin = width*5/100;
            LL_Main.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = width*90/100;
            LL_Main1.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
            layoutParamsApp.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layoutParamsApp);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
            layoutParams3.leftMargin = width*5/100;
            layoutParams3.topMargin = width*20/100;
            layoutParams3.rightMargin = width*5/100;
            LL_Ads.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
            layoutParams4.leftMargin = width*2/100;
            layoutParams4.rightMargin = width*2/100;
            ImgBack.setLayoutParams(layoutParams4);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width*50/100);

            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
            layoutParamsInstall.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgInstall.setLayoutParams(layoutParamsInstall);

            LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            layoutParamsStars.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgStarts.setLayoutParams(layoutParamsStars);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);


        } else if (screenDensity >= 1.0 && screenDensity < 1.5) {


            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width * 2)/100, (width * 2)/100, (width * 2)/100, (width * 2)/100);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = width*5/100;
            layoutParams1.topMargin = width*20/100;
            layoutParams1.rightMargin = width*5/100;
            LL_Main.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = width*90/100;
            LL_Main1.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParamsApp = new FrameLayout.LayoutParams(width*25/100, width*25/100);
            layoutParamsApp.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layoutParamsApp);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*60/100);
            layoutParams3.leftMargin = width*5/100;
            layoutParams3.topMargin = width*20/100;
            layoutParams3.rightMargin = width*5/100;
            LL_Ads.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width*125/100);
            layoutParams4.leftMargin = width*2/100;
            layoutParams4.rightMargin = width*2/100;
            ImgBack.setLayoutParams(layoutParams4);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width*50/100);

            LinearLayout.LayoutParams layoutParamsInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*20/100);
            layoutParamsInstall.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgInstall.setLayoutParams(layoutParamsInstall);

            LinearLayout.LayoutParams layoutParamsStars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            layoutParamsStars.gravity = Gravity.CENTER;
            layoutParams4.topMargin = width*5/100;
            ImgStarts.setLayoutParams(layoutParamsStars);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);


        }

    }

    /**
     * Sets the dialog window's width and height to LibDisplayUtil's screen size point, with x as
     * width and y as height. setAttributes applies the change immediately.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = LibDisplayUtil.getScreenSize(getContext()).x;
        p.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(p);
    }

    /**
     * Every dismiss, including one from a caller, goes through the animation check. With animation
     * on, the window closes only after mAnimOut finishes.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, so the entry set replays each time the dialog is shown while
     * mIsShowAnim is true.
     */
    private void startWithAnimation (boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts mAnimOut, and the listener later calls callDismiss. If
     * startAnimation throws, for example when mDialogView is still null because onCreate has not
     * run, the dialog dismisses at once.
     */
    private void dismissWithAnimation (boolean isShowAnim) {
        if (isShowAnim) {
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
     * Affects the next onStart and dismiss. To animate the entrance, enable it before show().
     */
    public D14InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * The entry animation starts here, after onCreate has assigned mDialogView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * setAnimationListener replaces any earlier listener, so running this from both initView and
     * initListener still leaves one listener on mAnimOut.
     */
    private void initAnimListener () {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the real dismissal to a later turn of the UI message queue, after
                // the animation callback has returned.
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
     * super.dismiss() here reaches Dialog's dismiss without the animated override. Calling
     * dismiss() would start mAnimOut again and never close the window.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set is used at the next onStart, and it needs no listener.
     */
    public D14InterstitialAds setAnimationIn(AnimationSet animIn1) {
        mAnimIn = animIn1;
        return this;
    }

    /**
     * A replacement exit set has no listener of its own, so one is attached here. Without it, an
     * animated dismiss would play the set but never close the dialog.
     */
    public D14InterstitialAds setAnimationOut(AnimationSet animOut1) {
        mAnimOut = animOut1;
        initAnimListener();
        return this;
    }


    /**
     * Runs after initView in onCreate, once ImgClose has been bound.
     */
    private void initListener() {

        // The close tap only calls the caller's listener and never dismisses the dialog itself. If
        // no listener has been set, tapping close does nothing.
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
     * Stores the close listener for ImgClose and returns this for chaining. It can be set before
     * or after show, because the click handler reads the field at tap time.
     */
    public D14InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }


}

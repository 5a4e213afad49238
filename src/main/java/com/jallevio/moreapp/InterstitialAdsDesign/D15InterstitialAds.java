/*
 * Shows a full-screen dialog that promotes two apps from a local hot-apps database. Each app gets
 * a logo loaded over the network, a name, and a tap target that records a view and opens its store
 * page. Construction reads the app list and screen size and loads default animations. onCreate
 * then inflates the layout, sizes the window to the screen, scales key views as percentages of
 * screen width by density band, fills asset images, binds both ads and finally wires the close
 * button. The close button only notifies a caller-supplied listener, while dismiss() can play an
 * exit animation and truly dismisses only once it ends.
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
 * Dialog that needs an Activity context, since both constructors cast it to Activity to read the
 * display size.
 */
public class D15InterstitialAds extends Dialog {
    /**
     * Host context; both constructors cast it to Activity, so passing any other kind of Context
     * throws ClassCastException during construction.
     */
    public Context mContext;
    /**
     * Content frame of the window (android.R.id.content), set in initView(); entry and exit
     * animations run on it, so it stays null until onCreate has run.
     */
    private View mDialogView;

    /**
     * Entry and exit animation sets, defaulted in init() and replaceable through the setters; the
     * exit set carries the listener that performs the real dismissal.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * Whether onStart() plays the entry animation and dismiss() the exit one; false unless
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    /**
     * Receives close-button taps; it may stay null, in which case tapping close does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * View references looked up in initView(); all are null before onCreate, so SetLayouts() and
     * initListener() can only run after the lookups.
     */
    ImageView ImgPromo,ImgBack1,ImgLine1,ImgStarts1,ImgInstall1,ImgAppLogo1,ImgSponsor,ImgBack2,ImgLine2,ImgStarts2,ImgInstall2,ImgAppLogo2,ImgClose;
    TextView txtAppName1,txtAppName2,txts;
    LinearLayout LL_Ad1,LL_Ad2,LL_Main;
    RelativeLayout RL_Top;

    /**
     * Adapter over the local app database, used at construction to fetch the hot-app rows.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Apps to promote; only indexes 0 and 1 are shown, and initView() replaces the list when it
     * holds fewer than two.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen size in pixels from the default display, captured once at construction; every size in
     * SetLayouts() is a percentage of width, so a later size change is not picked up.
     */
    int width,height;

    /**
     * Delegates to the two-argument constructor with the dialog theme, which already loads the
     * list, measures the display and calls init(); the statements after the delegation then query
     * the database and measure the display again into the same fields.
     */
    public D15InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;

        //get assest database
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // getWindowManager() belongs to Activity, which is why the cast is needed here.
        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Main constructor: themeResId styles the window, then the hot apps are copied into a list
     * owned by this dialog and the screen size is recorded before any view exists.
     */
    public D15InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        //get assest database
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        // addAll copies the rows into this dialog's own list; an empty query result leaves it
        // empty until initView() substitutes a replacement.
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // Loads the default animation sets so onStart() and dismiss() have something to play even
        // when no animation setter is used.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut =  LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView() assigns ImgClose, which initListener() then uses; reversing
        // the calls would throw NullPointerException on the close button.
        initView();
        initListener();
    }

    /**
     * Builds the screen in a fixed order: content view and window size first, then the exit
     * listener and the animation target, then view lookups, density-based sizing, asset images and
     * finally the two ad slots.
     */
    private void initView() {
        View v = View.inflate(getContext(), R.layout.interstitial_d15, null);
        setContentView(v);
        resizeDialog();
        // The exit listener is attached here and again in initListener(); setAnimationListener
        // keeps only the latest one, so the repeat still leaves a single listener.
        initAnimListener();
        // The content frame rather than the inflated root is animated, so everything set as
        // content moves together.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Lookups use the inflated root v; a missing id would leave the field null and the sizing
        // below would throw on it.
        ImgClose = (ImageView) v.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) v.findViewById(R.id.ImgSponsor);
        ImgStarts1 = (ImageView) v.findViewById(R.id.ImgStarts1);
        ImgInstall1 = (ImageView) v.findViewById(R.id.ImgInstall1);
        ImgAppLogo1 = (ImageView) v.findViewById(R.id.ImgAppLogo1);
        ImgPromo = (ImageView) v.findViewById(R.id.ImgPromo);
        ImgBack1 = (ImageView) v.findViewById(R.id.ImgBack1);
        txtAppName1 = (TextView) v.findViewById(R.id.txtAppName1);
        ImgLine1 = (ImageView) v.findViewById(R.id.ImgLine1);
        LL_Ad1 = (LinearLayout) v.findViewById(R.id.LL_Ad1);

        ImgStarts2 = (ImageView) v.findViewById(R.id.ImgStarts2);
        ImgInstall2 = (ImageView) v.findViewById(R.id.ImgInstall2);
        ImgAppLogo2 = (ImageView) v.findViewById(R.id.ImgAppLogo2);
        ImgBack2 = (ImageView) v.findViewById(R.id.ImgBack2);
        txtAppName2 = (TextView) v.findViewById(R.id.txtAppName2);
        ImgLine2 = (ImageView) v.findViewById(R.id.ImgLine2);
        LL_Ad2 = (LinearLayout) v.findViewById(R.id.LL_Ad2);

        RL_Top = (RelativeLayout) v.findViewById(R.id.RL_Top);
        txts = (TextView) v.findViewById(R.id.txts);
        LL_Main = (LinearLayout) v.findViewById(R.id.LL_Main);

        // Must follow the lookups above because it sets layout params on those fields.
        SetLayouts();

        //set Images
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_1.webp"));
        // These calls and the sponsor line above decode fixed artwork from the assets under d15/;
        // the two ad cards use separate background, line and install images, while both star rows
        // share one file.
        ImgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_7.webp"));
        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_3.webp"));
        ImgLine1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_5.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/star.webp"));

        ImgInstall2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_8.webp"));
        ImgBack2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_4.webp"));
        ImgStarts2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/star.webp"));
        ImgLine2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_6.webp"));

        ImgPromo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_2.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/i_ads_9.webp"));

        //make sure there are at least two ads
        if (arrayList.size()<2){
            // Replaces the list with CommonArray.getAssestImageArray(2, ...) when the database
            // gave fewer than two apps; the code below reads indexes 0 and 1 unconditionally, so
            // that result must hold at least two entries or get(1) throws
            // IndexOutOfBoundsException.
            arrayList = CommonArray.getAssestImageArray(2,arrayList);
        }

        //first ad logo
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            // An empty primary logo falls back to the regular logo field, appended to
            // CommonArray.ImageURl; for example, primary "" and logo "x.png" load ImageURl +
            // "x.png". Glide shows ad1 while loading and also when the load fails.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo1);
        }else {
            // A non-empty primary logo takes precedence over the regular logo.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo1);

        }
        //app name
        txtAppName1.setText(arrayList.get(0).getAppName());
        //app on stor
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            // arrayList.get(0) is evaluated at tap time, so the tap uses whatever the field holds
            // then. It first starts UpdateViews with the app's id and package to record the view,
            // then opens the store page for that package.
            @Override
            public void onClick(View v) {
                //update views
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext).execute();
                //open app on playstor
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });



        //second ad
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            // Same logo rule as the first slot, applied to index 1 and ImgAppLogo2.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo2);
        }else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo2);

        }
        //app name
        txtAppName2.setText(arrayList.get(1).getAppName());
        //app on stor
        LL_Ad2.setOnClickListener(new View.OnClickListener() {
            // Mirrors the first slot: on tap, UpdateViews gets the second app's id and package,
            // then getApp opens its store page.
            @Override
            public void onClick(View v) {
                //update views
                new CommonArray.UpdateViews(arrayList.get(1).getAId(),arrayList.get(1).getPackageName(),mContext).execute();
                //open app on playstor
                CommonArray.getApp(mContext,arrayList.get(1).getPackageName());
            }
        });

    }

    /**
     * Reads the framework's boolean resource config_showNavigationBar by name to tell whether the
     * device shows an on-screen navigation bar.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, so the id > 0 check makes such
        // devices report no navigation bar instead of throwing Resources.NotFoundException.
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Overrides the XML sizes by density band, with every size an integer percentage of screen
     * width computed as width*p/100 (multiply first, truncate once). For width 1080: 2% = 21, 3% =
     * 32, 5% = 54, 10% = 108, 20% = 216, 30% = 324. Densities below 1.0 match no branch and keep
     * the XML sizes.
     */
    private void SetLayouts() {

        // density is the display scale factor; because the higher bands are tested first, the
        // bands are >= 4, [3, 4), [2, 3), [1.5, 2) and [1, 1.5).
        double density = mContext.getResources().getDisplayMetrics().density;

        //xxxhdpi
        if (density>=4.0)
        {
            // xxxhdpi values: promo image at its natural size, app logos 30% of width down from
            // the top of their card.
            Log.e("D ","xxxhdpi");

            // Close button is a square of 10% of width centred horizontally; at width 1080 that is
            // 108 px, and padding of 32 left, 21 top, 32 right and 32 bottom leaves 44 x 55 px for
            // the image.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = width*2/100;
            ImgClose.setLayoutParams(lp);
            ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


            // WRAP_CONTENT together with adjustViewBounds below lets the promo image keep its own
            // aspect ratio, pinned to the parent's right edge.
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(lp3);

            // Install buttons get a fixed height of 10% of width with wrapped width, left-aligned
            // in their row.
            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp6.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(lp6);

            LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp7.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(lp7);

            // RL_Top sits 10% of width below its predecessor and 5% in from the left; LL_Main gets
            // the same top margin with 3% on each side.
            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp8.topMargin =(width*10/100);
            lp8.leftMargin =(width*5/100);
            RL_Top.setLayoutParams(lp8);

            LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp9.topMargin =(width*10/100);
            lp9.leftMargin =(width*3/100);
            lp9.rightMargin =(width*3/100);
            LL_Main.setLayoutParams(lp9);

            // Logo squares are 20% of width, offset 30% down and 20% in; at width 1080 that is 216
            // px square, 324 px down and 216 px in.
            RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp10.topMargin =(width*30/100);
            lp10.leftMargin =(width*20/100);
            ImgAppLogo1.setLayoutParams(lp10);

            RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp11.topMargin =(width*30/100);
            lp11.leftMargin =(width*20/100);
            ImgAppLogo2.setLayoutParams(lp11);

            // One params instance is set on both star rows, so any later change to lp12 reaches
            // both views; height is 5% of width, 54 px at 1080.
            LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
            lp12.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lp12);
            ImgStarts2.setLayoutParams(lp12);

            // adjustViewBounds lets each ImageView fit its bounds to the bitmap's aspect ratio, so
            // the WRAP_CONTENT side follows the fixed side.
            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        //xxhdpi
        else if ((density>=3.0)&&(density<4.0))
        {
            // xxhdpi repeats the xxxhdpi values exactly.
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = width*2/100;
            ImgClose.setLayoutParams(lp);
            ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp6.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(lp6);

            LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp7.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(lp7);

            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp8.topMargin =(width*10/100);
            lp8.leftMargin =(width*5/100);
            RL_Top.setLayoutParams(lp8);

            LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp9.topMargin =(width*10/100);
            lp9.leftMargin =(width*3/100);
            lp9.rightMargin =(width*3/100);
            LL_Main.setLayoutParams(lp9);

            RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp10.topMargin =(width*30/100);
            lp10.leftMargin =(width*20/100);
            ImgAppLogo1.setLayoutParams(lp10);

            RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp11.topMargin =(width*30/100);
            lp11.leftMargin =(width*20/100);
            ImgAppLogo2.setLayoutParams(lp11);

            LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
            lp12.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lp12);
            ImgStarts2.setLayoutParams(lp12);

            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }

        //xhdpi
        else if (density>=2.0)
        {
            // The xhdpi band splits into three variants; only the one for a device with a
            // navigation bar and a brand outside the three listed names sets the promo image to
            // 40% of width, while the other two use the xxxhdpi values.
            Log.e("D ","xhdpi");

            if (hasNavBar(mContext.getResources())) {
                // An exception anywhere in this branch is printed and swallowed; views reached
                // before it keep their new params and the rest keep their XML values.
                try {
                    //device has softkey
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {

                        // Navigation bar present and Build.BRAND matches none of the three names,
                        // compared case-insensitively; identical to xxxhdpi except for the promo
                        // width.
                        Log.e("D ","xhdpi - 1");

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        lp.topMargin = width*2/100;
                        ImgClose.setLayoutParams(lp);
                        ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


                        // Promo width is fixed at 40% of width (432 px at 1080) while its height
                        // wraps.
                        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((width*40/100),RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImgPromo.setLayoutParams(lp3);

                        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
                        lp6.gravity = Gravity.LEFT;
                        ImgInstall1.setLayoutParams(lp6);

                        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
                        lp7.gravity = Gravity.LEFT;
                        ImgInstall2.setLayoutParams(lp7);

                        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp8.topMargin =(width*10/100);
                        lp8.leftMargin =(width*5/100);
                        RL_Top.setLayoutParams(lp8);

                        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp9.topMargin =(width*10/100);
                        lp9.leftMargin =(width*3/100);
                        lp9.rightMargin =(width*3/100);
                        LL_Main.setLayoutParams(lp9);

                        RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
                        lp10.topMargin =(width*30/100);
                        lp10.leftMargin =(width*20/100);
                        ImgAppLogo1.setLayoutParams(lp10);

                        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
                        lp11.topMargin =(width*30/100);
                        lp11.leftMargin =(width*20/100);
                        ImgAppLogo2.setLayoutParams(lp11);

                        LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
                        lp12.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(lp12);
                        ImgStarts2.setLayoutParams(lp12);

                        ImgStarts1.setAdjustViewBounds(true);
                        ImgStarts2.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgAppLogo2.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);


                    }

                    else {

                        // Navigation bar present and the brand matches one of the three names; the
                        // xxxhdpi values are used unchanged.
                        Log.e("D ","xhdpi - 2");


                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        lp.topMargin = width*2/100;
                        ImgClose.setLayoutParams(lp);
                        ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


                        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImgPromo.setLayoutParams(lp3);

                        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
                        lp6.gravity = Gravity.LEFT;
                        ImgInstall1.setLayoutParams(lp6);

                        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
                        lp7.gravity = Gravity.LEFT;
                        ImgInstall2.setLayoutParams(lp7);

                        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp8.topMargin =(width*10/100);
                        lp8.leftMargin =(width*5/100);
                        RL_Top.setLayoutParams(lp8);

                        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp9.topMargin =(width*10/100);
                        lp9.leftMargin =(width*3/100);
                        lp9.rightMargin =(width*3/100);
                        LL_Main.setLayoutParams(lp9);

                        RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
                        lp10.topMargin =(width*30/100);
                        lp10.leftMargin =(width*20/100);
                        ImgAppLogo1.setLayoutParams(lp10);

                        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
                        lp11.topMargin =(width*30/100);
                        lp11.leftMargin =(width*20/100);
                        ImgAppLogo2.setLayoutParams(lp11);

                        LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
                        lp12.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(lp12);
                        ImgStarts2.setLayoutParams(lp12);

                        ImgStarts1.setAdjustViewBounds(true);
                        ImgStarts2.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgAppLogo2.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }
                }
                catch (Exception e){e.printStackTrace();}

            } else {
                // No navigation bar reported; the same values as xxxhdpi.
                Log.e("D ","xhdpi - 0");

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.topMargin = width*2/100;
                ImgClose.setLayoutParams(lp);
                ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImgPromo.setLayoutParams(lp3);

                LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
                lp6.gravity = Gravity.LEFT;
                ImgInstall1.setLayoutParams(lp6);

                LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
                lp7.gravity = Gravity.LEFT;
                ImgInstall2.setLayoutParams(lp7);

                LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                lp8.topMargin =(width*10/100);
                lp8.leftMargin =(width*5/100);
                RL_Top.setLayoutParams(lp8);

                LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                lp9.topMargin =(width*10/100);
                lp9.leftMargin =(width*3/100);
                lp9.rightMargin =(width*3/100);
                LL_Main.setLayoutParams(lp9);

                RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
                lp10.topMargin =(width*30/100);
                lp10.leftMargin =(width*20/100);
                ImgAppLogo1.setLayoutParams(lp10);

                RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
                lp11.topMargin =(width*30/100);
                lp11.leftMargin =(width*20/100);
                ImgAppLogo2.setLayoutParams(lp11);

                LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
                lp12.gravity = Gravity.CENTER;
                ImgStarts1.setLayoutParams(lp12);
                ImgStarts2.setLayoutParams(lp12);

                ImgStarts1.setAdjustViewBounds(true);
                ImgStarts2.setAdjustViewBounds(true);
                ImgAppLogo1.setAdjustViewBounds(true);
                ImgAppLogo2.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
            }

        }

        //hdpi
        else if ((density>=1.5)&&(density<2))
        {
            // hdpi differs from the higher bands in four places: promo 40% wide, RL_Top top margin
            // 8%, LL_Main top margin 5%, and logos 45% down instead of 30%.
            Log.e("D ","hdpi");

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = width*2/100;
            ImgClose.setLayoutParams(lp);
            ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((width*40/100),RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp6.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(lp6);

            LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp7.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(lp7);

            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // At width 480 this is 38 px, against 48 px for the 10% used in the higher bands.
            lp8.topMargin =(width*8/100);
            lp8.leftMargin =(width*5/100);
            RL_Top.setLayoutParams(lp8);

            LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp9.topMargin =(width*5/100);
            lp9.leftMargin =(width*3/100);
            lp9.rightMargin =(width*3/100);
            LL_Main.setLayoutParams(lp9);

            RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            // At width 480 the logos are 96 px square and sit 216 px down.
            lp10.topMargin =(width*45/100);
            lp10.leftMargin =(width*20/100);
            ImgAppLogo1.setLayoutParams(lp10);

            RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp11.topMargin =(width*45/100);
            lp11.leftMargin =(width*20/100);
            ImgAppLogo2.setLayoutParams(lp11);

            LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
            lp12.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lp12);
            ImgStarts2.setLayoutParams(lp12);

            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);

        }

        //mdpi
        else if ((density>=1.0)&&(density<1.5))
        {
            // mdpi uses exactly the hdpi values.
            Log.e("D ","mdpi");

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width*10/100),(width*10/100));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = width*2/100;
            ImgClose.setLayoutParams(lp);
            ImgClose.setPadding((width*3/100),(width*2/100),(width*3/100),(width*3/100));


            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((width*40/100),RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp6.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(lp6);

            LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*10/100));
            lp7.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(lp7);

            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp8.topMargin =(width*8/100);
            lp8.leftMargin =(width*5/100);
            RL_Top.setLayoutParams(lp8);

            LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp9.topMargin =(width*5/100);
            lp9.leftMargin =(width*3/100);
            lp9.rightMargin =(width*3/100);
            LL_Main.setLayoutParams(lp9);

            RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp10.topMargin =(width*45/100);
            lp10.leftMargin =(width*20/100);
            ImgAppLogo1.setLayoutParams(lp10);

            RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams((width*20/100),(width*20/100));
            lp11.topMargin =(width*45/100);
            lp11.leftMargin =(width*20/100);
            ImgAppLogo2.setLayoutParams(lp11);

            LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(width*5/100));
            lp12.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(lp12);
            ImgStarts2.setLayoutParams(lp12);

            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }

    }


    /**
     * Sets the window to the full screen size reported by LibDisplayUtil, replacing whatever width
     * and height the theme gave it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        // setAttributes pushes the edited width and height to the window.
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Every call to dismiss(), including one made by the close listener, goes through the
        // animation flag; with the flag off the dialog closes at once.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShow) {
        // The entry animation plays only when enabled; otherwise the dialog simply appears.
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        // With animation on, this only starts the exit set, and Dialog.dismiss() runs later from
        // the listener when the set ends. If startAnimation throws, for example because
        // mDialogView is still null before onCreate, the dialog is dismissed immediately instead.
        if (isAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            }catch(Exception e){
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * set enter && exit animation enable the default is false
     * @param isShowAnim is which of your need animation
     * @return this dialog
     */
    public D15InterstitialAds setAnimationEnable(boolean isShowAnim) {
        // Read in onStart(), so it must be set before show() to affect the entry animation;
        // dismiss() reads it at call time.
        mIsShowAnim = isShowAnim;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so when enabled the entry animation replays each time the
        // dialog is shown again.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // The listener is bound to the current mAnimOut object, which is why setAnimationOut
        // re-runs this method for a new set.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismissal is posted to the view's message queue rather than called inline,
                // so it runs after this animation callback has returned.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // callDismiss() reaches Dialog.dismiss() directly; calling dismiss() here
                        // would re-enter the override and start the exit animation again, looping
                        // forever.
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
     * Lets the anonymous listener reach Dialog.dismiss() while bypassing the animated override in
     * this class.
     */
    private void callDismiss(){
        super.dismiss();
    }

    /**
     * set dialog enter animation ,you must pass the animation is AnimationSet,
     * @param mAnimationSetIn you view AnimationSet
     * @return this dialog
     */
    public D15InterstitialAds setAnimationIn(AnimationSet mAnimationSetIn) {
        // Only mAnimIn changes; no listener is needed because nothing happens when the entry
        // animation ends. It takes effect on the next onStart().
        mAnimIn = mAnimationSetIn;
        return this;
    }

    /**
     * set dialog exit animation ,you must pass the animation is AnimationSet,
     *
     * @param mAnimationSetOut you view AnimationSet
     * @return this dialog
     */
    public D15InterstitialAds setAnimationOut(AnimationSet mAnimationSetOut) {
        mAnimOut = mAnimationSetOut;
        // Re-attaches the dismissing listener to the new set; without it the exit animation would
        // play but the dialog would never close.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // The close button only notifies the listener and does not dismiss by itself; the field is
        // read at tap time, so setOnCloseListener may be called before or after show().
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();

                }
            }
        });

        // Attaches the exit listener again after the views exist, matching the call made in
        // initView().
        initAnimListener();
    }

    /**
     * close on click
     * @param listener OnCloseListener
     * @return this dialog
     */
    public D15InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        // A later call replaces the earlier listener; passing null makes the close button do
        // nothing.
        mOnPositiveListener = listener;
        return this;
    }

}

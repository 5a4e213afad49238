/*
 * Shows a full-screen promotional dialog for the first record returned by the database adapter's
 * hot-app query. It fills a logo, a promo banner, a name, a short description and a tag label from
 * that record. Construction loads the records and reads the display width. onCreate then inflates
 * the layout, sizes the window, binds the views and applies width-based sizes chosen by screen
 * density. Optional enter and exit animations run on the dialog's content view when
 * setAnimationEnable turns them on, and dismiss is routed through the exit animation, whose end
 * callback performs the real dismissal.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
 * Callers chain the setters before show(). The animation flag is read in onStart, while the close
 * listener is read only when the close button is tapped.
 */
public class D13InterstitialAds extends Dialog {

    /**
     * Content view looked up from the window's decor in initView. Both animations run on it, so it
     * is null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Invoked by the close button. It is read at click time, so it may be set before or after
     * show().
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Records from getAllDataWithHotApps. Only index 0 is displayed, so the list must hold at
     * least one entry before onCreate.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    /**
     * Defaults to false, so unless setAnimationEnable(true) is called the dialog appears and
     * closes with no animation.
     */
    private boolean mIsShowAnim;
    ImageView ImgClose, ImgSponsor, ImgPromo,ImgBack,ImgStarts,ImgAppLogo;
    TextView txtAppName,txtShortDesc,txtAppCatName,txts;
    TextView ImgInstall;

    LinearLayout LL_Main,LL_Main1;

    Display display;
    /**
     * Display size in pixels, captured once at construction. Every size in SetLayouts is a
     * percentage of width, so those sizes do not follow later changes such as rotation.
     */
    int width,height;

    /**
     * Delegates to the two-argument constructor with the interstitial theme, which already loads
     * the records, reads the display and calls init.
     */
    public D13InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;

        databaseAdapter= new OurAppDatabaseAdapter(mContext);
        arrayList=new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Records and display width are loaded before the dialog is created, so they are ready when
     * onCreate binds views. init runs last because it only needs the context.
     */
    public D13InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        databaseAdapter= new OurAppDatabaseAdapter(mContext);
        arrayList=new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The cast requires the context to be an Activity; any other Context fails here with a
        // ClassCastException.
        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default in and out animations
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener attaches the click handler to ImgClose and
        // ImgClose is only assigned inside initView.
        initView();
        initListener();
    }


    private void initView() {

        // Inflated without a parent, and every later findViewById call searches this view.
        View view = View.inflate(getContext(), R.layout.interstitial_d13, null);
        setContentView(view);
        // Sets the window to the full screen size right after the content view is installed.
        resizeDialog();

        // Attaches the end-of-exit-animation callback that performs the real dismissal, so it is
        // in place before any dismiss.
        initAnimListener();

        // The animations target the window's content frame, which holds the inflated view, so the
        // whole content moves together.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = (ImageView)view. findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView)view. findViewById(R.id.ImgSponsor);
        ImgStarts = (ImageView)view. findViewById(R.id.ImgStarts);
        ImgInstall = (TextView)view. findViewById(R.id.ImgInstall);
        ImgAppLogo = (ImageView)view. findViewById(R.id.ImgAppLogo);
        ImgPromo = (ImageView)view. findViewById(R.id.ImgPromo);
        ImgBack = (ImageView)view. findViewById(R.id.ImgBack);

        txtAppName = (TextView)view. findViewById(R.id.txtAppName);
        txtAppCatName = (TextView)view. findViewById(R.id.txtAppCatName);
        txtShortDesc = (TextView)view. findViewById(R.id.txtShortDesc);
        txts = (TextView)view. findViewById(R.id.txts);
        LL_Main = (LinearLayout)view. findViewById(R.id.LL_Main);
        LL_Main1 = (LinearLayout)view. findViewById(R.id.LL_Main1);

        /*SetLayouts*/
        SetLayouts();

        // SetLayouts has already run by this point, after every view field was assigned, because
        // it sets layout params on those fields. The four fixed images come from bundled assets
        // under the d13 folder.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/i_ads_1.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/star.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/i_ads_2.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/i_ads_close.webp"));

        // The logo uses the primary logo path when it is non-empty, otherwise the plain logo path.
        // Either path is appended to CommonArray.ImageURl and loaded by Glide as a bitmap, with
        // ad1 shown while loading and on failure. Index 0 here and below throws
        // IndexOutOfBoundsException if the record list is empty.
        if (arrayList.get(0).getPrimaryLogos().equals(""))
        {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {

            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // The banner uses the same fallback: the ss banner path when it is set, otherwise the
        // promo banner path, with app_promo as both placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals(""))
        {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }
        txtAppName.setText(arrayList.get(0).getAppName());
        txtShortDesc.setText(arrayList.get(0).getShortDiscription());
        String Tid = arrayList.get(0).getTId();

        // TId holds comma-separated tag ids and only the first is looked up, so "5,9" shows the
        // tag for "5". An empty TId picks a random tag instead.
        if (Tid.equals(""))
        {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] Main_Cat = Tid.split(",");
            // The empty-string prefix turns whatever getTagById returns into a String for setText.
            txtAppCatName.setText("" + databaseAdapter.getTagById(Main_Cat[0]));
        }


        /*Install App*/
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the first record's id and package name to a CommonArray.UpdateViews task,
                // executed before getApp is called with the same package name. The dialog stays
                // open afterwards.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * Reads the platform's internal boolean config_showNavigationBar. getIdentifier returns 0 when
     * the resource is absent, so a missing entry counts as no navigation bar.
     */
    public boolean hasNavBar (Resources resources)
    {
        int resId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return resId > 0 && resources.getBoolean(resId);
    }

    /**
     * Sizes the close button, card, promo image, shifted row, logo and stars as percentages of the
     * display width, choosing a branch by display density. Integer division truncates: with width
     * 1080 the close button is 108 px square with 21 px margins and padding, the logo is 237 px
     * square and the stars are 54 px tall. Densities below 1.0 match no branch and keep the sizes
     * from the XML layout.
     */
    private void SetLayouts() {

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        double selectDensity= metrics.density;

        // The branches differ only in LL_Main's top margin. It is 18% of width here, in the 3.0
        // branch and for 2.0 devices without a navigation bar. It is 25% or 8% for 2.0 devices
        // with one, and 8% in the 1.5 and 1.0 branches.
        if (selectDensity >= 4.0f)
        {
            Log.e("D ","xxxhdpi");

            // Close button: a square 10% of width, pinned to the parent's right edge.
            RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Lp.topMargin = width*2/100;
            Lp.rightMargin = width*2/100;
            ImgClose.setLayoutParams(Lp);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);


            // With width 1080, this top margin is 194 px and the side margins are 86 px each.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.topMargin = width*18/100;
            lp1.leftMargin = width*8/100;
            lp1.rightMargin = width*8/100;
            LL_Main.setLayoutParams(lp1);

            /*Promo Layout*/
            LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp2123.topMargin = width*15/100;
            ImgPromo.setLayoutParams(Lp2123);

            LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A negative top margin of 10% of width (-108 px at 1080) pulls this row upward onto
            // the view above it, and the left margin shifts it right by 25% (270 px).
            Lp456.topMargin = -(width*10/100);
            Lp456.leftMargin = width*25/100;
            LL_Main1.setLayoutParams(Lp456);

            LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
            Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(Lp253);

            /*Stars*/
            LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
            Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(Lp55);

            // adjustViewBounds lets each image keep its aspect ratio inside its wrap-content
            // dimension, so the stars take a width that matches their 5%-of-width height.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        else if (selectDensity >= 3.0f && selectDensity < 4.0f)
        {
            // Densities from 3.0 up to 4.0 get exactly the same sizes as the 4.0 branch.
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Lp.topMargin = width*2/100;
            Lp.rightMargin = width*2/100;
            ImgClose.setLayoutParams(Lp);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);


            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.topMargin = width*18/100;
            lp1.leftMargin = width*8/100;
            lp1.rightMargin = width*8/100;
            LL_Main.setLayoutParams(lp1);

            /*Promo Layout*/
            LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp2123.topMargin = width*15/100;
            ImgPromo.setLayoutParams(Lp2123);

            LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp456.topMargin = -(width*10/100);
            Lp456.leftMargin = width*25/100;
            LL_Main1.setLayoutParams(Lp456);

            LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
            Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(Lp253);

            /*Stars*/
            LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
            Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(Lp55);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        else if (selectDensity >= 2.0f)
        {
            // No upper bound is needed, because 3.0 and above were handled earlier; this covers
            // 2.0 up to 3.0, such as a density of 2.75.
            Log.e("D ","xhdpi");
            // With a navigation bar, the card's top margin depends on the device brand; without
            // one it uses 18%.
            if (hasNavBar(mContext.getResources()))
            {
                try {
                    // Three listed brands, compared ignoring case, get a 25% top margin for
                    // LL_Main (270 px at width 1080); every other brand gets 8% (86 px).
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor"))
                    {
                        RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
                        Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        Lp.topMargin = width*2/100;
                        Lp.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(Lp);
                        ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp1.topMargin = width*25/100;
                        lp1.leftMargin = width*8/100;
                        lp1.rightMargin = width*8/100;
                        LL_Main.setLayoutParams(lp1);

                        /*Promo Layout*/
                        LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Lp2123.topMargin = width*15/100;
                        ImgPromo.setLayoutParams(Lp2123);

                        LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Lp456.topMargin = -(width*10/100);
                        Lp456.leftMargin = width*25/100;
                        LL_Main1.setLayoutParams(Lp456);

                        LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
                        Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgAppLogo.setLayoutParams(Lp253);

                        /*Stars*/
                        LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
                        Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(Lp55);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
                        Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        Lp.topMargin = width*2/100;
                        Lp.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(Lp);
                        ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp1.topMargin = width*8/100;
                        lp1.leftMargin = width*8/100;
                        lp1.rightMargin = width*8/100;
                        LL_Main.setLayoutParams(lp1);

                        /*Promo Layout*/
                        LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Lp2123.topMargin = width*15/100;
                        ImgPromo.setLayoutParams(Lp2123);

                        LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Lp456.topMargin = -(width*10/100);
                        Lp456.leftMargin = width*25/100;
                        LL_Main1.setLayoutParams(Lp456);

                        LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
                        Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgAppLogo.setLayoutParams(Lp253);

                        /*Stars*/
                        LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
                        Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(Lp55);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }

                } catch (Exception E) {
                    // Any exception while setting params is only printed, and params applied
                    // before it stay in place.
                    E.printStackTrace();
                }

            } else {
                RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
                Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                Lp.topMargin = width*2/100;
                Lp.rightMargin = width*2/100;
                ImgClose.setLayoutParams(Lp);
                ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);


                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp1.topMargin = width*18/100;
                lp1.leftMargin = width*8/100;
                lp1.rightMargin = width*8/100;
                LL_Main.setLayoutParams(lp1);

                /*Promo Layout*/
                LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Lp2123.topMargin = width*15/100;
                ImgPromo.setLayoutParams(Lp2123);

                LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Lp456.topMargin = -(width*10/100);
                Lp456.leftMargin = width*25/100;
                LL_Main1.setLayoutParams(Lp456);

                LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
                Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgAppLogo.setLayoutParams(Lp253);

                /*Stars*/
                LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
                Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(Lp55);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
            }

        }
        else if (selectDensity >= 1.5f && selectDensity < 2.0f)
        {
            // Densities from 1.5 up to 2.0 use the compact 8% top margin for LL_Main.
            Log.e("D ","hdpi");

            RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Lp.topMargin = width*2/100;
            Lp.rightMargin = width*2/100;
            ImgClose.setLayoutParams(Lp);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);


            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.topMargin = width*8/100;
            lp1.leftMargin = width*8/100;
            lp1.rightMargin = width*8/100;
            LL_Main.setLayoutParams(lp1);

            /*Promo Layout*/
            LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp2123.topMargin = width*15/100;
            ImgPromo.setLayoutParams(Lp2123);

            LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp456.topMargin = -(width*10/100);
            Lp456.leftMargin = width*25/100;
            LL_Main1.setLayoutParams(Lp456);

            LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
            Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(Lp253);

            /*Stars*/
            LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
            Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(Lp55);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        else if (selectDensity >= 1.0f && selectDensity < 1.5f)
        {
            // Densities from 1.0 up to 1.5 get exactly the same sizes as the 1.5 branch.
            Log.e("D ","mdpi");

            RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Lp.topMargin = width*2/100;
            Lp.rightMargin = width*2/100;
            ImgClose.setLayoutParams(Lp);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);


            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.topMargin = width*8/100;
            lp1.leftMargin = width*8/100;
            lp1.rightMargin = width*8/100;
            LL_Main.setLayoutParams(lp1);

            /*Promo Layout*/
            LinearLayout.LayoutParams Lp2123 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp2123.topMargin = width*15/100;
            ImgPromo.setLayoutParams(Lp2123);

            LinearLayout.LayoutParams Lp456 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp456.topMargin = -(width*10/100);
            Lp456.leftMargin = width*25/100;
            LL_Main1.setLayoutParams(Lp456);

            LinearLayout.LayoutParams Lp253 = new LinearLayout.LayoutParams(width*22/100,width*22/100);
            Lp253.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(Lp253);

            /*Stars*/
            LinearLayout.LayoutParams Lp55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*5/100);
            Lp55.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(Lp55);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
    }

    /**
     * Sets the window's width and height to the x and y of the point returned by
     * LibDisplayUtil.getScreenSize, so the dialog window spans that full size.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LibDisplayUtil.getScreenSize(getContext()).x;
        lp.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Every call to dismiss goes through the exit-animation path when animations are enabled.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs the enter animation on the content view; nothing happens when animations are disabled.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animations on, the dialog stays visible until mAnimOut ends and its listener calls
     * callDismiss. If starting the animation throws, the dialog closes at once instead, so it
     * cannot stay open.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            }catch (Exception E){
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Read in onStart and in dismiss, so calling this before show() decides whether the enter
     * animation plays. Returns this for chaining.
     */
    public D13InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the enter animation each time the dialog starts, once the view hierarchy exists.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismissal is posted to the view's message queue instead of running inside
                // the animation callback, so the window is removed after the callback returns.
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
     * Calls Dialog.dismiss directly and skips the overridden dismiss, so the exit animation is not
     * started again in a loop.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect the next time onStart runs the enter animation.
     */
    public D13InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public D13InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The end listener belongs to the animation object, so a replacement set needs it attached
        // again; without it, the dialog would stay open after the exit animation finishes.
        initAnimListener();
        return this;
    }

    private void initListener() {

        // The close button does not dismiss the dialog by itself. If no close listener was set,
        // tapping it does nothing.
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // Registers the exit-animation listener again on the current mAnimOut, replacing the one
        // set in initView.
        initAnimListener();
    }

    /**
     * Returns this so calls can be chained before show().
     */
    public D13InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }
}

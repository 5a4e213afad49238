/*
 * Shows a full-screen promotional dialog for one app taken from the local database. The
 * constructor reads all hot-app rows and the display width. onCreate inflates the layout, sizes
 * its views as fractions of that width according to display density, and fills them from the first
 * row: fonts and button images come from assets, while the logo and banner load through Glide from
 * CommonArray.ImageURl plus a stored path. Tapping install runs CommonArray helpers for that app,
 * and tapping close only notifies the registered OnCloseListener. Animations are optional: onStart
 * plays the in-animation, and dismiss plays the out-animation, whose listener performs the real
 * dismissal when it ends.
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
 * The setters return this so calls can be chained before show(). The animation flag and
 * in-animation are read in onStart, so they must be set before showing to affect the entrance.
 */
public class D08InterstitialAds extends Dialog {
    /**
     * Must be an Activity, because both constructors cast it to read the window manager's display.
     */
    public Context mContext;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;
    /**
     * A Java boolean field defaults to false, so neither animation plays unless
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    /**
     * Invoked by the close button. It may stay null, in which case tapping close does nothing at
     * all.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    ImageView ImgInstall ,ImgClose, ImgPromo, ImgAppLogo,ImgSponsor, Imgdownload;
    TextView txtAppName, txtDownloads, txtCatName, txtAppDesc, txtScreenView;
    LinearLayout LL_Main;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once at construction. Only index 0 is ever read, so the first hot-app row is the one
     * advertised.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    /**
     * Display width in pixels. It is the base for every size, margin and padding computed in
     * SetLayouts.
     */
    int width;
    int height;
    Display display;

    /**
     * Delegates to the themed constructor with R.style.interstitial_theme, then reloads the rows
     * and display size, replacing the list and width that constructor already set.
     */
    public D08InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme );

        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // A Context that is not an Activity makes this cast throw ClassCastException, so the
        // dialog cannot be built from an application context.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }
    /**
     * Does everything that must exist before onCreate: the rows to advertise, the width used for
     * sizing, and the default animations via init.
     */
    public D08InterstitialAds(Context context, int theme){
        super(context, theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run before onCreate, because initView attaches the exit listener to mAnimOut and
        // would fail on a null field.
        init();

    }

    /**
     * Loads the default enter and exit sets from LibAnimationLoader. setAnimationIn and
     * setAnimationOut can later replace them.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initListener, since initListener puts a click handler on
        // ImgClose, which initView looks up.
        initView();
        initListener();
    }

    private void initView() {

        // Inflating with a null parent gives a detached tree, which setContentView then installs
        // as the dialog body.
        View v = View.inflate(getContext(), R.layout.interstitial_d08, null);
        setContentView(v);
        resizeDialog();
        // Attaches the listener before any dismiss can start the exit animation, so the dialog
        // actually closes when that animation ends.
        initAnimListener();
        // The window's content frame is animated rather than the inflated view, so the enter and
        // exit effects move the whole dialog body.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = (ImageView)v.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView)v.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView)v.findViewById(R.id.ImgAppLogo);
        Imgdownload = (ImageView)v.findViewById(R.id.Imgdownload);
        ImgPromo = (ImageView)v.findViewById(R.id.ImgPromo);
        txtAppName = (TextView)v.findViewById(R.id.txtAppName);
        txtScreenView = (TextView)v.findViewById(R.id.txtScreenView);
        txtDownloads = (TextView)v.findViewById(R.id.txtDownloads);
        txtCatName = (TextView)v.findViewById(R.id.txtCatName);
        txtAppDesc = (TextView)v.findViewById(R.id.txtAppDesc);
        ImgClose = (ImageView) v.findViewById(R.id.ImgClose);
        LL_Main = (LinearLayout)v.findViewById(R.id.LL_Main);

        // Has to follow the findViewById calls above, because it assigns layout parameters to
        // those views.
        SetLayouts();

        // Both faces are created from bundled assets each time the dialog is built. The bold face
        // goes to the app name and the regular face to every other text.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "d8/TitilliumWeb-Bold.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), "d8/TitilliumWeb-Regular.ttf");
        txtAppName.setTypeface(typeface);
        txtDownloads.setTypeface(typeface1);
        txtScreenView.setTypeface(typeface1);
        txtCatName.setTypeface(typeface1);
        txtAppDesc.setTypeface(typeface1);

        // The install, sponsor, download and close buttons use fixed asset images, so only the
        // logo and banner depend on the database row.
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_3.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_4.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_close.webp"));

        // Requires at least one row, since get(0) on an empty list throws
        // IndexOutOfBoundsException. It also requires a non-null primary-logo field, because
        // equals is called on it. When that field is empty, the plain logo path is used instead;
        // either way the path is appended to CommonArray.ImageURl, and ad1 shows while loading and
        // on failure.
        if(arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // The same fallback pattern applies to the banner: an empty ssbanner field selects the
        // promo banner path, and app_promo serves as both placeholder and error image.
        if(arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }
        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppDesc.setText(arrayList.get(0).getShortDiscription());
        // Concatenating with an empty string turns the value into text, so a numeric download
        // count is not taken as a string resource id by the setText(int) overload.
        txtDownloads.setText( ""+ arrayList.get(0).getDownloads());
        String tid = arrayList.get(0).getTId();
        // An empty tag-id field shows a random tag from the database instead of leaving the
        // category blank.
        if(tid.equals("")){
            String cat =databaseAdapter.getTagByRandom();
            txtCatName.setText(cat);
        } else {
            // Only the first id of a comma-separated list is used. For example, "7,12,3" splits
            // into three parts and cid[0] is "7", whose tag name is shown. A field without commas
            // yields a single element, which is that whole value.
            String[] cid = tid.split(",");
            String cat =databaseAdapter.getTagById(cid[0]);
            txtCatName.setText(""+ cat);
        }

        // Tapping install first runs CommonArray.UpdateViews with the app id, package name and
        // context. It then passes the same package name to CommonArray.getApp.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext);
                updateViews.execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * getIdentifier returns 0 when the platform has no such boolean resource. The id > 0 check
     * therefore prevents getBoolean from throwing Resources.NotFoundException and reports no
     * navigation bar.
     */
    public boolean hasNavBar (Resources resources)  {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
    /**
     * Every size is a percentage of width using integer division. For example, with width 1080:
     * close button 108x108 px with 21 px margins and padding (21.6 truncated); LL_Main pushed down
     * 486 px at 45%; logo 216 px square; install 216 px square.
     */
    private void SetLayouts() {
        double density  = mContext.getResources().getDisplayMetrics().density;
        // The buckets are checked from highest density down. A density below 1.0 matches no
        // branch, so the views keep whatever parameters the layout file gave them.
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");
            // The close button is pinned to the parent's top-right corner, so this requires
            // ImgClose's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin of the content block leaves room for the banner above it. The
            // percentage differs by bucket: 45, 50, 42, 40 or 38.
            layoutParams1.topMargin = width*45/100;
            LL_Main.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.topMargin = width*5/100;
            layoutParams2.leftMargin = width*3/100;
            layoutParams2.bottomMargin = width*3/100;
            ImgAppLogo.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*20/100,width*20/100);
            // A negative top margin of 10% of width pulls the install button upward by that
            // amount, so it overlaps the content above it. For width 1080, that is 108 px.
            layoutParams3.topMargin = -(width*10/100);
            layoutParams3.bottomMargin = width*2/100;
            layoutParams3.rightMargin = width*5/100;
            layoutParams3.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(layoutParams3);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = width*45/100;
            LL_Main.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.topMargin = width*5/100;
            layoutParams2.leftMargin = width*3/100;
            layoutParams2.bottomMargin = width*3/100;
            ImgAppLogo.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams3.topMargin = -(width*10/100);
            layoutParams3.bottomMargin = width*2/100;
            layoutParams3.rightMargin = width*5/100;
            layoutParams3.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(layoutParams3);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >=2.0) {
            Log.e("D ","xhdpi");
            // Only the 2.0 to below 3.0 bucket checks for a navigation bar. On this path the
            // layout also depends on the device brand.
            if(hasNavBar(mContext.getResources())){
                try {
                    // For the brands listed here, the content block moves further down to 50% of
                    // width. All other sizes match the higher-density buckets.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") ||
                            Build.BRAND.equalsIgnoreCase("Honor")){

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width*2/100;
                        layoutParams.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.topMargin = width*50/100;
                        LL_Main.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
                        layoutParams2.gravity = Gravity.CENTER;
                        layoutParams2.topMargin = width*5/100;
                        layoutParams2.leftMargin = width*3/100;
                        layoutParams2.bottomMargin = width*3/100;
                        ImgAppLogo.setLayoutParams(layoutParams2);

                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*20/100,width*20/100);
                        layoutParams3.topMargin = -(width*10/100);
                        layoutParams3.bottomMargin = width*2/100;
                        layoutParams3.rightMargin = width*5/100;
                        layoutParams3.gravity = Gravity.RIGHT;
                        ImgInstall.setLayoutParams(layoutParams3);

                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width*2/100;
                        layoutParams.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // For other brands with a navigation bar, the block sits higher at 42%.
                        // The logo's top margin shrinks to 4%, and install shrinks to 18% with no
                        // bottom margin.
                        layoutParams1.topMargin = width*42/100;
                        LL_Main.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
                        layoutParams2.gravity = Gravity.CENTER;
                        layoutParams2.topMargin = width*4/100;
                        layoutParams2.leftMargin = width*3/100;
                        layoutParams2.bottomMargin = width*3/100;
                        ImgAppLogo.setLayoutParams(layoutParams2);

                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*18/100,width*18/100);
                        layoutParams3.topMargin = -(width*10/100);
                        layoutParams3.rightMargin = width*5/100;
                        layoutParams3.gravity = Gravity.RIGHT;
                        ImgInstall.setLayoutParams(layoutParams3);

                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }

                } catch (Exception ex) {
                    // Any exception while sizing is only printed. The views keep their layout-file
                    // parameters and onCreate continues.
                    ex.printStackTrace();
                }
            } else {
                // Without a navigation bar, this bucket uses exactly the sizes of the 3.0 to 4.0
                // bucket.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width*2/100;
                layoutParams.rightMargin = width*2/100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.topMargin = width*45/100;
                LL_Main.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
                layoutParams2.gravity = Gravity.CENTER;
                layoutParams2.topMargin = width*5/100;
                layoutParams2.leftMargin = width*3/100;
                layoutParams2.bottomMargin = width*3/100;
                ImgAppLogo.setLayoutParams(layoutParams2);

                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*20/100,width*20/100);
                layoutParams3.topMargin = -(width*10/100);
                layoutParams3.bottomMargin = width*2/100;
                layoutParams3.rightMargin = width*5/100;
                layoutParams3.gravity = Gravity.RIGHT;
                ImgInstall.setLayoutParams(layoutParams3);

                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }
        } else if (density >= 1.5  && density < 2.0) {
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // This bucket uses a 40% offset for the content block, and install gets no bottom
            // margin.
            layoutParams1.topMargin = width*40/100;
            LL_Main.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.topMargin = width*5/100;
            layoutParams2.leftMargin = width*3/100;
            layoutParams2.bottomMargin = width*3/100;
            ImgAppLogo.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams3.topMargin = -(width*10/100);
            layoutParams3.rightMargin = width*5/100;
            layoutParams3.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(layoutParams3);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5 ) {
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // This bucket uses a 38% offset for the content block, with the same install
            // parameters as the 1.5 bucket.
            layoutParams1.topMargin = width*38/100;
            LL_Main.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width*1/5,width*1/5);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.topMargin = width*5/100;
            layoutParams2.leftMargin = width*3/100;
            layoutParams2.bottomMargin = width*3/100;
            ImgAppLogo.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams3.topMargin = -(width*10/100);
            layoutParams3.rightMargin = width*5/100;
            layoutParams3.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(layoutParams3);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
    }
    /**
     * Sizes the window to the full screen reported by LibDisplayUtil, so the dialog covers the
     * whole display regardless of the theme's default size.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);

    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean nValue) {
        // Called from onStart, after Dialog.show() has already run onCreate, so mDialogView is set
        // by then.
        if (nValue) mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With the flag on, this only starts the exit animation. super.dismiss() happens in the
     * animation listener through callDismiss.
     */
    private void dismissWithAnimation(boolean nValue) {
        if (nValue){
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
     * This flag controls both the entrance in onStart and the exit in dismiss.
     */
    public D08InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so a reshown dialog replays the entrance when animation is enabled.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // The listener belongs to the current mAnimOut object. A replaced set needs this to run
        // again, which setAnimationOut does.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // Posting defers the close to a later pass of the UI thread's message queue,
                // instead of tearing down the window inside the animation callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog's own dismiss. Calling the overridden dismiss here would start the exit
     * animation again and never close the dialog.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set takes effect on the next onStart. It needs no listener because nothing waits for
     * the entrance to finish.
     */
    public D08InterstitialAds setAnimationIn(AnimationSet nInAnimation) {
        mAnimIn = nInAnimation;
        return this;
    }
    public D08InterstitialAds setAnimationOut(AnimationSet nOutAnimation) {
        mAnimOut = nOutAnimation;
        // Reattaches the closing listener to the new set. Without it, an animated dismiss would
        // play the animation but never close the window.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // The close button does not dismiss the dialog itself. The listener decides, for example
        // by calling dismiss().
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // Setting the listener again on the same set replaces the one initView attached, so
        // behaviour is unchanged.
        initAnimListener();
    }

    /**
     * Stores the callback used by the close button, and returns this for chaining.
     */
    public com.jallevio.moreapp.InterstitialAdsDesign.D08InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener mOnPositiveListener) {
        this.mOnPositiveListener = mOnPositiveListener;
        return this;
    }
}

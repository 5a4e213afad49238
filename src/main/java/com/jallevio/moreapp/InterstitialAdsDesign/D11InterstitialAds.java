/*
 * Shows a full-screen promotional dialog for the first row that
 * OurAppDatabaseAdapter.getAllDataWithHotApps returns, with the logo, banner, name, download
 * count, short description and category tag, plus an install button. The constructor loads those
 * rows, captures the screen width in pixels and loads the enter and exit animations. onCreate then
 * inflates the layout, sizes the views from that width, binds row 0 and wires the listeners.
 * onStart plays the enter animation, and dismiss plays the exit animation before the window really
 * closes. setAnimationEnable, setOnCloseListener and the animation setters return the dialog for
 * chaining, and they take effect only if they are called before show().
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
 * Every size below is a percentage of the width captured at construction, so a rotation after
 * construction is not reflected in the layout.
 */
public class D11InterstitialAds extends Dialog {
    public Context mContext;
    /**
     * Defaults to false, so neither animation plays unless setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    /**
     * The window's content frame. Animating it moves the whole dialog body, and it stays null
     * until initView runs.
     */
    private View mDialogView;
    /**
     * The exit set carries the listener that finishes the dismissal, so it must always go through
     * initAnimListener.
     */
    private AnimationSet mAnimIn, mAnimOut;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Invoked only by the close image. When it is null, tapping close does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    /**
     * Filled once per instance. Every view binding and the install click read index 0 only.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    ImageView ImgClose, ImgSponsor, ImgStarts, ImgInstall, ImgAppLogo, ImgPromo, Imgdownload;
    TextView txtAppName, txtDownloads, txtDownloadsMes, txtAppShortDesc, txtAppCatName, txts;
    LinearLayout LL_Main;
    /**
     * Raw pixel width of the default display, which is the base for every percentage in
     * SetLayouts.
     */
    int width;
    int height;

    /**
     * Uses R.style.interstitial_theme as the theme. The context must be an Activity, because both
     * constructors cast it to reach getWindowManager, and any other Context throws
     * ClassCastException.
     */
    public D11InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The display comes from the Activity's window manager rather than from the dialog's own
        // window, which does not exist yet at this point.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }
    public D11InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Loads the animations before onCreate, because initAnimListener in onCreate needs
        // mAnimOut to be non-null.
        init();
    }
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }
    /**
     * initView must run before initListener, because the close listener is attached to ImgClose,
     * which initView looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }
    private void initView() {
        // Inflated with no parent, so the root's layout params come from setContentView and
        // resizeDialog.
        View view = View.inflate(getContext(), R.layout.interstitial_d11, null);
        setContentView(view);
        // Sets the window to the full screen size before the child views are sized.
        resizeDialog();
        initAnimListener();
        // Looked up only after setContentView, because the content frame is what the animations
        // act on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        ImgPromo = (ImageView) view.findViewById(R.id.ImgPromo);
        Imgdownload = (ImageView) view.findViewById(R.id.Imgdownload);
        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
        txtDownloadsMes = (TextView) view.findViewById(R.id.txtDownloadsMes);
        txtAppShortDesc = (TextView) view.findViewById(R.id.txtAppShortDesc);
        txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
        txts = (TextView) view.findViewById(R.id.txts);
        LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

        // Has to follow every findViewById above, since SetLayouts assigns layout params to these
        // fields and would throw NullPointerException on an unbound view.
        SetLayouts();

        // Both fonts are read from the app's assets folder on every onCreate. The bold face is
        // used for the app name only, and the regular face for the other texts.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "d11/TitilliumWeb-Bold.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "d11/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(typeface);

        txtDownloads.setTypeface(typeface2);
        txtDownloadsMes.setTypeface(typeface2);
        txtAppShortDesc.setTypeface(typeface2);
        txts.setTypeface(typeface2);
        txtAppCatName.setTypeface(typeface2);

        // The fixed decorations come from the assets folder, so they do not depend on the database
        // row.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_2.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_1.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_4.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_3.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_close.webp"));


        // Needs at least one row: on an empty list, get(0) throws IndexOutOfBoundsException out of
        // onCreate. The primary logo is preferred, and the plain logo is used only when the
        // primary value is the empty string. Either name is appended to CommonArray.ImageURl.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            // Glide shows ad1 while the request loads and also shows it if the request fails.
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // Same pattern for the banner: the ssbanner value wins, and the promo banner is the
        // fallback when ssbanner is empty. app_promo serves as both the placeholder and the error
        // image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }


        txtAppName.setText(arrayList.get(0).getAppName());
        // Appends a plus sign to the stored count, so a value of 5000 shows as 5000+.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());

        // The category label comes from the tag ids stored on the row. With no ids, a random tag
        // from the database is shown instead.
        String tId = arrayList.get(0).getTId();
        if (tId.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            // Only the first comma-separated id is looked up. For example, "7,12" results in
            // getTagById("7").
            String splite[] = tId.split(",");
            txtAppCatName.setText("" + databaseAdapter.getTagById(splite[0]));
        }

        // Each tap does two things in order: it starts the UpdateViews task with the row's id and
        // package name, then passes the package name to CommonArray.getApp. The dialog stays open
        // afterwards.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }
    /**
     * Reads the framework boolean config_showNavigationBar. getIdentifier returns 0 when the
     * resource does not exist, so that case yields false without calling getBoolean.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
    private void SetLayouts() {
        // Density is the scale factor from dp to px. Each range below picks a branch, and a
        // density below 1.0 matches none, so the XML sizes stay in place.
        double sizee = mContext.getResources().getDisplayMetrics().density;

        // All branches give the same sizes and differ only in LL_Main's bottom margin. It is 10%
        // of width for density 3 and above, for density 2 without a nav bar, and for density 2 on
        // the three listed brands with a nav bar. It is 7% otherwise.
        if (sizee >= 4.0) {
            //xxxhdpi
            Log.e("D ", "xxxhdpi");

            // The close button is a square 10% of the width, pinned to the parent's right edge
            // with a 2% inset and 2% padding. On a 1080 px wide screen that is 108 px with 21 px
            // margins, because integer division truncates 21.6.
            RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            IMgLayout.topMargin = width * 2 / 100;
            IMgLayout.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(IMgLayout);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Pushes the content block down by half the screen width. With 1080 px that gives a
            // top margin of 540, side margins of 54 and a bottom margin of 108.
            LlMainLayout.topMargin = width * 50 / 100;
            LlMainLayout.leftMargin = width * 5 / 100;
            LlMainLayout.rightMargin = width * 5 / 100;
            LlMainLayout.bottomMargin = width * 10 / 100;
            LL_Main.setLayoutParams(LlMainLayout);

            // The logo is a centred square at 22% of the width (237 px at 1080), and the install
            // button is a 15% square (162 px).
            LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogoLayout.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(ImgAppLogoLayout);


            LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            ImgInstallLayout.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(ImgInstallLayout);


            // Lets these images shrink to keep their aspect ratio within the square bounds set
            // above.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);

        } else if (sizee >= 3.0 && sizee < 4.0) {
            //xxhdpi
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            IMgLayout.topMargin = width * 2 / 100;
            IMgLayout.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(IMgLayout);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LlMainLayout.topMargin = width * 50 / 100;
            LlMainLayout.leftMargin = width * 5 / 100;
            LlMainLayout.rightMargin = width * 5 / 100;
            LlMainLayout.bottomMargin = width * 10 / 100;
            LL_Main.setLayoutParams(LlMainLayout);

            LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogoLayout.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(ImgAppLogoLayout);


            LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            ImgInstallLayout.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(ImgInstallLayout);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);

        } else if (sizee >= 2.0) {
            //xhdpi
            Log.e("D ", "xhdpi");
            // Only this density range checks the navigation bar and the device brand.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Build.BRAND is matched case-insensitively against three fixed brand names,
                    // and those brands keep the 10% bottom margin.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        IMgLayout.topMargin = width * 2 / 100;
                        IMgLayout.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(IMgLayout);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LlMainLayout.topMargin = width * 50 / 100;
                        LlMainLayout.leftMargin = width * 5 / 100;
                        LlMainLayout.rightMargin = width * 5 / 100;
                        LlMainLayout.bottomMargin = width * 10 / 100;
                        LL_Main.setLayoutParams(LlMainLayout);

                        LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogoLayout.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(ImgAppLogoLayout);


                        LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
                        ImgInstallLayout.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(ImgInstallLayout);


                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);

                    } else {
                        RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        IMgLayout.topMargin = width * 2 / 100;
                        IMgLayout.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(IMgLayout);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LlMainLayout.topMargin = width * 50 / 100;
                        LlMainLayout.leftMargin = width * 5 / 100;
                        LlMainLayout.rightMargin = width * 5 / 100;
                        // The only difference from the branch above: 7% instead of 10%, which is
                        // 75 px rather than 108 px at 1080 px.
                        LlMainLayout.bottomMargin = width * 7 / 100;
                        LL_Main.setLayoutParams(LlMainLayout);

                        LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        ImgAppLogoLayout.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(ImgAppLogoLayout);


                        LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
                        ImgInstallLayout.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(ImgInstallLayout);


                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    // An exception here is only printed, which leaves any views sized so far with
                    // their new params and the rest with their XML values.
                    e.printStackTrace();
                }
            } else {
                RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                IMgLayout.topMargin = width * 2 / 100;
                IMgLayout.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(IMgLayout);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LlMainLayout.topMargin = width * 50 / 100;
                LlMainLayout.leftMargin = width * 5 / 100;
                LlMainLayout.rightMargin = width * 5 / 100;
                LlMainLayout.bottomMargin = width * 10 / 100;
                LL_Main.setLayoutParams(LlMainLayout);

                LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                ImgAppLogoLayout.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(ImgAppLogoLayout);


                LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
                ImgInstallLayout.gravity = Gravity.CENTER;
                ImgInstall.setLayoutParams(ImgInstallLayout);


                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);

            }

        } else if (sizee >= 1.5 && sizee < 2.0) {
            //hdpi
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            IMgLayout.topMargin = width * 2 / 100;
            IMgLayout.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(IMgLayout);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LlMainLayout.topMargin = width * 50 / 100;
            LlMainLayout.leftMargin = width * 5 / 100;
            LlMainLayout.rightMargin = width * 5 / 100;
            LlMainLayout.bottomMargin = width * 7 / 100;
            LL_Main.setLayoutParams(LlMainLayout);

            LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogoLayout.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(ImgAppLogoLayout);

            LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            ImgInstallLayout.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(ImgInstallLayout);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);

        } else if (sizee >= 1.0 && sizee < 1.5) {
            //mdpi
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams IMgLayout = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            IMgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            IMgLayout.topMargin = width * 2 / 100;
            IMgLayout.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(IMgLayout);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams LlMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LlMainLayout.topMargin = width * 50 / 100;
            LlMainLayout.leftMargin = width * 5 / 100;
            LlMainLayout.rightMargin = width * 5 / 100;
            LlMainLayout.bottomMargin = width * 7 / 100;
            LL_Main.setLayoutParams(LlMainLayout);

            LinearLayout.LayoutParams ImgAppLogoLayout = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            ImgAppLogoLayout.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(ImgAppLogoLayout);


            LinearLayout.LayoutParams ImgInstallLayout = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            ImgInstallLayout.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(ImgInstallLayout);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);

        }
    }
    /**
     * Sizes the window to the x and y of LibDisplayUtil.getScreenSize, so the dialog fills the
     * screen regardless of the theme's defaults.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x);
        layoutParams.height =  (int) (LibDisplayUtil.getScreenSize(getContext()).y);
        getWindow().setAttributes(layoutParams);
    }
    /**
     * Every dismissal, including ones from outside code, goes through the exit-animation path when
     * animation is enabled.
     */
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }
    private void startWithAnimation(boolean showAnim) {
        if (showAnim)
            mDialogView.startAnimation(mAnimIn);
    }
    /**
     * With animation on, this only starts mAnimOut. The actual close happens later in callDismiss,
     * once the animation listener fires.
     */
    private void dismissWithAnimation(boolean showAnim) {
        if (showAnim)
            try {
                // Returns without closing so the window stays visible while the exit animation
                // runs.
                mDialogView.startAnimation(mAnimOut);
                return;
            } catch (Exception e) {
                // If starting the animation throws, for example because mDialogView is still null
                // before onCreate, the dialog closes at once instead.
                super.dismiss();
                return;
            }
        super.dismiss();
    }
    /**
     * Controls both the enter animation in onStart and the exit animation in dismiss.
     */
    public D11InterstitialAds setAnimationEnable(boolean showAnim) {
        mIsShowAnim = showAnim;
        return this;
    }
    /**
     * Runs each time the dialog is shown, so a re-shown dialog replays the enter animation.
     */
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real close to a later message on the view's queue, outside
                // the animation callback.
                mDialogView.post(new Runnable() {
                    public void run() {
                        callDismiss();
                    }
                });
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationStart(Animation animation) {
            }
        });
    }
    /**
     * Calls Dialog.dismiss directly. Going through this class's dismiss would start the exit
     * animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }
    /**
     * Takes effect on the next onStart, so it must be set before show() to apply to the first
     * display.
     */
    public D11InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }
    /**
     * A new AnimationSet has no listener, so it is attached here. Without that step, an animated
     * dismiss would never close the window.
     */
    public D11InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Also reattaches the exit listener, so mAnimOut is hooked up even if it was replaced before
     * onCreate.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The close tap does not dismiss by itself. The registered listener has to call
                // dismiss if the dialog should go away.
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });

        initAnimListener();
    }

    /**
     * Replaces any earlier listener, and passing null disables the close action.
     */
    public D11InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onCloseListener) {
        mOnPositiveListener = onCloseListener;
        return this;
    }
}

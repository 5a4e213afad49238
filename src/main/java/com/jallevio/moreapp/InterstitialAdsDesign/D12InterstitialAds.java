/*
 * Shows a full-screen dialog promoting one app, the first entry of the list that
 * OurAppDatabaseAdapter.getAllDataWithHotApps returns, with its logo, promo banner, name, category
 * tag and an install button. The constructors load that list and record the screen width. onCreate
 * then inflates the layout and sizes the views from that width, bucketed by screen density. It
 * fills the views from bundled assets and from image URLs loaded with Glide. Optional enter and
 * exit animations wrap showing and dismissing. With the exit animation, the real dismiss is
 * deferred until the animation's end callback runs. The close button reports to a caller-supplied
 * listener rather than closing the dialog itself.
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
 * The context passed in must be an Activity, because both constructors cast it to read the
 * window's display. The list loaded in the constructor must be non-empty, since initView reads
 * index 0 without checking and an empty list makes get(0) throw IndexOutOfBoundsException.
 */
public class D12InterstitialAds extends Dialog {
    /**
     * Enter animation, applied to mDialogView in onStart when mIsShowAnim is true; it can be
     * replaced through setAnimationIn.
     */
    private AnimationSet mAnimIn;
    /**
     * Exit animation; its listener performs the real dismiss, so any replacement must go through
     * setAnimationOut, which attaches that listener again.
     */
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so neither animation runs unless setAnimationEnable(true) is called
     * before the dialog is shown or dismissed.
     */
    private boolean mIsShowAnim;
    /**
     * Invoked when the close image is tapped; it is read at click time, so it may be set before or
     * after show().
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    public  Context mContext;
    /**
     * The window's android.R.id.content frame; both animations run on it, and the exit listener
     * posts the final dismiss to it.
     */
    private View mDialogView;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Only the entry at index 0 is ever read; it supplies every piece of promoted-app data shown.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Display size in pixels, captured once at construction; SetLayouts derives every size and
     * margin from width.
     */
    int width,height;

    ImageView ImgClose,ImgSponsor, ImgStarts, ImgInstall, ImgAppLogo,
            ImgPromo, imgLatest, imgHotApps, imgTrending,imgNew;



    LinearLayout LL_Main, LL_Latest, LL_HotApps, LL_Trending, LL_New;
    TextView txts, txtAppName, txtAppCatName;


    /**
     * Delegating with this(...) already creates the adapter, loads the list and calls init(). The
     * lines after it create a new adapter and query the list again, replacing the first ones, and
     * read the display size once more.
     */
    public D12InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // Throws ClassCastException if the context is not an Activity.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * init() must run here, before onCreate, because initView attaches the exit-animation listener
     * to mAnimOut and would fail on a null field.
     */
    public D12InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default in and out animation sets; callers may override them later with
     * setAnimationIn and setAnimationOut.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * initView must run before initListener, because initListener attaches a click handler to
     * ImgClose, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initListener();
    }

    /**
     * Inflates the layout and makes the window full-screen. It binds the views, sizes them through
     * SetLayouts, then fills images and text from the first list entry. SetLayouts has to follow
     * the findViewById calls, since it sets layout params on those fields.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial_d12, null);
        setContentView(view);
        // Changes the window attributes, which getWindow() allows once the content view is set.
        resizeDialog();
        initAnimListener();
        // Captured here so that the animations in onStart and dismiss have a target; before
        // onCreate it is null.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        ImgPromo = (ImageView) view.findViewById(R.id.ImgPromo);
        imgLatest = (ImageView) view.findViewById(R.id.imgLatest);
        imgHotApps = (ImageView) view.findViewById(R.id.imgHotApps);
        imgTrending = (ImageView) view.findViewById(R.id.imgTrending);
        imgNew = (ImageView) view.findViewById(R.id.imgNew);

        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
        txts = (TextView) view.findViewById(R.id.txts);

        LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
        LL_Latest = (LinearLayout) view.findViewById(R.id.LL_Latest);
        LL_HotApps = (LinearLayout) view.findViewById(R.id.LL_HotApps);
        LL_Trending = (LinearLayout) view.findViewById(R.id.LL_Trending);
        LL_New = (LinearLayout) view.findViewById(R.id.LL_New);

        SetLayouts();

        // Static artwork is decoded from the app's assets folder rather than loaded over the
        // network.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_1.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_7.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_2.webp"));
        imgLatest.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_8.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_4.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_5.webp"));
        imgNew.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_6.webp"));

        // Uses the primary logo when it is non-empty and otherwise falls back to the plain logo.
        // Either file name is appended to CommonArray.ImageURl. Glide shows R.drawable.ad1 while
        // loading and also if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // Same fallback pattern for the banner: the screenshot banner when non-empty, otherwise
        // the promo banner, with R.drawable.app_promo as placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }
        txtAppName.setText(arrayList.get(0).getAppName());

        // The tag id field can hold a comma-separated list; only the first id is used, so "7,12"
        // yields the tag for "7". An empty value takes a random tag from the adapter instead.
        String tId = arrayList.get(0).getTId();
        if (tId.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String TId[] = tId.split(",");
            txtAppCatName.setText("" + databaseAdapter.getTagById(TId[0]));
        }

        // A tap first starts CommonArray.UpdateViews with the app's id and package name, then
        // hands the package name to CommonArray.getApp. Both read the first list entry at click
        // time.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Looks up the framework boolean resource config_showNavigationBar by name. getIdentifier
     * returns 0 when the resource does not exist, and the id > 0 check then short-circuits before
     * getBoolean, so that case yields false instead of throwing.
     */
    public boolean hasNavBar (Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }


    /**
     * Sizes the key views as percentages of the screen width, using integer arithmetic that
     * multiplies before dividing. For width 1080 the close image is 108x108 with 21 px margins and
     * 21 px padding (1080*2/100 = 21.6, truncated). LL_Main gets a 540 px top margin, the logo is
     * 237x237, the stars row is 54 px high and the install image 108 px high. Every branch uses
     * these same values. The bottom margin of 5% of width on LL_Main is set only in some branches.
     * A density below 1.0 matches no branch, so the layout's own XML sizes stay in effect.
     */
    private void SetLayouts() {

        // density is the display-metrics scale factor, for example 3.0 on a screen reported as
        // xxhdpi.
        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            param.topMargin = width * 2 / 100;
            param.leftMargin = width * 2 / 100;
            ImgClose.setLayoutParams(param);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pushes the main block down by half the screen width.
            params.topMargin = width * 50 / 100;
            // Bottom margin of 5% of width; for width 1080 that is 54 px.
            params.bottomMargin = width * 5 / 100;
            LL_Main.setLayoutParams(params);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            param1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(param1);


            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(param2);

            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
            param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
            ImgInstall.setLayoutParams(param3);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
        } else {
            // Reached only when density is below 4.0, so the upper bound here always holds; the
            // sizes are identical to the branch above.
            if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");

                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                param.topMargin = width * 2 / 100;
                param.leftMargin = width * 2 / 100;
                ImgClose.setLayoutParams(param);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = width * 50 / 100;
                params.bottomMargin = width * 5 / 100;
                LL_Main.setLayoutParams(params);

                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                param1.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(param1);


                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(param2);

                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                ImgInstall.setLayoutParams(param3);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            } else {
                // Given the earlier checks, this branch covers 2.0 <= density < 3.0. It then
                // splits on whether the framework reports a navigation bar and on the device
                // brand.
                if (density >= 2.0) {
                    Log.e("D ", "xhdpi");
                    if (hasNavBar(mContext.getResources())) {
                        try {
                            // Build.BRAND is compared case-insensitively against three brand
                            // names. Devices not matching any of them get no bottom margin on
                            // LL_Main, and devices that match one get the 5% bottom margin.
                            if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {
                                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                                param.topMargin = width * 2 / 100;
                                param.leftMargin = width * 2 / 100;
                                ImgClose.setLayoutParams(param);
                                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // No bottomMargin is set here, so LL_Main keeps the LayoutParams
                                // default of 0.
                                params.topMargin = width * 50 / 100;
                                LL_Main.setLayoutParams(params);

                                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                                param1.gravity = Gravity.CENTER;
                                ImgAppLogo.setLayoutParams(param1);


                                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                                param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                                ImgStarts.setLayoutParams(param2);

                                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                                param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                                ImgInstall.setLayoutParams(param3);

                                ImgStarts.setAdjustViewBounds(true);
                                ImgAppLogo.setAdjustViewBounds(true);
                                ImgClose.setAdjustViewBounds(true);
                                ImgInstall.setAdjustViewBounds(true);
                            } else {
                                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                                param.topMargin = width * 2 / 100;
                                param.leftMargin = width * 2 / 100;
                                ImgClose.setLayoutParams(param);
                                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.topMargin = width * 50 / 100;
                                params.bottomMargin = width * 5 / 100;
                                LL_Main.setLayoutParams(params);

                                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                                param1.gravity = Gravity.CENTER;
                                ImgAppLogo.setLayoutParams(param1);


                                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                                param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                                ImgStarts.setLayoutParams(param2);

                                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                                param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                                ImgInstall.setLayoutParams(param3);

                                ImgStarts.setAdjustViewBounds(true);
                                ImgAppLogo.setAdjustViewBounds(true);
                                ImgClose.setAdjustViewBounds(true);
                                ImgInstall.setAdjustViewBounds(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        param.topMargin = width * 2 / 100;
                        param.leftMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(param);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = width * 50 / 100;
                        params.bottomMargin = width * 5 / 100;
                        LL_Main.setLayoutParams(params);

                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        param1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(param1);


                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(param2);

                        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                        param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                        ImgInstall.setLayoutParams(param3);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                    }
                } else {
                    // Covers 1.5 <= density < 2.0. Like the mdpi branch below, it sets no bottom
                    // margin on LL_Main.
                    if (density >= 1.5 && density < 2.0) {
                        Log.e("D ", "hdpi");
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        param.topMargin = width * 2 / 100;
                        param.leftMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(param);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = width * 50 / 100;
                        LL_Main.setLayoutParams(params);

                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        param1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(param1);


                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(param2);

                        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                        param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                        ImgInstall.setLayoutParams(param3);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                    } else {
                        // Lowest handled bucket; there is no else, so density under 1.0 leaves all
                        // views unchanged.
                        if (density >= 1.0 && density < 1.5) {
                            Log.e("D ", "mdpi");
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                            param.topMargin = width * 2 / 100;
                            param.leftMargin = width * 2 / 100;
                            ImgClose.setLayoutParams(param);
                            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.topMargin = width * 50 / 100;
                            LL_Main.setLayoutParams(params);

                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                            param1.gravity = Gravity.CENTER;
                            ImgAppLogo.setLayoutParams(param1);


                            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                            param2.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                            ImgStarts.setLayoutParams(param2);

                            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                            param3.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                            ImgInstall.setLayoutParams(param3);

                            ImgStarts.setAdjustViewBounds(true);
                            ImgAppLogo.setAdjustViewBounds(true);
                            ImgClose.setAdjustViewBounds(true);
                            ImgInstall.setAdjustViewBounds(true);
                        }
                    }
                }
            }


        }
    }




    /**
     * Sets the window to the full screen size that LibDisplayUtil reports, calling getScreenSize
     * once for x and once for y, so the dialog covers the whole display rather than wrapping its
     * content.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LibDisplayUtil.getScreenSize(getContext()).x;
        layoutParams.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Every dismiss(), from code or from the system, goes through the animation path. With
     * animation on, the window stays open until the exit animation ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs the enter animation on the content frame only when animation is enabled; otherwise the
     * dialog appears without one.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation, this only starts the exit animation, and the listener from initAnimListener
     * closes the window when it ends. If starting it throws, for example because mDialogView is
     * still null before onCreate, the dialog closes at once instead.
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
     * Returns this so it can be chained with the other setters before show().
     */
    public D12InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }


    /**
     * onStart runs each time the dialog is shown, so the enter animation replays on every show.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Ties the end of the exit animation to the real dismiss. Without this listener, dismiss()
     * with animation enabled would animate but leave the dialog open.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismiss to the view's message queue, so the window is removed
                // after the animation callback returns rather than inside it.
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
     * Calls Dialog.dismiss() directly. Inside the anonymous listener, dismiss() would resolve to
     * this class's override and start the exit animation again instead of closing.
     */
    private void callDismiss() {
        super.dismiss();
    }
    /**
     * Takes effect the next time onStart runs; it has no effect on an enter animation already
     * started.
     */
    public D12InterstitialAds setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * A new animation set carries no listener, so the dismiss listener is attached again here;
     * without it, an animated dismiss would never close the window.
     */
    public D12InterstitialAds setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        initAnimListener();
        return this;
    }


    /**
     * The close image only notifies the listener and never dismisses the dialog itself, so closing
     * depends on the listener calling dismiss(). With no listener set, a tap does nothing.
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
        // Sets the exit-animation listener again, replacing the one attached in initView with an
        // equivalent one.
        initAnimListener();
    }





    /**
     * Stores the listener the close image calls and returns this for chaining.
     */
    public D12InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }
}

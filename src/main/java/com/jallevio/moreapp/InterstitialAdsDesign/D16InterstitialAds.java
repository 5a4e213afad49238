/*
 * Shows a full-screen dialog listing app entries read through OurAppDatabaseAdapter in a vertical
 * RecyclerView of three rows, plus a sponsor image and a close button loaded from bundled assets.
 * The constructors load the rows and record the screen width, and onCreate then builds the views,
 * sizing nearly every element as a percentage of that width. Each row shows a name, a logo fetched
 * with Glide, a tag and a download count, and a tap passes the app id and package name to
 * CommonArray. Optional in and out animations wrap showing and dismissing; when they are enabled,
 * dismiss plays the out animation and closes the window only once it ends.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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
 * Dialog whose layout is sized from the screen width captured at construction, so a later change
 * in the display's width is not reflected in the pixel sizes it sets.
 */
@SuppressWarnings("unused")
public class D16InterstitialAds extends Dialog {

    /**
     * Must be an Activity, because both constructors cast it to read the default display from its
     * window manager.
     */
    public Context mContext;
    /**
     * Only the close button calls this listener; nothing else in the dialog reads it.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Set in initView to the window's content view and used as the target of both animations, so
     * it is null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, which makes dismiss close at once and onStart skip the in-animation.
     */
    private boolean mIsShowAnim;

    ImageView ImgSponsor, ImgClose;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Rows shown by the adapter, loaded in the constructor and, when fewer than three, swapped in
     * initView for the result of CommonArray.getAssestImageArray called with 3.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen size in pixels, taken once in the constructor; width is the base for every
     * percentage-based size below.
     */
    int width, height;
    TextView txts;
    RecyclerView recyclerView_cat;

    /**
     * Delegates to the themed constructor with interstitial_theme, which loads the rows, reads the
     * display size and prepares the animations.
     */
    public D16InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Runs init last, so the default animations exist before setAnimationIn or setAnimationOut can
     * replace them.
     */
    public D16InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default animation sets; the out-animation gets its end listener later, in initView
     * and initListener.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initListener, because it attaches the close handler to ImgClose.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial_d16, null);
        setContentView(view);

        // Sizing runs after setContentView, once the dialog's window holds its content.
        resizeDialog();
        initAnimListener();
        // The content view, not the inflated root, is what the animations move, so the whole
        // visible dialog animates.
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);

        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        recyclerView_cat = (RecyclerView) view.findViewById(R.id.recyclerView_cat);
        txts = (TextView) view.findViewById(R.id.txts);
        // The close button is a square of 10% of the width, inset 2% from the top right; with a
        // width of 1080 px that is 108 px with 21 px margins and padding, because 1080 * 2 / 100 =
        // 21.6 is truncated by integer division.
        RelativeLayout.LayoutParams layoutParams_Close = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
        layoutParams_Close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_Close.topMargin = (width * 2) / 100;
        layoutParams_Close.rightMargin = (width * 2) / 100;
        ImgClose.setLayoutParams(layoutParams_Close);
        ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pushes the list down by 13% of the width, 140 px on a 1080 px screen, leaving room for
        // the close button above it.
        layoutParams.topMargin = (width * 13) / 100;
        recyclerView_cat.setLayoutParams(layoutParams);
        ImgClose.setAdjustViewBounds(true);
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_1.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_close.webp"));
        // getItemCount always reports three rows, so the list needs at least three entries before
        // the adapter is created, or binding would read past its end.
        if (arrayList.size() < 3) {

            arrayList = CommonArray.getAssestImageArray(3, arrayList);
        }

        LinearLayoutManager LayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(LayoutManager);

        // Built after the size check, so the adapter holds the list in its final form; entries
        // beyond the third are never shown.
        D2DetailAdapter adapter = new D2DetailAdapter(arrayList, mContext);
        recyclerView_cat.setAdapter(adapter);

    }

    /**
     * Looks up the framework boolean config_showNavigationBar by name and returns false when the
     * resource is absent (id 0) or set to false.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Inner class, so it reads the dialog's width, mContext and databaseAdapter directly when
     * sizing and binding rows.
     */
    public class D2DetailAdapter extends RecyclerView.Adapter<D2DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D2DetailAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.interstitial_d16_adapter, parent, false);
            // The row view is inflated against the parent for its layout params but not attached,
            // because RecyclerView adds it itself.
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName, txtCatName, txtDownloads;
            ImageView ImgAppLogo, imgBack, ImgStarts, ImgInstall, Imgdownload;
            RelativeLayout LL_Main;
            LinearLayout LL_Ad;

            /**
             * Sizing and the three asset bitmaps are applied once per holder here rather than in
             * onBindViewHolder, so recycled rows keep them without reloading.
             */
            public MyViewHolder(View view) {
                super(view);
                imgBack = view.findViewById(R.id.imgBack);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgAppLogo = view.findViewById(R.id.ImgAppLogo);

                ImgInstall = view.findViewById(R.id.ImgInstall);
                Imgdownload = view.findViewById(R.id.Imgdownload);

                txtAppName = view.findViewById(R.id.txtAppName);
                txtCatName = view.findViewById(R.id.txtCatName);
                txtDownloads = view.findViewById(R.id.txtDownloads);

                LL_Main = view.findViewById(R.id.LL_Main);
                LL_Ad = view.findViewById(R.id.LL_Ad);

                SetLayouts(LL_Ad, ImgAppLogo, ImgInstall, ImgStarts);
                ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_2.webp"));
                ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_4.webp"));
                Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_3.webp"));

            }
        }

        /**
         * Picks a branch from the display density and sets the row's margins and image sizes from
         * the width; for example a density of 2.625 falls into the third branch, which is really
         * the range from 2.0 up to 3.0 because the earlier branches already took 3.0 and above. A
         * density below 1.0 matches no branch, so the sizes from the row layout are kept.
         */
        private void SetLayouts(ViewGroup LL_Ad, ImageView ImgAppLogo, ImageView ImgInstall, ImageView ImgStarts) {
            double density = mContext.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Insets the row by 8% of the width on top, left and right, 86 px on a 1080 px
                // screen.
                mainParams.topMargin = (width * 8) / 100;
                mainParams.leftMargin = (width * 8) / 100;
                mainParams.rightMargin = (width * 8) / 100;
                LL_Ad.setLayoutParams(mainParams);
                // Star strip is 5% of the width tall and the install image 10% tall with a 3% top
                // gap; adjustViewBounds then lets each image's width follow its aspect ratio.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                layoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                layoutParams_Install.gravity = Gravity.LEFT;
                layoutParams_Install.topMargin = (width * 3) / 100;
                ImgInstall.setLayoutParams(layoutParams_Install);
                // App logo is a square of 20% of the width, 216 px on a 1080 px screen.
                ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));
                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mainParams.topMargin = (width * 8) / 100;
                mainParams.leftMargin = (width * 8) / 100;
                mainParams.rightMargin = (width * 8) / 100;
                LL_Ad.setLayoutParams(mainParams);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                layoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                layoutParams_Install.gravity = Gravity.LEFT;
                layoutParams_Install.topMargin = (width * 3) / 100;
                ImgInstall.setLayoutParams(layoutParams_Install);
                ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));
                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                // With a navigation bar, the device brand picks one of two log tags; both branches
                // set the same percentages as the other density ranges.
                if (hasNavBar(mContext.getResources())) {
                    try {
                        // Build.BRAND is compared without regard to case against three brand
                        // names; any other brand takes this branch.
                        if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {
                            Log.e("D ", "xhdpi - 1");
                            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mainParams.topMargin = (width * 8) / 100;
                            mainParams.leftMargin = (width * 8) / 100;
                            mainParams.rightMargin = (width * 8) / 100;
                            LL_Ad.setLayoutParams(mainParams);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                            layoutParams.gravity = Gravity.LEFT;
                            ImgStarts.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                            layoutParams_Install.gravity = Gravity.LEFT;
                            layoutParams_Install.topMargin = (width * 3) / 100;
                            ImgInstall.setLayoutParams(layoutParams_Install);

                            ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));

                            ImgStarts.setAdjustViewBounds(true);
                            ImgAppLogo.setAdjustViewBounds(true);
                            ImgInstall.setAdjustViewBounds(true);
                        } else {
                            Log.e("D ", "xhdpi - 2");
                            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mainParams.topMargin = (width * 8) / 100;
                            mainParams.leftMargin = (width * 8) / 100;
                            mainParams.rightMargin = (width * 8) / 100;
                            LL_Ad.setLayoutParams(mainParams);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                            layoutParams.gravity = Gravity.LEFT;
                            ImgStarts.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                            layoutParams_Install.gravity = Gravity.LEFT;
                            layoutParams_Install.topMargin = (width * 3) / 100;
                            ImgInstall.setLayoutParams(layoutParams_Install);

                            ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));
                            ImgStarts.setAdjustViewBounds(true);
                            ImgAppLogo.setAdjustViewBounds(true);
                            ImgInstall.setAdjustViewBounds(true);
                        }
                    } catch (Exception e) {
                        // Any exception here is only printed, leaving the row with whatever layout
                        // params it had already received.
                        e.printStackTrace();
                    }

                } else {
                    Log.e("D ", "xhdpi - 0");
                    RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mainParams.topMargin = (width * 8) / 100;
                    mainParams.leftMargin = (width * 8) / 100;
                    mainParams.rightMargin = (width * 8) / 100;
                    LL_Ad.setLayoutParams(mainParams);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                    layoutParams.gravity = Gravity.LEFT;
                    ImgStarts.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                    layoutParams_Install.gravity = Gravity.LEFT;
                    layoutParams_Install.topMargin = (width * 3) / 100;
                    ImgInstall.setLayoutParams(layoutParams_Install);

                    ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));

                    ImgStarts.setAdjustViewBounds(true);
                    ImgAppLogo.setAdjustViewBounds(true);
                    ImgInstall.setAdjustViewBounds(true);
                }
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mainParams.topMargin = (width * 8) / 100;
                mainParams.leftMargin = (width * 8) / 100;
                mainParams.rightMargin = (width * 8) / 100;
                LL_Ad.setLayoutParams(mainParams);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                layoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                layoutParams_Install.gravity = Gravity.LEFT;
                layoutParams_Install.topMargin = (width * 3) / 100;
                ImgInstall.setLayoutParams(layoutParams_Install);
                ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));
                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mainParams.topMargin = (width * 8) / 100;
                mainParams.leftMargin = (width * 8) / 100;
                mainParams.rightMargin = (width * 8) / 100;
                LL_Ad.setLayoutParams(mainParams);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                layoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams_Install = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                layoutParams_Install.gravity = Gravity.LEFT;
                layoutParams_Install.topMargin = (width * 3) / 100;
                ImgInstall.setLayoutParams(layoutParams_Install);
                ImgAppLogo.setLayoutParams(new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100));
                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The whole bind sits in one try, so a failure such as a null field leaves the row
            // partly filled instead of crashing the list.
            try {

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // This short description is shown only briefly, because the tag lookup below
                // replaces the same text view's content.
                holder.txtCatName.setText(arrayList.get(position).getShortDiscription());
                // When the primary logo field is empty, the plain logo is loaded instead; either
                // file name is appended to CommonArray.ImageURl, and ad1 shows while loading and
                // on error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgAppLogo);


                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgAppLogo);
                }

                // An empty tag id shows a random tag; otherwise only the first id of a comma list
                // is looked up, so "3,7" shows the tag for "3".
                String tID = arrayList.get(position).getTId();
                if (tID.equals("")) {
                    holder.txtCatName.setText(databaseAdapter.getTagByRandom());
                } else {
                    String[] allTag = tID.split(",");
                    holder.txtCatName.setText("" + databaseAdapter.getTagById(allTag[0]));
                }

                // Appends a plus sign to the count, so 500 reads "500+".
                holder.txtDownloads.setText(arrayList.get(position).getDownloads() + "+");
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click reads the row through the captured position, then hands the
                        // app id and package name to CommonArray.UpdateViews and the package name
                        // to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at three rows whatever the list size, which is why initView tops up a shorter
            // list first.
            return 3;
        }
    }

    /**
     * Sets the window's width and height to the screen size from LibDisplayUtil, so the dialog
     * fills the screen instead of using the theme's default size.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LibDisplayUtil.getScreenSize(getContext()).x;
        lp.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, so the in-animation replays each time the dialog is shown while
     * animations are enabled.
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim)
            mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animations on, the window is not closed here; the out-animation's end listener closes
     * it. If starting the animation throws, for example because mDialogView is still null before
     * onCreate, the dialog closes at once instead.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }


        } else
            super.dismiss();
    }

    /**
     * Affects both show and dismiss; call it before show so onStart sees the flag.
     */
    public D16InterstitialAds setAnimationEnable(boolean isAnim) {
        mIsShowAnim = isAnim;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Registers the end handler on the current mAnimOut instance only, which is why
     * setAnimationOut must call this again after replacing it.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to the view's message queue, so the window is removed
                // after the animation callback has returned.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });

            }
        });
    }

    /**
     * Gives the Runnable a way to reach Dialog.dismiss directly; going through the overridden
     * dismiss would start the out-animation again instead of closing.
     */
    private void callDismiss() {
        super.dismiss();

    }

    /**
     * The in-animation needs no listener, so replacing it is a plain assignment.
     */
    public D16InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public D16InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Without re-registering, the new out-animation would finish without closing the dialog.
        initAnimListener();
        return this;
    }

    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping close only notifies the registered listener, and nothing happens if
                // there is none; the dialog stays open unless that listener dismisses it.
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });

        initAnimListener();
    }


    /**
     * Returns the dialog itself so that setup calls can be chained before show.
     */
    public D16InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}

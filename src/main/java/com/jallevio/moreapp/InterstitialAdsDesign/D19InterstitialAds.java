/*
 * Shows a full-screen dialog that promotes two apps read from the local database, with every view
 * sized as a percentage of the screen width and optional enter and exit animations. The
 * constructor loads the app list and the display size and prepares the default animations.
 * onCreate then builds the view through initView, which inflates the layout, sizes the views in
 * SetLayouts, fills in the text and icon, and makes each ad record a view and open the app by
 * package name. dismiss() goes through dismissWithAnimation. When animation is on, that method
 * only starts the exit animation, and the real Dialog.dismiss() runs later from the animation-end
 * listener. The chainable setters that change the enter animation must be called before show() so
 * that onStart sees them.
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
 * Extends Dialog directly. The view fields below stay null until onCreate runs initView, so any
 * method that touches them needs the dialog to have been created first.
 */
public class D19InterstitialAds extends Dialog {
    ImageView ImgSponsor, ImgDown1, ImgStarts1, ImgClose, ImgDown2, ImgStarts2,imgAppIcon;
    TextView txtAppName1, txtDownloads1, txtAppName2, txtDownloads2 , txts;
    public Context mContext;
    LinearLayout LL_Ad1 , LL_Ad2;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Hot apps read at construction. initView may replace this list with a padded one. The click
     * handlers read this field when tapped, so entries 0 and 1 must exist by then.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Pixel size of the default display, captured once at construction. Every size in SetLayouts
     * is an integer percentage of width, with the remainder dropped by integer division.
     */
    int width, height;
    FrameLayout cardView;

    /**
     * Delegates to the themed constructor with the dialog's own style, which already loads the
     * list, reads the display size and runs init(). The body then assigns the same fields again
     * from a fresh database query, so the list used is the one from this second read.
     */
    public D19InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // Requires the context to be an Activity. Any other Context type fails this cast with a
        // ClassCastException.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Does the full setup for a caller-chosen theme: the database read, the display size, and the
     * default animations through init().
     */
    public D19InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // init() must run here, before onCreate, because initView calls initAnimListener, which
        // calls mAnimOut.setAnimationListener and needs mAnimOut to be non-null.
        init();
    }

    /**
     * These fields have no initializers, so nothing resets the animations that init() assigned
     * during construction.
     */
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * Defaults to false. Without setAnimationEnable(true), neither animation plays and dismiss()
     * goes straight to Dialog.dismiss().
     */
    private boolean mIsShowAnim;
    private View mDialogView;
    /**
     * Called when the close image is tapped. While it is null, tapping close does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Loads the default enter and exit animation sets through LibAnimationLoader. setAnimationIn
     * and setAnimationOut can replace them later.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view tree is built first and the close listener attached after it, because
        // initListener needs the ImgClose that initView looks up.
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }

    private void initView() {
        // The layout is inflated with no parent. resizeDialog then sets the window itself to the
        // full screen size.
        View viewSetContent = View.inflate(getContext(), R.layout.interstitial_d19, null);
        setContentView(viewSetContent);
        resizeDialog();
        initAnimListener();
        // The window's content frame is the view both animations run on, so the whole dialog body
        // animates as one unit.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = viewSetContent.findViewById(R.id.ImgClose);
        ImgSponsor = viewSetContent.findViewById(R.id.ImgSponsor);
        txtAppName1 = viewSetContent.findViewById(R.id.txtAppName1);
        txtDownloads1 = viewSetContent.findViewById(R.id.txtDownloads1);
        ImgClose = viewSetContent.findViewById(R.id.ImgClose);
        ImgDown1 = viewSetContent.findViewById(R.id.ImgDown1);
        ImgStarts1 = viewSetContent.findViewById(R.id.ImgStarts1);
        LL_Ad1 = viewSetContent.findViewById(R.id.LL_Ad1);
        txtAppName2 = viewSetContent.findViewById(R.id.txtAppName2);
        txtDownloads2 = viewSetContent.findViewById(R.id.txtDownloads2);
        imgAppIcon = viewSetContent.findViewById(R.id.imgAppIcon);
        ImgDown2 = viewSetContent.findViewById(R.id.ImgDown2);
        ImgStarts2 = viewSetContent.findViewById(R.id.ImgStarts2);
        LL_Ad2 = viewSetContent.findViewById(R.id.LL_Ad2);
        cardView = viewSetContent.findViewById(R.id.cardView);
        txts = viewSetContent.findViewById(R.id.txts);

        // Must come after the findViewById calls, because it sets layout params on these fields.
        SetLayouts();

        // The button and decoration images are decoded from files in the app's assets, not from
        // drawable resources.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_2.webp"));
        ImgDown1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_1.webp"));
        ImgDown2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_3.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/star.webp"));
        ImgStarts2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_close.webp"));

        // With fewer than two stored apps, the get(1) calls below would throw. In that case the
        // list is replaced by whatever getAssestImageArray returns for a requested count of 2.
        if (arrayList.size() < 2) {
            arrayList = CommonArray.getAssestImageArray(2, arrayList);
        }

        txtAppName1.setText(arrayList.get(0).getAppName());
        // The download count is shown with a trailing plus; for example, a count of 5000 displays
        // as "5000+".
        txtDownloads1.setText(arrayList.get(0).getDownloads() + "+");
        txtAppName2.setText(arrayList.get(1).getAppName());
        txtDownloads2.setText(arrayList.get(1).getDownloads() + "+");

        // Only the second app gets a loaded icon. An empty primary logo falls back to the plain
        // logo path, and either path is appended to CommonArray.ImageURl. The ad1 drawable shows
        // while the image loads and stays if the load fails.
        if (arrayList.get(1).getPrimaryLogos().equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(imgAppIcon);
        }else{
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(imgAppIcon);
        }

        // Tapping the first ad's row or its download image does the same two things. It runs an
        // UpdateViews task with the app's id and package name, then passes the package name to
        // CommonArray.getApp.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
        ImgDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
        // The same pair of actions for the second app, at index 1, wired to its row and its
        // download image.
        LL_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
        ImgDown2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
    }

    /**
     * Reports whether the system resources turn on the navigation bar, by looking up the framework
     * boolean config_showNavigationBar by name.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, so checking the id first keeps
        // getBoolean from being called with an invalid id.
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes the views as percentages of the screen width, tuned per density bucket
    private void SetLayouts() {
        // Buckets by display density factor: at least 4, [3,4), [2,3), [1.5,2) and [1,1.5). Below
        // 1.0 no branch matches, and the views keep the sizes from the inflated XML.
        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // For a 1080 px wide screen this gives a 108 px square close button, with 21 px top
            // and right margins and padding (2160/100 truncates to 21). The ALIGN_PARENT_RIGHT
            // rule assumes ImgClose sits inside a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2 / 100);
            params.rightMargin = (width * 2 / 100);
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 8% of the width: 86 px on a 1080 px screen, applied to the top, left and right of
            // the first ad block.
            Lp_LL_Ad1.topMargin = width * 8 / 100;
            Lp_LL_Ad1.leftMargin = width * 8 / 100;
            Lp_LL_Ad1.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(Lp_LL_Ad1);

            // The stars get a fixed height of 5% of the width (54 px at 1080), with width wrapping
            // the content. Both stars share this one params object, so a later change to it
            // affects both.
            LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
            starParam.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(starParam);
            ImgStarts2.setLayoutParams(starParam);

            // The first download image is 25% of the width tall (270 px at 1080), centred, with a
            // 54 px top margin at 1080.
            LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
            ImgDown1param.gravity = Gravity.CENTER;
            ImgDown1param.topMargin = width * 5 / 100;
            ImgDown1param.leftMargin = width * 8 / 100;
            ImgDown1param.rightMargin = width * 8 / 100;
            ImgDown1.setLayoutParams(ImgDown1param);

            // The second download image is smaller, 10% of the width tall (108 px at 1080), and
            // aligned left.
            LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
            ImgDown2param.gravity = Gravity.LEFT;
            ImgDown2param.topMargin = width * 3 / 100;
            ImgDown2.setLayoutParams(ImgDown2param);

            // A square icon of 20% of the width (216 px at 1080), into which Glide loads the
            // second app's logo.
            LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
            imgAppIcon.setLayoutParams(Lp_imgAppIcon);

            LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardViewparam.topMargin = width * 5 / 100;
            cardView.setLayoutParams(cardViewparam);

            // adjustViewBounds lets these images take their free dimension from the bitmap's
            // aspect ratio. ImgStarts2 and ImgDown2 are not given it.
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        }else if (density >= 3.0 && density < 4.0){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2 / 100);
            params.rightMargin = (width * 2 / 100);
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp_LL_Ad1.topMargin = width * 8 / 100;
            Lp_LL_Ad1.leftMargin = width * 8 / 100;
            Lp_LL_Ad1.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(Lp_LL_Ad1);

            LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
            starParam.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(starParam);
            ImgStarts2.setLayoutParams(starParam);

            LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
            ImgDown1param.gravity = Gravity.CENTER;
            ImgDown1param.topMargin = width * 5 / 100;
            ImgDown1param.leftMargin = width * 8 / 100;
            ImgDown1param.rightMargin = width * 8 / 100;
            ImgDown1.setLayoutParams(ImgDown1param);

            LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
            ImgDown2param.gravity = Gravity.LEFT;
            ImgDown2param.topMargin = width * 3 / 100;
            ImgDown2.setLayoutParams(ImgDown2param);

            LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
            imgAppIcon.setLayoutParams(Lp_imgAppIcon);

            LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardViewparam.topMargin = width * 5 / 100;
            cardView.setLayoutParams(cardViewparam);

            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        }else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Three listed brands, matched ignoring case, get the same values as the
                    // higher-density branches. Other brands with a navigation bar get tighter
                    // vertical spacing.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi")
                            || Build.BRAND.equalsIgnoreCase("Letv")
                            || Build.BRAND.equalsIgnoreCase("Honor")) {
                        Log.e("D ", "xhdpi - 2");
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.topMargin = (width * 2 / 100);
                        params.rightMargin = (width * 2 / 100);
                        ImgClose.setLayoutParams(params);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Lp_LL_Ad1.topMargin = width * 8 / 100;
                        Lp_LL_Ad1.leftMargin = width * 8 / 100;
                        Lp_LL_Ad1.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(Lp_LL_Ad1);

                        LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
                        starParam.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(starParam);
                        ImgStarts2.setLayoutParams(starParam);

                        LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
                        ImgDown1param.gravity = Gravity.CENTER;
                        ImgDown1param.topMargin = width * 5 / 100;
                        ImgDown1param.leftMargin = width * 8 / 100;
                        ImgDown1param.rightMargin = width * 8 / 100;
                        ImgDown1.setLayoutParams(ImgDown1param);

                        LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
                        ImgDown2param.gravity = Gravity.LEFT;
                        ImgDown2param.topMargin = width * 3 / 100;
                        ImgDown2.setLayoutParams(ImgDown2param);

                        LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
                        imgAppIcon.setLayoutParams(Lp_imgAppIcon);

                        LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        cardViewparam.topMargin = width * 5 / 100;
                        cardView.setLayoutParams(cardViewparam);

                        ImgStarts1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgDown1.setAdjustViewBounds(true);
                    } else {
                        // Tighter spacing: the first ad block's top margin is 5% instead of 8%,
                        // the first download image's top margin is 3% instead of 5%, and the
                        // card's top margin is 2% instead of 5%. At a width of 1080 that is 54, 32
                        // and 21 px.
                        Log.e("D ", "xhdpi - 1");
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.topMargin = (width * 2 / 100);
                        params.rightMargin = (width * 2 / 100);
                        ImgClose.setLayoutParams(params);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Lp_LL_Ad1.topMargin = width * 5 / 100;
                        Lp_LL_Ad1.leftMargin = width * 8 / 100;
                        Lp_LL_Ad1.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(Lp_LL_Ad1);

                        LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
                        starParam.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(starParam);
                        ImgStarts2.setLayoutParams(starParam);

                        LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
                        ImgDown1param.gravity = Gravity.CENTER;
                        ImgDown1param.topMargin = width * 3 / 100;
                        ImgDown1param.leftMargin = width * 8 / 100;
                        ImgDown1param.rightMargin = width * 8 / 100;
                        ImgDown1.setLayoutParams(ImgDown1param);

                        LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
                        ImgDown2param.gravity = Gravity.LEFT;
                        ImgDown2param.topMargin = width * 3 / 100;
                        ImgDown2.setLayoutParams(ImgDown2param);

                        LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
                        imgAppIcon.setLayoutParams(Lp_imgAppIcon);

                        LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        cardViewparam.topMargin = width * 2 / 100;
                        cardView.setLayoutParams(cardViewparam);

                        ImgStarts1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgDown1.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    // An exception while reading the brand or applying params is only printed. The
                    // views then keep whatever params were set before the failure, or their XML
                    // sizes.
                    e.printStackTrace();
                }
            } else {
                // With no navigation bar, this uses the same values as the higher-density
                // branches.
                Log.e("D ", "xhdpi - 0");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = (width * 2 / 100);
                params.rightMargin = (width * 2 / 100);
                ImgClose.setLayoutParams(params);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Lp_LL_Ad1.topMargin = width * 8 / 100;
                Lp_LL_Ad1.leftMargin = width * 8 / 100;
                Lp_LL_Ad1.rightMargin = width * 8 / 100;
                LL_Ad1.setLayoutParams(Lp_LL_Ad1);

                LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
                starParam.gravity = Gravity.CENTER;
                ImgStarts1.setLayoutParams(starParam);
                ImgStarts2.setLayoutParams(starParam);

                LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
                ImgDown1param.gravity = Gravity.CENTER;
                ImgDown1param.topMargin = width * 5 / 100;
                ImgDown1param.leftMargin = width * 8 / 100;
                ImgDown1param.rightMargin = width * 8 / 100;
                ImgDown1.setLayoutParams(ImgDown1param);

                LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
                ImgDown2param.gravity = Gravity.LEFT;
                ImgDown2param.topMargin = width * 3 / 100;
                ImgDown2.setLayoutParams(ImgDown2param);

                LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
                imgAppIcon.setLayoutParams(Lp_imgAppIcon);

                LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardViewparam.topMargin = width * 5 / 100;
                cardView.setLayoutParams(cardViewparam);

                ImgStarts1.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgDown1.setAdjustViewBounds(true);
            }
        }else if (density >= 1.5 && density < 2.0) {
            // The [1.5,2) range uses the tighter spacing of the navigation-bar, unlisted-brand
            // case.
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2 / 100);
            params.rightMargin = (width * 2 / 100);
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp_LL_Ad1.topMargin = width * 5 / 100;
            Lp_LL_Ad1.leftMargin = width * 8 / 100;
            Lp_LL_Ad1.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(Lp_LL_Ad1);

            LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
            starParam.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(starParam);
            ImgStarts2.setLayoutParams(starParam);

            LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
            ImgDown1param.gravity = Gravity.CENTER;
            ImgDown1param.topMargin = width * 3 / 100;
            ImgDown1param.leftMargin = width * 8 / 100;
            ImgDown1param.rightMargin = width * 8 / 100;
            ImgDown1.setLayoutParams(ImgDown1param);

            LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
            ImgDown2param.gravity = Gravity.LEFT;
            ImgDown2param.topMargin = width * 3 / 100;
            ImgDown2.setLayoutParams(ImgDown2param);

            LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
            imgAppIcon.setLayoutParams(Lp_imgAppIcon);

            LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardViewparam.topMargin = width * 2 / 100;
            cardView.setLayoutParams(cardViewparam);

            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            // Same values as the [1.5,2) branch. It is the last bucket, so densities below 1.0 get
            // no sizing here.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (width * 2 / 100);
            params.rightMargin = (width * 2 / 100);
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams Lp_LL_Ad1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Lp_LL_Ad1.topMargin = width * 5 / 100;
            Lp_LL_Ad1.leftMargin = width * 8 / 100;
            Lp_LL_Ad1.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(Lp_LL_Ad1);

            LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 5 / 100);
            starParam.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(starParam);
            ImgStarts2.setLayoutParams(starParam);

            LinearLayout.LayoutParams ImgDown1param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 25 / 100);
            ImgDown1param.gravity = Gravity.CENTER;
            ImgDown1param.topMargin = width * 3 / 100;
            ImgDown1param.leftMargin = width * 8 / 100;
            ImgDown1param.rightMargin = width * 8 / 100;
            ImgDown1.setLayoutParams(ImgDown1param);

            LinearLayout.LayoutParams ImgDown2param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width) * 10 / 100);
            ImgDown2param.gravity = Gravity.LEFT;
            ImgDown2param.topMargin = width * 3 / 100;
            ImgDown2.setLayoutParams(ImgDown2param);

            LinearLayout.LayoutParams Lp_imgAppIcon = new LinearLayout.LayoutParams((width) * 20 / 100, (width) * 20 / 100);
            imgAppIcon.setLayoutParams(Lp_imgAppIcon);

            LinearLayout.LayoutParams cardViewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardViewparam.topMargin = width * 2 / 100;
            cardView.setLayoutParams(cardViewparam);

            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        }
    }

    /**
     * Sizes the window to the full screen size reported by LibDisplayUtil. initView calls it right
     * after setContentView.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // set dialog width and height to the screen size
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = (LibDisplayUtil.getScreenSize(getContext()).y);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Overrides the public dismiss() so that every caller, including Dialog.cancel(), gets the
        // exit animation when it is enabled.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        // Runs the enter animation on the content frame only when animation is enabled.
        if (isShowAnim)
            mDialogView.startAnimation(mAnimIn);
    }

    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            try {
            // Only starts the exit animation. The dialog stays up until the listener from
            // initAnimListener sees onAnimationEnd. If startAnimation throws, for example because
            // mDialogView is still null when onCreate never ran, the dialog closes at once.
            mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        }
        else
            super.dismiss();
    }

    /**
     * Chainable. It must be called before show() to affect the enter animation, because onStart
     * reads this flag.
     */
    public D19InterstitialAds setAnimationEnable(boolean isAnimation) {
        mIsShowAnim = isAnimation;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the enter animation replays each time the dialog is shown again.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the close-on-finish listener to the set currently held in mAnimOut. Calling it
     * again replaces the earlier listener on that set.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting puts the real dismiss on the view's message queue, so the window is
                // removed after this animation callback has returned rather than inside it.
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

    private void callDismiss() {
        // Calls super.dismiss() directly. Going through the overridden dismiss() would start the
        // exit animation again and loop forever.
        super.dismiss();
    }

    /**
     * Takes effect only if set before onStart plays the enter animation.
     */
    public D19InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public D19InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A new set carries no listener, so one is attached here. Without it, the exit animation
        // would play but the dialog would never close.
        initAnimListener();
        return this;
    }

    private void initListener() {

        // Tapping the close image only notifies the listener. The dialog closes only if that
        // listener itself calls dismiss().
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });

        // Attaches the exit listener again to whatever set mAnimOut holds when the dialog is
        // created.
        initAnimListener();
    }

    /**
     * Chainable. The field is read at tap time, so the listener works whether it is set before or
     * after show().
     */
    public D19InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}

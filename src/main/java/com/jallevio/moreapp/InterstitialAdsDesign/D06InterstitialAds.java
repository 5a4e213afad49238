/*
 * Shows a full-screen promotional dialog for the first row returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps(). The constructors load those rows together with
 * the display width. onCreate inflates the layout, sizes views as percentages of that width
 * according to screen density, fills in text and fonts, and loads the logo and banner through
 * Glide; the install button hands the row's id and package name to CommonArray helpers. The
 * opening and closing animations play only after setAnimationEnable(true); dismiss() then starts
 * the out animation, and its end listener performs the real dismissal. The chained setters belong
 * before show(), because onCreate and onStart read their state.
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
 * The Context passed in must be an Activity, because both constructors cast it to reach the window
 * manager; any other Context throws ClassCastException.
 */
public class D06InterstitialAds extends Dialog {
    private View mDialogView;
    /**
     * Animation sets played on the content frame; init fills both from LibAnimationLoader, and the
     * setters below can replace them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so neither animation runs and dismiss() closes at once unless
     * setAnimationEnable(true) is called first.
     */
    private boolean mIsShowAnim;
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Rows loaded at construction; only index 0 is ever displayed, so the list must hold at least
     * one row or initView throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Default display size in pixels, read once at construction; every size and margin in
     * SetLayouts is a percentage of width.
     */
    int width ,height;
    ImageView ImgSponsor,ImgAppLogo,ImgStarts,ImgPromo,ImgClose;
    TextView txtAppName,txtAppShortDesc, txtAppCatName;
    LinearLayout LL_Text,LL_Rate;
    TextView txt1, txt2,txt3,txt4,txt5,txts,txtAppShortDesc1;
    TextView txtInstall;
    /**
     * Called when the close image is tapped; that handler only notifies this listener, so closing
     * the dialog is up to the listener.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    public D06InterstitialAds(Context context) {
        // Delegates with the interstitial theme; the themed constructor already loads the rows,
        // reads the display size and loads the animations, and the lines after it assign those
        // fields again.
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display =((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public D06InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display =((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Runs inside the constructor, so mAnimOut is already set when initView attaches its end
     * listener; a null set there would throw.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only from here on, so mDialogView and the image and text fields stay null
        // until the dialog is first shown.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial_d06, null);
        // setContentView must come before the decor lookup below, which finds the content frame
        // that now holds this layout.
        setContentView(view);
        resizeDialog();
        initAnimListener();
        // Animations target the content frame rather than the inflated root, so the whole layout
        // is animated as one view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        txtInstall=(TextView)view.findViewById(R.id.txtInstall);
        ImgSponsor=(ImageView)view.findViewById(R.id.ImgSponsor);
        ImgAppLogo=(ImageView)view.findViewById(R.id.ImgAppLogo);
        ImgStarts=(ImageView)view.findViewById(R.id.ImgStarts);
        ImgPromo=(ImageView)view.findViewById(R.id.ImgPromo);
        txtAppName=(TextView)view.findViewById(R.id.txtAppName);
        txtAppShortDesc=(TextView)view.findViewById(R.id.txtAppShortDesc);
        txtAppCatName=(TextView)view.findViewById(R.id.txtAppCatName);
        txt1=(TextView)view.findViewById(R.id.txt1);
        txt2=(TextView)view.findViewById(R.id.txt2);
        txt3=(TextView)view.findViewById(R.id.txt3);
        txt4=(TextView)view.findViewById(R.id.txt4);
        txt5=(TextView)view.findViewById(R.id.txt5);
        txts=(TextView)view.findViewById(R.id.txts);
        txtAppShortDesc1=(TextView)view.findViewById(R.id.txtAppShortDesc1);
        ImgClose=(ImageView)view.findViewById(R.id.ImgClose);
        LL_Text=(LinearLayout)view.findViewById(R.id.LL_Text);
        LL_Rate=(LinearLayout)view.findViewById(R.id.LL_Rate);

        // Passes the star image as the view SetLayouts calls MThreeDots; this must follow all the
        // lookups above, because SetLayouts changes the close image, text block, logo and install
        // button.
        SetLayouts(ImgStarts);

        Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(), "d6/TitilliumWeb-Bold.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(), "d6/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(tfBold);
        txtAppShortDesc1.setTypeface(tfBold);
        txtInstall.setTypeface(tfBold);
        txtAppShortDesc.setTypeface(tfRegular);
        txtAppCatName.setTypeface(tfRegular);
        txt1.setTypeface(tfRegular);
        txt2.setTypeface(tfRegular);
        txt3.setTypeface(tfRegular);
        txt4.setTypeface(tfRegular);
        txt5.setTypeface(tfRegular);
        txts.setTypeface(tfRegular);

        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d6/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d6/i_ads_close.webp"));

        // An empty primary logo name falls back to the plain logo; either name is appended to
        // CommonArray.ImageURl, and ad1 shows while loading and if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl +arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl +arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // Same fallback for the large image: an empty ssbanner uses the promo banner instead, with
        // app_promo as both placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl +arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl +arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }



        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());

        // The tag id field is a comma-separated list of which only the first id is shown: "12,7"
        // looks up tag "12" and shows "(name)". An empty field shows a random tag in the same
        // brackets.
        String tagId= arrayList.get(0).getTId();
        if(tagId.equals(""))
        {
            txtAppCatName.setText("("+databaseAdapter.getTagByRandom()+")");
        }
        else
        {
            String[] strings = tagId.split(",");
            txtAppCatName.setText("(" + databaseAdapter.getTagById(strings[0]) +')');

        }

        /* Action */

        txtInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's id and package name to a CommonArray.UpdateViews task, then the
                // package name to CommonArray.getApp; the dialog stays open afterwards.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Reads the framework's config_showNavigationBar boolean. getIdentifier returns 0 when that
     * resource is absent, so the method then returns false without calling getBoolean.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Overrides the XML layout with pixel sizes derived from width, picking a branch by display
     * density. For width 1080 the close button is 108 by 108 with 21 px margins and padding (2%
     * truncates 21.6), the text block has a left margin of 64 and a top margin of 108, the logo is
     * 270 by 270, and the star row is 54 px high. Densities below 1.0 match no branch, so those
     * screens keep the XML sizes.
     */
    private void SetLayouts(ImageView MThreeDots)
    {
        double xx = mContext.getResources().getDisplayMetrics().density;
        // Branches run from the highest density down. The xhdpi test needs no upper bound because
        // 3.0 and above are already taken, so it covers 2.0 up to but excluding 3.0.
        if(xx>=4.0){
            Log.e("D ","xxxhdpi");
            //xxxhdpi
            RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vellayout.topMargin = width*2/100;
            vellayout.rightMargin = width*2/100;
            ImgClose.setLayoutParams(vellayout);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            velText.leftMargin = width*6/100;
            velText.topMargin = width*10/100;
            LL_Text.setLayoutParams(velText);

            LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
            ImgAppLogo.setLayoutParams(vellayout2);

            LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
            vellayout3.rightMargin = width*2/100;
            MThreeDots.setLayoutParams(vellayout3);

            MThreeDots.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
        else if(xx>=3.0 && xx<4.0)
        {
            Log.e("D ","xxhdpi");
            //xxhdpi
            RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vellayout.topMargin = width*2/100;
            vellayout.rightMargin = width*2/100;
            ImgClose.setLayoutParams(vellayout);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            velText.leftMargin = width*6/100;
            velText.topMargin = width*10/100;
            LL_Text.setLayoutParams(velText);

            LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
            ImgAppLogo.setLayoutParams(vellayout2);

            LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
            vellayout3.rightMargin = width*2/100;
            MThreeDots.setLayoutParams(vellayout3);

            MThreeDots.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
        else if(xx>=2.0)
        {
            Log.e("D ","xhdpi");
            //xhdpi

            if(hasNavBar(mContext.getResources())){

                // Any exception in this block is printed and the rest of the params here are
                // skipped, leaving those views with their XML settings.
                try {
                    // In this branch the text block's top margin halves to 5% of width (54 px at
                    // 1080). The install button gets a minimum height of 7% (75 px) and a text
                    // size of 3% of width, which setTextSize(float) reads as sp, so 32 sp at 1080.
                    if(!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor"))
                    {
                        RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
                        vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        vellayout.topMargin = width*2/100;
                        vellayout.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(vellayout);
                        ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                        LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        velText.leftMargin = width*6/100;
                        velText.topMargin = width*5/100;
                        LL_Text.setLayoutParams(velText);

                        LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
                        ImgAppLogo.setLayoutParams(vellayout2);

                        LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
                        vellayout3.rightMargin = width*2/100;
                        MThreeDots.setLayoutParams(vellayout3);

                        MThreeDots.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                        txtInstall.setMinHeight(width*7/100);
                        txtInstall.setTextSize(width*3/100);

                    }
                    else
                    {
                        RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
                        vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        vellayout.topMargin = width*2/100;
                        vellayout.rightMargin = width*2/100;
                        ImgClose.setLayoutParams(vellayout);
                        ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                        LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        velText.leftMargin = width*6/100;
                        velText.topMargin = width*10/100;
                        LL_Text.setLayoutParams(velText);

                        LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
                        ImgAppLogo.setLayoutParams(vellayout2);

                        LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
                        vellayout3.rightMargin = width*2/100;
                        MThreeDots.setLayoutParams(vellayout3);

                        MThreeDots.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
                vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                vellayout.topMargin = width*2/100;
                vellayout.rightMargin = width*2/100;
                ImgClose.setLayoutParams(vellayout);
                ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                velText.leftMargin = width*6/100;
                velText.topMargin = width*10/100;
                LL_Text.setLayoutParams(velText);

                LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
                ImgAppLogo.setLayoutParams(vellayout2);

                LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
                vellayout3.rightMargin = width*2/100;
                MThreeDots.setLayoutParams(vellayout3);

                MThreeDots.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }

        }
        else if(xx>=1.5 && xx<2.0)
        {
            Log.e("D ","hdpi");
            //hdpi
            RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vellayout.topMargin = width*2/100;
            vellayout.rightMargin = width*2/100;
            ImgClose.setLayoutParams(vellayout);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            velText.leftMargin = width*6/100;
            velText.topMargin = width*10/100;
            LL_Text.setLayoutParams(velText);

            LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
            ImgAppLogo.setLayoutParams(vellayout2);

            LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
            vellayout3.rightMargin = width*2/100;
            MThreeDots.setLayoutParams(vellayout3);

            MThreeDots.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
        else if(xx>=1.0 && xx<1.5)
        {
            Log.e("D ","mdpi");
            //mdpi
            RelativeLayout.LayoutParams vellayout = new RelativeLayout.LayoutParams(width*10/100, width*10/100);
            vellayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vellayout.topMargin = width*2/100;
            vellayout.rightMargin = width*2/100;
            ImgClose.setLayoutParams(vellayout);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams velText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            velText.leftMargin = width*6/100;
            velText.topMargin = width*10/100;
            LL_Text.setLayoutParams(velText);

            LinearLayout.LayoutParams vellayout2 = new LinearLayout.LayoutParams(width/4, width/4);
            ImgAppLogo.setLayoutParams(vellayout2);

            LinearLayout.LayoutParams vellayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width*5/100);
            vellayout3.rightMargin = width*2/100;
            MThreeDots.setLayoutParams(vellayout3);

            MThreeDots.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
    }

    /**
     * Stretches the dialog window to the full size reported by LibDisplayUtil.getScreenSize,
     * overwriting the width and height the window had.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Every dismiss() call goes through the animation path; with animation on, the window
        // closes only after mAnimOut ends.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            // Does nothing when animation is off, so the dialog simply appears.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isCloseAnimation) {
        // Before onCreate mDialogView is null, so startAnimation throws and the catch falls back
        // to an immediate close; any other failure to start the animation is handled the same way.
        if (isCloseAnimation) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception ex) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so calls can be chained; it must be set before show() for the opening
     * animation, because onStart reads it.
     */
    public D06InterstitialAds setAnimationEnable(boolean isEnable) {
        mIsShowAnim = isEnable;

        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the in animation replays each time the dialog is shown again.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * setAnimationListener replaces any earlier listener on the set, so repeated calls leave
     * exactly one end handler. It must be reattached whenever mAnimOut is swapped, or the out
     * animation would finish without closing the window.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal until the animation callback has returned.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the helper rather than dismiss(), which would start mAnimOut again
                        // and never close. A plain super call inside the Runnable would target the
                        // anonymous class, so the helper is what reaches Dialog.dismiss.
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
     * Skips the overridden dismiss() and closes the window directly.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart, when the in animation is played.
     */
    public D06InterstitialAds setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    public D06InterstitialAds setAnimationOut(AnimationSet Out) {
        mAnimOut = Out;
        // The new set has no end listener yet; without this, an animated dismissal would never
        // close the window.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Tapping the close image only notifies mOnPositiveListener; with no listener set, the tap
        // does nothing.
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();

                }
            }
        });
        // Reattaches the out-animation listener once the views exist; it repeats the call made in
        // initView and still leaves a single listener.
        initAnimListener();
    }


    /**
     * Stores the listener in the field the close image handler reads; it can be set before or
     * after show, because the handler reads the field at tap time.
     */
    public D06InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener OnCloseListener) {
        mOnPositiveListener = OnCloseListener;
        return this;
    }

}

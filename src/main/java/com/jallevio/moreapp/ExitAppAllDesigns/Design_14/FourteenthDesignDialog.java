/*
 * Builds an exit-style dialog that shows three promoted apps, each with a name and a remotely
 * loaded logo, plus yes and no buttons and a close button, all sized from the screen width. The
 * constructor loads app records from the database and reads the display width. onCreate then
 * inflates the layout, picks which list feeds the three slots, positions the views, loads asset
 * images and wires the clicks. Callers attach positive and negative listeners through chained
 * setters and may enable animations; with animations on, onStart plays the in animation and
 * dismiss plays the out animation before the window actually closes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
 * Dialog whose setters return this, so configuration can be chained before show(). The views and
 * mDialogView exist only after onCreate has run.
 */
public class FourteenthDesignDialog extends Dialog {

    public Context mContext;

    private View mDialogView;
    /**
     * False by default, so unless setAnimationEnable(true) is called, no in animation plays and
     * dismiss closes the window at once.
     */
    private boolean mIsShowAnim;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    ImageView ImgBack1, ImgBack2, ImgBack3, imgYes, imgNo, imgDBack, cancel, ImgPopularTheme1, ImgPopularTheme2, ImgPopularTheme3;
    LinearLayout LL_Buttons, LL_AD1, LL_AD2, LL_AD3, LL_Menu;
    TextView txtAppName1, txtAppName2, txtAppName3;
    /**
     * allHotAppDataBens holds this dialog's database rows. arrayList is whichever list the three
     * slots read in initView, and it must hold at least three entries because indices 0, 1 and 2
     * are read without a size check.
     */
    ArrayList<AllHotAppDataBens> arrayList, allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * Pixel width of the default display, read in the constructor; SetLayouts derives every size
     * and offset it sets from width.
     */
    int width, height;

    public FourteenthDesignDialog(Context ctx)
    {
        // The style argument 0 is passed on, but the two-argument constructor applies
        // R.style.exit_dialog_theme whatever style it receives.
        this(ctx, 0);
    }

    public FourteenthDesignDialog(Context ctx, int style)
    {
        super(ctx, R.style.exit_dialog_theme);
        mContext = ctx;

        allHotAppDataBens = new ArrayList<>();

        databaseAdapter = new OurAppDatabaseAdapter(mContext);

        // addAll puts the returned rows into this dialog's own list, so reassigning or padding it
        // later does not touch the adapter's result.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity, because the window manager is reached through this
        // cast; any other context makes the cast throw ClassCastException.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // Animations are loaded here, before show(), so setAnimationIn or setAnimationOut called
        // afterwards replace these defaults.
        init();
    }

    private AnimationSet mAnimIn, mAnimOut;

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener, because initListener uses imgYes and imgNo, which
        // are looked up in initView.
        initView();
        initListener();
    }

    private void initView() {

        View v1 = View.inflate(getContext(), R.layout.fourteenth_design_dialog, null);
        setContentView(v1);

        resizeDialog();
        initAnimListener();
        // mDialogView is the window's content frame, and both animations run on it. onStart relies
        // on it being set here, since show() calls onCreate before onStart.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        // With fewer than four database rows, the local list is replaced by what
        // CommonArray.getAssestImageArray returns when asked for four entries.
        if (allHotAppDataBens.size() < 4)
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);

        // The shared static list in CommonArray wins whenever it holds four or more entries;
        // otherwise the local list, possibly padded above, is used. For example, a static list of
        // 5 and a local list of 2 means the slots show static entries 0 to 2.
        if (CommonArray.allHotAppDataBens.size() >= 4)
        {
            arrayList = new ArrayList<>();
            arrayList = CommonArray.allHotAppDataBens;
        }
        else
        {
            arrayList = new ArrayList<>();
            arrayList = allHotAppDataBens;
        }

        imgDBack = v1.findViewById(R.id.imgDBack);
        cancel = v1.findViewById(R.id.cancel);

        LL_Buttons = v1.findViewById(R.id.LL_Buttons);
        imgYes = v1.findViewById(R.id.imgYes);
        imgNo = v1.findViewById(R.id.imgNo);

        ImgBack1 = v1.findViewById(R.id.ImgBack1);
        ImgBack2 = v1.findViewById(R.id.ImgBack2);
        ImgBack3 = v1.findViewById(R.id.ImgBack3);

        ImgPopularTheme1 = v1.findViewById(R.id.ImgPopularTheme1);
        ImgPopularTheme2 = v1.findViewById(R.id.ImgPopularTheme2);
        ImgPopularTheme3 = v1.findViewById(R.id.ImgPopularTheme3);

        LL_AD1 = v1.findViewById(R.id.LL_AD1);
        LL_AD2 = v1.findViewById(R.id.LL_AD2);
        LL_AD3 = v1.findViewById(R.id.LL_AD3);

        txtAppName1 = v1.findViewById(R.id.txtAppName1);
        txtAppName2 = v1.findViewById(R.id.txtAppName2);
        txtAppName3 = v1.findViewById(R.id.txtAppName3);

        LL_Menu = v1.findViewById(R.id.LL_Menu);

        ImageView ImgView1 = v1.findViewById(R.id.ImgView1);
        ImageView ImgView2 = v1.findViewById(R.id.ImgView2);
        ImageView ImgView3 = v1.findViewById(R.id.ImgView3);

        // SetLayouts must run after the lookups above, because it sets params on cancel, imgDBack,
        // LL_Buttons and LL_Menu.
        SetLayouts();

        // Decorative images come from bundled assets, not the network. imgYes and imgNo share one
        // asset, as do the three ImgBack views and the three ImgView views.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/5.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/4.webp"));

        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/6.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/6.webp"));

        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgBack2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgBack3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));

        ImgView1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));
        ImgView2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));
        ImgView3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));

        // The close button goes through the overridden dismiss, so it also hides the activity's
        // RL_Dialog view and follows the animation flag.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        txtAppName1.setText(arrayList.get(0).getAppName());

        // When the primary logo name is empty, the slot falls back to getLogo, and either name is
        // appended to CommonArray.ImageURl. R.drawable.ad1 shows while loading and again if the
        // load fails. getPrimaryLogos must not return null, since equals is called on its result.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme1);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme1);
        }

        // Slot two follows slot one's rules with index 1.
        txtAppName2.setText(arrayList.get(1).getAppName());

        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme2);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme2);
        }

        // Slot three follows the same rules with index 2.
        txtAppName3.setText(arrayList.get(2).getAppName());

        if (arrayList.get(2).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme3);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme3);
        }

        // A tap first starts CommonArray.UpdateViews with the app's id and package name, then
        // calls CommonArray.getApp with the same package. Index 0 ties this container to the first
        // slot's data.
        LL_AD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();

                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        // Same two calls as LL_AD1, using the second entry.
        LL_AD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();

                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });

        // Same two calls, using the third entry.
        LL_AD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(), arrayList.get(2).getPackageName(), mContext).execute();

                CommonArray.getApp(mContext, arrayList.get(2).getPackageName());
            }
        });
    }

    private void SetLayouts() {

        // Density picks the branch, yet every branch sets identical values scaled by width alone.
        // A density below 1.0 matches no branch, so the layout's own params stay in place.
        float density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            // xxxhdpi

            Log.e("D ", "xxxhdpi");

            // Multiplying before dividing keeps precision in integer math: with width 1080,
            // 1080*8/100 gives 86, whereas 1080/100*8 would give 80. So cancel is an 86 by 86 px
            // square placed at x 885 and y 162, with 10 px padding on each side.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 8 / 100,width * 8 / 100);
            cancel.setLayoutParams(params);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            // imgDBack is 85% of width (918 px at 1080) and centred in its RelativeLayout parent.
            // adjustViewBounds lets its WRAP_CONTENT height follow the image's aspect ratio.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(params1);
            imgDBack.setAdjustViewBounds(true);

            // LL_Buttons is 60% of width (648 px at 1080), and its negative top margin of 64 px
            // pulls it up over the view above it.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 60 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            params2.topMargin = -(width * 6 / 100);
            LL_Buttons.setLayoutParams(params2);

            // LL_Menu is moved down by 53% of width, which is 572 px at 1080.
            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 3.0 && density < 4.0) {
            // xxhdpi

            Log.e("D ", "xxhdpi");

            // Same values as the xxxhdpi branch.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 8 / 100,width * 8 / 100);
            cancel.setLayoutParams(params);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(params1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 60 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            params2.topMargin = -(width * 6 / 100);
            LL_Buttons.setLayoutParams(params2);

            LL_Menu.setY(width * 53 / 100);

        }
        else if (density >= 2.0 ) {
            // xhdpi

            Log.e("D ", "xhdpi");

            // Same values again. Because the previous branch already caught 3.0 and above, this
            // branch covers densities from 2.0 up to 3.0.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 8 / 100,width * 8 / 100);
            cancel.setLayoutParams(params);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(params1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 60 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            params2.topMargin = -(width * 6 / 100);
            LL_Buttons.setLayoutParams(params2);

            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            // hdpi

            Log.e("D ", "hdpi");

            // Same values for densities from 1.5 up to 2.0.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 8 / 100,width * 8 / 100);
            cancel.setLayoutParams(params);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(params1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 60 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            params2.topMargin = -(width * 6 / 100);
            LL_Buttons.setLayoutParams(params2);

            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            // mdpi

            Log.e("D ", "mdpi");

            // Same values for densities from 1.0 up to 1.5, the lowest range handled.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 8 / 100,width * 8 / 100);
            cancel.setLayoutParams(params);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(params1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width * 60 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            params2.topMargin = -(width * 6 / 100);
            LL_Buttons.setLayoutParams(params2);

            LL_Menu.setY(width * 53 / 100);

        }
    }

    /**
     * Sets the dialog width to 99% of the screen width
     */
    private void resizeDialog() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // The product is truncated by the int cast; a 1080 px screen gives 1069.2, so the dialog
        // is 1069 px wide.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // RL_Dialog is a static view on FourteenthDesignActivity. Any exception here, such as a
        // NullPointerException if that field is null, is caught and printed so the dialog still
        // goes on to close.
        try {
            FourteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The RL_Dialog view is hidden first, whether or not animation is on.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Start the show anim
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            // With animation off, nothing plays and the dialog simply appears.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * Start the hide anim
     */
    private void dismissWithAnimation(boolean isAnim) {
        // With animation on, the window stays open until the out animation's listener closes it;
        // with animation off, Dialog.dismiss runs directly.
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show() to get the in animation, since onStart reads the flag. It also
     * decides how dismiss behaves whenever dismiss is called.
     */
    public FourteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // post defers closing to a later pass of the message loop, so the window is
                // removed after the animation callback has returned.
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
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would hide RL_Dialog
     * again and, with animation on, restart the out animation, so the dialog would never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The in animation needs no listener, so only the field is replaced; it takes effect at the
     * next onStart.
     */
    public FourteenthDesignDialog setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * The listener is reattached to the new set, because closing depends on onAnimationEnd of
     * whatever set mAnimOut holds.
     */
    public FourteenthDesignDialog setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Neither button closes the dialog itself. The registered listener receives the dialog and
        // must call dismiss to close it, and a null listener makes the tap do nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FourteenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FourteenthDesignDialog.this);
                }
            }
        });
        // Attaches the closing listener to mAnimOut again after initView already did;
        // setAnimationListener keeps only one listener, so the second call just replaces it with
        // an identical one.
        initAnimListener();
    }

    /**
     * The text argument is not used; only the listener is stored. Listeners are read at click
     * time, so they can be set before or after show().
     */
    public FourteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener OnPositiveListener) {
        return setPositiveListener(OnPositiveListener);
    }

    /**
     * resId is resolved through getString, which throws Resources.NotFoundException for an unknown
     * id. The resulting text is then dropped by the CharSequence overload.
     */
    public FourteenthDesignDialog setPositiveListener(int resId, OnPositiveListener OnPositiveListener) {
        return setPositiveListener(getContext().getString(resId), OnPositiveListener);
    }

    public FourteenthDesignDialog setPositiveListener(OnPositiveListener OnPositiveListener) {
        mOnPositiveListener = OnPositiveListener;
        return this;
    }

    /**
     * The text argument is not used; only the negative listener is stored.
     */
    public FourteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener OnNegativeListener) {
        return setNegativeListener(OnNegativeListener);
    }

    /**
     * Resolves resId like the positive variant, with the same exception for an unknown id.
     */
    public FourteenthDesignDialog setNegativeListener(int resId, OnNegativeListener OnNegativeListener) {
        return setNegativeListener(getContext().getString(resId), OnNegativeListener);
    }

    public FourteenthDesignDialog setNegativeListener(OnNegativeListener OnNegativeListener) {
        mOnNegativeListener = OnNegativeListener;
        return this;
    }

    /**
     * Callback for imgYes taps, receiving the dialog so the handler can dismiss it.
     */
    public interface OnPositiveListener {
        void onClick(FourteenthDesignDialog dialog);
    }

    /**
     * Callback for imgNo taps, receiving the dialog in the same way.
     */
    public interface OnNegativeListener {
        void onClick(FourteenthDesignDialog dialog);
    }
}

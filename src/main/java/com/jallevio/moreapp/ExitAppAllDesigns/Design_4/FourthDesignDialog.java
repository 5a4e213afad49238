/*
 * Builds the exit dialog for design four. The constructor loads app entries from
 * OurAppDatabaseAdapter and reads the screen size. onCreate inflates fourth_design_dialog, places
 * its images by percentages of that width, and shows one randomly chosen app, which the install
 * image or the menu row opens through CommonArray. The yes and no images forward clicks to
 * listeners that the caller sets with the chaining setters before show(). Closing goes through the
 * overridden dismiss, which hides the activity's static RL_Dialog overlay and, when animation is
 * enabled, plays mAnimOut and calls Dialog.dismiss only after it ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class FourthDesignDialog extends Dialog {
    /**
     * Content view of the window; the in and out animations run on this view.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    ImageView imgDBack;
    ImageView cancel;
    ImageView imgYes;
    ImageView imgNo;
    ImageView imgInstall;
    LinearLayout LL_Buttons,LL_Menu;
    LinearLayout LL_Cancel;
    TextView txtAppName;
    TextView txtAppDesc;
    public Context mContext;
    /**
     * Entries read from the database at construction; in initView they are replaced by
     * CommonArray.getAssestImageArray(2, ...) when there are fewer than two.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list actually shown: it is shuffled once per onCreate, and index 0 is both displayed and
     * opened by the click handlers.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * Display size in pixels, read once in the constructor; SetLayouts derives both sizes and
     * vertical offsets from width alone.
     */
    int width, height;

    public FourthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * Always applies R.style.exit_dialog_theme. The cast to Activity throws ClassCastException for
     * any other context. The database query runs here, on the caller's thread, before the dialog
     * is shown.
     */
    public FourthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens=new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // The animations must exist before onCreate, because initAnimListener attaches its
        // listener to mAnimOut there.
        init();
    }

    /**
     * Read in onStart and in dismiss, so setAnimationEnable must be called before show() to affect
     * the entry animation.
     */
    private boolean mIsShowAnim;

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        View layout = View.inflate(getContext(), R.layout.fourth_design_dialog, null);
        setContentView(layout);
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = layout.findViewById(R.id.imgDBack);
        cancel = layout.findViewById(R.id.cancel);

        imgYes = layout.findViewById(R.id.imgYes);
        imgNo = layout.findViewById(R.id.imgNo);
        imgInstall = layout.findViewById(R.id.imgInstall);
        LL_Buttons = layout.findViewById(R.id.LL_Buttons);
        LL_Cancel = layout.findViewById(R.id.LL_Cancel);
        txtAppDesc = layout.findViewById(R.id.txtAppDesc);
        txtAppName = layout.findViewById(R.id.txtAppName);
        LL_Menu = layout.findViewById(R.id.LL_Menu);
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/2.webp"));

        // Must follow the findViewById calls, since SetLayouts writes layout params and positions
        // on these views.
        SetLayouts();

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/4.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/5.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/1.webp"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }


        });
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the TextView is selected, so this lets the description
        // scroll without focus.
        txtAppDesc.setSelected(true);
        if (allHotAppDataBens.size() < 2) {
            allHotAppDataBens = CommonArray.getAssestImageArray(2, allHotAppDataBens);
        }
        // With more than three shared entries, a copy of CommonArray.allHotAppDataBens is
        // shuffled, so the shared list keeps its order; otherwise the local list itself is
        // shuffled in place.
        if (CommonArray.allHotAppDataBens.size()>3){
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        }
        else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);
        // get(0) needs at least one entry; an empty list here throws IndexOutOfBoundsException.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        // Both handlers read index 0 at click time, which is the same app shown above, since
        // nothing reshuffles the list afterwards.
        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),allHotAppDataBens1.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });
        LL_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),allHotAppDataBens1.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });

    }

    private void SetLayouts(){
        // density is the display scale factor, so each branch covers one bucket. Below 1.0 no
        // branch matches, and the views keep their XML sizes.
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {// xxxhdpi
            Log.e("D ", "xxxhdpi");
            // All sizes and offsets are percentages of width, using integer division. For a width
            // of 1080, 32% gives 345 px, 58% gives 626 and 117% gives 1263, so LL_Buttons is
            // placed more than one screen width below the top. Only the two highest buckets size
            // imgYes and imgNo.
            FrameLayout.LayoutParams NoparamsImage = new FrameLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(NoparamsImage);
            imgNo.setLayoutParams(NoparamsImage);

            RelativeLayout.LayoutParams paramsCancel = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(paramsCancel);
            LL_Cancel.setX(width * (58) / 100);

            RelativeLayout.LayoutParams paramsInstall = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(paramsInstall);
            imgInstall.setY(width * (25) / 100);
            imgInstall.setX(width * (65) / 100);

            RelativeLayout.LayoutParams paramsNoYes = new RelativeLayout.LayoutParams(width * (85)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsNoYes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(paramsNoYes);
            LL_Buttons.setY(width * (117) / 100);

            RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams(width * (75)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(paramsMenu);
            LL_Menu.setY(width * (60) / 100);

        }else if (density >= 3.0 && density < 4.0) {// xxhdpi

            // Uses the same values as the xxxhdpi branch.
            Log.e("D ", "xxhdpi");
            FrameLayout.LayoutParams NoparamsImage = new FrameLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(NoparamsImage);
            imgNo.setLayoutParams(NoparamsImage);

            RelativeLayout.LayoutParams paramsCancel = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(paramsCancel);
            LL_Cancel.setX(width * (58) / 100);

            RelativeLayout.LayoutParams paramsInstall = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(paramsInstall);
            imgInstall.setY(width * (25) / 100);
            imgInstall.setX(width * (65) / 100);

            RelativeLayout.LayoutParams paramsNoYes = new RelativeLayout.LayoutParams(width * (85)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsNoYes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(paramsNoYes);
            LL_Buttons.setY(width * (117) / 100);

            RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams(width * (75)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(paramsMenu);
            LL_Menu.setY(width * (60) / 100);

        }else if (density >= 2.0) { // xhdpi
            // From here down, LL_Buttons is offset by 115% of width instead of 117%, and imgYes
            // and imgNo keep their XML size.
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams paramsCancel = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(paramsCancel);
            LL_Cancel.setX(width * (58) / 100);

            RelativeLayout.LayoutParams paramsInstall = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(paramsInstall);
            imgInstall.setY(width * (25) / 100);
            imgInstall.setX(width * (65) / 100);

            RelativeLayout.LayoutParams paramsNoYes = new RelativeLayout.LayoutParams(width * (85)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsNoYes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(paramsNoYes);
            LL_Buttons.setY(width * (115) / 100);

            RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams(width * (75)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(paramsMenu);
            LL_Menu.setY(width * (60) / 100);

        } else if (density >= 1.5 && density < 2.0) { // hdpi
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams paramsCancel = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(paramsCancel);
            LL_Cancel.setX(width * (58) / 100);

            RelativeLayout.LayoutParams paramsInstall = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(paramsInstall);
            imgInstall.setY(width * (25) / 100);
            imgInstall.setX(width * (65) / 100);

            RelativeLayout.LayoutParams paramsNoYes = new RelativeLayout.LayoutParams(width * (85)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsNoYes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(paramsNoYes);
            LL_Buttons.setY(width * (115) / 100);

            RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams(width * (75)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(paramsMenu);
            LL_Menu.setY(width * (60) / 100);

        } else if (density >= 1.0 && density < 1.5) { // mdpi
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams paramsCancel = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(paramsCancel);
            LL_Cancel.setX(width * (58) / 100);

            RelativeLayout.LayoutParams paramsInstall = new RelativeLayout.LayoutParams(width * (32)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(paramsInstall);
            imgInstall.setY(width * (25) / 100);
            imgInstall.setX(width * (65) / 100);

            RelativeLayout.LayoutParams paramsNoYes = new RelativeLayout.LayoutParams(width * (85)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsNoYes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(paramsNoYes);
            LL_Buttons.setY(width * (115) / 100);

            RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams(width * (75)/100,  LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(paramsMenu);
            LL_Menu.setY(width * (60) / 100);

        }

    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 95% of the screen's x size, truncated to int; a screen 1080 px wide gives 1026.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // RL_Dialog is static and is null once the activity has been destroyed; the catch absorbs
        // the resulting NullPointerException so that dismissal still proceeds.
        try {
            FourthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // With animation on, this returns before the dialog closes; closing happens later in the
        // mAnimOut listener.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public FourthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Must run again whenever mAnimOut is replaced, as setAnimationOut does; otherwise the new
     * animation would end without closing the dialog.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close after the animation callback has returned, rather than
                // inside it.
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
     * Calls Dialog.dismiss directly. Calling dismiss() from the Runnable would reenter the
     * override and start the out animation again, repeating forever.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart; the in animation needs no listener because its end
     * triggers nothing.
     */
    public FourthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public FourthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the image does nothing when tapped; the dialog stays open
                // unless the handler dismisses it.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FourthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FourthDesignDialog.this);
                }
            }
        });
        // Attaches a fresh end listener to the same mAnimOut, replacing the one set during
        // initView.
        initAnimListener();
    }

    /**
     * The text argument is dropped; only the listener is stored.
     */
    public FourthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener onPositiveListener) {
        return setPositiveListener(onPositiveListener);
    }

    /**
     * Resolves the string resource, which throws Resources.NotFoundException for an unknown id,
     * and then still ignores the text.
     */
    public FourthDesignDialog setPositiveListener(int id, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(id), onPositiveListener);
    }

    public FourthDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    public FourthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener onNegativeListener) {
        return setNegativeListener(onNegativeListener);
    }

    public FourthDesignDialog setNegativeListener(int id, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(id), onNegativeListener);
    }

    public FourthDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }

    /**
     * Receives the dialog so the handler can close it; nothing closes the dialog automatically
     * after the callback.
     */
    public interface OnPositiveListener {
        void onClick(FourthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FourthDesignDialog dialog);
    }
}

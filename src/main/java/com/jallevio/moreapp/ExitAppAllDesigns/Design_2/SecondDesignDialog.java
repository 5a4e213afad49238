/*
 * Shows a dialog that promotes three apps and offers yes, no and cancel image buttons. The
 * constructor builds a shuffled app list, either from CommonArray.allHotAppDataBens or from the
 * database adapter. onCreate then inflates the layout, fills three cards with the first three
 * entries and sizes the views by screen density and width. Tapping a card passes that app's id and
 * package to CommonArray; yes and no forward to listeners the caller registers. When
 * setAnimationEnable(true) was called before showing, the dialog animates in on start and closes
 * only after its out-animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SecondDesignDialog extends Dialog {
    CardView card_ad1,card_ad2,card_ad3;
    LinearLayout LL_Menu,LL_Cancel,LL_Buttons;
    ImageView cancel,imgDBack,imgNo,imgYes;
    TextView txtAppName1,txtAppName2,txtAppName3;
    TextView txtAppDesc1,txtAppDesc2,txtAppDesc3;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;
    /**
     * Working list whose first three entries, after the shuffle, fill card_ad1 to card_ad3 in that
     * order; the card click handlers read it again at click time.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Defaults to false, so unless setAnimationEnable(true) runs before show(), no in-animation
     * plays and dismiss() closes the dialog at once.
     */
    private boolean mIsShowAnim;
    public Context mContext;
    Display display;
    /**
     * Captured once in the constructor; width is the base for every percentage in SetLayouts.
     */
    int width,height;

    public SecondDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The context must be an Activity, because it is cast to one to read the window manager's
     * display; any other Context throws ClassCastException here.
     */
    public SecondDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        databaseAdapter=new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens=new ArrayList<>();
        int i = 3;
        // With fewer than three shared entries the list is loaded from the database instead;
        // otherwise the shared list is copied, so the shuffle below does not reorder CommonArray's
        // own list.
        if (CommonArray.allHotAppDataBens.size() < i) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        } else {
            allHotAppDataBens = new ArrayList<>(CommonArray.allHotAppDataBens);
        }
        java.util.Collections.shuffle(allHotAppDataBens);
        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    private void init() {
        // Runs in the constructor, before onCreate, so setAnimationIn and setAnimationOut can
        // replace these sets before the dialog is shown.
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
        View view = View.inflate(getContext(), R.layout.second_design_dialog, null);
        setContentView(view);
        // The window width is set after setContentView; initAnimListener must run before any
        // dismiss so the out-animation can finish the close.
        resizeDialog();
        initAnimListener();
        // The content frame of the window is the view both animations run on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack=(ImageView)view.findViewById(R.id.imgDBack);
        cancel=(ImageView)view.findViewById(R.id.cancel);
        imgYes=(ImageView)view.findViewById(R.id.imgYes);
        imgNo=(ImageView)view.findViewById(R.id.imgNo);
        LL_Buttons=(LinearLayout) view.findViewById(R.id.LL_Buttons);
        LL_Cancel=(LinearLayout) view.findViewById(R.id.LL_Cancel);
        LL_Menu=(LinearLayout) view.findViewById(R.id.LL_Menu);

        txtAppDesc1=(TextView) view.findViewById(R.id.txtAppDesc1);
        txtAppDesc2=(TextView) view.findViewById(R.id.txtAppDesc2);
        txtAppDesc3=(TextView) view.findViewById(R.id.txtAppDesc3);

        txtAppName1=(TextView) view.findViewById(R.id.txtAppName1);
        txtAppName2=(TextView) view.findViewById(R.id.txtAppName2);
        txtAppName3=(TextView) view.findViewById(R.id.txtAppName3);

        card_ad1=(CardView) view.findViewById(R.id.card_ad1);
        card_ad2=(CardView) view.findViewById(R.id.card_ad2);
        card_ad3=(CardView) view.findViewById(R.id.card_ad3);

        // The bindings below read indices 0, 1 and 2, so the list must hold at least three entries
        // once this replacement runs.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        txtAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(2).getAppName());

        txtAppDesc1.setText(allHotAppDataBens.get(0).getShortDiscription());
        txtAppDesc2.setText(allHotAppDataBens.get(1).getShortDiscription());
        txtAppDesc3.setText(allHotAppDataBens.get(2).getShortDiscription());

        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its TextView is selected, so each description is marked
        // selected to keep long text moving.
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);

        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the UpdateViews task with this card's id and package, then hands the same
                // package name to CommonArray.getApp.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());
            }
        });
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());
            }
        });
        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
            }
        });

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d2/1.webp"));
        // Must run after the LL_* views and image views above are looked up, since it changes
        // their layout params and positions.
        SetLayouts();
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d2/3.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d2/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d2/3.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Positions views by display density. Every matched branch makes LL_Cancel 32% of the screen
     * width, shifts it right by 30%, and moves LL_Menu down by 40% of the width, not the height.
     * At density 3.0 or more, LL_Buttons wraps its content and imgYes and imgNo are fixed at 32%
     * of the width. From 1.0 up to 3.0, LL_Buttons takes 80% of the width. With width 1080 the
     * values are 345 px wide, x 324, y 432, and buttons 864 px, since integer division truncates.
     * A density below 1.0 matches no branch and leaves the layout file's values.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            layoutParams = new LinearLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(((width * 30) / 100));
            LL_Menu.setY(((width * 40) / 100));

            LinearLayout.LayoutParams layoutParams_LL_Buttons = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams_LL_Buttons);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(layoutParams2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgNo.setLayoutParams(layoutParams3);
            imgNo.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            layoutParams = new LinearLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(((width * 30) / 100));
            LL_Menu.setY(((width * 40) / 100));

            LinearLayout.LayoutParams layoutParams_LL_Buttons = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams_LL_Buttons);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(layoutParams2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgNo.setLayoutParams(layoutParams3);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            layoutParams = new LinearLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(((width * 30) / 100));

            LinearLayout.LayoutParams layoutParams_LL_Buttons = new LinearLayout.LayoutParams((width * 80) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams_LL_Buttons);
            LL_Menu.setY(((width * 40) / 100));

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            layoutParams = new LinearLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(((width * 30) / 100));

            LinearLayout.LayoutParams layoutParams_LL_Buttons = new LinearLayout.LayoutParams((width * 80) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams_LL_Buttons);

            LL_Menu.setY(((width * 40) / 100));

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            layoutParams = new LinearLayout.LayoutParams((width * 32) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(((width * 30) / 100));

            LinearLayout.LayoutParams layoutParams_LL_Buttons = new LinearLayout.LayoutParams((width * 80) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams_LL_Buttons);

            LL_Menu.setY(((width * 40) / 100));

        }

    }
    /**
     * Makes the window 95% of the screen width and leaves its height as it was; for example, 1080
     * gives 1026 px.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    /**
     * Hides the static RL_Dialog view of SecondDesignActivity first. Any exception there, such as
     * the view not being set, is printed and ignored so the dialog still closes.
     */
    @Override
    public void dismiss() {
        try {
            SecondDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * In the animated case the window stays open here; the real dismissal happens in the
     * out-animation listener.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public SecondDesignDialog setAnimationEnable(boolean enable) {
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
                // Posting the close to the view's queue lets it run after the animation callback
                // has returned, not inside it.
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
     * Calls Dialog.dismiss directly. Going through the overridden dismiss() would start the
     * out-animation again and never close the window.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public SecondDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public SecondDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The listener is tied to the animation object, so a new out-set needs it attached again
        // or an animated dismiss would never close the dialog.
        initAnimListener();
        return this;
    }

    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, tapping yes does nothing; the dialog is not closed
                // automatically.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        // setAnimationListener replaces any earlier listener, so this second call just installs an
        // equivalent one on the current out-set.
        initAnimListener();
    }

    private OnPositiveListener mOnPositiveListener;

    public SecondDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown resource id; otherwise this ends
     * in the listener-only setter.
     */
    public SecondDesignDialog setPositiveListener(@StringRes int textId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public SecondDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    private OnNegativeListener mOnNegativeListener;

    public SecondDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public SecondDesignDialog setNegativeListener(@StringRes int textId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    public SecondDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }
    /**
     * The dialog is passed in so the handler can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(SecondDesignDialog dialog);
    }
    public interface OnNegativeListener {
        void onClick(SecondDesignDialog dialog);
    }

}

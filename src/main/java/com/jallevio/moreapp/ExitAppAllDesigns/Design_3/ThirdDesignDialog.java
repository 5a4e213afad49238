/*
 * Builds an exit dialog that shows three promoted apps from the local database, sizes its views as
 * fixed percentages of the screen width, and can animate its content in on start and out on
 * dismissal. The constructor loads the app list, reads the screen width and loads the default
 * animations. onCreate then inflates the layout, sizes the window, fills the three app slots and
 * wires the clicks. Yes and No taps go to listeners the caller supplies, while dismissal can run
 * the out-animation, whose end callback finally calls the base Dialog.dismiss(). Setters return
 * the dialog so calls can be chained before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirdDesignDialog extends Dialog {

    /**
     * View references assigned in initView(); they stay null until onCreate runs, so nothing may
     * touch them earlier.
     */
    LinearLayout LL_AD1,LL_AD2,LL_AD3,LL_Buttons,LL_Menu;
    FrameLayout FL_NO,FL_Yes;
    ImageView cancel,imgAd1,imgAd2,imgAd3;
    TextView txtADAppName1,txtADAppName2,txtADAppName3;
    public Context mContext;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, onStart() shows no
     * in-animation and dismiss() closes at once.
     */
    private boolean mIsShowAnim;


    OurAppDatabaseAdapter databaseAdapter;
    ImageView imgDBack;
    /**
     * Filled from the database in the constructor and possibly replaced in initView(); the click
     * handlers read it when clicked, so indexes 0 to 2 refer to the final list.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    Display display;
    /**
     * Pixel size read once at construction; width is the base for every size and offset computed
     * in SetLayouts().
     */
    int width,height;

    public ThirdDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The context must be an Activity, because it is cast to one to reach the window manager; any
     * other Context throws ClassCastException. The super call always gets exit_dialog_theme,
     * whatever themeResId is.
     */
    public ThirdDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The database query runs synchronously on the calling thread while the dialog is built.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated
        // Must run here, before onCreate, because initView() attaches the end listener to mAnimOut
        // and would fail if it were still null.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView() comes first because initListener() sets click handlers on FL_Yes and FL_NO,
        // which initView() looks up.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.third_design_dialog, null);
        setContentView(view);
        resizeDialog();
        // Attaches the end callback to the default out-animation so that an animated dismissal
        // finishes by actually closing the window.
        initAnimListener();

        // The animations run on the window's content frame rather than on the inflated layout, so
        // they move everything set by setContentView.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);

        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);

        FL_NO = (FrameLayout) view.findViewById(R.id.FL_NO);
        FL_Yes = (FrameLayout) view.findViewById(R.id.FL_Yes);

        LL_AD1 = (LinearLayout) view.findViewById(R.id.LL_AD1);
        LL_AD2 = (LinearLayout) view.findViewById(R.id.LL_AD2);
        LL_AD3 = (LinearLayout) view.findViewById(R.id.LL_AD3);

        txtADAppName1 = (TextView) view.findViewById(R.id.txtADAppName1);
        txtADAppName2 = (TextView) view.findViewById(R.id.txtADAppName2);
        txtADAppName3 = (TextView) view.findViewById(R.id.txtADAppName3);

        // The code below reads indexes 0, 1 and 2, so after this call the list must hold at least
        // three entries.
        if (allHotAppDataBens.size()<3){
            allHotAppDataBens = CommonArray.getAssestImageArray(3,allHotAppDataBens);
        }

        txtADAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtADAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtADAppName3.setText(allHotAppDataBens.get(2).getAppName());

        imgAd1 = (ImageView) view.findViewById(R.id.imgAd1);
        imgAd2 = (ImageView) view.findViewById(R.id.imgAd2);
        imgAd3 = (ImageView) view.findViewById(R.id.imgAd3);

        LL_Menu = (LinearLayout) view.findViewById(R.id.LL_Menu);

        // Runs after all the views it resizes have been looked up, including imgAd1 to imgAd3 just
        // above.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d3/dd3/2.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d3/dd3/1.webp"));

        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d3/dd3/3.webp"));
        imgAd2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d3/dd3/4.webp"));
        imgAd3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d3/dd3/5.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through the overridden dismiss(), so the activity overlay is hidden and the
                // out-animation plays if it is enabled.
                dismiss();

            }
        });

        LL_AD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each ad slot starts a CommonArray.UpdateViews task with the app's id and
                // package, then passes the same package to CommonArray.getApp; slots two and three
                // do the same for indexes 1 and 2.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(),
                        allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext,allHotAppDataBens.get(0).getPackageName());

            }
        });

        LL_AD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(),
                        allHotAppDataBens.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext,allHotAppDataBens.get(1).getPackageName());
            }
        });

        LL_AD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(),
                        allHotAppDataBens.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext,allHotAppDataBens.get(2).getPackageName());
            }
        });

    }

    /**
     * Every density branch applies the same width-based values; only the log tag differs. A
     * density below 1.0 matches no branch, so the views keep their layout-file params. Example for
     * width 1080: back image top margin 194, cancel 216 by 216, buttons at y 1188, menu 1026 wide
     * at y 572, each ad image 324 by 324.
     */
    private void SetLayouts(){

        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Integer arithmetic truncates: 1080 * 18 / 100 = 19440 / 100 = 194.
            layoutParams3.topMargin = width*18/100;

            imgDBack.setLayoutParams(layoutParams3);
            imgDBack.setAdjustViewBounds(true);

            // Square size of one fifth of the screen width, centred horizontally in its
            // RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams2);

            // setY sets an absolute position inside the parent, placing the buttons at 110 percent
            // of the screen width measured from the top, independent of layout rules.
            LL_Buttons.setY(width*110/100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width*95/100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);

            // One params object is shared by all three ad images, so they get the same square
            // size.
            LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(width*30/100,width*30/100);

            imgAd1.setLayoutParams(params1);
            imgAd2.setLayoutParams(params1);
            imgAd3.setLayoutParams(params1);

            // Set after the new layout params so the menu sits 53 percent of the width down, just
            // over the back image's 18 percent top margin.
            LL_Menu.setY(width*53/100);

        }
        else  if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams3.topMargin = width*18/100;

            imgDBack.setLayoutParams(layoutParams3);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams2);

            LL_Buttons.setY(width*110/100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width*95/100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(width*30/100,width*30/100);

            imgAd1.setLayoutParams(params1);
            imgAd2.setLayoutParams(params1);
            imgAd3.setLayoutParams(params1);

            LL_Menu.setY(width*53/100);

        }
        else  if (density >= 2.0 ) {
            // Catches densities from 2.0 up to just under 3.0, since higher values were taken by
            // the earlier branches.
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams3.topMargin = width*18/100;

            imgDBack.setLayoutParams(layoutParams3);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams2);

            LL_Buttons.setY(width*110/100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width*95/100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(width*30/100,width*30/100);

            imgAd1.setLayoutParams(params1);
            imgAd2.setLayoutParams(params1);
            imgAd3.setLayoutParams(params1);

            LL_Menu.setY(width*53/100);

        }
        else  if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams3.topMargin = width*18/100;

            imgDBack.setLayoutParams(layoutParams3);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams2);

            LL_Buttons.setY(width*110/100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width*95/100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(width*30/100,width*30/100);

            imgAd1.setLayoutParams(params1);
            imgAd2.setLayoutParams(params1);
            imgAd3.setLayoutParams(params1);

            LL_Menu.setY(width*53/100);

        }
        else  if (density >= 1.0 && density < 1.5) {
            // Last branch; densities under 1.0 fall through and no sizing is applied.
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams3.topMargin = width*18/100;

            imgDBack.setLayoutParams(layoutParams3);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams2);

            LL_Buttons.setY(width*110/100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width*95/100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(width*30/100,width*30/100);

            imgAd1.setLayoutParams(params1);
            imgAd2.setLayoutParams(params1);
            imgAd3.setLayoutParams(params1);

            LL_Menu.setY(width*53/100);

        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is set from this screen size rather than from the Display read in the constructor;
        // the window height is left as the theme gives it.
        Point point = LibDisplayUtil.getScreenSize(getContext());

        // The cast truncates: a 1080 pixel wide screen gives 1069, since 1080 * 0.99 = 1069.2.
        params.width = (int) (point.x * 0.99); // set width as 99% of screen width

        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // Reaches a static view on ThirdDesignActivity; any exception here, such as a null
            // when that activity has not set it, is printed and dismissal still continues.
            ThirdDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            // The animation starts only if setAnimationEnable(true) was called before show(),
            // since onStart() reads the flag.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            // The window stays open here; it closes only when the out-animation ends and its
            // listener calls callDismiss().
            mDialogView.startAnimation(mAnimOut);
        } else {
            // Without animation the base Dialog.dismiss() closes the window immediately.
            super.dismiss();
        }
    }

    public ThirdDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the dialog is shown, so the in-animation replays on every show().
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until after the animation callback returns, so the
                // window is not torn down while the animation framework is still calling into this
                // view.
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
        // Calls Dialog.dismiss() directly, skipping the override so the out-animation does not
        // start again and loop.
        super.dismiss();
    }

    /**
     * No listener is needed on the in-animation; it only needs to be set before show() to be used
     * by onStart().
     */
    public ThirdDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public ThirdDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A replacement out-animation has no end callback, so one is attached here, or an animated
        // dismissal would never close the window.
        initAnimListener();
        return this;
    }

    private void initListener() {
        FL_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap does nothing; the dialog does not close itself on
                // Yes, and the same holds for No below.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(ThirdDesignDialog.this);
                }
            }
        });
        FL_NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(ThirdDesignDialog.this);
                }
            }
        });
        // Sets the same end callback again on mAnimOut; setAnimationListener holds a single
        // listener, so the earlier one from initView() is replaced rather than doubled.
        initAnimListener();
    }

    /**
     * The text argument is ignored; only the listener is stored. The resource-id form loads the
     * string and ends up here too.
     */
    public ThirdDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    public ThirdDesignDialog setPositiveListener(int textId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    public ThirdDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * As with the positive setters, the label text is dropped and only the listener is kept.
     */
    public ThirdDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public ThirdDesignDialog setNegativeListener(int textId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    public ThirdDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Called with this dialog when the No area is tapped; the callee decides whether to dismiss
     * it.
     */
    public interface OnNegativeListener {
        void onClick(ThirdDesignDialog dialog);
    }

    public interface OnPositiveListener {
        void onClick(ThirdDesignDialog dialog);
    }

}

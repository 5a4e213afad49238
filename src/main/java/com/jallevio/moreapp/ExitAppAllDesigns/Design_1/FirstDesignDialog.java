/*
 * Shows an exit dialog that advertises three promoted apps and offers Yes and No buttons whose
 * actions are left to the caller. The constructor gathers and shuffles the app list, records the
 * screen size and loads default enter and exit animations. onCreate then inflates the layout,
 * sizes the window, places views by fractions of the screen width, fills the three app slots and
 * wires the click handlers. onStart plays the enter animation. dismiss() either closes at once or
 * plays the exit animation, whose listener closes the dialog when it ends; `mIsShowAnim` decides
 * which for both.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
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

/**
 * Each public setter returns this, so animation and button setup can be chained before show().
 */
public class FirstDesignDialog extends Dialog {

    ImageView imgDBack;

    ImageView cancel;

    ImageView imgYes;
    ImageView imgNo;

    ImageView imgAd1;
    ImageView imgAd2;
    ImageView imgAd3;

    LinearLayout LL_AD1;
    LinearLayout LL_AD2;
    LinearLayout LL_AD3;

    TextView txtADAppName1;
    TextView txtADAppName2;
    TextView txtADAppName3;
    LinearLayout LL_Menu;

    /**
     * Must be an Activity, because the constructor casts it to read the window manager's display.
     */
    public Context mContext;
    LinearLayout LL_Buttons;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * After shuffling, positions 0, 1 and 2 fill the three ad slots; the click handlers read the
     * same indices, so a slot's label and its click always refer to the same app.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    public FirstDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme passed to super is always R.style.exit_dialog_theme. A Context that is not an
     * Activity throws ClassCastException at the display lookup.
     */
    public FirstDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // With five apps in the shared list, the dialog works on a copy, so the shuffle below
        // never reorders CommonArray's list. With two, it loads the database's hot apps instead.
        if (CommonArray.allHotAppDataBens.size() < 3)
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        else allHotAppDataBens = new ArrayList<>(CommonArray.allHotAppDataBens);
        Collections.shuffle(allHotAppDataBens);
        // The width is the display width in pixels and is the base for every size and offset in
        // SetLayouts.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    Display display;
    int width, height;

    private View mDialogView;

    private AnimationSet mAnimationSet;

    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, both showing and dismissing
     * skip the animations.
     */
    private boolean mIsShowAnim;

    /**
     * Runs in the constructor, before onCreate, so mAnimOut exists when initView attaches the
     * end-of-animation listener.
     */
    private void init() {
        mAnimationSet = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * 设置弹出框是否显示动画效果
     *
     * @param isWithAnim 是否带动画
     */
    public FirstDesignDialog setAnimationEnable(boolean isWithAnim) {

        // Read when the dialog starts and again on every dismiss, so changing it between show and
        // dismiss changes only the exit.
        mIsShowAnim = isWithAnim;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, since initListener attaches handlers to the Yes and No views
        // that initView looks up.
        initView();
        initListener();
    }

    private void initView() {

        //init the dialog property
        View view = View.inflate(getContext(), R.layout.first_design_dialog, null);
        // The content view must be set before resizeDialog and before the content frame is fetched
        // for animation, so that the window and its content frame exist.
        setContentView(view);
        resizeDialog();
        initAnimListener();
        // 重新获取content view，用于执行动画
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = view.findViewById(R.id.imgDBack);

        cancel = view.findViewById(R.id.cancel);

        imgYes = view.findViewById(R.id.imgYes);
        imgNo = view.findViewById(R.id.imgNo);

        LL_Buttons = view.findViewById(R.id.LL_Buttons);

        LL_AD1 = view.findViewById(R.id.LL_AD1);
        LL_AD2 = view.findViewById(R.id.LL_AD2);
        LL_AD3 = view.findViewById(R.id.LL_AD3);

        txtADAppName1 = view.findViewById(R.id.txtADAppName1);
        txtADAppName2 = view.findViewById(R.id.txtADAppName2);
        txtADAppName3 = view.findViewById(R.id.txtADAppName3);

        try {

            // Fewer than three apps are replaced by CommonArray.getAssestImageArray(3, ...). Any
            // exception, for example an index beyond a still-short list, is caught and logged, and
            // the later labels stay unset.
            if (allHotAppDataBens.size() < 3)
                allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
            txtADAppName1.setText(allHotAppDataBens.get(0).getAppName());
            txtADAppName2.setText(allHotAppDataBens.get(1).getAppName());
            txtADAppName3.setText(allHotAppDataBens.get(2).getAppName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These handlers read allHotAppDataBens when clicked, not when wired, so they use the list
        // as it stands then.
        try {

            LL_AD1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the stored view count, adds one and writes it back as a string; a
                    // count of 4 becomes "5". It then starts CommonArray.UpdateViews with the
                    // app's id and package, and calls CommonArray.getApp with the package name.
                    int views = databaseAdapter.getView(allHotAppDataBens.get(0).getAId());
                    views = views + 1;
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(0).getAId(), views + "");
                    new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();

                    CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());

                }
            });

            LL_AD2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int views = databaseAdapter.getView(allHotAppDataBens.get(1).getAId());
                    views = views + 1;
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(1).getAId(), views + "");
                    new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), mContext).execute();

                    CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());

                }
            });

            LL_AD3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int views = databaseAdapter.getView(allHotAppDataBens.get(2).getAId());
                    views = views + 1;
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(2).getAId(), views + "");
                    new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), mContext).execute();

                    CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        imgAd1 = view.findViewById(R.id.imgAd1);
        imgAd2 = view.findViewById(R.id.imgAd2);
        imgAd3 = view.findViewById(R.id.imgAd3);
        LL_Menu = view.findViewById(R.id.LL_Menu);

        // Every image here comes from assets under d1/ and is decoded with
        // CommonArray.getBitmapFromAsset.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/31.webp"));

        // Runs after the views are found and after width was set in the constructor, since it
        // positions those views from that width.
        SetLayouts();

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/36.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/36.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/37.webp"));
        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/34.webp"));
        imgAd2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/33.webp"));
        imgAd3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/32.webp"));

        // Calls the overridden dismiss(), so the close button also plays the exit animation when
        // enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Picks a branch by screen density and places views as percentages of screen width, with
     * integer division truncating. At width 1080 the close icon is 140 by 140 px at x 864 and y
     * 237, and the menu is 918 px wide at y 777.
     */
    private void SetLayouts() {

        double density = mContext.getResources().getDisplayMetrics().density;

        // The two highest buckets set the same values: the button row wraps its content at y =
        // 115% of width (1242 at width 1080), and Yes and No are 20% of width tall.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 13 / 100, (width * 13) / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams12);
            LL_Buttons.setY(width * 115 / 100);

            // Setting FrameLayout.LayoutParams means the layout is expected to place imgYes inside
            // a FrameLayout.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            imgYes.setLayoutParams(layoutParams2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            imgNo.setLayoutParams(layoutParams3);
            imgNo.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);
            LL_Menu.setY(width * 72 / 100);


        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 13 / 100, (width * 13) / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams12);
            LL_Buttons.setY(width * 115 / 100);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            imgYes.setLayoutParams(layoutParams2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            imgNo.setLayoutParams(layoutParams3);
            imgNo.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);
            LL_Menu.setY(width * 72 / 100);


        } else if (density >= 2.0) {
            // Densities from 2.0 up to 3.0 reach this branch, because 3.0 and above were already
            // handled. Here the button row is fixed at 80% of width and sits at 114%, and the Yes
            // and No images keep their layout-file size.
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 13 / 100, (width * 13) / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams12);
            LL_Buttons.setY(width * 114 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);
            LL_Menu.setY(width * 72 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 13 / 100, (width * 13) / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams12);
            LL_Buttons.setY(width * 114 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);
            LL_Menu.setY(width * 72 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 13 / 100, (width * 13) / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams12);
            LL_Buttons.setY(width * 114 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams);
            LL_Menu.setY(width * 72 / 100);

        }
    }

    //设置Dialog大小
    private void resizeDialog() {

        //get the current window
        Window window = getWindow();

        //get window's layout params
        WindowManager.LayoutParams p = window.getAttributes();

        // Only the width changes, to 99% of screen width; 1080 px gives 1069.2, stored as 1069.
        // The height keeps the window's existing value.
        double widthpx = LibDisplayUtil.getScreenSize(getContext()).x * 0.99;

        p.width = (int) (widthpx);
        window.setAttributes(p);
    }

    @Override
    public void dismiss() {
        // Every dismiss, including from the close button, goes through the animation choice; the
        // real close is super.dismiss().
        dismissWithAnimation(mIsShowAnim);
    }

    private AnimationSet mAnimOut;

    /**
     * 打开弹框动画
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            // The enter animation runs on the content frame found in initView, not on the window.
            mDialogView.startAnimation(mAnimationSet);
        }
    }

    /**
     * 关闭弹框动画
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {//如果显示动画则执行退出动画，动画结束后再执行super.dismiss()
            // With animation on, the dialog stays open here; it closes only when mAnimOut's
            // listener fires onAnimationEnd.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to the view's queue runs the close after the animation callback has
                // returned, not inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        //退出动画结束后关闭弹框
                        callDismiss();
                    }
                });
            }
        });
    }

    /**
     * From the anonymous Runnable a plain dismiss() would hit the override and start the exit
     * animation again, looping; this helper reaches Dialog.dismiss() directly.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * 设置弹出框进入动画
     *
     * @param animIn 进入动画
     */
    public FirstDesignDialog setAnimationIn(AnimationSet animIn) {
        // Takes effect on the next onStart, since startWithAnimation reads mAnimationSet each time
        // the dialog starts.
        this.mAnimationSet = animIn;
        return this;
    }

    /**
     * 设置弹出框退出动画
     *
     * @param animOut 退出动画
     */
    public FirstDesignDialog setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        // Without attaching the listener, the new exit animation would end without closing the
        // dialog.
        initAnimListener();//退出动画设置更新后需要重新设置监听
        return this;
    }

    private void initListener() {
        // Neither button closes the dialog itself; the registered listener receives the dialog and
        // decides. With no listener set, a click does nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FirstDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FirstDesignDialog.this);
                }
            }
        });

        // Attaches the close-on-end listener again to the current exit animation, which by now may
        // have been replaced through setAnimationOut.
        initAnimListener();//设置默认动画监听
    }

    /**
     * 肯定按钮事件
     */
    private OnPositiveListener mOnPositiveListener;

    /**
     * Receives the dialog so the callback can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(FirstDesignDialog dialog);
    }

    public FirstDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    public FirstDesignDialog setPositiveListener(int textId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    /**
     * Passing null clears the handler, so Yes clicks are ignored.
     */
    public FirstDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * 否定按钮事件
     */
    private OnNegativeListener mOnNegativeListener;

    public FirstDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public FirstDesignDialog setNegativeListener(int textId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    /**
     * Passing null clears the handler, so No clicks are ignored.
     */
    public FirstDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    public interface OnNegativeListener {
        void onClick(FirstDesignDialog dialog);
    }
}

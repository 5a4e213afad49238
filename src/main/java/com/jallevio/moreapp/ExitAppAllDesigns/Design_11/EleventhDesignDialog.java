/*
 * Shows an exit dialog that promotes two apps, each with a name, a scrolling description, an icon
 * and an install image, along with yes and no image buttons and a close icon. The constructor
 * loads hot-app records from OurAppDatabaseAdapter and reads the screen size. onCreate then
 * inflates the layout, picks the two records to show, sizes views as fractions of the screen
 * width, and wires up the clicks. Yes and no taps go to listeners set through the chained setters,
 * while a tap on a card starts CommonArray.UpdateViews and then CommonArray.getApp for that app's
 * package. Dismissal can play an out animation first, in which case the window closes only when
 * that animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class EleventhDesignDialog extends Dialog {
    /**
     * Kept as passed in; the constructor casts it to Activity to read the display, and the Glide
     * loads and card clicks also use it.
     */
    public Context mContext;
    ImageView cancel;
    LinearLayout LL_Buttons , LL_Menu;
    ImageView imgDBack , imgYes , imgNo , imgAppIcon1 ,imgAppIcon2 , imgInstall1 , imgInstall2;
    TextView txtAppDesc1 , txtAppDesc2 , txtAppName1 , txtAppName2;
    LinearLayout card_ad1 , card_ad2;
    /**
     * Hot-app records read from the database at construction. initView replaces this list with
     * CommonArray.getAssestImageArray's result when it holds fewer than two.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list both cards read from, at indexes 0 and 1. It refers either to the static
     * CommonArray.allHotAppDataBens or to allHotAppDataBens, so changes to it reach that list.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * Screen pixel size read once in the constructor; every size and offset in SetLayouts is a
     * percentage of width.
     */
    int width , height;


    /**
     * Passes theme 0, which the two-argument constructor does not use.
     */
    public EleventhDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * themeResId is not passed to super, so the dialog always uses exit_dialog_theme. The context
     * must be an Activity because it is cast to reach the window manager; any other context throws
     * ClassCastException here.
     */
    public EleventhDesignDialog(Context context, int   themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // The database query runs when the dialog is built, not when it is shown.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run in the constructor. initView calls initAnimListener, which registers on
        // mAnimOut, and that set has to be loaded by then.
        init();
    }



    /**
     * Loads the default in and out animation sets; setAnimationIn and setAnimationOut can replace
     * them later.
     */
    private void init() {

        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first because initListener attaches handlers to imgYes and imgNo,
        // and those views are only looked up there.
        initView();
        initListener();
    }



    /**
     * Inflates the layout, chooses the two apps, looks up every view, sizes them, and fills in
     * texts, images and click handlers. It reads indexes 0 and 1 of arrayList, so at least two
     * records must be available by then.
     */
    private void initView() {
        final View contentView = View.inflate(getContext(), R.layout.eleventh_design_dialog, null);
        setContentView(contentView);
        resizeDialog();
        initAnimListener();

        // With fewer than two database records, the list is swapped for whatever
        // CommonArray.getAssestImageArray returns when asked for two.
        if (allHotAppDataBens.size() < 2){
            allHotAppDataBens = CommonArray.getAssestImageArray(2 , allHotAppDataBens);
        }
        // The shared static list is used whenever it already holds two or more records; only
        // otherwise is the database-backed list used.
        if (CommonArray.allHotAppDataBens.size() >= 2){
            arrayList = new ArrayList<>();
            arrayList = CommonArray.allHotAppDataBens;
        }
        else {
            arrayList = new ArrayList<>();
            arrayList = allHotAppDataBens;
        }
        // The window's content frame is the view the in and out animations run on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = contentView.findViewById(R.id.imgDBack);
        cancel = contentView.findViewById(R.id.cancel);
        LL_Buttons = contentView.findViewById(R.id.LL_Buttons);
        LL_Menu = contentView.findViewById(R.id.LL_Menu);
        imgYes = contentView.findViewById(R.id.imgYes);
        imgNo = contentView.findViewById(R.id.imgNo);
        txtAppDesc1 = contentView.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = contentView.findViewById(R.id.txtAppDesc2);
        txtAppName1 = contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = contentView.findViewById(R.id.txtAppName2);
        imgAppIcon1 = contentView.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = contentView.findViewById(R.id.imgAppIcon2);
        imgInstall1 = contentView.findViewById(R.id.imgInstall1);
        imgInstall2 = contentView.findViewById(R.id.imgInstall2);
        card_ad1 = contentView.findViewById(R.id.card_ad1);
        card_ad2 = contentView.findViewById(R.id.card_ad2);
        // A marquee scrolls only while its TextView is selected, which is why both descriptions
        // are set selected just below.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        // Must follow the findViewById calls, since it sets layout params on cancel, imgDBack,
        // LL_Menu, LL_Buttons, imgYes and imgNo.
        SetLayouts();

        // The background, yes, no and install images are decoded from bundled assets; both install
        // images use the same asset.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/24.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/25.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/26.webp"));
        imgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/27.webp"));
        imgInstall2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/27.webp"));

        // The close icon goes through the overridden dismiss, so it also hides the activity's
        // RL_Dialog and respects the animation setting.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txtAppName1.setText(arrayList.get(0).getAppName());
        txtAppDesc1.setText(arrayList.get(0).getShortDiscription());


        // The icon URL is CommonArray.ImageURl followed by getLogo() when getPrimaryLogos() equals
        // the empty string, and by getPrimaryLogos() otherwise. R.drawable.ad1 is shown while
        // loading and if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getLogo()).apply(new RequestOptions()
                    .placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon1);
        }
        else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions()
                    .placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon1);
        }

        txtAppName2.setText(arrayList.get(1).getAppName());
        txtAppDesc2.setText(arrayList.get(1).getShortDiscription());

        // Same icon choice as the first card, for the record at index 1.
        if (arrayList.get(1).getPrimaryLogos().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(1).getLogo()).apply(new RequestOptions()
                    .placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon2);
        }
        else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions()
                    .placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon2);
        }

        // A tap starts a CommonArray.UpdateViews for the record's id and package, then calls
        // CommonArray.getApp with that package; the dialog stays open.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId() , arrayList.get(0).getPackageName() , mContext).execute();
                CommonArray.getApp(mContext , arrayList.get(0).getPackageName());
            }
        });

        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId() , arrayList.get(1).getPackageName() , mContext).execute();
                CommonArray.getApp(mContext , arrayList.get(1).getPackageName());
            }
        });

    }

    /**
     * Sizes and places views as percentages of the screen width. For example, at width 1080 the
     * cancel icon is 108 by 108 with y 64 (6480 / 100 truncated), the background gets side margins
     * of 54, the menu is 918 wide at y 702, the button row sits at y 1231, and each of yes and no
     * is 129 wide. Integer division drops each fraction.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        // Densities are tested from highest to lowest, so the third test needs no upper bound
        // because 3.0 and above are already taken. All five branches apply the same values. A
        // density below 1.0 matches none of them and keeps the layout's own params.
        if (density >= 4.0) {
            Log.e("D " , "xxxhdpi");
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);
            cancel.setY((6 * width) / 100);

            RelativeLayout.LayoutParams imgDBackLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgDBackLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBackLP.setMargins((5 * width) / 100 ,0,(5 * width) / 100 ,0);
            imgDBack.setLayoutParams(imgDBackLP);

            RelativeLayout.LayoutParams LayoutMenu = new RelativeLayout.LayoutParams((85 * width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LayoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LayoutMenu);


            // Vertical positions are derived from width, not height, so the gap between the menu
            // and the buttons scales with screen width only.
            LL_Buttons.setY((114 * width) / 100);
            LL_Menu.setY((65 * width) / 100);

            // One params object is shared by imgYes and imgNo. adjustViewBounds with a wrapped
            // height lets each image keep its aspect ratio within the 12% width.
            FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams((12 * width) / 100,FrameLayout.LayoutParams.WRAP_CONTENT);
            btnLayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(btnLayoutParams);
            imgNo.setLayoutParams(btnLayoutParams);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);


        }
        else if (density >= 3.0 && density < 4.0) {
            Log.e("D " , "xxhdpi");
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);
            cancel.setY((6 * width) / 100);

            RelativeLayout.LayoutParams imgDBackLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgDBackLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBackLP.setMargins((5 * width) / 100 ,0,(5 * width) / 100 ,0);
            imgDBack.setLayoutParams(imgDBackLP);

            RelativeLayout.LayoutParams LayoutMenu = new RelativeLayout.LayoutParams((85 * width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LayoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LayoutMenu);

            LL_Buttons.setY((114 * width) / 100);
            LL_Menu.setY((65 * width) / 100);

            FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams((12 * width) / 100,FrameLayout.LayoutParams.WRAP_CONTENT);
            btnLayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(btnLayoutParams);
            imgNo.setLayoutParams(btnLayoutParams);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        }
        else if (density >= 2.0) {
            Log.e("D " , "xhdpi");
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);
            cancel.setY((6 * width) / 100);

            RelativeLayout.LayoutParams imgDBackLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgDBackLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBackLP.setMargins((5 * width) / 100 ,0,(5 * width) / 100 ,0);
            imgDBack.setLayoutParams(imgDBackLP);

            RelativeLayout.LayoutParams LayoutMenu = new RelativeLayout.LayoutParams((85 * width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LayoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LayoutMenu);

            LL_Buttons.setY((114 * width) / 100);
            LL_Menu.setY((65 * width) / 100);

            FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams((12 * width) / 100,FrameLayout.LayoutParams.WRAP_CONTENT);
            btnLayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(btnLayoutParams);
            imgNo.setLayoutParams(btnLayoutParams);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);
        }
        else if (density >= 1.5 && density < 2.0) {
            Log.e("D " , "hdpi");
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);
            cancel.setY((6 * width) / 100);

            RelativeLayout.LayoutParams imgDBackLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgDBackLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBackLP.setMargins((5 * width) / 100 ,0,(5 * width) / 100 ,0);
            imgDBack.setLayoutParams(imgDBackLP);

            RelativeLayout.LayoutParams LayoutMenu = new RelativeLayout.LayoutParams((85 * width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LayoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LayoutMenu);


            LL_Buttons.setY((114 * width) / 100);
            LL_Menu.setY((65 * width) / 100);

            FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams((12 * width) / 100,FrameLayout.LayoutParams.WRAP_CONTENT);
            btnLayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(btnLayoutParams);
            imgNo.setLayoutParams(btnLayoutParams);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        }
        else if (density >= 1.0 && density < 1.5) {
            Log.e("D " , "mdpi");
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);
            cancel.setY((6 * width) / 100);

            RelativeLayout.LayoutParams imgDBackLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgDBackLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBackLP.setMargins((5 * width) / 100 ,0,(5 * width) / 100 ,0);
            imgDBack.setLayoutParams(imgDBackLP);

            RelativeLayout.LayoutParams LayoutMenu = new RelativeLayout.LayoutParams((85 * width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LayoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LayoutMenu);


            LL_Buttons.setY((114 * width) / 100);
            LL_Menu.setY((65 * width) / 100);

            FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams((12 * width) / 100,FrameLayout.LayoutParams.WRAP_CONTENT);
            btnLayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(btnLayoutParams);
            imgNo.setLayoutParams(btnLayoutParams);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        }
    }

    /**
     * Sets the window width to 99% of the screen width reported by LibDisplayUtil, truncated, so
     * 1080 becomes 1069. The height attribute is left unchanged.
     */
    private void resizeDialog() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Both callbacks are optional; while one is null, a tap on its button does nothing.
     */
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * Set in initView, so it stays null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet  mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False by default, so unless setAnimationEnable(true) is called the dialog opens and closes
     * without animation.
     */
    private boolean mIsShowAnim;

    /**
     * First hides the static RL_Dialog view of EleventhDesignActivity. Any exception there, such
     * as one from a null view, is printed and ignored so the dismissal still goes ahead.
     */
    @Override
    public void dismiss() {
        try{
            EleventhDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs the in animation on the content view only when animation is enabled.
     */
    private void startWithAnimation( boolean isAnim) {
        if (isAnim && true) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the window is not dismissed here; the out animation's end callback does
     * it. With animation off, the window is dismissed at once.
     */
    private void dismissWithAnimation(boolean isAnim) {

        if (isAnim && true) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Reads mIsShowAnim at each start, so setAnimationEnable must be called before show() to
        // affect opening.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Registers the end callback on the current mAnimOut. setAnimationListener holds a single
     * listener, so the repeated calls from initListener and setAnimationOut just replace it.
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
                // Posting runs the dismissal after the animation callback has returned, not inside
                // it.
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
     * Calls Dialog.dismiss directly. Going through the overridden dismiss here would start the out
     * animation again instead of closing.
     */
    private void callDismiss() {

        super.dismiss();
    }

    /**
     * Returns this so that setters can be chained before show().
     */
    public EleventhDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Takes effect at the next onStart and does not change an animation already running.
     */
    public EleventhDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public EleventhDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The end listener is attached to the animation object, so a new set needs it again;
        // otherwise, with animation on, the window would never close.
        initAnimListener();
        return this;
    }

    /**
     * Yes and no taps only notify the registered listener. Neither button dismisses the dialog, so
     * the listener has to call dismiss itself if needed.
     */
    private void initListener() {
        imgYes.setOnClickListener( new View.OnClickListener ()  {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {

                    mOnPositiveListener.onClick(EleventhDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(EleventhDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * The text is not used; only the listener is stored.
     */
    public EleventhDesignDialog setPositiveListener(CharSequence text, final OnPositiveListener onPositiveListener) {

        return setPositiveListener(onPositiveListener);
    }

    /**
     * Resolves the string resource and passes it to the text overload, which drops it. An unknown
     * id still throws from getString.
     */
    public EleventhDesignDialog setPositiveListener(int textId, final OnPositiveListener onPositiveListener) {

        return setPositiveListener(getContext().getString(textId), onPositiveListener);
    }

    public EleventhDesignDialog setPositiveListener(final OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }


    /**
     * The text is not used; only the listener is stored.
     */
    public EleventhDesignDialog setNegativeListener(CharSequence text, final OnNegativeListener onNegativeListener) {

        return setNegativeListener(onNegativeListener);
    }

    public EleventhDesignDialog setNegativeListener(int textId, final OnNegativeListener onNegativeListener) {

        return setNegativeListener(getContext().getString(textId), onNegativeListener);
    }

    public EleventhDesignDialog setNegativeListener(final OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }

    /**
     * Receives the dialog itself, so the handler can dismiss it.
     */
    public interface OnPositiveListener {

        void onClick(EleventhDesignDialog dialog);
    }

    public interface OnNegativeListener {

        void onClick(EleventhDesignDialog dialog);
    }
}

/*
 * Builds a near-full-width exit dialog that promotes four apps and offers yes and no images whose
 * actions the caller supplies through listeners. The constructor reads hot-app rows from
 * OurAppDatabaseAdapter and records the screen width. onCreate then inflates the layout, widens
 * the window, applies density-based layout params, fills four cards with names, scrolling
 * descriptions and Glide-loaded logos, and wires the clicks. Showing runs an optional enter
 * animation from onStart. dismiss hides a view on FifteenthDesignActivity and then either closes
 * at once or plays an exit animation whose end listener closes the window. The animation flag has
 * to be set through its chainable setter before show or dismiss for it to take effect.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * Uses the R.style.exit_dialog_theme style. Every view field is looked up in onCreate, so they all
 * stay null until the dialog is first shown.
 */
public class FifteenthDesignDialog extends Dialog {

    ImageView ImgPopularTheme1, ImgPopularTheme2, ImgPopularTheme3, ImgPopularTheme4, cancel, imgDBack, imgNo, imgYes, imgCroppdImage1, imgCroppdImage2, imgCroppdImage3, imgCroppdImage4;
    TextView txtAppName1, txtAppDesc1, txtAppName2, txtAppDesc2, txtAppName3, txtAppDesc3, txtAppName4, txtAppDesc4;
    LinearLayout LL_Cancel, LL_Menu,LL_Buttons;
    CardView card_ad1, card_ad2, card_ad3, card_ad4;
    /**
     * List actually bound to the four cards. initView picks it from either the shared CommonArray
     * list or this dialog's own database rows.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    int width, height;
    public Context mContext;
    /**
     * False by default, so unless setAnimationEnable(true) is called the dialog appears and closes
     * without animation.
     */
    private boolean mIsShowAnim;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Window content container that the enter and exit animations run on. It is assigned in
     * initView, so it is null until onCreate.
     */
    private View mDialogView;
    /**
     * Hot-app rows read once in the constructor. initView may replace them with a padded list.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    public FifteenthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The context must be an Activity because its WindowManager is read through a cast; any other
     * Context throws ClassCastException here. Rows are read only at construction, so database
     * changes made later are not seen by an existing dialog.
     */
    public FifteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        this.mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // Pixel width of the display, used as the base for every percentage size in SetLayouts.
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default enter and exit animation sets; setAnimationIn and setAnimationOut can
     * replace them afterwards.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener attaches click handlers to imgYes and
        // imgNo, which initView looks up.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.fifteenth_design_dialog, null);
        setContentView(view);
        resizeDialog();
        // The exit listener only touches mDialogView once the animation ends, so registering it
        // before mDialogView is assigned on the next line works.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        LL_Cancel = (LinearLayout) view.findViewById(R.id.LL_Cancel);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);

        // The cards read indices 0 to 3, so a list shorter than four is replaced by what
        // CommonArray.getAssestImageArray returns for a count of 4.
        if (allHotAppDataBens.size() < 4) {
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);
        }

        // The shared static list in CommonArray wins whenever it holds four or more entries;
        // otherwise this dialog's own list is used. Whichever list is chosen must have at least
        // four entries, or the get(3) calls below throw IndexOutOfBoundsException.
        if (CommonArray.allHotAppDataBens.size() >= 4) {
            arrayList = new ArrayList<>();
            arrayList = CommonArray.allHotAppDataBens;
        } else {
            arrayList = new ArrayList<>();
            arrayList = allHotAppDataBens;
        }

        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);
        imgCroppdImage1 = (ImageView) view.findViewById(R.id.imgCroppdImage1);
        imgCroppdImage2 = (ImageView) view.findViewById(R.id.imgCroppdImage2);
        imgCroppdImage3 = (ImageView) view.findViewById(R.id.imgCroppdImage3);
        imgCroppdImage4 = (ImageView) view.findViewById(R.id.imgCroppdImage4);

        ImgPopularTheme1 = (ImageView) view.findViewById(R.id.ImgPopularTheme1);
        ImgPopularTheme2 = (ImageView) view.findViewById(R.id.ImgPopularTheme2);
        ImgPopularTheme3 = (ImageView) view.findViewById(R.id.ImgPopularTheme3);
        ImgPopularTheme4 = (ImageView) view.findViewById(R.id.ImgPopularTheme4);

        card_ad1 = (CardView) view.findViewById(R.id.card_ad1);
        card_ad2 = (CardView) view.findViewById(R.id.card_ad2);
        card_ad3 = (CardView) view.findViewById(R.id.card_ad3);
        card_ad4 = (CardView) view.findViewById(R.id.card_ad4);

        txtAppName1 = (TextView) view.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) view.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) view.findViewById(R.id.txtAppName3);
        txtAppName4 = (TextView) view.findViewById(R.id.txtAppName4);


        txtAppDesc1 = (TextView) view.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) view.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = (TextView) view.findViewById(R.id.txtAppDesc3);
        txtAppDesc4 = (TextView) view.findViewById(R.id.txtAppDesc4);

        LL_Menu = (LinearLayout) view.findViewById(R.id.LL_Menu);

        // Marquee ellipsizing only scrolls while a TextView is selected, which is why each
        // description is also marked selected below.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc4.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);
        txtAppDesc4.setSelected(true);


        // Must come after the lookups above, because SetLayouts replaces layout params on cancel,
        // imgDBack, LL_Buttons, imgYes and imgNo.
        SetLayouts();

        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/6.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/4.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/4.webp"));


        // Goes through the overridden dismiss, so the activity's RL_Dialog is hidden and the exit
        // animation plays if enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All four cards follow the same pattern. Each takes its name and description from the
        // entry. It builds the image address by appending the primary logo to
        // CommonArray.ImageURl, or the plain logo when the primary one is empty. The same image
        // goes into both the theme view and the cropped view, with R.drawable.ad1 shown while
        // loading and if the load fails.
        txtAppName1.setText(arrayList.get(0).getAppName());
        txtAppDesc1.setText(arrayList.get(0).getShortDiscription());
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme1);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage1);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme1);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage1);
        }

        txtAppName2.setText(arrayList.get(1).getAppName());
        txtAppDesc2.setText(arrayList.get(1).getShortDiscription());
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme2);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage2);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme2);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage2);
        }

        txtAppName3.setText(arrayList.get(2).getAppName());
        txtAppDesc3.setText(arrayList.get(2).getShortDiscription());
        if (arrayList.get(2).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme3);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage3);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme3);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage3);
        }

        txtAppName4.setText(arrayList.get(3).getAppName());
        txtAppDesc4.setText(arrayList.get(3).getShortDiscription());
        if (arrayList.get(3).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme4);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage4);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme4);
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgCroppdImage4);
        }


        // A card tap executes CommonArray.UpdateViews with the entry's id and package name, then
        // passes the package name to CommonArray.getApp. The dialog itself stays open.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(),arrayList.get(1).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(1).getPackageName());
            }
        });

        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(),arrayList.get(2).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(2).getPackageName());
            }
        });

        card_ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(3).getAId(),arrayList.get(3).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(3).getPackageName());
            }
        });


    }


    // Sizes and positions the dialog views according to the screen density.
    private void SetLayouts() {
        // Each density tier sizes views as integer percentages of the screen width, multiplying
        // before dividing so the fraction is not truncated to zero. For a 1080-pixel width at
        // density 3.0, cancel becomes 108 by 108 and the background top margin 194 (1080*18/100 =
        // 194.4). The button row is 972 wide with a 21 left margin, yes and no are 486 wide each,
        // and the row's Y is 1382. Densities below 1.0 match no branch and keep the XML layout.
        float density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.gravity= Gravity.CENTER;
            cancel.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width * 90 / 100, LayoutParams.WRAP_CONTENT);
            params2.leftMargin=width*2/100;
            LL_Buttons.setLayoutParams(params2);

            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.gravity =Gravity.CENTER;
            imgYes.setLayoutParams(params3);
            imgNo.setLayoutParams(params3);

            // setY sets an offset from the parent's top edge, here derived from screen width
            // rather than height.
            LL_Buttons.setY(width * 128 / 100);




            // Densities of 3.0 and above use the 5.webp background; the lower tiers use
            // dialog.webp.
            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/5.webp"));




        }
        else if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.gravity= Gravity.CENTER;
            cancel.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width * 90 / 100, LayoutParams.WRAP_CONTENT);
            params2.leftMargin=width*2/100;
            LL_Buttons.setLayoutParams(params2);

            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.gravity =Gravity.CENTER;
            imgYes.setLayoutParams(params3);
            imgNo.setLayoutParams(params3);

            LL_Buttons.setY(width * 128 / 100);


            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/5.webp"));


        }
        else if (density >= 2.0) {
            Log.e("D ","xhdpi");
            Log.e("D ","xhdpi"+" - "+width);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            params.gravity= Gravity.CENTER;
            cancel.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 10 / 100;
            imgDBack.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width * 90 / 100, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params2);

            LL_Buttons.setY(width * 124 / 100);


            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/dialog.webp"));


        }
        else if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            params.gravity= Gravity.CENTER;
            cancel.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 10 / 100;
            imgDBack.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width * 90 / 100, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params2);

            LL_Buttons.setY(width * 124 / 100);


            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/dialog.webp"));




        }
        else if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            params.gravity= Gravity.CENTER;
            cancel.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 11 / 100;
            imgDBack.setLayoutParams(params1);


            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/dialog.webp"));


            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width * 90 / 100, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params2);

            LL_Buttons.setY(width * 125 / 100);




        }


    }
    /**
     * Sets the window width to 99% of the screen's x size, truncated by the int cast: a 1080
     * screen gives 1069. The height attribute is left as it was.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(p);
    }

    /**
     * Hides the RL_Dialog view held statically by FifteenthDesignActivity before closing. Any
     * exception from that step, such as the field not yet being set, is printed and dismissal
     * still goes ahead.
     */
    @Override
    public void dismiss() {
        try {
            FifteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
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
     * With animation on, the window is not closed here; the exit animation's end listener closes
     * it later through callDismiss. With animation off, it closes immediately.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Read by onStart and by dismiss, so it must be set before show for the enter animation and
     * before dismiss for the exit one.
     */
    public FifteenthDesignDialog setAnimationEnable(boolean isAnim) {
        mIsShowAnim = isAnim;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the enter animation each time the dialog starts, once the content view exists.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Each call replaces the single listener on mAnimOut. Calling it from initView, initListener
     * and setAnimationOut therefore leaves only one registered.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to a later pass of the UI thread's message loop, after
                // this animation callback has returned.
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
     * Calls Dialog.dismiss directly, skipping this class's override. Going through the override
     * would hide the overlay again and, with animation on, restart the exit animation instead of
     * closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Only affects later shows, since onStart reads the enter animation each time.
     */
    public FifteenthDesignDialog setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * The end listener belongs to the animation object, so it is registered again on the new set.
     * Without it, a replaced exit animation would play but never close the window.
     */
    public FifteenthDesignDialog setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    /**
     * Yes and no only notify their listeners; neither closes the dialog, so a listener must call
     * dismiss itself if needed. With no listener set, the tap does nothing.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FifteenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FifteenthDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    /**
     * Delegates to the listener-only overload below.
     */
    public FifteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * Resolves the string resource and passes it on. An unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public FifteenthDesignDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId), listener);
    }

    public FifteenthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public FifteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    /**
     * Resolves the string resource and delegates to the text overload. An unknown id throws
     * Resources.NotFoundException.
     */
    public FifteenthDesignDialog setNegativeListener(int resId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(resId), listener);
    }

    public FifteenthDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Callback for the yes image. It receives this dialog so the handler can dismiss it.
     */
    public interface OnPositiveListener {
        void onClick(FifteenthDesignDialog dialog);
    }

    /**
     * Callback for the no image, which likewise receives this dialog.
     */
    public interface OnNegativeListener {
        void onClick(FifteenthDesignDialog dialog);
    }

}

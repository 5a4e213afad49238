/*
 * Shows a full-screen dialog that promotes apps read from a local database in a three-page sliding
 * pager with a dot indicator. The constructor loads the app records and screen size, and onCreate
 * inflates the layout, sizes the window to the screen, and wires the pager and the install and
 * close images. onStart starts a Timer that posts a runnable to a Handler every 1.5 seconds to
 * move the pager on, and onStop cancels both. dismiss can play an out-animation whose end listener
 * performs the real Dialog dismiss.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import me.relex.circleindicator.CircleIndicator;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

public class D20InterstitialAds extends Dialog {
    ImageView ImgInstall, ImgClose;
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    CircleIndicator indicator;
    ViewPager viewPager;
    Display display;
    /**
     * Pixel size of the default display, read at construction; width sets the size of the slider
     * images in SetLayouts.
     */
    int width, height;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    private View mDialogView;
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * Index the next auto-swipe moves to; it wraps from 3 back to 0 to match the adapter's fixed
     * page count, and onStop does not reset it.
     */
    int currentPage = 0;
    private Timer swipeTimer;
    /**
     * Set during onCreate in fillPopulerTheme; onStart and onStop use them, so they rely on
     * onCreate having run first, which Dialog does on first show.
     */
    private Handler swipeHandler;
    private Runnable swipeUpdate;

    /**
     * Delegates to the themed constructor, which already loads the records and display size and
     * calls init; the lines below then assign those fields again with a fresh query.
     */
    public D20InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context must be an Activity or this cast throws ClassCastException.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public D20InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // The default animations must exist before initView, because initAnimListener sets a
        // listener on mAnimOut.
        init();
    }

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
        View view = View.inflate(getContext(), R.layout.interstitial_d20, null);
        setContentView(view);
        resizeDialog();
        initAnimListener();
        // Animations run on the window's content frame, so the whole dialog content moves, not
        // only the inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        // The pager gets its adapter here, before the indicator is attached to it on the next
        // line.
        fillPopulerTheme();
        indicator.setViewPager(viewPager);
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d20/ads_i_20/0.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d20/ads_i_20/i_ads_close.webp"));
    }

    private void fillPopulerTheme() {
        // The adapter always shows three pages and reads positions 0 to 2, so a shorter list is
        // replaced with what CommonArray.getAssestImageArray returns for a target of 3.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }
        // The adapter and the install click index this same shuffled list, so the visible page and
        // the app that install opens stay matched.
        Collections.shuffle(allHotAppDataBens);
        ThemeSliderAdapter adapter = new ThemeSliderAdapter(getContext(), allHotAppDataBens);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so auto-swiping never destroys and re-inflates
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                    // currentPage is used and then incremented, so the ticks show pages 0, 1, 2, 0
                    // and so on; the first tick selects page 0, which is already shown, so the
                    // first visible move comes 3 seconds after start.
                    if (currentPage == 3) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                } catch (EmptyStackException e) {
                    e.printStackTrace();
                }
            }
        };
        // Auto-advance the slider every 1.5 seconds
        swipeHandler = handler;
        swipeUpdate = Update;
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the package name of the record on the currently visible page to
                // CommonArray.getApp.
                CommonArray.getApp(mContext, allHotAppDataBens.get(viewPager.getCurrentItem()).getPackageName());
            }
        });
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Overrides the theme's window size with the screen size that LibDisplayUtil reports.
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // With animation on, the real close is deferred until the out-animation ends; otherwise
        // the dialog closes at once.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim)
            mDialogView.startAnimation(mAnimIn);
    }

    private void dismissWithAnimation(boolean isAnim) {
        // If starting the animation throws, for example because mDialogView is still null when
        // dismiss comes before onCreate, the dialog closes without animation.
        if (isAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * onStart reads this flag, so it must be set before show for the in-animation to play.
     */
    public D20InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        swipeTimer = new Timer();
        // The Timer fires on a background thread, so the swipe is posted to the Handler created in
        // onCreate instead of touching the ViewPager directly; the first tick comes after 1500 ms,
        // then one every 1500 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                swipeHandler.post(swipeUpdate);
            }
        }, 1500, 1500);
        startWithAnimation(mIsShowAnim);
    }

    @Override
    protected void onStop() {
        // A cancelled Timer cannot be reused, hence a new one in each onStart; removing callbacks
        // drops any swipe already queued so none runs after stop.
        swipeTimer.cancel();
        swipeHandler.removeCallbacks(swipeUpdate);
        super.onStop();
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close is posted to run on a later turn of the message loop rather than
                // inside the animation callback.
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
        // Calls the base dismiss directly, because the overridden dismiss would start the
        // out-animation again instead of closing.
        super.dismiss();
    }

    public D20InterstitialAds setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * The listener belongs to the animation object, so a replacement set needs it again or its end
     * would not close the dialog.
     */
    public D20InterstitialAds setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image only notifies the listener; the dialog stays open unless the
                // listener dismisses it.
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });
        initAnimListener();
    }


    public D20InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onCloseListener) {
        mOnPositiveListener = onCloseListener;
        return this;
    }


    /**
     * Builds three fixed pages, each pairing a shuffled background image from assets with the app
     * record at the same position.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<AllHotAppDataBens> arrayList;
        ArrayList<String> arrayListBack;


        public ThemeSliderAdapter(Context fullAppThemeCardDemo, ArrayList<AllHotAppDataBens> arrayLists) {
            this.context = fullAppThemeCardDemo;
            this.arrayList = arrayLists;
            inflater = LayoutInflater.from(context);
            arrayListBack = new ArrayList<>();
            // Asset paths under this folder; instantiateItem reads entries 0 to 2, so fewer than
            // three entries fail there.
            arrayListBack.addAll(CommonArray.GetArrayFromAssets(fullAppThemeCardDemo, "d20/ads_i_20/icons"));
            Collections.shuffle(arrayListBack);
        }

        @Override
        public int getCount() {

            // Fixed at 3 whatever the list size; this matches the wrap in the auto-swipe runnable
            // and the offscreen limit.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = null;
            try {
                imageLayout = inflater.inflate(R.layout.interstitial_d20_adapter, view, false);
                ImageView ImgPopularTheme = (ImageView) imageLayout.findViewById(R.id.ImgPopularTheme);
                TextView txtAppName = (TextView) imageLayout.findViewById(R.id.txtAppName);
                final TextView txtAppCatName = (TextView) imageLayout.findViewById(R.id.txtAppCatName);
                final TextView txtAppShortDesc = (TextView) imageLayout.findViewById(R.id.txtAppShortDesc);

                txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppCatName.setSelected(true);
                txtAppShortDesc.setSelected(true);
                SetLayouts(ImgPopularTheme);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position)));
                // TId holds comma-separated tag ids: empty gives a random tag, and otherwise the
                // first id is looked up, so "5,9" shows the tag for "5".
                String TId = arrayList.get(position).getTId();
                if (TId.equals("")) {
                    txtAppCatName.setText("" + databaseAdapter.getTagByRandom());
                } else {
                    String[] splitTag = TId.split(",");
                    txtAppCatName.setText("" + databaseAdapter.getTagById(splitTag[0]));
                }

                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppShortDesc.setText(arrayList.get(position).getShortDiscription());
                // Any exception before this line is printed and the page is returned without being
                // added to the container.
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned view is the page key that isViewFromObject compares against.
            return imageLayout;
        }

        private void SetLayouts(ImageView ImgPopularTheme) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            float density = metrics.density;

            // At density 3 or more the image becomes a centered square of 80 percent of the screen
            // width, so 1080 px gives 864 px; from 1.0 to below 2.0 it is 70 percent, so 720 px
            // gives 504 px; from 2.0 to below 3.0, and below 1.0, the layout's own params stay.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
                layout.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layout);
                ImgPopularTheme.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
                layout.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layout);
                ImgPopularTheme.setAdjustViewBounds(true);

            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width * 70 / 100, width * 70 / 100);
                layout.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layout);
                ImgPopularTheme.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width * 70 / 100, width * 70 / 100);
                layout.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layout);
                ImgPopularTheme.setAdjustViewBounds(true);
            }
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {

            // A page matches its key only when they are the same view object returned by
            // instantiateItem.
            return view.equals(object);
        }
    }


}

/*
 * Shows a promotional screen of apps loaded from a local database. The screen has a header that
 * features one app picked by shuffling, and a ViewPager of cards that pair icon images from assets
 * with app records. onCreate loads the records and measures the screen width. findControls then
 * binds the views, picks the header list, builds the pager and sizes everything as a percentage of
 * that width. Tapping a card or the header records a view with CommonArray.UpdateViews and opens
 * the app through CommonArray.getApp. Back shows an exit dialog over the static RL_Dialog overlay
 * only when CommonArray.DesignType is "ExitApp".
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.ShadowTransformer;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class TenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; it is made visible while the exit dialog is up,
     * and onDestroy clears it only when it still holds this activity's view.
     */
    public static RelativeLayout RL_Dialog;

    ViewPager viewPager;
    private ShadowTransformer mCardShadowTransformer;
    ImageView ImgBack, ImgMore;
    /**
     * Screen width in pixels, the base for every percentage size in this file; it stays 0 until
     * onCreate reads the display.
     */
    int width;
    /**
     * allHotAppDataBens holds the database rows; allHotAppDataBens1 is the shuffled list whose
     * first entry feeds both the header text and the header click.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    LinearLayout LL_AppTrending;
    OurAppDatabaseAdapter databaseAdapter;
    TextView txtAppName, txtShortDesc, txtInstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_tenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Loaded before findControls, because the fallback header list and the pager records are
        // built from it.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // Must be set before findControls, since SetLayouts and the pager sizing multiply by it
        // and would give zero sizes otherwise.
        width = getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ImgMore = (ImageView) findViewById(R.id.ImgMore);
        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        LL_AppTrending = (LinearLayout) findViewById(R.id.LL_AppTrending);

        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        txtInstall = (TextView) findViewById(R.id.txtInstall);

        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // A non-empty shared CommonArray list is preferred; the assignment makes
        // allHotAppDataBens1 refer to that same list, so the shuffle below reorders
        // CommonArray.allHotAppDataBens in place, while the else branch shuffles a copy.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = new ArrayList<>(allHotAppDataBens);
        }

        // The header shows whatever lands first after shuffling; if both sources are empty, get(0)
        // throws IndexOutOfBoundsException.
        Collections.shuffle(allHotAppDataBens1);
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d10/1.webp"));

        // create array......
        ArrayList<String> arrayList = new ArrayList<>();
        // Each asset path in this list becomes one pager page, and its image is drawn as that
        // card's icon.
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d10/icons"));

        // Runs after LL_AppTrending is found and width is set, because it reads both.
        SetLayouts();

        ArrayList<AllHotAppDataBens> assestImageArray = new ArrayList<>();
        // The page count comes from the icon list, and each page reads the record at its own
        // position, so the record list must cover every icon index; when icons outnumber records,
        // getAssestImageArray supplies the list instead. Otherwise the database list itself is
        // used and is shuffled in place.
        if (arrayList.size() > allHotAppDataBens.size()) {
            assestImageArray = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            assestImageArray = allHotAppDataBens;
        }

        Collections.shuffle(assestImageArray);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first params are replaced here: the pager height is 90% of the width, e.g. 1080 px
        // wide gives 972 px.
        layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((width * 90) / 100));
        viewPager.setLayoutParams(layoutParams);

        // Side padding of 20% leaves room for the neighbouring cards beside the current one; at
        // 1080 px that is 216 px per side, with 32 px top and bottom (3240/100 in integer
        // division).
        viewPager.setPadding(((width * 20) / 100), ((width * 3) / 100), ((width * 20) / 100), ((width * 3) / 100));

        PopulerThemeAdapter morePopularAppDialogAdapter = new PopulerThemeAdapter(arrayList, assestImageArray, this);
        // The transformer is given the adapter so it can ask for card views and the base elevation
        // while pages move.
        mCardShadowTransformer = new ShadowTransformer(viewPager, morePopularAppDialogAdapter);
        mCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(morePopularAppDialogAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side instantiated, so their card views stay registered
        // in the adapter.
        viewPager.setOffscreenPageLimit(3);

        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(TenthDesignActivity.this, "d10/4.webp"));

        ImgMore.setOnClickListener(this);
        LL_AppTrending.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only on a match keeps a newer instance, which may already have stored its own
        // overlay in the static field, from having it wiped.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            final TenthDesignDialog tenthDesignDialog = new TenthDesignDialog(this);
            tenthDesignDialog.setCanceledOnTouchOutside(false);
            tenthDesignDialog.setAnimationEnable(true);
            tenthDesignDialog.setPositiveListener(new TenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(TenthDesignDialog tenthDesignDialog) {
                    tenthDesignDialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            tenthDesignDialog.setNegativeListener(new TenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(TenthDesignDialog tenthDesignDialog) {
                    // Cancelling hides the overlay and finishes only this activity, without ending
                    // the process.
                    RL_Dialog.setVisibility(View.GONE);
                    tenthDesignDialog.dismiss();
                    finish();
                }
            });
            tenthDesignDialog.show();
        } else {
            finish();
        }
    }

    // set screen to other devices
    private void SetLayouts() {
        // Density buckets are tested top-down and the first match wins; below 1.0 no branch runs
        // and the XML layout is kept. E.g. density 2.625 falls into the xhdpi branch, giving a 432
        // px top margin and a 32 px bottom margin at 1080 px width.
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // for xxxhdpi devices
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ((width * 40) / 100);
            layoutParams.bottomMargin = ((width * 2) / 100);
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            // for xxhdpi devices
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ((width * 40) / 100);
            layoutParams.bottomMargin = ((width * 2) / 100);
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 2.0) {
            // for xhdpi devices
            Log.e("D ", "xhdpi");
            Log.e("W ", "xhdpi - " + width);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ((width * 40) / 100);
            layoutParams.bottomMargin = ((width * 3) / 100);
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            // for hdpi devices
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ((width * 38) / 100);
            layoutParams.bottomMargin = ((width * 3) / 100);
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            // for mdpi devices
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ((width * 35) / 100);
            layoutParams.bottomMargin = ((width * 3) / 100);
            LL_AppTrending.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by their ids, since both registered views share this listener.
        int id = view.getId();
        if (id == R.id.ImgMore) {
            startActivity(new Intent(TenthDesignActivity.this, TenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_AppTrending) {
            // Uses the same first entry whose name and description the header shows.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    // create a adapter to show list of our apps
    public class PopulerThemeAdapter extends PagerAdapter implements CardAdapter {

        /**
         * Holds one slot per page; a slot is null until the page is instantiated and again after
         * it is destroyed.
         */
        private ArrayList<CardView> mViews;
        private ArrayList<String> mData;
        private ArrayList<AllHotAppDataBens> allDataByCatBens;
        /**
         * Zero until the first card is inflated, then fixed to that card's elevation.
         */
        private float mBaseElevation;
        Activity activity;

        public PopulerThemeAdapter(ArrayList<String> mData, ArrayList<AllHotAppDataBens> assestImageArray, Activity activity) {
            this.mData = mData;
            this.allDataByCatBens = assestImageArray;
            this.activity = activity;
            mViews = new ArrayList<CardView>();
            // Filled with nulls so that set(position) in instantiateItem works for any position
            // without going out of bounds.
            for (int i = 0; i < mData.size(); i++) {
                mViews.add(null);
            }
        }

        @Override
        public float getBaseElevation() {
            return mBaseElevation;
        }

        @Override
        public CardView getCardViewAt(int position) {
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.d10_popular_adapter, container, false);
            container.addView(view);
            bind(mData.get(position), view, position);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // Only the first card sets the base, and every card gets a maximum elevation of four
            // times it, e.g. a base of 2 gives a maximum of 8.
            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            cardView.setMaxCardElevation(mBaseElevation * 4);
            // Registers the live card so getCardViewAt can return it for this position.
            mViews.set(position, cardView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Nulling the slot makes getCardViewAt return null for pages the pager has dropped.
            mViews.set(position, null);
        }

        // set screen to other devices
        private void SetLayouts(ImageView imgInstall) {
            // Only the xxhdpi and mdpi branches resize the install image, to 30% and 25% of the
            // width and centred, e.g. 324 px at 1080 px width; the other branches only log and
            // keep the XML size.
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // for xxxhdpi devices
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                // for xxhdpi devices
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((width * 30) / 100), FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                // for xhdpi devices
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                // for hdpi devices
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                // for mdpi devices
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((width * 25) / 100), FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
        }

        /**
         * item is the asset path of this page's icon, and the text comes from the record at the
         * same position; position is final so the click listener can capture it.
         */
        private void bind(String item, View view, final int position) {
            ImageView imgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
            ImageView imgView = (ImageView) view.findViewById(R.id.ImgView);
            // In the card layout the id txtInstall belongs to an ImageView, not a TextView.
            ImageView imgInstall = (ImageView) view.findViewById(R.id.txtInstall);
            TextView txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            TextView txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
            final CardView cardView = (CardView) view.findViewById(R.id.cardView);

            SetLayouts(imgInstall);

            txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtShortDesc.setSelected(true);

            imgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(activity, item));
            imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/6.webp"));
            imgView.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/7.webp"));
            txtAppName.setText(allDataByCatBens.get(position).getAppName());
            txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());

            // A card tap records a view for that page's record and then opens its package, the
            // same two steps the header click uses.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), activity).execute();
                    CommonArray.getApp(activity, allDataByCatBens.get(position).getPackageName());
                }
            });
        }
    }
}

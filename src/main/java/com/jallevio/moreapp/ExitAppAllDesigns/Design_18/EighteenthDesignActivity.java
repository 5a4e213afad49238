/*
 * Builds one screen with three parts: a large card for one randomly chosen app, a horizontal strip
 * of apps from the local database, and a horizontal row of tappable hashtag chips. onCreate loads
 * the apps through OurAppDatabaseAdapter and records the screen width. findControls then binds the
 * views, picks the featured app, sizes the card through SetLayouts as percentages of that width,
 * and attaches the two inner adapters. Menu rows and buttons go through onClick, which stores a
 * label in the static CommonArray.D2BottomMenu and opens a detail screen; the install buttons
 * report a view through CommonArray.UpdateViews and open the app with CommonArray.getApp. The
 * static RL_Dialog overlay is shown behind the exit dialog on back press and cleared in onDestroy.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import com.bumptech.glide.Glide;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class EighteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Every app row returned by getAllDataWithHotApps; it is the data for the horizontal strip and
     * the fallback source for the featured card.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Source of the featured card; after findControls it refers to either
     * CommonArray.allHotAppDataBens or allHotAppDataBens itself, shuffled, and element 0 is the
     * app the install button acts on.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    ImageView ImgMainBack, ImgBack, imgAppIcon, imgAppIconBack, ImgStarts, imgMoreApp, imgInstall;
    TextView txtAppCatName, txtAppName;
    FrameLayout FL_Install, FL_MainCard;
    RecyclerView recyclerView_cat, recyclerView_cat_Tag;
    LinearLayout LL_Main, LL_TopChart, LL_Top10, LL_NewRelease, LL_HotApps;
    /**
     * Display width in pixels, read once in onCreate; every size set by SetLayouts and both
     * adapters is a percentage of a width read this way.
     */
    int width;
    MaskableFrameLayout masked;
    /**
     * Static so it can be reached outside this instance; onBackPressed shows it while the exit
     * dialog is up and onDestroy clears it.
     */
    public static RelativeLayout RL_Dialog;

    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_eighteenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // The database list must be filled before findControls runs, because it is both the
        // strip's data and the featured card's fallback.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // Must be set before findControls, because SetLayouts is called from there and derives
        // every size from this value.
        width = getWindowManager().getDefaultDisplay().getWidth();

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title and subtitle are blanked so the toolbar shows only the content from its layout.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        ImgMainBack = (ImageView) findViewById(R.id.ImgMainBack);
        ImgBack = (ImageView) findViewById(R.id.ImgBack);

        LL_Main = (LinearLayout) findViewById(R.id.LL_Main);
        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Top10 = (LinearLayout) findViewById(R.id.LL_Top10);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);

        FL_Install = (FrameLayout) findViewById(R.id.FL_Install);
        FL_MainCard = (FrameLayout) findViewById(R.id.FL_MainCard);

        ImgStarts = (ImageView) findViewById(R.id.ImgStarts);
        imgInstall = (ImageView) findViewById(R.id.imgInstall);
        imgMoreApp = (ImageView) findViewById(R.id.imgMoreApp);
        imgAppIconBack = (ImageView) findViewById(R.id.imgAppIconBack);
        imgAppIcon = (ImageView) findViewById(R.id.imgAppIcon);

        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtAppCatName = (TextView) findViewById(R.id.txtAppCatName);

        masked = (MaskableFrameLayout) findViewById(R.id.masked);
        // Marquee scrolling only runs while the text view is selected, hence setSelected(true).
        txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppCatName.setSelected(true);

        // Uses the list already held in CommonArray when it has entries, otherwise the database
        // list. The chosen list is referenced, not copied, so the shuffle below reorders that list
        // in place. The chosen list needs at least one app, since get(0) follows.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);

        // Element 0 after the shuffle is the featured app; the name, logo, tag line and install
        // button all read this same index.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        // An empty primary logo falls back to the plain logo; either file name is appended to
        // CommonArray.ImageURl before Glide loads it.
        if (allHotAppDataBens1.get(0).getPrimaryLogos().equals("")) {
            Glide.with(EighteenthDesignActivity.this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens1.get(0).getLogo()).into(imgAppIcon);
        } else {
            Glide.with(EighteenthDesignActivity.this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens1.get(0).getPrimaryLogos()).into(imgAppIcon);
        }
        // tId holds comma-separated tag ids and only the first is shown, so "12,5,9" displays the
        // name for id "12". An empty tId shows a random tag instead.
        String tId = allHotAppDataBens1.get(0).getTId();
        if (tId.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String arr[] = tId.split(",");
            txtAppCatName.setText("" + databaseAdapter.getTagById(arr[0]));
        }

        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        recyclerView_cat_Tag = (RecyclerView) findViewById(R.id.recyclerView_cat_Tag);
        // Runs after the card views are bound, since its branches set layout params on
        // FL_MainCard, LL_Main, imgAppIconBack, masked and the two buttons.
        SetLayouts();

        // Artwork is decoded from bundled assets under d18 by CommonArray.getBitmapFromAsset, not
        // loaded from drawables.
        ImgMainBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighteenthDesignActivity.this, "d18/bg1.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighteenthDesignActivity.this, "d18/p1/4.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(EighteenthDesignActivity.this, "d18/p1/2.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(EighteenthDesignActivity.this, "d18/p1/3.webp"));
        imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighteenthDesignActivity.this, "d18/p1/1.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(EighteenthDesignActivity.this, "d18/8.webp"));

        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManagers);
        // The strip gets allHotAppDataBens. When the featured card fell back to that same list,
        // the strip shows it in shuffled order; otherwise it shows database order.
        TrendingThemeAdapter homel1PageAdapter = new TrendingThemeAdapter(allHotAppDataBens, EighteenthDesignActivity.this);
        recyclerView_cat.setAdapter(homel1PageAdapter);

        ArrayList<TagsBeans> tagarrayList = new ArrayList<>();
        // All tags are copied into a fresh list for the chip row.
        tagarrayList.addAll(databaseAdapter.getAllTags());
        LinearLayoutManager linearLayoutManagert = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat_Tag.setLayoutManager(linearLayoutManagert);
        D18CatTagAdapter d18CatTagAdapter = new D18CatTagAdapter(tagarrayList, EighteenthDesignActivity.this);
        recyclerView_cat_Tag.setAdapter(d18CatTagAdapter);

        // All seven targets share this activity's onClick, which dispatches on the view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        ImgBack.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgInstall.setOnClickListener(this);

    }

    /**
     * Sizes the featured card from the screen width, with the branch chosen by display density. At
     * width 1080: the top margin and padding are 140, the icon backdrop is 378 square, and the
     * mask is 432 square, pulled up by 26 (21 + 5). Where set, the buttons are 324 wide with 21 px
     * side margins. Densities below 1.0 match no branch and keep the XML sizes.
     */
    private void SetLayouts() {
        float scale = getResources().getDisplayMetrics().density;
        // Ranges are tested from the top down. The 3.0-to-below-4.0 and 1.0-to-below-1.5 branches
        // repeat this branch's settings exactly.
        if (scale >= 4.0) {
            Log.e("D ", "xxxhdpi");
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = ((width * 13) / 100);
            FL_MainCard.setLayoutParams(param);
            // The top padding equals the card's top margin, so the main column and the card start
            // at the same offset.
            LL_Main.setPadding(0, ((width * 13) / 100), 0, 0);


            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((width * 35) / 100, ((width * 35) / 100));
            param1.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(param1);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams((width * 40) / 100, ((width * 40) / 100));
            param2.gravity = Gravity.CENTER;
            // The negative margin lifts the mask above its centred position by 2% of the width
            // plus 5 px.
            param2.topMargin = -(((width * 2) / 100) + 5);
            masked.setLayoutParams(param2);

            // One params object is shared by both buttons, so they get the same width and margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((width * 30) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.leftMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;
            imgInstall.setLayoutParams(params);
            imgMoreApp.setLayoutParams(params);

            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);

        } else if (scale >= 3.0 && scale < 4.0) {
            Log.e("D ", "xxhdpi");
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = ((width * 13) / 100);
            FL_MainCard.setLayoutParams(param);
            LL_Main.setPadding(0, ((width * 13) / 100), 0, 0);

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((width * 35) / 100, ((width * 35) / 100));
            param1.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(param1);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams((width * 40) / 100, ((width * 40) / 100));
            param2.gravity = Gravity.CENTER;
            param2.topMargin = -(((width * 2) / 100) + 5);
            masked.setLayoutParams(param2);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((width * 30) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.leftMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;
            imgInstall.setLayoutParams(params);
            imgMoreApp.setLayoutParams(params);

            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);

        } else if (scale >= 2.0) {
            Log.e("D ", "xhdpi");
            // The 2.0 branch has no upper bound, but higher densities were caught above. Here and
            // in the 1.5 branch, the install and more-app buttons keep their XML sizes; only the
            // card, backdrop and mask are resized.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = ((width * 13) / 100);
            FL_MainCard.setLayoutParams(param);
            LL_Main.setPadding(0, ((width * 13) / 100), 0, 0);

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((width * 35) / 100, ((width * 35) / 100));
            param1.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(param1);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams((width * 40) / 100, ((width * 40) / 100));
            param2.gravity = Gravity.CENTER;
            param2.topMargin = -(((width * 2) / 100) + 5);
            masked.setLayoutParams(param2);

        } else if (scale >= 1.5 && scale < 2.0) {
            Log.e("D ", "hdpi");
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = ((width * 13) / 100);
            FL_MainCard.setLayoutParams(param);
            LL_Main.setPadding(0, ((width * 13) / 100), 0, 0);

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((width * 35) / 100, ((width * 35) / 100));
            param1.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(param1);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams((width * 40) / 100, ((width * 40) / 100));
            param2.gravity = Gravity.CENTER;
            param2.topMargin = -(((width * 2) / 100) + 5);
            masked.setLayoutParams(param2);


        } else if (scale >= 1.0 && scale < 1.5) {
            Log.e("D ", "mdpi");
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = ((width * 13) / 100);
            FL_MainCard.setLayoutParams(param);
            LL_Main.setPadding(0, ((width * 13) / 100), 0, 0);

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((width * 35) / 100, ((width * 35) / 100));
            param1.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(param1);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams((width * 40) / 100, ((width * 40) / 100));
            param2.gravity = Gravity.CENTER;
            param2.topMargin = -(((width * 2) / 100) + 5);
            masked.setLayoutParams(param2);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((width * 30) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.leftMargin = (width * 2) / 100;
            params.rightMargin = (width * 2) / 100;
            imgInstall.setLayoutParams(params);
            imgMoreApp.setLayoutParams(params);

            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);

        }

    }

    @Override
    public void onClick(View v) {
        // Each menu target passes its label through the static CommonArray.D2BottomMenu, not the
        // Intent, and sets it before the launch. Top 10 and Hot Apps open the grid screen; the
        // other four labels open the list screen.
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            startActivity(new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class));
            // Every launch here uses the same slide-in-from-right transition pair.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            startActivity(new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.ImgBack) {
            // The back-arrow image opens the All Apps list instead of closing this screen.
            CommonArray.D2BottomMenu = "All Apps";
            startActivity(new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.imgMoreApp) {
            CommonArray.D2BottomMenu = "More Apps";
            startActivity(new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.imgInstall) {
            // Acts on the featured app at index 0 of the shuffled list: it records a view through
            // the UpdateViews task, then opens the package through getApp.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(EighteenthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Adapter for the horizontal app strip. It reads the screen width itself, and each card is 40%
     * of that width, e.g. 432 px on a 1080 px screen.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> moodsBeansList, Context context) {
            this.arrayList = moodsBeansList;
            this.context = context;
            // The cast needs an Activity context; the activity passes itself.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, imgInstall;
            LinearLayout LL_Main;
            TextView txtAppName, txtAppCatName;

            public MyViewHolder(View view) {
                super(view);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // The width is applied once per holder when it is created; onBindViewHolder sets
                // it again only for position 0.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((width * 40) / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LL_Main.setLayoutParams(params);
                // Resolves to the adapter's own SetLayouts(ImageView), not the activity's
                // SetLayouts with no parameters.
                SetLayouts(imgInstall);
            }

        }

        /**
         * Gives each card's install image a height that is a fraction of the width, while its
         * width wraps. The height is 10% at density 3.0 and above (108 px at width 1080) and 12%
         * from 1.0 to below 2.0 (86 px at width 720). The 2.0-to-below-3.0 range only logs, so the
         * XML size stays.
         */
        private void SetLayouts(ImageView viewById) {
            // getResources here is the outer activity's method, reachable because this is an inner
            // class.
            float scale = getResources().getDisplayMetrics().density;
            if (scale >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                viewById.setLayoutParams(params);
                viewById.setAdjustViewBounds(true);

            } else if (scale >= 3.0 && scale < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                viewById.setLayoutParams(params);
                viewById.setAdjustViewBounds(true);

            } else if (scale >= 2.0) {
                Log.e("D ", "xhdpi");

            } else if (scale >= 1.5 && scale < 2.0) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 12) / 100);
                viewById.setLayoutParams(params);
                viewById.setAdjustViewBounds(true);

            } else if (scale >= 1.0 && scale < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 12) / 100);
                viewById.setLayoutParams(params);
                viewById.setAdjustViewBounds(true);

            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any animation still attached to a card when it leaves the window, before the
            // holder can be reused.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d18_popular_adapter, parent, false);
            return new TrendingThemeAdapter.MyViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try {

                // Position 0 has its 40% width applied again on every bind.
                if (position == 0) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((width * 40) / 100,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.LL_Main.setLayoutParams(params);
                }

                // Same marquee setup as the featured card, repeated on each bind.
                holder.txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppCatName.setSelected(true);

                // The install artwork is decoded from assets again on every bind.
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/p1/2.webp"));
                // Same logo fallback as the featured card: an empty primary logo uses the plain
                // logo, prefixed with CommonArray.ImageURl.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
                } else {

                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // Unlike the featured card, the second line shows the app's short description, not
                // a tag name.
                holder.txtAppCatName.setText(arrayList.get(position).getShortDiscription());

                // The listener captures the bound position, and the whole card acts as the install
                // button for that app.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any failure while binding is printed and swallowed, which can leave the row only
                // partly filled.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Adapter for the hashtag chip row; the chip backgrounds cycle through seven drawables.
     */
    public class D18CatTagAdapter extends RecyclerView.Adapter<D18CatTagAdapter.MyViewHolder> {

        ArrayList<TagsBeans> arrayList;
        Context context;

        /**
         * Seven backgrounds, used in turn in the order holders are created.
         */
        int tag[] = {
                R.drawable.d18_1_tag,
                R.drawable.d18_2_tag,
                R.drawable.d18_3_tag,
                R.drawable.d18_4_tag,
                R.drawable.d18_5_tag,
                R.drawable.d18_6_tag,
                R.drawable.d18_7_tag};
        /**
         * Shared counter for the rotation; it advances once per created holder, not per bound
         * position.
         */
        int cnt = 0;

        int width;

        public D18CatTagAdapter(ArrayList<TagsBeans> moodsBeansList, Context context) {
            this.arrayList = moodsBeansList;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);

                // cnt runs from 0 to 6 and resets when it reaches 7, so the eighth holder gets
                // tag[0] again. A recycled holder keeps its first background whatever tag it later
                // shows.
                if (cnt != tag.length) {
                    txtInstall.setBackgroundResource(tag[cnt]);
                    // Padding is in raw pixels, 40 left and right, and is set after the background
                    // so the background's own padding does not replace it.
                    txtInstall.setPadding(40, 0, 40, 0);
                    cnt++;
                } else {
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    txtInstall.setPadding(40, 0, 40, 0);
                    cnt++;
                }

            }

        }

        @Override
        public D18CatTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d18_cat_tag_adapter, parent, false);
            return new D18CatTagAdapter.MyViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final D18CatTagAdapter.MyViewHolder holder, final int position) {
            try {
                // Only the first chip gets a 3% left margin, e.g. 32 px at width 1080, to inset
                // the row from the screen edge.
                if (position == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = (width * 3) / 100;
                    holder.Fl_Main.setLayoutParams(params);
                }

                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);

                // Tag names are shown with a leading #.
                holder.txtInstall.setText("#" + arrayList.get(position).getTagName());

                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag id and name reach TagDetailActivity through the CommonArray
                        // statics, so both are set before startActivity.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();

                        Intent categoryDetail = new Intent(context, TagDetailActivity.class);
                        startActivity(categoryDetail);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this instance's view. If another
        // instance has since stored its own overlay, that reference is kept.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only in the ExitApp design does back show the exit dialog over the RL_Dialog overlay; in
        // any other design the screen simply finishes.
        if(CommonArray.DesignType.equals("ExitApp")){
            RL_Dialog.setVisibility(View.VISIBLE);
            final EighteenthDesignDialog mDialog = new EighteenthDesignDialog(this);
            // Touches outside are ignored, so one of the two buttons must close the dialog.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setAnimationEnable(true);
            mDialog.setPositiveListener(new EighteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(EighteenthDesignDialog mDialog) {
                    mDialog.dismiss();
                    // Confirming finishes every activity in the task and then ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            mDialog.setNegativeListener(new EighteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(EighteenthDesignDialog mDialog) {
                    // Cancelling hides the overlay and still finishes this screen rather than
                    // staying on it.
                    RL_Dialog.setVisibility(View.GONE);
                    mDialog.dismiss();
                    finish();
                }
            });
            mDialog.show();
        }
        else{
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

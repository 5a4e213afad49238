/*
 * Builds a self-contained skip screen as a View for the host AppCompatActivity. It inflates
 * skip_07_design, loads the skip and back images from assets, and sizes the main container as a
 * percentage of the screen width according to display density. It fills a horizontal row and a
 * three-column grid with rows from OurAppDatabaseAdapter's two random hot-app queries. Each cell
 * shows a Glide-loaded logo, and tapping it runs CommonArray's view-update task and getApp for
 * that package. The skip image forwards its taps to whatever SkipListener.OnSkipListener has been
 * registered; until one is set, those taps do nothing.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Plain helper object rather than an Activity subclass; it keeps the host activity and the
 * inflated views in fields, and its two inner adapters are non-static so they can read the outer
 * activity field.
 */
public class Skip07DesignActivity {

    /**
     * Host passed to SkipDesignInit; used for inflation, display width, asset loading and, through
     * the inner adapters, for reading screen density.
     */
    Activity activity;
    /**
     * Data for the horizontal row, filled from getAllDataWithHotAppsRandom10 in SkipDesignInit.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Data for the grid; SkipDesignInit may replace it with a padded list before the grid adapter
     * is built.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    /**
     * Stays null until setOnSkipClickListener is called; the click handler checks for null at
     * click time.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    /**
     * Display width in pixels, captured in SkipDesignInit before SetLayouts runs; every size in
     * SetLayouts is an integer percentage of it.
     */
    int width;
    ImageView imgBack, txtSkip;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_Recent1, recyclerView_Trending;
    RelativeLayout RL;

    /**
     * Must run before anything else, because it sets activity, width and every view field that
     * SetLayouts and initListener read. Steps follow that order: find views, load data, size
     * layouts, attach adapters, then wire the skip click. The returned view is not attached to any
     * parent, so the caller has to add it.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.skip_07_design, null, false);
        // Raw pixel width of the default display; SetLayouts and both adapters compute all their
        // dimensions from this value.
        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        txtSkip = (ImageView) view.findViewById(R.id.txtSkip);
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        recyclerView_Trending = (RecyclerView) view.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = (RecyclerView) view.findViewById(R.id.recyclerView_Recent1);
        RL = (RelativeLayout) view.findViewById(R.id.RL);

        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d7/skip.webp"));
        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d7/back.webp"));
        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        // addAll copies the query results into the fresh lists, so later padding or reassignment
        // does not touch what the adapter returned.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        SetLayouts();

        // Horizontal, not reversed, so the first query result appears at the left.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter adapterApply1 = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(adapterApply1);

        // The grid always shows 9 items, so pad the list up to that size
        if (allHotAppDataBens1.size() < 9) {
            // The field is reassigned here, before the grid adapter is built, so the adapter
            // receives the padded list; building the adapter first would bind it to the short
            // list.
            allHotAppDataBens1 = CommonArray.getAssestImageArray(9, allHotAppDataBens1);
        }
        // Three columns; combined with the grid adapter's fixed count of nine, this gives three
        // rows.
        GridLayoutManager gd = new GridLayoutManager(activity, 3);
        recyclerView_Recent1.setLayoutManager(gd);
        TrendingGridThemeAdapter adapter2 = new TrendingGridThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Recent1.setAdapter(adapter2);

        // Called last because txtSkip must already be found and laid out.
        initListener();
        return view;
    }

    /**
     * Reads the framework's config_showNavigationBar boolean by name. getIdentifier returns 0 when
     * the resource is absent, and the id > 0 check stops getBoolean from being called with it; in
     * that case the result is false. Only the xhdpi branch of SetLayouts uses it.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Chooses a branch by density. Every branch gives RL full width, a height of 135% of the
     * screen width, and a top margin of 1%. At density 2.0 and above, the side margins are 3%.
     * Below 2.0 they are 2%, and the skip image is also resized to a 20% square. A density below
     * 1.0 matches no branch, so the XML sizes stay. Example at width 720 and density 1.5: RL is
     * 972 px high with margins of 7 and 14, and the skip image is 144 by 144.
     */
    private void SetLayouts() {
        double density = activity.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            // xxxhdpi
            Log.e("D ", "xxxhdpi");
            // Integer arithmetic truncates the result: at width 1080 this is 1458 px high, with a
            // top margin of 10 and side margins of 32.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width / 100;
            params.leftMargin = width * 3 / 100;
            params.rightMargin = width * 3 / 100;
            // RelativeLayout.LayoutParams are used, so RL's parent in skip_07_design has to be a
            // RelativeLayout for these params to apply.
            RL.setLayoutParams(params);
        } else if (density >= 3.0 && density < 4.0) {
            // xxhdpi
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width / 100;
            params.leftMargin = width * 3 / 100;
            params.rightMargin = width * 3 / 100;
            RL.setLayoutParams(params);
        } else if (density >= 2.0) {
            // xhdpi
            Log.e("D ", "xhdpi");
            // Because the earlier branches catch 3.0 and above, this branch only covers densities
            // from 2.0 up to but not including 3.0. Every path through it, with or without a
            // navigation bar and for any brand, applies the same 135% height, 1% top margin and 3%
            // side margins.
            if (hasNavBar(activity.getResources())) {
                try {
                    // Build.BRAND is compared case-insensitively; the surrounding try only prints
                    // any exception, and RL then keeps its previous params.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv")
                            || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
                        params1.topMargin = width / 100;
                        params1.leftMargin = width * 3 / 100;
                        params1.rightMargin = width * 3 / 100;
                        RL.setLayoutParams(params1);

                    } else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
                        params.topMargin = width / 100;
                        params.leftMargin = width * 3 / 100;
                        params.rightMargin = width * 3 / 100;
                        RL.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
                params.topMargin = width / 100;
                params.leftMargin = width * 3 / 100;
                params.rightMargin = width * 3 / 100;
                RL.setLayoutParams(params);
            }

        } else if (density >= 1.5 && density < 2.0) {
            // hdpi
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width / 100;
            params.leftMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            RL.setLayoutParams(params);

            // Square side of 20% of the width; the bottom and center rules pin the skip image to
            // the bottom middle of its RelativeLayout parent.
            RelativeLayout.LayoutParams paramsskip = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            paramsskip.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsskip.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtSkip.setLayoutParams(paramsskip);
            // Lets the image shrink its bounds to keep its aspect ratio inside the 20% box.
            txtSkip.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            // mdpi
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width / 100;
            params.leftMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            RL.setLayoutParams(params);

            RelativeLayout.LayoutParams paramsskip = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            paramsskip.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsskip.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtSkip.setLayoutParams(paramsskip);
            txtSkip.setAdjustViewBounds(true);
        }
    }

    /**
     * Returns this so it can be chained after construction. It may be called before or after
     * SkipDesignInit, because the handler reads the field only when the image is tapped.
     */
    public Skip07DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener onClickListener) {
        this.mOnPositiveListener = onClickListener;
        return this;
    }

    private void initListener() {

        // The tap is ignored until a listener has been registered.
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }

    /**
     * Adapter for the horizontal row. It inflates skip_d07_adapter, the same item layout the grid
     * uses, and reports exactly as many items as its list holds.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        /**
         * Four install-button backgrounds; cnt indexes into this array and wraps back to the
         * start.
         */
        int[] img = {R.drawable.d7_skip_install_1, R.drawable.d7_skip_install_2, R.drawable.d7_skip_install_3, R.drawable.d7_skip_install_4};
        /**
         * Counts binds rather than positions, so the background an item gets depends on the order
         * in which cells were bound.
         */
        int cnt = 0;

        /**
         * The context is cast to Activity to read the display width, so passing a non-Activity
         * context throws ClassCastException.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts;
            ImageView ImgPopularTheme;
            TextView txtAppName;
            TextView txtInstall;
            LinearLayout LL_Main;

            /**
             * Each cell is a third of the screen wide with 1% side margins and wraps its height.
             * The logo is a square one fifth of the width. Example at width 1080: the cell is 360
             * px wide with 10 px margins, and the logo is 216 by 216.
             */
            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts);
                LinearLayout.LayoutParams frm_param1 = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
                frm_param1.leftMargin = width / 100;
                frm_param1.rightMargin = width / 100;
                LL_Main.setLayoutParams(frm_param1);

                LinearLayout.LayoutParams frm_param = new LinearLayout.LayoutParams(width / 5, width / 5);
                frm_param.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(frm_param);
                ImgPopularTheme.setAdjustViewBounds(true);
            }
        }

        /**
         * All five density branches set identical params: wrap width, a height of 3% of the width,
         * left-and-center-vertical gravity, and top and bottom margins of 2%. At width 1080 that
         * is 32 px high with 21 px margins. A density below 1.0 leaves the XML params in place.
         */
        private void SetLayouts(ImageView v) {
            double density = activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                // xxxhdpi
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                // xxhdpi
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                // xhdpi
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                // hdpi
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                // mdpi
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            }
        }

        /**
         * Clears any running animation when the cell scrolls off, so a recycled view does not
         * carry it into its next binding.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d07_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // Cycle through the install button backgrounds
                if (cnt != img.length) {
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                } else {
                    cnt = 0;
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                }

                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d7/star.webp"));

                // When the primary logo name is empty, the plain logo is used instead. Either name
                // is appended to CommonArray.ImageURl, and ad1 is shown both while loading and on
                // failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The listener captures the position from bind time. It starts
                // CommonArray.UpdateViews with the app's id and package, then calls
                // CommonArray.getApp with that package.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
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

    /**
     * Adapter for the 3-column grid. Its binding matches the row adapter, but it sets a fixed cell
     * height, leaves the logo's XML size unchanged, and always reports nine items.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Same four backgrounds and bind-order counter as the row adapter, with a separate
         * counter, so row and grid cycle independently.
         */
        int []img = {R.drawable.d7_skip_install_1, R.drawable.d7_skip_install_2, R.drawable.d7_skip_install_3, R.drawable.d7_skip_install_4};
        int cnt=0;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Needs an Activity context for the same reason as the row adapter's constructor.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts;
            ImageView ImgPopularTheme;
            TextView txtAppName;
            TextView txtInstall;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts);
                // Cells are a third of the screen wide and 40% of it high, with 1% side margins;
                // at width 1080 that is 360 by 432 px with 10 px margins.
                LinearLayout.LayoutParams frm_param1 = new LinearLayout.LayoutParams(width / 3, width * 40 / 100);
                frm_param1.leftMargin = width / 100;
                frm_param1.rightMargin = width / 100;
                LL_Main.setLayoutParams(frm_param1);
            }
        }

        /**
         * Same as the row adapter's version: every density branch sizes the star image to 3% of
         * the width with 2% vertical margins, and a density below 1.0 changes nothing.
         */
        private void SetLayouts(ImageView v) {
            double density = activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                // xxxhdpi
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                // xxhdpi
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                // xhdpi
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                // hdpi
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                // mdpi
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                flp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                flp.topMargin = width * 2 / 100;
                flp.bottomMargin = width * 2 / 100;
                v.setLayoutParams(flp);
                v.setAdjustViewBounds(true);
            }
        }

        /**
         * Clears any running animation so a recycled grid cell starts without it.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d07_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Cycle through the install button backgrounds
                if (cnt != img.length) {
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                } else {
                    cnt = 0;
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                }
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d7/star.webp"));


                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The position is captured at bind time; a tap runs the view-update task and then
                // getApp for that entry's package.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at nine regardless of the list size, so only the first nine entries of a
            // longer list are ever shown.
            return 9;
        }
    }

}

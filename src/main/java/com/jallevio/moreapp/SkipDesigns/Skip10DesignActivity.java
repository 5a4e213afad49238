/*
 * Builds a self-contained skip screen as a View. SkipDesignInit inflates skip_10_design, sizes its
 * parts from the screen width, fills two horizontal lists with app records read through
 * OurAppDatabaseAdapter, and wires the skip image to a listener the caller supplies. The caller
 * creates the object, may register a listener with setOnSkipClickListener before or after init,
 * and places the returned view itself. SkipDesignInit stores the activity and screen width in
 * fields that SetLayouts depends on, so it must run first. Tapping a list row passes that app's id
 * and package name to CommonArray.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

public class Skip10DesignActivity {
    /**
     * Screen width in pixels, set in SkipDesignInit. Every percentage-based size and margin below
     * is derived from it.
     */
    int width;
    /**
     * Invoked when the skip image is tapped; while it is null, taps do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    RecyclerView recyclerView_Trending, recyclerView_Trending1;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Rows for the upper and lower lists. Each is filled once in SkipDesignInit and handed by
     * reference to its own adapter.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    ImageView txtSkip, imgBack, imgback;
    Activity activity;
    RelativeLayout RL_Main;
    TextView txts;

    public Skip10DesignActivity() {
    }

    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the caller must attach the returned view wherever it
        // belongs.
        View convertView = layoutInflater.inflate(R.layout.skip_10_design, null, false);
        WindowManager wm = this.activity.getWindowManager();
        // Width must be read before SetLayouts and the margin code, because both compute pixel
        // sizes from it.
        width = wm.getDefaultDisplay().getWidth();

        txtSkip = (ImageView) convertView.findViewById(R.id.txtSkip);
        imgBack = (ImageView) convertView.findViewById(R.id.imgTop);
        imgback = (ImageView) convertView.findViewById(R.id.imgback);
        txts = (TextView) convertView.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) convertView.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = (RecyclerView) convertView.findViewById(R.id.recyclerView_Trending1);
        RL_Main = (RelativeLayout) convertView.findViewById(R.id.RL_Main);

        // Runs after the view lookups because it replaces layout params on txtSkip and
        // recyclerView_Trending, which would still be null earlier.
        SetLayouts();

        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/skip.webp"));
        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/bg1.webp"));
        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/back.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        // The upper list takes the results of getAllDataWithHotAppsRandom20 and the lower one
        // those of getAllDataWithHotAppsRandom50. Copying them into fresh lists gives each adapter
        // a list owned by this screen.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        // Each RecyclerView gets its own LinearLayoutManager, because a manager instance can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(mLayoutManager);
        TrendingGridThemeAdapter trendingAppAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingAppAdapter);


        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending1.setLayoutManager(mLayoutManager1);
        TrendingGridThemeAdapter trendingAppAdapter1 = new TrendingGridThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Trending1.setAdapter(trendingAppAdapter1);

        // Insets the main container by 10% of the width on each side and 8% on top. On a
        // 1080-pixel screen that is 108 pixels left and right and 86 on top (86.4, truncated by
        // integer division). RelativeLayout params assume RL_Main's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = (width * 10) / 100;
        params.rightMargin = (width * 10) / 100;
        params.topMargin = (width * 8) / 100;
        RL_Main.setLayoutParams(params);

        // The click handler reads mOnPositiveListener at tap time, so a listener registered after
        // this call still takes effect.
        initListener();
        return convertView;
    }

    /**
     * Looks up the framework boolean config_showNavigationBar by name. getIdentifier returns 0
     * when the resource does not exist, and the method then returns false without reading it.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Chooses layout params by the display density factor, testing the branches from top to
     * bottom. The ">= 2.0" test therefore only catches factors from 2.0 up to 3.0. A factor below
     * 1.0 matches no branch and leaves the XML sizes untouched.
     */
    private void SetLayouts() {

        double densityDpi = activity.getResources().getDisplayMetrics().density;

        if (densityDpi >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // LinearLayout params assume the list's parent is a LinearLayout. The top margin is 1%
            // of the width, for example 10 pixels at width 1080.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = width / 100;
            recyclerView_Trending.setLayoutParams(layoutParams);

            // The skip image gets a fixed height of 15% of the width (162 pixels at width 1080)
            // and wraps its width. setAdjustViewBounds lets that width follow the bitmap's aspect
            // ratio.
            LinearLayout.LayoutParams paramsTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
            paramsTS.gravity = Gravity.CENTER;
            txtSkip.setLayoutParams(paramsTS);
            txtSkip.setAdjustViewBounds(true);

        } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = width / 100;
            recyclerView_Trending.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
            paramsTS.gravity = Gravity.CENTER;
            txtSkip.setLayoutParams(paramsTS);
            txtSkip.setAdjustViewBounds(true);

        } else if (densityDpi >= 2.0) {
            Log.e("D ", "xhdpi");

            if (hasNavBar(activity.getResources())) {
                try {
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = width / 100;
            recyclerView_Trending.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
            paramsTS.gravity = Gravity.CENTER;
            txtSkip.setLayoutParams(paramsTS);
            txtSkip.setAdjustViewBounds(true);
        } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
            Log.e("D ", "mdpi");
            if (hasNavBar(activity.getResources())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = width / 100;
                recyclerView_Trending.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams paramsTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
                paramsTS.gravity = Gravity.CENTER;
                txtSkip.setLayoutParams(paramsTS);
                txtSkip.setAdjustViewBounds(true);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = width / 100;
                recyclerView_Trending.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams paramsTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
                paramsTS.gravity = Gravity.CENTER;
                txtSkip.setLayoutParams(paramsTS);
                txtSkip.setAdjustViewBounds(true);
            }
        }

    }

    /**
     * Returns this so the setter can be chained with SkipDesignInit on a new instance.
     */
    public Skip10DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener n) {
        mOnPositiveListener = n;
        return this;
    }

    private void initListener() {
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
     * Inner (non-static) adapter used by both lists. Each instance wraps the list it was given and
     * sizes every row from the screen width.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Separate from the outer width and recomputed from the context in the constructor. The
         * context must be an Activity, or the cast there throws ClassCastException.
         */
        int width;


        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            WindowManager wm = ((Activity) context).getWindowManager();
            width = wm.getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row that leaves the window, so the recycled
            // view does not carry it into its next binding.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d10_adapter, parent, false);

            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            try {

                // Marquee scrolling only runs while the TextView is selected, so setSelected(true)
                // is needed for long descriptions to scroll.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo name falls back to getLogo. Either name is appended to
                // CommonArray.ImageURl to form the URL, and ad1 is shown while loading and on
                // failure. A null primary logo throws here, and the catch below skips the rest of
                // this bind, leaving the row's previous content.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {

                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The handler uses the position captured at bind time. It first executes
                // CommonArray.UpdateViews with the app's id and package name, then passes the
                // package name to CommonArray.getApp.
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
            // The row count follows the list passed in, so an empty list shows no rows.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Each row is 40% of the width wide and 53% high: 432 by 572 pixels on a
                // 1080-pixel screen. FrameLayout params assume LL_Main sits inside a FrameLayout
                // in skip_d10_adapter.
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams((width * 40) / 100, (width * 53) / 100);
                LL_Main.setLayoutParams(layoutParams1);
            }
        }


    }
}

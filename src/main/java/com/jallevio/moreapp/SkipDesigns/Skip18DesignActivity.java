/*
 * Builds a standalone skip screen as a View. It inflates skip_18_design, draws two asset bitmaps
 * into the background and top images, and fills a two-column grid with rows read through
 * OurAppDatabaseAdapter. The grid's margins are worked out from the screen width and display
 * density. The inner adapter uses the outer databaseAdapter for tag names, so it only works after
 * SkipDesignInit has set that field, which it does before creating the adapter. Tapping txtSkip
 * forwards to whatever listener setOnSkipClickListener stored.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * A plain class, not an Android component: the caller gets the built view from SkipDesignInit and
 * places it in its own hierarchy.
 */
public class Skip18DesignActivity {

    Activity activity;
    TextView txts;
    ImageView imgback, imgTop;

    TextView txtSkip;

    RecyclerView recyclerView_Trending;
    OurAppDatabaseAdapter databaseAdapter;

    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    /**
     * Called when txtSkip is tapped; while null, taps on txtSkip do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    /**
     * Screen width in pixels, read once in SkipDesignInit; every grid margin in SetLayouts is a
     * percentage of it.
     */
    int width;

    /**
     * Inflating with a null root means the layout's root view gets no parent layout params, so the
     * caller decides how the returned view is sized.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.skip_18_design, null, false);
        // Must be read before SetLayouts runs, since until here width is 0 and every margin would
        // come out as 0.
        width = activity.getWindowManager().getDefaultDisplay().getWidth();
        txtSkip = view.findViewById(R.id.txtSkip);
        imgback = view.findViewById(R.id.imgback);
        imgTop = view.findViewById(R.id.imgTop);
        txts = view.findViewById(R.id.txts);
        recyclerView_Trending = view.findViewById(R.id.recyclerView_Trending);


        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d18/mainbg.webp"));

        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d18/back.webp"));


        // Kept in a field because TrendingGridThemeAdapter.onBindViewHolder looks up tag names
        // through it for every bound cell.
        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        // The adapter keeps a reference to this list, so later changes to it would show up in the
        // grid only after the adapter is notified.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        SetLayouts();
        // Two columns to match the cells, each of which MyViewHolder sizes to half the screen
        // width.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView_Trending.setLayoutManager(mLayoutManager);

        TrendingGridThemeAdapter trendingGridThemeAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingGridThemeAdapter);


        initListener();


        return view;
    }

    /**
     * Looks up the framework boolean config_showNavigationBar by name; getIdentifier returns 0
     * when no such resource exists, and in that case this reports false.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id );
        }
        return hasNav;
    }
    /**
     * Chooses the grid margins by density bucket, testing from highest to lowest. For example,
     * width 1080 at density 3.0 gives top 54, left 54, right 86 and bottom 86. A density below 1.0
     * matches no branch, so the grid keeps its XML layout params.
     */
    private void SetLayouts() {
        double density=activity.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parmOurCollection.topMargin = (width * 5) / 100;
            parmOurCollection.leftMargin = (width * 5) / 100;
            parmOurCollection.rightMargin = (width * 8) / 100;
            parmOurCollection.bottomMargin = (width * 8) / 100;
            recyclerView_Trending.setLayoutParams(parmOurCollection);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parmOurCollection.topMargin = (width * 5) / 100;
            parmOurCollection.leftMargin = (width * 5) / 100;
            parmOurCollection.rightMargin = (width * 8) / 100;
            parmOurCollection.bottomMargin = (width * 8) / 100;
            recyclerView_Trending.setLayoutParams(parmOurCollection);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            if (hasNavBar(activity.getResources())) {
                try {
                    // On these three brands, a device with a navigation bar gets larger top and
                    // bottom margins. For example, width 720 gives top 72, left 50, right 72 and
                    // bottom 86.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") ||
                            Build.BRAND.equalsIgnoreCase("Letv") ||
                            Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        parmOurCollection.topMargin = (width * 10) / 100;
                        parmOurCollection.leftMargin = (width * 7) / 100;
                        parmOurCollection.rightMargin = (width * 10) / 100;
                        parmOurCollection.bottomMargin = (width * 12) / 100;
                        recyclerView_Trending.setLayoutParams(parmOurCollection);
                    } else {
                        RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        parmOurCollection.topMargin = (width * 7) / 100;
                        parmOurCollection.leftMargin = (width * 7) / 100;
                        parmOurCollection.rightMargin = (width * 10) / 100;
                        parmOurCollection.bottomMargin = (width * 7) / 100;
                        recyclerView_Trending.setLayoutParams(parmOurCollection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parmOurCollection.topMargin = (width * 5) / 100;
                parmOurCollection.leftMargin = (width * 5) / 100;
                parmOurCollection.rightMargin = (width * 8) / 100;
                parmOurCollection.bottomMargin = (width * 5) / 100;
                recyclerView_Trending.setLayoutParams(parmOurCollection);
            }
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parmOurCollection.topMargin = (width * 5) / 100;
            parmOurCollection.leftMargin = (width * 6) / 100;
            parmOurCollection.rightMargin = (width * 9) / 100;
            parmOurCollection.bottomMargin = (width * 8) / 100;
            recyclerView_Trending.setLayoutParams(parmOurCollection);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams parmOurCollection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parmOurCollection.topMargin = (width * 5) / 100;
            parmOurCollection.leftMargin = (width * 7) / 100;
            parmOurCollection.rightMargin = (width * 9) / 100;
            parmOurCollection.bottomMargin = (width * 8) / 100;
            recyclerView_Trending.setLayoutParams(parmOurCollection);
        }
    }


    /**
     * Returns this so the call can be chained; it can come before or after SkipDesignInit.
     */
    public Skip18DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener mOnPositiveListener) {
        this.mOnPositiveListener = mOnPositiveListener;
        return this;
    }

    /**
     * The null check runs at click time, not when the listener is wired, so a listener set later
     * still receives clicks.
     */
    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });
    }

    /**
     * Binds each database row to a grid cell showing a logo, a tag in parentheses and the app
     * name; tapping a cell acts on that row's app.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme;
            TextView txtAppName, txtCatName;
            LinearLayout LL_Main;

            /**
             * Sizes each cell from the adapter's width field. For example, width 1080 gives a cell
             * 540 wide with a 10 right margin, and a 270 by 270 centred image with 10 margin and
             * 10 padding above and below.
             */
            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtCatName = view.findViewById(R.id.txtCatName);
                LL_Main = view.findViewById(R.id.LL_Main);


                FrameLayout.LayoutParams parmLL_Main = new FrameLayout.LayoutParams(
                        width / 2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                parmLL_Main.rightMargin = width / 100;
                LL_Main.setLayoutParams(parmLL_Main);


                LinearLayout.LayoutParams parmImgPopularTheme = new LinearLayout.LayoutParams(
                        width / 4,
                        width / 4
                );

                parmImgPopularTheme.topMargin = width / 100;
                parmImgPopularTheme.bottomMargin = width / 100;
                parmImgPopularTheme.gravity = Gravity.CENTER;

                ImgPopularTheme.setLayoutParams(parmImgPopularTheme);

                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);

            }
        }

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Shadows the outer width field; MyViewHolder reads this one, which is computed the same
         * way.
         */
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;

            // The cast means the adapter must be given an Activity context, otherwise construction
            // throws ClassCastException.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a cell leaving the screen, so it doesn't carry
            // over when the view is recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d18_adapter, parent, false);

            return new TrendingGridThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TrendingGridThemeAdapter.MyViewHolder holder, final int position) {
            try {
                // Uses the primary logo when it is present and falls back to the plain logo when
                // it is empty. Both are appended to CommonArray.ImageURl, and ad1 shows while
                // loading and on error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }


                // tId holds comma-separated tag ids and only the first one is shown. For example,
                // "12,7" displays the name returned for "12", while an empty tId shows a random
                // tag instead.
                String tId = arrayList.get(position).getTId();
                if (tId.equals("")) {
                    holder.txtCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
                } else {
                    String[] mlist = tId.split(",");
                    holder.txtCatName.setText("(" + databaseAdapter.getTagById(mlist[0]) + ")");
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The listener captures position when the cell is bound. It starts
                // CommonArray.UpdateViews with the row's id and package name, then calls
                // CommonArray.getApp with the same package.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
            // Grid size follows the list directly, so an empty database result shows an empty
            // grid.
            return arrayList.size();
        }
    }

}

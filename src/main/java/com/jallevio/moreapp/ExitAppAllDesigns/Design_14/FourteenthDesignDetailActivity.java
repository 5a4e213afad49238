/*
 * Shows one full-screen detail page that fills two horizontal carousels of app entries read from
 * the local database. onCreate loads two lists, one from getAllDataWithHotApps and one from
 * getAllDataWithHotAppsRandom100, and stores the screen width in pixels. It then calls
 * findControls, which wires the views, sets the header offset through SetLayouts and attaches one
 * adapter per carousel. Both adapters inflate the same row layout and size each row to half the
 * screen width. A tapped row starts CommonArray.UpdateViews with the entry's id and package name,
 * then hands the package name to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

public class FourteenthDesignDetailActivity extends AppCompatActivity
{
    /**
     * recyclerView_Top shows the hot-apps list and recyclerView_Trending shows the random list.
     */
    RecyclerView recyclerView_Top, recyclerView_Trending;
    /**
     * Filled once in onCreate and read by TopThemeAdapter, both as its own list and directly for
     * logo lookups.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, set in onCreate before findControls runs, so SetLayouts can use it
     * for the header margin.
     */
    int width;
    /**
     * Content container whose top margin SetLayouts sets so it starts below the header image.
     */
    LinearLayout LL_MainBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourteenth_design_detail);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Both lists are filled before findControls builds the adapters, which keep these same
        // list objects rather than copies.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());
        // Must be set before findControls, because SetLayouts reads it; if it were still 0, the
        // top margin would be 0.
        width = this.getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    /**
     * Looks up the views, offsets the content, sets the header bitmap from the assets, then gives
     * each RecyclerView a horizontal LinearLayoutManager and its adapter.
     */
    private void findControls()
    {
        recyclerView_Top = (RecyclerView) findViewById(R.id.recyclerView_Top);
        recyclerView_Trending = (RecyclerView) findViewById(R.id.recyclerView_Trending);
        LL_MainBack = (LinearLayout)findViewById(R.id.LL_MainBack);
        ImageView ImgBack = (ImageView)findViewById(R.id.ImgBack);
        // Runs after LL_MainBack is found, since SetLayouts replaces that view's layout params.
        SetLayouts();
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/1.webp"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Top.setLayoutManager(linearLayoutManager);
        TopThemeAdapter mAdapter = new TopThemeAdapter(allHotAppDataBens, this);
        recyclerView_Top.setAdapter(mAdapter);

        // Each RecyclerView needs its own LayoutManager instance, so a second one is built for the
        // trending list.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager1);
        TrendingThemeAdapter mAdapter1 = new TrendingThemeAdapter(allHotAppDataBens1, this);
        recyclerView_Trending.setAdapter(mAdapter1);
    }

    /**
     * Picks a top margin for LL_MainBack from the screen density as a fraction of the pixel width:
     * 70% at density 1.5 and above, 50% from 1.0 up to 1.5. For example, width 1080 at density 3.0
     * gives 1080*70/100 = 756 px, and width 320 at density 1.0 gives 160 px. Below 1.0, no branch
     * matches and the layout's own params stay unchanged.
     */
    private void SetLayouts()
    {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        double x = metrics.density;
        if (x >=4.0)
        {
            Log.e("D ","xxxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Integer math multiplies before dividing, so 1440*70/100 = 1008 with no fraction lost
            // to early truncation.
            params.topMargin = width * 70/100;
            LL_MainBack.setLayoutParams(params);
        }
        else if (x >=3.0 && x <4.0)
        {
            Log.e("D ","xxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 70/100;
            LL_MainBack.setLayoutParams(params);
        }
        else if (x >= 2.0)
        {
            Log.e("D ","xhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 70/100;
            LL_MainBack.setLayoutParams(params);
        }
        else if (x >=1.5 && x < 2.0)
        {
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 70/100;
            LL_MainBack.setLayoutParams(params);
        }
        else if (x >=1.0 && x <1.5)
        {
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 50/100;
            LL_MainBack.setLayoutParams(params);
        }
    }

    /**
     * Adapter for the top carousel; it binds one d14_popular_adapter row per entry in arrayList.
     */
    public class TopThemeAdapter extends RecyclerView.Adapter<TopThemeAdapter.MyViewHolder>
    {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TopThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Casts the context to Activity to read the window width, so it must be built with an
            // Activity context.
            width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

            // Stops any animation still running on a row once it scrolls off screen.
            holder.itemView.clearAnimation();


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d14_popular_adapter, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Sets the row background, loads the logo with Glide and wires the tap action. Any
         * exception thrown while binding is printed and the rest of that row is left unbound.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try
            {
                // Only the first item gets left margins (3% on the background, 2% on the content)
                // so the carousel starts inset from the screen edge. Other rows keep the
                // margin-free params set in the holder constructor.
                if (position == 0)
                {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width* 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = width * 3 /100;
                    holder.imgback.setLayoutParams(params);
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width* 50 / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                    params1.gravity = Gravity.CENTER;
                    params1.leftMargin = width * 2 /100;
                    holder.LL_Main.setLayoutParams(params1);

                }
                holder.imgback.setAdjustViewBounds(true);

                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d14/7.webp"));

                // The logo path is read from the activity's allHotAppDataBens, the list this
                // adapter was built with. An empty primary logo falls back to getLogo. A null
                // value would throw and be caught below.
                if (allHotAppDataBens.get(position).getPrimaryLogos().equals(""))
                {
                    // The image URL is CommonArray.ImageURl followed by the stored path. The ad1
                    // drawable shows while loading and stays if the load fails.
                    Glide.with(context).asBitmap().load( CommonArray.ImageURl + allHotAppDataBens.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                else {
                    Glide.with(context).asBitmap().load( CommonArray.ImageURl + allHotAppDataBens.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The listener captures the position at bind time, and the tap uses that entry's
                // id and package name.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The UpdateViews task is started with execute() before getApp is called
                        // with the same package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Caches the row's views and gives every new row a default size of half the screen width
         * with no margins.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            ImageView ImgPopularTheme,ImgView,imgback;
            TextView txtAppName,txtInstall;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgback = itemView.findViewById(R.id.imgback);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                ImgView = itemView.findViewById(R.id.ImgView);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                // Uses the enclosing adapter's width, so each row image is width*50/100 pixels
                // wide; for width 1080 that is 540.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(params);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width* 50 / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                params1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(params1);
                imgback.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * Adapter for the trending carousel; it matches TopThemeAdapter but reads every field from its
     * own arrayList and scrolls long names as a marquee.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder>
    {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // As in TopThemeAdapter, the context must be an Activity for this cast to succeed.
            width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

            // Clears any animation left on a row that has left the window.
            holder.itemView.clearAnimation();


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d14_popular_adapter, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Same binding steps as the top carousel; all data comes from arrayList. An exception here
         * is printed, and the row keeps whatever was set before it.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try
            {
                // The first item alone is inset from the left edge by 3% and 2% of the screen
                // width.
                if (position == 0)
                {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width* 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = width * 3 /100;
                    holder.imgback.setLayoutParams(params);
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width* 50 / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                    params1.gravity = Gravity.CENTER;
                    params1.leftMargin = width * 2 /100;
                    holder.LL_Main.setLayoutParams(params1);

                }
                holder.imgback.setAdjustViewBounds(true);

                // A marquee scrolls only while its TextView is selected, so setSelected(true) is
                // needed for long names to move.
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d14/7.webp"));

                // An empty primary logo falls back to the plain logo path. Both are joined to
                // CommonArray.ImageURl.
                if (arrayList.get(position).getPrimaryLogos().equals(""))
                {
                    Glide.with(context).asBitmap().load( CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                else {
                    Glide.with(context).asBitmap().load( CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // Uses the position captured when the row was bound to pick the id and package
                // name for UpdateViews and getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds the row's views and sets the default half-width sizing once, when each row is
         * created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            ImageView ImgPopularTheme,ImgView,imgback;
            TextView txtAppName,txtInstall;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgback = itemView.findViewById(R.id.imgback);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                ImgView = itemView.findViewById(R.id.ImgView);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                // Width is width*50/100 pixels, so two rows fill about one screen width before
                // scrolling.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(params);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width* 50 / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                params1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(params1);
                imgback.setAdjustViewBounds(true);
            }
        }
    }
}

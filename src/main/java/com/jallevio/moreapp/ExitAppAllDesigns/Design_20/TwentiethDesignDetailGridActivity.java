/*
 * Shows a three-column grid of app entries taken from the local database. The shared
 * CommonArray.D2BottomMenu label picks both the heading text and which database query fills the
 * grid. onCreate fills allHotAppDataBens first and sets up the toolbar, then findControls hands
 * that same list to the inner TrendingThemeAdapter. The adapter sizes each cell's images as
 * fractions of a screen width it reads itself, loads each logo with Glide, and on a tap runs
 * CommonArray.UpdateViews and CommonArray.getApp for the tapped entry.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class TwentiethDesignDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    int width;

    /**
     * Filled once in onCreate before findControls runs. The adapter keeps this same list, so its
     * order and size are exactly what the grid shows.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twentieth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(TwentiethDesignDetailGridActivity.this);
        allHotAppDataBens = new ArrayList<>();
        // The label is read from a shared static, so it must hold the wanted text before this
        // activity is created. Matching is exact and case-sensitive, and any label other than the
        // three tested here, such as "Hot Apps", takes the final branch. A null label would throw
        // on the first equals.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The built-in title is switched off and blanked, so the only heading shown is txtTitle,
        // which mirrors D2BottomMenu.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");

        // Shows the up arrow. Its click is routed to onBackPressed below, so it closes this screen
        // the same way the system back key does.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Screen width in pixels, stored on the activity. The adapter reads its own copy of this
        // value in its constructor.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        findControls();

    }

    /**
     * Builds a new TrendingThemeAdapter over allHotAppDataBens on every call, replacing any
     * adapter already set. It runs after the list is loaded, so the first layout already has data.
     */
    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        // Three columns per row. Each logo is a quarter of the screen wide, so three cells fit
        // across with room to spare.
        GridLayoutManager mLayoutManager = new GridLayoutManager(TwentiethDesignDetailGridActivity.this, 3);
        recyclerView_cat.setLayoutManager(mLayoutManager);
        TrendingThemeAdapter mAdapter = new TrendingThemeAdapter(allHotAppDataBens, TwentiethDesignDetailGridActivity.this);
        recyclerView_cat.setAdapter(mAdapter);
    }

    /**
     * An inner class, so SetLayouts can call the activity's getResources. Its own width field
     * shadows the activity's and is the one MyViewHolder reads.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme,ImgStarts;
            LinearLayout LL_Main;
            TextView txtAppName;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);

                // Runs in the holder constructor, so these sizes are fixed once per inflated view
                // and carry over unchanged when the holder is rebound or recycled.
                SetLayouts(ImgStarts);


                // Worked example for a 1080-pixel-wide screen: the logo is 270 by 270, and margins
                // and padding are each 10, because integer division drops the .8 of 10.8.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4,
                        width / 4);
                params.topMargin = width / 100;
                params.bottomMargin = width / 100;
                params.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(params);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens > arrayList2, Context context2) {
            arrayList = arrayList2;
            context = context2;
            // Casts the context to Activity, so only an Activity may be passed in. The width is
            // read here, before any holder is built, because holder constructors size their views
            // from it.
            width = ((Activity) context2).getWindowManager().getDefaultDisplay().getWidth();
        }

        /**
         * Every density branch sets the same values: width wrap-content (-2), height 3% of the
         * screen width, and top and bottom margins of 2%. For a 1080-pixel screen that gives a
         * height of 32 and margins of 21. A density below 1 matches no branch, so the star image
         * keeps the layout params from its inflated XML.
         */
        private void SetLayouts(ImageView imageView) {
            LinearLayout.LayoutParams layoutParams;
            double d = getResources().getDisplayMetrics().density;
            if (d >= 4) {
                Log.e("D ", "xxxhdpi");
                layoutParams = new LinearLayout.LayoutParams(-2, this.width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = (this.width * 2) / 100;
                layoutParams.bottomMargin = (this.width * 2) / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (d >= 3 && d < 4) {
                Log.e("D ", "xxhdpi");
                layoutParams = new LinearLayout.LayoutParams(-2, this.width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = (this.width * 2) / 100;
                layoutParams.bottomMargin = (this.width * 2) / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (d >= 2) {
                Log.e("D ", "xhdpi");
                layoutParams = new LinearLayout.LayoutParams(-2, this.width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = (this.width * 2) / 100;
                layoutParams.bottomMargin = (this.width * 2) / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (d >= 1.5 && d < 2) {
                Log.e("D ", "hdpi");
                layoutParams = new LinearLayout.LayoutParams(-2, this.width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = (this.width * 2) / 100;
                layoutParams.bottomMargin = (this.width * 2) / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (d >= 1 && d < 1.5) {
                Log.e("D ", "mdpi");
                layoutParams = new LinearLayout.LayoutParams(-2, this.width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = (this.width * 2) / 100;
                layoutParams.bottomMargin = (this.width * 2) / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row, so a view leaving the screen carries
            // none into its next reuse.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_popular_adapter1, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));
                // An empty primary-logo string falls back to the plain logo. Whichever name is
                // chosen is appended to CommonArray.ImageURl, and ad1 shows both while loading and
                // on failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load( CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load( CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // The listener captures position from this bind, so a tap acts on whichever entry
                // sat at that index when the row was bound.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both calls take the tapped entry's package name, and UpdateViews also
                        // receives its id. UpdateViews is started first, and getApp is called
                        // straight after.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any exception thrown while binding is only printed. The remaining binding steps
                // for that row are skipped, so its click listener or name may not be set.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }
}

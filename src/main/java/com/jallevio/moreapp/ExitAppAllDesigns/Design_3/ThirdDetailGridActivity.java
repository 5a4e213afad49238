/*
 * Shows a three-column grid of apps read from OurAppDatabaseAdapter, with the query picked by the
 * label in CommonArray.D2BottomMenu, which also becomes the on-screen title. onCreate fills
 * allHotAppDataBens before findControls runs, because findControls hands that same list to
 * TrendingThemeAdapter, whose getItemCount reads it. The adapter sizes each icon from the screen
 * width and loads it with Glide from CommonArray.ImageURl plus a logo name. On a tap it starts
 * CommonArray.UpdateViews and then calls CommonArray.getApp with the row's package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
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

public class ThirdDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, assigned near the end of onCreate after the first findControls call;
     * the adapter keeps its own width field rather than reading this one.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Matching is by exact string, so any other label, including a different case or spacing,
        // falls through to the 50-app query. D2BottomMenu must be non-null here, or calling equals
        // on it throws and onCreate fails.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        // The toolbar's own title and subtitle are blanked and the action-bar title is hidden, so
        // the only visible heading is txtTitle, set from the menu label.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // findControls needs allHotAppDataBens filled, which the branch above has done; it is
        // called again at the end of onCreate, and each call builds a new adapter over the same
        // list.
        findControls();
        // The up arrow enabled above behaves like the system back button rather than opening a
        // parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        findControls();
    }
    /**
     * Finds the grid, draws the asset d3/1.webp as the background, and attaches a three-column
     * GridLayoutManager, so apps fill rows left to right, three per row.
     */
    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        ImageView imgMainBg = findViewById(R.id.imgMainBg);
        Bitmap bitmap = CommonArray.getBitmapFromAsset(this, "d3/1.webp");
        imgMainBg.setImageBitmap(bitmap);

        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView_cat.setLayoutManager(mLayoutManager);
        TrendingThemeAdapter specialThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(specialThemeAdapter);
    }

    /**
     * Adapter over the caller's list itself; each position passed in indexes that list directly.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Default display width in pixels, read once when the adapter is built; inside this class
         * it shadows the activity's width field, so all sizing below uses this value.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();  // deprecated
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);
                // The star image is hidden on every row of this grid.
                ImgStarts.setVisibility(View.GONE);

                // The icon is a square a quarter of the screen width, with margins and vertical
                // padding of one hundredth. On a 1080-pixel screen that is 270 by 270 with
                // 10-pixel margins and padding (1080 / 100 = 10 after integer division), which
                // fits inside a 360-pixel column.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }

        /**
         * Every density branch applies the same parameters: content width, a height of 3% of the
         * screen width, and top and bottom margins of 2%. For width 1080 that gives a height of 32
         * and margins of 21. Only the logged bucket name differs between branches, and a density
         * below 1.0 matches no branch and leaves the view's layout unchanged.
         */
        private void SetLayouts(ImageView view) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            double density = displayMetrics.density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                view.setLayoutParams(layoutParams);
                view.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                view.setLayoutParams(layoutParams);
                view.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                view.setLayoutParams(layoutParams);
                view.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                view.setLayoutParams(layoutParams);
                view.setAdjustViewBounds(true);
            } else if (density >= 1 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                view.setLayoutParams(layoutParams);
                view.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(final MyViewHolder holder) {
            // Stops any running animation on a row as it leaves the screen, so the recycled view
            // doesn't carry that animation into its next position.
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_detail_adapter1, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // A row with an empty primary logo falls back to the plain logo. Either name is
                // appended to CommonArray.ImageURl, and ad1 shows while loading and on failure. A
                // null primary logo throws here and is caught below, which skips the name and
                // click handler for that row.
                if (arrayList.get(position).getPrimaryLogos().equals("")){
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap first starts UpdateViews with the row's id and package, then
                        // calls getApp with the package name; position is the value captured when
                        // the row was bound.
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
            // Count equals the size of the list filled in onCreate, so an empty query result gives
            // an empty grid.
            return arrayList.size();
        }
    }
}

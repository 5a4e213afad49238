/*
 * Shows a three-column grid of app entries chosen by the current value of
 * CommonArray.D2BottomMenu, which is also shown as the toolbar title. onCreate fills one list from
 * OurAppDatabaseAdapter, and findControls then hands that same list to the inner
 * TrendingThemeAdapter, so the list must be filled before the adapter is built. The adapter loads
 * each icon with Glide from CommonArray.ImageURl plus a logo path, and sizes it from the screen
 * width. Tapping a cell runs a CommonArray.UpdateViews task for that entry and then calls
 * CommonArray.getApp with its package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

public class SecondDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    /**
     * Rows shown in the grid; the adapter stores this same list reference, not a copy of it.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, read from the default display in onCreate.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_detail);
        databaseAdapter = new OurAppDatabaseAdapter(SecondDetailGridActivity.this);
        allHotAppDataBens = new ArrayList<>();
        // The label in CommonArray.D2BottomMenu picks the query; equals is called on it, so it
        // must be non-null here. Any label other than the three tested falls through to
        // getAllDataWithHotAppsRandom50.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that the label appears only in the custom txtTitle view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // Shows the up arrow; the navigation listener set below routes its tap to onBackPressed,
        // so it closes the screen like the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        width = getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    /**
     * Attaches a 3-column GridLayoutManager and a new TrendingThemeAdapter over allHotAppDataBens;
     * each call replaces the previous adapter, so allHotAppDataBens must already be filled.
     */
    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        // Three spans with no SpanSizeLookup, so every cell takes one column.
        RecyclerView.LayoutManager manager = new GridLayoutManager(SecondDetailGridActivity.this, 3);
        recyclerView_cat.setLayoutManager(manager);
        TrendingThemeAdapter CA = new TrendingThemeAdapter(allHotAppDataBens, SecondDetailGridActivity.this);
        recyclerView_cat.setAdapter(CA);
    }

    /**
     * Binds each AllHotAppDataBens entry to a cell with an icon and a name, and handles taps on
     * the cell.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {


        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;


        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The context is cast to Activity to reach its window manager, so passing a
            // non-Activity context throws ClassCastException. This width sizes the icons in
            // MyViewHolder and in SetLayouts.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }


        // stop any running animation once the item leaves the window
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.d2_detail_adapter1, parent, false);

            return new TrendingThemeAdapter.MyViewHolder(view1);
        }

        @Override
        public void onBindViewHolder(@NonNull TrendingThemeAdapter.MyViewHolder holder, int position) {

            try {
                // An empty primary logo falls back to getLogo; either path is appended to
                // ImageURl. If getPrimaryLogos returns null, equals throws and the catch below
                // skips the rest of this binding.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())

                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))

                            .into(holder.ImgPopularTheme);

                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))

                            .into(holder.ImgPopularTheme);

                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // A new listener is set on every bind, so a recycled holder gets the click action
                // of its current row, looked up in arrayList by the position passed to this bind.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The UpdateViews task is built with the entry's id, package name and
                        // context, and started before getApp receives the same package name.
                        CommonArray.UpdateViews UpdateViews = new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context);
                        UpdateViews.execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());

                    }
                });


            } catch (Exception e) {
                // Any exception while binding is printed and not rethrown, so one bad row does not
                // stop the list from drawing.
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            // Follows the shared list's size; an empty list gives an empty grid.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                // The star image from the layout is hidden for every cell in this grid.
                ImgStarts.setVisibility(View.GONE);

                // The icon is a square a quarter of the screen wide, with margins and padding of
                // 1/100 of the width. Example: width 1080 gives 270 by 270 px with 10 px margins
                // (1080 / 100 = 10 by integer division), which fits the 360 px column of a
                // full-width three-column grid.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width / 4, width / 4);
                param.topMargin = width / 100;
                param.bottomMargin = width / 100;
                param.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(param);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);

            }


        }


        /**
         * Sets the image to WRAP_CONTENT width, a height of 3/100 of the screen width and top and
         * bottom margins of 2/100, centred. Example: width 1080 gives height 32 (3240 / 100) and
         * margins 21. Every density branch applies these same values and differs only in its log
         * tag. A density below 1.0 matches no branch and leaves the image unchanged.
         */
        private void SetLayouts(ImageView imageView) {
            // Density is the factor of pixel density relative to baseline pixel density.
            // density = 1 for mdpi, 1.5 for hdpi, 2 for xhdpi, 3 for xxhdpi and 4 for xxxhdpi
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams param = null;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                param.gravity = Gravity.CENTER;
                param.topMargin = width * 2 / 100;
                param.bottomMargin = width * 2 / 100;

                imageView.setLayoutParams(param);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                param.gravity = Gravity.CENTER;
                param.topMargin = width * 2 / 100;
                param.bottomMargin = width * 2 / 100;

                imageView.setLayoutParams(param);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                param.gravity = Gravity.CENTER;
                param.topMargin = width * 2 / 100;
                param.bottomMargin = width * 2 / 100;

                imageView.setLayoutParams(param);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                param.gravity = Gravity.CENTER;
                param.topMargin = width * 2 / 100;
                param.bottomMargin = width * 2 / 100;

                imageView.setLayoutParams(param);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                param.gravity = Gravity.CENTER;
                param.topMargin = width * 2 / 100;
                param.bottomMargin = width * 2 / 100;

                imageView.setLayoutParams(param);
                imageView.setAdjustViewBounds(true);
            }
        }
    }
}

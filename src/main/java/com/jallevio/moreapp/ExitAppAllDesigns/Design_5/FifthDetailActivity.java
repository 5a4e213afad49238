/*
 * Shows a grid of apps from the local database for the category held in CommonArray.D2BottomMenu,
 * which is also shown as the screen title. onCreate uses the category text to pick how many rows
 * to load. findControls then uses it to pick the column count and one of two inner adapters, both
 * given the same list. Both adapters load each icon with Glide from CommonArray.ImageURl plus the
 * primary logo, or the plain logo when the primary one is empty. A tap reports a view through
 * CommonArray.UpdateViews and opens the app through CommonArray.getApp. onCreate must fill
 * allHotAppDataBens before calling findControls, because the adapters are handed that list.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

public class FifthDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and passed to whichever adapter findControls builds, so the adapter
     * reads this same list.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // "Top 10", "New Release" and "Trending" each map to their own query, and any other text
        // falls through to the fifty-row one. equals is called on D2BottomMenu, so a null value
        // throws here.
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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        // The toolbar's own title is blanked below, so this TextView is the only place the
        // category name is shown.
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves exactly like the back key.
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        // "Top 10" and "New Release" use three columns with the icon-and-name
        // TrendingThemeAdapter. Every other category, "Trending" included, uses two columns with
        // D5DetailAdapter, which adds backgrounds and descriptions.
        if (CommonArray.D2BottomMenu.equals("Top 10") || CommonArray.D2BottomMenu.equals("New Release")) {
            GridLayoutManager layoutManagercat = new GridLayoutManager(FifthDetailActivity.this, 3);
            recyclerView_cat.setLayoutManager(layoutManagercat);
            TrendingThemeAdapter adapter = new TrendingThemeAdapter(allHotAppDataBens, FifthDetailActivity.this);
            recyclerView_cat.setAdapter(adapter);
        } else {
            GridLayoutManager layoutManagercat = new GridLayoutManager(FifthDetailActivity.this, 2);
            recyclerView_cat.setLayoutManager(layoutManagercat);
            D5DetailAdapter adapter = new D5DetailAdapter(allHotAppDataBens, FifthDetailActivity.this);
            recyclerView_cat.setAdapter(adapter);
        }
    }

    /**
     * Two-column card adapter; each card shows a rotating asset background, the app icon, its name
     * and a scrolling short description.
     */
    public class D5DetailAdapter extends RecyclerView.Adapter<D5DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        /**
         * Index into arrayListBack of the background used last. It lives in the adapter rather
         * than the holder, so it advances with each bind call, not with position.
         */
        int cnt = 0;
        ArrayList<String> arrayListBack;

        public D5DetailAdapter(ArrayList<AllHotAppDataBens> catList, Context context) {
            this.arrayList = catList;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            arrayListBack = new ArrayList<>();
            // Asset paths under d5/detail, handed out to cards in turn as backgrounds.
            arrayListBack.addAll(CommonArray.GetArrayFromAssets(context, "d5/detail"));
        }

        @Override
        public D5DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d5_detail_adapter, parent, false);
            return new D5DetailAdapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(D5DetailAdapter.MyViewHolder holder, final int position) {
            try {
                // A MARQUEE ellipsis only scrolls while the view is selected, hence
                // setSelected(true).
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // cycle through the background images for each bound item
                if (cnt == arrayListBack.size() - 1) {
                    cnt = 0;
                } else {
                    cnt = cnt + 1;
                }
                holder.ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt)));
                // Both branches show ad1 while loading and on error. A null primary logo would
                // throw on equals, leaving the rest of the row unbound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                // position is fixed when the row is bound, so the click acts on the item that was
                // at that position then.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any failure is only printed; the steps after it in this bind are skipped.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtAppName, txtAppDesc, txtInstall;
            ImageView imgAppIcon, ImgBack;
            LinearLayout LL_Main;
            RelativeLayout cardView;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgBack = itemView.findViewById(R.id.ImgBack);
                imgAppIcon = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                cardView = itemView.findViewById(R.id.cardView);
            }
        }
    }

    /**
     * Three-column adapter showing only the icon and name, with the icon size taken from the
     * screen width.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> catList, Context context) {
            this.arrayList = catList;
            this.context = context;
            // Width in pixels of the default display. The cast requires the context to be an
            // Activity; MyViewHolder reads this value to size icons.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row as it leaves the window, so a recycled
            // view does not carry it on.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d5_popular_adapter1, parent, false);
            return new TrendingThemeAdapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try {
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

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtAppName;
            ImageView ImgPopularTheme;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                // The icon becomes a square a quarter of the screen wide, with one percent of the
                // width as top and bottom margin and padding. On a 1080-pixel screen that is 270
                // by 270, with 10-pixel margins and padding, using integer division.
                LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams((width / 4), (width / 4));
                paramsMain.topMargin = (width / 100);
                paramsMain.bottomMargin = (width / 100);
                paramsMain.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(paramsMain);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, (width / 100), 0, (width / 100));
            }
        }
    }
}

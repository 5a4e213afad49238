/*
 * Shows the records that OurAppDatabaseAdapter returns for the tag CommonArray.D4CatName as a
 * three-column grid of app tiles under a toolbar with a back arrow. onCreate fills the record list
 * before findControls builds the grid, and the nested adapter keeps a reference to that same list.
 * The adapter reads the screen width once and sizes each tile's icon and star image from it. It
 * loads icons with Glide from CommonArray.ImageURl plus a logo name. On a tile tap it hands the
 * record's id and package name to CommonArray.UpdateViews and CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

public class SeventhTagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    /**
     * Filled once in onCreate and shared by reference with the grid adapter; nothing reloads it
     * afterwards.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_seventh_tag);
        databaseAdapter=new OurAppDatabaseAdapter(this);
        allHotAppDataBens=new ArrayList<>();
        // Runs before findControls so the list already holds the records when the adapter is
        // created over it.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The heading text comes from CommonArray.D2BottomMenu, while the built-in toolbar title
        // and subtitle are blanked so only this TextView shows a title.
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Called after setContentView and after the list is filled, since it looks up views in the
        // inflated layout and hands the list to the adapter.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


    }

    /**
     * Sets the background from the asset d7/bg.webp, then attaches a three-column
     * GridLayoutManager and the adapter over the already filled list.
     */
    private void findControls() {
        ImageView ImgBack=findViewById(R.id.ImgBack);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(SeventhTagDetailActivity.this,"d7/bg.webp"));
        GridLayoutManager layoutManager=new GridLayoutManager(SeventhTagDetailActivity.this,3);
        recyclerView_cat.setLayoutManager(layoutManager);
        TrendingThemeAdapter trendingThemeAdapter=new TrendingThemeAdapter(allHotAppDataBens,SeventhTagDetailActivity.this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);
    }

    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Screen width in pixels, read once in the constructor; every size in SetLayouts and
         * MyViewHolder is derived from it.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The context is cast to Activity to reach its WindowManager, so the adapter must be
            // given an Activity.
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Every density branch applies the same sizing: wrap-content width, a height of 3% of the
         * screen width, centred, with 2% margins above and below. Integer math multiplies first,
         * so on a 1080-pixel screen the height is 1080*3/100 = 32 and each margin is 1080*2/100 =
         * 21. A density below 1.0 matches no branch and leaves the image's layout parameters as
         * inflated.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double d = getResources().getDisplayMetrics().density;
            if (d >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (d >= 3.0 && d < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (d >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (d >= 1.5 && d < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (d >= 1.0 && d < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }
        }
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any running animation on a row when it leaves the window, so a recycled view
            // does not carry it over.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d20_popular_adapter1, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try {
                // The star image is decoded from the asset d20/8.webp again on each bind and is
                // the same for every tile.
                Bitmap pobj = CommonArray.getBitmapFromAsset(context,"d20/8.webp");
                holder.ImgStarts.setImageBitmap(pobj);
                // An empty primary logo falls back to the plain logo. Either name is appended to
                // CommonArray.ImageURl, and ad1 is shown while loading and if the load fails.
                if(arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // The listener picks the record by the position captured at bind time. It first
                // passes the record's id and package name to an UpdateViews task, then calls
                // CommonArray.getApp with the package name.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                                arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception during binding is only printed, so a failing tile can stay partly
                // bound instead of crashing the list.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme,ImgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;
            /**
             * Sizing is done once per holder rather than on each bind, since it depends only on
             * the screen width. The app icon is a square of width/4 with width/100 margins and
             * padding above and below. For a 1080-pixel screen that gives 270 by 270 with 10-pixel
             * margins and padding.
             */
            public MyViewHolder(View view) {
                super(view);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);
                SetLayouts(ImgStarts);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }
}

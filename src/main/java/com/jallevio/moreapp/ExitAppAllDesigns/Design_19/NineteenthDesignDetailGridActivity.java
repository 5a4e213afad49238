/*
 * Shows the same menu-selected set of apps as the list screen, but as a three-column grid. In each
 * cell Glide loads the app's logo from a URL built from CommonArray.ImageURl, next to a shared
 * star image and the app name, and a tap goes to CommonArray. onCreate fills allHotAppDataBens
 * according to CommonArray.D2BottomMenu, sets the toolbar title from that label, and then calls
 * findControls, which builds an adapter over the list. Cell sizes come from the screen width that
 * the adapter reads in its constructor, applied once as each view holder is created.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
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

public class NineteenthDesignDetailGridActivity extends AppCompatActivity
{
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The screen width in pixels, set near the end of onCreate. The adapter keeps its own width
     * field, so it does not read this one.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nineteenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // The same label-to-query choice as the list screen. D2BottomMenu must be non-null, and
        // any unrecognised label falls to Random50.
        if (CommonArray.D2BottomMenu.equals("Top 10"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }
        else if (CommonArray.D2BottomMenu.equals("New Release"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }
        else if (CommonArray.D2BottomMenu.equals("Trending"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }
        else
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title stays hidden, and the menu label shows in txtTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        findControls();
    }

    private void findControls()
    {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        // Three cells per row. Each logo is a quarter of the screen width, so three logos take
        // three quarters of a row.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        recyclerView_cat.setLayoutManager(llm);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);
    }

    /**
     * Binds each app to a d19_popular_adapter1 cell holding a logo, a star image and the app name.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder>
    {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Shadows the activity's width. MyViewHolder and SetLayouts read this field.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context)
        {
            this.arrayList = arrayList;
            this.context = context;
            // The context must be an Activity, or the cast throws ClassCastException.
            Activity activity = (Activity) context;
            width = activity.getWindowManager().getDefaultDisplay().getWidth();
        }

        /**
         * Sizes the star image once per created holder. Every density of 1.0 or more gets the same
         * values, and below 1.0 nothing is set.
         */
        private void SetLayouts(ImageView viewStar)
        {
            double scale = getResources().getDisplayMetrics().density;
            if (scale >= 4.0)
            {
                Log.e("D ","xxxhdpi");
                // The height is 3% of the width, with 2% margins above and below, centred. At a
                // width of 1080 these truncate to 32, 21 and 21 pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                viewStar.setLayoutParams(layoutParams);
                viewStar.setAdjustViewBounds(true);
            }
            else if (scale >= 3.0 && scale < 4.0)
            {
                Log.e("D ","xxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                viewStar.setLayoutParams(layoutParams);
                viewStar.setAdjustViewBounds(true);

            }
            else if (scale >= 2.0)
            {
                Log.e("D ","xhdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                viewStar.setLayoutParams(layoutParams);
                viewStar.setAdjustViewBounds(true);

            }
            else if (scale >= 1.5 && scale < 2.0)
            {
                Log.e("D ","hdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                viewStar.setLayoutParams(layoutParams);
                viewStar.setAdjustViewBounds(true);

            }
            else if (scale >= 1.0 && scale < 1.5)
            {
                Log.e("D ","mdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                viewStar.setLayoutParams(layoutParams);
                viewStar.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder)
        {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation left on the cell as it leaves the window, so a reused view
            // starts still.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflates the grid cell without attaching it, because the RecyclerView adds it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d19_popular_adapter1, parent, false);
            TrendingThemeAdapter.MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {
            try
            {
                // Every cell gets the same star asset.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));


                // An empty primary logo makes the cell fall back to getLogo. Either value is
                // appended to CommonArray.ImageURl to form the address. Glide shows ad1 while the
                // image loads and again if the load fails.
                if (arrayList.get(position).getPrimaryLogos().equals(""))
                {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                else
                {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                // Only the name is bound here. This cell layout has no description field.
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A tap starts CommonArray.UpdateViews with the app's id and package name,
                        // then passes the package name to CommonArray.getApp, using the position
                        // captured at bind time.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            }
            catch (Exception e)
            {
                // An exception here only prints a stack trace, so the cell keeps whatever had been
                // bound before the failure.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            // The count matches the list filled in onCreate, so an empty query gives an empty
            // grid.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            ImageView ImgPopularTheme, ImgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView)
            {
                super(itemView);
                ImgStarts = (ImageView) itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) itemView.findViewById(R.id.LL_Main);
                // Sets the star's params before the logo's params below. Both replace whatever the
                // XML gave those views.
                SetLayouts(ImgStarts);

                // The logo becomes a square a quarter of the width across, with 1% margins. At a
                // width of 1080 that is 270 px, with 10 px margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                // 1% top and bottom padding shrinks the drawing area. In the 270 px example the
                // bitmap gets 250 px of height, and adjustViewBounds keeps its aspect ratio.
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }
}

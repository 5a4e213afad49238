/*
 * Shows a home screen with four section tiles and a two-column grid of promoted apps. The app list
 * is loaded once in onCreate from OurAppDatabaseAdapter.getAllDataWithHotApps and handed to the
 * inner TrendingThemeAdapter. Tile and menu clicks record the chosen section in the static
 * CommonArray.D2BottomMenu before starting a detail activity. Back either finishes the screen or,
 * when CommonArray.DesignType is "ExitApp", shows an exit dialog over the overlay held in the
 * static RL_Dialog. Tile and star image sizes are derived from the screen width in pixels, so
 * every size scales with the device.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

public class TwentiethDesignActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout LL_TopChart, LL_Trending, LL_HotApps, LL_NewRelease;
    ImageView imgTopChart, imgHotApps, imgTrending, imgNewRelease;
    /**
     * Static, so it outlives this instance; onDestroy clears it only when it still points at this
     * activity's own overlay view.
     */
    public static RelativeLayout RL_Dialog;
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Screen width in pixels, read in onCreate; SetLayouts sizes the tile images from it, so it
     * must be set before findControls runs.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_twentieth);
        // The list is filled before findControls builds the adapter, which keeps this same list
        // reference rather than copying it.
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth returns pixels, so an 1080-pixel-wide screen gives width 1080 and tiles
        // of 1080 * 25 / 100 = 270 pixels.
        width = display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the options menu is created, or
        // onCreateOptionsMenu has no bar to fill.
        setSupportActionBar(toolbar);
        // Runs last because it needs both the inflated layout and the width computed above.
        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout)findViewById(R.id.RL_Dialog);
        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);

        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        imgNewRelease = (ImageView) findViewById(R.id.imgNewRelease);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        // Called after the four image views are looked up, since SetLayouts replaces their layout
        // params and would fail on null fields.
        SetLayouts();

        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(TwentiethDesignActivity.this, "d20/1.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(TwentiethDesignActivity.this, "d20/2.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(TwentiethDesignActivity.this, "d20/3.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(TwentiethDesignActivity.this, "d20/4.webp"));
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView_cat.setLayoutManager(mLayoutManager);

        // The divider follows the grid's orientation, which is vertical for this two-column
        // manager.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView_cat.getContext(), mLayoutManager.getOrientation());
        // If the custom divider drawable cannot be loaded, the stack trace is printed and the
        // decoration keeps its default divider.
        try {
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.d20_divider));
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView_cat.addItemDecoration(itemDecorator);
        // The adapter receives the list filled in onCreate, so any later change to
        // allHotAppDataBens shows up in the grid only after the adapter is notified.
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);

        LL_TopChart.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
    }

    /**
     * Each density bucket gives the four tile images the same square size of a quarter of the
     * screen width, centred, with adjustViewBounds on. A density of 2.5 falls in the xhdpi branch
     * because that test has no upper bound, while a density below 1.0 matches no branch and keeps
     * the sizes from the layout XML.
     */
    private void SetLayouts() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        double density = displayMetrics.density;
        // Integer arithmetic truncates: a width of 1439 gives 1439 * 25 / 100 = 359 pixels.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            lp.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(lp);
            imgHotApps.setLayoutParams(lp);
            imgTrending.setLayoutParams(lp);
            imgNewRelease.setLayoutParams(lp);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            lp.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(lp);
            imgHotApps.setLayoutParams(lp);
            imgTrending.setLayoutParams(lp);
            imgNewRelease.setLayoutParams(lp);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            lp.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(lp);
            imgHotApps.setLayoutParams(lp);
            imgTrending.setLayoutParams(lp);
            imgNewRelease.setLayoutParams(lp);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            lp.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(lp);
            imgHotApps.setLayoutParams(lp);
            imgTrending.setLayoutParams(lp);
            imgNewRelease.setLayoutParams(lp);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            lp.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(lp);
            imgHotApps.setLayoutParams(lp);
            imgTrending.setLayoutParams(lp);
            imgNewRelease.setLayoutParams(lp);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compared by identity, so if a newer instance has already stored its own overlay in the
        // static field, this instance leaves that reference alone.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is made visible before the dialog is shown, so it sits behind the dialog
            // for the dialog's lifetime.
            RL_Dialog.setVisibility(View.VISIBLE);
            final TwentiethDesignDialog alertDialog = new TwentiethDesignDialog(TwentiethDesignActivity.this);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setAnimationEnable(true);
            alertDialog.setPositiveListener(new TwentiethDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(TwentiethDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes every activity in this task and System.exit then ends
                    // the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            alertDialog.setNegativeListener(new TwentiethDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(TwentiethDesignDialog dialog) {
                    // Cancelling hides the overlay again, then still finishes this activity.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_HotApp) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            startActivity(new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }

        // The superclass result is returned even for handled items, so nothing here returns true
        // to stop further handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Binds each app entry to a grid cell with a logo, a star image and a name, and sends taps
     * through CommonArray. It computes its own pixel width for sizing the star image.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The context is cast to Activity to reach the window manager, so the adapter must be
            // built with an Activity context.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {

            // Clearing the animation on detach keeps a recycled row from carrying an animation
            // into its next position.
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_popular_adapter, parent, false);
            return new TrendingThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TrendingThemeAdapter.MyViewHolder holder, int position) {
            try {
                // Positions 0, 2, 4 show the separator line and 1, 3, 5 hide it, so in the
                // two-column grid only the left cell of each row has it.
                holder.viewLine.setVisibility(View.VISIBLE);
                if (position == 0 || position % 2 == 0) {
                    holder.viewLine.setVisibility(View.VISIBLE);
                } else {
                    holder.viewLine.setVisibility(View.GONE);
                }

                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));
                // An empty primary logo falls back to the plain logo; both are appended to
                // CommonArray.ImageURl, and ad1 is shown while loading and on a failed load.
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

                // Any exception in this block, such as a null logo field, is printed and the rest
                // of this row's binding is skipped.
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap passes the row's id and package name to a
                        // CommonArray.UpdateViews task, then passes the package name to
                        // CommonArray.getApp.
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
            // An empty list gives a count of zero, so the grid shows no cells.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, ImgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;
            View viewLine;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                viewLine = (View) view.findViewById(R.id.view);
                // The star image is sized once per holder here, not on every bind, so recycled
                // holders keep their first layout.
                SetLayouts(ImgStarts);
            }
        }

        /**
         * The star image gets a height of 5% of the screen width with wrap-content width, centred.
         * For a width of 1080 that is 54 pixels high, a top margin of 1080 * 3 / 100 = 32 at
         * xxhdpi and above or 21 at hdpi and mdpi, and a bottom margin of 21. The xhdpi branch,
         * and any density below 1.0, only log or do nothing and leave the XML sizes.
         */
        private void SetLayouts(ImageView ImgStars) {
            // getResources here is the enclosing activity's, which an inner class can reach
            // directly.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            double density = displayMetrics.density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lp.gravity = Gravity.CENTER;
                lp.topMargin = width * 3 / 100;
                lp.bottomMargin = width * 2 / 100;
                ImgStars.setLayoutParams(lp);
                ImgStars.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lp.gravity = Gravity.CENTER;
                lp.topMargin = width * 3 / 100;
                lp.bottomMargin = width * 2 / 100;
                ImgStars.setLayoutParams(lp);
                ImgStars.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lp.gravity = Gravity.CENTER;
                lp.topMargin = width * 2 / 100;
                lp.bottomMargin = width * 2 / 100;
                ImgStars.setLayoutParams(lp);
                ImgStars.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                lp.gravity = Gravity.CENTER;
                lp.topMargin = width * 2 / 100;
                lp.bottomMargin = width * 2 / 100;
                ImgStars.setLayoutParams(lp);
                ImgStars.setAdjustViewBounds(true);
            }
        }
    }
}

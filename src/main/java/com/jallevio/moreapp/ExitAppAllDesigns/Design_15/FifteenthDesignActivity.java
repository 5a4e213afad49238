/*
 * Shows a screen of promoted apps read through a local database adapter: a featured app at the
 * top, a horizontal row of cards built from asset images, and a second horizontal row whose logos
 * are loaded over the network. onCreate loads the hot-app list, then findControls picks the
 * featured list, fills the header and builds both adapters. Tapping the featured block or any card
 * runs CommonArray.UpdateViews with that entry's id and package name, then calls
 * CommonArray.getApp. Back press opens an exit dialog only when CommonArray.DesignType is
 * "ExitApp"; otherwise it just finishes. Every size in the adapters is a percentage of the screen
 * width in pixels.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.Collections;

public class FifteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txtAppDesc, txtAppName;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The first list holds the database's hot apps. The second is the featured source: either the
     * shared CommonArray list or the same object as the first.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;

    /**
     * This is static, so it outlives the activity instance. It is the backdrop made visible while
     * the exit dialog is open and hidden again by the dialog's negative button.
     */
    public static RelativeLayout RL_Dialog;
    RecyclerView recyclerView_Top, recyclerView_cat;

    int width;
    LinearLayout LL_MainApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_fifteenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // This must run before findControls, which reads this list for the fallback featured
        // source and for the top row.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // The screen width in pixels, read from the default display.
        width = getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        LL_MainApp = findViewById(R.id.LL_MainApp);

        txtAppDesc = findViewById(R.id.txtAppDesc);
        txtAppName = findViewById(R.id.txtAppName);
        recyclerView_Top = findViewById(R.id.recyclerView_Top);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);

        // When the shared list is non-empty it takes precedence. Both branches assign a reference,
        // so the featured list is the very list object, not a copy.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }

        // Index 0 is the featured app. The chosen list must have at least one entry, or get(0)
        // throws IndexOutOfBoundsException.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

        ArrayList<String> images = new ArrayList<>();
        // These are asset file paths under d15/icons. Each one is the background of one top card,
        // and their count is the top adapter's item count.
        images.addAll(CommonArray.GetArrayFromAssets(this, "d15/icons"));

        // Pad the app list to match the number of asset icons when there are more icons than apps
        ArrayList<AllHotAppDataBens> allHotAppDataBens2 = new ArrayList<>();
        if (images.size() > allHotAppDataBens.size()) {
            // The else branch copies the database list so the shuffle below never reorders
            // allHotAppDataBens. With 4 icons and 6 apps, the copy holds all 6 but only the first
            // 4 are shown, since getItemCount returns the icon count.
            allHotAppDataBens2 = CommonArray.getAssestImageArray(images, allHotAppDataBens);
        } else {
            allHotAppDataBens2 = new ArrayList<>(allHotAppDataBens);
        }

        // Only the app list is shuffled, so icons keep their asset order while the app paired with
        // each icon changes on every launch.
        Collections.shuffle(allHotAppDataBens2);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FifteenthDesignActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Top.setLayoutManager(mLayoutManager);
        TopThemeAdapter mAdapter = new TopThemeAdapter(images, allHotAppDataBens2, FifteenthDesignActivity.this);
        recyclerView_Top.setAdapter(mAdapter);


        ArrayList<AllHotAppDataBens> allHotAppDataBens3 = new ArrayList<>();
        // The second row gets its own list from the adapter's random query, independent of the top
        // row's shuffle.
        allHotAppDataBens3.addAll(databaseAdapter.getAllDataWithHotAppsRandom());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(FifteenthDesignActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(mLayoutManager1);
        TrendingThemeAdapter mAdapter1 = new TrendingThemeAdapter(allHotAppDataBens3, FifteenthDesignActivity.this);
        recyclerView_cat.setAdapter(mAdapter1);

        // Only the featured block gets a click handler here; the cards' handlers are set in each
        // adapter's onBindViewHolder.
        LL_MainApp.setOnClickListener(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RL_Dialog is static, so another instance may already have replaced it. Clearing it only
        // when it still points at this activity's view leaves the other instance's reference
        // intact.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {

        if (CommonArray.DesignType.equals("ExitApp")) {

            // The backdrop is shown before the dialog so it sits behind it while the dialog is
            // open.
            RL_Dialog.setVisibility(View.VISIBLE);
            final FifteenthDesignDialog dialog = new FifteenthDesignDialog(FifteenthDesignActivity.this);

            // With outside touches ignored, the dialog closes only through its positive or
            // negative button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new FifteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FifteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity finishes this activity and those below it in the task with
                    // the same affinity. System.exit(0) then ends the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            dialog.setNegativeListener(new FifteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FifteenthDesignDialog dialog) {
                    // The negative button hides the backdrop and finishes only this activity, so
                    // both buttons leave this screen.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LL_MainApp) {
            // The view count is updated and the app opened for the same featured entry, index 0 of
            // the list chosen in findControls.
            new CommonArray.UpdateViews
                    (allHotAppDataBens1.get(0).getAId(),
                            allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(FifteenthDesignActivity.this,
                    allHotAppDataBens1.get(0).getPackageName());
        }
    }


    /**
     * Pairs the asset image at each position with the app at the same position. The item count
     * comes from the images, so the app list must be at least as long as the image list, or
     * get(position) throws inside the try block.
     */
    public class TopThemeAdapter extends RecyclerView.Adapter<TopThemeAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public TopThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            // The context is cast to Activity to reach the window manager, so only an Activity may
            // be passed in.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing any running animation when a row scrolls off keeps a recycled view from
            // carrying it into its next binding.
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d15_top_adapter, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                // The first card's image gets a left inset of 3% of the width that the
                // constructor's params lack. For example, at width 1080 it is 540 pixels wide with
                // a 32-pixel margin, since 3240/100 truncates to 32.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.imgback.setLayoutParams(layoutParams);
                }

                holder.imgback.setAdjustViewBounds(true);
                // The bitmap is read from assets using the path stored in the image list, on the
                // thread that binds the row.
                holder.imgback.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                // Every card shows the same fixed asset as its star overlay.
                holder.imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d15/7.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());

                // The listener captures the position as it was at bind time. That is the index
                // used for the view count and the app to open.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews
                                (allHotAppDataBens.get(position).getAId(),
                                        allHotAppDataBens.get(position).getPackageName(),
                                        context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());

                    }
                });

            } catch (Exception e) {
                // Any exception thrown while binding is only printed, so the row stays bound as
                // far as it got.
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgStarts, imgback;
            TextView txtAppName, txtInstall;
            LinearLayout LL_Main, LL_MainTExt;
            FrameLayout cardView;

            public MyViewHolder(View itemView) {
                super(itemView);

                imgback = itemView.findViewById(R.id.imgback);
                imgStarts = itemView.findViewById(R.id.imgStarts);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                LL_MainTExt = itemView.findViewById(R.id.LL_MainTExt);
                cardView = itemView.findViewById(R.id.cardView);

                // Each holder sizes its own views once, when it is created. At width 1080: the
                // image is 540 wide, LL_Main is 648 wide with margins 32 and 54, and the text
                // block is 302 wide.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width * 60 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.CENTER;
                layoutParams1.leftMargin = width * 3 / 100;
                layoutParams1.bottomMargin = width * 5 / 100;
                LL_Main.setLayoutParams(layoutParams1);


                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width * 28 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams2.leftMargin = width * 5 / 100;
                LL_MainTExt.setLayoutParams(layoutParams2);


                // txtInstall gets a fixed box of 25% by 8% of the width. At 1080 that is 270 by 86
                // pixels, with a right margin of 54.
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width * 25 / 100,
                        width * 8 / 100);
                layoutParams3.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                layoutParams3.rightMargin = width * 5 / 100;
                txtInstall.setLayoutParams(layoutParams3);


                // setY moves the views down without changing their layout params. At 1080, LL_Main
                // sits at 237 and the text block at 172, both truncated from integer percent math.
                LL_Main.setY(width * 22 / 100);
                LL_MainTExt.setY(width * 16 / 100);
                imgback.setAdjustViewBounds(true);
            }
        }
    }


    /**
     * Binds each app to a card showing its name, a scrolling short description, and the same logo
     * in two image views.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;


        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // This is the same width calculation as the top adapter, and it needs an Activity
            // context for the same reason.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d15_trending_adapter, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, width * 65 / 100);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.cardView.setLayoutParams(layoutParams);
                }

                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while its TextView is selected, so the selection is set
                // on every bind.
                holder.txtAppDesc.setSelected(true);

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // A non-empty primary logo is preferred; otherwise the plain logo name is used.
                // Either name is appended to CommonArray.ImageURl to build the URL. The ad1
                // drawable shows while loading and on failure.
                if (!arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl
                            + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder
                                    (R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl
                            + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder
                                    (R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgCroppdImage);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl
                            + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder
                                    (R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);

                    Glide.with(context).asBitmap().load(CommonArray.ImageURl
                            + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder
                                    (R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgCroppdImage);
                }


                // The tap behavior matches the top row: update the view count, then open the app
                // for the bound position.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews
                                (arrayList.get(position).getAId(),
                                        arrayList.get(position).getPackageName(), context).execute();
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

            ImageView ImgPopularTheme, imgCroppdImage;
            TextView txtAppName, txtAppDesc;
            FrameLayout FL_Content, cardView;

            public MyViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                imgCroppdImage = itemView.findViewById(R.id.imgCroppdImage);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                FL_Content = itemView.findViewById(R.id.FL_Content);


                // The card is sized from width alone, so its aspect ratio is fixed across screens.
                // At width 1080 it is 540 by 702, with a 32-pixel left margin.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, width * 65 / 100);
                layoutParams.leftMargin = width * 3 / 100;
                cardView.setLayoutParams(layoutParams);


                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The content area fills the card's width minus 2% on each side. At width 1080 it
                // has a 54-pixel top margin and a 108-pixel bottom margin.
                layoutParams2.topMargin = width * 5 / 100;
                layoutParams2.leftMargin = width * 2 / 100;
                layoutParams2.rightMargin = width * 2 / 100;
                layoutParams2.bottomMargin = width * 10 / 100;
                FL_Content.setLayoutParams(layoutParams2);
            }
        }
    }
}

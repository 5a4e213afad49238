/*
 * Builds a screen with one featured app chosen at random, a horizontal strip of tag chips and a
 * horizontal strip of app cards, all drawn from the local database through OurAppDatabaseAdapter.
 * onCreate loads the hot-app rows and records the screen width, then findControls binds the views,
 * picks and shuffles the featured list, and attaches the two inner adapters. Tapping the featured
 * block or a card passes that app's id and package to CommonArray.UpdateViews and its package to
 * CommonArray.getApp. Tapping a tag stores its id and name in CommonArray statics and opens
 * SixteenthTagDetailActivity. Back either raises an exit dialog over the static RL_Dialog overlay
 * or simply finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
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
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SixteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout LL_MainApp;
    TextView txtAppName;
    ImageView ImgBack;
    ImageView img_Shadow;



    RecyclerView recyclerView_Tag;
    RecyclerView recyclerView_cat;
    int width;
    /**
     * Static so code outside this instance can reach the overlay; it is shown while the exit
     * dialog is up and is cleared in onDestroy.
     */
    public static RelativeLayout RL_Dialog;


    /**
     * Rows read from the database in onCreate; this list backs the card strip.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Source of the featured app, which is always the element at index 0 after the shuffle in
     * findControls.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_sixteenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(SixteenthDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        // Screen width in pixels, used by the adapters for percentage-based card sizes and
        // margins.
        width = display.getWidth();

        // Must run after setContentView, so the views exist, and after allHotAppDataBens is
        // filled, because findControls may fall back to that list and hands it to the card
        // adapter.
        findControls();
    }

    private void findControls() {

        RL_Dialog = findViewById(R.id.RL_Dialog);
        ImgBack = findViewById(R.id.ImgBack);
        img_Shadow = findViewById(R.id.img_Shadow);
        LL_MainApp = findViewById(R.id.LL_MainApp);
        txtAppName = findViewById(R.id.txtAppName);
        recyclerView_Tag = findViewById(R.id.recyclerView_Tag);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        // When the shared list has entries, the field ends up referring to that same list (the
        // fresh ArrayList is replaced at once), so the shuffle below also reorders
        // CommonArray.allHotAppDataBens.
        if(CommonArray.allHotAppDataBens.size()!=0){
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        }
        else{
            // In this branch the field refers to allHotAppDataBens itself, so the shuffle also
            // reorders the list the card strip shows.
            allHotAppDataBens1 = new ArrayList<>();

            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);

        // If both the shared list and the database list are empty, get(0) throws
        // IndexOutOfBoundsException here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d16/1.webp"));
        img_Shadow.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d16/2.webp"));

        ArrayList<TagsBeans> tagsBeans=new ArrayList<>();
        tagsBeans.addAll(databaseAdapter.getAllTags());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SixteenthDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Tag.setLayoutManager(linearLayoutManager);
        D4CatTagAdapter recentThemeAdapter = new D4CatTagAdapter(tagsBeans, SixteenthDesignActivity.this);
        recyclerView_Tag.setAdapter(recentThemeAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(SixteenthDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager1);
        // Cards use the database list, not allHotAppDataBens1, so the shared CommonArray list only
        // affects the featured app.
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, SixteenthDesignActivity.this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);

        LL_MainApp.setOnClickListener(this);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points at this instance's overlay, so an overlay set
        // by a newer instance is left in place.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // With DesignType "ExitApp", the positive button ends the whole task and process, while
        // the negative button hides the overlay and finishes only this activity; with any other
        // value back just finishes.
        if(CommonArray.DesignType.equals("ExitApp")){
            RL_Dialog.setVisibility(View.VISIBLE);
            final SixteenthDesignDialog alertDialog = new SixteenthDesignDialog(SixteenthDesignActivity.this);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setAnimationEnable(true);
            alertDialog.setPositiveListener(new SixteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(@NonNull SixteenthDesignDialog sixteenthDesignDialog) {
                    sixteenthDesignDialog.dismiss();
                    // finishAffinity closes this activity and the ones below it in the task before
                    // System.exit ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            alertDialog.setNegativeListener(new SixteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick( @NonNull SixteenthDesignDialog sixteenthDesignDialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    sixteenthDesignDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();

        }

        else{
            finish();
        }



    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LL_MainApp) {

            // Uses whatever app the shuffle put first, the same one whose name is shown in
            // txtAppName.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),allHotAppDataBens1.get(0).getPackageName(),SixteenthDesignActivity.this).execute();
            CommonArray.getApp(SixteenthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());

        }
    }


    /**
     * Binds each database row to a card showing logo, name and a scrolling short description.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        /**
         * Own copy of the screen width, read again in the constructor; MyViewHolder uses this
         * value, so it is set before any holder is created.
         */
        int width;
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context actvity) {
            this.arrayList = arrayList;
            this.context = actvity;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row that leaves the screen, so it does not
            // carry over when the view is recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d16_popular_adapter, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final TrendingThemeAdapter.MyViewHolder holder, final int position) {
            // Any exception while binding is printed and swallowed, leaving the row with whatever
            // was set before the failure.
            try {


                if (position == 0) {
                    // Same size and margin the holder constructor sets, half the width wide with a
                    // 3% left margin; for width 1080 that is 540 px and 3*1080/100 = 32 px after
                    // integer division.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(50 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 3 * width / 100;
                    holder.RL_Main.setLayoutParams(layoutParams);
                }

                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while its TextView is selected.
                holder.txtShortDesc.setSelected(true);

                // An empty primary logo falls back to the plain logo; either file name is appended
                // to CommonArray.ImageURl, and ad1 shows while loading and on failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener reads the position captured at bind time to pick the app id and
                // package.
                holder.RL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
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
            ImageView imgCroppdImage;
            ImageView ImgPopularTheme;
            TextView txtAppName, txtShortDesc;
            RelativeLayout RL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgCroppdImage = view.findViewById(R.id.imgCroppdImage);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtShortDesc = view.findViewById(R.id.txtShortDesc);
                RL_Main = view.findViewById(R.id.RL_Main);
                // Every card gets half the width and a 3% left margin; for width 720 that is 360
                // px wide and 21 px margin.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(50 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 3 * width / 100;
                RL_Main.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Binds each tag row to a "#name" chip that opens the tag detail screen.
     */
    public class D4CatTagAdapter extends RecyclerView.Adapter<D4CatTagAdapter.MyViewHolder> {

        int width;
        ArrayList<TagsBeans> arrayList;
        Context context;

        public D4CatTagAdapter(ArrayList<TagsBeans> arrayList, Context actvity) {
            this.arrayList = arrayList;
            this.context = actvity;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public D4CatTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d16_cat_tag_adapter, parent, false);
            SixteenthDesignActivity.D4CatTagAdapter.MyViewHolder vh = new D4CatTagAdapter.MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final D4CatTagAdapter.MyViewHolder holder, final int position) {
            try {


                if (position == 0) {
                    // Only the first chip gets a leading margin, 3% of the width, for example 32
                    // px at width 1080; other positions keep the params from the layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 3 * width / 100;
                    holder.Fl_Main.setLayoutParams(layoutParams);
                }

                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);

                holder.txtInstall.setBackgroundResource(R.drawable.d16_install);
                // Padding values are raw pixels, not dp, so the chip's inner spacing varies with
                // screen density.
                holder.txtInstall.setPadding(35, 0, 35, 0);

                holder.txtInstall.setText("#" + arrayList.get(position).getTagName());

                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both statics are set before startActivity, so they hold the tapped tag's
                        // id and name when the new activity starts.
                        CommonArray.D4CatName=arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu=arrayList.get(position).getTagName();
                        Intent intent = new Intent(context, SixteenthTagDetailActivity.class);
                        // startActivity and overridePendingTransition run on the enclosing
                        // activity, which this inner non-static adapter can reach.
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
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
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgTag = view.findViewById(R.id.imgTag);
                txtInstall = view.findViewById(R.id.txtInstall);
                Fl_Main = view.findViewById(R.id.Fl_Main);

            }
        }
    }


}

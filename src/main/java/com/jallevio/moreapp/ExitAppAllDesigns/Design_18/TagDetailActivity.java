/*
 * Shows a vertical list of app entries read from the local database for the tag held in
 * CommonArray.D4CatName, under a toolbar titled from CommonArray.D2BottomMenu with a back arrow.
 * onCreate loads the records into allHotAppDataBens before findControls builds the RecyclerView,
 * so the inner SpecialThemeAdapter receives a list that is already filled. The adapter sizes each
 * row from the screen width in pixels and the display density. It gives each new row holder the
 * next of seven background drawables in turn. Tapping a row passes that app's id and package name
 * to CommonArray.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class TagDetailActivity extends AppCompatActivity {
    /**
     * Built in onCreate and handed to the adapter as the same list object, so any change to it is
     * seen by the adapter.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighteenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(TagDetailActivity.this);
        allHotAppDataBens = new ArrayList<>();
        // Must run before findControls, because the adapter reads this list to count and fill its
        // rows.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar has to come first; the getSupportActionBar calls below depend on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText(CommonArray.D2BottomMenu);

        // Clears the toolbar's own title and subtitle so that only the txtTitle view shows text.
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        // The navigation arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets up a vertical, non-reversed list that shows the records loaded in onCreate.
     */
    private void findControls() {

        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TagDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter specialThemeAdapter = new SpecialThemeAdapter(allHotAppDataBens, TagDetailActivity.this);
        recyclerView_cat.setAdapter(specialThemeAdapter);
    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Screen width in pixels, read once in the constructor; every size in SetLayouts is a
         * percentage of it.
         */
        int width;
        /**
         * Seven backgrounds for the txtInstall label, handed out in turn as holders are created.
         */
        int[] tag = {R.drawable.d18_1_tag, R.drawable.d18_2_tag, R.drawable.d18_3_tag, R.drawable.d18_4_tag, R.drawable.d18_5_tag, R.drawable.d18_6_tag, R.drawable.d18_7_tag};
        /**
         * Index of the next tag drawable. It counts holder creations, not list positions, so a
         * recycled holder keeps the background it got when it was made.
         */
        int cnt = 0;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The cast assumes the context is an Activity; findControls passes the enclosing
            // activity.
            width = ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgAppIconBack;
            TextView txtInstall;
            ImageView ImgStarts;
            TextView txtAppName;

            TextView txtAppCatName;
            LinearLayout LL_Main;
            FrameLayout cardView, FL_Install;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgAppIconBack = (ImageView) view.findViewById(R.id.imgAppIconBack);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) view.findViewById(R.id.cardView);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);

                // Sizes the row before the tag is chosen; both steps happen once per holder, not
                // on each bind.
                SetLayouts(cardView, ImgStarts, imgAppIconBack, txtInstall);
                // When cnt reaches 7 it is reset to 0 first, so the holders get tags 0 to 6, then
                // 0 again, and so on.
                if (cnt != tag.length) {
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                } else {
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                }
            }
        }

        /**
         * Picks a size set by density bucket. At a width of 1080 px the card height is 486 and the
         * icon backing is 378 by 378. The stars are 54 high with a top margin of 32 and a bottom
         * margin of 21 (the integer division drops the fractions). The label padding is 108 on
         * each side.
         */
        private void SetLayouts(FrameLayout cardView, ImageView ImgStarts, ImageView imgAppIconBack, TextView txtInstall) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float density = metrics.density;
            // Densities of 4 and above take this branch. Densities below 1 match no branch, so
            // those views keep their sizes from the layout file.
            if (density >= 4) {
                //xxxhdpi
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardViewParams);

                LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                starLayoutParams.setMargins(0, width * 3 / 100, 0, width * 2 / 100);
                ImgStarts.setLayoutParams(starLayoutParams);

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                iconParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(iconParams);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 3 && density < 4) {
                //xxhdpi
                Log.e("D ", "xxhdpi");

                FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardViewParams);

                LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                starLayoutParams.setMargins(0, width * 3 / 100, 0, width * 2 / 100);
                ImgStarts.setLayoutParams(starLayoutParams);

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                iconParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(iconParams);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 2) {
                //xhdpi
                Log.e("D ", "xhdpi");
                // Only this branch and the one for densities from 1.5 to just under 2 leave the
                // star image at its layout size and do not change its view bounds.
                FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardViewParams);

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                iconParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(iconParams);
                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            } else if (density >= 1.5 && density < 2) {
                //hdpi
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardViewParams);

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                iconParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(iconParams);
                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            } else if (density >= 1 && density < 1.5) {
                //mdpi
                Log.e("D ", "mdpi");
                // Same as the higher buckets, except both star margins are 2 percent of the width.
                FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardViewParams);

                LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                starLayoutParams.setMargins(0, (width * 2) / 100, 0, (width * 2) / 100);
                ImgStarts.setLayoutParams(starLayoutParams);

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                iconParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(iconParams);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            }
        }

        @Override
        public void onViewDetachedFromWindow(SpecialThemeAdapter.MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row once it leaves the window.
            holder.itemView.clearAnimation();
        }

        @Override
        public SpecialThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d18_detail_adapter, parent, false);
            return new SpecialThemeAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SpecialThemeAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Any exception while binding is only printed, so a row can stay partly filled from an
            // earlier binding.
            try {
                // Decodes both asset images again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/1.webp"));

                // If the record has an empty primary logo, the plain logo is loaded instead. Both
                // are joined to CommonArray.ImageURl, and the ad1 drawable is shown while loading
                // and on failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time. It starts
                        // CommonArray.UpdateViews with the record's id and package, then calls
                        // getApp with the same package.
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
            // One row per loaded record; an empty result gives an empty list.
            return arrayList.size();
        }
    }
}

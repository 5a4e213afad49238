/*
 * Shows a vertical list of apps for a category, styled with one of five asset themes. onCreate
 * reads two static values from CommonArray. D4CatName picks which of four database queries fills
 * the app list and becomes the on-screen title. D4random picks the asset folder d4/<n> for the
 * images and, in D4PatternDetailAdapter, the text colours. A shuffled list of icon paths from that
 * folder is paired by position with app records. Tapping a row starts an UpdateViews task and then
 * calls CommonArray.getApp with that app's package name. Both statics must be set before this
 * activity starts.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class PatternDetailFragment extends AppCompatActivity {
    ImageView ImgBack;
    ImageView imgMain;
    RecyclerView recyclerView_catTag;
    /**
     * Theme number copied from CommonArray.D4random; it names the d4/<n> asset folder and selects
     * the colour set in the adapter's SetLayouts.
     */
    int random;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pattern_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Exact string matches choose the query. PatternOneFragment sets "Top 10 Collections",
        // "Top Charts", "Trending" or "Hot Apps". Of these, only "Trending" matches a specific
        // branch; the others reach the final else.
        if (CommonArray.D4CatName.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D4CatName.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D4CatName.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        random = CommonArray.D4random;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title and subtitle are hidden and cleared, so only txtTitle shows the
        // category name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D4CatName);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        imgMain = (ImageView) findViewById(R.id.imgMain);
        recyclerView_catTag = (RecyclerView) findViewById(R.id.recyclerView_catTag);
        // Within the theme folder, 1.webp fills imgMain, 10.webp the back button, and 3.webp each
        // row's menu image in the adapter.
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(PatternDetailFragment.this, "d4/" + random + "/1.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(PatternDetailFragment.this, "d4/" + random + "/10.webp"));
        ArrayList<String> arrayList = new ArrayList<>();
        // Entries from the icons folder are later passed unchanged to getBitmapFromAsset as asset
        // paths. Shuffling changes the icon order on each visit.
        arrayList.addAll(CommonArray.GetArrayFromAssets(PatternDetailFragment.this, "d4/" + random + "/icons"));
        Collections.shuffle(arrayList);
        ArrayList<AllHotAppDataBens> arrayAssestImage = new ArrayList<>();
        // Rows are counted by icons, but each row's text comes from the app list at the same
        // position. With more icons than apps, CommonArray.getAssestImageArray builds the list
        // handed to the adapter; otherwise the database list is passed as it is.
        if (arrayList.size() > allHotAppDataBens.size()) {
            arrayAssestImage = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            arrayAssestImage = allHotAppDataBens;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PatternDetailFragment.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_catTag.setLayoutManager(linearLayoutManager);
        D4PatternDetailAdapter catTagAdapter = new D4PatternDetailAdapter(arrayList, arrayAssestImage, PatternDetailFragment.this);
        recyclerView_catTag.setAdapter(catTagAdapter);
        recyclerView_catTag.setHasFixedSize(true);
        // The back image only finishes this activity.
        ImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds one row per icon path, pairing icon i with app record i from the list given to the
     * constructor.
     */
    public class D4PatternDetailAdapter extends RecyclerView.Adapter<D4PatternDetailAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public D4PatternDetailAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d4_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Colours depend only on the theme number. For a theme outside 1 to 5, SetLayouts
                // changes nothing and the layout's defaults stay.
                SetLayouts(holder.txtInstall, holder.txtAppName, holder.txtAppDesc);
                holder.imgMenu.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d4/" + random + "/3.webp"));
                holder.imgAppLogo.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                // MARQUEE ellipsizing scrolls only while the view is selected, so
                // setSelected(true) follows to start the scrolling text.
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // The listener captures this bind's position. A tap first starts the UpdateViews
                // task with the app id and package name, then hands the package name to
                // CommonArray.getApp.
                holder.Fl_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),
                                allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());

                    }
                });
            } catch (Exception e) {
                // Any exception while binding, such as an index past the end of either list, is
                // printed, and the row keeps whatever was set before it.
                e.printStackTrace();
            }
        }

        /**
         * Each theme 1 to 5 has a name colour, one colour shared by the description and install
         * text, and its own install background drawable. Themes 2, 3 and 4 share the same name
         * colour.
         */
        private void SetLayouts(TextView txtinstall, TextView txtname, TextView txtDesc) {
            if (random == 1) {
                txtname.setTextColor(Color.parseColor("#f7f91e"));
                txtDesc.setTextColor(Color.parseColor("#2cffe5"));
                txtinstall.setTextColor(Color.parseColor("#2cffe5"));
                txtinstall.setBackgroundResource(R.drawable.d4_1_install);

            } else if (random == 2) {
                txtname.setTextColor(Color.parseColor("#0000fd"));
                txtDesc.setTextColor(Color.parseColor("#250d1f"));
                txtinstall.setTextColor(Color.parseColor("#250d1f"));
                txtinstall.setBackgroundResource(R.drawable.d4_2_install);
            } else if (random == 3) {
                txtname.setTextColor(Color.parseColor("#0000fd"));
                txtDesc.setTextColor(Color.parseColor("#43412a"));
                txtinstall.setTextColor(Color.parseColor("#43412a"));
                txtinstall.setBackgroundResource(R.drawable.d4_3_install);
            } else if (random == 4) {
                txtname.setTextColor(Color.parseColor("#0000fd"));
                txtDesc.setTextColor(Color.parseColor("#474236"));
                txtinstall.setTextColor(Color.parseColor("#474236"));
                txtinstall.setBackgroundResource(R.drawable.d4_4_install);
            } else if (random == 5) {
                txtname.setTextColor(Color.parseColor("#fff20d"));
                txtDesc.setTextColor(Color.parseColor("#29e0e9"));
                txtinstall.setTextColor(Color.parseColor("#29e0e9"));
                txtinstall.setBackgroundResource(R.drawable.d4_5_install);
            }

        }


        @Override
        public int getItemCount() {
            // Row count follows the icon list, not the app list.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMenu, imgAppLogo;
            TextView txtAppName, txtAppDesc, txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgAppLogo = (ImageView) view.findViewById(R.id.imgAppLogo);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
            }
        }
    }
}

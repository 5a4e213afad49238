/*
 * Shows a vertical list that pairs icons read from the assets folder with app names and short
 * descriptions from OurAppDatabaseAdapter. onCreate loads the getAllDataWithHotAppsRandom50 result
 * into allHotAppDataBens before findControls runs. findControls reads the icon paths listed under
 * d3/detail_icon and builds the row data from both sources. SpecialThemeAdapter keeps the icon
 * paths and app data side by side and indexes both with the same position; a tap starts
 * CommonArray.UpdateViews and then calls CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirdMenuDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    ImageView imgMainBg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title and subtitle are cleared and the action-bar title is hidden; unlike the grid
        // screen, this one sets no text on txtTitle.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // findControls must run after allHotAppDataBens is filled, since it compares that list's
        // size with the number of asset names.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgMainBg=(ImageView) findViewById(R.id.imgMainBg);
        Bitmap Bitmap=   CommonArray.getBitmapFromAsset(this,"d3/001.webp");
       imgMainBg.setImageBitmap(Bitmap);


       // Each entry is an asset path that is later decoded as a row icon, and the size of this
       // list sets the number of rows.
       ArrayList<String> nameArray = new ArrayList<>();
        nameArray.addAll(CommonArray.GetArrayFromAssets(this, "d3/detail_icon"));
        ArrayList<AllHotAppDataBens> appDataBens = new ArrayList<>();
        // When there are more icon names than apps, getAssestImageArray builds the row data from
        // both lists. Otherwise the database list is used as is, and because the row count follows
        // nameArray, apps beyond the number of icons are not shown.
        if (nameArray.size() > allHotAppDataBens.size()) {
            appDataBens=  CommonArray.getAssestImageArray(nameArray,allHotAppDataBens);
        }else {
            appDataBens = allHotAppDataBens;
        }

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(mLayoutManager);
        SpecialThemeAdapter specialThemeAdapter = new SpecialThemeAdapter(nameArray, appDataBens, this);
        recyclerView_cat.setAdapter(specialThemeAdapter);
    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        /**
         * Icon asset paths, one per row; getItemCount uses the size of this list.
         */
        ArrayList<String> arrayList;Context context;
        /**
         * App data indexed by the same position as arrayList; it needs at least as many entries
         * for every row to bind fully.
         */
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        int width;

        public SpecialThemeAdapter(ArrayList<String> arrayList,
                                   ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = arrayList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();  // deprecated
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main=view.findViewById(R.id.LL_Main);
            }
        }


        @Override
        public void onViewDetachedFromWindow(final MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_menu_detail_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The icon is decoded before any app field is read. An index past the app list
                // therefore throws after the icon is set and is caught below, which skips the
                // name, description and click handler for that row.
                holder.imgAppIcon.setImageBitmap( CommonArray.getBitmapFromAsset(context,arrayList.get(position)));
                // Marquee scrolling only runs while the TextView is selected, so setSelected(true)
                // is what starts the description moving.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder. txtAppDesc.setSelected(true);
                holder. txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder. txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap starts UpdateViews with the row's id and package, then calls
                        // getApp with the same package name.
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), context).execute();
                      CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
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
    }

}

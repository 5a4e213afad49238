/*
 * Shows a vertical list of apps for the section whose name is held in CommonArray.D2BottomMenu.
 * onCreate picks one of four database queries by that name, sets the toolbar title text to the
 * same name, and then calls findControls to attach the adapter. The adapter binds each row's icon,
 * name and scrolling description. Tapping a row starts a CommonArray.UpdateViews task for that
 * item and then calls CommonArray.getApp with its package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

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

public class TwentiethDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and then handed by reference to the adapter, so the adapter and
     * activity share this list.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twentieth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Three section names each select their own query, and any other name falls through to the
        // 50-variant query. A null D2BottomMenu would throw a NullPointerException here, before
        // the layout is wired.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }else{
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        // The built-in toolbar title is switched off and blanked, and the separate txtTitle view
        // shows the section name instead.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView mTitle = (TextView) findViewById(R.id.txtTitle);
        mTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after the list is filled, so the adapter already holds every loaded item when it is
        // attached and no change notification is needed.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow takes the same path as the system back button.
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LinearLayoutManager llm = new LinearLayoutManager(TwentiethDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(llm);
        D20DetailAdapter popularThemeAdapter = new D20DetailAdapter(allHotAppDataBens, TwentiethDesignDetailActivity.this);
        recyclerView_cat.setAdapter(popularThemeAdapter);
    }

    /**
     * Maps each AllHotAppDataBens entry to one d20_detail_adapter row, with rows recycled through
     * MyViewHolder.
     */
    public class D20DetailAdapter extends RecyclerView.Adapter<D20DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D20DetailAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public D20DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_detail_adapter, parent, false);
            return new D20DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(D20DetailAdapter.MyViewHolder holder, int position) {
            try {
                // A marquee only scrolls while the TextView is selected, so setSelected(true)
                // starts the scrolling description.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // Both icons are decoded from bundled assets again on every bind.
                holder.imgDownload.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/d7.webp"));
                holder.imgShare.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/d8.webp"));
                // An empty primary logo falls back to getLogo. Either value is appended to
                // CommonArray.ImageURl, and ad1 is shown while the image loads and if it fails. A
                // null primary logo throws here and lands in the catch, so the row keeps whatever
                // an earlier bind left in it.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click captures the position from bind time. After the tap,
                        // UpdateViews runs asynchronously while getApp is called straight away.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

                holder.imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonArray.ShareApp(context, arrayList.get(position).getAppName(), arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any failure while binding is only printed, so a partly bound row stays on
                // screen.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Matches the shared list's size. An empty result from the query gives an empty list
            // with no placeholder row.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgDownload, imgAppIcon, imgShare;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
                imgShare = (ImageView) view.findViewById(R.id.imgShare);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // The share icon is hidden in every row as soon as the holder is created.
                imgShare.setVisibility(View.GONE);
            }
        }
    }
}

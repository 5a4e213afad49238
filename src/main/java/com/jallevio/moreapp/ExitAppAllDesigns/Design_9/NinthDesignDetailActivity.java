/*
 * Shows a vertical list of apps on a detail screen. onCreate loads hot-app records from
 * OurAppDatabaseAdapter, stores the screen width and sets up a toolbar whose navigation button
 * goes back. findControls then reads icon asset paths, picks the record list, shuffles it and
 * hands both lists to the inner adapter. The adapter pairs icon path and record by row position. A
 * row tap starts a CommonArray.UpdateViews task and calls CommonArray.getApp with that record's
 * package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class NinthDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    /**
     * Filled once in onCreate and read by findControls, which may shuffle this same list in place.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninht_design_detail);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        // Screen width in pixels, kept as a field so the adapter can size views relative to it.
        width = display.getWidth();



        Toolbar  toolbar  = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and subtitle are blanked, so the toolbar shows only the up arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This must run after allHotAppDataBens is filled, because findControls compares its size
        // with the icon count.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        ImageView ImgBack = findViewById(R.id.ImgBack);
        // The header image is decoded from an asset and not from a drawable resource.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/1.webp"));

        ArrayList<String> arrayList =new ArrayList<String>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this,"d9/icons"));
        ArrayList<AllHotAppDataBens> appDataList;
        // When there are more icons than database records, CommonArray.getAssestImageArray builds
        // the record list from both lists. Otherwise the database list itself is used.
        if(arrayList.size()>allHotAppDataBens.size()){
            appDataList=CommonArray.getAssestImageArray(arrayList,allHotAppDataBens);
        }else {
            appDataList=allHotAppDataBens;
        }

        // Only the records are shuffled and the icon paths keep their asset order, so each icon is
        // paired with a random record. For example, with icons [a, b] and records [X, Y] shuffled
        // to [Y, X], row 0 shows icon a with Y.
        Collections.shuffle(appDataList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(NinthDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        // The row count comes from the icon list (see getItemCount), and records are looked up by
        // the same index.
        D6DetailAdapter adapter=new D6DetailAdapter(arrayList,appDataList,this);
        recyclerView_cat.setAdapter(adapter);
    }


    /**
     * Binds icon asset paths and app records side by side by position.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        Context context;
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens>  allHotAppDataBens;
        public D6DetailAdapter(ArrayList<String> arrayList,ArrayList<AllHotAppDataBens>  allHotAppDataBens,Context context ) {
            this.arrayList = arrayList;
            this.allHotAppDataBens=allHotAppDataBens;
            this.context = context;
        }
        @Override
        public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            //create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d9_detail_adapter, parent, false);
            return new D6DetailAdapter.MyViewHolder(v);
        }
        private void SetLayouts(ImageView imgview) {

            double disp=getResources().getDisplayMetrics().density;
            if(disp >=4){
                Log.e("D ", "xxxhdpi");
                imgview.setLayoutParams(new FrameLayout.LayoutParams(width*30/100, width*15/100));
                imgview.setAdjustViewBounds(true);
            }else if(disp >=3 && disp <4){
                Log.e("D ", "xxhdpi");
                imgview.setLayoutParams(new FrameLayout.LayoutParams(width*30/100, width*15/100));
                imgview.setAdjustViewBounds(true);
            }else if(disp>=2){
                Log.e("D ", "xhdpi");
            }else if(disp>=1.5 && disp <2){
                Log.e("D ", "hdpi");
            }else if(disp>=1 && disp <1.5){
                Log.e("D ", "mdpi");
                imgview.setLayoutParams(new FrameLayout.LayoutParams(width*30/100, width*15/100));
                imgview.setAdjustViewBounds(true);
            }
        }
        @Override
        public void onBindViewHolder(D6DetailAdapter.MyViewHolder holder, final  int position) {
            try {
                // A marquee only scrolls while its TextView is selected, so both calls are needed
                // for long descriptions to move.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // The icon path at this position is decoded straight from assets on every bind,
                // with no caching.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context,arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // The listener captures the bound position, so a tap acts on the record that was
                // shown when the row was bound.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // UpdateViews is an AsyncTask-style object that gets the record's id and
                        // package name. getApp then receives the same package name.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any exception while binding, including a record index past the end of a shorter
                // record list, is only printed, and the row keeps its previous content.
                e.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            // The icon list sets the row count, so every row index must also exist in the record
            // list for its text to bind.
            return arrayList.size();
        }
        /**
         * Caches the row's views once per inflated layout so binding avoids repeated lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName,txtAppDesc;
            LinearLayout LL_Main;
            public MyViewHolder(View itemView) {
                super(itemView);
                imgAppIcon=itemView.findViewById(R.id.imgAppIcon);
                txtAppName=itemView.findViewById(R.id.txtAppName);
                txtAppDesc=itemView.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) itemView.findViewById(R.id.LL_Main);
            }
        }
    }
}

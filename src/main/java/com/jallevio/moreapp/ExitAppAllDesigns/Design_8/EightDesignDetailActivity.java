/*
 * Lists hot-app records from OurAppDatabaseAdapter in a vertical list, each row pairing an app
 * name and short description with an icon image read from the assets folder d8/icons. onCreate
 * loads the records and the screen width before findControls, which picks the record list to use,
 * shuffles it and attaches the adapter. The number of asset icons sets the row count. The record
 * at the same position supplies the text and the package name used on a tap.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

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

public class EightDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, set in onCreate before findControls; the nested adapter's SetLayouts
     * reads it when holders are created.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_design_detail);
        allHotAppDataBens=new ArrayList<>();
        databaseAdapter=new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = (getWindowManager()).getDefaultDisplay();
        width=display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        ArrayList<String>arrayList=new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(EightDesignDetailActivity.this,"d8/icons"));
        ArrayList<AllHotAppDataBens>allHotAppDataBensList=new ArrayList<>();
        // When the assets hold more icons than there are records, the list comes from
        // CommonArray.getAssestImageArray. Otherwise the record list itself is used, so the
        // shuffle below reorders the activity's own list too.
        if(arrayList.size()>allHotAppDataBens.size()){
            allHotAppDataBensList=CommonArray.getAssestImageArray(arrayList,allHotAppDataBens);
        }else {
            allHotAppDataBensList=allHotAppDataBens;
        }
        // Only the records are shuffled, not the icon paths, so which icon sits beside which app
        // name changes on each launch.
        Collections.shuffle(allHotAppDataBensList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(EightDesignDetailActivity.this,LinearLayoutManager.VERTICAL,false);
        recyclerView_cat.setLayoutManager(layoutManager);
        D6DetailAdapter d6DetailAdapter=new D6DetailAdapter(arrayList,allHotAppDataBensList,EightDesignDetailActivity.this);
        recyclerView_cat.setAdapter(d6DetailAdapter);
    }

    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        ArrayList<String>arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        public D6DetailAdapter(ArrayList<String> arrayList,ArrayList<AllHotAppDataBens>HotAppDataBens,Context context) {
            this.arrayList=arrayList;
            this.allHotAppDataBens=HotAppDataBens;
            this.context=context;
        }
        /**
         * Only a density from 3.0 up to below 4.0 resizes the image, to 30% by 15% of the screen
         * width (324 by 162 on a 1080-pixel screen) with FrameLayout parameters. Every other
         * density just logs a label and keeps the layout's own size.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double d = getResources().getDisplayMetrics().density;
            if (d >= 4.0) {
                Log.e("D ", "xxxhdpi");
            } else if (d >= 3.0 && d < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width*30/100, width*15/100);
                ImgStarts.setLayoutParams(layoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (d >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (d >= 1.5 && d < 2.0) {
                Log.e("D ", "hdpi");
            } else if (d >= 1.0 && d < 1.5) {
                Log.e("D ", "mdpi");
            }
        }

        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d8_detail_adapter, parent, false);
            return new D6DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(D6DetailAdapter.MyViewHolder holder, final int position) {
            try {
                // Marquee ellipsizing scrolls only while the TextView is selected, so both calls
                // are needed for the description to move.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgIns1.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d8/dialog/5.webp"));
                // Each icon-list entry is passed as-is as the asset path for this row's icon.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context,arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // The tap acts on the record at this position, not on the icon. It passes the
                // record's id and package name to an UpdateViews task and then the package name to
                // CommonArray.getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),
                                allHotAppDataBens.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the icon list, so when records outnumber icons the extra
            // shuffled records are never shown.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon,imgIns1;
            TextView txtAppName,txtAppDesc;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgIns1 = view.findViewById(R.id.imgIns1);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
                // SetLayouts runs once per holder, since the size depends only on screen density
                // and width.
                SetLayouts(imgIns1);

            }
        }
    }
}

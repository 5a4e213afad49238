/*
 * Shows a vertical list of promoted apps loaded from the local database, with each row pairing an
 * asset icon with an app's name and short description. onCreate loads the database rows and the
 * screen width, sets up a back-navigating toolbar, and then calls findControls, which builds the
 * row data and attaches the nested adapter. The adapter reads the icon list and the app list by
 * the same position, and the icon list alone sets the row count. Tapping a row runs
 * CommonArray.UpdateViews with the app's id and package name, then calls CommonArray.getApp with
 * that package.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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

public class TenthDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;

    /**
     * Filled once in onCreate and later shuffled in place when findControls uses it directly as
     * the adapter's data.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Screen width in pixels, read in onCreate before findControls so the adapter's SetLayouts can
     * size the install button from it.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenht_design_detail);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(TenthDesignDetailActivity.this);
        // The database rows must be loaded before findControls, because it compares their count
        // against the asset icon count.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());


        width = getWindowManager().getDefaultDisplay().getWidth();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs after the toolbar setup. It needs allHotAppDataBens and width to be set already.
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
        ImageView ImgBack = findViewById(R.id.ImgBack);
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(TenthDesignDetailActivity.this, "d10/2.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        // Holds the asset paths of the row icons. Its size becomes the adapter's item count.
        arrayList.addAll(CommonArray.GetArrayFromAssets(TenthDesignDetailActivity.this, "d10/icons_d"));

        ArrayList<AllHotAppDataBens> dataBensArrayList = new ArrayList<>();
        // If there are more icons than app rows, the data list is replaced by the list
        // CommonArray.getAssestImageArray builds from both. Otherwise the loaded list itself is
        // used, so the shuffle below also reorders the allHotAppDataBens field.
        if (arrayList.size() > allHotAppDataBens.size()) {
            dataBensArrayList = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            dataBensArrayList = allHotAppDataBens;
        }

        // Only the app data is shuffled and the icon list keeps its asset order, so icon i is
        // shown next to whichever app lands at index i.
        Collections.shuffle(dataBensArrayList);

        LinearLayoutManager manager = new LinearLayoutManager(TenthDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(manager);
        D6DetailAdapter detailAdapter = new D6DetailAdapter(arrayList, dataBensArrayList, TenthDesignDetailActivity.this);
        recyclerView_cat.setAdapter(detailAdapter);

    }

    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;

        public D6DetailAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d10_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        // Sizes the install button relative to the screen width on some screen densities
        private void SetLayouts(ImageView imgAppInstall) {
            // For example, a width of 1080 px gives a button of 324 by 162 px. Densities from 1.5
            // up to 3.0 keep the layout's own size, and densities below 1.0 match no branch.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float density = metrics.density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                imgAppInstall.setLayoutParams(new FrameLayout.LayoutParams(width * 30 / 100, ((width * 15) / 100)));
                imgAppInstall.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                imgAppInstall.setLayoutParams(new LinearLayout.LayoutParams(width * 30 / 100, ((width * 15) / 100)));
                imgAppInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0 && density < 3.0) {
                Log.e("D ", "xhdpi");

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");

            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                imgAppInstall.setLayoutParams(new LinearLayout.LayoutParams(width * 30 / 100, ((width * 15) / 100)));
                imgAppInstall.setAdjustViewBounds(true);
            }

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Any exception here, such as an index past the end of the app list when it has fewer
            // entries than the icon list, is only printed, and the row keeps whatever was set
            // before the failure.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Selecting the TextView is what lets the marquee ellipsize scroll the
                // description.
                holder.txtAppDesc.setSelected(true);
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d10/8.webp"));
                holder.imgAppInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d10/9.webp"));
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                // The listener uses the position captured at bind time to look up the app to
                // report and open.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon list, not from allHotAppDataBens.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgAppIcon, imgAppIconBack, imgAppInstall;

            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgAppIconBack = view.findViewById(R.id.imgAppIconBack);
                imgAppInstall = view.findViewById(R.id.imgAppInstall);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
                // Runs once per created holder rather than on each bind, so recycled rows keep the
                // button size they were given here.
                SetLayouts(imgAppInstall);

            }
        }
    }
}

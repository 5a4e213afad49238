/*
 * Shows a "more apps" screen. A vertical list of app rows pairs icons read from the "d9/icons"
 * assets with app records from the local database. A banner shows one randomly picked hot app.
 * onCreate loads the database records and the screen width before findControls builds the list and
 * banner, so the sizes and list contents depend on that order. Tapping a row or the banner runs a
 * CommonArray.UpdateViews task and then CommonArray.getApp for that app's package. The more icon
 * opens NinthDesignDetailActivity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

public class NinhtDesignMoreActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView ImgBack, ImgMore;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_AppTrending;

    /**
     * Hot-app records loaded from the database in onCreate; also the banner's fallback source when
     * CommonArray has none.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Banner source after shuffling; element 0 is both the app shown and the app opened by a
     * banner tap.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, read in onCreate and used to size views as percentages of it.
     */
    int width;

    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninth_design_more);

        // The database must be read before findControls runs, because findControls compares and
        // shuffles this list.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(NinhtDesignMoreActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        width = getWindowManager().getDefaultDisplay().getWidth();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();
    }

    private void findControls() {
        ImgBack = findViewById(R.id.ImgBack);
        ImgMore = findViewById(R.id.ImgMore);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        // The first params object is replaced on the next line, so only the MATCH_PARENT size
        // applies; the top margin is 35% of width, e.g. 1080 gives 378 pixels.
        LinearLayout.LayoutParams layoutParams_LL_Main = new LinearLayout.LayoutParams(width * 50 / 100, width * 50 / 100);
        layoutParams_LL_Main = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_LL_Main.gravity = Gravity.CENTER;
        layoutParams_LL_Main.topMargin = width * 35/100;
        recyclerView_cat.setLayoutParams(layoutParams_LL_Main);

        ImgMore.setOnClickListener(this);
        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(NinhtDesignMoreActivity.this, "d9/3.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(NinhtDesignMoreActivity.this, "d9/2.webp"));

        ArrayList<String> assetsarray = new ArrayList<>();
        assetsarray.addAll(CommonArray.GetArrayFromAssets(NinhtDesignMoreActivity.this, "d9/icons"));
        ArrayList<AllHotAppDataBens> allAppDataBens = new ArrayList<>();
        // With more asset icons than records, CommonArray.getAssestImageArray builds the row data
        // from both lists. Otherwise the database list itself is reused, not copied, so the
        // shuffle below also reorders allHotAppDataBens.
        if (assetsarray.size() > allHotAppDataBens.size()) {
            allAppDataBens = CommonArray.getAssestImageArray(assetsarray, allHotAppDataBens);
        } else {
            allAppDataBens = allHotAppDataBens;
        }
        // Only the app data is shuffled; the icon list keeps its asset order, and both are indexed
        // by the same row position in the adapter.
        Collections.shuffle(allAppDataBens);

        LinearLayoutManager mLayoutManager_RV2 = new LinearLayoutManager(NinhtDesignMoreActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(mLayoutManager_RV2);
        D6DetailAdapter d6DetailAdapter = new D6DetailAdapter(assetsarray, allAppDataBens, NinhtDesignMoreActivity.this);
        recyclerView_cat.setAdapter(d6DetailAdapter);

        // Prefers a copy of CommonArray's shared hot-app list. When that is empty, it falls back
        // to the database list by reference.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);
        // Needs at least one record; if both sources are empty, get(0) throws here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        LL_AppTrending.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rows handle their own clicks in the adapter, so only the more icon and the banner reach
        // this listener.
        if (view.getId() == R.id.ImgMore) {
            Intent intent = new Intent(NinhtDesignMoreActivity.this, NinthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }else if (view.getId() == R.id.LL_AppTrending) {
            // The banner opens the same element 0 that findControls displayed, so the text and the
            // target stay in step.
            CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), NinhtDesignMoreActivity.this);
            updateViews.execute();
            CommonArray.getApp(NinhtDesignMoreActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Binds icon paths and app records by position; the row count comes from the icon list alone.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        Context context;
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;

        public D6DetailAdapter(ArrayList<String> Item, ArrayList<AllHotAppDataBens> bens, Context context1) {
            arrayList = Item;
            allHotAppDataBens = bens;
            context = context1;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d9_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Resizes an icon to 30% by 15% of screen width, e.g. 324 by 162 pixels at width 1080.
         * This applies only at density 3.0 and up or from 1.0 to just under 1.5. Densities from
         * 1.5 to just under 3.0 only log, and densities below 1.0 match no branch.
         */
        private void SetLayouts(ImageView imgIcon) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                ViewGroup.LayoutParams layoutParams;
                layoutParams = new FrameLayout.LayoutParams(width * 30 / 100, (width * 15 / 100));
                imgIcon.setLayoutParams(layoutParams);
                imgIcon.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                ViewGroup.LayoutParams layoutParams;
                layoutParams = new FrameLayout.LayoutParams(width * 30 / 100, (width * 15 / 100));
                imgIcon.setLayoutParams(layoutParams);
                imgIcon.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                ViewGroup.LayoutParams layoutParams;
                layoutParams = new FrameLayout.LayoutParams(width * 30 / 100, (width * 15 / 100));
                imgIcon.setLayoutParams(layoutParams);
                imgIcon.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // The icon comes from the asset path at this position, while the name and
                // description come from the record at the same position.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                // position is captured as final, so the click uses the record bound at bind time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The UpdateViews task is started before getApp opens the package, as the
                        // banner click in onClick also does.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),
                                allHotAppDataBens.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Follows the icon list, which can be longer than the record list when the database
            // list was used directly.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            /**
             * Looks up the row's views once per inflated layout so that binding reuses them.
             */
            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);

            }

        }
    }
}

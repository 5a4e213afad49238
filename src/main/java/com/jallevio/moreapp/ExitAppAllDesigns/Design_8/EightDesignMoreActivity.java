/*
 * Shows a page that promotes one randomly picked app at the top and a vertical list of further
 * apps below it, where each row pairs an asset icon with an app record. onCreate loads app records
 * from the database adapter and reads the screen width. findControls then sizes the views from
 * that width, fills the list and picks the featured app. The featured app picked in findControls
 * is the one the install click acts on later. The inner adapter reads the activity's width and
 * resources when it sizes each row.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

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

public class EightDesignMoreActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgAppIcon1,ImgBack,ImgMore;
    TextView txtAppName,txtShortDesc,txtInstall;
    LinearLayout LL_AppTrending;
    /**
     * Screen width in pixels, read once in onCreate; every size and margin on this page is a
     * percentage of it, so it must be set before findControls runs.
     */
    int width;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Featured-app list; after shuffling, its entry 0 is both shown in the header and used by the
     * install click.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_cat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_design_more);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // The width is read before findControls is called because all the layout sizes there are
        // derived from it.
        width = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and subtitle are blanked so the toolbar shows no title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();
    }

    private void findControls() {
        imgAppIcon1 = findViewById(R.id.imgAppIcon1);
        ImgBack = findViewById(R.id.ImgBack);
        ImgMore = findViewById(R.id.ImgMore);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtInstall = findViewById(R.id.txtInstall);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Marquee scrolling only runs while the TextView is selected, so setSelected(true) must
        // follow the ellipsize mode.
        txtShortDesc.setSelected(true);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
//!------------View Iinitilation------

        LinearLayout.LayoutParams llparam1 = new LinearLayout.LayoutParams(width * 50 / 100, width * 50 / 100);
        // llparam1 makes the icon a centred square of half the screen width, 540 by 540 px for
        // width 1080.
        llparam1.gravity = Gravity.CENTER;
        imgAppIcon1.setLayoutParams(llparam1);
        LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llparam.gravity = Gravity.CENTER;
        // A negative top margin of 20% of the width pulls the trending block upward over the view
        // above it, -216 px for width 1080.
        llparam.topMargin = -(width * 20) / 100;
        LL_AppTrending.setLayoutParams(llparam);
        LinearLayout.LayoutParams llparam3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llparam3.gravity = Gravity.CENTER;
        // The list starts 15% of the width below the trending block, 162 px for width 1080.
        llparam3.topMargin = width * 15/ 100;
        recyclerView_cat.setLayoutParams(llparam3);
        // SetLayouts runs after the default margin is set, so its mdpi override replaces that
        // margin rather than being replaced by it.
        SetLayouts();
        imgAppIcon1.setAdjustViewBounds(true);
        ImgMore.setOnClickListener(this);
        txtInstall.setOnClickListener(this);
//!-----------Image View Resizeable-----------
        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/4.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/23.webp"));
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/26.webp"));
//!-----------Set Images-----------

        ArrayList<String> AssestDataBen = new ArrayList<>();
        // The icon paths listed under this asset folder set the number of rows, because
        // getItemCount returns this list's size.
        AssestDataBen.addAll(CommonArray.GetArrayFromAssets(this, "d8/icons"));
        ArrayList<AllHotAppDataBens> FinalallHotAppDataBens = new ArrayList<>();
        // With more icon paths than database records, CommonArray.getAssestImageArray builds the
        // row data from both lists. Otherwise the database list is used as it is, so the shuffle
        // below also reorders allHotAppDataBens itself.
        if(AssestDataBen.size() > allHotAppDataBens.size()){
            FinalallHotAppDataBens = CommonArray.getAssestImageArray(AssestDataBen, allHotAppDataBens);
        }else {
            FinalallHotAppDataBens =allHotAppDataBens;
        }
        Collections.shuffle(FinalallHotAppDataBens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // Row i shows icon path i and app record i, and the row count is the icon count, so a row
        // past the end of the app list fails to bind its text.
        D6DetailAdapter d6DetailAdapter = new D6DetailAdapter(AssestDataBen, FinalallHotAppDataBens, this);
        recyclerView_cat.setAdapter(d6DetailAdapter);
        // With no shared records in CommonArray, the database list itself becomes the featured
        // list; otherwise a copy of the shared list is taken, so the shuffle here leaves
        // CommonArray.allHotAppDataBens in its order.
        if (CommonArray.allHotAppDataBens.size() == 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        }
        Collections.shuffle(allHotAppDataBens1);
        // get(0) needs at least one record in whichever list was chosen; an empty list throws
        // here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
    }

    /**
     * Only mdpi screens (density 1.0 up to 1.5) change the layout. On them the trending block's
     * upward pull grows from 20% to 25% of the width, for width 480 from -96 to -120 px. Other
     * densities only log their bucket, and a density below 1.0 matches no branch.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llparam.gravity = Gravity.CENTER;
            llparam.topMargin = -(width * 25) / 100;
            LL_AppTrending.setLayoutParams(llparam);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ImgMore) {
            // More opens the detail page with a slide-in from the right.
            startActivity(new Intent(this, EightDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (v.getId() == R.id.txtInstall) {
            // UpdateViews is started with the record's id and package before getApp is called with
            // that same package.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Adapter for the app list. It holds the icon path list, the app records and a context, and
     * uses the enclosing activity's width and resources to size each row's button image.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {

        ArrayList<String> CategoryArray;

        Context context;
        ArrayList<AllHotAppDataBens> FinalallHotAppDataBens;

        public D6DetailAdapter(ArrayList<String> arrCategory, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.CategoryArray = arrCategory;
            this.FinalallHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d8_detail_adapter, viewGroup, false);
            return new MyViewHolder(layout);
        }

        /**
         * Sizes the row's button image to 30% by 15% of the screen width (324 by 162 px for width
         * 1080) on xxxhdpi, xxhdpi and mdpi screens; on xhdpi and hdpi the image keeps the size
         * from the row layout.
         */
        private void SetLayouts(final ImageView imgIns1) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams llParamImgIns = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imgIns1.setLayoutParams(llParamImgIns);
                imgIns1.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams llParamImgIns = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imgIns1.setLayoutParams(llParamImgIns);
                imgIns1.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams llParamImgIns = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imgIns1.setLayoutParams(llParamImgIns);
                imgIns1.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Any exception during binding, such as a position past the end of the app list,
                // is printed, and the rest of that row keeps whatever it showed before.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgIns1.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d8/dialog/5.webp"));
                // The row icon comes from the asset path at this position, not from the app
                // record.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, CategoryArray.get(position)));
                holder.txtAppName.setText(FinalallHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(FinalallHotAppDataBens.get(position).getShortDiscription());
                // The listener captures this position. A recycled holder gets a new listener on
                // each bind, so a click follows the row's current data.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(FinalallHotAppDataBens.get(position).getAId(), FinalallHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, FinalallHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the icon path list, not the app list.
            return CategoryArray.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            ImageView imgIns1;
            LinearLayout LL_Main;
            TextView txtAppName, txtAppDesc;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgIns1 = view.findViewById(R.id.imgIns1);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
                // Sizing happens once per holder when it is created, not on every bind.
                SetLayouts(imgIns1);
            }
        }
    }
}

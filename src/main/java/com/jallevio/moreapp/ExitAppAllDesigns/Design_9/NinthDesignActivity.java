/*
 * Shows a screen promoting one randomly chosen featured app above a vertical list of other apps,
 * with the app rows read from OurAppDatabaseAdapter and the icons from the "d9" asset folder.
 * onCreate loads the database rows and the screen width before findControls runs, because the
 * layout sizing and the list both read those fields. Tapping the install button or a list row
 * records a view through CommonArray.UpdateViews and opens the app by package name. Pressing back
 * can show a confirmation dialog over the static RL_Dialog overlay.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class NinthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so that code outside this activity instance can reach the overlay; it stays set until
     * onDestroy clears it.
     */
    public static RelativeLayout RL_Dialog;
    ImageView imgAppIcon1, ImgBack, imgInstall, imgMoreApp;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_AppTrending;

    /**
     * Rows loaded from the database in onCreate; the list adapter's data is built from these.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Holds the shuffled rows whose first entry is the featured app; the install button reads
     * entry 0 again, so it opens the app that is shown.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, read before findControls so that both SetLayouts methods can size
     * views as percentages of it.
     */
    int width;

    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_ninth);

        // Must be filled before findControls runs, because findControls reads this list and its
        // size.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(NinthDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        width = getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgAppIcon1 = findViewById(R.id.imgAppIcon1);
        ImgBack = findViewById(R.id.ImgBack);
        imgInstall = findViewById(R.id.imgInstall);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        // A marquee only scrolls while the view is selected, so the next line is needed for the
        // short description to move.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        // Runs after every view is found, since it sets layout params on views that were just
        // looked up.
        SetLayouts();

        // Prefers the shared CommonArray list when it has entries; otherwise uses this screen's
        // database rows.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // The list is assigned by reference, not copied, so this shuffle reorders
        // CommonArray.allHotAppDataBens or the database list in place.
        Collections.shuffle(allHotAppDataBens1);
        // Needs at least one row; with both sources empty, get(0) throws.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/1.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/4.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/4.webp"));

        // Icon paths from the "d9/icons" asset folder, shuffled so that row icons change order on
        // each visit.
        ArrayList<String> assetsarray = new ArrayList<>();
        assetsarray.addAll(CommonArray.GetArrayFromAssets(NinthDesignActivity.this, "d9/icons"));
        Collections.shuffle(assetsarray);

        ArrayList<AllHotAppDataBens> allAppDataBens = new ArrayList<>();
        // With more icons than database rows, CommonArray.getAssestImageArray builds the data from
        // both lists; otherwise a separate copy of the rows is shuffled, leaving the original list
        // in its order.
        if (assetsarray.size() > allHotAppDataBens.size()) {
            allAppDataBens = CommonArray.getAssestImageArray(assetsarray, allHotAppDataBens);
        } else {
            allAppDataBens = new ArrayList<>(allHotAppDataBens);
        }
        Collections.shuffle(allAppDataBens);
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/icon_main.webp"));

        LinearLayoutManager mLayoutManager_RV2 = new LinearLayoutManager(NinthDesignActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(mLayoutManager_RV2);
        // Icons and app rows are matched by position, and the row count comes from the icon list.
        D6DetailAdapter d6DetailAdapter = new D6DetailAdapter(assetsarray, allAppDataBens, NinthDesignActivity.this);
        recyclerView_cat.setAdapter(d6DetailAdapter);

        imgMoreApp.setOnClickListener(this);
        imgInstall.setOnClickListener(this);
    }

    /**
     * Sizes the main icon and the two buttons from the screen width, choosing by display density.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        // The branches test density from highest to lowest, so each value falls into the first
        // range it reaches.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            ViewGroup.LayoutParams layoutParams;
            // The featured icon is a square 30% of the screen width: for width 1080, 1080 * 30 /
            // 100 = 324 px on each side.
            layoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(layoutParams);

            // Buttons are 35% of the width (378 px for width 1080), and their height follows the
            // image because adjustViewBounds is set below.
            layoutParams = new FrameLayout.LayoutParams(width * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(layoutParams);
            // The same params object is used for both buttons, so they get the same size.
            imgMoreApp.setLayoutParams(layoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            ViewGroup.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(layoutParams);

            layoutParams = new FrameLayout.LayoutParams(width * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(layoutParams);
            imgMoreApp.setLayoutParams(layoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            ViewGroup.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(layoutParams);

            layoutParams = new FrameLayout.LayoutParams(width * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(layoutParams);
            imgMoreApp.setLayoutParams(layoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            ViewGroup.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(layoutParams);

            layoutParams = new FrameLayout.LayoutParams(width * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(layoutParams);
            imgMoreApp.setLayoutParams(layoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the static field still points to this instance's overlay, so a newer
        // instance that has replaced it keeps its own reference.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design type asks for confirmation; any other type just closes this
        // screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            NinthDesignDialog cdd = new NinthDesignDialog(this);
            cdd.setCanceledOnTouchOutside(false);
            cdd.setAnimationEnable(true);
            cdd.setPositiveListener(new NinthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(NinthDesignDialog dialog) {
                    dialog.dismiss();
                    // Confirming finishes every activity in the task and then ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            cdd.setNegativeListener(new NinthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(NinthDesignDialog dialog) {
                    // Declining hides the overlay again before the dialog is dismissed and this
                    // screen is finished.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            cdd.show();

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // A single listener serves both buttons, so the choice is made by view id.
        int id = view.getId();
        if (id == R.id.imgMoreApp) {
            Intent intent = new Intent(NinthDesignActivity.this, NinhtDesignMoreActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.imgInstall) {
            // Uses entry 0 of the shuffled list, the same app whose name and description were
            // shown in findControls.
            CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), NinthDesignActivity.this);
            updateViews.execute();
            CommonArray.getApp(NinthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Binds row i to icon path i and app row i, with the item count taken from the icon list.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        Context context;
        ArrayList<String> arrayList;
        /**
         * This field hides the activity's field of the same name, so the code in this adapter
         * reads the list passed in, not the database rows.
         */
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
         * Sizes a row icon as 30% by 15% of the screen width, e.g. 324 by 162 px for width 1080.
         * It uses the activity's resources and width because this inner class is not static.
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
            // An exception while binding, such as a missing asset or an index past the end of the
            // app rows, is printed and leaves the row partly filled rather than crashing the list.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // Icons come from the shuffled asset paths, while the name and description come
                // from the app data at the same position.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                // Each bind sets a new listener, so a recycled holder opens the app for its
                // current position.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
            // Row count follows the icon list, so the app data list needs at least as many entries
            // for every row to be bound.
            return arrayList.size();
        }

        /**
         * Caches the row's views once per inflated layout so that each bind does not have to look
         * them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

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

/*
 * Shows a screen that promotes other apps. Hot-app records are loaded from a local database and
 * used to fill a featured app name and description, plus two horizontal rows where asset images
 * are paired with app records. Five bottom menu entries each open a detail screen. Static state in
 * CommonArray is shared with other screens: its allHotAppDataBens list takes priority over the
 * database list when it is non-empty, D2BottomMenu is written before each detail screen starts,
 * and DesignType decides what the back key does.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D2PagerAdapter;
import com.jallevio.moreapp.adapter.D2ScreenAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class SecondDesignActivity extends AppCompatActivity implements View.OnClickListener {

    int currentPage = 0;

    RecyclerView recyclerView_cat, recyclerView_screens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Static, so it outlives this activity instance; onDestroy clears it only while it still
     * points at this activity's own view.
     */
    public static RelativeLayout RL_Dialog;
    TextView txtShortDesc;
    TextView txtAppName;
    TextView txtInstall;

    LinearLayout LL_TopChart, LL_Top10, LL_Trending, LL_NewRelease, LL_HotApps;
    ImageView imgTopChart, imgTop10, imgTrending, imgNewRelease, imgHotApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_second);

        // Records are copied into a new list before findControls runs, because the featured-app
        // fallback and fillCatData both read this list.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        findControls();

    }

    private void findControls() {

        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        recyclerView_screens = findViewById(R.id.recyclerView_screens);
        RL_Dialog = findViewById(R.id.RL_Dialog);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtAppName = findViewById(R.id.txtAppName);
        txtInstall = findViewById(R.id.txtInstall);

        // The featured app is the first entry of the shared CommonArray list when that list has
        // items; otherwise it is the first database record. The install click uses the same
        // choice, so the app it opens matches the name shown here.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            txtAppName.setText(CommonArray.allHotAppDataBens.get(0).getAppName());
            txtShortDesc.setText(CommonArray.allHotAppDataBens.get(0).getShortDiscription());
        } else {
            txtAppName.setText(allHotAppDataBens.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens.get(0).getShortDiscription());
        }

        LL_TopChart = findViewById(R.id.LL_TopChart);
        LL_Top10 = findViewById(R.id.LL_Top10);
        LL_Trending = findViewById(R.id.LL_Trending);
        LL_NewRelease = findViewById(R.id.LL_NewRelease);
        LL_HotApps = findViewById(R.id.LL_HotApps);

        imgTopChart = findViewById(R.id.imgTopChart);
        imgTop10 = findViewById(R.id.imgTop10);
        imgTrending = findViewById(R.id.imgTrending);
        imgNewRelease = findViewById(R.id.imgNewRelease);
        imgHotApps = findViewById(R.id.imgHotApps);

        // Each menu icon is decoded from a fixed asset path under d2/.
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/27.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/28.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/29.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/30.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/31.webp"));

        // The activity is the single click listener for all five menu entries and the install
        // text; onClick tells them apart by view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);

        txtInstall.setOnClickListener(this);

        fillCatData();
        fillScreenData();

        // A marquee only scrolls while its view is selected, so setSelected(true) is what starts
        // the description scrolling.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);
    }

    private void fillCatData() {

        ArrayList<String> strings = new ArrayList<>();
        // Image names listed under the d2/icon_s asset folder; these drive the category row
        // alongside the app records.
        strings.addAll(CommonArray.GetArrayFromAssets(SecondDesignActivity.this, "d2/icon_s"));

        ArrayList<AllHotAppDataBens> hotAppDataBens = new ArrayList<>();

        // When there are more images than records (for example 12 images and 8 records),
        // CommonArray.getAssestImageArray builds the record list from both inputs. Otherwise the
        // database list is passed on as it is.
        if (strings.size() > allHotAppDataBens.size()) {
            hotAppDataBens = CommonArray.getAssestImageArray(strings, allHotAppDataBens);
        } else {
            hotAppDataBens = allHotAppDataBens;
        }

        // Horizontal and not reversed, so the first item sits at the left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SecondDesignActivity.this, RecyclerView.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);

        D2PagerAdapter d2PagerAdapter = new D2PagerAdapter(strings, hotAppDataBens, SecondDesignActivity.this);
        recyclerView_cat.setAdapter(d2PagerAdapter);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full relayout.
        recyclerView_cat.setHasFixedSize(true);

        recyclerView_cat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                recyclerView.getScrollX();

            }
        });
    }

    private void fillScreenData() {

        ArrayList<String> strings = new ArrayList<>();
        // The screens row uses the d2/icon_l asset list and a second database query, kept apart
        // from the records the category row uses.
        strings.addAll(CommonArray.GetArrayFromAssets(SecondDesignActivity.this, "d2/icon_l"));

        ArrayList<AllHotAppDataBens> allRandomAppData = new ArrayList<>();
        allRandomAppData.addAll(databaseAdapter.getAllDataWithHotAppsRandom());

        ArrayList<AllHotAppDataBens> hotAppDataBens = new ArrayList<>();

        // Same pairing rule as the category row: the helper is used only when images outnumber
        // records.
        if (strings.size() > allRandomAppData.size()) {
            hotAppDataBens = CommonArray.getAssestImageArray(strings, allRandomAppData);
        } else {
            hotAppDataBens = allRandomAppData;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(SecondDesignActivity.this, RecyclerView.HORIZONTAL, false);
        recyclerView_screens.setLayoutManager(layoutManager);

        D2ScreenAdapter d2PagerAdapter = new D2ScreenAdapter(strings, hotAppDataBens, SecondDesignActivity.this);
        recyclerView_screens.setAdapter(d2PagerAdapter);
        recyclerView_screens.setHasFixedSize(true);

        recyclerView_screens.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                recyclerView.getScrollX();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Identity check against the current layout's view, so a reference set by another instance
        // is left in place.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {

        // Only the "ExitApp" design asks for confirmation; any other value closes just this
        // screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay stays visible behind the dialog until one of its buttons handles it.
            RL_Dialog.setVisibility(View.VISIBLE);

            //Creating Dialog Box
            final SecondDesignDialog dialog = new SecondDesignDialog(this);
            // Touching outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);

            dialog.setPositiveListener(new SecondDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SecondDesignDialog dialog) {
                    dialog.dismiss();

                    // finishAffinity closes the activities below this one in the same affinity,
                    // then System.exit ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            dialog.setNegativeListener(new SecondDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SecondDesignDialog dialog) {
                    // The overlay is hidden before dismissing, then only this activity is
                    // finished.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();

                    finish();
                }
            });

            dialog.show();
        } else {
            finish();
        }


    }

    @Override
    public void onClick(View view) {
        // Each menu branch stores its label in the shared static D2BottomMenu before starting the
        // next screen. Top Chart, Trending and Hot Apps open SecondDetailGridActivity, while Top
        // 10 and New Release open SecondDetailActivity.
        int id = view.getId();
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            startActivity(new Intent(this, SecondDetailGridActivity.class));
            // The transition must be set right after startActivity for the slide animation to
            // apply to that launch.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            startActivity(new Intent(this, SecondDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(this, SecondDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            startActivity(new Intent(this, SecondDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(this, SecondDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.txtInstall) {
            if (CommonArray.allHotAppDataBens.size() != 0) {
                // The UpdateViews task is given the featured app's id and package and then
                // executed; getApp is then called with the same package name.
                new CommonArray.UpdateViews(CommonArray.allHotAppDataBens.get(0).getAId(), CommonArray.allHotAppDataBens.get(0).getPackageName(), SecondDesignActivity.this).execute();
                CommonArray.getApp(SecondDesignActivity.this, CommonArray.allHotAppDataBens.get(0).getPackageName());
            } else {
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), SecondDesignActivity.this).execute();
                CommonArray.getApp(SecondDesignActivity.this, allHotAppDataBens.get(0).getPackageName());
            }
        }
    }
}

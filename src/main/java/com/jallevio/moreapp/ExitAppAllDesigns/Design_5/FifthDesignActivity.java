/*
 * Shows an app-promotion screen with a horizontal list and a two-column grid, each built from an
 * asset name list and records read from the local database. onCreate loads the records into a
 * field before findControls runs. findControls then binds views, loads five menu icons from assets
 * and fills both lists, since both fill methods compare asset counts against that field. Each of
 * the five menu rows stores a label in a shared static field and opens the same detail screen.
 * Back either finishes the screen or, in the exit design, shows a confirmation dialog over a
 * static overlay view that onDestroy releases.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D5ApplicationsAdapter;
import com.jallevio.moreapp.adapter.D5MoreAppsAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class FifthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Database records loaded once in onCreate; both fill methods check their asset counts against
     * it and may shuffle it in place.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    RecyclerView recyclerView_Apps;
    RecyclerView recyclerView_MoreApps;
    /**
     * Static, so one reference is shared by every instance of this screen; onDestroy clears it
     * only while it still points at this instance's own view.
     */
    public static RelativeLayout RL_Dialog;

    ImageView imgTopChart, imgTop10, imgTrending, imgNewRelease, imgHotApps;
    LinearLayout LL_TopChart, LL_Top10, LL_Trending, LL_NewRelease, LL_HotApps;

    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth_design);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(FifthDesignActivity.this);
        // Must run before findControls, because fillCatData and fillScreenData compare their asset
        // list sizes with this list.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        findControls();
    }

    private void findControls() {
        recyclerView_Apps = findViewById(R.id.recyclerView_Apps);
        recyclerView_MoreApps = findViewById(R.id.recyclerView_MoreApps);
        RL_Dialog = findViewById(R.id.RL_Dialog);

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

        // The same local bitmap variable is reused for each of the five menu icons; each asset is
        // decoded and handed to its ImageView in turn.
        Bitmap bitmap = CommonArray.getBitmapFromAsset(FifthDesignActivity.this, "d5/15.webp");
        imgTopChart.setImageBitmap(bitmap);

        bitmap = CommonArray.getBitmapFromAsset(FifthDesignActivity.this, "d5/16.webp");
        imgTop10.setImageBitmap(bitmap);

        bitmap = CommonArray.getBitmapFromAsset(FifthDesignActivity.this, "d5/17.webp");
        imgTrending.setImageBitmap(bitmap);

        bitmap = CommonArray.getBitmapFromAsset(FifthDesignActivity.this, "d5/18.webp");
        imgNewRelease.setImageBitmap(bitmap);

        bitmap = CommonArray.getBitmapFromAsset(FifthDesignActivity.this, "d5/19.webp");
        imgHotApps.setImageBitmap(bitmap);

        // All five rows route to this activity's onClick, which tells them apart by view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);

        fillCatData();
        fillScreenData();
    }

    private void fillCatData() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(FifthDesignActivity.this, "d5/apps"));

        ArrayList<AllHotAppDataBens> allHotAppDataBens;

        // Picks the list to show. With 12 asset names and 8 database records, the helper builds
        // the list from the assets. With 5 names and 8 records, or with equal counts, the database
        // list is used as is.
        if (arrayList.size() > this.allHotAppDataBens.size()) {
            allHotAppDataBens = CommonArray.getAssestImageArray(arrayList, this.allHotAppDataBens);
        } else {
            allHotAppDataBens = this.allHotAppDataBens;
        }

        // When the field list was chosen, this reorders the field itself in place, so
        // fillScreenData later starts from this shuffled order and shuffles it again.
        Collections.shuffle(allHotAppDataBens);
        // Horizontal, not reversed, so the first shuffled item sits at the left.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FifthDesignActivity.this, LinearLayout.HORIZONTAL, false);
        recyclerView_Apps.setLayoutManager(mLayoutManager);
        // The adapter receives both the raw asset names and the chosen record list.
        D5ApplicationsAdapter myAdapter = new D5ApplicationsAdapter(arrayList, allHotAppDataBens, FifthDesignActivity.this);
        recyclerView_Apps.setAdapter(myAdapter);
        recyclerView_Apps.setHasFixedSize(true);

        recyclerView_Apps.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getScrollX();
            }
        });
    }

    private void fillScreenData() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(FifthDesignActivity.this, "d5/more"));

        ArrayList<AllHotAppDataBens> allHotAppDataBens;

        // Same size rule as fillCatData, applied to the d5/more asset list. For example, 3 names
        // against 8 records reuses the shared field list.
        if (arrayList.size() > this.allHotAppDataBens.size()) {
            allHotAppDataBens = CommonArray.getAssestImageArray(arrayList, this.allHotAppDataBens);
        } else {
            allHotAppDataBens = this.allHotAppDataBens;
        }

        Collections.shuffle(allHotAppDataBens);

        // Two items per row in the grid.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(FifthDesignActivity.this, 2);
        recyclerView_MoreApps.setLayoutManager(mLayoutManager);
        D5MoreAppsAdapter adapter = new D5MoreAppsAdapter(arrayList, allHotAppDataBens, FifthDesignActivity.this);
        recyclerView_MoreApps.setAdapter(adapter);
        recyclerView_MoreApps.setHasFixedSize(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Identity check: if another instance has since stored its own overlay in the static
        // field, that reference is left in place rather than cleared.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the exit design asks for confirmation; any other DesignType value simply closes
        // this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog and is hidden again only by the negative
            // button.
            RL_Dialog.setVisibility(View.VISIBLE);

            final FifthDesignDialog dialog = new FifthDesignDialog(FifthDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new FifthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FifthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes the activities in this task, then System.exit ends the
                    // whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new FifthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FifthDesignDialog dialog) {
                    // The negative button closes only this screen, after hiding the overlay.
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
    public void onClick(View v) {
        // The branches differ only in the label stored in the static field; the Intent carries no
        // extras, and the slide transition is the same for all five rows.
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            startActivity(new Intent(FifthDesignActivity.this, FifthDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            startActivity(new Intent(FifthDesignActivity.this, FifthDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(FifthDesignActivity.this, FifthDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            startActivity(new Intent(FifthDesignActivity.this, FifthDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(FifthDesignActivity.this, FifthDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }
}

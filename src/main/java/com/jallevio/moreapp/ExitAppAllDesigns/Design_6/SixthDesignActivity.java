/*
 * Shows one app picked at random, with a fixed asset banner, an install action and a "get more"
 * action that opens SixthDetailActivity. When CommonArray.DesignType is "ExitApp", back makes the
 * RL_Dialog overlay visible and opens a SixthDesignDialog. Its positive button closes every
 * activity in the task and ends the process. Its negative button hides the overlay and finishes
 * only this screen. RL_Dialog is a static field, set in findControls and cleared in onDestroy.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

public class SixthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * allHotAppDataBens holds the database rows; allHotAppDataBens1 is the shuffled list whose
     * first entry is the featured app.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    public static RelativeLayout RL_Dialog;

    ImageView imgAd1;
    TextView txtGetMore, txtInstall, txtAppDesc, txtAppName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_design);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgAd1 = findViewById(R.id.imgAd1);
        txtAppName = findViewById(R.id.txtAppName);
        txtAppDesc = findViewById(R.id.txtAppDesc);
        txtGetMore = findViewById(R.id.txtGetMore);
        txtInstall = findViewById(R.id.txtInstall);
        txtGetMore.setOnClickListener(this);
        txtInstall.setOnClickListener(this);
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        SetLayouts();
        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(SixthDesignActivity.this, "d6/1.webp"));

        // Uses the list already held in CommonArray when it has entries, and falls back to the
        // database rows otherwise. The new ArrayList is replaced at once by the assignment, so the
        // shuffle below reorders the chosen list itself, including the shared CommonArray one.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);

        // Element 0 after the shuffle is the featured app; if both lists are empty, get(0) throws
        // here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
    }

    /**
     * Sizes imgAd1 as a square by screen density: 80% of the width from 4.0 up, 75% from 3.0, 60%
     * from 1.5 to below 2.0, and 65% from 1.0 to below 1.5. Densities from 2.0 to below 3.0, and
     * below 1.0, keep the layout's own size. On a 1080-pixel screen at density 3.0, the image is
     * 810 by 810.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        int width = getWindowManager().getDefaultDisplay().getWidth();

        if (density >= 4.0) {
            LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(80 * width / 100, 80 * width / 100);
            paramsMain.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(paramsMain);
        } else if (density >= 3.0 && density < 4.0) {
            LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(75 * width / 100, 75 * width / 100);
            paramsMain.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(paramsMain);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(60 * width / 100, 60 * width / 100);
            paramsMain.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(paramsMain);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(65 * width / 100, 65 * width / 100);
            paramsMain.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(paramsMain);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this activity's overlay, so a reference
        // set by a newer instance is left alone.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            SixthDesignDialog dialogClass1 = new SixthDesignDialog(SixthDesignActivity.this);
            dialogClass1.setCanceledOnTouchOutside(false);
            dialogClass1.setAnimationEnable(true);
            dialogClass1.setPositiveListener(new SixthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SixthDesignDialog dialog) {
                    dialog.dismiss();
                    finishAffinity();
                    // finishAffinity closes this task's activities; System.exit then ends the
                    // whole process.
                    System.exit(0);
                }
            });
            dialogClass1.setNegativeListener(new SixthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SixthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialogClass1.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtGetMore) {
            startActivity(new Intent(SixthDesignActivity.this, SixthDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.txtInstall) {
            // Uses element 0 of allHotAppDataBens1, the same app whose name and description are
            // shown.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), SixthDesignActivity.this).execute();
            CommonArray.getApp(SixthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }
}

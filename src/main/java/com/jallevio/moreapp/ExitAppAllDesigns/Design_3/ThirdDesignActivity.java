/*
 * Builds a home screen with five category tiles, an image button and a three-tab pager of
 * fragments, and handles leaving that screen. Each tile click writes its label to the shared
 * CommonArray.D2BottomMenu before opening either ThirdDetailActivity or ThirdDetailGridActivity.
 * The static RL_Dialog overlay is shown while an exit dialog is up, but only when
 * CommonArray.DesignType is "ExitApp". onDestroy clears that static only when it still points at
 * this instance's view.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments.SpecialFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments.Top10Fragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments.TrandingFragment;
import com.jallevio.moreapp.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jallevio.moreapp.utils.CommonArray;

public class ThirdDesignActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgMainBg, ImgBack,imgTopChart,imgTop10,imgTrending,imgNewRelease,imgHotApps;
    /**
     * Static, so code outside this instance can reach the overlay. Each new instance overwrites it
     * in findControls, and onDestroy clears it.
     */
    public static RelativeLayout RL_Dialog;
    LinearLayout LL_TopChart,LL_Top10,LL_Trending,LL_NewRelease,LL_HotApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_third);

        findControls();
    }
    int currentPage = 0;

    private void findControls() {
        ImgBack = findViewById(R.id.ImgBack);
        imgMainBg = findViewById(R.id.imgMainBg);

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

        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/9.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/10.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/11.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/12.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/13.webp"));

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/01.webp"));
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/1.webp"));

        // This activity is the single click listener for the five tiles and the back image, and
        // onClick tells them apart by view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        ImgBack.setOnClickListener(this);


        // The custom tab view is inflated with attachToRoot false and then added by hand. The
        // viewpagertab lookup below comes after addView, so a tab strip defined in that inflated
        // layout is found by the activity-wide search.
        ViewGroup tab = findViewById(R.id.tab);
        View customTabView = LayoutInflater.from(this).inflate(R.layout.demo_indicator_trick1, tab, false);
        tab.addView(customTabView);

        ViewPager viewPager = findViewById(R.id.viewpager);
        SmartTabLayout mViewPagerTab = findViewById(R.id.viewpagertab);

        // Tab order is page order: index 0 is SPECIAL, 1 is TOP 10 and 2 is TRENDING. setViewPager
        // comes after setAdapter, because the tab strip builds its tabs from the adapter's page
        // titles.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("SPECIAL", SpecialFragment.class));
        pages.add(FragmentPagerItem.of("TOP 10 ", Top10Fragment.class));
        pages.add(FragmentPagerItem.of("TRENDING", TrandingFragment.class));
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        mViewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares references rather than clearing unconditionally. If an instance created later
        // has already replaced the static with its own overlay, that newer reference is left in
        // place.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design shows the confirm dialog, and any other value just finishes
        // this screen. A null DesignType would throw here.
        if (CommonArray.DesignType.equals("ExitApp")){
            // The overlay is made visible before the dialog appears, and because outside touches
            // are disabled, tapping around the dialog does not dismiss it.
            RL_Dialog.setVisibility(View.VISIBLE);
            ThirdDesignDialog alert = new ThirdDesignDialog(ThirdDesignActivity.this);
            alert.setCanceledOnTouchOutside(false);
            alert.setAnimationEnable(true);
            alert.setPositiveListener(new ThirdDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(ThirdDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, and System.exit(0) then ends
                    // the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            alert.setNegativeListener(new ThirdDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(ThirdDesignDialog dialog) {
                    // The negative path hides the overlay first and then closes only this
                    // activity, not the rest of the task.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    ThirdDesignActivity.this.finish();
                }
            });
            alert.show();
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile branch writes its label before startActivity, so the started screen can read
        // it in onCreate. Top 10 and New Release open the grid screen, while Top Chart, Trending
        // and Hot Apps open ThirdDetailActivity. The slide transition is set right after each
        // start, which is when it takes effect.
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            startActivity(new Intent(ThirdDesignActivity.this, ThirdDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            startActivity(new Intent(ThirdDesignActivity.this, ThirdDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(ThirdDesignActivity.this, ThirdDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            startActivity(new Intent(ThirdDesignActivity.this, ThirdDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(ThirdDesignActivity.this, ThirdDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.ImgBack) {
            // The back image opens ThirdMenuDetailActivity and leaves D2BottomMenu holding
            // whatever value it had last.
            startActivity(new Intent(ThirdDesignActivity.this, ThirdMenuDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

}

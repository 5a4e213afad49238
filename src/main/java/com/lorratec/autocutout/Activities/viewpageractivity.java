/*
 * Shows an intro pager backed by pageradpter on first launch; once the AppPrefs first-time value
 * is non-empty, it skips straight to the Permissions screen and closes itself.
 */
package com.lorratec.autocutout.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lorratec.autocutout.Adapter.pageradpter;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.AppPrefs;

public class viewpageractivity extends AppCompatActivity {

    ViewPager viewPager;
    FragmentPagerAdapter pageradpter;
    AppPrefs appPrefs;

    // ----------------- Oncreate Method ------------------------ //
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpageractivity);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pageradpter = new pageradpter(getSupportFragmentManager());
        viewPager.setAdapter(pageradpter);

        appPrefs = new AppPrefs(this);
// ------------------------- viewpageradapter Work ------------------------ //
        if (appPrefs.getIsFirstTimeLoading().equals("")) {
            pageradpter = new pageradpter(getSupportFragmentManager());
            viewPager.setAdapter(pageradpter);
        }
        else
            {
                startActivity(new Intent(viewpageractivity.this, Permissions.class));
                // finish removes this screen from the back stack, so Back from Permissions does
                // not return to the pager.
                finish();
            }
    }




}

/*
 * Pager adapter with exactly one page, which is a SecondFragment made by its factory method on
 * each getItem call.
 */
package com.lorratec.autocutout.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorratec.autocutout.Fragment.SecondFragment;

public class pageradpter extends FragmentPagerAdapter {

    public pageradpter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SecondFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }
}

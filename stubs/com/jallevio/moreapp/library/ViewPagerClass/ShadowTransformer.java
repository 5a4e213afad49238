/*
 * Stand-in for the ShadowTransformer the SDK vendored (com.jallevio.moreapp.library.ViewPagerClass), whose source
 * did not come with the project and which is not served by Maven Central. While the pager scrolls it raises the
 * card coming into the centre (up to 4 times the adapter's base elevation, the callers' maximum card elevation)
 * and, with scaling enabled, grows it by up to a tenth; the other cards rest flat at their base elevation.
 */
package com.jallevio.moreapp.library.ViewPagerClass;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float RAISE = 3f;
    private static final float SCALE = 0.1f;

    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // the cards are set in onPageScrolled, where their positions are known
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView card = mAdapter.getCardViewAt(i);
            if (card == null) {
                continue;
            }
            float factor = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            card.setCardElevation(baseElevation * (1 + RAISE * factor));
            float scale = mScalingEnabled ? 1 + SCALE * factor : 1;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

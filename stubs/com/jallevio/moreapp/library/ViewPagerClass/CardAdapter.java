/*
 * Stand-in for the CardAdapter interface the SDK vendored (com.jallevio.moreapp.library.ViewPagerClass), whose
 * source did not come with the project and which is not served by Maven Central. A pager adapter whose pages are
 * CardViews gives ShadowTransformer the cards and their resting elevation through it.
 */
package com.jallevio.moreapp.library.ViewPagerClass;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}

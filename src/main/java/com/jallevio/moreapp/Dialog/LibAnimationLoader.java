/*
 * Builds a fresh AnimationSet on each call. Entry scales 0.8 to 1 and fades alpha 0 to 1, exit
 * does the reverse, and both last DURATION, 300 ms.
 */
package com.jallevio.moreapp.Dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/** The show and dismiss animations of the SDK's dialogs: a short zoom and fade in, and back out. */
public class LibAnimationLoader {

    private static final long DURATION = 300;

    public static AnimationSet getInAnimation(Context context) {
        return animation(0.8f, 1f, 0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return animation(1f, 0.8f, 1f, 0f);
    }

    private static AnimationSet animation(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // The true argument makes scale and alpha share one interpolator, and the set's duration
        // is applied to both children.
        AnimationSet set = new AnimationSet(true);
        // Pivot at the view's own centre, so the content grows from and shrinks toward its middle.
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        return set;
    }
}

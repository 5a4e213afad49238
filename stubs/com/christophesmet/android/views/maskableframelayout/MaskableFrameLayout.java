/*
 * Stand-in for MaskableFrameLayout of Christophe Smet's android-maskable-layout library, which is not served by
 * Maven Central. A FrameLayout that shows its children only where a mask drawable is opaque (the mask is drawn
 * over the children with PorterDuff DST_IN); with no mask set it draws its children as they are.
 */
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mDrawableMask;

    /**
     * A mask given as a layout attribute is ignored here; the library reads it from attrs.
     */
    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        mDrawableMask = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mDrawableMask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // the mask goes on a layer of its own, laid over the children with DST_IN when restored
        canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint);
        mDrawableMask.setBounds(0, 0, getWidth(), getHeight());
        mDrawableMask.draw(canvas);
        canvas.restoreToCount(count);
    }
}

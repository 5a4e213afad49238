/*
 * Stand-in for the MultiWaveHeader view the SDK vendored (com.jallevio.moreapp.library.WaveLib), whose source did
 * not come with the project and which is not served by Maven Central. It draws three still waves, one over the
 * other, filled with a linear gradient from the start colour to the close colour (the back waves fainter).
 */
package com.jallevio.moreapp.library.WaveLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    // back to front: alpha, level (part of the height above the wave), length (part of the width), shift
    private static final int[] ALPHAS = {90, 150, 255};
    private static final float[] LEVELS = {0.25f, 0.4f, 0.55f};
    private static final float[] LENGTHS = {1.4f, 1.1f, 0.9f};
    private static final float[] SHIFTS = {0.3f, 0.7f, 0f};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mStartColor = 0xFF056CD0;
    private int mCloseColor = 0xFF31AFFE;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        mCloseColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        mPaint.setShader(new LinearGradient(0, 0, width, height, mStartColor, mCloseColor, Shader.TileMode.CLAMP));
        float amplitude = height * 0.08f;
        for (int i = 0; i < ALPHAS.length; i++) {
            float level = height * LEVELS[i];
            double length = width * LENGTHS[i];
            mPath.reset();
            mPath.moveTo(0, height);
            for (int x = 0; x <= width; x += 4) {
                mPath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / length + SHIFTS[i])));
            }
            mPath.lineTo(width, level + amplitude * (float) Math.sin(2 * Math.PI * (width / length + SHIFTS[i])));
            mPath.lineTo(width, height);
            mPath.close();
            mPaint.setAlpha(ALPHAS[i]);
            canvas.drawPath(mPath, mPaint);
        }
    }
}

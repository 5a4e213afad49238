/*
 * Builds linear, radial or sweep shaders in random colours, fitted to the Point given at
 * construction. Each call draws fresh colours from the shared Random.
 */
package com.lorratec.autocutout.Activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class GradientManager {

    private Random mRandom = new Random();
    private Context mContext;
    private Point mSize;

    public GradientManager(Context context, Point size) {
        this.mContext = context;
        this.mSize = size;
    }

    public Shader getRandomLinearGradient() {
        // Runs corner to corner, from (0, 0) to (width, height); MIRROR reflects the gradient
        // beyond those ends.
        return new LinearGradient(0, 0, mSize.x, mSize.y, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // Centred in the area, with a radius of half the longer side: a 400 by 600 size gives
        // centre (200, 300) and radius 300. A zero size gives radius 0, which RadialGradient
        // rejects.
        return new RadialGradient(mSize.x / 2f, mSize.y / 2f, Math.max(mSize.x, mSize.y) / 2f,
                getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        // With null positions the colours are spread evenly around the centre.
        return new SweepGradient(mSize.x / 2f, mSize.y / 2f, getRandomColors(), null);
    }

    // ------------------------- 2 or 3 random opaque colours ------------------------ //
    private int[] getRandomColors() {
        // The gradient constructors need at least two colours when positions are null, so the
        // count starts at 2.
        int[] colors = new int[2 + mRandom.nextInt(2)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256));
        }
        return colors;
    }
}

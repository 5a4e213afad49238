/*
 * Holds one point as two floats, x and y, with getters and setters.
 */
package com.lorratec.autocutout.Model;

public class CropModel {
    float x,y;

    /**
     * The constructor takes y first and x second, so callers must pass the arguments in that
     * order.
     */
    public CropModel(float y, float x) {
        this.y = y;
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

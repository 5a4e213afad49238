/*
 * Static helpers that each load one TrueType font from the assets by name; f3, for example, reads
 * fonts/f3.ttf. Every call builds a new Typeface, and nothing is cached.
 */
package com.lorratec.autocutout.Activities;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {

    public static Typeface f3(Context context) {
        return font(context, "f3");
    }

    public static Typeface f4(Context context) {
        return font(context, "f4");
    }

    public static Typeface f5(Context context) {
        return font(context, "f5");
    }

    public static Typeface f6(Context context) {
        return font(context, "f6");
    }

    public static Typeface f16(Context context) {
        return font(context, "f16");
    }

    public static Typeface f18(Context context) {
        return font(context, "f18");
    }

    public static Typeface f19(Context context) {
        return font(context, "f19");
    }

    public static Typeface f20(Context context) {
        return font(context, "f20");
    }

    public static Typeface f24(Context context) {
        return font(context, "f24");
    }

    public static Typeface f26(Context context) {
        return font(context, "f26");
    }

    public static Typeface f28(Context context) {
        return font(context, "f28");
    }

    // ------------------------- assets/fonts/<name>.ttf ------------------------ //
    private static Typeface font(Context context, String name) {
        // createFromAsset throws a RuntimeException when the file is missing or unreadable, so
        // each helper needs a matching asset under fonts/.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }
}

/*
 * Reads the default display's size in pixels into a new Point, through the window service of the
 * given context.
 */
package com.jallevio.moreapp.Dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class LibDisplayUtil {

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}

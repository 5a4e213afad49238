/*
 * Static fields shared between activities for the process lifetime: picked and final bitmaps,
 * folder name, share path and app details.
 */
package com.lorratec.autocutout.Utiles;

import android.graphics.Bitmap;

public class Glob {

    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String Edit_Folder_name = "Auto Cutout";
    public static String shareuri;
    public static String app_name = "Auto Cutout";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.lorratec.autocutout";
}

/*
 * Wraps a private SharedPreferences file holding one string flag for first loading. The getter
 * returns an empty string until something is stored, and the setter writes in the background
 * through apply.
 */
package com.lorratec.autocutout.Utiles;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private static final String PREFS_NAME = "AutoCutoutPrefs";
    private static final String IS_FIRST_TIME_LOADING = "IsFirstTimeLoading";
    private SharedPreferences appSharedPrefs;

    public AppPrefs(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getIsFirstTimeLoading() {
        return appSharedPrefs.getString(IS_FIRST_TIME_LOADING, "");
    }

    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        appSharedPrefs.edit().putString(IS_FIRST_TIME_LOADING, isFirstTimeLoading).apply();
    }
}

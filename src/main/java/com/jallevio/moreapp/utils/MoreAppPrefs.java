/*
 * Keeps two strings, a download URL and a file name, in the private SharedPreferences file
 * MoreAppPrefs, where MoreAuthenticationKey writes them. Each getter returns an empty string until
 * its value is set.
 */
package com.jallevio.moreapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MoreAppPrefs {

    private static final String PREFS_NAME = "MoreAppPrefs";
    private static final String MORE_DOWNLOAD_URL = "MoreDownloadURL";
    private static final String MORE_FILE_NAME = "MoreFileName";
    private SharedPreferences appSharedPrefs;

    public MoreAppPrefs(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getMoreDownloadURL() {
        return appSharedPrefs.getString(MORE_DOWNLOAD_URL, "");
    }

    public void setMoreDownloadURL(String moreDownloadURL) {
        // commit writes synchronously on the calling thread before returning, unlike apply.
        // setMoreFileName does the same.
        appSharedPrefs.edit().putString(MORE_DOWNLOAD_URL, moreDownloadURL).commit();
    }

    public String getMoreFileName() {
        return appSharedPrefs.getString(MORE_FILE_NAME, "");
    }

    public void setMoreFileName(String moreFileName) {
        appSharedPrefs.edit().putString(MORE_FILE_NAME, moreFileName).commit();
    }
}

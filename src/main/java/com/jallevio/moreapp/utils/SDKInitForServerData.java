/*
 * Starts the download service for this package once the saved settings are ready and the device
 * can reach the network. The constructor stores the package name and ID in CommonArray and creates
 * the local database. If the saved download URL or file name is blank, it first runs
 * DHKEY_AGREEMENT_CIPHER; otherwise it goes straight to isInternetWorking. The cipher task gets
 * arrays from native methods, passes their string forms to MoreAuthenticationKey, copies the
 * stored URL into CommonArray, and then starts the connectivity check.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.MoreAuthenticationKey;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class SDKInitForServerData {
    AppCompatActivity activity;
    MoreAppPrefs allPrefs;

    static {
        // Loads the native library when the class is first used, before any native method below
        // can be called.
        System.loadLibrary("jallevio-auth");
    }

    public native String InitJNI();

    public native int[] returnUser(int encCode, int decCode);

    public native int IncValue();
    public native int decCode();
    public native int[] returnfibo(int encCode, int decCode);

    public class DHKEY_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {
        int daysEncCode, daysDescCode,weeksEncCode,weeksDescCode;
        String FirstVal,Authentication;

        protected void onPreExecute() {
            super.onPreExecute();
            // Each IncValue/decCode pair is read just before the native call that uses it. The
            // same pair later goes to MoreAuthenticationKey with the matching array string, so
            // this order keeps each code pair with its array.
            daysEncCode = IncValue();
            daysDescCode = decCode();
            int[] fibo1Array = returnfibo(daysEncCode, daysDescCode);
            weeksEncCode = IncValue();
            weeksDescCode = decCode();
            int[] AuthenticationArray = returnUser(weeksEncCode, weeksDescCode);
            // Arrays.toString gives the bracketed, comma-separated form, for example [1, 2, 3].
            FirstVal = Arrays.toString(fibo1Array);
            Authentication = Arrays.toString(AuthenticationArray);
        }

        protected String doInBackground(Void... param) {
            try {
                // Each call has its own try, so a failure in the first still lets the second run.
                // Exceptions are only printed, and onPostExecute runs either way.
                MoreAuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(FirstVal, "authentication", "MODE_BASE_64_PRIVATE", activity, daysEncCode, daysDescCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                MoreAuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(Authentication, "authentication", "MODE_BASE_64_PRIVATE", activity, weeksEncCode, weeksDescCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // This is called when doInBackground() is finished
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reads the URL after the background step, so it gets whatever value is stored at that
            // point.
            CommonArray.ImageURl = allPrefs.getMoreDownloadURL();
            new isInternetWorking().execute();
        }
    }


    public SDKInitForServerData(AppCompatActivity context, String PackageName, String DAID){
        this.activity = context;
        CommonArray.AppPackageName = PackageName;
        CommonArray.DAID = DAID;
        allPrefs = new MoreAppPrefs(activity);
        OurAppDatabaseAdapter databaseAdapter = new OurAppDatabaseAdapter(activity);
        databaseAdapter.createDatabase();

        // A value counts as blank if it is empty or a single space, and either blank field
        // triggers the key setup.
        if (allPrefs.getMoreDownloadURL().equals("") || allPrefs.getMoreDownloadURL().equals(" ") ||
            allPrefs.getMoreFileName().equals("") || allPrefs.getMoreFileName().equals(" ")) {
            DHKEY_AGREEMENT_CIPHER d = new DHKEY_AGREEMENT_CIPHER();
            d.execute();
        }else{
            CommonArray.ImageURl = allPrefs.getMoreDownloadURL();
            new isInternetWorking().execute();
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class isInternetWorking extends AsyncTask<Boolean, Boolean, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("https://www.google.com/").openConnection());
                // Waits at most 5000 ms to connect. A timeout or any other exception falls through
                // to the catch and returns false.
                urlc.setConnectTimeout(5000);
                urlc.connect();
                // Only an exact 200 counts as connected; any other status, such as 204 or 301,
                // reports no connection.
                boolean isCon = (urlc.getResponseCode() == 200);
                urlc.disconnect();
                return isCon;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Never null here, because every path in doInBackground returns a boolean.
            if (aBoolean){
                activity.startService(new Intent(activity, MoreAppDownloadService.class));
            }else{
                Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

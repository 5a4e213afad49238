/*
 * Handles a broadcast by finding the most recently installed package on the device and, if the
 * local database adapter maps it to an app id, reporting a download of that app to the web
 * service. The inner UpdateDownloads task probes connectivity in the background and posts the
 * report through CommonArray's shared Volley queue. On a successful response it uses the
 * receiver's adapter to delete the DownloadMaster entry for that id.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRec extends BroadcastReceiver {
    /**
     * Assigned on each onReceive and later used by UpdateDownloads' response listener to delete
     * the reported entry.
     */
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    public void onReceive(Context context, Intent intent) {
        databaseAdapter = new OurAppDatabaseAdapter(context);
        PackageManager pm = context.getPackageManager();
        try {
            // GET_META_DATA only adds manifest meta-data to each PackageInfo; firstInstallTime is
            // filled either way.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
            Collections.sort(packages, new Comparator<PackageInfo>() {
                public int compare(PackageInfo o1, PackageInfo o2) {
                    // Sorts newest install first by comparing the times as decimal strings, which
                    // agrees with numeric order only when both have the same number of digits;
                    // e.g. "9" sorts ahead of "10".
                    return Long.toString(o2.firstInstallTime).compareTo(Long.toString(o1.firstInstallTime));
                }
            });

            // Nothing is reported unless DownloadMaster holds rows and the newest package maps to
            // a non-empty app id; an empty package list or a null id throws and lands in the catch
            // below.
            if (databaseAdapter.getDownloadMasterSize() != 0) {
                if (!databaseAdapter.getAppIdFromPackageName(packages.get(0).packageName).equals("")) {
                    String AppId = databaseAdapter.getAppIdFromPackageName(packages.get(0).packageName);
                    // execute returns at once, so the probe and the report run after onReceive has
                    // returned.
                    new UpdateDownloads(AppId, context).execute();

                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class UpdateDownloads extends AsyncTask<Boolean, Boolean, Boolean> {
        JsonObjectRequest jsonObjRequest;
        Context mContext;
        String AId, PackageName;
        private static final String TAG_REQUEST = "MY_TAG";
        private RequestQueue mVolleyQueue;

        public UpdateDownloads(String AId, Context context) {
            this.AId = AId;
            // The package sent is CommonArray.AppPackageName, not the newly installed package.
            this.PackageName = CommonArray.AppPackageName;
            this.mContext = context;
            this.mVolleyQueue = CommonArray.volleyQueue(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("https://www.google.com/").openConnection());
                urlc.setConnectTimeout(3000);
                urlc.connect();
                boolean isCon = (urlc.getResponseCode() == 200);
                urlc.disconnect();
                return isCon;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Queues a POST with no body to the download-update service; unlike the view report, a
         * successful response also deletes the DownloadMaster entry for AId, while an error leaves
         * the entry in place.
         */
        private void getData() {

            String url = CommonArray.ImageURl + "/Web-services/Downloadupdate.php";

            try {
                url += "?AId=" + this.AId;
                url += "&PackageName=" + this.PackageName;
            } catch (Exception e) {
                e.printStackTrace();
            }


            Uri builtUri = Uri.parse(url).buildUpon().build();

            jsonObjRequest = new JsonObjectRequest(Request.Method.POST, builtUri.toString(), null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("Data2", "" + response);
                                databaseAdapter.deleteFromDownloadMaster(AId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (error instanceof ServerError && networkResponse != null) {
                        try {
                            String res = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                            JSONObject obj1 = new JSONObject(res);
                            Log.e("", "");

                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (error instanceof NetworkError) {
                    } else if (error instanceof ServerError) {
                    } else if (error instanceof AuthFailureError) {
                    } else if (error instanceof ParseError) {
                    } else if (error instanceof NoConnectionError) {
                    } else if (error instanceof TimeoutError) {
                    }
                }
            });

            // Same policy as the view report: 30 s timeout and one retry with the timeout doubled.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    1,
                    1));
            jsonObjRequest.setTag(TAG_REQUEST);
            mVolleyQueue.add(jsonObjRequest);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Without a connection no report is sent, the entry stays, and a Toast is shown
            // through the receiver's context.
            if (aBoolean) {
                getData();
            } else {
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

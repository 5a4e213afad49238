/*
 * Holds process-wide static settings and bean lists, plus helpers for assets, Play Store links and
 * sharing, and an AsyncTask that reports one view of a promoted app. UpdateViews first probes
 * connectivity off the main thread. Then, on the main thread, it records the AId and package name
 * in the DownloadMaster table and posts the view to the web service under ImageURl. It and
 * SimpleRec's UpdateDownloads share the one Volley queue from volleyQueue, and both read ImageURl
 * and AppPackageName, so those statics must be set before either task runs.
 */
package com.jallevio.moreapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.android.volley.toolbox.Volley;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonArray {

    /**
     * Static fields live as long as the process and are shared by every caller; nothing here
     * resets them, so a value written by one screen is seen by the next.
     */
    public static String DesignType = "";
    public static String DesignID = "";
    public static String DAID = "";
    public static String D4CatName = "";
    public static String D2BottomMenu = "";
    /**
     * Sent as the PackageName query parameter by both reporting tasks, in place of the package of
     * the app being reported.
     */
    public static String AppPackageName = "";
    /**
     * Base address put in front of the web-service paths in UpdateViews and
     * SimpleRec.UpdateDownloads; it is read when each request URL is built, so it must be set
     * beforehand.
     */
    public static String ImageURl = "";
    public static int D4random = 1;
    public static int DisplayCounter = 0;

    /**
     * Shared bean lists that callers fill and read; this class only holds the references.
     */
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
    public static ArrayList<AllHotAppDataBens> allDataBens = new ArrayList<AllHotAppDataBens>();
    private static RequestQueue volleyQueue;

    // one request queue for the view and install reports: each queue starts threads that are never stopped
    static RequestQueue volleyQueue(Context context) {
        if (volleyQueue == null) {
            // Building the queue from the application context means the cached queue does not keep
            // the first caller's Activity alive.
            volleyQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return volleyQueue;
    }

    /**
     * Returns the decoded bitmap of the named asset, or null when the asset cannot be opened or
     * BitmapFactory cannot decode it, so callers must handle null.
     */
    public static Bitmap getBitmapFromAsset(Context context, String assestImageName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(assestImageName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
        }
        return bitmap;
    }

    public static void getApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Shares plain text with the given subject and a Play Store web link for packageName, wrapped
     * in a chooser so the user picks the target app.
     */
    public static void ShareApp(Context context, String Subject, String packageName) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + packageName);
        context.startActivity(Intent.createChooser(emailIntent, "Share App using"));
    }

    /**
     * Lists the entries directly under folderName in the assets as asset-relative paths, e.g.
     * folder "bg" holding a.png and b.png gives ["bg/a.png", "bg/b.png"]; on IOException or a null
     * listing the list is empty.
     */
    public static ArrayList<String> GetArrayFromAssets(Context context, String folderName) {
        ArrayList<String> FoldersNameList = new ArrayList<String>();
        try {
            String[] list;
            AssetManager assetManager = context.getResources().getAssets();
            list = assetManager.list(folderName);

            if (list != null) {
                for (String file : list) {
                    FoldersNameList.add(folderName + "/" + file);
                }
            }
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return FoldersNameList;
    }

    public static void RatingDialog(Activity context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }


    /**
     * Builds a list as long as s by cycling through appDataBens in order and copying each source
     * bean into a new AllHotAppDataBens; only the size of s is used, not its strings.
     */
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(ArrayList<String> s, ArrayList<AllHotAppDataBens> appDataBens) {
        ArrayList<AllHotAppDataBens> NewAppDataBens = new ArrayList<AllHotAppDataBens>();
        int j = 0;
        for (int i = 0; i < s.size(); i = i + 1) {
            // j restarts at 0 whenever i is a multiple of the source size, so j always equals i %
            // size: with 3 beans and 7 entries, j runs 0,1,2,0,1,2,0. An empty appDataBens with a
            // non-empty s throws ArithmeticException from the modulo.
            if ((i % appDataBens.size()) == 0 || i == 0) {
                j = 0;
            } else {
                j++;
            }
            NewAppDataBens.add(new AllHotAppDataBens(
                    appDataBens.get(j).getAId(),
                    appDataBens.get(j).getCatArrayName(),
                    appDataBens.get(j).getAppName(),
                    appDataBens.get(j).getPackageName(),
                    appDataBens.get(j).getDAId(),
                    appDataBens.get(j).getDownloads(),
                    appDataBens.get(j).getViews(),
                    appDataBens.get(j).getPromoBanner(),
                    appDataBens.get(j).getLogo(),
                    appDataBens.get(j).getShortDiscription(),
                    appDataBens.get(j).getTId(),
                    appDataBens.get(j).getPrimaryLogos(),
                    appDataBens.get(j).getSsbanner()));
        }
        return NewAppDataBens;
    }

    /**
     * Same cycling copy as the list overload, but the output length is the count s; an s of zero
     * or less returns an empty list.
     */
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(int s, ArrayList<AllHotAppDataBens> appDataBens) {
        ArrayList<AllHotAppDataBens> NewAppDataBens = new ArrayList<AllHotAppDataBens>();
        int j = 0;
        for (int i = 0; i < s; i = i + 1) {
            if ((i % appDataBens.size()) == 0 || i == 0) {
                j = 0;
            } else {
                j++;
            }
            NewAppDataBens.add(new AllHotAppDataBens(
                    appDataBens.get(j).getAId(),
                    appDataBens.get(j).getCatArrayName(),
                    appDataBens.get(j).getAppName(),
                    appDataBens.get(j).getPackageName(),
                    appDataBens.get(j).getDAId(),
                    appDataBens.get(j).getDownloads(),
                    appDataBens.get(j).getViews(),
                    appDataBens.get(j).getPromoBanner(),
                    appDataBens.get(j).getLogo(),
                    appDataBens.get(j).getShortDiscription(),
                    appDataBens.get(j).getTId(),
                    appDataBens.get(j).getPrimaryLogos(),
                    appDataBens.get(j).getSsbanner()));
        }
        return NewAppDataBens;
    }

    /**
     * Reports one view of app AId; onPostExecute does the database write and the Toast on the main
     * thread after the background probe.
     */
    public static class UpdateViews extends AsyncTask<Boolean, Boolean, Boolean> {
        JsonObjectRequest jsonObjRequest;
        Context mContext;
        String AId, PackageName;
        SQLiteDatabase myDatabase;
        /**
         * Every request from both reporting tasks carries this same tag on the shared queue, so
         * cancelling by the tag stops view and download reports alike.
         */
        private static final String TAG_REQUEST = "MY_TAG";
        private RequestQueue mVolleyQueue;

        public UpdateViews(String AId, String PackageName, Context context) {
            this.AId = AId;
            // PackageName is stored only for the DownloadMaster row; the request sends
            // CommonArray.AppPackageName instead.
            this.PackageName = PackageName;
            this.mContext = context;
            this.mVolleyQueue = volleyQueue(context);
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
         * Builds the view-update URL and queues a POST with no body; it runs on the main thread
         * from onPostExecute and returns at once, and the outcome is only logged by the listeners.
         */
        private void getData() {

            String url = CommonArray.ImageURl + "/Web-services/viewupdate.php";

            try {
                url += "?AId=" + this.AId;
                url += "&PackageName=" + CommonArray.AppPackageName;
            } catch (Exception e) {
                e.printStackTrace();
            }


            Uri builtUri = Uri.parse(url).buildUpon().build();

            jsonObjRequest = new JsonObjectRequest(Request.Method.POST, builtUri.toString(), null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("View", "View Updated");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    NetworkResponse networkResponse = error.networkResponse;
                    // Only a ServerError that carries a response has a body to read; it is decoded
                    // with the charset from the response headers and parsed as JSON, and decoding
                    // or parsing failures are caught and printed.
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

            // 30 s initial timeout, one retry and a backoff multiplier of 1, so Volley retries a
            // timed-out request once, with its timeout doubled to 60 s.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    1,
                    1));
            jsonObjRequest.setTag(TAG_REQUEST);
            mVolleyQueue.add(jsonObjRequest);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Only after a successful probe does the task store the pair in DownloadMaster and
            // then send the view report.
            if (aBoolean) {
                try {
                    myDatabase = mContext.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
                    SQLiteStatement insertStmt = myDatabase.compileStatement("INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?);");

                    myDatabase.beginTransaction();
                    // Insert errors are caught inside the transaction, so it is still marked
                    // successful and ended; an error while opening the database or compiling the
                    // statement goes to the outer catch instead.
                    try {
                        insertStmt.clearBindings();
                        insertStmt.bindString(1, this.AId);
                        insertStmt.bindString(2, this.PackageName);
                        insertStmt.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    myDatabase.close();
                }
                getData();
            } else {
                // Without a confirmed connection, neither the DownloadMaster row nor the view
                // report is made.
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

/*
 * Downloads the app-promotion catalogue once per service start and copies it into the local SQLite
 * database, then publishes two in-memory lists built from it. onCreate calls getData, which queues
 * a single Volley POST request. Its success callback keeps the three response arrays in fields and
 * starts a DecodeAppSettingData task for the hot-link array. Each task's onPostExecute starts the
 * task for the next array, in the order All_hotlink, Accountwise_App, tags_record. Because of that
 * chain only one task at a time uses the shared myDatabase field, and the last task fills the
 * CommonArray lists and stops the service.
 */
package com.jallevio.moreapp;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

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
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.MoreAppPrefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppDownloadService extends Service {

    /**
     * Helper used for clearing tables, counting tag rows and reading rows back into beans; created
     * in onCreate before getData can fire a callback that uses it.
     */
    OurAppDatabaseAdapter objDb;
    /**
     * Shared by every DecodeAppSettingData task; each task reopens it at the start of
     * doInBackground and closes it in its finally block.
     */
    SQLiteDatabase myDatabase;

    //Hot Apps JSON array
    JSONArray jsonstickerdata;
    //All Account wise Apps JSON array
    JSONArray Accountwise_App;
    //Tags JSON array
    JSONArray tags_record;

    /**
     * Tag set on the catalogue request so it can be looked up in the queue by this name.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    JsonObjectRequest jsonObjRequest;
    private RequestQueue mVolleyQueue;
    /**
     * Supplies the base download URL and the file name that getData joins into the request
     * address.
     */
    MoreAppPrefs allPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objDb = new OurAppDatabaseAdapter(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        allPrefs = new MoreAppPrefs(this);
        // The download starts from onCreate, so it runs only when the system creates the service,
        // not on every later start command for a service that is already running.
        getData();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        // Returning null means clients cannot bind; the service only runs as a started service.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }

    /*********************************************************************************
     * Call web service for download data
     *********************************************************************************/
    private void getData() {

        // Builds the request address by appending the file name straight onto the base URL, with
        // no separator added here.
        String moreurl = allPrefs.getMoreDownloadURL() + allPrefs.getMoreFileName();

        try {
            // Parameters travel in the query string because the POST body is null; for a base
            // "B/", file "f", package "P" and id "D" the address becomes
            // "B/f?PackageName=P&DAId=D". The values are appended without any encoding in this
            // method.
            moreurl = moreurl + "?PackageName=" + CommonArray.AppPackageName;
            moreurl = moreurl + "&DAId=" + CommonArray.DAID;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri.Builder uri = Uri.parse(moreurl).buildUpon();
        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, uri.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // AllApps and DownloadMaster are handed to DeleteAllRecordByTableName
                            // before the arrays are read, so the clearing happens even if one of
                            // the three keys is missing and getJSONArray then throws.
                            objDb.DeleteAllRecordByTableName("AllApps");
                            objDb.DeleteAllRecordByTableName("DownloadMaster");

                            // All three arrays are stored in fields rather than passed along,
                            // because each task's onPostExecute reads the next array from these
                            // fields when it starts the following task.
                            jsonstickerdata = response.getJSONArray("All_hotlink");
                            Accountwise_App = response.getJSONArray("Accountwise_App");
                            tags_record = response.getJSONArray("tags_record");

                            // Only the first stage is started here; the other two stages follow
                            // from onPostExecute.
                            new DecodeAppSettingData(jsonstickerdata, "All_hotlink").execute();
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
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");

                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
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

        // Sets a 30000 ms timeout per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /*********************************************************************************
     * Store downloaded data into DB
     *********************************************************************************/
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        JSONArray jsonArrayabc;
        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // Reopens the database for this stage; the finally block closes it again, so each
                // stage owns its own connection.
                myDatabase = openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME,
                        MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("All_hotlink")) {
                    // One compiled statement is reused for every row: clearBindings resets the 13
                    // placeholders and execute runs the insert once per array element.
                    SQLiteStatement insert = myDatabase.compileStatement("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos, ssbanner) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);");
                    // All inserts of this stage run in one transaction. setTransactionSuccessful
                    // comes after the inner catch, so if a row throws, for example through a
                    // missing key, the loop stops there and the rows already inserted are still
                    // committed.
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject json = jsonArr.getJSONObject(i);

                            insert.clearBindings();
                            insert.bindString(1, json.getString("AId").toString());
                            // The fixed label in CatArrayName is what onPostExecute later passes
                            // to getAllData to split the rows into the hot-app list and the
                            // account-wise list.
                            insert.bindString(2, "Hot Apps");
                            insert.bindString(3, json.getString("AppName").toString());
                            insert.bindString(4, json.getString("PackageName").toString());
                            insert.bindString(5, json.getString("DAId").toString());
                            // An empty Downloads value is stored as "0" and any other text is
                            // stored unchanged; for example "" gives "0" and "1200" gives "1200".
                            // Views below follows the same rule.
                            if (json.getString("Downloads").toString().equals("") || json.getString("Downloads").toString().equals(null)) {
                                insert.bindString(6, "0");
                            } else {
                                insert.bindString(6, json.getString("Downloads").toString());
                            }
                            if (json.getString("Views").toString().equals("") || json.getString("Views").toString().equals(null)) {
                                insert.bindString(7, "0");
                            } else {
                                insert.bindString(7, json.getString("Views").toString());
                            }
                            insert.bindString(8, json.getString("PromoBanner").toString());
                            insert.bindString(9, json.getString("Logo").toString());
                            insert.bindString(10, json.getString("ShortDiscription").toString());
                            insert.bindString(11, json.getString("TId").toString());
                            insert.bindString(12, json.getString("PrimaryLogos").toString());
                            insert.bindString(13, json.getString("ssbanner").toString());
                            insert.execute();
                        }
                        // Logs the AId of the last element. For an empty array this lookup uses
                        // index -1 and throws; the inner catch absorbs that, so the empty
                        // transaction still commits.
                        Log.e("All_hotlink ", " :: " + jsonArr.getJSONObject(jsonArr.length() - 1).getString("AId").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } else if (type.equalsIgnoreCase("Accountwise_App")) {
                    SQLiteStatement insert = myDatabase.compileStatement("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos, ssbanner) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);");
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject json = jsonArr.getJSONObject(i);

                            insert.clearBindings();
                            insert.bindString(1, json.getString("AId").toString());
                            // Same 13-column insert into AllApps as the hot-link branch; only this
                            // category label differs.
                            insert.bindString(2, "AccountWise Apps");
                            insert.bindString(3, json.getString("AppName").toString());
                            insert.bindString(4, json.getString("PackageName").toString());
                            insert.bindString(5, json.getString("DAId").toString());
                            if (json.getString("Downloads").toString().equals("") || json.getString("Downloads").toString().equals(null)) {
                                insert.bindString(6, "0");
                            } else {
                                insert.bindString(6, json.getString("Downloads").toString());
                            }
                            if (json.getString("Views").toString().equals("") || json.getString("Views").toString().equals(null)) {
                                insert.bindString(7, "0");
                            } else {
                                insert.bindString(7, json.getString("Views").toString());
                            }
                            insert.bindString(8, json.getString("PromoBanner").toString());
                            insert.bindString(9, json.getString("Logo").toString());
                            insert.bindString(10, json.getString("ShortDiscription").toString());
                            insert.bindString(11, json.getString("TId").toString());
                            insert.bindString(12, json.getString("PrimaryLogos").toString());
                            insert.bindString(13, json.getString("ssbanner").toString());
                            insert.execute();
                        }
                        Log.e("Accountwise_App ", " :: " + jsonArr.getJSONObject(jsonArr.length() - 1).getString("AId").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } else if (type.equalsIgnoreCase("tags_record")) {
                    SQLiteStatement insert = myDatabase.compileStatement("INSERT INTO TagMaster(TId, tag_name) VALUES (?,?);");

                    // Tags are rewritten only when the array length differs from the count
                    // getNoOfRecord returns. A response with the same number of tags leaves
                    // TagMaster untouched, even if the tag names have changed.
                    if (jsonArr.length() != objDb.getNoOfRecord(myDatabase)) {
                        objDb.DeleteAllRecordByTableName("TagMaster");
                        myDatabase.beginTransaction();
                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject json = jsonArr.getJSONObject(i);

                                insert.clearBindings();
                                insert.bindString(1, json.getString("TId").toString());
                                insert.bindString(2, json.getString("tag_name").toString());
                                insert.execute();
                            }
                            Log.e("tags_record ", " :: " + jsonArr.getJSONObject(jsonArr.length() - 1).getString("TId").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myDatabase.setTransactionSuccessful();
                        myDatabase.endTransaction();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                // Any failure outside the inner catches, such as opening the database, ends up
                // here; doInBackground still returns null, so onPostExecute still starts the next
                // stage.
                System.gc();

            } finally {
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread after doInBackground has finished, so the next stage cannot
            // start before this stage's database is closed.
            if (type.equalsIgnoreCase("All_hotlink")) {
                new DecodeAppSettingData(Accountwise_App, "Accountwise_App").execute();
            } else if (type.equalsIgnoreCase("Accountwise_App")) {
                new DecodeAppSettingData(tags_record, "tags_record").execute();
            } else if (type.equalsIgnoreCase("tags_record")) {
                // Fresh lists replace the previous ones on every completed run, so readers of
                // CommonArray see only rows read back after the tag stage, split by the two
                // category labels.
                CommonArray.allDataBens = new ArrayList<>();
                CommonArray.allHotAppDataBens = new ArrayList<>();
                CommonArray.allDataBens.addAll(objDb.getAllData("AccountWise Apps"));
                CommonArray.allHotAppDataBens.addAll(objDb.getAllData("Hot Apps"));

                Log.e("allDataBens", "" + CommonArray.allDataBens.size());
                Log.e("allHotAppDataBens", "" + CommonArray.allHotAppDataBens.size());

                // The service stops itself only after the third stage, or for an unknown type.
                stopSelf();
            } else {
                stopSelf();
            }
        }
    }
}

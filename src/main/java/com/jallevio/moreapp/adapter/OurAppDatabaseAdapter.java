/*
 * Wraps a private SQLite database with three tables: AllApps holds catalogue rows, DownloadMaster
 * pairs app ids with package names, and TagMaster pairs tag ids with names. Most public methods
 * open the database, run one statement and close it, so no connection lives between calls.
 * createDatabase must have run first, or queries on the missing tables throw. Row lists go through
 * apps, which builds AllHotAppDataBens from cursor columns. Single values go through text and
 * count, which return an empty string or 0 when nothing matches.
 */
package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;

import java.util.ArrayList;

/**
 * The SDK's local store of the catalogue: AllApps (the apps, "Hot Apps" and "AccountWise Apps"),
 * DownloadMaster (apps whose store page was opened, until their install is reported) and TagMaster.
 */
public class OurAppDatabaseAdapter {

    /**
     * File name given to openOrCreateDatabase, which creates the file in the app's private
     * database directory on first use.
     */
    public static String DATABASE_NAME = "MoreAppsDB";
    // each app once (the first row of its package), in the column order of AllHotAppDataBens
    private static final String ALL_APPS = "SELECT AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos, ssbanner, MIN(rowid) AS FirstRow FROM AllApps";
    private Context mContext;

    public OurAppDatabaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Opens the database, creating it if needed. Callers must close the returned handle
     * themselves, and every caller here does.
     */
    private SQLiteDatabase open() {
        return mContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public void createDatabase() {
        SQLiteDatabase db = open();
        // IF NOT EXISTS lets createDatabase run on every start without error. An existing table is
        // left as it is, so adding a column here has no effect on databases already created.
        db.execSQL("CREATE TABLE IF NOT EXISTS AllApps(AId TEXT, CatArrayName TEXT, AppName TEXT, PackageName TEXT, DAId TEXT, Downloads TEXT, Views TEXT, PromoBanner TEXT, Logo TEXT, ShortDiscription TEXT, TId TEXT, PrimaryLogos TEXT, ssbanner TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadMaster(AId TEXT, PackageName TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TagMaster(TId TEXT, tag_name TEXT)");
        db.close();
    }

    public void DeleteAllRecordByTableName(String tableName) {
        SQLiteDatabase db = open();
        // A null where clause removes every row of the table. An unknown table name makes SQLite
        // throw.
        db.delete(tableName, null, null);
        db.close();
    }

    /**
     * Counts TagMaster rows on a handle the caller opened, and leaves closing that handle to the
     * caller.
     */
    public int getNoOfRecord(SQLiteDatabase db) {
        return count(db, "SELECT COUNT(*) FROM TagMaster", new String[0]);
    }

    public ArrayList<AllHotAppDataBens> getAllData(String catArrayName) {
        // GROUP BY PackageName keeps one row per package. With a bare MIN(rowid), SQLite takes the
        // other columns from the row holding that minimum, so each app appears as first inserted,
        // in insertion order. Example: rows 1 (pkg a), 2 (pkg b) and 3 (pkg a) give a, then b,
        // with row 1's values for a.
        return apps(ALL_APPS + " WHERE CatArrayName = ? GROUP BY PackageName ORDER BY FirstRow", catArrayName);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotApps() {
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY FirstRow");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom() {
        // RANDOM() is evaluated per grouped row, so each call returns a fresh shuffle of the
        // one-row-per-package list.
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY RANDOM()");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom10() {
        // LIMIT caps the shuffled list at 10. With fewer packages the whole list comes back, and
        // an empty table gives an empty list.
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY RANDOM() LIMIT 10");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom20() {
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY RANDOM() LIMIT 20");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom35() {
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY RANDOM() LIMIT 35");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom50() {
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY RANDOM() LIMIT 50");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom100() {
        return apps(ALL_APPS + " GROUP BY PackageName ORDER BY RANDOM() LIMIT 100");
    }

    // TId holds the app's tag ids, comma-separated
    public ArrayList<AllHotAppDataBens> getAllRecordByTag(String tagId) {
        // Wrapping both sides in commas makes LIKE match whole ids only. With TId '3, 12' the left
        // side becomes ',3,12,', so tag 12 finds ',12,' but tag 1 looks for ',1,' and misses. A %
        // or _ in tagId still acts as a LIKE wildcard.
        return apps(ALL_APPS + " WHERE (',' || REPLACE(TId, ' ', '') || ',') LIKE ('%,' || ? || ',%') GROUP BY PackageName ORDER BY FirstRow", tagId);
    }

    public ArrayList<TagsBeans> getAllTags() {
        ArrayList<TagsBeans> tags = new ArrayList<>();
        SQLiteDatabase db = open();
        // Ordered by rowid, so tags come back in insertion order.
        Cursor cursor = db.rawQuery("SELECT TId, tag_name FROM TagMaster ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            tags.add(new TagsBeans(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return tags;
    }

    public String getTagById(String tagId) {
        // Reads only the first matching row. No match, or a null name, yields an empty string
        // through text.
        return text("SELECT tag_name FROM TagMaster WHERE TId = ?", tagId);
    }

    public String getTagByRandom() {
        // Picks one tag name at random; an empty TagMaster gives an empty string.
        return text("SELECT tag_name FROM TagMaster ORDER BY RANDOM() LIMIT 1");
    }

    public int getView(String aId) {
        String views = text("SELECT Views FROM AllApps WHERE AId = ?", aId);
        // A missing row or a null Views counts as 0. Non-numeric text throws
        // NumberFormatException. Only the first row with this AId is read.
        return views.equals("") ? 0 : Integer.parseInt(views);
    }

    public void updateViewStatus(String aId, String views) {
        SQLiteDatabase db = open();
        // Updates every row with this AId, so duplicate rows of one app stay in step. The count is
        // stored as text, which getView parses.
        db.execSQL("UPDATE AllApps SET Views = ? WHERE AId = ?", new String[]{views, aId});
        db.close();
    }

    public int getRecordFoundOrNot() {
        // Counts all rows, including duplicates that the list queries fold into one, so it can
        // exceed the size of getAllDataWithHotApps.
        return count("SELECT COUNT(*) FROM AllApps");
    }

    public int getDownloadMasterSize() {
        return count("SELECT COUNT(*) FROM DownloadMaster");
    }

    public String getAppIdFromPackageName(String packageName) {
        // Returns the first matching AId, or an empty string when the package has no row.
        return text("SELECT AId FROM DownloadMaster WHERE PackageName = ?", packageName);
    }

    public void deleteFromDownloadMaster(String aId) {
        SQLiteDatabase db = open();
        // Removes every DownloadMaster row with this AId.
        db.delete("DownloadMaster", "AId = ?", new String[]{aId});
        db.close();
    }

    /**
     * args bind to the ? placeholders in order; the array is empty for queries that have none.
     * Columns are read by position 0 to 12, and the FirstRow column at index 13 is ignored.
     */
    private ArrayList<AllHotAppDataBens> apps(String sql, String... args) {
        ArrayList<AllHotAppDataBens> apps = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            apps.add(new AllHotAppDataBens(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                    c.getString(9), c.getString(10), c.getString(11), c.getString(12)));
        }
        c.close();
        db.close();
        return apps;
    }

    private String text(String sql, String... args) {
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(sql, args);
        // A SQL NULL also reads as an empty string, so callers cannot tell a missing row from a
        // null value.
        String text = cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        cursor.close();
        db.close();
        return text;
    }

    /**
     * This form owns its handle: it opens the database, counts with no bind arguments, then closes
     * it.
     */
    private int count(String sql) {
        SQLiteDatabase db = open();
        int count = count(db, sql, new String[0]);
        db.close();
        return count;
    }

    private int count(SQLiteDatabase db, String sql, String[] args) {
        Cursor cursor = db.rawQuery(sql, args);
        // An aggregate without GROUP BY returns one row; the 0 fallback covers a query that
        // returns none.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }
}

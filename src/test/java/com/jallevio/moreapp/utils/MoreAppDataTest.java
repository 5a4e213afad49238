/*
 * Tests the SDK's data layer against Catalogue's server and the local database. The SDK start in
 * this setup refuses and stores nothing. The key methods decode number lists into the stored
 * address and file name. The download service fills CommonArray and the tables. View and install
 * reports update the server counts and the download-master table. Most tests first run
 * Catalogue.download, so the tables hold 14 rows, 13 of which reach allHotAppDataBens.
 */
package com.jallevio.moreapp.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.MoreAuthenticationKey;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.lorratec.autocutout.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppDataTest {

    /**
     * The toast raised when a network call fails.
     */
    private static final String OFFLINE = "Check Your Internet Connection...";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the test's application, so it reads the same tables the service writes.
     */
    private final OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(app);

    @Test
    public void sdkStartWithTheStandInRefusesAndStartsNoDownload() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start is asynchronous, and the offline toast marks its end.
        Catalogue.waitFor(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", new MoreAppPrefs(home).getMoreDownloadURL());
        assertEquals("", new MoreAppPrefs(home).getMoreFileName());
        // A zero count means no record was downloaded.
        assertEquals(0, db.getRecordFoundOrNot());
        // No service was started, so no download began.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void authenticationKeyTurnsTheNumbersIntoTheServerAddress() {
        // The activity is built but not set up, so no SDK start runs; it serves only as a context.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        int enc = 7, dec = 3;
        String address = "http://127.0.0.1:8099", file = "/more.php";
        // encode(address, 7, 3) XORs each character with 3 and then adds 7, so 'h' (104) becomes
        // (104 ^ 3) + 7 = 114. The key method is given the same 7 and 3 to reverse this.
        MoreAuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(encode(address, enc, dec), "authentication", "MODE_BASE_64_PRIVATE", home, enc, dec);
        // The file name is encoded with the pair swapped, XOR 7 then add 3, so '/' (47) becomes
        // (47 ^ 7) + 3 = 43. This method receives the numbers in the same swapped order.
        MoreAuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(encode(file, dec, enc), "authentication", "MODE_BASE_64_PRIVATE", home, dec, enc);
        assertEquals(address, new MoreAppPrefs(home).getMoreDownloadURL());
        assertEquals(file, new MoreAppPrefs(home).getMoreFileName());
    }

    /**
     * Returns the List.toString form, "[n1, n2, ...]", which is the format passed to the key
     * methods here.
     */
    private static String encode(String text, int enc, int dec) {
        List<Integer> numbers = new ArrayList<>();
        for (char c : text.toCharArray()) {
            // The result is kept as an int, so a value can exceed the char range.
            numbers.add((c ^ dec) + enc);
        }
        return numbers.toString();
    }

    @Test
    public void serviceDownloadsTheCatalogueIntoTheTablesAndCommonArray() throws Exception {
        Catalogue.download(app);
        // Exactly 13 apps reach CommonArray, and none of them has Catalogue.ASKING_PACKAGE as its
        // package.
        assertEquals(13, CommonArray.allHotAppDataBens.size());
        for (AllHotAppDataBens bean : CommonArray.allHotAppDataBens) {
            assertFalse(bean.getPackageName().equals(Catalogue.ASKING_PACKAGE));
        }
        assertEquals(6, CommonArray.allDataBens.size());
        assertEquals("1", CommonArray.allDataBens.get(0).getDAId());
        // The table query returns 14 rows, one more than CommonArray holds.
        assertEquals(14, db.getAllDataWithHotApps().size());
        assertEquals(3, db.getAllTags().size());
        assertEquals("Face Changer", db.getAllData("Hot Apps").get(0).getAppName());
    }

    @Test
    public void viewReportWritesDownloadMasterAndTheServerCountsIt() throws Exception {
        Catalogue.download(app);
        AllHotAppDataBens bean = CommonArray.allHotAppDataBens.get(3);
        int before = Catalogue.server.views(bean.getAId());
        // Calling onPostExecute(true) directly runs the success branch. It must record the package
        // in download master and report the view to the server.
        new CommonArray.UpdateViews(bean.getAId(), bean.getPackageName(), app).onPostExecute(true);
        assertEquals(bean.getAId(), db.getAppIdFromPackageName(bean.getPackageName()));
        // The server count changes asynchronously, so the test polls it.
        Catalogue.waitFor(() -> Catalogue.server.views(bean.getAId()) == before + 1);

        // A second download brings the new count back into the table; views are stored as strings,
        // so "41" must become "42".
        Catalogue.download(app);
        assertEquals(String.valueOf(Integer.parseInt(bean.getViews()) + 1), db.getAllData("Hot Apps").get(3).getViews());
    }

    @Test
    public void viewReportOfflineSaysSoAndWritesNothing() throws Exception {
        // With the catalogue emptied, execute runs the whole task; offline, it must toast and
        // record nothing in download master.
        Catalogue.empty(app);
        new CommonArray.UpdateViews("5", "com.lorratec.textonphoto", app).execute();
        Catalogue.waitFor(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, db.getDownloadMasterSize());
    }

    @Test
    public void installOfAnAppInDownloadMasterIsReportedAndRemoved() throws Exception {
        Catalogue.download(app);
        AllHotAppDataBens bean = CommonArray.allHotAppDataBens.get(1);
        new CommonArray.UpdateViews(bean.getAId(), bean.getPackageName(), app).onPostExecute(true);
        // Read after the view report and before the install, so exactly one more download is
        // expected.
        int before = Catalogue.server.downloads(bean.getAId());

        SimpleRec receiver = install(bean.getPackageName());
        // The install first triggers a network call, which fails offline and shows the toast.
        Catalogue.waitFor(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
        // The inner UpdateDownloads is then driven to success by hand. It must report one download
        // and clear the download-master row.
        receiver.new UpdateDownloads(bean.getAId(), app).onPostExecute(true);
        Catalogue.waitFor(() -> db.getDownloadMasterSize() == 0);
        assertEquals(before + 1, Catalogue.server.downloads(bean.getAId()));
    }

    @Test
    public void installOfAnAppNotInDownloadMasterIsNotReported() throws Exception {
        Catalogue.download(app);
        AllHotAppDataBens bean = CommonArray.allHotAppDataBens.get(1);
        new CommonArray.UpdateViews(bean.getAId(), bean.getPackageName(), app).onPostExecute(true);
        install("com.example.other");
        // With no event to wait on, the test sleeps and then runs the looper so any report could
        // surface. No toast and a row still present mean nothing was reported.
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getDownloadMasterSize());
    }

    private SimpleRec install(String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.firstInstallTime = System.currentTimeMillis();
        // Registers the package with the shadow package manager so the receiver can look it up.
        shadowOf(app.getPackageManager()).installPackage(installed);
        SimpleRec receiver = new SimpleRec();
        // The intent carries only the action and no package data.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED));
        return receiver;
    }

    @Test
    public void randomListsKeepTheirLimitsAndEachAppOnce() throws Exception {
        Catalogue.download(app);
        ArrayList<AllHotAppDataBens> ten = db.getAllDataWithHotAppsRandom10();
        assertEquals(10, ten.size());
        HashSet<String> packages = new HashSet<>();
        for (AllHotAppDataBens bean : ten) {
            packages.add(bean.getPackageName());
        }
        // Ten distinct packages mean no app repeats within the list.
        assertEquals(10, packages.size());
        // With only 14 rows, both the 20-row list and the unlimited random list return all 14.
        assertEquals(14, db.getAllDataWithHotAppsRandom20().size());
        assertEquals(14, db.getAllDataWithHotAppsRandom().size());
    }

    @Test
    public void tagsMatchWholeIdsInTheCommaList() throws Exception {
        Catalogue.download(app);
        ArrayList<AllHotAppDataBens> photo = db.getAllRecordByTag("1");
        assertEquals(6, photo.size());
        for (AllHotAppDataBens bean : photo) {
            // Wrapping in commas makes ",1," match only the whole id 1. For example, a tag list
            // "11,12" becomes ",11,12," and does not match.
            assertTrue(("," + bean.getTId() + ",").contains(",1,"));
        }
        assertEquals("Editor", db.getTagById("2"));
        // An unknown tag id gives an empty name.
        assertEquals("", db.getTagById("9"));
        HashSet<String> names = new HashSet<>();
        for (TagsBeans tag : db.getAllTags()) {
            names.add(tag.getTagName());
        }
        // The random tag must be one of the stored tag names.
        assertTrue(names.contains(db.getTagByRandom()));
    }

    @Test
    public void viewsAreReadAndUpdatedPerApp() throws Exception {
        Catalogue.download(app);
        String aId = CommonArray.allHotAppDataBens.get(0).getAId();
        int view = db.getView(aId);
        // The new view count is passed as a string.
        db.updateViewStatus(aId, "" + (view + 1));
        assertEquals(view + 1, db.getView(aId));
        // An unknown package gives an empty id.
        assertEquals("", db.getAppIdFromPackageName("com.example.none"));
    }
}

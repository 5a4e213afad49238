package com.jallevio.moreapp;

import android.content.Context;
import android.os.Looper;

import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.MoreAppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import moreappserver.MoreAppServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the more-apps server stand-in on loopback, and the catalogue downloaded by the SDK's own service. */
public class Catalogue {

    public static final String ASKING_PACKAGE = "com.lorratec.photoblender";
    public static MoreAppServer server;
    public static String url;

    public static synchronized MoreAppServer server() throws Exception {
        if (server == null) {
            server = new MoreAppServer("stubs/moreappserver/catalogue.tsv");
            url = "http://127.0.0.1:" + server.start(0);
        }
        return server;
    }

    /** Behind the refused sign-in: the test stores the stand-in's address itself, then starts the download. */
    public static void download(Context context) throws Exception {
        server();
        new MoreAppPrefs(context).setMoreDownloadURL(url);
        new MoreAppPrefs(context).setMoreFileName("/Web-services/moreapps.php");
        CommonArray.ImageURl = url;
        CommonArray.AppPackageName = ASKING_PACKAGE;
        CommonArray.DAID = "1";
        CommonArray.allHotAppDataBens.clear();
        new OurAppDatabaseAdapter(context).createDatabase();
        Robolectric.buildService(MoreAppDownloadService.class).create();
        waitFor(() -> !CommonArray.allHotAppDataBens.isEmpty());
    }

    /** The SDK's tables, created and empty. */
    public static void empty(Context context) {
        new OurAppDatabaseAdapter(context).createDatabase();
        CommonArray.allHotAppDataBens.clear();
        CommonArray.allDataBens.clear();
    }

    /** Volley and AsyncTask answer on their own threads and post to the paused main looper. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the clock run a few frames: layouts, lists filled, pages added; true, to be used inside a waitFor condition. */
    public static boolean frames() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return true;
    }

    /** System.exit would end the test JVM: runs the action with a SecurityManager that turns the exit into an exception. */
    @SuppressWarnings("removal")
    public static int exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            action.run();
        } catch (SecurityException exit) {
            return Integer.parseInt(exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        fail("did not exit");
        return -1;
    }
}

package com.jallevio.moreapp.ExitAppAllDesigns;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthTagDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDialog;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Android framework on the JVM, and its shadows record the started
 * intents, dialogs and toasts that the assertions read.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns11To20Test {

    /**
     * tapsAnApp waits for a toast newer than those counted before its click, then requires the
     * latest toast to have exactly this text.
     */
    private static final String OFFLINE = "Check Your Internet Connection...";

    /** One exit design: its screen, the view on it that stands for an app, its exit dialog and its other screens. */
    private static final class Design {
        final Class<? extends Activity> screen;
        /**
         * A value of 0 marks a design with no such view on its main screen (design 11), and the
         * first test skips that design.
         */
        final int app;
        /**
         * back compares this with the exact class of the latest dialog, so a subclass of it would
         * fail the check.
         */
        final Class<? extends Dialog> dialog;
        /**
         * Both ids are looked up in the dialog's view tree, not in the activity's.
         */
        final int yes, no;
        /** triples: a view id (or options-menu item id) on the screen, the screen it opens, the view there that stands for an app */
        final Object[] entries;

        /**
         * The ids arrive autoboxed as Integer and the classes as Class objects, so the tests cast
         * index i and i+2 to Integer and i+1 to Class; a triple in the wrong order throws
         * ClassCastException, and a length that is not a multiple of 3 throws
         * ArrayIndexOutOfBoundsException.
         */
        Design(Class<? extends Activity> screen, int app, Class<? extends Dialog> dialog, int yes, int no, Object... entries) {
            this.screen = screen;
            this.app = app;
            this.dialog = dialog;
            this.yes = yes;
            this.no = no;
            this.entries = entries;
        }
    }

    /**
     * Designs 12 and 15 have no triples, so the third test only builds their screens; design 17
     * has four triples, reported in failure messages as entries 0 to 3.
     */
    private static final Design[] DESIGNS = {
            // 11 lists the lists (Top Chart, New Release, ...); their apps are on its detail screen
            new Design(EleventhDesignActivity.class, 0, EleventhDesignDialog.class, R.id.imgYes, R.id.imgNo,
                    R.id.txtInstall, EleventhDesignDetailActivity.class, R.id.imgInstall),
            new Design(TwelfthDesignActivity.class, R.id.LL_Main, TwelfthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO),
            new Design(ThirteenthDesignActivity.class, R.id.imgInstall, ThirteenthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO,
                    R.id.imgMoreApp, ThirteenthDesignDetailActivity.class, R.id.LL_Main),
            new Design(FourteenthDesignActivity.class, R.id.LL_AppTrending, FourteenthDesignDialog.class, R.id.imgYes, R.id.imgNo,
                    R.id.imgMoreApp, FourteenthDesignDetailActivity.class, R.id.LL_Main),
            new Design(FifteenthDesignActivity.class, R.id.LL_MainApp, FifteenthDesignDialog.class, R.id.imgYes, R.id.imgNo),
            new Design(SixteenthDesignActivity.class, R.id.LL_MainApp, SixteenthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO,
                    R.id.txtInstall, SixteenthTagDetailActivity.class, R.id.RL_Main),
            new Design(SeventeenthDesignActivity.class, R.id.LL_Main, SeventeenthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO,
                    R.id.LL_TopChart, SeventeenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_NewRelease, SeventeenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_Top10, SeventeenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_HotApps, SeventeenthDesignDetailActivity.class, R.id.LL_Main),
            new Design(EighteenthDesignActivity.class, R.id.imgInstall, EighteenthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO,
                    R.id.LL_TopChart, EighteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_Top10, EighteenthDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.LL_NewRelease, EighteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_HotApps, EighteenthDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.ImgBack, EighteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.imgMoreApp, EighteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.txtInstall, TagDetailActivity.class, R.id.LL_Main),
            new Design(NineteenthDesignActivity.class, R.id.LL_Main, NineteenthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO,
                    R.id.LL_TopChart, NineteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_Trending, NineteenthDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.LL_HotApps, NineteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.action_Trending, NineteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.action_NewRelease, NineteenthDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.action_HotApp, NineteenthDesignDetailActivity.class, R.id.LL_Main,
                    R.id.action_Top10, NineteenthDesignDetailGridActivity.class, R.id.LL_Main),
            new Design(TwentiethDesignActivity.class, R.id.LL_Main, TwentiethDesignDialog.class, R.id.FL_Yes, R.id.FL_NO,
                    R.id.LL_TopChart, TwentiethDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_Trending, TwentiethDesignDetailActivity.class, R.id.LL_Main,
                    R.id.LL_NewRelease, TwentiethDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.LL_HotApps, TwentiethDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.action_Trending, TwentiethDesignDetailActivity.class, R.id.LL_Main,
                    R.id.action_NewRelease, TwentiethDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.action_HotApp, TwentiethDesignDetailGridActivity.class, R.id.LL_Main,
                    R.id.action_Top10, TwentiethDesignDetailActivity.class, R.id.LL_Main),
    };

    /**
     * JUnit makes a new instance of the class for each test, so this application and the names map
     * below start fresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps package name to app name. A package missing from the catalogue looks up as null, and no
     * set of shown texts contains null, so the shown-name check fails for it.
     */
    private final Map<String, String> names = new HashMap<>();

    @Before
    public void catalogue() throws Exception {
        // Runs before the adapter is read, because the read only sees what the download has stored
        // by then.
        Catalogue.download(app);
        for (AllHotAppDataBens bean : new OurAppDatabaseAdapter(app).getAllDataWithHotApps()) {
            // If two beans share a package, put keeps the name of the later one.
            names.put(bean.getPackageName(), bean.getAppName());
        }
    }

    @Test
    public void eachDesignShowsTheCatalogueAndATappedAppIsReportedAndOpensItsStorePage() throws Exception {
        for (Design design : DESIGNS) {
            // Skips design 11, whose main screen has no app view in this table.
            if (design.app != 0) {
                // setup() takes the activity through create, start and resume, so its views exist
                // before the tap.
                tapsAnApp(Robolectric.buildActivity(design.screen).setup().get(), design.app);
            }
        }
    }

    @Test
    public void withOnlyTheStoredCatalogueDesign15sHeadOpensTheAppItNames() throws Exception {
        CommonArray.allHotAppDataBens.clear(); // a start offline: the design reads its apps from the database alone
        // With the list cleared, this screen must take its apps from the database alone.
        Activity screen = Robolectric.buildActivity(FifteenthDesignActivity.class).setup().get();
        // The name is read before the click so it can be compared with the catalogue name of the
        // package that is opened.
        String name = ((TextView) screen.findViewById(R.id.txtAppName)).getText().toString();
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.LL_MainApp).performClick();
        // The package comes from the id query parameter of the started intent's URI and is mapped
        // back to a name through the catalogue.
        assertEquals(name, names.get(shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("id")));
        // Waits until a toast newer than those counted before the click has appeared.
        Catalogue.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void eachDesignOpensItsOtherScreensWhoseAppsAreReportedAndOpenTheirStorePages() throws Exception {
        for (Design design : DESIGNS) {
            Activity screen = Robolectric.buildActivity(design.screen).setup().get();
            // Steps through one triple at a time; i / 3 gives its number in messages, so i = 6 is
            // reported as entry 2.
            for (int i = 0; i < design.entries.length; i += 3) {
                int entry = (Integer) design.entries[i];
                View view = screen.findViewById(entry);
                // No view with this id means it is an options-menu item (the action_ ids of
                // designs 19 and 20), which is clicked through the shadow activity instead.
                if (view != null) {
                    view.performClick();
                } else {
                    shadowOf(screen).clickMenuItem(entry);
                }
                // getNextStartedActivity removes the intent it returns, so each pass sees only the
                // intent started by its own click.
                Intent intent = shadowOf(screen).getNextStartedActivity();
                String what = design.screen.getSimpleName() + " entry " + i / 3;
                assertNotNull(what, intent);
                // The intent names its target through a ComponentName, so class names are
                // compared.
                assertEquals(what, ((Class<?>) design.entries[i + 1]).getName(), intent.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> opened = (Class<? extends Activity>) design.entries[i + 1];
                // The opened screen is built with the same intent so that it gets the extras the
                // click put there; the third element of the triple is the app view on that screen.
                tapsAnApp(Robolectric.buildActivity(opened, intent).setup().get(), (Integer) design.entries[i + 2]);
            }
        }
    }

    @Test
    public void backShowsTheExitDialogOnlyForExitAppAndItsNoClosesTheScreen() {
        for (Design design : DESIGNS) {
            // With DesignType empty, back must finish the screen and show no new dialog.
            CommonArray.DesignType = "";
            Activity other = Robolectric.buildActivity(design.screen).setup().get();
            // Dialogs from earlier passes stay in the shadow list, so the size before back is
            // compared with the size after it.
            int dialogs = ShadowDialog.getShownDialogs().size();
            other.onBackPressed();
            assertTrue(other.isFinishing());
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

            CommonArray.DesignType = "ExitApp";
            // A new screen is built after DesignType changes, since the first one is already
            // finishing.
            Activity screen = Robolectric.buildActivity(design.screen).setup().get();
            Dialog dialog = back(screen, design);
            // Besides the dialog, the screen's own RL_Dialog view must be visible while the dialog
            // is up, and gone once it closes.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
            dialog.findViewById(design.no).performClick();
            // Advances the main looper by 3 seconds so that any delayed tasks from the click run
            // before the assertions.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(dialog.isShowing());
            assertEquals(View.GONE, screen.findViewById(R.id.RL_Dialog).getVisibility());
            assertTrue(design.screen.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void yesOnTheExitDialogClosesTheScreenAndExitsTheProcess() {
        // Set once before the loop, since nothing in the loop changes it.
        CommonArray.DesignType = "ExitApp";
        for (Design design : DESIGNS) {
            Activity screen = Robolectric.buildActivity(design.screen).setup().get();
            Dialog dialog = back(screen, design);
            // The click is passed unrun as a method reference, so Catalogue.exitStatusOf runs it
            // and returns a status that must be 0 for every design.
            assertEquals(design.screen.getSimpleName(), 0, Catalogue.exitStatusOf(dialog.findViewById(design.yes)::performClick));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(dialog.isShowing());
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Presses back on a screen whose DesignType is "ExitApp" and returns the dialog that appears
     * after checking that it has the design's class, is showing, and has kept the screen from
     * finishing.
     */
    private static Dialog back(Activity screen, Design design) {
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(design.dialog, dialog.getClass());
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        return dialog;
    }

    /** A tap on (the first) view with this id reports an app's view (offline here) and opens the store page of that app, which the screen shows. */
    private void tapsAnApp(Activity screen, int id) throws InterruptedException {
        // The screen's class name labels every failure message in this check.
        String what = screen.getClass().getSimpleName();
        // The count is taken before the click so the wait below can spot the toast that this tap
        // causes.
        int toasts = ShadowToast.shownToastCount();
        // A missing id returns null here and the click then throws NullPointerException.
        screen.findViewById(id).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertNotNull(what, store);
        assertEquals(what, Intent.ACTION_VIEW, store.getAction());
        String pkg = store.getData().getQueryParameter("id");
        assertEquals(what, "market://details?id=" + pkg, store.getDataString());
        // The app's catalogue name must be among the texts on the screen's window.
        assertTrue(what + " shows " + pkg, shown(screen).contains(names.get(pkg)));
        Catalogue.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(what, OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    /** The texts on the screen's window. */
    private static Set<String> shown(Activity screen) {
        // A set merges repeated texts and keeps no order; only membership is checked.
        Set<String> texts = new HashSet<>();
        // The decor view is the root of the whole window, so texts outside the content view are
        // collected too.
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, including subclasses
     * such as Button.
     */
    private static void collect(View view, Set<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

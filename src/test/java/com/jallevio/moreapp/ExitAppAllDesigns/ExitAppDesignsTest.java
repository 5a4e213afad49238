/*
 * Drives the ten exit-app design screens under Robolectric against the catalogue that setup
 * downloads. It checks that each screen shows catalogue apps, that tapping an app opens its market
 * store page and ends in the offline toast, that detail screens open, and that the exit dialog
 * works. Most tests loop over the DESIGNS table, whose Design rows hold App and Entry records
 * built by at, first, list and pattern, so a new design usually needs only a new row. Setup fills
 * packages, a map from app name to package, which the name and store-link checks compare against.
 * Setup also pauses the choreographer, so open and waitFor must step frames through
 * Catalogue.frames(). Views are reached by find, which walks an id path through search.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdMenuDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.TagDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhTagDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EightDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EightDesignMoreActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinhtDesignMoreActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignDialog;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exit-app designs 1 to 10 on the downloaded catalogue, each job looped over the table of designs. */
@RunWith(RobolectricTestRunner.class)
public class ExitAppDesignsTest {

    /**
     * The toast text tapOpensStorePage expects after every app tap, once the view report has ended
     * offline.
     */
    private static final String OFFLINE = "Check Your Internet Connection...";

    /** A view reached by ids, each looked up inside the one before; lists and pagers are searched only when named. */
    private static int[] at(int... ids) {
        // Varargs already form the array, so the path comes back as given. For example,
        // at(R.id.viewpager, R.id.txtAppName1) first finds the pager and then the first
        // txtAppName1 inside its pages.
        return ids;
    }

    /** An app on a screen: the view to tap and the one showing its name. */
    record App(int[] tap, int[] name) {
    }

    /** The first app of a list: {list, item}. */
    private static App first(int list, int item) {
        // Both paths enter the list and take the first match in child order, so the tap and the
        // name read come from the lowest-indexed row that holds them.
        return new App(at(list, item), at(list, R.id.txtAppName));
    }

    /**
     * The first recyclerView_cat row, tapped on LL_Main. It is shared by every entry made with
     * list and by the design 7, 8 and 9 detail screens.
     */
    private static final App LIST = first(R.id.recyclerView_cat, R.id.LL_Main);

    /** A tap on {@code tap} in a {@code from} screen opens {@code opens}, titled {@code title}, showing {@code apps}, with a logo from the server in {@code logo}. */
    record Entry(Class<? extends Activity> from, int[] tap, Class<? extends Activity> opens, String title, List<App> apps, int[] logo) {
    }

    /** The design's screen, its apps, its exit dialog with yes and no, its detail screens. */
    record Design(Class<? extends Activity> screen, List<App> apps, Class<? extends Dialog> dialog, int yes, int no,
                  List<Entry> entries) {
    }

    /**
     * A detail entry reached by one id on the from screen, showing LIST. A null title skips the
     * title check, and a null logo skips waiting for a server logo.
     */
    private static Entry list(Class<? extends Activity> from, int tap, Class<? extends Activity> opens, String title, int[] logo) {
        return new Entry(from, at(tap), opens, title, List.of(LIST), logo);
    }

    /**
     * One row per design, 1 to 10. screensOpenedOverADesignLeaveItOpeningTheAppsItShows taps the
     * first entry of each row on the design screen itself, so every row needs an entry and its
     * first entry must start from that screen.
     */
    private static final List<Design> DESIGNS = List.of(
            new Design(FirstDesignActivity.class, List.of(new App(at(R.id.centerImage), at(R.id.txtAppName))),
                    FirstDesignDialog.class, R.id.imgYes, R.id.imgNo, List.of(
                    list(FirstDesignActivity.class, R.id.ImgBack, FirstDetailActivity.class, null, at(R.id.centerImage)))),
            new Design(SecondDesignActivity.class, List.of(first(R.id.recyclerView_cat, R.id.LL_Main),
                    first(R.id.recyclerView_screens, R.id.LL_Main), new App(at(R.id.txtInstall), at(R.id.txtAppName))),
                    SecondDesignDialog.class, R.id.imgYes, R.id.imgNo, List.of(
                    list(SecondDesignActivity.class, R.id.LL_TopChart, SecondDetailGridActivity.class, "Top Chart", at(R.id.recyclerView_cat, R.id.ImgPopularTheme)),
                    list(SecondDesignActivity.class, R.id.LL_Top10, SecondDetailActivity.class, "Top 10", at(R.id.recyclerView_cat, R.id.imgAppIcon)),
                    list(SecondDesignActivity.class, R.id.LL_Trending, SecondDetailGridActivity.class, "Trending", null),
                    list(SecondDesignActivity.class, R.id.LL_NewRelease, SecondDetailActivity.class, "New Release", null),
                    list(SecondDesignActivity.class, R.id.LL_HotApps, SecondDetailGridActivity.class, "Hot Apps", null))),
            new Design(ThirdDesignActivity.class, List.of(new App(at(R.id.viewpager, R.id.LL_ad1), at(R.id.viewpager, R.id.txtAppName1))),
                    ThirdDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    list(ThirdDesignActivity.class, R.id.LL_TopChart, ThirdDetailActivity.class, "Top Chart", at(R.id.recyclerView_cat, R.id.imgAppIcon)),
                    list(ThirdDesignActivity.class, R.id.LL_Top10, ThirdDetailGridActivity.class, "Top 10", at(R.id.recyclerView_cat, R.id.ImgPopularTheme)),
                    list(ThirdDesignActivity.class, R.id.LL_Trending, ThirdDetailActivity.class, "Trending", null),
                    list(ThirdDesignActivity.class, R.id.LL_NewRelease, ThirdDetailGridActivity.class, "New Release", null),
                    list(ThirdDesignActivity.class, R.id.LL_HotApps, ThirdDetailActivity.class, "Hot Apps", null),
                    list(ThirdDesignActivity.class, R.id.ImgBack, ThirdMenuDetailActivity.class, null, null))),
            new Design(FourthDesignActivity.class, List.of(new App(at(R.id.FL_Ad), at(R.id.txtAppName))),
                    FourthDesignDialog.class, R.id.imgYes, R.id.imgNo, List.of(
                    pattern(R.id.imgTop, PatternDetailFragment.class, "Top 10 Collections"),
                    pattern(R.id.imgCreative, PatternDetailFragment.class, "Top Charts"),
                    pattern(R.id.imgTrending, PatternDetailFragment.class, "Trending"),
                    pattern(R.id.imgImpressive, PatternDetailFragment.class, "Hot Apps"),
                    new Entry(FourthDesignActivity.class, at(R.id.recyclerView_catTag, R.id.txtInstall), TagDetailFragment.class, "Photo",
                            List.of(first(R.id.recyclerView_catTag, R.id.Fl_Main)), null))),
            new Design(FifthDesignActivity.class, List.of(first(R.id.recyclerView_Apps, R.id.LL_Main), first(R.id.recyclerView_MoreApps, R.id.LL_Main)),
                    FifthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    list(FifthDesignActivity.class, R.id.LL_TopChart, FifthDetailActivity.class, "Top Chart", at(R.id.recyclerView_cat, R.id.ImgPopularTheme)),
                    list(FifthDesignActivity.class, R.id.LL_Top10, FifthDetailActivity.class, "Top 10", at(R.id.recyclerView_cat, R.id.ImgPopularTheme)),
                    list(FifthDesignActivity.class, R.id.LL_Trending, FifthDetailActivity.class, "Trending", null),
                    list(FifthDesignActivity.class, R.id.LL_NewRelease, FifthDetailActivity.class, "New Release", null),
                    list(FifthDesignActivity.class, R.id.LL_HotApps, FifthDetailActivity.class, "Hot Apps", null))),
            new Design(SixthDesignActivity.class, List.of(new App(at(R.id.txtInstall), at(R.id.txtAppName))),
                    SixthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    list(SixthDesignActivity.class, R.id.txtGetMore, SixthDetailActivity.class, null, null))),
            new Design(SeventhDesignActivity.class, List.of(new App(at(R.id.LL_ad), at(R.id.txtAppName))),
                    SeventhDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    new Entry(SeventhDesignActivity.class, at(R.id.recyclerView_catTag, R.id.txtInstall), SeventhTagDetailActivity.class, "Photo",
                            List.of(LIST), at(R.id.recyclerView_cat, R.id.ImgPopularTheme)))),
            new Design(EighthDesignActivity.class, List.of(new App(at(R.id.Fl_Ins), at(R.id.txtAppName))),
                    EighthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    new Entry(EighthDesignActivity.class, at(R.id.FL_More), EightDesignMoreActivity.class, null,
                            List.of(new App(at(R.id.txtInstall), at(R.id.txtAppName)), LIST), null),
                    list(EightDesignMoreActivity.class, R.id.ImgMore, EightDesignDetailActivity.class, null, null))),
            new Design(NinthDesignActivity.class, List.of(new App(at(R.id.imgInstall), at(R.id.txtAppName))),
                    NinthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    new Entry(NinthDesignActivity.class, at(R.id.imgMoreApp), NinhtDesignMoreActivity.class, null,
                            List.of(new App(at(R.id.LL_AppTrending), at(R.id.txtAppName)), LIST), null),
                    list(NinhtDesignMoreActivity.class, R.id.ImgMore, NinthDesignDetailActivity.class, null, null))),
            new Design(TenthDesignActivity.class, List.of(first(R.id.viewPager, R.id.cardView), new App(at(R.id.LL_AppTrending), at(R.id.txtAppName))),
                    TenthDesignDialog.class, R.id.FL_Yes, R.id.FL_NO, List.of(
                    list(TenthDesignActivity.class, R.id.ImgMore, TenthDesignDetailActivity.class, null, null))));

    /**
     * Design 4's tab entries all start from FourthDesignActivity with a one-id tap and check the
     * first Fl_Main row of recyclerView_catTag, with no logo wait.
     */
    private static Entry pattern(int tap, Class<? extends Activity> opens, String title) {
        return new Entry(FourthDesignActivity.class, at(tap), opens, title, List.of(first(R.id.recyclerView_catTag, R.id.Fl_Main)), null);
    }

    /**
     * The Robolectric application, used to open the database, to build intents and to read the
     * started-activity queue through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by app name, so a name on screen counts as a catalogue app exactly when it is a key.
     * Apps sharing a name keep the package read last.
     */
    private final Map<String, String> packages = new HashMap<>();

    /**
     * Runs before each test, so every test starts with a fresh map, DesignType set to "ExitApp"
     * and the choreographer paused.
     */
    @Before
    public void catalogue() throws Exception {
        Catalogue.download(app);
        // Read from the adapter after the download, so the map reflects the rows the designs load
        // from the same database.
        for (AllHotAppDataBens bean : new OurAppDatabaseAdapter(app).getAllDataWithHotApps()) {
            packages.put(bean.getAppName(), bean.getPackageName());
        }
        // Under "ExitApp" a back press shows the design's exit dialog.
        // outsideExitAppBackJustClosesTheScreen sets it to "" to reach the other branch.
        CommonArray.DesignType = "ExitApp";
        // Design 8 turns its line one way and then back, each turn starting the other when it ends. Robolectric
        // plays a view animation to its end in the same idle of the looper unless the choreographer is paused,
        // so that idle would never end: frames come only when the test lets the clock run (Catalogue.frames()).
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void eachDesignOpensOnTheCatalogueAndShowsItsApps() {
        // Each App's name path must read a text that is a catalogue app name. The design's class
        // name labels the failure.
        for (Design design : DESIGNS) {
            Activity screen = open(design.screen());
            for (App shown : design.apps()) {
                assertTrue(design.screen().getSimpleName(), packages.containsKey(text(screen, shown.name())));
            }
        }
    }

    @Test
    public void designOneOpensWithFewerAppsThanItsFivePlaces() {
        // Clearing the in-memory list makes design 1 load its apps from the database alone, as the
        // offline test below does.
        CommonArray.allHotAppDataBens.clear();
        // Opened under the adapter's database name, so the delete changes the rows the screen
        // reads.
        SQLiteDatabase db = app.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Keeps only rows whose package is among the first four that the subquery returns, leaving
        // design 1 four apps for its five places. txtAppName4 must still show one of them.
        db.execSQL("DELETE FROM AllApps WHERE PackageName NOT IN (SELECT PackageName FROM AllApps LIMIT 4)");
        // Closed before the screen opens, so the deletion is written out first.
        db.close();
        Activity screen = open(FirstDesignActivity.class);
        assertTrue(packages.containsKey(text(screen, at(R.id.txtAppName4))));
    }

    @Test
    public void designFourOpensInEachOfItsFivePatterns() {
        Set<Integer> patterns = new HashSet<>();
        // Opens the screen again until five distinct D4random values have been seen. The cap of
        // 100 bounds the loop if one never appears, and the count check then fails.
        for (int i = 0; i < 100 && patterns.size() < 5; i++) {
            Activity screen = open(FourthDesignActivity.class);
            // Read right after open, so it records the pattern this opening chose.
            patterns.add(CommonArray.D4random);
            assertTrue(packages.containsKey(text(screen, at(R.id.txtAppName))));
            // In every pattern, the first tag of recyclerView_catTag must read "#Photo", the title
            // its Entry above expects.
            assertEquals("#Photo", text(screen, at(R.id.recyclerView_catTag, R.id.txtInstall)));
        }
        assertEquals(5, patterns.size());
    }

    @Test
    public void designThreeShowsAppsThatOpenTheirStorePageOnEachOfItsThreePages() throws Exception {
        Activity screen = open(ThirdDesignActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        // One entry per page: page 0 has no logo check, page 1 waits for ImgPopularTheme and page
        // 2 for imgAppIcon, each inside that page's viewPager.
        int[][] logos = {null, at(R.id.viewPager, R.id.ImgPopularTheme), at(R.id.viewPager, R.id.imgAppIcon)};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            // The choreographer is paused, so frames must run before the new page's view exists
            // and is laid out for getView.
            Catalogue.frames();
            View shown = pages.getPage(page).getView();
            if (logos[page] != null) {
                ImageView logo = (ImageView) find(shown, logos[page]);
                waitFor(() -> showsServerLogo(logo));
            }
            // The page fragment's class name labels failures, and the tap goes to the first
            // LL_Main row of the page's own viewPager.
            tapOpensStorePage(pages.getPage(page).getClass().getSimpleName(), shown, first(R.id.viewPager, R.id.LL_Main));
        }
    }

    @Test
    public void aTapOnAnAppReportsTheViewAndOpensItsStorePage() throws Exception {
        for (Design design : DESIGNS) {
            // Each app tap is checked on the same opened screen, one after another, so a tap must
            // not disturb the next App's view.
            Activity screen = open(design.screen());
            for (App shown : design.apps()) {
                tapOpensStorePage(screen, shown);
            }
        }
    }

    @Test
    public void withOnlyTheStoredCatalogueATapStillOpensTheAppThatIsShown() throws Exception {
        CommonArray.allHotAppDataBens.clear(); // a start offline: the designs read their apps from the database alone
        aTapOnAnAppReportsTheViewAndOpensItsStorePage();
    }

    @Test
    public void eachDetailScreenOpensFromItsDesignAndShowsAppsThatOpenTheirStorePage() throws Exception {
        for (Design design : DESIGNS) {
            for (Entry entry : design.entries()) {
                // Labels failures with the route and title; an entry without a title prints
                // "null".
                String where = entry.from().getSimpleName() + " -> " + entry.opens().getSimpleName() + " " + entry.title();
                Activity from = open(entry.from());
                // The click must start the expected screen. Its recorded intent, not a fresh one,
                // builds the detail, so whatever the design put in it reaches the detail.
                find(from, entry.tap()).performClick();
                Intent intent = shadowOf(app).getNextStartedActivity();
                assertEquals(where, entry.opens().getName(), intent.getComponent().getClassName());
                Activity detail = open(entry.opens(), intent);
                if (entry.title() != null) {
                    assertEquals(where, entry.title(), ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
                }
                // At least one catalogue app name must show anywhere in the detail's view tree,
                // lists included.
                assertFalse(where, shownApps(detail.getWindow().getDecorView()).isEmpty());
                if (entry.logo() != null) {
                    ImageView logo = (ImageView) find(detail, entry.logo());
                    // The detail's logo must reach a bitmap, which waitFor polls for while letting
                    // frames run.
                    waitFor(() -> showsServerLogo(logo));
                }
                for (App shown : entry.apps()) {
                    tapOpensStorePage(detail, shown);
                }
            }
        }
    }

    @Test
    public void screensOpenedOverADesignLeaveItOpeningTheAppsItShows() throws Exception {
        for (Design design : DESIGNS) {
            Activity screen = open(design.screen());
            // Back shows the exit dialog, and cancelling it leaves the screen open, so the
            // design's state after a cancelled exit is covered too.
            screen.onBackPressed();
            ShadowDialog.getLatestDialog().cancel();
            // Opens the first detail screen over the design from its recorded intent. The design's
            // own apps must then still open their store pages.
            find(screen, design.entries().get(0).tap()).performClick();
            open(design.entries().get(0).opens(), shadowOf(app).getNextStartedActivity());
            for (App shown : design.apps()) {
                tapOpensStorePage(screen, shown);
            }
        }
    }

    @Test
    public void backShowsTheExitDialogWhoseNoClosesTheScreen() {
        for (Design design : DESIGNS) {
            Activity screen = open(design.screen());
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The exact dialog class must match, not a subclass, and it must be showing while the
            // screen is not yet finishing.
            assertSame(design.screen().getSimpleName(), design.dialog(), dialog.getClass());
            assertTrue(dialog.isShowing());
            assertFalse(screen.isFinishing());
            // Only the "no" control is clicked, and the screen must be finishing after it.
            dialog.findViewById(design.no()).performClick();
            assertTrue(design.screen().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void exitDialogsMadeWithTheirThemeArgumentShowTheirApps() throws Exception {
        Activity screen = open(FirstDesignActivity.class);
        for (Class<? extends Dialog> type : List.of(FirstDesignDialog.class, SecondDesignDialog.class, ThirdDesignDialog.class,
                FourthDesignDialog.class, EleventhDesignDialog.class, FourteenthDesignDialog.class, FifteenthDesignDialog.class)) {
            // Reflection needs each dialog to have a public (Context, int) constructor; 0 is
            // passed as the theme, and all are built over design 1's screen.
            Dialog dialog = type.getConstructor(Context.class, int.class).newInstance(screen, 0);
            dialog.show();
            // The dialog's own view tree must show at least one catalogue app name.
            assertFalse(type.getSimpleName(), shownApps(dialog.getWindow().getDecorView()).isEmpty());
        }
    }

    @Test
    public void aDestroyedDesignFourScreenIsNoLongerHeld() {
        // setup runs the activity to resume before destroy, so the static fields have had a chance
        // to be set and must be null again afterwards.
        Robolectric.buildActivity(FourthDesignActivity.class).setup().destroy();
        assertNull(FourthDesignActivity.activity);
        assertNull(FourthDesignActivity.RL_Dialog);
    }

    @Test
    public void exitDialogYesLeavesTheApp() {
        for (Design design : DESIGNS) {
            Activity screen = open(design.screen());
            screen.onBackPressed();
            View yes = ShadowDialog.getLatestDialog().findViewById(design.yes());
            // The value Catalogue.exitStatusOf returns for the yes click must be 0, and the screen
            // must be finishing.
            assertEquals(design.screen().getSimpleName(), 0, Catalogue.exitStatusOf(yes::performClick));
            assertTrue(design.screen().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void outsideExitAppBackJustClosesTheScreen() {
        // setUp restores "ExitApp" before the next test, so this change stays within this test.
        CommonArray.DesignType = "";
        for (Design design : DESIGNS) {
            Activity screen = open(design.screen());
            // Shown dialogs are counted before the back press, since earlier designs in the loop
            // may already have shown some.
            int dialogs = ShadowDialog.getShownDialogs().size();
            screen.onBackPressed();
            assertEquals(design.screen().getSimpleName(), dialogs, ShadowDialog.getShownDialogs().size());
            assertTrue(design.screen().getSimpleName(), screen.isFinishing());
        }
    }

    private Activity open(Class<? extends Activity> screen) {
        // A plain intent naming the screen, with no extras.
        return open(screen, new Intent(app, screen));
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup takes the activity through create, start and resume. frames then advances the
        // paused choreographer so layout and started animations run before any check.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Catalogue.frames();
        return activity;
    }

    /** Catalogue.waitFor, letting frames run: a view waiting for its next frame holds back the main looper's messages. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // frames() runs on every poll before the condition, so the clock moves even while the
        // condition is false. The condition is read only when frames() returns true.
        Catalogue.waitFor(() -> Catalogue.frames() && condition.getAsBoolean());
    }

    /** The tap reports the view (offline here: the Toast) and opens the store page of the app whose name shows there. */
    private void tapOpensStorePage(Activity screen, App shown) throws InterruptedException {
        // The activity's class name labels failures, and the search starts at its window's decor
        // view.
        tapOpensStorePage(screen.getClass().getSimpleName(), screen.getWindow().getDecorView(), shown);
    }

    private void tapOpensStorePage(String where, View screen, App shown) throws InterruptedException {
        // The name is read before the click, so the expected package is that of the app shown when
        // the tap happens.
        String appName = text(screen, shown.name());
        assertTrue(where + " shows " + appName, packages.containsKey(appName));
        // The count is taken before the click, so the wait below sees the toast this tap produced.
        int toasts = ShadowToast.shownToastCount();
        find(screen, shown.tap()).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(where, Intent.ACTION_VIEW, store.getAction());
        assertEquals(where, "market://details?id=" + packages.get(appName), store.getDataString());
        // Waits for a newer toast, then requires it to be the offline text.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    private static View find(Activity screen, int[] ids) {
        return find(screen.getWindow().getDecorView(), ids);
    }

    private static View find(View view, int[] ids) {
        // Each id is searched inside the previous match, with that match as the root. An empty
        // path returns the start view.
        for (int id : ids) {
            View parent = view;
            view = search(parent, parent, id);
            // On a miss, the message names the parent view and the missing id's resource name.
            assertNotNull(parent + " has no " + parent.getResources().getResourceEntryName(id), view);
        }
        return view;
    }

    /** The first view with the id in {@code view}, not looking into lists and pagers below {@code root}. */
    private static View search(View root, View view, int id) {
        // The root itself can match, so a path may end on the list it has just entered.
        if (view.getId() == id) {
            return view;
        }
        // Descends into the root even when it is a list or pager, but never into a deeper
        // RecyclerView or ViewPager. For example, at(R.id.txtAppName) from the decor skips list
        // rows, while at(list, R.id.txtAppName) searches them.
        if (view instanceof ViewGroup && (view == root || !(view instanceof RecyclerView || view instanceof ViewPager))) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(root, ((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity screen, int[] ids) {
        return text(screen.getWindow().getDecorView(), ids);
    }

    private static String text(View screen, int[] ids) {
        // The path must end on a TextView, otherwise the cast throws.
        return ((TextView) find(screen, ids)).getText().toString();
    }

    /** The catalogue's app names on the screen. */
    private Set<String> shownApps(View screen) {
        Set<String> shown = new HashSet<>();
        // Gathers every TextView text, rows of lists and pagers included, then keeps only
        // catalogue app names. A screen with none yields an empty set.
        collect(screen, shown);
        shown.retainAll(packages.keySet());
        return shown;
    }

    private static void collect(View view, Set<String> texts) {
        // A TextView is not a ViewGroup, so only group views are descended into.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The stand-in server's logo has loaded: a bitmap, where the placeholder is a shape. */
    private static boolean showsServerLogo(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable;
    }
}

/*
 * Starts the app's MainActivity under Robolectric, waits for its offline start-up toast, downloads
 * the catalogue and keeps the list read back from the database. It then drives the twenty
 * interstitial dialogs, the back-press wrapper, the banner and native views, and the no-internet
 * dialog. Each tap must start an ACTION_VIEW intent whose market link opened() resolves to a
 * catalogue app, and each view report must end in the offline toast that waitForToasts counts.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.Dialog.NoInternetConnections;
import com.jallevio.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.lorratec.autocutout.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interstitials are built by reflection from their D01 to D20 class names, so each needs a
 * Context constructor, setAnimationEnable and setOnCloseListener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDesignsTest {

    private static final String OFFLINE = "Check Your Internet Connection...";
    /** The install control of D01 ... D20 (D16's is its list's first row). */
    private static final int[] INSTALL = {R.id.ImgInstall, R.id.ImgInstall, R.id.ImgInstall, R.id.ImgInstall,
            R.id.ImgInstall, R.id.txtInstall, R.id.ImgInstall, R.id.ImgInstall, R.id.ImgInstall, R.id.txtInstall,
            R.id.ImgInstall, R.id.ImgInstall, R.id.ImgInstall, R.id.ImgInstall, R.id.LL_Ad1, R.id.LL_Main,
            R.id.LL_Main, R.id.LL_Ad1, R.id.LL_Ad1, R.id.ImgInstall};

    /**
     * Every dialog and view is built on this activity, and its started-activity queue holds the
     * store intents that opened() reads.
     */
    private MainActivity home;
    /**
     * The catalogue as read back after the download; it serves as both the name and the package
     * reference.
     */
    private List<AllHotAppDataBens> catalogue;

    @Before
    public void setUp() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Catalogue.waitFor(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast())); // the refused SDK start
        Catalogue.download(home);
        catalogue = new OurAppDatabaseAdapter(home).getAllDataWithHotApps();
    }

    @Test
    public void everyInterstitialDesignShowsACatalogueAppOpensItsStorePageAndCloses() throws Exception {
        for (int i = 1; i <= 20; i++) {
            String design = String.format("D%02dInterstitialAds", i);
            // i is padded to two digits, so i = 7 loads D07InterstitialAds from this test's
            // package.
            final Dialog dialog = (Dialog) Class.forName(getClass().getPackage().getName() + "." + design)
                    .getConstructor(Context.class).newInstance(home);
            // With animation on, a close keeps the dialog showing until the looper idles.
            dialog.getClass().getMethod("setAnimationEnable", boolean.class).invoke(dialog, true);
            // A one-slot array, so the listener lambda can count closes.
            int[] closed = {0};
            dialog.getClass().getMethod("setOnCloseListener", InterstitialAdsListener.OnCloseListener.class)
                    .invoke(dialog, (InterstitialAdsListener.OnCloseListener) () -> {
                        closed[0]++;
                        dialog.dismiss();
                    });
            dialog.show();
            // Idling lets posted work fill the dialog before its texts are read.
            ShadowLooper.idleMainLooper();
            View root = dialog.getWindow().getDecorView();
            List<String> texts = texts(root, new ArrayList<>());

            int toasts = ShadowToast.shownToastCount();
            // INSTALL is zero-based while i starts at 1.
            root.findViewById(INSTALL[i - 1]).performClick();
            assertTrue(design, texts.contains(opened().getAppName()));
            // Collects the download counts of the catalogue apps whose names show in the dialog.
            Set<String> downloads = new HashSet<>();
            for (AllHotAppDataBens app : catalogue) {
                if (texts.contains(app.getAppName())) {
                    downloads.add(app.getDownloads());
                }
            }
            for (String text : texts) {
                // Any text that is only digits with an optional trailing "+" must be a shown app's
                // count: "500+" passes only if such an app has downloads "500".
                assertTrue(design + " shows " + text, !text.matches("\\d+\\+?") || downloads.contains(text.replace("+", "")));
            }
            if (i != 20) { // D20's install opens the store page without a view report
                waitForToasts(toasts + 1);
            }

            root.findViewById(R.id.ImgClose).performClick();
            // The close listener must run exactly once per close click.
            assertEquals(design, 1, closed[0]);
            assertTrue(design, dialog.isShowing()); // until its out-animation ends
            ShadowLooper.idleMainLooper();
            assertFalse(design, dialog.isShowing());
        }
    }

    @Test
    public void backPressShowsTheNamedDesignAndGoesOnWhenItIsClosed() {
        int[] goneOn = {0};
        // An unknown design name ("99") shows no dialog and goes on at once.
        new BackPressInterstitialAds(home, () -> goneOn[0]++, "99").onBackPressed();
        assertEquals(1, goneOn[0]);
        assertNull(ShadowDialog.getLatestDialog());

        // "04" shows D04InterstitialAds and holds the go-on callback until its close has been
        // clicked and the looper has run.
        new BackPressInterstitialAds(home, () -> goneOn[0]++, "04").onBackPressed();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof D04InterstitialAds && shown.isShowing());
        assertEquals(1, goneOn[0]);
        shown.findViewById(R.id.ImgClose).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, goneOn[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void bannerAndNativeViewsShowCatalogueAppsAndOpenThemOnATap() throws Exception {
        int toasts = ShadowToast.shownToastCount();
        View nativeAd = new NativeAdsDesign().NativeAdsDesigns(home);
        View nativeBanner = new NativeAdsDesign().NativeBannerAdsDesign(home);
        BannerAdsDesign design = new BannerAdsDesign();
        View banner = design.BannerAdsDesign(home);
        Field list = BannerAdsDesign.class.getDeclaredField("arrayList");
        list.setAccessible(true);
        // The list is copied, so the first banner's order stays fixed for the slot checks whatever
        // the second call does to the field.
        List<?> shown = new ArrayList<>((List<?>) list.get(design)); // the apps in the banner's five slots, in order
        design.BannerAdsDesign(home); // a second banner from the same design shuffles a list of its own

        Set<String> opened = new HashSet<>();
        int[] slots = {R.id.imageview, R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4};
        for (int i = 0; i < slots.length; i++) {
            banner.findViewById(slots[i]).performClick();
            String app = opened().getPackageName();
            assertEquals(((AllHotAppDataBens) shown.get(i)).getPackageName(), app);
            opened.add(app);
        }
        // Five distinct packages, so the five slots show different apps.
        assertEquals(5, opened.size());
        for (View view : new View[]{nativeAd, nativeBanner}) { // built before the banner, on the same screen
            String name = ((TextView) view.findViewById(R.id.AddAppName)).getText().toString();
            view.findViewById(R.id.LL_MainAddArea1).performClick();
            assertEquals(name, opened().getAppName());
        }
        // Five banner taps and two native taps make seven view reports.
        waitForToasts(toasts + 7);
    }

    @Test
    public void noInternetDialogOpensWithItsGifAndCloses() throws Exception {
        int[] closed = {0};
        // setOnCloseListener returns the dialog, so it can be chained into the declaration.
        NoInternetConnections dialog = new NoInternetConnections(home).setOnCloseListener(() -> closed[0]++);
        dialog.show();
        assertTrue(dialog.isShowing());
        ImageView gif = dialog.findViewById(R.id.imgDBack);
        // Waits until Glide has set an animated GIF drawable on the image.
        Catalogue.waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        dialog.findViewById(R.id.ImgBack).performClick();
        assertEquals(1, closed[0]);
    }

    /** The store page the last tap opened, as the catalogue app it names. */
    private AllHotAppDataBens opened() {
        // Takes the next started intent off the queue, so each tap's intent is read once.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        for (AllHotAppDataBens app : catalogue) {
            // The whole data string must equal a catalogue app's market link; a partial match does
            // not count.
            if (intent.getData().toString().equals("market://details?id=" + app.getPackageName())) {
                return app;
            }
        }
        throw new AssertionError("not a catalogue app's store page: " + intent.getData());
    }

    /** Each view report ends, offline, in its toast. */
    private static void waitForToasts(int count) throws InterruptedException {
        // Equality rather than at-least, so an extra report beyond the expected count keeps the
        // wait from succeeding.
        Catalogue.waitFor(() -> ShadowToast.shownToastCount() == count);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    private static List<String> texts(View view, List<String> texts) {
        // Texts are added depth-first in child order with repeats kept, so the list follows
        // on-screen layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}

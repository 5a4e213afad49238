/*
 * Checks what the app's banner, native and interstitial code do once an ad request has failed,
 * depending on whether a catalogue was set up with Catalogue.download or cleared with
 * Catalogue.empty. Each test sets the catalogue state first, then builds a MainActivity. Two tests
 * hand fresh containers to CommonBanner and SmallNativeCommon and inspect what ends up inside. The
 * other two call ANAMInterstitialAd.ChangeActivity and check whether a D04InterstitialAds dialog
 * comes before the destination activity, and whether the source activity finishes. Expected
 * packages are always read from CommonArray.allHotAppDataBens, so assertions follow whatever
 * catalogue the current test loaded.
 */
package com.lorratec.autocutout.AdClass;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.InterstitialAdsDesign.D04InterstitialAds;
import com.jallevio.moreapp.utils.CommonArray;
import com.lorratec.autocutout.Activities.MainActivity;
import com.lorratec.autocutout.Activities.Permissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdFallbacksTest {

    /**
     * Robolectric's application, handed to Catalogue so each test sets up or clears the catalogue
     * before any activity is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Rebuilt on every call so it reflects the catalogue as loaded now. Duplicate package names
     * collapse, and an empty list gives an empty set, which no store link can match.
     */
    private HashSet<String> cataloguePackages() {
        HashSet<String> packages = new HashSet<>();
        for (AllHotAppDataBens bean : CommonArray.allHotAppDataBens) {
            packages.add(bean.getPackageName());
        }
        return packages;
    }

    // the SDK's view ends up in the container: its app entry opens a catalogue app's store page
    private void assertHoldsTheSdksView(Activity activity, ViewGroup container, int appId) throws Exception {
        // The view arrives later than the constructor call, so its presence is polled rather than
        // asserted at once.
        Catalogue.waitFor(() -> container.findViewById(appId) != null);
        // The toast count is taken before the click, so the wait below can tell a new toast from
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        container.findViewById(appId).performClick();
        // Robolectric records the intent the click started. Its data is the store Uri, whose "id"
        // query parameter must name a catalogue package.
        Uri store = shadowOf(activity).getNextStartedActivity().getData();
        assertTrue(cataloguePackages().contains(store.getQueryParameter("id")));
        Catalogue.waitFor(() -> ShadowToast.shownToastCount() > toasts); // the view report (offline here) ends within this test
    }

    @Test
    public void bannerAndNativeFallBackToTheSdksViewsWithACatalogue() throws Exception {
        // The catalogue is in place before the activity and ads are built; the test below clears
        // it instead.
        Catalogue.download(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout banner = new LinearLayout(activity);
        FrameLayout nativeAd = new FrameLayout(activity);
        // The ad objects are not kept: the test only inspects the containers they were given.
        new CommonBanner(activity, banner);
        new SmallNativeCommon(activity, nativeAd);
        assertHoldsTheSdksView(activity, banner, com.jallevio.moreapp.R.id.imageview);
        assertHoldsTheSdksView(activity, nativeAd, com.jallevio.moreapp.R.id.LL_MainAddArea1);
        // Besides the store link, the app name the native design shows must belong to a catalogue
        // app.
        assertTrue(cataloguePackages().contains(packageNamed(nativeAd)));
    }

    // the native design names its app; returns the package of the catalogue app with that name
    private String packageNamed(ViewGroup nativeAd) {
        String name = ((TextView) nativeAd.findViewById(com.jallevio.moreapp.R.id.AddAppName)).getText().toString();
        for (AllHotAppDataBens bean : CommonArray.allHotAppDataBens) {
            if (bean.getAppName().equals(name)) {
                return bean.getPackageName();
            }
        }
        return name;
    }

    @Test
    public void bannerAndNativeAddNothingOfTheSdkWithoutACatalogue() throws Exception {
        Catalogue.empty(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout banner = new LinearLayout(activity);
        FrameLayout nativeAd = new FrameLayout(activity);
        new CommonBanner(activity, banner);
        new SmallNativeCommon(activity, nativeAd);
        // There is no condition to poll for an absence, so background work gets a fixed 300 ms and
        // then the tasks posted to the main looper are run before checking.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The banner is checked only for the SDK's image view, while the native container must
        // have no child at all.
        assertNull(banner.findViewById(com.jallevio.moreapp.R.id.imageview));
        assertEquals(0, nativeAd.getChildCount());
    }

    /**
     * AdsCounter is static and outlives a single activity, so it is reset to start every source
     * from the same count. Idling the looper delivers the posted failure, and RequestFlag must
     * then be false.
     */
    private MainActivity sourceWithTheAdsRequested() {
        MainActivity source = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonUtilities.AdsCounter = 0;
        ANAMInterstitialAd.loadANAMInterstitialAdLoaded(source, "Fail");
        ShadowLooper.idleMainLooper();
        assertFalse(ANAMInterstitialAd.RequestFlag);
        return source;
    }

    @Test
    public void changeActivityShowsD04WithACatalogueAndOpensTheDestinationWhenClosed() throws Exception {
        Catalogue.download(app);
        MainActivity source = sourceWithTheAdsRequested();
        // The finish flag is the string "true"; the next test shows "false" leaves the source
        // running.
        ANAMInterstitialAd.ChangeActivity(source, Permissions.class, "true");
        Dialog shown = ShadowDialog.getLatestDialog();
        // While the dialog shows, no activity may have started yet.
        assertTrue(shown instanceof D04InterstitialAds && shown.isShowing());
        assertNull(shadowOf(source).getNextStartedActivity());

        // Closing the dialog is what must start the destination and finish the source.
        shown.findViewById(com.jallevio.moreapp.R.id.ImgClose).performClick();
        Intent opened = shadowOf(source).getNextStartedActivity();
        assertEquals(Permissions.class.getName(), opened.getComponent().getClassName());
        assertTrue(source.isFinishing());
        ShadowLooper.idleMainLooper(); // the next ad request, made on close, fails too
    }

    @Test
    public void changeActivityWithoutACatalogueOpensTheDestinationAtOnceAndFinishesOnlyWithTrue() throws Exception {
        Catalogue.empty(app);
        MainActivity source = sourceWithTheAdsRequested();
        // Without a catalogue no dialog is expected: the destination starts at once.
        ANAMInterstitialAd.ChangeActivity(source, Permissions.class, "false");
        assertEquals(Permissions.class.getName(), shadowOf(source).getNextStartedActivity().getComponent().getClassName());
        assertFalse(source.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // A second fresh source, so the "true" case does not see the intent already taken from the
        // first.
        MainActivity finished = sourceWithTheAdsRequested();
        ANAMInterstitialAd.ChangeActivity(finished, Permissions.class, "true");
        assertEquals(Permissions.class.getName(), shadowOf(finished).getNextStartedActivity().getComponent().getClassName());
        assertTrue(finished.isFinishing());
        ShadowLooper.idleMainLooper(); // the next ad request, made at once, fails too
    }
}

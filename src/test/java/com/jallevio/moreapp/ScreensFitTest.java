package com.jallevio.moreapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.SkipDesigns.SkipDesignsTest;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.lorratec.autocutout.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the default screen, every SDK screen that shows the catalogue, and each screen that the exit designs' controls open,
 * lays out its apps, its lists, the controls that open an app's store page and its close, yes, no and skip controls with
 * a size, within the window or in a view that scrolls.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensFitTest {

    /**
     * Index n - 1 gives the class name of exit design n, e.g. 3 gives "ThirdDesignActivity".
     */
    private static final String[] ORDINALS = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth",
            "Ninth", "Tenth", "Eleventh", "Twelfth", "Thirteenth", "Fourteenth", "Fifteenth", "Sixteenth", "Seventeenth",
            "Eighteenth", "Nineteenth", "Twentieth"};

    /**
     * Catalogue app names, used to tell which TextViews show an app.
     */
    private final Set<String> names = new HashSet<>();
    /**
     * Faults are gathered rather than asserted one by one, so a single run lists every screen that
     * fails.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyDesignLaysOutItsAppsAndControlsInSight() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Catalogue.download(home);
        for (AllHotAppDataBens bean : new OurAppDatabaseAdapter(home).getAllDataWithHotApps()) {
            names.add(bean.getAppName());
        }
        ShadowChoreographer.setPaused(true); // Design 8's endless animation: frames come only from Catalogue.frames()

        for (int n = 1; n <= 20; n++) {
            String design = String.format("D%02dInterstitialAds", n);
            Dialog ad = (Dialog) Class.forName(getClass().getPackage().getName() + ".InterstitialAdsDesign." + design)
                    .getConstructor(Context.class).newInstance(home);
            ad.show();
            check(design, ad.getWindow().getDecorView());
            ad.dismiss();
        }
        for (int n = 1; n <= 20; n++) {
            String design = String.format("%s.SkipDesigns.Skip%02dDesignActivity", getClass().getPackage().getName(), n);
            // A skip design needs a host activity. SkipDesignsTest's SplashActivity builds the
            // design named by the "design" extra.
            Activity host = Robolectric.buildActivity(SkipDesignsTest.SplashActivity.class,
                    new Intent(home, SkipDesignsTest.SplashActivity.class).putExtra("design", design)).setup().get();
            check(design.substring(design.lastIndexOf('.') + 1), host.getWindow().getDecorView());
        }
        CommonArray.DesignType = "ExitApp";
        for (int n = 1; n <= 20; n++) {
            Set<Integer> patterns = new HashSet<>();
            // Design 4 is rebuilt until five distinct D4random values are seen, at most 100 times.
            // Every other design is built once. If fewer patterns turn up, the loop just ends and
            // no fault is recorded.
            for (int i = 0; i < 100 && patterns.size() < (n == 4 ? 5 : 1); i++) {
                String screen = ORDINALS[n - 1] + "DesignActivity";
                Activity activity = Robolectric.buildActivity(Class.forName(String.format(
                        "%s.ExitAppAllDesigns.Design_%d.%s", getClass().getPackage().getName(), n, screen))
                        .asSubclass(Activity.class)).setup().get();
                if (patterns.add(CommonArray.D4random)) { // a new pattern of Design 4; any other design opens once
                    check(n == 4 ? screen + " pattern " + CommonArray.D4random : screen, activity.getWindow().getDecorView());
                    openEach(activity, 1);
                }
                // The exit dialog is checked while only one pattern has been seen. For Design 4
                // that can cover several builds if the first pattern repeats.
                if (patterns.size() == 1) {
                    activity.onBackPressed();
                    Dialog exit = ShadowDialog.getLatestDialog();
                    check(exit.getClass().getSimpleName(), exit.getWindow().getDecorView());
                    exit.dismiss();
                }
            }
        }
        // Comparing against "" makes a failure print every fault, one per line.
        assertEquals("", String.join("\n", faults));
    }

    /**
     * Taps each control of the screen; each screen of the SDK that a tap opens is held to the rule, and so, once more,
     * are the screens that its own controls open (as Design 8's and 9's more screens open their detail).
     */
    private void openEach(Activity screen, int depth) throws Exception {
        // The shown controls are listed once, before any tap, and are clicked in tree order.
        for (View control : shown(screen.getWindow().getDecorView())) {
            if (!control.hasOnClickListeners()) {
                continue;
            }
            control.performClick();
            // Every intent the tap started is drained app-wide. Intents with no component or
            // outside this package, such as store pages, are skipped.
            for (Intent intent; (intent = shadowOf(screen.getApplication()).getNextStartedActivity()) != null; ) {
                String opens = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (opens.startsWith(getClass().getPackage().getName())) {
                    Activity next = Robolectric.buildActivity(Class.forName(opens).asSubclass(Activity.class), intent).setup().get();
                    check(screen.getClass().getSimpleName() + " -> " + next.getClass().getSimpleName(),
                            next.getWindow().getDecorView());
                    // Screens opened from a design, at depth 1, have their own controls opened.
                    // Screens at depth 2 are checked but not opened further.
                    if (depth < 2) {
                        openEach(next, depth + 1);
                    }
                }
            }
        }
    }

    /** The view and each view below it that shows. */
    private static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        // A hidden view stops the descent, so children of a hidden group are never listed.
        if (view.isShown()) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * Lets frames run until the screen's images have loaded, then holds each app's name and logo, each list with rows
     * and each control to the rule.
     */
    private void check(String screen, View root) throws InterruptedException {
        // Waits until frames have run and no Glide Request on a shown image is still running.
        Catalogue.waitFor(() -> Catalogue.frames() && shown(root).stream().noneMatch(view -> view instanceof ImageView
                && view.getTag() instanceof Request && ((Request) view.getTag()).isRunning()));
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        // The window is the whole display, from the origin.
        Rect window = new Rect(0, 0, display.widthPixels, display.heightPixels);
        for (View view : shown(root)) {
            check(screen, view, window);
        }
    }

    private void check(String screen, View view, Rect window) {
        // An app logo is recognised as an ImageView whose tag is a Glide Request.
        boolean app = view instanceof TextView && names.contains(((TextView) view).getText().toString())
                || view instanceof ImageView && view.getTag() instanceof Request;
        boolean rows = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0
                || view instanceof AbsListView && ((AbsListView) view).getCount() > 0
                || view instanceof ViewPager && ((ViewPager) view).getAdapter() != null && ((ViewPager) view).getAdapter().getCount() > 0;
        // Only views that show an app, hold rows or take clicks are held to the rule. Other views
        // may lie outside the window.
        if ((app || rows || view.hasOnClickListeners()) && !inSight(view, window)) {
            Rect shown = new Rect();
            view.getGlobalVisibleRect(shown);
            String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            faults.add(String.format("%s: %s %dx%d, in sight %s", screen, id, view.getWidth(), view.getHeight(), shown.toShortString()));
        }
    }

    /** A size, and the whole of it within the window, or in a scrolling view that is itself in sight. */
    private static boolean inSight(View view, Rect window) {
        // A view with no width or height fails even if it sits inside the window.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        // The nearest scrolling ancestor decides instead of the view. The recursion goes on up, so
        // a nested scroller defers to the outer one.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof RecyclerView
                    || parent instanceof AbsListView || parent instanceof ViewPager) {
                return inSight((View) parent, window);
            }
        }
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The visible part must equal the view's own size, so it is not clipped, and its screen
        // bounds must fit in the window.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && window.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
    }
}

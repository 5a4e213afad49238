/*
 * Checks all twenty skip designs through a small host activity that builds the design named in its
 * intent and shows its view. For each design, the test finds the shown TextViews holding catalogue
 * app names and taps the nearest clickable ancestor of each. Every tap must start a store-page
 * intent for that app's package and raise one offline toast. Then the skip control must start
 * MainActivity and finish the host.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.lorratec.autocutout.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkipDesignsTest {

    /** The README's host ("Skip designs: a host's part"); the design is named by the intent, so it is made by reflection. */
    public static class SplashActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            try {
                // The extra holds a fully qualified class name, and the class must have a public
                // no-argument constructor.
                Object design = Class.forName(getIntent().getStringExtra("design")).getConstructor().newInstance();
                // The skip callback opens MainActivity and finishes this host, which the test
                // checks after tapping skip.
                SkipListener.OnSkipListener goOn = () -> { startActivity(new Intent(this, MainActivity.class)); finish(); };
                // The setter's return value replaces design, so SkipDesignInit is called on
                // whatever object the setter returns.
                design = design.getClass().getMethod("setOnSkipClickListener", SkipListener.OnSkipListener.class).invoke(design, goOn);
                // SkipDesignInit returns the view that becomes the host's whole content.
                setContentView((View) design.getClass().getMethod("SkipDesignInit", AppCompatActivity.class).invoke(design, this));
            } catch (ReflectiveOperationException e) {
                // Any lookup or invocation failure is rethrown unchecked, so the activity's setup
                // fails.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Robolectric's application for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachDesignShowsTheCatalogueOpensATappedAppsStorePageAndSkips() throws Exception {
        // Fills the database before any host is built, so the designs have catalogue rows to show.
        Catalogue.download(app);
        // Maps app name to package; if two apps share a name, the last one read wins.
        Map<String, String> packages = new HashMap<>();
        for (AllHotAppDataBens bean : new OurAppDatabaseAdapter(app).getAllDataWithHotApps()) {
            packages.put(bean.getAppName(), bean.getPackageName());
        }
        for (int n = 1; n <= 20; n++) {
            // For example, n = 3 gives "...SkipDesigns.Skip03DesignActivity".
            String design = String.format("%s.Skip%02dDesignActivity", getClass().getPackage().getName(), n);
            SplashActivity host = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(app, SplashActivity.class).putExtra("design", design)).setup().get();
            List<TextView> names = new ArrayList<>();
            findNames(host.getWindow().getDecorView(), packages, names);
            // A design that binds no catalogue name fails here, before any tapping.
            assertFalse(design + " shows no catalogue app", names.isEmpty());

            // Clears the toast count so the wait below matches exactly one toast for each tapped
            // name.
            ShadowToast.reset();
            for (TextView name : names) {
                View tap = name;
                // The name view may not take clicks itself, so the loop climbs to the first
                // ancestor that does, such as the row that holds it.
                while (!tap.hasOnClickListeners() && tap.getParent() instanceof View) {
                    tap = (View) tap.getParent();
                }
                tap.performClick();
                Intent store = shadowOf(host).getNextStartedActivity();
                assertEquals(design, Intent.ACTION_VIEW, store.getAction());
                // The URI must carry the package mapped from the exact text that was tapped.
                assertEquals(design, "market://details?id=" + packages.get(name.getText().toString()), store.getDataString());
            }
            Catalogue.waitFor(() -> ShadowToast.shownToastCount() == names.size());
            assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());

            // Design 3 skips through its cardView instead of a txtSkip view.
            host.findViewById(n == 3 ? R.id.cardView : R.id.txtSkip).performClick();
            assertEquals(design, MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            assertTrue(design, host.isFinishing());
        }
    }

    /** The shown TextViews that hold a catalogue app's name (list items bound by the designs' adapters). */
    private static void findNames(View view, Map<String, String> packages, List<TextView> names) {
        // Only shown views count, so hidden or gone rows are never tapped.
        if (view instanceof TextView && view.isShown() && packages.containsKey(((TextView) view).getText().toString())) {
            names.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findNames(((ViewGroup) view).getChildAt(i), packages, names);
        }
    }
}

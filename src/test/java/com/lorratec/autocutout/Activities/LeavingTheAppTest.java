/*
 * Checks what back on MainActivity does: with a catalogue the screen stays open and starts
 * SelectDesignActivity, which opens the exit design named in
 * CommonUtilities.MORE_APPS_EXIT_DESIGN; without one it starts nothing and finishes.
 */
package com.lorratec.autocutout.Activities;

import android.app.Application;
import android.content.Intent;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;
import com.lorratec.autocutout.AdClass.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeavingTheAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backOnHomeOpensTheExitDesignSetBesideTheAdIds() throws Exception {
        Catalogue.download(app);
        // The static design setting outlives this test, so it is restored in finally; DesignType
        // is cleared so the assert below shows back set it to "ExitApp".
        String before = CommonUtilities.MORE_APPS_EXIT_DESIGN;
        CommonUtilities.MORE_APPS_EXIT_DESIGN = "16";
        CommonArray.DesignType = "";
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.onBackPressed();
            assertFalse(home.isFinishing());
            assertEquals("ExitApp", CommonArray.DesignType);
            Intent select = shadowOf(home).getNextStartedActivity();
            assertEquals(SelectDesignActivity.class.getName(), select.getComponent().getClassName());

            SelectDesignActivity selector = Robolectric.buildActivity(SelectDesignActivity.class, select).setup().get();
            // Design "16" must lead to SixteenthDesignActivity.
            assertEquals(SixteenthDesignActivity.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
        } finally {
            CommonUtilities.MORE_APPS_EXIT_DESIGN = before;
        }
    }

    @Test
    public void backOnHomeWithoutACatalogueLeavesTheApp() {
        // Back with no catalogue starts nothing and finishes home.
        Catalogue.empty(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }
}

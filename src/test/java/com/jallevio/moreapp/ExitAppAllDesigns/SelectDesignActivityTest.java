/*
 * Checks that SelectDesignActivity routes by the static CommonArray.DesignID. Ids 1 to 20 must
 * start the matching exit-design activity and finish the selector. Any other id must start
 * nothing, show one "No More Designs." toast and still finish. Each case sets the shared static
 * first and then builds a fresh activity, so the id is read during that activity's setup.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectDesignActivityTest {

    /** design n is DESIGNS[n - 1] */
    private static final Class<?>[] DESIGNS = {
            FirstDesignActivity.class, SecondDesignActivity.class, ThirdDesignActivity.class, FourthDesignActivity.class,
            FifthDesignActivity.class, SixthDesignActivity.class, SeventhDesignActivity.class, EighthDesignActivity.class,
            NinthDesignActivity.class, TenthDesignActivity.class, EleventhDesignActivity.class, TwelfthDesignActivity.class,
            ThirteenthDesignActivity.class, FourteenthDesignActivity.class, FifteenthDesignActivity.class,
            SixteenthDesignActivity.class, SeventeenthDesignActivity.class, EighteenthDesignActivity.class,
            NineteenthDesignActivity.class, TwentiethDesignActivity.class,
    };

    @Test
    public void eachNumberOpensItsDesignInPlaceOfTheSelector() {
        // Ids 1 to 9 are tried both bare and zero-padded, so "7" and "07" must both open
        // DESIGNS[6], the seventh design; ids from 10 up are tried in one form only.
        for (int n = 1; n <= 20; n++) {
            for (String id : n < 10 ? new String[]{"" + n, "0" + n} : new String[]{"" + n}) {
                // Set before buildActivity because setup runs onCreate, which reads this static;
                // the value also remains set after the loop ends.
                CommonArray.DesignID = id;
                // A new selector is built for every id, so each routing decision starts from a
                // fresh onCreate.
                SelectDesignActivity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
                // getNextStartedActivity pops the intent the selector started; the id is the
                // failure message, so a wrong route names the id that broke.
                assertEquals(id, DESIGNS[n - 1].getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
                // The selector must finish itself so it does not stay behind the design it opened.
                assertTrue(id, select.isFinishing());
            }
        }
    }

    @Test
    public void anyOtherNumberSaysNoMoreDesignsAndCloses() {
        // "21" is one past the last design and the empty id holds no number; both must take the
        // fallback path.
        for (String id : new String[]{"21", ""}) {
            CommonArray.DesignID = id;
            // Toast counts accumulate across loop passes, so the count is read before setup and
            // must grow by exactly one.
            int toasts = ShadowToast.shownToastCount();
            SelectDesignActivity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
            // Null means no activity was started at all.
            assertNull(id, shadowOf(select).getNextStartedActivity());
            assertEquals(id, toasts + 1, ShadowToast.shownToastCount());
            assertEquals(id, "No More Designs.", ShadowToast.getTextOfLatestToast());
            assertTrue(id, select.isFinishing());
        }
    }
}

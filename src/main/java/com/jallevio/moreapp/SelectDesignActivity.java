/*
 * Opens one of twenty exit-screen design activities, chosen by the shared CommonArray.DesignID,
 * and then closes itself. onCreate reads the id and hands it to getDesign, which compares the
 * string exactly against each accepted spelling. Every match starts the matching activity,
 * finishes this one and applies the right-in/left-out animation. Any other value only finishes
 * this activity and shows a short toast.
 */
package com.jallevio.moreapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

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
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Has no layout of its own and exists only to route to a design activity; every path through
 * onCreate ends in finish.
 */
public class SelectDesignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DesignID is read from a static field rather than from the launching Intent, so it must
        // be set before this activity starts. A null value throws at the first equals call in
        // getDesign.
        String selectDesign = CommonArray.DesignID;
        getDesign(selectDesign);
    }

    /*********************************************************************************
     * Calling specific design activity
     *********************************************************************************/
    private void getDesign(String selectDesign) {
        // Matching is exact string equality, so the ids 1 to 9 accept both the plain form and the
        // zero-padded form; "7" and "07" both open the seventh design, while "007", " 7" or "7 "
        // fall through to the final else.
        if (selectDesign.equals("1") || selectDesign.equals("01")) {
            Intent intent = new Intent(SelectDesignActivity.this, FirstDesignActivity.class);
            startActivity(intent);
            // finish comes after startActivity, so the new design activity replaces this one and
            // Back does not return to this routing screen.
            finish();
            // Applied right after startActivity and finish so that it sets the animation for this
            // switch; every branch below uses the same pair of animations.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("2") || selectDesign.equals("02")) {
            Intent intent = new Intent(SelectDesignActivity.this, SecondDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("3") || selectDesign.equals("03")) {
            Intent intent = new Intent(SelectDesignActivity.this, ThirdDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("4") || selectDesign.equals("04")) {
            Intent intent = new Intent(SelectDesignActivity.this, FourthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("5") || selectDesign.equals("05")) {
            Intent intent = new Intent(SelectDesignActivity.this, FifthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("6") || selectDesign.equals("06")) {
            Intent intent = new Intent(SelectDesignActivity.this, SixthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("7") || selectDesign.equals("07")) {
            Intent intent = new Intent(SelectDesignActivity.this, SeventhDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("8") || selectDesign.equals("08")) {
            Intent intent = new Intent(SelectDesignActivity.this, EighthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("9") || selectDesign.equals("09")) {
            Intent intent = new Intent(SelectDesignActivity.this, NinthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("10")) {
            Intent intent = new Intent(SelectDesignActivity.this, TenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("11")) {
            Intent intent = new Intent(SelectDesignActivity.this, EleventhDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("12")) {
            Intent intent = new Intent(SelectDesignActivity.this, TwelfthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("13")) {
            Intent intent = new Intent(SelectDesignActivity.this, ThirteenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("14")) {
            Intent intent = new Intent(SelectDesignActivity.this, FourteenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("15")) {
            Intent intent = new Intent(SelectDesignActivity.this, FifteenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("16")) {
            Intent intent = new Intent(SelectDesignActivity.this, SixteenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("17")) {
            Intent intent = new Intent(SelectDesignActivity.this, SeventeenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("18")) {
            Intent intent = new Intent(SelectDesignActivity.this, EighteenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("19")) {
            Intent intent = new Intent(SelectDesignActivity.this, NineteenthDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (selectDesign.equals("20")) {
            Intent intent = new Intent(SelectDesignActivity.this, TwentiethDesignActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else {
            // For an unknown or empty id the activity closes without opening a design, and the
            // toast tells the user that no design is available.
            finish();
            Toast.makeText(SelectDesignActivity.this, "No More Designs.", Toast.LENGTH_SHORT).show();
        }
    }
}

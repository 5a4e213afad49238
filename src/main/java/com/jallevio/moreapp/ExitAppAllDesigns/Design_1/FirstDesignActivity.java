/*
 * Shows a promotional screen of five apps: one featured in the centre with its name and a
 * scrolling description, and four in side slots. onCreate fills and shuffles the list, then
 * findControls binds views and fills text from indexes 0 to 4, so it must run after the list is
 * ready. A tap on a slot raises that app's view count in the local database, starts an update task
 * and opens the app through CommonArray.getApp. Back either asks for confirmation in a dialog or
 * just finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.skyfishjy.library.RippleBackground;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class FirstDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used again in onClick to read and store per-app view counts.
     */
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Index 0 is the featured app and indexes 1 to 4 fill the four slots, so after findControls
     * the list is expected to hold at least five entries.
     */
    ArrayList<AllHotAppDataBens>  allHotAppDataBens;

    ImageView ImgBack, centerImage, imgAppIcon1, imgAppIcon2, imgAppIcon3, imgAppIcon4;

    LinearLayout LL_Ad1, LL_Ad2, LL_Ad3, LL_Ad4;

    TextView txtAppName1, txtAppName2, txtAppName3, txtAppName4, txtAppName, txtShortDesc;

    /**
     * Screen width in pixels, used only to size the centre image.
     */
    int width ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first_design);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(FirstDesignActivity.this);

        // With fewer than five shared entries, the list is loaded from the local database instead
        // of the shared list.
        if(CommonArray.allHotAppDataBens.size() < 5) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        } else {
            // This assigns the shared list itself rather than a copy, so the shuffle below also
            // reorders CommonArray.allHotAppDataBens in place.
            allHotAppDataBens = CommonArray.allHotAppDataBens;
        }

        // Shuffling changes which app is featured and which fill the slots each time the screen
        // opens.
        Collections.shuffle(allHotAppDataBens);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar title so only the toolbar's own layout shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        RippleBackground rippleBackground = (RippleBackground) findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        // findControls reads allHotAppDataBens, so it has to come after the list is filled and
        // shuffled.
        findControls();

    }

    private void findControls() {

        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        centerImage = (ImageView) findViewById(R.id.centerImage);

        LL_Ad1 = (LinearLayout) findViewById(R.id.LL_Ad1);
        LL_Ad2 = (LinearLayout) findViewById(R.id.LL_Ad2);
        LL_Ad3 = (LinearLayout) findViewById(R.id.LL_Ad3);
        LL_Ad4 = (LinearLayout) findViewById(R.id.LL_Ad4);
        txtAppName1 = (TextView) findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) findViewById(R.id.txtAppName3);
        txtAppName4 = (TextView) findViewById(R.id.txtAppName4);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);

        imgAppIcon1 = (ImageView) findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = (ImageView) findViewById(R.id.imgAppIcon3);
        imgAppIcon4 = (ImageView) findViewById(R.id.imgAppIcon4);

        ImgBack.setOnClickListener(FirstDesignActivity.this);
        centerImage.setOnClickListener(FirstDesignActivity.this);

        // The display width, read in pixels, sets the square size of the centre image below.
        width = getWindowManager().getDefaultDisplay().getWidth();

        // The centre image is a square half the screen width; for example, a width of 1080 gives
        // 1080 * 50 / 100 = 540, so 540 by 540 pixels.
        FrameLayout.LayoutParams l2 = new FrameLayout.LayoutParams((width * 50 /100  ), (width * 50 /100  ));
        centerImage.setLayoutParams(l2);
        centerImage.setAdjustViewBounds(true);

        // Fixed artwork for the back button, centre image and slot icons is loaded from bitmaps in
        // the app's assets.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this, "d1/21.webp"));
        centerImage.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this, "d1/30.webp"));

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this, "d1/24.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this, "d1/25.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this, "d1/26.webp"));
        imgAppIcon4.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this, "d1/27.webp"));

        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // A TextView marquee only scrolls while the view is selected, so both texts are selected
        // after being given MARQUEE ellipsizing.
        txtAppName.setSelected(true);
        txtShortDesc.setSelected(true);

        // If the list is still short, it is replaced by the result of
        // CommonArray.getAssestImageArray with a target count of 5; the get(0) to get(4) reads
        // that follow assume that result holds at least five entries.
        if(allHotAppDataBens.size() < 5 ) {
            allHotAppDataBens = CommonArray.getAssestImageArray(5, allHotAppDataBens);
        }

        // The first entry supplies both the name and the short description shown under the centre
        // image.
        txtAppName.setText(allHotAppDataBens.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens.get(0).getShortDiscription());

        txtAppName1.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(2).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(3).getAppName());
        txtAppName4.setText(allHotAppDataBens.get(4).getAppName());

        LL_Ad1.setOnClickListener(FirstDesignActivity.this);
        LL_Ad2.setOnClickListener(FirstDesignActivity.this);
        LL_Ad3.setOnClickListener(FirstDesignActivity.this);
        LL_Ad4.setOnClickListener(FirstDesignActivity.this);

        centerImage.setOnClickListener(FirstDesignActivity.this);
    }


    @Override
    public void onClick(View view) {

        // Each clickable view is told apart by its resource id; the centre image maps to index 0
        // and LL_Ad1 to LL_Ad4 map to indexes 1 to 4.
        int id = view.getId();

        if (id == R.id.ImgBack) {

            // The back image opens the detail screen with a slide-in-from-right transition and
            // leaves this activity on the stack.
            Intent i = new Intent(FirstDesignActivity.this, FirstDetailActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.centerImage) {

            // The stored count is read, incremented and written back as a string; for example, a
            // stored 7 is written as "8". The update task is then executed with the app's id and
            // package, and finally the app is opened by package name.
            int view0 = databaseAdapter.getView(allHotAppDataBens.get(0).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(0).getAId(), "" + (view0 + 1));

            new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), FirstDesignActivity.this).execute();

            CommonArray.getApp(FirstDesignActivity.this, allHotAppDataBens.get(0).getPackageName());

        } else if (id == R.id.LL_Ad1) {

            // Same read, increment, store, update and open sequence as the centre image, applied
            // to the entry at index 1.
            int view1 = databaseAdapter.getView(allHotAppDataBens.get(1).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(1).getAId(), "" + (view1 + 1));

            new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), FirstDesignActivity.this).execute();

            CommonArray.getApp(FirstDesignActivity.this, allHotAppDataBens.get(1).getPackageName());

        } else if (id == R.id.LL_Ad2) {

            // Same sequence for the entry at index 2.
            int view2 = databaseAdapter.getView(allHotAppDataBens.get(2).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(2).getAId(), "" + (view2 + 1));

            new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), FirstDesignActivity.this).execute();

            CommonArray.getApp(FirstDesignActivity.this, allHotAppDataBens.get(2).getPackageName());

        } else if (id == R.id.LL_Ad3) {

            // Same sequence for the entry at index 3.
            int view3 = databaseAdapter.getView(allHotAppDataBens.get(3).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(3).getAId(), "" + (view3 + 1));

            new CommonArray.UpdateViews(allHotAppDataBens.get(3).getAId(), allHotAppDataBens.get(3).getPackageName(), FirstDesignActivity.this).execute();

            CommonArray.getApp(FirstDesignActivity.this, allHotAppDataBens.get(3).getPackageName());

        } else if (id == R.id.LL_Ad4) {

            // Same sequence for the entry at index 4.
            int view4 = databaseAdapter.getView(allHotAppDataBens.get(4).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(4).getAId(), "" + (view4 + 1));

            new CommonArray.UpdateViews(allHotAppDataBens.get(4).getAId(), allHotAppDataBens.get(4).getPackageName(), FirstDesignActivity.this).execute();

            CommonArray.getApp(FirstDesignActivity.this, allHotAppDataBens.get(4).getPackageName());

        }

    }



    @Override
    public void onBackPressed() {

        // Only when DesignType equals "ExitApp" does back ask for confirmation; for any other
        // value it simply closes this screen.
        if (CommonArray.DesignType.equals("ExitApp"))
        {
            final FirstDesignDialog dialog15 = new FirstDesignDialog(FirstDesignActivity.this);
            // Touches outside the dialog do not dismiss it, so the user must pick one of the two
            // buttons.
            dialog15.setCanceledOnTouchOutside(false);
            dialog15.setAnimationEnable(true);
            dialog15.setPositiveListener(new FirstDesignDialog.OnPositiveListener() {
                        @Override
                        public void onClick(FirstDesignDialog dialog) {
                            dialog.dismiss();
                            // The positive choice finishes this activity and the ones below it
                            // with the same affinity, then ends the whole process.
                            finishAffinity();
                            System.exit(0);
                        }
                    });
            dialog15.setNegativeListener(new FirstDesignDialog.OnNegativeListener() {
                        @Override
                        public void onClick(FirstDesignDialog dialog) {
                            dialog.dismiss();
                            // The negative choice closes only this activity, returning to whatever
                            // screen opened it.
                            finish();
                        }
                    });
            dialog15.show();

        } else {

            finish();

        }

    }
}

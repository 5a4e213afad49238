/*
 * Shows one promoted app at a time from a list loaded out of a local database. Next and previous
 * arrows move an index through that list, and the app name and description slide out and back in
 * as it changes. onCreate loads the list and reads the screen width before findControls binds the
 * views, calls SetLayouts to size them from that width and the display density, loads asset images
 * and shows the first entry. The back button either opens a confirmation dialog over the RL_Dialog
 * layer or just finishes, depending on the shared CommonArray.DesignType value.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Handles the clicks on all four listening controls itself, through the single onClick method
 * below.
 */
public class ThirteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and only read afterwards; every screen action indexes it with pos.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ImageView imgNext, imgPrev, imgMain, imgTopMain, imgMoreApp, imgInstall;
    TextView txtAppName, txtShortDesc;
    /**
     * Static, so any later instance's findControls overwrites it; onDestroy clears it only when it
     * still points at this activity's view.
     */
    public static RelativeLayout RL_Dialog;
    FrameLayout Fl_Install;
    /**
     * Index of the entry on screen, kept between 0 and size minus 1 by the arrow checks in
     * onClick.
     */
    int pos = 0;
    /**
     * Screen width in pixels; every size SetLayouts computes is a percentage of it, so it must be
     * set before findControls runs.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_thirteenth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // findControls reads index 0 right away, so this query has to return at least one entry.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        width = getWindowManager().getDefaultDisplay().getWidth();

        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgNext = findViewById(R.id.imgNext);
        imgMain = findViewById(R.id.imgMain);
        imgPrev = findViewById(R.id.imgPrev);
        imgTopMain = findViewById(R.id.imgTopMain);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        imgInstall = findViewById(R.id.imgInstall);
        Fl_Install = findViewById(R.id.Fl_Install);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);

        // Runs after all the findViewById calls, since it replaces layout params on views that
        // must already be bound.
        SetLayouts();

        imgNext.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/1.webp"));
        imgPrev.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/2.webp"));
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/6.webp"));
        imgTopMain.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/3.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/4.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/5.webp"));

        imgInstall.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgPrev.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        // Shows the first entry, because pos starts at 0.
        txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
        txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
    }



    /**
     * Sizes views by screen density. Every branch puts a top margin of 10 percent of the width on
     * Fl_Install. For example, width 1080 gives 108 px, arrow height 1080*18/100 = 194 px after
     * integer division, and install/more width 540 px. The branches do not all set the same views:
     * the xhdpi branch sets only the margin, and the hdpi branch skips the install and more
     * buttons.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        // The checks run from the highest density down, so each later branch only sees densities
        // below the earlier thresholds. Below 1.0, no branch matches and the XML layout stays
        // unchanged.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(layoutParams);

            // Multiplying before dividing keeps the integer result close to 18 percent. Dividing
            // first would give 0 for any width.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 18 / 100));
            layoutParams1.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(layoutParams1);
            imgNext.setLayoutParams(layoutParams1);

            // MATCH_PARENT width with centre gravity makes the main image fill its FrameLayout
            // horizontally. Only the two highest-density branches set this.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            imgMain.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((width * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams3);
            imgMoreApp.setLayoutParams(layoutParams3);


        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 18 / 100));
            layoutParams1.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(layoutParams1);
            imgNext.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            imgMain.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((width * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams3);
            imgMoreApp.setLayoutParams(layoutParams3);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(layoutParams);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 18 / 100));
            layoutParams1.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(layoutParams1);
            imgNext.setLayoutParams(layoutParams1);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 18 / 100));
            layoutParams1.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(layoutParams1);
            imgNext.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams2);
            imgMoreApp.setLayoutParams(layoutParams2);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares references, so a newer instance that has already replaced the static view keeps
        // it.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Any other DesignType value skips the dialog and closes this screen directly.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The layer is shown before the dialog opens and hidden again only on the negative
            // choice.
            RL_Dialog.setVisibility(View.VISIBLE);
            ThirteenthDesignDialog d1 = new ThirteenthDesignDialog(ThirteenthDesignActivity.this);
            d1.setCanceledOnTouchOutside(false);
            d1.setAnimationEnable(true);
            d1.setPositiveListener(new ThirteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(ThirteenthDesignDialog d) {
                    d.dismiss();

                    // finishAffinity closes this task's activities, then System.exit ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            d1.setNegativeListener(new ThirteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(ThirteenthDesignDialog d) {
                    // The negative choice also finishes this activity, so back never leaves this
                    // screen open.
                    RL_Dialog.setVisibility(View.GONE);
                    d.dismiss();
                    finish();
                }
            });
            d1.show();
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgMoreApp) {
            startActivity(new Intent(ThirteenthDesignActivity.this, ThirteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.imgNext) {
            // Advances only while pos is below the last index. For example, with 5 entries and pos
            // 4 the toast shows instead.
            if (allHotAppDataBens.size() - 1 != pos) {
                pos++;
                // The text is replaced right after the out animation starts, so the new entry is
                // what slides out and back in.
                LeftOutAnim(txtAppName, txtShortDesc);
                txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
                txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
            } else {
                Toast.makeText(ThirteenthDesignActivity.this, "No More Record.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.imgPrev) {
            // Stops at the first entry, the mirror of the check on next.
            if (pos != 0) {
                pos--;
                RightOutAnim(txtAppName, txtShortDesc);
                txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
                txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
            } else {
                Toast.makeText(ThirteenthDesignActivity.this, "No Previous Record.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.imgInstall) {
            // Both calls use the entry currently on screen: the task gets its id and package name,
            // and getApp gets the same package name.
            new CommonArray.UpdateViews(allHotAppDataBens.get(pos).getAId(), allHotAppDataBens.get(pos).getPackageName(), ThirteenthDesignActivity.this).execute();
            CommonArray.getApp(ThirteenthDesignActivity.this,allHotAppDataBens.get(pos).getPackageName());
        }
    }

    /**
     * Plays the slide-out on both text views. When it ends, it chains into RightInAnim so the pair
     * slides back in; this pair is used for next.
     */
    private void LeftOutAnim(final View view, final View view1) {
        Animation exitleftin = AnimationUtils.loadAnimation(this, R.anim.activity_left_out);
        exitleftin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This starts the second half of the transition for the two views passed in.
                RightInAnim(view,view1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(exitleftin);
        view1.startAnimation(exitleftin);
    }
    /**
     * Last step of the next transition; its listener does nothing, so the chain ends here.
     */
    private void RightInAnim(final View view,final View view1) {
        Animation exitrightin = AnimationUtils.loadAnimation(this, R.anim.activity_right_in);
        exitrightin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(exitrightin);
        view1.startAnimation(exitrightin);
    }
    /**
     * Used for previous: the reverse slide-out, then LeftInAnim when it ends.
     */
    private void RightOutAnim(final View view,final View view1) {
        Animation exitrightout = AnimationUtils.loadAnimation(this, R.anim.exit_right_out);
        exitrightout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LeftInAnim(view,view1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(exitrightout);
        view1.startAnimation(exitrightout);
    }
    /**
     * Last step of the previous transition, with an empty listener like RightInAnim.
     */
    private void LeftInAnim(View view, View view1) {
        Animation exitleftin = AnimationUtils.loadAnimation(this, R.anim.exit_left_in);
        exitleftin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(exitleftin);
        view1.startAnimation(exitleftin);
    }



}

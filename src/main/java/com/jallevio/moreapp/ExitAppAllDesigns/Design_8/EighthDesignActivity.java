/*
 * Builds the exit screen, which shows one randomly picked promoted app with its name and
 * description. It also has two buttons, one to install that app and one to open the more-apps
 * page, plus a flipped wave header and a line image that keeps rotating back and forth. onCreate
 * loads the app records and the screen width, then findControls places every view as a percentage
 * of that width, starts the rotation and picks the featured app. Pressing back simply finishes the
 * activity unless CommonArray.DesignType is "ExitApp". In that case it shows the RL_Dialog overlay
 * and a dialog whose two answers end either the whole process or just this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class EighthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the reference outlives this activity; onDestroy clears it only while it still
     * refers to this activity's view.
     */
    public static RelativeLayout RL_Dialog;
    ImageView ImgBack, imgInsBack, imgMoreBack, ImgLine, LL_MainBack, imgAd;
    FrameLayout Fl_Ins, FL_More;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_MainText;
    RelativeLayout LL_Wave;
    MultiWaveHeader waveHeader;
    /**
     * Screen width in pixels, read in onCreate before findControls uses it for every position and
     * size.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Featured-app list; after shuffling, entry 0 is both shown and used by the install button.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighth_design);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        width = getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        ImgBack = findViewById(R.id.ImgBack);
        LL_MainBack = findViewById(R.id.LL_MainBack);
        ImgLine = findViewById(R.id.ImgLine);
        imgInsBack = findViewById(R.id.imgInsBack);
        imgMoreBack = findViewById(R.id.imgMoreBack);
        LL_MainText = findViewById(R.id.LL_MainText);
        LL_Wave = findViewById(R.id.LL_Wave);
        waveHeader = findViewById(R.id.waveHeader);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        Fl_Ins = findViewById(R.id.Fl_Ins);
        FL_More = findViewById(R.id.FL_More);
//!----------Object Initilization----------
        LL_MainText.setY(width * 80 / 100);
        LL_Wave.setY(width * 20 / 100);
        RelativeLayout.LayoutParams rlparamImg = new RelativeLayout.LayoutParams(width * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlparamImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Both buttons share one LayoutParams object: 60% of the width and centred horizontally,
        // 648 px wide for width 1080.
        Fl_Ins.setLayoutParams(rlparamImg);
        FL_More.setLayoutParams(rlparamImg);
        RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // ImgLine sits 20% of the width below the top, 216 px for width 1080.
        rlparam.topMargin = width * 20 / 100;
        ImgLine.setLayoutParams(rlparam);
        ImgLine.setAdjustViewBounds(true);
//!---------Layout Height Width Adjustment----------------
        Fl_Ins.setY(width * 45 / 100);
        FL_More.setY(width * 63 / 100);
        // A Y scale of -1 mirrors the wave header vertically.
        waveHeader.setScaleY(-1);
        waveHeader.setStartColor(Color.parseColor("#86C5FE"));
        waveHeader.setCloseColor(Color.parseColor("#DCF0FE"));
//!---------Set Object Y Positions----------------

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/21.webp"));
        ImgLine.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/25.webp"));
        LL_MainBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/dialog/psd3.webp"));
        imgMoreBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/22.webp"));
        imgInsBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d8/22.webp"));
//!-----------Set Images-----------
        rotation();
        FL_More.setOnClickListener(this);
        Fl_Ins.setOnClickListener(this);
//!-----------Click Listner-------
        if (CommonArray.allHotAppDataBens.size() == 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        }
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);
        Collections.shuffle(allHotAppDataBens1);
        // get(0) needs at least one record in the chosen list; an empty list throws here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
//!----------App Name and Description----------
    }

    /**
     * antiRotation and rotation each start the other from onAnimationEnd, so ImgLine swings back
     * and forth for as long as its animations keep ending.
     */
    private void antiRotation() {
        Animation animrotation = AnimationUtils.loadAnimation(this, R.anim.d8_anti);
        animrotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rotation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ImgLine.startAnimation(animrotation);
    }

    private void rotation() {
        Animation animrotation = AnimationUtils.loadAnimation(this, R.anim.d8_rotaion);
        animrotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                antiRotation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ImgLine.startAnimation(animrotation);
    }

    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        int width = getWindowManager().getDefaultDisplay().getWidth();
        if (density >= 4.0) {
            LinearLayout.LayoutParams llParamImgIns = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            llParamImgIns.topMargin = -(width * 3) / 100;
            llParamImgIns.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(llParamImgIns);
            imgAd.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            LinearLayout.LayoutParams llParamImgIns = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            llParamImgIns.topMargin = -(width * 3) / 100;
            llParamImgIns.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(llParamImgIns);
            imgAd.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
        } else if (density >= 1.5 && density < 2.0) {
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams llParamImgIns = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            llParamImgIns.topMargin = -(width * 2) / 100;
            llParamImgIns.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(llParamImgIns);
            imgAd.setAdjustViewBounds(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced the static reference, so it is cleared only if it
        // still points at this activity's view.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // In exit mode, back shows the overlay and a dialog that touching outside cannot dismiss;
        // in any other mode it just finishes.
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            EighthDesignDialog dialog = new EighthDesignDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);

            dialog.setPositiveListener(new EighthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(EighthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it with the same
                    // affinity, then System.exit(0) ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new EighthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(EighthDesignDialog dialog) {
                    // Hides the overlay again before closing only this activity.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.FL_More) {
            // More opens the more-apps page with a slide-in from the right.
            startActivity(new Intent(this, EightDesignMoreActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (v.getId() == R.id.Fl_Ins) {
            // Install uses entry 0, the record already shown in txtAppName. It starts UpdateViews
            // with that record's id and package, then calls getApp with the same package.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }
}

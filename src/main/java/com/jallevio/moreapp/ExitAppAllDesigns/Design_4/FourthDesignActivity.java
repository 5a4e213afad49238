/*
 * Hosts the design-four screen. onCreate inflates the layout, stores this instance and the
 * RL_Dialog overlay in static fields, and shows PatternOneFragment in FL_MainPattern. The back key
 * is intercepted. In ExitApp mode it shows the overlay plus a FourthDesignDialog, whose buttons
 * either end the whole task and process or close only this screen; in any other mode it simply
 * finishes. FourthDesignDialog.dismiss reads RL_Dialog, so that static must be set before any
 * dialog is shown.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternOneFragment;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class FourthDesignActivity extends AppCompatActivity {
    int currentPage=0;
   /**
    * Static so FourthDesignDialog can reach this screen's overlay without holding a reference; set
    * in onCreate and cleared in onDestroy.
    */
   public static AppCompatActivity activity;
   public static RelativeLayout RL_Dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_design);
        activity = this;
        findControls();


        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = new PatternOneFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.FL_MainPattern, fragment);
        // Back presses never pop this entry, because onBackPressed does not call super.
        ft.addToBackStack(null);
        ft.commit();
    }
    private void findControls(){
        RL_Dialog = findViewById(R.id.RL_Dialog);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance, created before this one is destroyed, from
        // having its statics cleared.
        if (activity == this) {
            activity = null;
            RL_Dialog = null;
        }
    }
    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog; both the negative handler and the dialog's
            // own dismiss hide it again.
            RL_Dialog.setVisibility(View.VISIBLE);
            FourthDesignDialog dialog = new FourthDesignDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener( new FourthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FourthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes the activities of this task, then System.exit ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener( new FourthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FourthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);

                    dialog.dismiss();
                    finish();


                }
            });

            dialog.show();
        }else {
            finish();
        }
    }
}

/*
 * Shows a full-screen list of promoted apps built from hot-app records in the local database.
 * onCreate reads the screen width before findControls runs, because every size set here is a
 * percentage of that width. findControls binds the views and shows the first record's name and
 * description in the header. It also fills a card ViewPager through the inner PopulerThemeAdapter,
 * styled by a ShadowTransformer. Card and trending-row clicks call CommonArray.UpdateViews and
 * CommonArray.getApp, and back press either shows FourteenthDesignDialog over the static RL_Dialog
 * overlay or finishes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.ShadowTransformer;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class FourteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the reference outlives this instance; onDestroy clears it only while it still
     * points at this activity's own view, and the back-press dialog shows and hides it.
     */
    public static RelativeLayout RL_Dialog;


    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    ImageView ImgBack,imgInstall,imgMoreApp,ImgView;
    LinearLayout LL_MainContent,LL_AppTrending;
    ViewPager viewPager;
    TextView txtAppName,txtShortDesc;
    /**
     * Default display width in pixels, set in onCreate before findControls; e.g. 1080 gives a
     * pager height of 918 and button widths of 648.
     */
    int width;

    /**
     * Refers to the chosen list itself, not a copy; its first element drives both the header texts
     * and the trending-row click.
     */
    ArrayList<AllHotAppDataBens> displayBens;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_fourteenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Copies the database rows into a fresh list owned by this activity, which also backs the
        // pager adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();

        // Must follow the width read, since SetLayouts and the pager sizing below divide it into
        // percentages.
        findControls();
    }

    private void findControls(){
        RL_Dialog = findViewById(R.id.RL_Dialog);

        ImgBack = findViewById(R.id.ImgBack);
        imgInstall = findViewById(R.id.imgInstall);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        ImgView = findViewById(R.id.ImgView);

        LL_MainContent = findViewById(R.id.LL_MainContent);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);

        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);

        viewPager = findViewById(R.id.viewPager);

        // Runs after every findViewById above because it replaces layout params on LL_MainContent,
        // imgInstall and imgMoreApp.
        SetLayouts();

        // Prefer the shared hot-app list, fall back to the local database copy
        if(CommonArray.allHotAppDataBens.size()!=0){
            displayBens = new ArrayList<>();
            displayBens = CommonArray.allHotAppDataBens;
        }else{
            displayBens = new ArrayList<>();
            displayBens = allHotAppDataBens;
        }


        // Reads element 0 directly, so if both the shared and database lists are empty this throws
        // IndexOutOfBoundsException.
        txtAppName.setText(displayBens.get(0).getAppName());
        txtShortDesc.setText(displayBens.get(0).getShortDiscription());

        // Pager height is 85% of the screen width using integer math, e.g. 1080 * 85 / 100 = 918
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width *85/100);
        viewPager.setLayoutParams(params);
        // Horizontal padding of 20% per side (216 px on 1080) narrows the centered card so
        // neighbours show at the edges; vertical padding is 3240 / 100 = 32 px.
        viewPager.setPadding(width*20/100,width*3/100,width*20/100,width*3/100);

        // The adapter is built on the database list allHotAppDataBens, not on displayBens.
        PopulerThemeAdapter mCardAdapter = new PopulerThemeAdapter(allHotAppDataBens, this);

        // The transformer gets the pager and the adapter, which supplies cards and base elevation
        // through the CardAdapter methods.
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one instantiated, so their CardViews
        // stay in mViews.
        viewPager.setOffscreenPageLimit(3);

        imgMoreApp.setAdjustViewBounds(true);

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/1.webp"));
        // imgInstall and imgMoreApp load the same asset image.
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/3.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/3.webp"));
        ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/8.webp"));



        // Only these two views route clicks to this activity's onClick, which dispatches by view
        // id.
        imgMoreApp.setOnClickListener(this);
        LL_AppTrending.setOnClickListener(this);


    }



    /**
     * Each density branch applies identical values: a top margin of 40% of width for the main
     * content and a width of 60% for both buttons. A density below 1.0 matches no branch, so the
     * XML layout is kept.
     */
    private void SetLayouts() {
        double  density  = getResources().getDisplayMetrics().density;
        //xxxhdpi
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(params);
            // One params object is shared by both image views, so both get the same width, e.g.
            // 648 px on a 1080 screen.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width * 60 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frameParams);
            imgMoreApp.setLayoutParams(frameParams);
            //xxhdpi
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(params);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width * 60 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frameParams);
            imgMoreApp.setLayoutParams(frameParams);
            //xhdpi
        } else if (density >= 2.0 && density < 3.0) {
            Log.e("D ","xhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(params);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width * 60 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frameParams);
            imgMoreApp.setLayoutParams(frameParams);
            //hdpi
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(params);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width * 60 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frameParams);
            imgMoreApp.setLayoutParams(frameParams);
            //mdpi
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(params);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width * 60 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frameParams);
            imgMoreApp.setLayoutParams(frameParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares references so a newer instance's overlay stored in the static field is not
        // cleared by an older instance being destroyed.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    @Override
    public void onBackPressed() {

        // Only the "ExitApp" design type asks for confirmation; any other type just closes this
        // screen.
        if (CommonArray.DesignType.equals("ExitApp"))
        {
            // The overlay is made visible before the dialog shows; only the negative path hides it
            // again.
            RL_Dialog.setVisibility(View.VISIBLE);
            FourteenthDesignDialog dialog = new FourteenthDesignDialog(this);
            // Touching outside does not cancel, so the dialog closes only through one of the two
            // listeners.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setAnimationEnable(true);

            dialog.setPositiveListener(new FourteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FourteenthDesignDialog thirtyEightDesignDialog) {
                    thirtyEightDesignDialog.dismiss();

                    // finishAffinity closes every activity of this task, then System.exit(0) ends
                    // the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new FourteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FourteenthDesignDialog thirtyEightDesignDialog) {
                    // Hides the overlay, dismisses the dialog and finishes only this activity,
                    // leaving the rest of the task alive.
                    RL_Dialog.setVisibility(View.GONE);
                    thirtyEightDesignDialog.dismiss();

                    finish();
                }
            });
            dialog.show();

        }else {
            finish();

        }

    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgMoreApp) {
            startActivity(new Intent(FourteenthDesignActivity.this,FourteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);

        } else if (id == R.id.LL_AppTrending) {

            // The trending row always acts on the first record of displayBens, passing its id and
            // package to UpdateViews and then its package to getApp.
            new CommonArray.UpdateViews(displayBens.get(0).getAId(),displayBens.get(0).getPackageName(),this).execute();
            CommonArray.getApp(this,displayBens.get(0).getPackageName());

        }
    }

    /**
     * Pager adapter over the given list; mViews is a parallel list indexed by position that holds
     * the live CardView or null for the transformer.
     */
    public class PopulerThemeAdapter extends PagerAdapter implements CardAdapter {

        private ArrayList<AllHotAppDataBens> allHotAppDataBens;
        private ArrayList<CardView> mViews;
        private float mBaseElevation;
        Activity activity;


        public PopulerThemeAdapter(ArrayList<AllHotAppDataBens> allHotAppDataBens, Activity activity) {
            this.allHotAppDataBens = allHotAppDataBens;
            this.activity=activity;
            mViews = new ArrayList<>();
            // Pre-filled with nulls so set(position) works for any position; set on an empty
            // ArrayList would throw.
            for (int i = 0; i < allHotAppDataBens.size(); i++) {
                mViews.add(null);
            }
        }

        @Override
        public float getBaseElevation() {
            return mBaseElevation;
        }

        @Override
        public CardView getCardViewAt(int position) {
            // Returns null for pages never instantiated or already destroyed, so callers must
            // handle null.
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return allHotAppDataBens.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.d14_popular_adapter_pager, container, false);

            // The inflated root is added to the container and returned as the page key;
            // isViewFromObject matches pages by identity.
            container.addView(view);
            bind(view, position);
            CardView cardView = view.findViewById(R.id.cardView);


            // Zero marks the base as unset, so the first card's layout elevation is captured;
            // cards with zero elevation trigger a re-read each time.
            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            // Maximum elevation is four times the base, e.g. a base of 8 gives 32, leaving room
            // for the transformer to raise the card.
            cardView.setMaxCardElevation(mBaseElevation * 4);
            mViews.set(position, cardView);


            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clears the slot so getCardViewAt no longer returns a view that was removed from the
            // pager.
            mViews.set(position, null);
        }

        private void bind(View view, final int position) {
            ImageView popularImage = view.findViewById(R.id.ImgPopularTheme);
            ImageView imgView = view.findViewById(R.id.ImgView);

            TextView txtName = view.findViewById(R.id.txtAppName);
            TextView txtInstall = view.findViewById(R.id.txtInstall);

            LinearLayout llMain = view.findViewById(R.id.LL_Main);

            CardView cardView = view.findViewById(R.id.cardView);

            imgView.setImageBitmap(CommonArray.getBitmapFromAsset(activity,"d14/7.webp"));


            try {
                txtName.setText(allHotAppDataBens.get(position).getAppName());

                // An empty primary logo falls back to the plain logo; both are appended to
                // CommonArray.ImageURl and show ad1 while loading or on error. A null primary logo
                // makes equals throw, and the catch skips the rest of binding.
                if(allHotAppDataBens.get(position).getPrimaryLogos().equals("")){
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + allHotAppDataBens.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(popularImage);
                }else{
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + allHotAppDataBens.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(popularImage);
                }

                // The listener captures the final position, so each card reports its own record's
                // id and package.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),allHotAppDataBens.get(position).getPackageName(),activity).execute();
                        CommonArray.getApp(activity, allHotAppDataBens.get(position).getPackageName());

                    }
                });
            }catch(Exception e){
                // Errors are only printed, so the page stays visible with whatever parts were
                // bound before the failure.
                e.printStackTrace();
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


}

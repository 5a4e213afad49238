/*
 * Builds a full-screen promotion page of other apps and decides what the back key does. onCreate
 * loads the hot-app list from OurAppDatabaseAdapter, then findControls sizes and decorates the
 * header, picks a shuffled featured app and fills three horizontal lists: tags, small icons and
 * larger cards. Each card and the header banner passes the app's id and package to
 * CommonArray.UpdateViews and then CommonArray.getApp when tapped, while a tag tap stores the tag
 * in static CommonArray fields and opens SeventhTagDetailActivity. The static RL_Dialog overlay is
 * shown and hidden around the exit dialog and is released in onDestroy only by the instance that
 * set it.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SeventhDesignActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The three horizontal lists: tag chips, small icon tiles (filled by fillDataSmall) and large
     * cards (filled by fillAllSpecial).
     */
    RecyclerView recyclerView_catTag, recyclerView_cat_Tag, recyclerView_Special;
    /**
     * The first list holds every hot app read from the database; the second is the shuffled
     * featured list, whose entry 0 feeds the header text and the LL_ad click.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    ImageView ImgBack, imgAd, imgAdGIF, imgLine;
    /**
     * Static so code outside this instance can reach the dim overlay; it is set in findControls
     * and cleared in onDestroy.
     */
    public static RelativeLayout RL_Dialog;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_ad;
    /**
     * The database list must be loaded before findControls runs, because fillDataSmall and
     * fillAllSpecial both read allHotAppDataBens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seventh_design);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(SeventhDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title is blanked both on the action bar and on the toolbar so that no app label
        // appears over the custom header.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        findControls();
    }

    /**
     * Order matters here: SetLayouts must size imgAd before its bitmap and rotation are applied,
     * and allHotAppDataBens1 must be filled before the header text reads its entry 0.
     */
    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        recyclerView_catTag = (RecyclerView) findViewById(R.id.recyclerView_catTag);
        recyclerView_cat_Tag = (RecyclerView) findViewById(R.id.recyclerView_cat_Tag);
        recyclerView_Special = (RecyclerView) findViewById(R.id.recyclerView_Special);

        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        imgAd = (ImageView) findViewById(R.id.imgAd);
        imgAdGIF = (ImageView) findViewById(R.id.imgAdGIF);
        imgLine = (ImageView) findViewById(R.id.imgLine);
        LL_ad = (LinearLayout) findViewById(R.id.LL_ad);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        // A marquee only scrolls while the TextView is selected, so setSelected(true) keeps the
        // short description moving without focus.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        SetLayouts();
        // Background, banner and divider images are decoded from files under the app's assets "d7"
        // folder rather than from drawable resources.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(SeventhDesignActivity.this, "d7/bg.webp"));
        imgAd.setImageBitmap(CommonArray.getBitmapFromAsset(SeventhDesignActivity.this, "d7/1.webp"));
        imgLine.setImageBitmap(CommonArray.getBitmapFromAsset(SeventhDesignActivity.this, "d7/2.webp"));
        // Glide plays the animated GIF resource into imgAdGIF; a plain setImageResource would show
        // only its first frame.
        Glide.with(SeventhDesignActivity.this).asGif().load(R.drawable.d7_gif_4).into(imgAdGIF);

        // The rotation animation runs on imgAd for as long as the view keeps it; nothing in this
        // class stops it.
        Animation animation = AnimationUtils.loadAnimation(SeventhDesignActivity.this, R.anim.d7_rotaion);
        imgAd.startAnimation(animation);
        /* Cat Tag*/

        ArrayList<TagsBeans> arrayList=new ArrayList<>();
        // All tags from the database feed the tag chip list; an empty result simply gives an empty
        // list.
        arrayList.addAll(databaseAdapter.getAllTags());

        /* Cat Tag*/

        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = CommonArray.allHotAppDataBens;
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // Fallback is a copy, so shuffling it leaves the database-ordered allHotAppDataBens
            // untouched.
            allHotAppDataBens1 = new ArrayList<>(allHotAppDataBens);
        }

        Collections.shuffle(allHotAppDataBens1);

        // After the shuffle, entry 0 is the featured app; at least one app must exist or get(0)
        // throws and onCreate fails.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

        LinearLayoutManager LayoutmANAGER = new LinearLayoutManager(SeventhDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_catTag.setLayoutManager(LayoutmANAGER);
        D7CatTagAdapter cateogryAdapter = new D7CatTagAdapter(arrayList, SeventhDesignActivity.this);
        recyclerView_catTag.setAdapter(cateogryAdapter);
        recyclerView_catTag.setHasFixedSize(true);

        fillDataSmall();//small
        fillAllSpecial();//special

        // Only the banner container is wired to this activity's onClick; its LL_ad branch opens
        // the same featured app shown in the header.
        LL_ad.setOnClickListener(this);
    }
    /**
     * Icon file names from "d7/icons" are shuffled so the tiles appear in a new order on each
     * visit.
     */
    private void fillDataSmall() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d7/icons"));
        Collections.shuffle(arrayList);
        ArrayList<AllHotAppDataBens> AppArray = new ArrayList<>();

        // With more icons than apps, CommonArray.getAssestImageArray builds the app list for the
        // adapter; otherwise the activity's own list is handed over directly, so the shuffle below
        // reorders that field in place.
        if (arrayList.size() > allHotAppDataBens.size()) {
            AppArray = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            AppArray = allHotAppDataBens;
        }

        Collections.shuffle(AppArray);
        LinearLayoutManager MyLayoutmANAGER = new LinearLayoutManager(SeventhDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat_Tag.setLayoutManager(MyLayoutmANAGER);
        // The adapter's item count comes from the icon list, so the app list it gets must have at
        // least as many entries or the bind throws and is caught inside the adapter.
        SpecialThemeAdapter specialThemeAdapter = new SpecialThemeAdapter(arrayList, AppArray, SeventhDesignActivity.this);
        recyclerView_cat_Tag.setAdapter(specialThemeAdapter);
        recyclerView_cat_Tag.setHasFixedSize(true);
    }
    /**
     * Same flow as fillDataSmall but with the "d7/icons_m" images and the card adapter; the icon
     * list is not shuffled here, only the app list.
     */
    private void fillAllSpecial() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(SeventhDesignActivity.this, "d7/icons_m"));

        ArrayList<AllHotAppDataBens> AppArray = new ArrayList<>();

        // When this branch hands over allHotAppDataBens itself, it is the same object
        // fillDataSmall may already have given its adapter, so this shuffle changes that list's
        // order too.
        if (arrayList.size() > allHotAppDataBens.size()) {
            AppArray = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            AppArray = allHotAppDataBens;
        }

        Collections.shuffle(AppArray);
        LinearLayoutManager MyLayoutmANAGER = new LinearLayoutManager(SeventhDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Special.setLayoutManager(MyLayoutmANAGER);
        PopullerThemeAdapter popullerThemeAdapter = new PopullerThemeAdapter(arrayList, AppArray, SeventhDesignActivity.this);
        recyclerView_Special.setAdapter(popullerThemeAdapter);
        recyclerView_Special.setHasFixedSize(true);

    }

    /**
     * Sizes the banner image as a square of 20% of the screen width, centred, pulled up by a
     * negative top margin; e.g. width 1080 gives 216 x 216 px and a top margin of -32 (1080*3/100
     * = 32 by integer division).
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth is deprecated but still returns the width in pixels, which all the
        // percentage sizes below are based on.
        @SuppressWarnings("deprecation") int width = display.getWidth();
        // The first two branches are identical; together they cover every density of 3.0 and
        // above.
        if (density >= 4.0) {
            android.widget.FrameLayout.LayoutParams mParam = new android.widget.FrameLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            mParam.topMargin = (-(width * 3 / 100));
            mParam.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(mParam);
            imgAd.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            android.widget.FrameLayout.LayoutParams mParam = new android.widget.FrameLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            mParam.topMargin = (-(width * 3 / 100));
            mParam.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(mParam);
            imgAd.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            android.widget.FrameLayout.LayoutParams mParam = new android.widget.FrameLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            mParam.topMargin = (-(width * 2 / 100));
            mParam.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(mParam);
            imgAd.setAdjustViewBounds(true);
        }


    }

    /**
     * RL_Dialog is static, so it is set to null only if it still points to this instance's view; a
     * newer instance that has already replaced it keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    /**
     * In "ExitApp" mode the back key shows the overlay and a confirmation dialog instead of
     * closing; in any other mode the screen just finishes.
     */
    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            final SeventhDesignDialog dialog = new SeventhDesignDialog(SeventhDesignActivity.this);
            // Touching outside cannot dismiss the dialog, so the user must pick one of the two
            // buttons, each of which ends this screen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new SeventhDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SeventhDesignDialog dialog) {
                    // Confirming closes every activity in the task and then ends the process with
                    // System.exit(0).
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);

                }
            });
            dialog.setNegativeListener(new SeventhDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SeventhDesignDialog dialog) {
                    // Declining hides the overlay again and closes only this screen, returning to
                    // whatever started it.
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

    /**
     * Shared click handler; only LL_ad is registered in this class, and the txtGetMore branch
     * opens SixthDetailActivity with a slide-in transition.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txtGetMore) {
            Intent intent = new Intent(SeventhDesignActivity.this, SixthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in,
                    R.anim.activity_left_out);
        } else if (v.getId() == R.id.LL_ad) {
            // The featured app's id and package go first to the background UpdateViews task, then
            // the package goes to CommonArray.getApp.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), SeventhDesignActivity.this).execute();
            CommonArray.getApp(SeventhDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());

        }
    }

    /**
     * Adapter for the horizontal row of "#tag" chips built from TagsBeans; tapping a chip opens
     * the tag detail screen.
     */
    public class D7CatTagAdapter extends RecyclerView.Adapter<D7CatTagAdapter.MyViewHolder> {
        ArrayList<TagsBeans> arrayList;
        Context context;
        int width;

        public D7CatTagAdapter(ArrayList<TagsBeans> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The context must be an Activity, since the cast is needed to get the window manager
            // and the screen width in pixels.
            WindowManager windowManager = (WindowManager) ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public D7CatTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d7_cat_tag_adapter, parent, false);
            D7CatTagAdapter.MyViewHolder holder = new D7CatTagAdapter.MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {

                // Only the first chip gets a left margin of 3% of the width (32 px on a 1080 px
                // screen) so the row does not start flush with the edge.
                if (position == 0) {
                    LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mParam.leftMargin = width * 3 / 100;
                    holder.Fl_Main.setLayoutParams(mParam);
                }

                // Calls the adapter's own SetLayouts, which takes a TextView, not the activity's
                // method of the same name.
                SetLayouts(holder.txtInstall);
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setText("#"+arrayList.get(position).getTagName());
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag id and name are written to static CommonArray fields before
                        // startActivity, so they are in place when the tag detail screen is
                        // created.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();

                        Intent intent = new Intent(context, SeventhTagDetailActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in,
                                R.anim.activity_left_out);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        /**
         * Picks chip padding in raw pixels by screen density: 50 px from 3.0 up, 40 px from 2.0,
         * 35 px from 1.0; the 2.0 branch only sees densities under 3.0 because higher ones are
         * caught first. Below 1.0 neither background nor padding is set.
         */
        private void SetLayouts(TextView txtInstall) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(50, 0, 50, 0);
            } else if (density >= 3.0 && density < 4.0) {
                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(50, 0, 50, 0);
            } else if (density >= 2.0) {
                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(40, 0, 40, 0);
            } else if (density >= 1.5 && density < 2.0) {
                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(35, 0, 35, 0);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(35, 0, 35, 0);
            }


        }

        /**
         * One chip per tag in the list passed to the constructor.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                txtInstall = (TextView) itemView.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) itemView.findViewById(R.id.Fl_Main);
            }
        }
    }
    /**
     * Adapter for the large card row; each item pairs the asset image at its position with the app
     * at the same position in allHotAppDataBens.
     */
    public class PopullerThemeAdapter extends RecyclerView.Adapter<PopullerThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public PopullerThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            WindowManager windowManager = (WindowManager) ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Clearing the animation when an item leaves the window stops it from continuing on a view
         * that is about to be recycled.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public PopullerThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d7_popullar_adapter, parent, false);
            PopullerThemeAdapter.MyViewHolder holder = new PopullerThemeAdapter.MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                holder.imgback.setAdjustViewBounds(true);
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                // The background image path comes from the asset list, while every card uses the
                // same fixed overlay image from "d7/4.webp".
                holder.imgback.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d7/4.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a card sends that position's app id and package to UpdateViews,
                        // then opens it through CommonArray.getApp.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called once per created holder. Every density branch applies the same sizes: card 50% of
         * width with a 2% left margin, inner block 45% centred and shifted down 12%, label shifted
         * down 25%; e.g. width 1080 gives 540, 21, 486, y 129 and y 270. Below density 1.0 nothing
         * is set.
         */
        private void SetLayouts(FrameLayout cardView, LinearLayout LL_Main, TextView txtInstall) {

            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width * 50 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = width * 2 / 100;
                cardView.setLayoutParams(param);


                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(param1);
                LL_Main.setY(width * 12 / 100);
                txtInstall.setY(width * 25 / 100);


            } else if (density >= 3.0 && density < 4.0) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width * 50 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = width * 2 / 100;
                cardView.setLayoutParams(param);


                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(param1);
                LL_Main.setY(width * 12 / 100);
                txtInstall.setY(width * 25 / 100);
            } else if (density >= 2.0) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width * 50 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = width * 2 / 100;
                cardView.setLayoutParams(param);

                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(param1);
                LL_Main.setY(width * 12 / 100);
                txtInstall.setY(width * 25 / 100);
            } else if (density >= 1.5 && density < 2.0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width * 50 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = width * 2 / 100;
                cardView.setLayoutParams(param);

                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(param1);
                LL_Main.setY(width * 12 / 100);
                txtInstall.setY(width * 25 / 100);
            } else if (density >= 1.0 && density < 1.5) {

                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width * 50 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = width * 2 / 100;
                cardView.setLayoutParams(param);

                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 45 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(param1);
                LL_Main.setY(width * 12 / 100);
                txtInstall.setY(width * 25 / 100);
            }

        }

        /**
         * Item count follows the asset image list, so allHotAppDataBens must be at least that long
         * for every position to bind.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgback, ImgPopularTheme;
            TextView txtInstall, txtAppName, txtAppDesc;
            LinearLayout LL_Main;
            FrameLayout cardView;
            ImageView ImgView;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgback = itemView.findViewById(R.id.imgback);
                ImgPopularTheme = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                ImgView = itemView.findViewById(R.id.ImgView);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) itemView.findViewById(R.id.txtAppDesc);
                txtInstall = (TextView) itemView.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) itemView.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) itemView.findViewById(R.id.cardView);
                // Sizing in the constructor means each view is measured once when created, not
                // again on every bind.
                SetLayouts(cardView, LL_Main, txtInstall);
                imgback.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * Adapter for the small tile row; it uses the "d7/icons" images and a fixed overlay from
     * "d7/8.webp".
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            WindowManager windowManager = (WindowManager) ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d7_theme_adapter, parent, false);
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // The holder constructor already gives imgback and LL_Main 50% of the width; the
                // first tile replaces those params with copies that also carry left margins of 3%
                // and 2% (32 and 21 px at width 1080).
                if (position == 0) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    param.leftMargin = width * 3 / 100;
                    holder.imgback.setLayoutParams(param);

                    FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                    param1.gravity = Gravity.CENTER;
                    param1.leftMargin = width * 2 / 100;
                    holder.LL_Main.setLayoutParams(param1);
                }
                holder.imgback.setAdjustViewBounds(true);
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                // Here the asset image goes into ImgPopularTheme, not imgback as in the card
                // adapter.
                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d7/8.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same tap flow as the card adapter: UpdateViews first, then
                        // CommonArray.getApp with the package at this position.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Item count follows the shuffled icon list, so the app list must be at least as long for
         * every position to bind.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgback, ImgPopularTheme;
            TextView txtInstall, txtAppName;
            LinearLayout LL_Main;
            ImageView ImgView;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgback = itemView.findViewById(R.id.imgback);
                ImgPopularTheme = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                ImgView = itemView.findViewById(R.id.ImgView);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                txtInstall = (TextView) itemView.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) itemView.findViewById(R.id.LL_Main);

                // Default sizes for every tile, set once when the holder is created: image 50% of
                // the width with wrap height, content block the same width filling the height and
                // centred.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(param);

                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                param1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(param1);
                imgback.setAdjustViewBounds(true);
            }
        }
    }

}

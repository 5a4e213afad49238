/*
 * Builds a store-style screen that loads hot-app records from the local database once in onCreate
 * and feeds that one list to a three-page ViewPager carousel and a vertical RecyclerView. Image
 * and carousel sizes are percentages of the display's pixel width, which onCreate stores in the
 * width field before findControls runs, since the sizing methods read it. Tapping a carousel page
 * or a list row starts a CommonArray.UpdateViews task and calls CommonArray.getApp for that
 * record's package. Tapping one of three tiles or a menu item writes a label into the static
 * CommonArray.D2BottomMenu and opens one of two detail activities. Back either shows an exit
 * dialog over the RL_Dialog overlay or just finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans.ImageBeens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so the three tile layouts share a single onClick that
 * branches on the clicked view's id.
 */
public class NineteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the dialog listeners created in onBackPressed reach the overlay through the
     * class; onDestroy clears it only while it still points at this instance's view.
     */
    public static RelativeLayout RL_Dialog;
    ViewPager viewPager;
    RecyclerView recyclerView_cat;
    ImageView imgTopChart, imgHotApps, imgTrending;
    LinearLayout LL_TopChart, LL_HotApps, LL_Trending;
    /**
     * Display width in pixels, assigned in onCreate before findControls; SetLayouts here and in
     * ThemeSliderAdapter size views as percentages of it.
     */
    int width;
    /**
     * The single list both adapters receive by reference; each stores it directly in a field, so
     * both read the same records.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_nineteenth);

        // Filled once here; nothing in this class reloads it afterwards.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // Must come before findControls, because SetLayouts multiplies this value; on a
        // 1080-pixel-wide display it holds 1080.
        width = this.getWindowManager().getDefaultDisplay().getWidth();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what lets onCreateOptionsMenu inflate
        // menu_scrolling into it.
        setSupportActionBar(toolbar);

        findControls();
    }

    /**
     * Binds views, wires the tile listeners, sizes the three tile icons, loads their bitmaps, then
     * builds the carousel and the list, all of which depend on allHotAppDataBens already being
     * filled by onCreate.
     */
    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);

        LL_TopChart.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);

        // Sizing runs before the bitmaps are set; setAdjustViewBounds inside SetLayouts lets each
        // image keep its aspect ratio within the square box.
        SetLayouts();

        // Each tile icon is decoded from an asset path through CommonArray.getBitmapFromAsset.
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/8.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/7.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/6.webp"));

        fillPopulerTheme();

        // Rows stack vertically in normal, unreversed order.
        LinearLayoutManager GridLayoutManager1
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView_cat.setLayoutManager(GridLayoutManager1);

        // Gets the same list as the carousel, so row count follows the number of hot-app records.
        TrendingThemeAdapter themeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(themeAdapter);
    }

    /**
     * Every density branch applies the same square of 25% of width: for a 1080-pixel width, 1080 *
     * 25 / 100 = 270, so each icon gets 270 by 270 pixels. The multiply runs before the integer
     * divide, so 1081 also yields 270. One LayoutParams instance is shared by all three icons. A
     * density below 1.0 matches no branch and leaves the sizes from the layout XML.
     */
    private void SetLayouts() {
        float dpi = getResources().getDisplayMetrics().density;
        if (dpi >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (dpi >= 3.0 && dpi < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (dpi >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (dpi >= 1.5 && dpi < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (dpi >= 1.0 && dpi < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        }
    }

    /**
     * Sets up the carousel: attaches the adapter, then fixes its height and padding relative to
     * screen width.
     */
    private void fillPopulerTheme() {
        ThemeSliderAdapter sliderAdapter = new ThemeSliderAdapter(this, allHotAppDataBens);
        viewPager.setAdapter(sliderAdapter);
        // With only three pages, a limit of 3 keeps every page instantiated, so normal swiping
        // never reaches destroyItem.
        viewPager.setOffscreenPageLimit(3);

        // A local that shadows the width field but is computed the same way.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        // Height is 43% of width: for 1080 pixels, 1080 * 43 / 100 = 464 pixels.
        int imgHeight = width * 43 / 100;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
        viewPager.setLayoutParams(layoutParams);

        // Horizontal padding is 20% and vertical padding 3% of width: for 1080 pixels, 216 on each
        // side and 32 on top and bottom.
        int imgWidP = width * 20 / 100;
        int imgWidH = width * 3 / 100;
        viewPager.setPadding(imgWidP, imgWidH, imgWidP, imgWidH);
        // Opens on the middle of the three pages, leaving one page on each side.
        viewPager.setCurrentItem(1);
    }

    /**
     * Releases the static overlay reference on teardown, but only when it is this instance's
     * RL_Dialog, so a reference set by another instance stays in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
    }

    /**
     * For the ExitApp design type, shows the overlay and a non-cancellable-by-outside-touch dialog
     * instead of leaving immediately; otherwise back simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay becomes visible before the dialog opens; only the negative path hides it
            // again, while the positive path ends the process.
            RL_Dialog.setVisibility(View.VISIBLE);
            NineteenthDesignDialog dialog = new NineteenthDesignDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new NineteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(NineteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit(0) terminates
                    // the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new NineteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(NineteenthDesignDialog dialog) {
                    // Hides the overlay before dismissing, then finishes only this activity.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else
            finish();

    }

    /**
     * Only the static D2BottomMenu label travels to the next screen; the Intents carry no extras.
     * Top Chart and Hot Apps open NineteenthDesignDetailActivity, Trending opens
     * NineteenthDesignDetailGridActivity, each with the right-in, left-out transition.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            // Written before startActivity so the label is already set when the new activity
            // starts.
            CommonArray.D2BottomMenu = "Top Chart";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(this, NineteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    /**
     * Menu items set their own labels, and the Trending item opens NineteenthDesignDetailActivity
     * while the Trending tile opens the grid activity. An unknown id changes no label and starts
     * nothing. The superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            startActivity(new Intent(this, NineteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_HotApp) {
            CommonArray.D2BottomMenu = "Hot Apps";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            startActivity(new Intent(this, NineteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carousel adapter. The page count comes from the fixed three-entry image list, while the
     * texts come from the app list at the same index. The app list therefore needs at least three
     * records for every page to fill. With fewer, the get call throws, the catch prints it, and
     * that page's view is returned without being added to the container.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private Context context;
        /**
         * One entry per page, indexed by page position. Each entry holds the asset paths read back
         * through getBackImage and getButtons.
         */
        ArrayList<ImageBeens> arrayListBack;
        private ArrayList<AllHotAppDataBens> arrayList;
        private LayoutInflater inflater;
        int cnt;

        public ThemeSliderAdapter(Context context, ArrayList<AllHotAppDataBens> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(context);
            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/pager/4.webp", "d19/pager/3.webp"));
            arrayListBack.add(new ImageBeens("d19/pager/2.webp", "d19/pager/1.webp"));
            arrayListBack.add(new ImageBeens("d19/pager/5.webp", "d19/pager/1.webp"));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // The view returned by instantiateItem is itself the page key, so removing it from the
            // container is all the cleanup a page needs.
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            // Always 3, the number of image entries, whatever the size of the app list.
            return arrayListBack.size();
        }

        /**
         * Sizes the install image on every page the same way: height 7% of width and top margin
         * 3%, left-aligned. For 1080 pixels that is 75 high with a 32-pixel margin, and width
         * follows the image's aspect ratio through setAdjustViewBounds. It reads the enclosing
         * activity's width field and resources.
         */
        private void SetLayouts(ImageView imgInstall) {
            float dpi = getResources().getDisplayMetrics().density;
            if (dpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 3.0 && dpi < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 1.5 && dpi < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            } else if (dpi >= 1.0 && dpi < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);

            }
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = null;
            try {
                // Inflated with attachToRoot false; the addView call at the end of the try block
                // is what attaches it.
                itemView = inflater.inflate(R.layout.d19_theme_slider_adapter, container, false);
                FrameLayout layoutMain = (FrameLayout) itemView.findViewById(R.id.LL_Main);
                ImageView imgPopularTheme = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                ImageView imgInstall = (ImageView) itemView.findViewById(R.id.imgInstall);
                TextView txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                TextView txtAppDesc = (TextView) itemView.findViewById(R.id.txtAppDesc);
                // A marquee only scrolls while its TextView is selected, so both calls are needed
                // for long descriptions to move.
                txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppDesc.setSelected(true);

                // Page 0 uses one pair of text colours; pages 1 and 2 share the other pair.
                if (position == 0) {
                    txtAppName.setTextColor(Color.parseColor("#210189"));
                    txtAppDesc.setTextColor(Color.parseColor("#5930DC"));
                } else {
                    txtAppName.setTextColor(Color.parseColor("#fdf511"));
                    txtAppDesc.setTextColor(Color.parseColor("#ffffff"));
                }

                SetLayouts(imgInstall);

                imgPopularTheme.setAdjustViewBounds(true);


                imgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position).getBackImage()));
                imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position).getButtons()));
                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final position parameter is captured, so each page acts on its own
                        // record: it starts the update task with that record's id and package,
                        // then calls getApp with the same package.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

                container.addView(itemView, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This view doubles as the page key that isViewFromObject and destroyItem receive.
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the inflated view itself as the key.
            return view.equals(object);
        }
    }


    /**
     * List adapter with one row per app record. Each row's background and install images come from
     * a three-entry list chosen by a rotating counter.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * This width shadows the activity's field and is filled in the constructor. cnt is the
         * rotating index into arrayListBack and persists across binds.
         */
        int width, cnt = 0;
        ArrayList<ImageBeens> arrayListBack;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/rec/12.webp", "d19/rec/15.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/13.webp", "d19/rec/16.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/14.webp", "d19/rec/17.webp"));
            // The cast requires an Activity context; the only creation shown passes the activity
            // itself.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        /**
         * Sizes a row's stars image to 5% of width with a 3% top and 2% bottom margin, and its
         * install image to 12% of width, centred. For 1080 pixels that gives 54 high with 32 and
         * 21 margins, and 129 high. The install image takes FrameLayout.LayoutParams, and the
         * stars image takes LinearLayout.LayoutParams.
         */
        private void SetLayouts(ImageView ImgStarts, ImageView imgInstall) {
            float dpi = getResources().getDisplayMetrics().density;
            if (dpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 =
                        new FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 3.0 && dpi < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 =
                        new FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 2.0) {
                Log.e("D ", "xhdpi");

            } else if (dpi >= 1.5 && dpi < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 =
                        new FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);

            } else if (dpi >= 1.0 && dpi < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 =
                        new FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row as it leaves the window, so it does not
            // carry into the row's next use.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d19_popular_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // Cycle through the background/button image pairs on each bind
                if (cnt != arrayListBack.size()) {
                    // The pair depends on bind order, not position: binds 1, 2, 3, 4 use entries
                    // 0, 1, 2, 0. A row rebound after scrolling can therefore show a different
                    // pair than before.
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                } else {
                    cnt = 0;
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                }

                // Every row shows the same stars asset.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/9.webp"));
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // A new listener is set on each bind and captures that bind's position, replacing
                // the listener from the holder's previous use.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows the app list alone; the three image entries simply repeat down the
            // list.
            return arrayList.size();
        }

        /**
         * Caches one row's views so binding skips repeated lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, imgCroppdImage, imgInstall, ImgStarts;
            TextView txtAppName, txtAppDesc;
            RelativeLayout RL_Main;
            FrameLayout FL_Install, LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                imgCroppdImage = (ImageView) view.findViewById(R.id.imgCroppdImage);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                RL_Main = (RelativeLayout) view.findViewById(R.id.RL_Main);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);
                LL_Main = (FrameLayout) view.findViewById(R.id.LL_Main);

                // Sizing runs once per holder at creation, not on every bind; recycled holders
                // keep these sizes.
                SetLayouts(ImgStarts, imgInstall);
            }
        }
    }
}

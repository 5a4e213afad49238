/*
 * Shows one screen of a design-17 app catalogue, picking its title image and list style from the
 * static CommonArray.D2BottomMenu value. onCreate loads a randomly ordered hot-app list from
 * OurAppDatabaseAdapter, then findControls wires two RecyclerViews: a horizontal strip of tag
 * images and a main list that is a two-column grid for "Top 10", "New Release" and "Trending" and
 * a vertical list otherwise. Tapping a tag writes a new menu value into CommonArray.D2BottomMenu
 * and restarts this activity, so the shared static field is what carries the choice from one
 * instance to the next. Tapping a main-list row sends the entry's id and package name to
 * CommonArray.UpdateViews and CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * All three adapters are inner classes, so they reach this activity's resources and, in the tag
 * adapter, its startActivity and finish.
 */
public class SeventeenthDesignDetailActivity extends AppCompatActivity {

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and used only by findControls to build the list the main adapters
     * index by position.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    RecyclerView recyclerView_cat, recyclerView_TagImage;
    ImageView imgMainBg, imgTitle;

    /**
     * Overloads the framework's setTitle with a String parameter, so a String argument binds here
     * rather than to setTitle(CharSequence). It swaps the title image instead of setting window
     * text, and needs imgTitle already assigned by findControls.
     */
    public void setTitle(String D2BottomMenu) {
        // Switching on a null String throws NullPointerException. A label outside these five cases
        // leaves imgTitle showing whatever the layout gave it.
        switch (D2BottomMenu) {
            case "Top Chart":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d17/001.webp"));
                break;

            case "New Release":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d17/0001.webp"));
                break;

            case "Top 10":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d17/00001.webp"));
                break;

            case "Trending":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d17/1.webp"));
                break;

            case "Hot Apps":
                imgTitle.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d17/01.webp"));
                break;
        }
    }

    /**
     * The order of steps matters: the data list must exist before findControls reads its size, and
     * setTitle must run after findControls has assigned imgTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seventeenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Copies the database result into a list owned by this activity, so later code works on
        // its own ArrayList.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom());
        findControls();
        setTitle(CommonArray.D2BottomMenu);
    }


    /**
     * Binds the views, sets the fixed background, and builds both lists. The tag strip always uses
     * D17CatTagAdapter, while the main list's adapter and layout depend on
     * CommonArray.D2BottomMenu, which must be non-null here.
     */
    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        recyclerView_TagImage = (RecyclerView) findViewById(R.id.recyclerView_TagImage);
        imgMainBg = (ImageView) findViewById(R.id.imgMainBg);
        imgTitle = (ImageView) findViewById(R.id.imgTitle);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d17/bg1.webp"));

        final ArrayList<String> arrayList = new ArrayList<>();
        // These strings are later passed one by one to getBitmapFromAsset, so each entry is used
        // as an asset path.
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d17/tag"));

        final ArrayList<String> BigPictureArray = new ArrayList<>();
        // The main adapters take their item count from this list, not from the app data, so its
        // size sets the number of rows.
        BigPictureArray.addAll(CommonArray.GetArrayFromAssets(this, "d17/big"));

        final ArrayList<AllHotAppDataBens> TempDataBens = new ArrayList<>();
        // When there are more big images than database entries, the list passed to the adapters
        // comes from CommonArray.getAssestImageArray. Otherwise the database list is used as it
        // is. For example, 12 images and 8 entries take the first branch, and 8 images with 8
        // entries take the second.
        if (BigPictureArray.size() > allHotAppDataBens.size()) {
            TempDataBens.addAll(CommonArray.getAssestImageArray(BigPictureArray, allHotAppDataBens));
        } else {
            TempDataBens.addAll(allHotAppDataBens);
        }

        // Scrolls the tag images sideways.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_TagImage.setLayoutManager(mLayoutManager);
        D17CatTagAdapter adapter = new D17CatTagAdapter(arrayList, this);
        recyclerView_TagImage.setAdapter(adapter);

        // Only these three labels get the two-column grid with TrendingThemeAdapter. "Top Chart",
        // "Hot Apps" and any other value fall to the vertical SpecialThemeAdapter.
        if (CommonArray.D2BottomMenu.equals("Top 10") || CommonArray.D2BottomMenu.equals("New Release") ||
                CommonArray.D2BottomMenu.equals("Trending")) {
            GridLayoutManager mgrid = new GridLayoutManager(this, 2);
            recyclerView_cat.setLayoutManager(mgrid);
            TrendingThemeAdapter theme = new TrendingThemeAdapter(BigPictureArray, TempDataBens, this);
            recyclerView_cat.setAdapter(theme);
        } else {
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView_cat.setLayoutManager(mLayoutManager1);
            SpecialThemeAdapter theme = new SpecialThemeAdapter(BigPictureArray, TempDataBens, this);
            recyclerView_cat.setAdapter(theme);
        }
    }

    /**
     * Shows the tag images across the top. Each tag's position decides which menu label a tap
     * switches to.
     */
    public class D17CatTagAdapter extends RecyclerView.Adapter<D17CatTagAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        Context context;
        int width;

        public D17CatTagAdapter(ArrayList<String> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The context must be an Activity or this cast throws ClassCastException. width is the
            // display width in pixels, read once and used as the base for every percentage size
            // below.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        // Sizes the tag image relative to the screen width, per density bucket
        private void SetLayouts(ImageView imgTag) {
            // density is the scale factor from dp to pixels. The branches below group it into the
            // usual Android density ranges.
            DisplayMetrics dm = SeventeenthDesignDetailActivity.this.getResources().getDisplayMetrics();
            double density = dm.density;

            // For a 1080-pixel-wide display at density 4.0 or 3.0, the tag height is 1080 * 12 /
            // 100 = 129 after integer division, and the width follows the image because
            // adjustViewBounds keeps its aspect ratio.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgTag.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                imgTag.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgTag.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                imgTag.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                // A density from 2.0 up to but not including 3.0, such as 2.625, lands here and
                // leaves the tag's layout params as inflated. A density below 1.0 matches no
                // branch at all.
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgTag.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 13 / 100));
                // For a 720-pixel-wide hdpi display the tag height is 720 * 13 / 100 = 93. On mdpi
                // the next branch uses 15%, which gives 108 at the same width.
                imgTag.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgTag.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 15 / 100));
                imgTag.setAdjustViewBounds(true);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_cat_tag_adapter, parent, false);
            MyViewHolder rcv = new MyViewHolder(itemLayoutView);
            return rcv;
        }

        /**
         * Loads the tag image for this position and styles the label. Any exception during binding
         * is printed and not rethrown, so the holder keeps whatever was set before the failure.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.imgTag.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));

                // A marquee only scrolls while the TextView is selected, so both calls are needed
                // for the text to move.
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setBackgroundResource(R.drawable.d16_install);
                // The padding values are raw pixels, not dp, so they look smaller on denser
                // screens.
                holder.txtInstall.setPadding(35, 0, 35, 0);

                holder.imgTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions 0 to 3 map to "Top Chart", "New Release", "Top 10" and "Hot
                        // Apps". The label is stored before startActivity because the new instance
                        // reads it in onCreate and findControls.
                        if (position == 0) {
                            CommonArray.D2BottomMenu = "Top Chart";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            // Finishing removes the current instance, so switching tags replaces
                            // the screen instead of stacking copies on the back stack.
                            finish();
                            // Called right after startActivity and finish so the new screen slides
                            // in from the right and the old one out to the left instead of using
                            // the default transition.
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                        } else if (position == 1) {
                            CommonArray.D2BottomMenu = "New Release";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                        } else if (position == 2) {
                            CommonArray.D2BottomMenu = "Top 10";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                        } else if (position == 3) {
                            CommonArray.D2BottomMenu = "Hot Apps";
                            Intent intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the tag path list read from assets, one row per path.
            return arrayList.size();
        }

        /**
         * Sizing runs in the constructor, so each holder is sized once when RecyclerView creates
         * it and keeps that size when reused for other positions.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
                SetLayouts(imgTag);
            }
        }
    }


    /**
     * The vertical main list used for "Top Chart", "Hot Apps" and other labels. Row n shows image
     * n from arrayList and the name and description of app entry n, so both lists are read with
     * the same index.
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;
        int width;


        public SpecialThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = arrayList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Unlike the other two adapters, this one also sets the height of the whole card. For
         * example, on a 1080-pixel display at density 3.0 the card is 1080 * 40 / 100 = 432 and
         * the install image is 108, while at 2.0 they become 486 and 129.
         */
        private void SetLayouts(FrameLayout cardView, ImageView imgInstall, ImageView ImgStarts) {
            DisplayMetrics dm = SeventeenthDesignDetailActivity.this.getResources().getDisplayMetrics();
            double density = dm.density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 40 / 100));
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 40 / 100));
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100));
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100));
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                // The star row gets LinearLayout params, unlike the FrameLayout params on the card
                // and install image. At 720 pixels its height is 720 * 5 / 100 = 36, and this is
                // set only in the hdpi and mdpi branches.
                ImgStarts.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100));
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                ImgStarts.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100));
                imgInstall.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        /**
         * Clears any animation on a row as it leaves the window, so a reused view does not show a
         * leftover animation state.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_detail_adapter, parent, false);
            MyViewHolder rcv = new MyViewHolder(itemLayoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // The row image comes from the big-picture path at this position. The star and
                // install images are the same fixed assets for every row.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/8.webp"));
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/11.webp"));

                // This indexes the app list with the row position from the image list. If the app
                // list is shorter, get throws, the catch below prints it, and the row is left
                // partly bound.
                holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Starts CommonArray.UpdateViews with the tapped entry's id and package
                        // name before calling getApp. The position used is the one captured when
                        // the row was bound.
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows the image list, not allDataByCatBens.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgInstall, ImgStarts;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;
            FrameLayout cardView, FL_Install;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) view.findViewById(R.id.cardView);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);
                SetLayouts(cardView, imgInstall, ImgStarts);

            }
        }
    }

    /**
     * The two-column grid used for "Top 10", "New Release" and "Trending". It binds like
     * SpecialThemeAdapter but shows only the app name, with its own layout and install image.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Sizes only the install and star images. The card size comes from the fixed 45% width the
         * holder gives LL_Main.
         */
        private void SetLayouts(ImageView imgInstall, ImageView ImgStarts) {
            DisplayMetrics dm = SeventeenthDesignDetailActivity.this.getResources().getDisplayMetrics();
            double density = dm.density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                imgInstall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100));
                // Only mdpi gets the star row sized here. For a 480-pixel display its height is
                // 480 * 5 / 100 = 24, with top and bottom margins of 480 * 2 / 100 = 9.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                params.setMargins(0, width * 2 / 100, 0, width * 2 / 100);
                ImgStarts.setLayoutParams(params);
                imgInstall.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_popular_adapter, parent, false);
            MyViewHolder rcv = new MyViewHolder(itemLayoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Row 0 gets the same 45%-wide params that the holder constructor already applies
                // to every LL_Main.
                if (position == 0) {
                    holder.LL_Main.setLayoutParams(new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT));
                }

                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/8.webp"));
                // This grid uses "d17/9.webp" as its install image, where the vertical list uses
                // "d17/11.webp".
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/9.webp"));

                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same click flow as the vertical list: UpdateViews first, then getApp,
                        // both keyed by the entry at the captured position.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count again follows the image list. A shorter app list makes get throw, and
            // the catch in onBindViewHolder absorbs it.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, ImgStarts, imgInstall;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Fixes each card at 45% of the display width, for example 486 pixels on a
                // 1080-pixel display, so two cards fit in a row of the two-span grid with some
                // space left over.
                LL_Main.setLayoutParams(new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT));

                SetLayouts(imgInstall, ImgStarts);

            }
        }
    }
}

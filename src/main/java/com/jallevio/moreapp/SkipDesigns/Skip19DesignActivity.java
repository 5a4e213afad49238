/*
 * Builds one skip screen as a detached view. The caller gets the view from SkipDesignInit and
 * places it itself. SkipDesignInit inflates the layout and runs two random hot-app queries on
 * OurAppDatabaseAdapter. It fills two horizontal RecyclerViews, each with its own adapter class.
 * Each row shows a Glide-loaded logo, a bracketed tag name looked up through the same shared
 * databaseAdapter, and the app name. Tapping a row runs CommonArray.UpdateViews and
 * CommonArray.getApp for that package. The skip text forwards taps to whatever listener
 * setOnSkipClickListener stored. SkipDesignInit must run before any row is bound, because the
 * adapters read the outer activity and databaseAdapter fields.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * A plain helper, not an Android Activity subclass, despite its name. It holds no lifecycle of its
 * own and lives as long as the caller keeps it.
 */
public class Skip19DesignActivity {

    /**
     * Stored by SkipDesignInit. The inner adapters' SetLayouts reads the display density through
     * it, so it must be set before any row is created.
     */
    Activity activity;
    TextView txtSkip, txts;

    RecyclerView recyclerView_Trending,recyclerView_Trending1;

    private SkipListener.OnSkipListener mOnPositiveListener;
    /**
     * Screen width in raw pixels, taken at init. The inner adapters do not read it: each keeps its
     * own width field, which shadows this one.
     */
    int width;

    ImageView imgTop;

    /**
     * Shared by both inner adapters. They call it during every bind to turn a row's tag id into a
     * tag name, or to pick a random tag.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Each list is filled once in SkipDesignInit and handed to an adapter, which keeps the same
     * list reference. Nothing here changes them afterwards.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;

    /**
     * Entry point; call it once before using the returned view. It sets every view field, the
     * database adapter and both lists, then wires the skip listener. Calling it again inflates a
     * fresh view and replaces all these fields.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // until the caller adds the view to a container.
        View view = mLayoutInflater.inflate(R.layout.skip_19_design, null, false);
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        // Display.getWidth gives the width in pixels, for example 1080 on a 1080-pixel-wide
        // portrait screen.
        width = display.getWidth();

        txtSkip = (TextView) view.findViewById(R.id.txtSkip);

        imgTop = (ImageView) view.findViewById(R.id.imgTop);

        txts = (TextView) view.findViewById(R.id.txts);

        recyclerView_Trending = (RecyclerView) view.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = (RecyclerView) view.findViewById(R.id.recyclerView_Trending1);



        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        // The first query feeds the upper row and the second feeds the lower row. The results are
        // copied into lists this class owns.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        // Horizontal and not reversed, so the first item of each list sits at the start edge.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(mLayoutManager);

        // The activity is passed as the Context. Each adapter constructor casts it back to
        // Activity to read the display width.
        TrendingGridThemeAdapter mAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(mAdapter);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending1.setLayoutManager(mLayoutManager1);

        TrendingThemeAdapter mAdapter1 = new TrendingThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Trending1.setAdapter(mAdapter1);



        // Runs after findViewById, since the listener is attached to txtSkip, which must already
        // be found.
        initListener();
        return view;
    }

    /**
     * Returns this so the call can be chained. It may come before or after SkipDesignInit, because
     * the field is only read when skip is tapped.
     */
    public Skip19DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener mOnPositiveListener) {
        this.mOnPositiveListener = mOnPositiveListener;
        return this;
    }


    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap on skip does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }


    /**
     * Adapter for the upper horizontal row. Each item shows a star image and an install image
     * beside the logo, tag and name.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Pixel width of the default display, set in the constructor. MyViewHolder reads it, so
         * every holder sizes its views from the width at adapter creation.
         */
        int width;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme,ImgStarts,ImgInstall;
            TextView txtCatName, txtAppName;

            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtCatName = (TextView) view.findViewById(R.id.txtCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Sizes the star image first. The row container and logo are then sized below from
                // the same width.
                SetLayouts(ImgStarts);


                // The row container is 40% of the screen width, for example 1080 * 40 / 100 = 432
                // px, with its height left to wrap content.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);

                // Square logo one fifth of the width, with integer division throughout. For 1080
                // that gives 216 px, a top margin of 32 (32.4 truncated), a bottom margin of 10
                // and vertical padding of 10.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width / 5, width / 5);
                layoutParams1.topMargin = width * 3/ 100;
                layoutParams1.bottomMargin = width / 100;
                layoutParams1.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams1);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);


            }
        }

        /**
         * The context must be an Activity or the cast throws ClassCastException. The list is kept
         * by reference.
         */
        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, final Context context) {
            this.arrayList = arrayList;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Stops any animation still running on a row as it leaves the window.
         */
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {

            super.onViewDetachedFromWindow(holder);

            holder.itemView.clearAnimation();

        }

        @NonNull
        @Override
        public TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d19_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TrendingGridThemeAdapter.MyViewHolder holder, final int position) {


            try {
                // Both icons are decoded from assets again on every bind, not cached in the
                // holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/star.webp"));
                holder.ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/down.webp"));

                // An empty primary logo falls back to the plain logo field. Either path is
                // appended to CommonArray.ImageURl. The ad1 drawable shows while loading and again
                // if the load fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }


                // The tag label uses only the first comma-separated id. For example, "3,7" looks
                // up tag "3" and shows "(name)". An empty id shows a random tag instead.
                String tId = arrayList.get(position).getTId();
                if (tId.equals("")) {
                    holder.txtCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
                } else {
                    String[] splitStr = tId.split(",");
                    holder.txtCatName.setText("(" + databaseAdapter.getTagById(splitStr[0].toString()) + ")");

                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The click uses the position captured at bind time. It first starts UpdateViews
                // with the app id and package, then calls getApp with the package.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            return arrayList.size();
        }

        /**
         * Chooses a branch by the density of the outer activity. Every branch applies the same
         * values, so only the log tag differs: height 5% of the width, wrapped width, centred, top
         * and bottom margins 2%. At width 1080 that is a height of 54 and margins of 21. A density
         * below 1.0 matches no branch and leaves the layout's own params.
         */
        private void SetLayouts(ImageView iconShape) {

            DisplayMetrics m = activity.getResources().getDisplayMetrics();
            double density = m.density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2/ 100;
                iconShape.setLayoutParams(layoutParams);
                iconShape.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2/ 100;
                iconShape.setLayoutParams(layoutParams);
                iconShape.setAdjustViewBounds(true);

            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2/ 100;
                iconShape.setLayoutParams(layoutParams);
                iconShape.setAdjustViewBounds(true);

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2/ 100;
                iconShape.setLayoutParams(layoutParams);
                iconShape.setAdjustViewBounds(true);


            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2/ 100;
                iconShape.setLayoutParams(layoutParams);
                iconShape.setAdjustViewBounds(true);


            }
        }
    }




    /**
     * Adapter for the lower horizontal row. It has no star or install images and a larger logo
     * than the upper row.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        /**
         * The holder sizes its views once at creation, so recycled rows keep these sizes.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtCatName, txtAppName;

            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtCatName = (TextView) view.findViewById(R.id.txtCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);


                // Same container width as the upper row: 40% of the screen, for example 432 px at
                // 1080.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);

                // Square logo a quarter of the width: 270 px at 1080, with margins and vertical
                // padding of 10 each.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams1.topMargin = width / 100;
                layoutParams1.bottomMargin = width / 100;
                layoutParams1.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams1);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);




            }
        }

        /**
         * The context is cast to Activity as in the upper adapter, so a non-Activity context
         * throws here.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, final Context context) {
            this.arrayList = arrayList;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {

            super.onViewDetachedFromWindow(holder);

            holder.itemView.clearAnimation();

        }

        @NonNull
        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d19_1_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TrendingThemeAdapter.MyViewHolder holder, final int position) {


            try {
                // Same fallback as the upper row: the plain logo is used when the primary logo is
                // empty, with ad1 as both placeholder and error image.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }


                // Shows the first id's tag in brackets, or a random tag when the id string is
                // empty.
                String tId = arrayList.get(position).getTId();
                if (tId.equals("")) {
                    holder.txtCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
                } else {
                    String[] splitStr = tId.split(",");
                    holder.txtCatName.setText("(" + databaseAdapter.getTagById(splitStr[0].toString()) + ")");

                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // Same tap handling as the upper row: UpdateViews runs first, then getApp opens
                // the package.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            return arrayList.size();
        }
    }



}

/*
 * Builds a screen from the skip_04_design layout: a skip label, a horizontal strip of app cards
 * and a three-column grid of app cards, both filled from lists returned by OurAppDatabaseAdapter.
 * SkipDesignInit must be called first. It stores the host activity, inflates the view, loads both
 * lists, attaches one adapter to each RecyclerView and wires the skip click. The two inner
 * adapters share the row layout, the binding logic and the density-based star sizing, and they
 * size views as fractions of the screen width. Tapping a card calls CommonArray.UpdateViews and
 * then CommonArray.getApp with that entry's id and package name.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Not itself an Activity; it keeps the host passed to SkipDesignInit in the activity field, and
 * both adapters read display density from that field, so it must be set before any view holder is
 * created.
 */
public class Skip04DesignActivity {
    Activity activity;
    /**
     * Pixel width of the default display, read once in SkipDesignInit; each adapter measures and
     * keeps its own copy the same way.
     */
    int width;
    TextView txtSkip;
    RecyclerView recyclerView_Trending, recyclerView_Recent1;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The adapters receive these exact list objects, not copies, so they read whatever these lists
     * hold when they bind.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    /**
     * Returns a detached view (inflated with a null root) that the caller must add to its own
     * hierarchy. The steps run in order: find the views, load the data, attach the adapters, then
     * wire the skip listener, which needs txtSkip to be found already.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE);
        View mActionBarCustom = inflater.inflate(R.layout.skip_04_design, null, false);
        // Captured once here; nothing in this class updates it later, for example after a
        // rotation.
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = mActionBarCustom.findViewById(R.id.txtSkip);
        recyclerView_Trending = mActionBarCustom.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = mActionBarCustom.findViewById(R.id.recyclerView_Recent1);

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        // Each list is filled from one database call at this moment, so what is shown stays fixed
        // until SkipDesignInit is called again.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        // Horizontal and not reversed, so the first list entry sits at the left edge of the strip.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearlayoutmanager);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingThemeAdapter);

        // Three columns per row; each cell's width comes from the card parameters set in the grid
        // holder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView_Recent1.setLayoutManager(gridLayoutManager);
        TrendingGridThemeAdapter trendingGridThemeAdapter = new TrendingGridThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Recent1.setAdapter(trendingGridThemeAdapter);
        initListener();
        return mActionBarCustom;
    }

    /**
     * May stay null; the skip click then does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this so it can be chained. It may be called before or after SkipDesignInit, because
     * the listener is looked up only when the click happens.
     */
    public Skip04DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }

    /**
     * Adapter for the horizontal strip. Each card gets a star image, a logo loaded from the
     * network, the app name and a rounded download label.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException while the
            // adapter is being built.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Sizes the star image from the adapter's width. Every density branch applies the same
         * values, so the result depends only on width. A density below 1.0 matches no branch and
         * leaves the layout params from the XML in place. Example: width 1080 gives a height of
         * 1080*3/100 = 32 px (integer division of 3240 by 100) and top and bottom margins of
         * 2160/100 = 21 px.
         */
        private void SetLayouts(ImageView imageView) {
            // Reads density through the outer instance's activity field, which SkipDesignInit
            // assigns before it creates this adapter.
            double density = Skip04DesignActivity.this.activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);


            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);

                imageView.setAdjustViewBounds(true);


            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a view that leaves the screen, so the holder is
            // clean when it is reused.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // passed only so layout params can be resolved.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d04_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // The star bitmap is decoded from assets again on every bind, not cached per
                // holder.
                Bitmap bitmap = CommonArray.getBitmapFromAsset(context, "d4/star.webp");
                holder.ImgStarts.setImageBitmap(bitmap);
                // Uses the primary logo path when it is non-empty and falls back to getLogo
                // otherwise. Either path is appended to CommonArray.ImageURl, and ad1 shows while
                // loading and on error. A null primary logo throws here, and the catch below
                // handles it.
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
                holder.txtAppName.setText(arrayList.get(position).getAppName());


                // An empty string counts as 0. A non-numeric string makes parseInt throw
                // NumberFormatException, which goes to the catch, so the label and click listener
                // are not set on this bind.
                int download = arrayList.get(position).getDownloads().equals("") ? 0 : Integer.parseInt(arrayList.get(position).getDownloads());

                // Picks the highest threshold reached. For example, 12000 shows "10k+ Downloads",
                // 5000 shows "5k+ Downloads", and 999 or 0 shows "1k+ Downloads".
                if (download >= 50000) {
                    holder.txtDownloads.setText("50k+ Downloads");
                } else if (download >= 10000) {
                    holder.txtDownloads.setText("10k+ Downloads");
                } else if (download >= 5000) {
                    holder.txtDownloads.setText("5k+ Downloads");
                } else if (download >= 1000) {
                    holder.txtDownloads.setText("1k+ Downloads");
                } else if (download <= 1000) {
                    holder.txtDownloads.setText("1k+ Downloads");
                } else {
                    holder.txtDownloads.setText("50k+ Downloads");
                }

                // Captures the bound position. The click first calls CommonArray.UpdateViews with
                // the entry's AId and package name and runs execute(), then passes the package
                // name to CommonArray.getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // Any exception while binding is only printed. Views set after the failing step
                // keep whatever a recycled holder showed before.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty list yields zero items, so the strip shows nothing.
            return arrayList.size();
        }

        /**
         * All sizing happens once per created holder, not on each bind, so a change to width after
         * creation does not reach existing holders.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName, txtDownloads;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtDownloads = itemView.findViewById(R.id.txtDownloads);
                LL_Main = itemView.findViewById(R.id.LL_Main);


                // width here resolves to the enclosing adapter's field, which its constructor set.
                SetLayouts(ImgStarts);

                // With width 1080, each card is 360 px wide with 10 px margins on each side. This
                // requires LL_Main's parent in skip_d04_adapter to be a LinearLayout for these
                // params to apply.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = width / 100;
                params.rightMargin = width / 100;
                LL_Main.setLayoutParams(params);


                // Square logo of width/5, 216 px at width 1080, centered. This assumes
                // ImgPopularTheme sits inside a FrameLayout.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width / 5, width / 5);
                params1.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(params1);
                ImgPopularTheme.setAdjustViewBounds(true);

            }
        }
    }

    /**
     * Adapter for the three-column grid. It uses the same row layout and binding as
     * TrendingThemeAdapter. Its holder gives each card a fixed height and leaves the logo at its
     * XML size.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Same Activity requirement on the context as the strip adapter.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Same sizing as the strip adapter's version, repeated here because each inner class has
         * its own width field. At width 1080 the star is 32 px high with 21 px top and bottom
         * margins, and densities under 1.0 are left unchanged.
         */
        private void SetLayouts(ImageView imageView) {
            double density = Skip04DesignActivity.this.activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);


            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);

                imageView.setAdjustViewBounds(true);


            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any leftover animation before the holder goes back to the pool.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d04_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // The star is decoded from the same asset on each bind.
                Bitmap bitmap = CommonArray.getBitmapFromAsset(context, "d4/star.webp");
                holder.ImgStarts.setImageBitmap(bitmap);
                // Empty primary logo falls back to getLogo, both prefixed with
                // CommonArray.ImageURl and with ad1 as placeholder and error image.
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
                holder.txtAppName.setText(arrayList.get(position).getAppName());


                // Empty gives 0; unparsable text throws and skips the rest of this bind.
                int download = arrayList.get(position).getDownloads().equals("") ? 0 : Integer.parseInt(arrayList.get(position).getDownloads());

                // Same banding as the strip: 60000 shows "50k+ Downloads" and 4000 shows "1k+
                // Downloads".
                if (download >= 50000) {
                    holder.txtDownloads.setText("50k+ Downloads");
                } else if (download >= 10000) {
                    holder.txtDownloads.setText("10k+ Downloads");
                } else if (download >= 5000) {
                    holder.txtDownloads.setText("5k+ Downloads");
                } else if (download >= 1000) {
                    holder.txtDownloads.setText("1k+ Downloads");
                } else if (download <= 1000) {
                    holder.txtDownloads.setText("1k+ Downloads");
                } else {
                    holder.txtDownloads.setText("50k+ Downloads");
                }

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same two-step click as the strip: UpdateViews is executed first, then
                        // getApp runs with the package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // Failures are printed and the holder keeps any values bound earlier.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows the list size; with three columns, 35 entries would fill 12 rows,
            // the last one partly.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName, txtDownloads;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtDownloads = itemView.findViewById(R.id.txtDownloads);
                LL_Main = itemView.findViewById(R.id.LL_Main);


                SetLayouts(ImgStarts);
                // With width 1080, the card is fixed at 360 by 540 px with 10 px side margins, so
                // every grid cell has the same height regardless of name length.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 2);
                params.leftMargin = width / 100;
                params.rightMargin = width / 100;
                LL_Main.setLayoutParams(params);


            }
        }
    }

}

/*
 * Builds a skip screen from a layout, filling a vertical list and a horizontal strip with app
 * entries read from OurAppDatabaseAdapter, and returns that view for the caller to show.
 * SkipDesignInit does the whole setup in one call. It stores the activity, reads the screen width,
 * loads two lists from the database, attaches TrendingThemeAdapter to the vertical list and
 * PopulerThemeAdapter to the horizontal one, then wires the skip text. Both adapters load logos
 * with Glide from CommonArray.ImageURl plus a logo path, and on a row tap they pass the item's id
 * and package name to CommonArray. The skip listener can be set before or after SkipDesignInit,
 * because the click handler reads it only when the text is tapped.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Skip05DesignActivity {
    /**
     * Set at the start of SkipDesignInit and read later by TrendingThemeAdapter.SetLayouts to get
     * the display density.
     */
    Activity activity;
    TextView txtSkip;
    /**
     * Screen width in pixels, recorded by SkipDesignInit; each adapter keeps its own copy instead
     * of reading this one.
     */
    int width;

    RecyclerView recyclerView_Recent1, recyclerView_Trending;

    /**
     * allHotAppDataBens feeds the vertical list and allHotAppDataBens1 feeds the horizontal strip;
     * each SkipDesignInit call creates both lists anew.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Callback for the skip text; it may stay null, and then taps do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    public View SkipDesignInit(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must add the returned view to its own container,
        // and the root's XML layout attributes are not resolved here.
        View skip5 = inflater.inflate(R.layout.skip_05_design, null, false);
        // Pixel width of the default display, for example 1080 on a 1080x1920 screen.
        width = activity.getWindowManager().getDefaultDisplay().getWidth();
        txtSkip = (TextView) skip5.findViewById(R.id.txtSkip);
        recyclerView_Trending = (RecyclerView) skip5.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = (RecyclerView) skip5.findViewById(R.id.recyclerView_Recent1);

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        // The database results are added into the new lists, and the adapters hold these lists.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        // The vertical recyclerView_Recent1 gets TrendingThemeAdapter rows, and the horizontal
        // recyclerView_Trending gets PopulerThemeAdapter tiles.
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView_Recent1.setLayoutManager(llm);
        TrendingThemeAdapter listAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Recent1.setAdapter(listAdapter);
        LinearLayoutManager llm2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(llm2);
        PopulerThemeAdapter populerThemeAdapter = new PopulerThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Trending.setAdapter(populerThemeAdapter);
        // Must run after txtSkip is looked up above, because it sets the click handler on that
        // view.
        initListener();
        return skip5;
    }

    /**
     * Only stores the listener and returns this so the call can be chained; calling it after
     * SkipDesignInit still takes effect on the next tap.
     */
    public Skip05DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener mOnPositiveListener) {
        this.mOnPositiveListener = mOnPositiveListener;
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
     * Binds each list item into a row with a logo, name, scrolling short description, download
     * count and fixed star and play images.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Casts the context to Activity, so the constructor throws ClassCastException for any
            // other Context; this width shadows the outer field and is the one SetLayouts uses.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        // Sizes the star and play icons relative to the screen width.
        private void SetLayouts(ImageView ImgStarts, ImageView ImgPlay) {
            // Density comes from the outer activity's resources. Every branch below applies the
            // same sizes and differs only in its log tag. A density under 1.0 matches no branch
            // and leaves the XML sizes in place.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            float density = metrics.density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // Heights are percentages of this adapter's width. With width 1080, the star image
                // gets 1080*3/100 = 32 px, because integer division drops the .4. The play image
                // gets 54 px, with 10 px top and bottom margins.
                LinearLayout.LayoutParams ray_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                ray_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(ray_layout);

                LinearLayout.LayoutParams ray_RB_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ray_RB_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ray_RB_layout.topMargin = width / 100;
                ray_RB_layout.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(ray_RB_layout);

                // With a fixed height and WRAP_CONTENT width, adjustViewBounds lets each image
                // pick a width that keeps the drawable's aspect ratio.
                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (3.0 <= density && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams ray_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                ray_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(ray_layout);

                LinearLayout.LayoutParams ray_RB_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ray_RB_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ray_RB_layout.topMargin = width / 100;
                ray_RB_layout.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(ray_RB_layout);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (2.0 <= density) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams ray_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                ray_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(ray_layout);

                LinearLayout.LayoutParams ray_RB_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ray_RB_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ray_RB_layout.topMargin = width / 100;
                ray_RB_layout.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(ray_RB_layout);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (1.5 <= density && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams ray_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                ray_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(ray_layout);

                LinearLayout.LayoutParams ray_RB_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ray_RB_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ray_RB_layout.topMargin = width / 100;
                ray_RB_layout.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(ray_RB_layout);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (1.0 <= density && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams ray_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                ray_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(ray_layout);

                LinearLayout.LayoutParams ray_RB_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ray_RB_layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ray_RB_layout.topMargin = width / 100;
                ray_RB_layout.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(ray_RB_layout);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row that leaves the screen, so a recycled
            // view does not carry it into its next bind.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, so the row's XML layout params
            // resolve for the RecyclerView while the RecyclerView does the attaching.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d05_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Any exception while binding is printed and the remaining steps for that row are
            // skipped, so views can keep content from the row's previous use.
            try {
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee scrolling runs only while the TextView is selected, so setSelected(true)
                // is what starts the description moving.
                holder.txtShortDesc.setSelected(true);
                // The star and play bitmaps are decoded from assets on every bind, not once per
                // holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d5/star.webp"));
                holder.ImgPlay.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d5/play.webp"));
                // An empty primary logo path falls back to the plain logo. Either path is appended
                // to CommonArray.ImageURl, and the ad1 drawable shows while loading and on
                // failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());
                // Appends a suffix to the download count, so a value of 500 shows as "500+
                // Downloads".
                holder.txtDownloads.setText(arrayList.get(position).getDownloads() + "+ Downloads");

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On tap, this first runs CommonArray.UpdateViews with the item's id and
                        // package name, then calls CommonArray.getApp with the package name. The
                        // position captured at bind time selects the item.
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
            // The count follows the list passed in, so an empty list shows no rows.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, ImgStarts, ImgPlay;
            TextView txtAppName, txtShortDesc, txtDownloads;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPlay = (ImageView) view.findViewById(R.id.ImgPlay);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
                txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Applies the density-based icon sizes once per holder, so they stay with the view
                // through recycling.
                SetLayouts(ImgStarts, ImgPlay);

                // Replaces LL_Main's params with full width and side margins of width/100, for
                // example 10 px each at width 1080.
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Params.leftMargin = width / 100;
                Params.rightMargin = width / 100;
                LL_Main.setLayoutParams(Params);
            }
        }

    }

    /**
     * Fills the horizontal strip with logo-only tiles; logo loading and tap handling work as in
     * TrendingThemeAdapter.
     */
    public class PopulerThemeAdapter extends RecyclerView.Adapter<PopulerThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public PopulerThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d05_1_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // As in TrendingThemeAdapter, a failure partway through binding is printed, and the
            // tile keeps whatever it showed before.
            try {
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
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

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Each tile is a quarter of the screen width with width/100 margins. At width 1080
                // that is 270 px plus 10 px on each side, 290 px per tile, so just under four
                // tiles are visible.
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                Params.leftMargin = width / 100;
                Params.rightMargin = width / 100;
                LL_Main.setLayoutParams(Params);
            }
        }

    }
}

/*
 * Builds a skip screen view. SkipDesignInit inflates the layout, loads app rows from the local
 * database adapter and sizes the main panel by screen density. It then sets two asset bitmaps and
 * fills a three-column grid through the inner TrendingGridThemeAdapter. The screen width read once
 * in SkipDesignInit is the base for every size in SetLayouts, and the adapter reads its own copy
 * for each grid cell. Tapping the skip text forwards to the listener given through
 * setOnSkipClickListener, while tapping a grid cell reports the item and opens it through
 * CommonArray helpers.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Skip12DesignActivity {

    Activity activity;
    ImageView ImgMainBg, imgback;
    LinearLayout LL_Main;
    /**
     * Read when the skip text is tapped, not captured when the handler is installed, so the
     * listener may be set before or after SkipDesignInit; while it is null a skip tap does
     * nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    TextView txtSkip;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    RecyclerView recyclerView_Trending;

    /**
     * Display width in pixels, set in SkipDesignInit and used by SetLayouts as the base for every
     * height and margin.
     */
    int width;

    /**
     * Returns a detached view, since inflation uses a null root, so the caller must attach it.
     * SetLayouts and initListener run inside this method because both rely on the views and width
     * it assigns.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater minflater = (LayoutInflater) this.activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View mDialogView = minflater.inflate(R.layout.skip_12_design, null, false);

        // Must be set before SetLayouts runs, because every size there is a share of this value;
        // left at zero, every computed height and margin would be zero.
        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        txtSkip = mDialogView.findViewById(R.id.txtSkip);
        ImgMainBg = mDialogView.findViewById(R.id.ImgMainBg);
        LL_Main = mDialogView.findViewById(R.id.LL_Main);
        imgback = mDialogView.findViewById(R.id.imgback);
        recyclerView_Trending = mDialogView.findViewById(R.id.recyclerView_Trending);

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        // The database rows are copied into a new list that the grid adapter then holds, so later
        // database changes reach the grid only if this method runs again.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        // Called only after every view is found, since it sets layout params on LL_Main and
        // imgback.
        SetLayouts();
        ImgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d12/back.webp"));
        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d12/img.webp"));

        // Three cells per row, so the number of rows follows from the list size.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView_Trending.setLayoutManager(layoutManager);
        TrendingGridThemeAdapter adapterGrid = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(adapterGrid);

        initListener();
        return mDialogView;
    }

    /**
     * getIdentifier returns 0 when the system resource is absent, so the id check returns false
     * there instead of letting getBoolean throw.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Picks a height for LL_Main from the density band, always with a top margin of 4% of width.
     * Integer math truncates, so on a 1080 px wide screen the 135% case gives a panel 1458 px high
     * with a 43 px margin. Densities below 1.0 match no branch and keep the layout file's sizing.
     */
    private void SetLayouts() {


        double logicalDensity = activity.getResources().getDisplayMetrics().density;
        // Bands are checked from highest down, so each later branch only sees densities below the
        // previous bound.
        if (logicalDensity >= 4) {


            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width * 4 / 100;
            LL_Main.setLayoutParams(params);


        } else if (logicalDensity >= 3 && logicalDensity < 4) {

            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width * 4 / 100;
            LL_Main.setLayoutParams(params);

        } else if (logicalDensity >= 2) {


            // Reached only for densities from 2 up to below 3, since higher values were taken
            // above.
            Log.e("D ", "xhdpi");
            // With a navigation bar, the three brands named below get a taller panel at 140% and
            // every other brand a shorter one at 125%; without a bar the panel is 135%.
            if (hasNavBar(activity.getResources())) {

                try {
                    if (!(Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor"))) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 125 / 100);
                        params.topMargin = width * 4 / 100;
                        LL_Main.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 140 / 100);
                        params.topMargin = width * 4 / 100;
                        LL_Main.setLayoutParams(params);
                    }
                } catch (Exception e1) {
                    // A failure while reading the brand or setting params is only printed, leaving
                    // LL_Main at its layout-file size.
                    e1.printStackTrace();
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
                params.topMargin = width * 4 / 100;
                LL_Main.setLayoutParams(params);
            }
        } else if (logicalDensity >= 1.5 && logicalDensity < 2) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 130 / 100);
            params.topMargin = width * 4 / 100;
            LL_Main.setLayoutParams(params);


            // In this band the image view is also forced to a centred square of 30% of width, for
            // example 324 px on a 1080 px screen.
            LinearLayout.LayoutParams i1params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            i1params.gravity = Gravity.CENTER;
            imgback.setLayoutParams(i1params);
        } else if (logicalDensity >= 1.0 && logicalDensity < 1.5) {
            Log.e("D ", "mdpi");

            // As in the xhdpi band, a navigation bar shortens the panel, here from 130% to 125% of
            // width.
            if (hasNavBar(activity.getResources())) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 125 / 100);
                params.topMargin = width * 4 / 100;
                LL_Main.setLayoutParams(params);

                LinearLayout.LayoutParams i1params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
                i1params.gravity = Gravity.CENTER;
                imgback.setLayoutParams(i1params);

            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 130 / 100);
                params.topMargin = width * 4 / 100;
                LL_Main.setLayoutParams(params);

                LinearLayout.LayoutParams i1params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
                i1params.gravity = Gravity.CENTER;
                imgback.setLayoutParams(i1params);
            }

        }
    }


    /**
     * Returns this so the setter can be chained.
     */
    public Skip12DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener mOnPositiveListener) {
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
     * Inner adapter that binds each app row into a grid cell; its own width field shadows the
     * outer one and is what the view holder sizes from.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            super();
            this.arrayList = arrayList;
            this.context = context;
            // The context is cast to Activity to reach the window manager, so a non-Activity
            // context would throw ClassCastException here.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row that leaves the screen, so a recycled row
            // does not carry it into its next position.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d12_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            try {
                // Marquee scrolling only runs while the text view is selected, hence the
                // setSelected call after setting the ellipsize mode.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // The primary logo is preferred, and only an empty string falls back to the plain
                // logo; either one is appended to CommonArray.ImageURl. The ad1 drawable shows
                // while loading and if loading fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap first starts the UpdateViews task with the item's id and package
                        // name, then hands the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception ex) {
                // Any exception during binding, such as a null primary logo, is only printed, so
                // the row keeps whatever was set before the failure.
                ex.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds the four views of a cell and sizes its logo once per created holder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName;
            TextView txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                LL_Main = itemView.findViewById(R.id.LL_Main);

                // The logo becomes a centred square a quarter of the width wide, with 1% margins
                // and 1% vertical padding; on a 1080 px screen that is 270 px with 10 px margins
                // and padding, since 10.8 truncates.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
                params.topMargin = width / 100;
                params.bottomMargin = width / 100;
                params.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(params);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);

            }
        }
    }
}

/*
 * Builds a skip screen as a View from skip_11_design, with one vertical list of app records from
 * OurAppDatabaseAdapter and a text skip button that forwards taps to a listener the caller
 * supplies. SkipDesignInit must run first. It stores the activity and screen width that SetLayouts
 * uses, loads the data, and returns the view for the caller to place. Tapping a row passes that
 * app's id and package name to CommonArray.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class Skip11DesignActivity {
    /**
     * Screen width in pixels, set in SkipDesignInit. SetLayouts derives its margins from it.
     */
    int width;
    private SkipListener.OnSkipListener mOnPositiveListener;
    RecyclerView recyclerView_Trending;
    OurAppDatabaseAdapter databaseAdapter;

    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    TextView txtSkip;
    Activity activity;
    ImageView imgback;
    TextView txts;

    public Skip11DesignActivity() {
    }

    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must attach the returned view.
        View convertView = layoutInflater.inflate(R.layout.skip_11_design, null, false);
        WindowManager wm = this.activity.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();

        txtSkip = (TextView) convertView.findViewById(R.id.txtSkip);
        imgback = (ImageView) convertView.findViewById(R.id.imgback);
        txts = (TextView) convertView.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) convertView.findViewById(R.id.recyclerView_Trending);

        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d11/back.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        // Rows come from getAllDataWithHotAppsRandom20 and are copied into a list owned by this
        // screen, which the adapter then receives by reference.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        // Called after the RecyclerView lookup and the width read, both of which it uses.
        SetLayouts();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView_Trending.setLayoutManager(mLayoutManager);
        TrendingGridThemeAdapter trendingAppAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingAppAdapter);



        // The click handler reads mOnPositiveListener at tap time, so setOnSkipClickListener may
        // be called before or after this method.
        initListener();
        return convertView;
    }

    /**
     * Returns false when the framework resource config_showNavigationBar is not found
     * (getIdentifier gives 0). Otherwise it returns that resource's value.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Only one case changes the layout: a density factor from 2.0 up to 3.0, a device reporting a
     * navigation bar, and one of three listed device brands. Every other density only logs.
     */
    private void SetLayouts() {

        double densityDpi = activity.getResources().getDisplayMetrics().density;

        if (densityDpi >= 4.0) {
            Log.e("D ", "xxxhdpi");
        } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
            Log.e("D ", "xxhdpi");
        } else if (densityDpi >= 2.0) {
            Log.e("D ", "xhdpi");

            if (hasNavBar(activity.getResources())) {
                try {
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        // Sets margins of 2% on top, left and right and 5% at the bottom: 21, 21,
                        // 21 and 54 pixels at width 1080. RelativeLayout params assume the list's
                        // parent is a RelativeLayout.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.topMargin = (width * 2) / 100;
                        params.leftMargin =(width * 2) / 100;
                        params.rightMargin =(width * 2) / 100;
                        params.bottomMargin =(width * 5) / 100;
                        recyclerView_Trending.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    // Any exception in this block is logged, and the list keeps its XML layout.
                    e.printStackTrace();
                }
            }
        } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
            Log.e("D ", "hdpi");


        } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
            Log.e("D ", "mdpi");

        }

    }

    /**
     * Returns this so the setter can be chained with SkipDesignInit.
     */
    public Skip11DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener n) {
        mOnPositiveListener = n;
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
     * Inner adapter that binds each app record to a skip_d11_adapter row. It keeps the list by
     * reference and reads the width from the context, which must be an Activity for the
     * constructor's cast to succeed.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;


        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            WindowManager wm = ((Activity) context).getWindowManager();
            width = wm.getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any running animation on a row leaving the window, so a recycled view starts
            // without it.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d11_adapter, parent, false);

            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            try {
                // The install icon bitmap is read from assets again on every bind, not once per
                // holder.
                holder.txtInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d11/down.webp"));

                // Marquee scrolling only runs while the TextView is selected.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo name falls back to getLogo. The chosen name is appended to
                // CommonArray.ImageURl, with ad1 as both placeholder and error image. Any
                // exception, such as from a null logo name, jumps to the catch and leaves the rest
                // of the row unbound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {

                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // Uses the bind-time position. It first executes CommonArray.UpdateViews with the
                // app's id and package name, then hands the package name to CommonArray.getApp.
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
            ImageView ImgPopularTheme,txtInstall;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                // The icon view is looked up under imgAppIcon but stored in ImgPopularTheme, the
                // field that the bind code loads images into.
                ImgPopularTheme = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtInstall = (ImageView) view.findViewById(R.id.txtInstall);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

            }
        }
    }
}

/*
 * Builds a skip screen with two horizontally scrolling rows of app records, each filled from its
 * own OurAppDatabaseAdapter query, plus a skip image whose tap goes to an optional listener. No
 * density-based positioning is applied: positions come from the inflated layout, and only the card
 * size is derived from the screen width. SkipDesignInit must run first to create the views and
 * attach both adapters.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class Skip09DesignActivity {
    ImageView txtSkip, imgBack;
    TextView txts;
    Activity activity;
    RecyclerView recyclerView_Trending,recyclerView_Trending1;
    /**
     * Null until setOnSkipClickListener runs; a tap with no listener does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    int width;

    @SuppressLint("ClickableViewAccessibility")
    public View SkipDesignInit(AppCompatActivity mactivity) {
        activity = mactivity;

        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the root element's own layout_ attributes are not applied.
        final View textEntryView = mLayoutInflater.inflate(R.layout.skip_09_design, null, false);

        android.view.Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        txtSkip = (ImageView) textEntryView.findViewById(R.id.txtSkip);
        imgBack = (ImageView) textEntryView.findViewById(R.id.imgTop);
        txts = (TextView) textEntryView.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) textEntryView.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = (RecyclerView) textEntryView.findViewById(R.id.recyclerView_Trending1);

        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d9/skip.webp"));
        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d9/top.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        // The first row comes from getAllDataWithHotAppsRandom20 and the second from
        // getAllDataWithHotAppsRandom50. Each row gets its own list and adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        // Each RecyclerView needs its own LayoutManager; one instance cannot be attached to two
        // RecyclerViews at once.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(manager);
        TrendingGridThemeAdapter trendingGridThemeAdapter1 = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingGridThemeAdapter1);

        LinearLayoutManager manager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending1.setLayoutManager(manager1);
        TrendingGridThemeAdapter PopularCategoryAdapterhorizantel1 = new TrendingGridThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Trending1.setAdapter(PopularCategoryAdapterhorizantel1);

        // Attached last, once txtSkip exists.
        initListener();
        return textEntryView;
    }

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    public Skip09DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener onPositiveListener) {
        this.mOnPositiveListener = onPositiveListener;
        return this;
    }

    /**
     * The listener field is read at click time, so one set after init still receives taps.
     */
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

    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;

            // Casts the context to Activity, so any other Context type throws ClassCastException.
            WindowManager windowManager = (WindowManager) ((Activity) context).getWindowManager();
            Display mDisplay = windowManager.getDefaultDisplay();
            width = mDisplay.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops a running animation on a view leaving the window, so a recycled holder does
            // not carry it into another position.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d09_adapter, parent, false);
            return new MyViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            try {

                // A marquee only scrolls while its TextView is selected, so selection is set on
                // every bind.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo falls back to the plain logo, with ad1 shown while loading
                // and on failure. A null primary logo throws and is caught below, leaving the row
                // partly bound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)
                    ).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)
                    ).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // A fresh listener per bind captures the position at bind time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts a CommonArray.UpdateViews task with the record's id and package
                        // name, then calls getApp with that package.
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
            android.widget.LinearLayout LL_Main;
            TextView txtAppName, txtAppDesc;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (android.widget.LinearLayout) view.findViewById(R.id.LL_Main);

                // Set once per created holder. At width 1080 each card is 432 wide by 572 tall
                // (1080*53/100 = 572.4, truncated).
                FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(
                        width * 40 / 100, (width * 53) / 100);
                LL_Main.setLayoutParams(itemLayoutParams);
            }
        }
    }
}

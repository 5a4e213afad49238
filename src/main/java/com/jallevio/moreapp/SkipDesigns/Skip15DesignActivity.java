/*
 * Builds a full-screen "skip" view: it inflates a layout, fills a three-column grid with app
 * entries read through a database adapter, and sets a background image from an asset. Each grid
 * cell loads its logo with Glide and runs two CommonArray calls when tapped. The Skip text
 * forwards clicks to an optional listener. The caller calls SkipDesignInit to get the root view
 * and can set the skip listener before or after that call, since the listener is only looked up
 * when the click happens.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Skip15DesignActivity {

    TextView txtSkip;
    LinearLayout LL_Main;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_Trending;
    ImageView ImgMainBg;
    int width;
    Activity activity;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    /**
     * Must be called before anything else, since it assigns the activity, the views and the data
     * list that the adapter and listener wiring depend on; the returned root has no parent, so the
     * caller must attach it.
     */
    public View SkipDesignInit(AppCompatActivity appCompatActivity) {

        this.activity = appCompatActivity;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root and attach false, the layout's own root layout params are not applied
        // until the caller adds the view to a parent.
        View convertView = mInflater.inflate(R.layout.skip_15_design, null, false);

        width = activity.getWindowManager().getDefaultDisplay().getWidth();

        txtSkip = convertView.findViewById(R.id.txtSkip);
        ImgMainBg = convertView.findViewById(R.id.imgTop);
        LL_Main = convertView.findViewById(R.id.LL_Main);
        recyclerView_Trending = convertView.findViewById(R.id.recyclerView_Trending);

        databaseAdapter = new OurAppDatabaseAdapter(activity);

        allHotAppDataBens = new ArrayList<>();
        // The rows are copied into a list this class owns, and that same list instance is handed
        // to the grid adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        ImgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d15/back.webp"));

        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        recyclerView_Trending.setLayoutManager(grid);
        TrendingGridThemeAdapter cda = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(cda);

        // Runs after the findViewById calls because the listener is attached to txtSkip, which
        // must already be non-null.
        initListener();

        return convertView;
    }

    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * This field shadows the outer class's width, so the holder sizing below reads this value,
         * taken from the display at construction.
         */
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Cancels any running animation so a recycled cell does not carry it into its next
            // position.
            holder.itemView.clearAnimation();
        }


        @Override
        public TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d15_adapter, parent, false);

            return new TrendingGridThemeAdapter.MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final TrendingGridThemeAdapter.MyViewHolder holder, final int position) {

            try {

                // A marquee only scrolls while the TextView is selected, hence setSelected(true)
                // right after.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);   // Set where to ellipsize text
                holder.txtAppDesc.setSelected(true);

                // The primary logo is preferred and the plain logo is the fallback when the
                // primary is an empty string; either name is appended to the CommonArray.ImageURl
                // prefix, with ad1 shown while loading and on error.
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
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // Each bind replaces the previous listener, so a recycled cell's click uses the
                // position captured in its latest bind.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonArray.UpdateViews uvs = new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context);
                        uvs.execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception while binding, such as a null primary logo reaching equals, is
                // only printed, and the cell keeps whatever was set before the failure.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /*VIEW HOLDER*/
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {

                super(view);

                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);


                // Sizes the logo as a square one quarter of the screen width, with margins and
                // padding of one hundredth; for a width of 1080 that gives 270 by 270 with 10
                // pixel margins and padding, using integer division.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams((width / 4), (width / 4));
                layout.topMargin = width / 100;
                layout.bottomMargin = width / 100;
                layout.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layout);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, (width / 100), 0, (width / 100));

            }
        }
    }

    /**
     * Stays null until setOnSkipClickListener is called; a skip click while it is null does
     * nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public Skip15DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener skipListener) {
        this.mOnPositiveListener = skipListener;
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
}

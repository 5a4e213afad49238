/*
 * Builds the view for a skip screen and returns it for the caller to show. It inflates a layout,
 * shows a header image from the app's assets and positions a skip card using the screen width. It
 * fills a vertical list with app entries read through OurAppDatabaseAdapter, and each row loads a
 * logo with Glide. Tapping the card calls the listener given to setOnSkipClickListener, which is
 * read only at click time, so it may be set before or after SkipDesignInit. Tapping a row runs
 * CommonArray.UpdateViews and CommonArray.getApp with that row's package name. SkipDesignInit must
 * run before any list binding because the inner adapter reads the outer activity field.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A plain helper object rather than an Android Activity: it produces a View and wires its clicks,
 * and the caller decides where to show it.
 */
public class Skip03DesignActivity {

    /**
     * Set by SkipDesignInit; both SetLayouts methods read it for the screen density, including the
     * one inside the inner adapter.
     */
    Activity activity;

    /**
     * A fresh list filled from the database query; the same list object is passed to the adapter,
     * so both share it.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Display width in pixels; every margin and offset below is a whole-number percentage of it.
     */
    int width;

    ImageView imgTop;

    /**
     * Holds the CardView with id cardView; it is the tappable skip control.
     */
    CardView txtSkip;

    RecyclerView recyclerView_Trending;

    /**
     * Stays null until setOnSkipClickListener is called; the click handler checks for that.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Creates the view, assigns fields, loads data, sizes views and attaches the adapter, then
     * installs the card click handler. The order matters: SetLayouts needs width and the found
     * views, and the adapter needs the filled list.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent, the root's own layout attributes are not applied; the caller's
        // container sets them when the view is added.
        View view = inflater.inflate(R.layout.skip_03_design, null, false);

        // For example, on a 1080 pixel wide display this stores 1080.
        width = activity.getWindowManager().getDefaultDisplay().getWidth();

        imgTop = (ImageView) view.findViewById(R.id.imgTop);
        txtSkip = (CardView) view.findViewById(R.id.cardView);
        recyclerView_Trending = (RecyclerView) view.findViewById(R.id.recyclerView_Trending);


        databaseAdapter = new OurAppDatabaseAdapter(activity);

        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(activity,"d3/top.webp"));

        // Must follow the width lookup and the findViewById calls, which set the values it uses.
        SetLayouts();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);

        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingThemeAdapter);

        initListener();

        return view;
    }

    /**
     * Picks a branch by display density; because the branches are checked top down, the density >=
     * 2.0 branch covers 2.0 up to 3.0. Every branch gives the card 8% side margins and an 18%
     * vertical offset: with width 1080 that is 8640/100 = 86 pixel margins and a y of 19440/100 =
     * 194. A density below 1.0 matches no branch, so the XML layout stays untouched.
     */
    private void SetLayouts() {
        double density1 = activity.getResources().getDisplayMetrics().density;

        if(density1 >= 4.0){
            Log.e("D ","xxxhdpi");

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = 8 * width / 100;
            params2.rightMargin = 8 * width / 100;
            txtSkip.setLayoutParams(params2);
            // setY moves the card through its translation, so the card is drawn lower without
            // changing the margins it was measured with.
            txtSkip.setY(18 * width / 100);

        }else if(density1 >= 3.0 && density1 < 4.0){
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = 8 * width / 100;
            params2.rightMargin = 8 * width / 100;
            txtSkip.setLayoutParams(params2);
            txtSkip.setY(18 * width / 100);

        }else if(density1 >= 2.0){
            Log.e("D ","xhdpi");

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = 8 * width / 100;
            params2.rightMargin = 8 * width / 100;
            txtSkip.setLayoutParams(params2);
            txtSkip.setY(18 * width / 100);

            // Only the 2.0 to 3.0 density range also moves the list down, by 20% of width, which
            // is 216 pixels at width 1080.
            recyclerView_Trending.setY(20 * width / 100);

        }else if(density1 >= 1.5 && density1 < 2.0){
            Log.e("D ","hdpi");

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = 8 * width / 100;
            params2.rightMargin = 8 * width / 100;
            txtSkip.setLayoutParams(params2);
            txtSkip.setY(18 * width / 100);


        }else if(density1 >= 1.0 && density1 < 1.5){
            Log.e("D ","mdpi");

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = 8 * width / 100;
            params2.rightMargin = 8 * width / 100;
            txtSkip.setLayoutParams(params2);
            txtSkip.setY(18 * width / 100);
        }
    }

    /**
     * Replaces any earlier listener and returns this object so calls can be chained.
     */
    public Skip03DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        mOnPositiveListener = listener;
        return Skip03DesignActivity.this;
    }

    private void initListener() {

        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }


    /**
     * An inner, non-static class, so it can read the outer activity field; rows are built from the
     * shared list in its given order.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;

        Context context;

        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;

            // The context must be an Activity, or this cast throws ClassCastException; the width
            // it gets matches the outer width field.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout LL_Main;

            ImageView ImgStarts, ImgLike, ImgPopularTheme;

            TextView txtAppName, txtDownloads, txtShortDesc;


            public MyViewHolder(View view) {
                super(view);

                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgLike = (ImageView) view.findViewById(R.id.ImgLike);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
                txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Sizing happens once per holder, so recycled rows keep it without redoing it in
                // each bind.
                SetLayouts(ImgStarts);

                // A square logo a quarter of the width wide: 270 by 270 pixels at width 1080, with
                // 10 pixel margins and padding above and below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
                params.topMargin = width / 100;
                params.bottomMargin = width / 100;
                params.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(params);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }


        /**
         * Makes the star image 3% of width tall with 2% margins above and below: 32 and 21 pixels
         * at width 1080. Densities below 1.0 keep the XML sizes.
         */
        private void SetLayouts(ImageView imgStarts) {
            double density1 = activity.getResources().getDisplayMetrics().density;

            if(density1 >= 4.0){
                Log.e("D ","xxxhdpi");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3 * width / 100);
                params.gravity = Gravity.LEFT | Gravity.CENTER;
                params.topMargin = 2 * width / 100;
                params.bottomMargin = 2 * width / 100;
                imgStarts.setLayoutParams(params);
                imgStarts.setAdjustViewBounds(true);

            }else if(density1 >= 3.0 && density1 < 4.0){
                Log.e("D ","xxhdpi");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3 * width / 100);
                params.gravity = Gravity.LEFT | Gravity.CENTER;
                params.topMargin = 2 * width / 100;
                params.bottomMargin = 2 * width / 100;
                imgStarts.setLayoutParams(params);
                imgStarts.setAdjustViewBounds(true);



            }else if(density1 >= 2.0){
                Log.e("D ","xhdpi");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3 * width / 100);
                params.gravity = Gravity.LEFT | Gravity.CENTER;
                params.topMargin = 2 * width / 100;
                params.bottomMargin = 2 * width / 100;
                imgStarts.setLayoutParams(params);
                imgStarts.setAdjustViewBounds(true);



            }else if(density1 >= 1.5 && density1 < 2.0){
                Log.e("D ","hdpi");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3 * width / 100);
                params.gravity = Gravity.LEFT | Gravity.CENTER;
                params.topMargin = 2 * width / 100;
                params.bottomMargin = 2 * width / 100;
                imgStarts.setLayoutParams(params);
                imgStarts.setAdjustViewBounds(true);


            }else if(density1 >= 1.0 && density1 < 1.5){
                Log.e("D ","mdpi");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3 * width / 100);
                params.gravity = Gravity.LEFT | Gravity.CENTER;
                params.topMargin = 2 * width / 100;
                params.bottomMargin = 2 * width / 100;
                imgStarts.setLayoutParams(params);
                imgStarts.setAdjustViewBounds(true);



            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a row leaving the screen so a reused view does not
            // carry it.
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // still passed so the row's layout attributes apply.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d03_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            // Any exception in the body is caught below, so the remaining steps for that row are
            // skipped, while the views already set keep their values.
            try {
                // A marquee only scrolls while the TextView is selected, hence the setSelected
                // call.
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);

                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d3/star.webp"));

                holder.ImgLike.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d3/like.webp"));



                // An empty primary logo falls back to the plain logo; either name is appended to
                // CommonArray.ImageURl, and ad1 shows while loading and on failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {

                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);

                } else {

                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);

                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                int download = 0;


                // An empty download count counts as 0; a non-numeric one throws
                // NumberFormatException, which the catch below absorbs.
                if (arrayList.get(position).getDownloads().equals("")) {
                    download = 0;
                } else {
                    download = Integer.parseInt(arrayList.get(position).getDownloads());
                }

                // Rounds down to a label: 12000 gives "10k", 7000 gives "5k", and any count under
                // 1000, including 0, gives "1k".
                if (download >= 50000) {
                    holder.txtDownloads.setText("50k");
                } else if (download >= 10000) {

                    holder.txtDownloads.setText("10k");

                } else if (download >= 5000) {
                    holder.txtDownloads.setText("5k");

                } else if (download >= 1000) {
                    holder.txtDownloads.setText("1k");

                } else if (download <= 1000) {
                    holder.txtDownloads.setText("1k");

                } else {
                    holder.txtDownloads.setText("50k");
                }


                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position was captured when this row was bound; the list is not
                        // changed after construction, so it still points at the same entry.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),
                                context).execute();

                        CommonArray.getApp(context,arrayList.get(position).getPackageName());

                    }
                });


            } catch (Exception e) {
                // Only prints the stack trace; the row stays on screen showing whatever was set
                // before the failure.
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // One row per entry in the shared list; an empty list shows no rows.
            return arrayList.size();
        }

    }
}

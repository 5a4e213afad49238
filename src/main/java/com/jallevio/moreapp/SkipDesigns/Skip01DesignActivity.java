/*
 * Builds a skip screen as a detached view: it inflates a layout, fills three horizontal
 * RecyclerViews with app records from OurAppDatabaseAdapter, and wires a skip text to a callback.
 * SkipDesignInit must run before anything else uses the fields. It stores the activity, finds the
 * views, loads three lists, gives each list its own TrendingThemeAdapter, then attaches the skip
 * click handler. The handler reads the listener field at click time, so setOnSkipClickListener may
 * be called before or after SkipDesignInit. Each row shows a star image, a Glide-loaded logo and
 * an app name, and tapping a row hands its id and package name to CommonArray.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * Plain holder class, not an Android component. Its fields stay null until SkipDesignInit assigns
 * them.
 */
public class Skip01DesignActivity {

    TextView txtSkip;
    RecyclerView recyclerView_Trending, recyclerView_Recent1, recyclerView_Recent2;

    Activity activity;
    /**
     * Stays null unless setOnSkipClickListener is called, in which case a skip tap does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Screen width in pixels, read from the default display. The adapter reads its own copy in its
     * constructor.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * One list per RecyclerView. Each is passed by reference to its adapter, so later changes to a
     * list reach that adapter only after a notify call.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1, allHotAppDataBens2;

    /**
     * Inflating with a null root and attachToRoot false returns the layout unattached. The caller
     * must add the returned view to a hierarchy.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater factory = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = factory.inflate(R.layout.skip_01_design, null, false);

        width = activity.getWindowManager().getDefaultDisplay().getWidth();

        txtSkip = (TextView)contentView.findViewById(R.id.txtSkip);
        recyclerView_Trending = (RecyclerView)contentView.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = (RecyclerView)contentView.findViewById(R.id.recyclerView_Recent1);
        recyclerView_Recent2 = (RecyclerView)contentView.findViewById(R.id.recyclerView_Recent2);

        databaseAdapter = new OurAppDatabaseAdapter(activity);

        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        allHotAppDataBens2 = new ArrayList<>();
        // Each list starts empty and is filled from a different database query. An empty result
        // gives a row with no items rather than an error.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        allHotAppDataBens2.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());


        // Each RecyclerView needs its own LayoutManager instance, because RecyclerView rejects a
        // manager that is already attached to another view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingThemeAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Recent1.setLayoutManager(linearLayoutManager1);
        TrendingThemeAdapter trendingThemeAdapter1 = new TrendingThemeAdapter(allHotAppDataBens1, activity);
        recyclerView_Recent1.setAdapter(trendingThemeAdapter1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Recent2.setLayoutManager(linearLayoutManager2);
        TrendingThemeAdapter trendingThemeAdapter2 = new TrendingThemeAdapter(allHotAppDataBens2, activity);
        recyclerView_Recent2.setAdapter(trendingThemeAdapter2);

        // Must come after txtSkip is found, or setOnClickListener would hit a null reference.
        initListener();
        return contentView;
    }

    /**
     * Returns this so a call can be chained, for example new
     * Skip01DesignActivity().setOnSkipClickListener(l).SkipDesignInit(a).
     */
    public Skip01DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener onPositiveListener) {
        this.mOnPositiveListener = onPositiveListener;
        return this;
    }

    private void initListener() {

        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });
    }

    /**
     * Inner, non-static class, so SetLayouts can read the outer activity field. That field is set
     * by SkipDesignInit before any adapter is built.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context){
            this.arrayList = arrayList;
            this.context = context;
            // The cast throws ClassCastException unless the context passed in is an Activity.
            width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row that scrolls out of view, so it does not
            // carry over when the holder is reused.
            holder.itemView.clearAnimation();
        }

        // Sizes the star image relative to the screen width, per density bucket
        private void SetLayouts(ImageView imageView){
            // Every branch applies the same parameters: height 3% of width, plus top and bottom
            // margins of 2%, with integer truncation. For a width of 1080, the height is
            // 1080*3/100 = 32 and each margin is 21. A density below 1.0 matches no branch, so the
            // image keeps its layout parameters from XML.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            double xDensity = metrics.density;
            if(xDensity >= 4.0){
                Log.e("D ","xxxhdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                params.gravity = Gravity.CENTER;
                params.topMargin = width * 2 / 100;
                params.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
            }else if(xDensity >= 3.0  && xDensity < 4.0){
                Log.e("D ","xxhdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                params.gravity = Gravity.CENTER;
                params.topMargin = width * 2 / 100;
                params.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
            }else if(xDensity >= 2.0){
                Log.e("D ","xhdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                params.gravity = Gravity.CENTER;
                params.topMargin = width * 2 / 100;
                params.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
            }else if(xDensity >= 1.5  && xDensity < 2.0){
                Log.e("D ","hdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                params.gravity = Gravity.CENTER;
                params.topMargin = width * 2 / 100;
                params.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
            }else if(xDensity >= 1.0  && xDensity < 1.5){
                Log.e("D ","mdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                params.gravity = Gravity.CENTER;
                params.topMargin = width * 2 / 100;
                params.bottomMargin = width * 2 / 100;
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d01_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                // The star bitmap is decoded from assets again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d1/star.webp"));

                // An empty primary logo falls back to getLogo. If getPrimaryLogos returns null,
                // equals throws, the catch below takes over, and the logo and name are not updated
                // for that row.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    // The image URL is CommonArray.ImageURl followed by the stored logo path. ad1
                    // is shown while loading and if the load fails.
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The click handler captures this bind's position and reads arrayList only when
                // tapped. It starts CommonArray.UpdateViews with the item's id and package name,
                // then calls CommonArray.getApp with the same package name.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception skips the rest of this bind, so the recycled row can keep content
                // from an earlier item.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows the list size, and an empty list shows no items.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme, ImgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);

                // Sizing runs once per holder at creation, not on every bind, because the
                // parameters depend only on the screen width.
                SetLayouts(ImgStarts);

                // Each row is one third of the screen wide, with left and right margins of 1%. For
                // a width of 1080, a row is 360 wide with margins of 10, so 380 per row and about
                // 2.8 rows visible at once.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = width / 100;
                params.rightMargin = width / 100;
                LL_Main.setLayoutParams(params);

            }
        }

    }

}

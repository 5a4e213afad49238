/*
 * Builds a standalone "skip" screen view that shows two lists of app entries read from a local
 * database: a two-column vertical grid and a horizontal strip. SkipDesignInit inflates the layout,
 * loads both lists, wires each RecyclerView to its nested adapter and hooks the skip text to the
 * registered listener. Each adapter loads a logo with Glide, preferring the primary logo and
 * falling back to the plain logo. A tap on a row starts a CommonArray.UpdateViews task and calls
 * CommonArray.getApp with that entry's package name. The nested adapters read the outer activity
 * field, so SkipDesignInit must run before they are created, which it does.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
 * Holds the state that SkipDesignInit sets and that the nested adapters and click handlers read
 * later; the activity field is read by ThemeSliderAdapter.SetLayouts.
 */
public class Skip06DesignActivity {
    Activity activity;

    RecyclerView recyclerView_Recent1, recyclerView_Trending;

    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    private SkipListener.OnSkipListener mOnPositiveListener;

    //TextView
    TextView txtSkip;

    /**
     * Screen width in pixels. Each nested adapter computes and uses its own width field, which
     * shadows this one.
     */
    int width;


    /**
     * Returns the inflated view without attaching it, because it is inflated with a null root. The
     * caller must add it to a parent, and no layout params from a parent apply until it does.
     */
    public View SkipDesignInit(final AppCompatActivity activity) {
        this.activity = activity;
        View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.skip_06_design, null, false);
        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();

        //textView
        txtSkip = (TextView) view.findViewById(R.id.txtSkip);

        //RecyclerView
        recyclerView_Trending = (RecyclerView) view.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = (RecyclerView) view.findViewById(R.id.recyclerView_Recent1);

        //Initialize
        databaseAdapter = new OurAppDatabaseAdapter(activity);
        // Fresh lists are filled by copying the database results. Each adapter keeps a reference
        // to its list, so later changes to these lists would reach the adapters.
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        // The grid is fed from getAllDataWithHotAppsRandom50 and the horizontal strip from
        // getAllDataWithHotAppsRandom35.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        //Layout Managers
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Two spans give two columns, matching the width / 2 cell width set in
        // TrendingThemeAdapter.MyViewHolder.
        recyclerView_Recent1.setLayoutManager(gridLayoutManager);
        TrendingThemeAdapter boundaryApkAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Recent1.setAdapter(boundaryApkAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        ThemeSliderAdapter imageSliderAdapter = new ThemeSliderAdapter(allHotAppDataBens1, activity);
        recyclerView_Trending.setAdapter(imageSliderAdapter);


        // This must run after txtSkip has been found. Before that, the field is null and setting
        // the listener would throw.
        initListener();

        return view;
    }

    /**
     * Returns this so calls can be chained. The listener is read only when the skip text is
     * tapped, so it can be set before or after SkipDesignInit.
     */
    public Skip06DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is registered, a tap on the skip text does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }

    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        /**
         * context must be an Activity, or the cast below throws ClassCastException. SkipDesignInit
         * passes the AppCompatActivity it was given.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> aid, Context context1) {
            arrayList = aid;
            context = context1;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a view that leaves the window, so a recycled view
            // does not bring it back when it is bound again.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.skip_d06_adapter, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // A marquee scrolls only while the TextView is selected, so both calls are needed.
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);

                // An empty primary logo means the plain logo is used instead, and both paths are
                // prefixed with CommonArray.ImageURl. ad1 is shown while the image loads and if
                // loading fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener captures the position from this bind and reads arrayList only when
                // tapped, so it uses the list contents at tap time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                                arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception during binding is printed, and the rest of the row keeps whatever
                // it showed before, possibly from an earlier recycled row.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName, txtShortDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtShortDesc = itemView.findViewById(R.id.txtShortDesc);

                LL_Main = itemView.findViewById(R.id.LL_Main);
                // Each cell is half the screen wide. For example, a 1080 px screen gives 540 px
                // cells, so two columns fill the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                LL_Main.setLayoutParams(params);
            }
        }
    }

    public class ThemeSliderAdapter extends RecyclerView.Adapter<ThemeSliderAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public ThemeSliderAdapter(ArrayList<AllHotAppDataBens> aid, Context context1) {
            arrayList = aid;
            context = context1;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }


        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.skip_d06_1_adapter, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The play icon is decoded from assets again on every bind.
                holder.imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d6/play.webp"));
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                                arrayList.get(position).getPackageName(), context).execute();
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
         * Changes the play icon's layout only when density is at least 2 and below 3. All other
         * bands only log, and a density below 1.0 matches no branch.
         */
        private void SetLayouts(ImageView imgStarts) {
            float dimension = activity.getResources().getDisplayMetrics().density;
            // The order of the checks matters. Because density ≥ 3 is tested first, the density ≥
            // 2 branch catches only the range from 2 to below 3.
            if (dimension >= 4) {
                Log.e("D ", "xxxhdpi");
            } else if (dimension >= 3 && dimension < 4) {
                Log.e("D ", "xxhdpi");
            } else if (dimension >= 2) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                // At density 2.0 on a 1080 px screen, the icon height is 1080 * 10 / 100 = 108 px.
                // Integer division makes each margin 1080 * 2 / 100 = 21 px.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                params1.gravity = Gravity.CENTER;
                params1.topMargin = width * 2 / 100;
                params1.bottomMargin = width * 2 / 100;
                imgStarts.setLayoutParams(params1);
                // With adjustViewBounds set, the icon's width follows its aspect ratio inside the
                // fixed height.
                imgStarts.setAdjustViewBounds(true);

            } else if (dimension >= 1.5 && dimension < 2) {
                Log.e("D ", "hdpi");
            } else if (dimension >= 1.0 && dimension < 1.5) {
                Log.e("D ", "mdpi");
            }

        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, imgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                imgStarts = itemView.findViewById(R.id.ImgPlay);
                txtAppName = itemView.findViewById(R.id.txtAppName);


                LL_Main = itemView.findViewById(R.id.LL_Main);
                // FrameLayout params are used, so LL_Main's parent in skip_d06_1_adapter has to
                // accept them. On a 1080 px screen each card is 540 px wide and 1080 * 60 / 100 =
                // 648 px tall.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width / 2, width * 60 / 100);
                LL_Main.setLayoutParams(layoutParams);

                // This is called once per created holder, not per bind, so the icon layout is set
                // when the view is first built.
                SetLayouts(imgStarts);
            }
        }
    }
}

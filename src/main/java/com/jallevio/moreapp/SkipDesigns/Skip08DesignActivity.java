/*
 * Builds a skip screen. It inflates a layout, sizes and places a skip image and a two-column grid
 * as percentages of the screen width (chosen by display density), and fills the grid with app
 * records read through OurAppDatabaseAdapter. SkipDesignInit must run first, because it stores the
 * activity and pixel width that SetLayouts and the inner adapter depend on, and it then wires the
 * skip tap. A listener passed to setOnSkipClickListener is read at click time, so it can be set
 * before or after init. Each grid cell loads a logo with Glide, and a tap on it hands the record's
 * id and package name to CommonArray helpers.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

public class Skip08DesignActivity {
    ImageView txtSkip, imgBack;
    TextView txts;
    Activity activity;
    RecyclerView recyclerView_Trending;
    /**
     * Null until setOnSkipClickListener runs; a skip tap with no listener does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Pixel width captured in SkipDesignInit. Every margin, height and Y offset in SetLayouts is a
     * percentage of it, so it must be set before SetLayouts runs.
     */
    int width;

    /**
     * Returns the inflated root for the caller to place. The steps run in a fixed order: views are
     * looked up and width is read before SetLayouts, and the list is filled before the adapter is
     * attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View SkipDesignInit(AppCompatActivity mactivity) {
        activity = mactivity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the root element's own layout_ attributes are not applied;
        // the caller's container decides them.
        final View textEntryView = mLayoutInflater.inflate(R.layout.skip_08_design, null, false);
        android.view.Display display = activity.getWindowManager().getDefaultDisplay();
        // Width of the default display in pixels; on a 1080-pixel-wide screen every later
        // percentage is taken of 1080.
        width = display.getWidth();

        txtSkip = (ImageView) textEntryView.findViewById(R.id.txtSkip);
        imgBack = (ImageView) textEntryView.findViewById(R.id.imgTop);
        txts = (TextView) textEntryView.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) textEntryView.findViewById(R.id.recyclerView_Trending);

        // Must follow the findViewById calls, since it sets params on txtSkip and
        // recyclerView_Trending.
        SetLayouts();

        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d8/skip.webp"));
        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d8/back.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(activity);
        allHotAppDataBens = new ArrayList<>();
        // Adds the query's records to a fresh list that the grid adapter holds; the number of
        // cells is however many records that call returns.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        // Two columns. Each cell's LL_Main size is fixed by MyViewHolder, not derived from the
        // span.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recyclerView_Trending.setLayoutManager(manager);
        TrendingGridThemeAdapter PopularCategoryAdapterhorizantel = new TrendingGridThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(PopularCategoryAdapterhorizantel);

        // Attached after the views exist; until a listener is set, taps are ignored.
        initListener();
        return textEntryView;
    }

    /**
     * Looks up the framework resource config_showNavigationBar by name. getIdentifier returns 0
     * when no such resource exists, which yields false without calling getBoolean. Only the
     * density >= 2 and density >= 1 branches of SetLayouts consult it.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Positions the skip button and list relative to screen width, per density bucket
    private void SetLayouts() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        double density = metrics.density;
        // Branches are tested top-down on density: >= 4, [3,4), [2,3), [1.5,2), [1,1.5). A density
        // below 1 matches none, so the views keep the params they were inflated with.
        if (density >= 4.0) {
            // xxxhdpi
            Log.e("D ", "xxxhdpi");
            // At width 1080 the button is 1080*20/100 = 216 px tall, and its right margin is
            // -(1080*5)/100 = -54, pushing it 54 px past the parent's right edge. Integer division
            // truncates, so width 1082 also gives 216.
            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rel_btn.rightMargin = -(width * 5) / 100;
            txtSkip.setLayoutParams(rel_btn);

            // These are LinearLayout params, so they must match the type of the grid's parent in
            // the inflated layout.
            LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // At width 1080 this gives top 324, left 86 (from 86.4) and right 64 (from 64.8).
            Txt_EntertainmentLP.topMargin = width * 30 / 100;
            Txt_EntertainmentLP.leftMargin = width * 8 / 100;
            Txt_EntertainmentLP.rightMargin = width * 6 / 100;
            recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

            // setY sets translationY so that the view's top ends at 150% of the width, 1620 px at
            // width 1080, from the parent's top, whatever position the layout rules gave it.
            txtSkip.setY((width * 150) / 100);
            // Only the height is fixed, so the bitmap's aspect ratio decides the wrap_content
            // width.
            txtSkip.setAdjustViewBounds(true);


        } else if (density >= 3 && density < 4) {
            // xxhdpi
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rel_btn.rightMargin = -(width * 5) / 100;
            txtSkip.setLayoutParams(rel_btn);

            LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Txt_EntertainmentLP.topMargin = width * 30 / 100;
            Txt_EntertainmentLP.leftMargin = width * 8 / 100;
            Txt_EntertainmentLP.rightMargin = width * 6 / 100;
            recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

            txtSkip.setY((width * 150) / 100);
            txtSkip.setAdjustViewBounds(true);
        } else if (density >= 2) {
            // xhdpi
            Log.e("D ", "xhdpi");
            if (hasNavBar(activity.getResources())) {
                // An exception thrown anywhere in the brand checks or layout calls is printed and
                // the rest of the branch is skipped, leaving whatever params were already applied.
                try {
                    // Build.BRAND is compared case-insensitively. The three named brands share one
                    // set of values: margin -10%, top 30%, Y 155%.
                    if (android.os.Build.BRAND.equalsIgnoreCase("xiaomi")) {
                        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rel_btn.rightMargin = -(width * 10) / 100;
                        txtSkip.setLayoutParams(rel_btn);


                        LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Txt_EntertainmentLP.topMargin = width * 30 / 100;
                        Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                        Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                        recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                        // At width 720: Y = 720*155/100 = 1116.
                        txtSkip.setY((width * 155) / 100);
                        txtSkip.setAdjustViewBounds(true);
                    } else if (android.os.Build.BRAND.equalsIgnoreCase("Letv")) {
                        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rel_btn.rightMargin = -(width * 10) / 100;
                        txtSkip.setLayoutParams(rel_btn);

                        LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Txt_EntertainmentLP.topMargin = width * 30 / 100;
                        Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                        Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                        recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                        txtSkip.setY((width * 155) / 100);
                        txtSkip.setAdjustViewBounds(true);
                    } else if (android.os.Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rel_btn.rightMargin = -(width * 10) / 100;
                        txtSkip.setLayoutParams(rel_btn);

                        LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Txt_EntertainmentLP.topMargin = width * 30 / 100;
                        Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                        Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                        recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                        txtSkip.setY((width * 155) / 100);
                        txtSkip.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rel_btn.rightMargin = -(width * 10) / 100;
                        txtSkip.setLayoutParams(rel_btn);

                        LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Txt_EntertainmentLP.topMargin = width * 28 / 100;
                        Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                        Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                        recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                        txtSkip.setY((width * 142) / 100);
                        txtSkip.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rel_btn.rightMargin = -(width * 10) / 100;
                txtSkip.setLayoutParams(rel_btn);

                LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Txt_EntertainmentLP.topMargin = width * 30 / 100;
                Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                txtSkip.setY((width * 150) / 100);
                txtSkip.setAdjustViewBounds(true);
            }

        } else if (density >= 1.5 && density < 2) {
            // hdpi
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rel_btn.rightMargin = -(width * 15) / 100;
            txtSkip.setLayoutParams(rel_btn);

            LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Txt_EntertainmentLP.topMargin = width * 28 / 100;
            Txt_EntertainmentLP.leftMargin = width * 8 / 100;
            Txt_EntertainmentLP.rightMargin = width * 6 / 100;
            recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

            txtSkip.setY((width * 145) / 100);
            txtSkip.setAdjustViewBounds(true);
        } else if (density >= 1 && density < 1.5) {
            // mdpi
            Log.e("D ", "mdpi");
            // With a navigation bar the margin grows to -20% and Y drops to 142%; without one, the
            // values match the [1.5,2) branch.
            if (hasNavBar(activity.getResources())) {

                RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rel_btn.rightMargin = -(width * 20) / 100;
                txtSkip.setLayoutParams(rel_btn);

                LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Txt_EntertainmentLP.topMargin = width * 28 / 100;
                Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                txtSkip.setY((width * 142) / 100);
                txtSkip.setAdjustViewBounds(true);
            } else {

                RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rel_btn.rightMargin = -(width * 15) / 100;
                txtSkip.setLayoutParams(rel_btn);

                LinearLayout.LayoutParams Txt_EntertainmentLP = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Txt_EntertainmentLP.topMargin = width * 28 / 100;
                Txt_EntertainmentLP.leftMargin = width * 8 / 100;
                Txt_EntertainmentLP.rightMargin = width * 6 / 100;
                recyclerView_Trending.setLayoutParams(Txt_EntertainmentLP);

                txtSkip.setY((width * 145) / 100);
                txtSkip.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * Replaces any earlier listener and returns this, so the call can be chained.
     */
    public Skip08DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener onPositiveListener) {
        this.mOnPositiveListener = onPositiveListener;
        return this;
    }

    /**
     * The handler reads mOnPositiveListener at click time rather than capturing it, so a listener
     * set after SkipDesignInit still receives taps.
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

    /**
     * A non-static inner adapter, so it is created through an outer instance. It computes its own
     * width field, separate from the outer one.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;

            // Casts the context to Activity, so any other Context type throws ClassCastException
            // here.
            WindowManager windowManager = (WindowManager) ((Activity) context).getWindowManager();
            Display mDisplay = windowManager.getDefaultDisplay();
            width = mDisplay.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a view leaving the window, so a recycled holder
            // does not carry it into its next position.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d08_adapter, parent, false);
            return new MyViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            try {

                // A marquee only scrolls while its TextView is selected, which is why selection is
                // set on every bind.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo falls back to the plain logo. Both paths prefix
                // CommonArray.ImageURl and show ad1 while loading and on failure. A null primary
                // logo throws here and is caught below, leaving this row's text and click unbound.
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

                // Each bind installs a new listener, replacing the one from the holder's previous
                // position. It captures the position at bind time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap starts a CommonArray.UpdateViews task with the record's id and
                        // package name, then calls getApp with the same package.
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
            // Follows the list passed in; an empty list shows an empty grid.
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

                // Sized once per created holder, not per bind. At width 1080 each cell is 432 wide
                // by 540 tall.
                FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(
                        width * 40 / 100, width / 2);
                LL_Main.setLayoutParams(itemLayoutParams);
            }
        }
    }
}

/*
 * Shows a vertical list of app rows whose data query is picked by the static label
 * CommonArray.D2BottomMenu, which also becomes the toolbar title. onCreate fills allHotAppDataBens
 * from OurAppDatabaseAdapter and only then calls findControls, which hands that same list to
 * TrendingThemeAdapter. Each row gets a background and install-button image from three fixed asset
 * pairs taken in turn, a shared star image, the app's name and scrolling short description, and a
 * click handler that passes the app's id and package name to CommonArray. Image sizes come from
 * the screen width in pixels, which the adapter reads once in its constructor.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans.ImageBeens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class NineteenthDesignDetailActivity extends AppCompatActivity
{
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The rows shown by the list. The adapter keeps this same ArrayList object, so onCreate fills
     * it before findControls builds the adapter.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nineteenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // D2BottomMenu must be non-null here, because equals is called on it. Each known label
        // picks its own OurAppDatabaseAdapter query, and whatever that query returns is appended
        // to the still-empty list.
        if (CommonArray.D2BottomMenu.equals("Top 10"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }
        else if (CommonArray.D2BottomMenu.equals("New Release"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }
        else if (CommonArray.D2BottomMenu.equals("Trending"))
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }
        else
        {
            // Any other label, including one not recognised, falls through to the Random50 query.
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because txtTitle in the layout shows the menu label
        // instead. getSupportActionBar is non-null here only because setSupportActionBar ran
        // first.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);

        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // Shows the toolbar's up arrow. The listener set below handles its tap by calling
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after the list is filled, so the adapter sees every row from the start.
        findControls();

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    private void findControls()
    {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        // A single column that runs top to bottom and is not reversed.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(llm);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);
    }

    /**
     * Binds each AllHotAppDataBens to a d19_popular_adapter row and sizes the star and install
     * images from the screen width.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder>
    {
        ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Three fixed pairs of asset paths, each a background image and a matching install-button
         * image, which onBindViewHolder hands out in turn.
         */
        ArrayList<ImageBeens> arrayListBack;
        Context context;
        int width;
        /**
         * Index of the next pair in arrayListBack. It advances on each bind across the whole
         * adapter, not with the row position.
         */
        int cnt = 0;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context)
        {
            this.arrayList = arrayList;
            this.context = context;
            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/rec/12.webp", "d19/rec/15.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/13.webp", "d19/rec/16.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/14.webp", "d19/rec/17.webp"));
            // The context must be an Activity, or this cast throws ClassCastException. The width
            // read here is the default display's width in pixels.
            Activity activity = (Activity) context;
            width = activity.getWindowManager().getDefaultDisplay().getWidth();
        }

        /**
         * Runs once per created view holder, not once per bind, so a recycled view keeps its
         * sizes. Density comes from the enclosing activity's resources. For a density from 2.0 up
         * to 3.0, or one under 1.0, no sizes are set and the XML values stand.
         */
        private void SetLayouts(ImageView imgStarts, ImageView imgInstall)
        {
            double scale = getResources().getDisplayMetrics().density;
            if (scale >= 4.0)
            {
                //xxxhdpi
                Log.e("D ","xxxhdpi");

                // The star strip's height is 5% of the screen width, with a 3% margin above and 2%
                // below. Integer division truncates, so at a width of 1080 these give 54, 32 and
                // 21 pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imgStarts.setLayoutParams(layoutParams);

                // The install button's height is 12% of the width, which is 129 px at 1080, and it
                // is centred in its FrameLayout. setAdjustViewBounds lets the wrap_content width
                // follow the bitmap's aspect ratio.
                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                frameLayout.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(frameLayout);
                imgInstall.setAdjustViewBounds(true);

            }
            else if (scale >= 3.0 && scale < 4.0)
            {
                //xxhdpi
                Log.e("D ","xxhdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                frameLayout.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(frameLayout);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (scale >= 2.0)
            {
                //xhdpi
                Log.e("D ","xhdpi");

            }
            else if (scale >= 1.5 && scale < 2.0)
            {
                //hdpi
                Log.e("D ","hdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                frameLayout.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(frameLayout);
                imgInstall.setAdjustViewBounds(true);

            }
            else if (scale >= 1.0 && scale < 1.5)
            {
                //mdpi
                Log.e("D ","mdpi");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                imgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                frameLayout.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(frameLayout);
                imgInstall.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder)
        {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row as it leaves the window, so the view is
            // not reused mid-animation.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d19_popular_adapter, parent, false);
            TrendingThemeAdapter.MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {
            try
            {
                // A marquee on a TextView scrolls only while the view is selected, which is why
                // setSelected(true) follows.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // cycle through the background / button image pairs
                if (cnt != arrayListBack.size())
                {
                    // Worked example with three pairs: binds one to three take pairs 0, 1 and 2
                    // and leave cnt at 3. The fourth bind finds cnt equal to the size, resets it
                    // to 0, takes pair 0 and leaves cnt at 1. Because cnt follows the order of
                    // binds, a row bound again after scrolling can get a different pair.
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                }
                else
                {
                    cnt = 0;
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                }

                // Every row gets the same star image, whatever its app.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/9.webp"));
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // position is the value captured at bind time. A tap first starts
                        // CommonArray.UpdateViews with the app's id and package name, then passes
                        // the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            }
            catch (Exception e)
            {
                // Any exception during binding is only printed, so the rest of that row's binding
                // is skipped.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            // The count follows the list filled in onCreate. An empty query result gives an empty
            // list.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            ImageView ImgPopularTheme, imgCroppdImage, ImgStarts, imgInstall;
            TextView txtAppName, txtAppDesc;
            RelativeLayout RL_Main;
            FrameLayout LL_Main, FL_Install;

            public MyViewHolder(View itemView)
            {
                super(itemView);
                ImgPopularTheme = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                imgCroppdImage = (ImageView) itemView.findViewById(R.id.imgCroppdImage);
                ImgStarts = (ImageView) itemView.findViewById(R.id.ImgStarts);
                imgInstall = (ImageView) itemView.findViewById(R.id.imgInstall);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) itemView.findViewById(R.id.txtAppDesc);
                RL_Main = (RelativeLayout) itemView.findViewById(R.id.RL_Main);
                FL_Install = (FrameLayout) itemView.findViewById(R.id.FL_Install);
                LL_Main = (FrameLayout) itemView.findViewById(R.id.LL_Main);
                // Must run after ImgStarts and imgInstall are looked up, because SetLayouts
                // replaces their layout params.
                SetLayouts(ImgStarts, imgInstall);
            }
        }
    }
}

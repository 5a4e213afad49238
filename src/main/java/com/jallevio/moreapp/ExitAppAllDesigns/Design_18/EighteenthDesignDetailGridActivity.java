/*
 * Shows the same database-backed app list as a three-column grid over a background image, with the
 * same D2BottomMenu-driven choice of query and title. onCreate fills the list and sets up the
 * toolbar. It then runs findControls, which loads the background from assets and attaches a
 * TrendingThemeAdapter over the list. The adapter sizes each cell's icon and star strip from the
 * screen width in pixels and loads the icon through Glide on bind. On click it calls
 * CommonArray.UpdateViews and CommonArray.getApp with the cell's app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EighteenthDesignDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the list screen's layout, which must therefore also contain imgMainBg for
        // findControls to work.
        setContentView(R.layout.activity_eighteenth_design_detail);
        databaseAdapter=new OurAppDatabaseAdapter(this);
        allHotAppDataBens=new ArrayList<>();
        // The same four-way choice as the list screen: three named labels pick their own query and
        // anything else gets Random50. D2BottomMenu must be non-null.
        if(CommonArray.D2BottomMenu.equals("Top 10")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }  else if(CommonArray.D2BottomMenu.equals("New Release")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }
        else if(CommonArray.D2BottomMenu.equals("Trending")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else{
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title text goes to txtTitle, and the built-in toolbar title and subtitle are cleared.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findControls();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        width=display.getWidth();
        findControls();
    }
    int width;
    private void findControls(){
        recyclerView_cat=(RecyclerView)findViewById(R.id.recyclerView_cat);
        // findViewById returns null if the layout lacks this id, and the next line would then
        // throw.
        ImageView imgMainBg=(ImageView)findViewById(R.id.imgMainBg);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d18/bg1.webp"));
        // Three cells per row. Each icon is a quarter of the screen width, so it fits inside a
        // cell when the list spans the screen.
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(this, 3);
        recyclerView_cat.setLayoutManager(mLayoutManager1);
        EighteenthDesignDetailGridActivity.TrendingThemeAdapter mAdapter1 = new EighteenthDesignDetailGridActivity.TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(mAdapter1);

    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        Context context;
        /**
         * Screen width in pixels. Inside this adapter and its holders, width means this field
         * rather than the activity's.
         */
        int width;
        ArrayList<AllHotAppDataBens> arrayList;
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context1) {
            this.arrayList = arrayList;
            this.context=context1;
            // Requires context to be an Activity; any other Context would throw ClassCastException
            // on this cast.
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            width=display.getWidth();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder  {
            ImageView ImgPopularTheme,ImgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;
            public MyViewHolder(View itemView)
            {
                super(itemView);
                ImgStarts =  itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme =  itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName =  itemView.findViewById(R.id.txtAppName);
                LL_Main =  itemView.findViewById(R.id.LL_Main);


                // Sizing runs once per created holder, not per bind, because it depends only on
                // the screen.
                SetLayouts(ImgStarts);
                // Square icon a quarter of the width. With width 1080 it is 270 by 270, and the
                // margins and vertical padding are each 10, since 10.8 is truncated by integer
                // division.
                LinearLayout.LayoutParams params_ImgPopularTheme = new LinearLayout.LayoutParams(width/4,width/4);
                params_ImgPopularTheme.topMargin=width/100;
                params_ImgPopularTheme.bottomMargin=width/100;
                params_ImgPopularTheme.gravity= Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(params_ImgPopularTheme);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0,width/100,0,width/100);
            }
        }

        /**
         * Every density branch sets the same values: a star strip 3% of width high, centred, with
         * 2% margins. With width 1080 that gives a height of 32 and margins of 21. getResources
         * here is the activity's, and densities below 1 match no branch and keep XML sizes.
         */
        private void SetLayouts(ImageView ImgStarts) {
            float den = getResources().getDisplayMetrics().density;
            if (den>=4) {
                Log.e("D ", "xxxhdpi");

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*3/100);
                params_ImgStarts.gravity=Gravity.CENTER;
                params_ImgStarts.topMargin=width*2/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);
                ImgStarts.setAdjustViewBounds(true);

            }
            else if (den>=3 && den<4) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*3/100);
                params_ImgStarts.gravity=Gravity.CENTER;
                params_ImgStarts.topMargin=width*2/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);
                ImgStarts.setAdjustViewBounds(true);

            }
            else if (den>=2) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*3/100);
                params_ImgStarts.gravity=Gravity.CENTER;
                params_ImgStarts.topMargin=width*2/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);
                ImgStarts.setAdjustViewBounds(true);
            }else if (den>=1.5 && den<2) {
                Log.e("D ", "hdpi");

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*3/100);
                params_ImgStarts.gravity=Gravity.CENTER;
                params_ImgStarts.topMargin=width*2/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);
                ImgStarts.setAdjustViewBounds(true);

            }
            else if (den>=1 && den<1.5) {
                Log.e("D ", "mdpi");

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*3/100);
                params_ImgStarts.gravity=Gravity.CENTER;
                params_ImgStarts.topMargin=width*2/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);
                ImgStarts.setAdjustViewBounds(true);

            }
        }


        @Override
        public void onViewDetachedFromWindow(EighteenthDesignDetailGridActivity.TrendingThemeAdapter.MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation so a detached cell does not carry it into its next bind.
            holder.itemView.clearAnimation();
        }

        @Override
        public EighteenthDesignDetailGridActivity.TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d18_popular_adapter1, parent, false);
            return new EighteenthDesignDetailGridActivity.TrendingThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(EighteenthDesignDetailGridActivity.TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try{
                // The star strip image comes from the d20 asset folder and is decoded again on
                // every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d20/8.webp"));
                // An empty primary logo falls back to getLogo, with CommonArray.ImageURl prefixed
                // either way. A null from getPrimaryLogos would throw here and be caught below.
                if(arrayList.get(position).getPrimaryLogos().equals("")){
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl +arrayList.get(position).getLogo())
                            .into(holder.ImgPopularTheme);
                }
                else{
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl +arrayList.get(position).getPrimaryLogos())
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Uses the position captured at bind time, so the click acts on the item
                        // that was at that index when the cell was bound.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();


                        CommonArray.getApp(context,arrayList.get(position).getPackageName());

                    }
                });



            }catch (Exception e){
                // Binding errors are only printed, leaving the cell with whatever was set before
                // the failure.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list reference passed in, which onCreate filled
            // before the adapter was created.
            return arrayList.size();
        }
    }
}

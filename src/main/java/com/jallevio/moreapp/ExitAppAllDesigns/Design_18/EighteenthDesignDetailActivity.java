/*
 * Shows a vertical list of app entries read from OurAppDatabaseAdapter. It picks which query to
 * run from the shared CommonArray.D2BottomMenu string, and that same string becomes the screen
 * title. onCreate fills the list first, then sets up the toolbar, then findControls hands the
 * filled list to SpecialThemeAdapter. The adapter sizes each row from the screen width in pixels
 * and the display density, and gives each newly created row one of seven tag backgrounds in turn.
 * On bind it loads icons through Glide and wires a click that calls CommonArray.UpdateViews and
 * CommonArray.getApp with the row's app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EighteenthDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighteenth_design_detail);
        databaseAdapter=new OurAppDatabaseAdapter(this);
        allHotAppDataBens=new ArrayList<>();
        // D2BottomMenu must be non-null before this screen starts, since equals is called on it.
        // "Top 10", "New Release" and "Trending" each map to their own getAllDataWithHotAppsRandom
        // query, and any other label falls through to the Random50 query.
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
        // The built-in title is hidden so the label appears only in txtTitle. getSupportActionBar
        // is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs after the list is filled, so the adapter is created over rows already present and
        // needs no change notification.
        findControls();

        // The up arrow enabled above simply behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void findControls(){
        recyclerView_cat=(RecyclerView)findViewById(R.id.recyclerView_cat);
        LinearLayoutManager mLayoutManager1 =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(mLayoutManager1);
        // The adapter keeps a reference to this activity's list rather than its own copy. The
        // activity itself is passed as context because the adapter constructor casts it to
        // Activity.
        SpecialThemeAdapter mAdapter =  new SpecialThemeAdapter(allHotAppDataBens, EighteenthDesignDetailActivity.this);
        recyclerView_cat.setAdapter(mAdapter);

    }

    public class SpecialThemeAdapter  extends  RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder>{

        Context context;
        ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Screen width in pixels, read once when the adapter is built; every size in SetLayouts is
         * a percentage of it.
         */
        int width;
        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context1){
            this.arrayList = arrayList;
            this.context = context1;
            // This cast needs context to be an Activity; any other Context would throw
            // ClassCastException here.
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            width=display.getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder  {
            ImageView imgAppIcon,imgAppIconBack,ImgStarts;
            TextView txtInstall,txtAppName,txtAppCatName;
            LinearLayout LL_Main;
            FrameLayout cardView,FL_Install;
            public MyViewHolder(View itemView)
            {
                super(itemView);
                imgAppIcon =  itemView.findViewById(R.id.imgAppIcon);
                imgAppIconBack =  itemView.findViewById(R.id.imgAppIconBack);
                txtInstall =  itemView.findViewById(R.id.txtInstall);
                ImgStarts =  itemView.findViewById(R.id.ImgStarts);
                txtAppName =  itemView.findViewById(R.id.txtAppName);
                txtAppCatName =  itemView.findViewById(R.id.txtAppCatName);
                LL_Main =  itemView.findViewById(R.id.LL_Main);
                cardView =  itemView.findViewById(R.id.cardView);
                FL_Install =  itemView.findViewById(R.id.FL_Install);

                // Sizing runs once per created holder rather than per bind, since the sizes depend
                // only on the screen and not on the item shown.
                SetLayouts(cardView,ImgStarts,imgAppIconBack,txtInstall);
                // cycle through the tag backgrounds, one per created holder
                if(cnt != tag.length){
                    // Because the tag is chosen at creation, a recycled holder keeps its tag
                    // colour whatever position it later shows.
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt = cnt + 1;
                }
                else{
                    // Reached when cnt equals tag.length, which is 7. For example, the eighth
                    // holder created resets cnt to 0, gets tag[0] and leaves cnt at 1.
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt = cnt + 1;
                }
            }
        }

        /**
         * Picks a density bucket and applies sizes as percentages of width. With width 1080, the
         * card height is 486, the icon backdrop is 378 square, the star strip is 54 high with
         * margins 32 and 21, and the install padding is 108 on each side. Densities below 1 match
         * no branch and keep the XML sizes.
         */
        private void SetLayouts(FrameLayout cardView,ImageView ImgStarts, ImageView imgAppIconBack, TextView txtInstall) {
            float den = context.getResources().getDisplayMetrics().density;
            if (den>=4) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams params_cardView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width*45/100);
                cardView.setLayoutParams(params_cardView);

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*5/100);
                params_ImgStarts.topMargin=width*3/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);

                FrameLayout.LayoutParams params_imgAppIconBack = new FrameLayout.LayoutParams(width*35/100,width*35/100);
                params_imgAppIconBack.gravity= Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_imgAppIconBack);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width*10/100,0,width*10/100,0);

            }
            else if (den>=3 && den<4) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams params_cardView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width*45/100);
                cardView.setLayoutParams(params_cardView);

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*5/100);
                params_ImgStarts.topMargin=width*3/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);

                FrameLayout.LayoutParams params_imgAppIconBack = new FrameLayout.LayoutParams(width*35/100,width*35/100);
                params_imgAppIconBack.gravity= Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_imgAppIconBack);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width*10/100,0,width*10/100,0);
            }
            else if (den>=2) {
                Log.e("D ", "xhdpi");
                FrameLayout.LayoutParams params_cardView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width*45/100);
                cardView.setLayoutParams(params_cardView);

                FrameLayout.LayoutParams params_imgAppIconBack = new FrameLayout.LayoutParams(width*35/100,width*35/100);
                params_imgAppIconBack.gravity= Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_imgAppIconBack);
                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding(width*10/100,0,width*10/100,0);

            }else if (den>=1.5 && den<2) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams params_cardView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width*45/100);
                cardView.setLayoutParams(params_cardView);

                FrameLayout.LayoutParams params_imgAppIconBack = new FrameLayout.LayoutParams(width*35/100,width*35/100);
                params_imgAppIconBack.gravity= Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_imgAppIconBack);
                imgAppIconBack.setAdjustViewBounds(true);

                txtInstall.setPadding(width*10/100,0,width*10/100,0);
            }
            else if (den>=1 && den<1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams params_cardView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width*45/100);
                cardView.setLayoutParams(params_cardView);

                LinearLayout.LayoutParams params_ImgStarts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*5/100);
                // At this density the star top margin drops to 2% of width, e.g. 21 instead of 32
                // on a 1080-pixel screen.
                params_ImgStarts.topMargin=width*2/100;
                params_ImgStarts.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(params_ImgStarts);

                FrameLayout.LayoutParams params_imgAppIconBack = new FrameLayout.LayoutParams(width*35/100,width*35/100);
                params_imgAppIconBack.gravity= Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_imgAppIconBack);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width*10/100,0,width*10/100,0);

            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation so a row leaving the screen does not carry it into its
            // next bind.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d18_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Seven backgrounds cycled by cnt; the reset in MyViewHolder compares against tag.length,
         * so adding or removing entries changes the cycle length with it.
         */
        int tag[] = {
                R.drawable.d18_1_tag,
                R.drawable.d18_2_tag,
                R.drawable.d18_3_tag,
                R.drawable.d18_4_tag,
                R.drawable.d18_5_tag,
                R.drawable.d18_6_tag,
                R.drawable.d18_7_tag
        };

        /**
         * One counter for the whole adapter, so the tag sequence continues across all created
         * holders instead of restarting per row.
         */
        int cnt = 0;
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try{
                holder.txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppCatName.setSelected(true);
                // Both decorative bitmaps are decoded from assets again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d18/1.webp"));
                // An empty primary logo falls back to getLogo, and both paths prefix
                // CommonArray.ImageURl. If getPrimaryLogos returned null, this equals call would
                // throw and the catch below would leave the row partly bound.
                if(arrayList.get(position).getPrimaryLogos().equals("")){
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl +arrayList.get(position).getLogo())
                            .into(holder.imgAppIcon);
                }
                else{
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl +arrayList.get(position).getPrimaryLogos())
                            .into(holder.imgAppIcon);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppCatName.setText(arrayList.get(position).getShortDiscription());


                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position is the value captured when this row was bound, so the click
                        // acts on the item that sat at that index at bind time.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();


                        CommonArray.getApp(context,arrayList.get(position).getPackageName());

                    }
                });



            }catch (Exception e){
                // Any failure while binding is only printed; the row keeps whatever was set before
                // the exception.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Reads the activity's list directly through the stored reference, so the count
            // matches what onCreate loaded.
            return arrayList.size();
        }
    }
}

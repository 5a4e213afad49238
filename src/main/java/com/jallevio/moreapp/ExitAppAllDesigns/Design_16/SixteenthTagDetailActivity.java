/*
 * Shows app records from a local database, filtered by a tag, as a horizontal row of cards.
 * onCreate fills allHotAppDataBens through
 * OurAppDatabaseAdapter.getAllRecordByTag(CommonArray.D4CatName) and then calls findControls,
 * which builds TrendingThemeAdapter on that same list, so the list has to be filled first. The
 * toolbar hides its built-in title, shows CommonArray.D2BottomMenu in its own TextView, and its
 * navigation icon calls onBackPressed. Each card is half the screen width, loads a logo with
 * Glide, and on tap passes the record's id and package name to CommonArray helpers.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class SixteenthTagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_sixteenth_tag);

        databaseAdapter = new OurAppDatabaseAdapter(SixteenthTagDetailActivity.this);

        allHotAppDataBens = new ArrayList<>();
        // Records are copied into a new list that the adapter later holds by reference.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Turns off the action bar's own title so only txtTitle shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);

        myToolbar.setSubtitle("");
        myToolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run after allHotAppDataBens is filled, because the adapter is built from that list.
        findControls();
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void findControls() {

        ImageView ImgBack = findViewById(R.id.ImgBack);
        recyclerView_cat=findViewById(R.id.recyclerView_cat);
        // The background image is decoded from a bundled asset path rather than a drawable
        // resource.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d16/1.webp"));

        // Lays cards out left to right (reverseLayout false), scrolling sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SixteenthTagDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, SixteenthTagDetailActivity.this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);



    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        int width;
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context actvity) {
            this.arrayList = arrayList;
            this.context = actvity;
            // The display width in pixels, taken once here, sizes every card.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            // For a 1080 px wide screen, cards get 50 * 1080 / 100 = 540 px width and a 3 * 1080 /
            // 100 = 32 px left margin; integer division drops the .4.
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation on a card leaving the screen so it is not still running when the
            // view is recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d16_popular_adapter, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try {


                // The first card gets the same half-width size and left margin that MyViewHolder
                // already sets, applied again at bind time.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(50 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 3 * width / 100;
                    holder.RL_Main.setLayoutParams(layoutParams);
                }

                // A marquee only scrolls while its TextView is selected, so setSelected(true) is
                // needed for long descriptions to move.
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);

                // An empty primary logo falls back to getLogo. Both names are appended to
                // CommonArray.ImageURl, and ad1 shows while loading and on a failed load.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                holder.RL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap uses the position captured at bind time. It first starts the
                        // UpdateViews task with the record's id and package name, then calls
                        // getApp with the same package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception while binding is only printed, so the card keeps whatever fields
                // were set before the failure.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so an empty tag result shows no cards.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgCroppdImage;
            ImageView ImgPopularTheme;
            TextView txtAppName, txtShortDesc;
            RelativeLayout RL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgCroppdImage = view.findViewById(R.id.imgCroppdImage);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtShortDesc = view.findViewById(R.id.txtShortDesc);
                RL_Main = view.findViewById(R.id.RL_Main);
                // Uses the adapter's width field, which the constructor sets before any holder
                // exists. Multiplying before dividing keeps integer precision.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(50 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 3 * width / 100;
                RL_Main.setLayoutParams(layoutParams);
            }
        }
    }


}

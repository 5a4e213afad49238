/*
 * Shows a list of apps read from the local database for the category label stored in the shared
 * static CommonArray.D2BottomMenu. onCreate picks one database query by that label and fills the
 * list. It then sets up the toolbar with the label as its title. Finally findControls hands that
 * same list to the inner SpecialThemeAdapter, so the list must be filled before findControls runs.
 * The adapter binds an icon, name and scrolling description for each row. Tapping a row starts a
 * CommonArray.UpdateViews task and then calls CommonArray.getApp with the row's package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

public class ThirdDetailActivity extends AppCompatActivity{

    RecyclerView recyclerView_cat;
    /**
     * Filled once in onCreate and passed by reference to the adapter, which reads it directly for
     * row count and binding.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    ImageView imgMainBg;


    @Override
    protected void onCreate (final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.activity_third_detail);

        databaseAdapter = new OurAppDatabaseAdapter(ThirdDetailActivity.this);
        allHotAppDataBens = new ArrayList<>();

        // CommonArray.D2BottomMenu must be non-null here, because equals is called on it. Labels
        // other than "Top 10", "New Release" and "Trending" fall through to
        // getAllDataWithHotAppsRandom50.
        if(CommonArray.D2BottomMenu.equals("Top 10")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }else{
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);// Setting toolbar as the ActionBar with setSupportActionBar() call
        // The built-in title is hidden so that txtTitle alone shows the category label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView textView = (TextView)findViewById(R.id.txtTitle);
        textView.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Called only after allHotAppDataBens is filled, because the adapter created inside uses
        // that list as it is at that point.
        findControls();

        // The toolbar's up arrow behaves exactly like the device back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the back button event
                onBackPressed();
            }
        });
    }


    private void findControls(){

        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgMainBg = (ImageView) findViewById(R.id.imgMainBg);
        // The background is decoded from the bundled asset file each time the screen is created.
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDetailActivity.this,"d3/1.webp"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(ThirdDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        SpecialThemeAdapter exampleAdapter = new SpecialThemeAdapter(allHotAppDataBens, ThirdDetailActivity.this);
        recyclerView_cat.setAdapter(exampleAdapter);

    }


    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Width of the default display, read once when the adapter is built. The cast means
            // the context passed in must be an Activity, or a ClassCastException is thrown.
            width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName,txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            }
        }

        @Override
        public void onViewDetachedFromWindow(final MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row leaving the screen, so a recycled view
            // does not carry it into its next binding.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            View v = null;

            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row view to itself.
            v = mInflater.inflate(R.layout.d3_detail_adapter, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // A marquee only scrolls while the view is selected, so setSelected(true) is what
                // starts the long description moving.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo means the plain logo is used instead. Either path is
                // appended to CommonArray.ImageURl, and ad1 is shown while loading and if loading
                // fails. A null value throws here, and the catch below absorbs it, leaving the row
                // partly bound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener is replaced on every bind and uses the position captured at bind
                // time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view-update task is started asynchronously with the app id and
                        // package. getApp runs right after it without waiting for the task to
                        // finish.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                                arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any binding error is only printed, so the row keeps whatever was already set on
                // it.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so rows match whatever onCreate loaded.
            return arrayList.size();
        }
    }

}

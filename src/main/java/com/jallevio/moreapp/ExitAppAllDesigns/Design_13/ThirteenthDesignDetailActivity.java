/*
 * Shows a vertical list of app entries read from a local database, each row with a name, a
 * scrolling description and an icon loaded by Glide. onCreate fills the list before findControls
 * builds the adapter, and the adapter keeps that same list as its data. Tapping a row passes that
 * entry's id and package name to CommonArray helpers. The toolbar's navigation icon acts as the
 * back key.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class ThirteenthDesignDetailActivity extends AppCompatActivity {
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    int width;
    RecyclerView recyclerView_cat;
    LinearLayout LL_MainBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_therteenth_design_detail);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // This must run before findControls, because the adapter is built over this very list.
        // Rows added later would not show unless the adapter is notified.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        width = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and subtitle are hidden so the toolbar shows only the navigation icon.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // The up arrow is enabled, but the listener below sends its click to onBackPressed. It
        // therefore behaves like the back key, not like parent navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LL_MainBack = findViewById(R.id.LL_MainBack);
        ImageView ImgBack = findViewById(R.id.ImgBack);

        // The list scrolls vertically and is not reversed, so database order is kept top to
        // bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ThirteenthDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        D6DetailAdapter Adapter = new D6DetailAdapter(allHotAppDataBens, ThirteenthDesignDetailActivity.this);
        recyclerView_cat.setAdapter(Adapter);

    }

    /**
     * Binds each entry of the shared list to a row inflated from d13_detail_adapter. Its item
     * count follows the list size.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D6DetailAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d13_detail_adapter, viewGroup, false);
            return new D6DetailAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull D6DetailAdapter.MyViewHolder holder, final int position) {
            // Any exception while binding is printed and swallowed. The row keeps whatever was set
            // before the failing step, so a bad entry never stops the list from drawing.
            try {
                // A marquee ellipsis scrolls only while the TextView is selected, so
                // setSelected(true) starts the scrolling.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                // An empty primary logo falls back to the plain logo. Either path is appended to
                // CommonArray.ImageURl, and drawable ad1 shows while loading and on failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);

                } else {
                    Glide.with(context).asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }

                // The listener captures the position given at bind time, so a tap uses the entry
                // that was bound to this row.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // execute() starts the task and returns at once, so getApp runs without
                        // waiting for it to finish.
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
            // An empty list gives zero rows.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            LinearLayout LL_Main;
            TextView imgAppInstall;
            TextView txtAppName;
            TextView txtAppDesc;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                imgAppInstall = itemView.findViewById(R.id.imgAppInstall);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                LL_Main = itemView.findViewById(R.id.LL_Main);

            }
        }
    }
}

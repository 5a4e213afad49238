/*
 * Shows a sponsored-apps page built from promoted-app records that the local database adapter
 * returns. The first two records fill fixed header views, and a vertical RecyclerView pairs asset
 * icon paths with records by position. onCreate must fill allDataByCatBens before findControls
 * runs, because findControls reads indexes 0 and 1 directly. A tap on either header block or on
 * any list row takes the same path: read the stored view count, store that count plus one, start a
 * CommonArray.UpdateViews task, then call CommonArray.getApp with the record's package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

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

public class FirstDetailActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView_cat;
    /**
     * Shared by the header views and the header click handler, which both read only indexes 0 and
     * 1.
     */
    ArrayList<AllHotAppDataBens> allDataByCatBens;
    OurAppDatabaseAdapter databaseAdapter;
    ImageView imgAppIcon1, centerImage;
    LinearLayout LL_App1,LL_ad2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allDataByCatBens = new ArrayList<>();

        // This has to run before findControls(), which indexes into this list.
        allDataByCatBens.addAll(databaseAdapter.getAllDataWithHotApps());

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Sponsored - AD");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findControls();
        // The up arrow was enabled just above, and tapping it goes back the same way as the system
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgAppIcon1 = (ImageView) findViewById(R.id.imgAppIcon1);
        centerImage = (ImageView) findViewById(R.id.centerImage);
        LL_App1 = (LinearLayout) findViewById(R.id.LL_App1);
        LL_ad2 = (LinearLayout) findViewById(R.id.LL_ad2);

        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
        TextView txtShortDesc= (TextView) findViewById(R.id.txtShortDesc);
        TextView txtAppDesc = (TextView) findViewById(R.id.txtAppDesc);
        TextView txtAppName1 = (TextView) findViewById(R.id.txtAppName1);
        // Marquee scrolling runs only while a TextView is selected, so each ellipsize call here is
        // paired with setSelected(true).
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        txtShortDesc.setSelected(true);
        // fill up the list when fewer than two entries are available
        if (allDataByCatBens.size() < 2) {
            // If the database returned, say, one record, the list is replaced by the result of
            // getAssestImageArray(4, list). The get(1) calls below depend on that result having at
            // least two entries.
            allDataByCatBens = CommonArray.getAssestImageArray(4, allDataByCatBens);
        }
        // An empty primary logo falls back to the plain logo. Either file name is appended to
        // CommonArray.ImageURl, and ad1 is shown while loading and on failure.
        if (allDataByCatBens.get(0).getPrimaryLogos().equals("")) {
            Glide.with(this)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allDataByCatBens.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(centerImage);
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allDataByCatBens.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(centerImage);
        }

        txtShortDesc.setText(allDataByCatBens.get(0).getShortDiscription());
        txtAppName.setText(allDataByCatBens.get(0).getAppName());
        // The second header block takes its text from record 1, and the click handler reads the
        // same index.
        txtAppDesc.setText(allDataByCatBens.get(1).getShortDiscription());
        txtAppName1.setText(allDataByCatBens.get(1).getAppName());
        // This icon always comes from a fixed asset, whatever record 0 is.
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d1/01.webp"));

        // create recyclerView list
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d1/icons"));

        ArrayList<AllHotAppDataBens> dataBens = new ArrayList<>();
        // If there are more asset icons than records, the row data comes from
        // getAssestImageArray(arrayList, records); otherwise the records are used as they are. For
        // example, 3 icons and 4 records give 3 rows, because getItemCount counts icons, so the
        // fourth record is never shown.
        if (arrayList.size() > allDataByCatBens.size()) {
            dataBens = CommonArray.getAssestImageArray(arrayList, allDataByCatBens);
        } else {
            dataBens = allDataByCatBens;
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(mLayoutManager);
        D1DetailAdapter adapter = new D1DetailAdapter(arrayList, dataBens, this);
        recyclerView_cat.setAdapter(adapter);

        LL_App1.setOnClickListener(this);
        LL_ad2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.LL_App1) {
            // The new count is stored as a string: a stored count of 5 is saved as "6". The remote
            // update task starts before getApp is called.
            int views = databaseAdapter.getView(allDataByCatBens.get(0).getAId());
            databaseAdapter.updateViewStatus(allDataByCatBens.get(0).getAId(), "" + (views + 1));
            new CommonArray.UpdateViews(allDataByCatBens.get(0).getAId(), allDataByCatBens.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allDataByCatBens.get(0).getPackageName());
        } else if (view.getId() == R.id.LL_ad2) {
            int views = databaseAdapter.getView(allDataByCatBens.get(1).getAId());
            databaseAdapter.updateViewStatus(allDataByCatBens.get(1).getAId(), "" + (views + 1));
            new CommonArray.UpdateViews(allDataByCatBens.get(1).getAId(), allDataByCatBens.get(1).getPackageName(), this).execute();
            CommonArray.getApp(this, allDataByCatBens.get(1).getPackageName());
        }
    }

    /**
     * Because this is an inner class, its click handlers use the activity's databaseAdapter field
     * directly.
     */
    public class D1DetailAdapter extends RecyclerView.Adapter<D1DetailAdapter.MyViewHolder> {
        int cnt = 0;
        ArrayList<String> arrayList;
        /**
         * This field shadows the activity's list of the same name. Rows read the dataBens passed
         * to the constructor, which can differ from the header's list.
         */
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;

        public D1DetailAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> dataBens, Context context) {
            this.arrayList = arrayList;
            this.allDataByCatBens = dataBens;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d1_detail_adapter, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            // If there are fewer records than icons, get(i) throws here. The exception is printed
            // and the row keeps whatever its recycled holder last showed.
            try {
                myViewHolder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                myViewHolder.txtAppDesc.setSelected(true);
                myViewHolder.txtAppName.setText(allDataByCatBens.get(i).getAppName());
                myViewHolder.txtAppDesc.setText(allDataByCatBens.get(i).getShortDiscription());
                myViewHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is the position captured when the row was bound, so the click acts on
                        // that record even if the list is scrolled afterwards.
                        int views = databaseAdapter.getView(allDataByCatBens.get(i).getAId());
                        databaseAdapter.updateViewStatus(allDataByCatBens.get(i).getAId(), "" + (views + 1));
                        new CommonArray.UpdateViews(allDataByCatBens.get(i).getAId(), allDataByCatBens.get(i).getPackageName(), context).execute();
                        CommonArray.getApp(context, allDataByCatBens.get(i).getPackageName());
                    }
                });
                myViewHolder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon paths, not from the records, so every position
            // needs a matching record.
            return arrayList.size();
        }

        /**
         * Looks up each row's views once per inflated layout, so binding reuses them without
         * searching again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgAppIcon;
            LinearLayout LL_Main;
            TextView txtAppName, txtAppDesc;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = (ImageView) itemView.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) itemView.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) itemView.findViewById(R.id.LL_Main);
            }
        }
    }
}

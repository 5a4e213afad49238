/*
 * Lists apps in a vertical list, each row pairing an icon image from the d6/icons assets with the
 * name and description of an app record. findControls builds the record list, shuffles it, and
 * hands it to D6DetailAdapter together with the icon path list. The icon list is not shuffled, so
 * icons stay in asset order while the app records change places. A tap reports a view through
 * CommonArray.UpdateViews and opens the app through CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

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

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SixthDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ImageView imgAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sixth_detail);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();
    }


    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        imgAd1 = findViewById(R.id.imgAd1);
        // Fixed banner image at the top, loaded from the d6 assets.
        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(SixthDetailActivity.this, "d6/18.webp"));

        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(CommonArray.GetArrayFromAssets(SixthDetailActivity.this, "d6/icons"));
        ArrayList<AllHotAppDataBens> allHotAppDataBensData = new ArrayList<>();
        // When there are more icons than database rows, CommonArray.getAssestImageArray builds the
        // records from both lists. Otherwise the rows are used as they are, so the shuffle then
        // reorders allHotAppDataBens itself.
        if (imgList.size() > allHotAppDataBens.size()) {
            allHotAppDataBensData = CommonArray.getAssestImageArray(imgList, allHotAppDataBens);
        } else {
            allHotAppDataBensData = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBensData);
        LinearLayoutManager layoutManagercat = new LinearLayoutManager(SixthDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManagercat);
        D6DetailAdapter adapter = new D6DetailAdapter(imgList, allHotAppDataBensData, SixthDetailActivity.this);
        recyclerView_cat.setAdapter(adapter);
    }

    /**
     * Row adapter over two parallel lists: each position indexes both the icon paths in arrayList
     * and the records in allHotAppDataBens.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<SixthDetailActivity.D6DetailAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;

        public D6DetailAdapter(ArrayList<String> catList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = catList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }

        @Override
        public SixthDetailActivity.D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d6_detail_adapter, parent, false);
            return new SixthDetailActivity.D6DetailAdapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SixthDetailActivity.D6DetailAdapter.MyViewHolder holder, final int position) {
            try {
                // A MARQUEE ellipsis only scrolls while the view is selected, hence
                // setSelected(true).
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // The icon comes from the asset list, while the text comes from the record at the
                // same position.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // position is fixed when the row is bound, so the click acts on the record at that
                // position.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the icon list. A position with no matching record throws when
            // its name is read, and the catch leaves that row's text and click unset.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtAppName, txtAppDesc;
            ImageView imgAppIcon;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                LL_Main = itemView.findViewById(R.id.LL_Main);
            }
        }
    }
}

/*
 * Lists apps from OurAppDatabaseAdapter.getAllDataWithHotAppsRandom50 as a vertical list of rows,
 * each with a logo, name and scrolling description. onCreateView loads the list and calls
 * findControls, which finds the RecyclerView and calls FillDataViewPagers to build the adapter.
 * The row count comes from the asset paths under d3/icons, yet no icon asset is drawn. Logos come
 * from CommonArray.ImageURl joined with the app's primary logo, or with its plain logo when the
 * primary one is empty. Tapping a row runs CommonArray.UpdateViews and then CommonArray.getApp for
 * that app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class TrandingFragment extends Fragment {

    RecyclerView viewPager;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top, container, false);
        // Errors while loading or building the list are printed, and the bare layout is still
        // returned.
        try {
            databaseAdapter = new OurAppDatabaseAdapter(getActivity());
            allHotAppDataBens = new ArrayList<>();
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
            findControls(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void findControls(View view) {


        viewPager = view.findViewById(R.id.viewPager);
        FillDataViewPagers();
    }

    /**
     * The icon paths decide the row count and, when they outnumber the apps, feed
     * CommonArray.getAssestImageArray to build the app list. No shuffle is applied.
     */
    private void FillDataViewPagers() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d3/icons"));
        ArrayList<AllHotAppDataBens> newArrayList = new ArrayList<>();

        if (arrayList.size() > allHotAppDataBens.size()) {
            newArrayList = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            // Uses the loaded list itself, not a copy.
            newArrayList = allHotAppDataBens;
        }

        // One row per app, stacked top to bottom without reversal.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        viewPager.setLayoutManager(layoutManager);

        SpecialThemeAdapter adapter = new SpecialThemeAdapter(
                arrayList, newArrayList, getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setHasFixedSize(true);
    }


    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = arrayList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            // The cast requires the Context to be an Activity.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any animation left on a row leaving the window, so a reused row starts
            // without it.
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.d3_theme_tranding_adapter, parent, false);

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The description marquee only scrolls while the TextView is selected.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());

                // An empty primary logo string selects the plain logo; otherwise the primary logo
                // is used. In both cases ad1 shows while loading and if the load fails.
                // getPrimaryLogos must return non-null, or equals throws and the catch leaves this
                // row partly bound.
                if (allDataByCatBens.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).
                            asBitmap()
                            .load(CommonArray.ImageURl + allDataByCatBens.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context).
                            asBitmap()
                            .load(CommonArray.ImageURl + allDataByCatBens.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }

                // On tap, starts CommonArray.UpdateViews with the app's id and package, then opens
                // the package through CommonArray.getApp, using the captured position.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(),
                                context).execute();

                        CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon path list, and each position also indexes
            // allDataByCatBens.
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

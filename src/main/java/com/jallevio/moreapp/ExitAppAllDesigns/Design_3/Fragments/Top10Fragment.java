/*
 * Shows apps from OurAppDatabaseAdapter.getAllDataWithHotAppsRandom50 as a two-column grid of
 * banner cards. onCreateView loads the list, and findControls finds the RecyclerView and calls
 * FillDataViewPagers to build the adapter, so the list is ready before the adapter is made. The
 * number of asset paths under d3/icons sets how many cards show. Each card's banner is loaded by
 * Glide from CommonArray.ImageURl joined with the app's promo banner value. Tapping a card runs
 * CommonArray.UpdateViews and then CommonArray.getApp for that app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Top10Fragment extends Fragment {

    RecyclerView viewPager;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top, container, false);
        // Errors while loading or building the grid are printed, and the bare layout is still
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
     * Icon paths are read only to set the card count and, when they outnumber the apps, to build
     * the app list with CommonArray.getAssestImageArray. The app order is not shuffled here.
     */
    private void FillDataViewPagers() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d3/icons"));
        ArrayList<AllHotAppDataBens> newArrayList = new ArrayList<>();

        if (arrayList.size() > allHotAppDataBens.size()) {
            newArrayList = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            // Uses the loaded list itself, not a copy. Nothing in this class reorders it.
            newArrayList = allHotAppDataBens;
        }

        // Two columns, so consecutive positions fill each row left to right.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(
                getActivity(), 2);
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
            // Screen width in pixels. The Context must be an Activity for this cast.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a detached view so it does not carry over when
            // the view is reused.
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.d3_theme_top_adapter, parent, false);

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // The marquee only scrolls while the TextView is selected.
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);

                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d3/8.webp"));
                // The URL is CommonArray.ImageURl followed by the app's promo banner value. Glide
                // loads it in the background and sets the bitmap on the card's image when it
                // arrives.
                Glide.with(context).
                        asBitmap()
                        .load(CommonArray.ImageURl + allDataByCatBens.get(position).getPromoBanner())
                        .into(holder.ImgPopularTheme);
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());
                // On tap, starts CommonArray.UpdateViews with the app's id and package, then calls
                // CommonArray.getApp with the package, using the position captured at bind time.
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
            // The card count follows the icon path list, and each position also indexes
            // allDataByCatBens.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName, txtShortDesc, txtInstall;
            ImageView ImgPopularTheme, ImgView;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                ImgView = itemView.findViewById(R.id.ImgView);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtShortDesc = itemView.findViewById(R.id.txtShortDesc);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                // The banner spans the card's width and is a third of the screen width tall,
                // top-aligned and center-cropped. A 1080 px screen gives a 360 px high banner.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, width / 3);
                params.gravity = Gravity.TOP;
                ImgPopularTheme.setLayoutParams(params);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }


    }
}

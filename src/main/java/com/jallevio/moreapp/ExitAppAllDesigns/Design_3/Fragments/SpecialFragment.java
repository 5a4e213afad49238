/*
 * Builds a screen of three fixed app promotions plus a horizontally scrolling row of cards. All of
 * them are filled from the hot-app list that OurAppDatabaseAdapter returns. onCreateView loads
 * that list and then calls findControls, which binds the three slots and then calls
 * FillDataViewPagers to build the row. Both steps read the same allHotAppDataBens field, so the
 * list must be loaded first. Card images come from asset paths under d3/icons, and the number of
 * those paths sets how many cards the row shows. Tapping a slot or a card runs
 * CommonArray.UpdateViews for that app and then CommonArray.getApp with its package name.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SpecialFragment extends Fragment {

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Hot-app list shared by the three fixed slots and the card row. The slot click listeners read
     * it when tapped, so its order must stay as it was when the slots were bound.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    ImageView imgAppIcon1, imgAppIcon2, imgAppIcon3;
    RecyclerView viewPager;
    TextView txtAppName1, txtAppName2, txtAppName3;
    TextView txtShortDesc1, txtShortDesc2, txtShortDesc3;
    /**
     * Tap targets for the fixed slots: LL_ad1 uses entry 0 of allHotAppDataBens, LL_ad2 entry 1
     * and LL_ad3 entry 2.
     */
    LinearLayout LL_ad1, LL_ad2, LL_ad3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special, container, false);
        // Any failure while loading or binding is only printed. The inflated layout is still
        // returned, possibly with some views left unbound.
        try {
            databaseAdapter = new OurAppDatabaseAdapter(getActivity());
            allHotAppDataBens = new ArrayList<>();
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
            findControls(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void findControls(View view) {

        imgAppIcon1 = view.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = view.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = view.findViewById(R.id.imgAppIcon3);
        viewPager = view.findViewById(R.id.viewPager);
        txtAppName1 = view.findViewById(R.id.txtAppName1);
        txtAppName2 = view.findViewById(R.id.txtAppName2);
        txtAppName3 = view.findViewById(R.id.txtAppName3);
        txtShortDesc1 = view.findViewById(R.id.txtShortDesc1);
        txtShortDesc2 = view.findViewById(R.id.txtShortDesc2);
        txtShortDesc3 = view.findViewById(R.id.txtShortDesc3);
        LL_ad1 = view.findViewById(R.id.LL_ad1);
        LL_ad2 = view.findViewById(R.id.LL_ad2);
        LL_ad3 = view.findViewById(R.id.LL_ad3);

        // The fixed slots always show these three asset files, whatever apps fill them.
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d3/4.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d3/5.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d3/6.webp"));

        txtShortDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // A MARQUEE ellipsize only scrolls while the TextView is selected, so each description is
        // marked selected.
        txtShortDesc1.setSelected(true);
        txtShortDesc2.setSelected(true);
        txtShortDesc3.setSelected(true);


        // The slots read indices 0 to 2, so a list with fewer than 3 entries is replaced by what
        // CommonArray.getAssestImageArray returns when asked for 3.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }
        txtAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(2).getAppName());
        txtShortDesc1.setText(allHotAppDataBens.get(0).getShortDiscription());
        txtShortDesc2.setText(allHotAppDataBens.get(1).getShortDiscription());
        txtShortDesc3.setText(allHotAppDataBens.get(2).getShortDiscription());

        LL_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At tap time this starts CommonArray.UpdateViews with the app's id and package,
                // then calls CommonArray.getApp with the package. The entry is looked up in the
                // field as it stands then.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(),
                        getActivity()).execute();

                CommonArray.getApp(getActivity(), allHotAppDataBens.get(0).getPackageName());
            }
        });
        LL_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(),
                        getActivity()).execute();

                CommonArray.getApp(getActivity(), allHotAppDataBens.get(1).getPackageName());
            }
        });
        LL_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(),
                        getActivity()).execute();

                CommonArray.getApp(getActivity(), allHotAppDataBens.get(2).getPackageName());
            }
        });

        // Runs after the slot check, so the row is built from the list after any replacement made
        // above.
        FillDataViewPagers();
    }

    /**
     * Pairs each asset icon path with an app entry and shows them as horizontal cards, with the
     * apps in random order.
     */
    private void FillDataViewPagers() {
        ArrayList<String> arrayList = new ArrayList<>();

        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d3/icons"));
        ArrayList<AllHotAppDataBens> newArrayList = new ArrayList<>();

        // With more icon paths than apps (e.g. 10 paths and 4 apps),
        // CommonArray.getAssestImageArray builds the app list from both lists. Otherwise the apps
        // are used as loaded.
        if (arrayList.size() > allHotAppDataBens.size()) {
            newArrayList = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            // A copy, so the shuffle below cannot reorder allHotAppDataBens, which the three fixed
            // slots read when tapped.
            newArrayList = new ArrayList<>(allHotAppDataBens);
        }

        // Only the app order is shuffled and icon paths keep their order, so the icons and apps
        // are paired at random.
        Collections.shuffle(newArrayList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(layoutManager);

        SpecialThemeAdapter adapter = new SpecialThemeAdapter(
                arrayList, newArrayList, getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setHasFixedSize(true);

        viewPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollX = recyclerView.getScrollX();
            }
        });
    }


    /**
     * Adapter for the card row. Position N shows icon path N and app N, and the card count comes
     * from the icon path list.
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;
        /**
         * Screen width in pixels, read once in the constructor. Every card size and margin is a
         * whole-number percentage of it.
         */
        int width;

        public SpecialThemeAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = arrayList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            // The cast requires the Context passed in to be an Activity.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a view that leaves the window, so it does not
            // carry over when the view is reused.
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.d3_theme_special_adapter, parent, false);

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A failure while binding one card is printed and leaves that card partly bound,
            // rather than stopping the list.
            try {
                // The first card gets a 3% left margin instead of the holder's 2%. On a 1080 px
                // screen that is 1080*3/100 = 32 px instead of 21 px, and the size stays 540 by
                // 864.
                if (position == 0) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 50 / 100, width * 80 / 100);
                    params.leftMargin = width * 3 / 100;
                    params.rightMargin = width * 2 / 100;
                    holder.LL_Main.setLayoutParams(params);
                }
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);
                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                // Every card shows this same asset in ImgView.
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d3/8.webp"));
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());
                // position is final and captured here, so the listener acts on the position this
                // card was bound at.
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

                // Each card is half the screen width wide and 80% of it tall, with 2% side
                // margins. Integer division truncates, so 1080 px gives 540 by 864 with 21 px
                // margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 50 / 100, width * 80 / 100);
                params.leftMargin = width * 2 / 100;
                params.rightMargin = width * 2 / 100;
                LL_Main.setLayoutParams(params);
            }
        }


    }

}

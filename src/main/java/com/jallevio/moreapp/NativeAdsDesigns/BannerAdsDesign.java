package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a strip of five app logos. Each slot is tied to one entry of a list of hot apps that is
 * shuffled on every call.
 */
public class BannerAdsDesign {

    ArrayList<AllHotAppDataBens> arrayList;

    public View BannerAdsDesign(final Context activity ) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.our_banner_ad_layout,null,false);

        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList1 = new ArrayList<>();
        arrayList1.addAll(ourAppDatabaseAdapter.getAllDataWithHotApps());
        // Five slots are filled, so the local list is topped up through CommonArray when it holds
        // fewer than five entries.
        if (arrayList1.size() < 5){
            arrayList1 = CommonArray.getAssestImageArray(5,arrayList1);
        }

        // The shared list is used only when it holds more than five entries. With exactly five it
        // still falls back to the local list.
        if(CommonArray.allHotAppDataBens.size() > 5)
        {

            arrayList = new ArrayList<>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        }
        else
        {
            arrayList = new ArrayList<>();
            arrayList = arrayList1;
        }

        // Shuffling on each call varies which app lands in which slot. In the fallback branch it
        // reorders arrayList1 itself, since no copy is made there.
        Collections.shuffle(arrayList);

        ImageView imageView = view.findViewById(R.id.imageview);
        ImageView imageView1 = view.findViewById(R.id.imageview1);
        ImageView imageView2 = view.findViewById(R.id.imageview2);
        ImageView imageView3 = view.findViewById(R.id.imageview3);
        ImageView imageView4 = view.findViewById(R.id.imageview4);

        try {
            // A non-empty primary logo wins over the plain logo, and both are appended to
            // CommonArray.ImageURl. A null primary logo throws, which ends in the catch below.
            if (arrayList.get(0).getPrimaryLogos().equals("")){
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView);
            }else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView);

            }
            if (arrayList.get(1).getPrimaryLogos().equals("")){
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView1);
            }else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView1);
            }
            if (arrayList.get(2).getPrimaryLogos().equals("")){
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView2);
            }else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView2);
            }
            if (arrayList.get(3).getPrimaryLogos().equals("")){
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView3);
            }else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView3);

            }
            if (arrayList.get(4).getPrimaryLogos().equals("")){
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(4).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView4);
            }else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(4).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(imageView4);
            }

        // The listeners capture this local reference, so a later call that reassigns the field
        // does not change what an earlier banner opens. Listeners are attached only after all five
        // loads succeed. A list shorter than five ends in the catch with no slot clickable.
        final ArrayList<AllHotAppDataBens> arrayList = this.arrayList;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateViews is started before getApp, and both use the entry shown in this slot.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),activity).execute();
                CommonArray.getApp(activity,arrayList.get(0).getPackageName());
            }
        });

        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(),arrayList.get(1).getPackageName(),activity).execute();
                CommonArray.getApp(activity,arrayList.get(1).getPackageName());
            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(),arrayList.get(2).getPackageName(),activity).execute();
                CommonArray.getApp(activity,arrayList.get(2).getPackageName());
            }
        });

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(3).getAId(),arrayList.get(3).getPackageName(),activity).execute();
                CommonArray.getApp(activity,arrayList.get(3).getPackageName());
            }
        });

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(4).getAId(),arrayList.get(4).getPackageName(),activity).execute();
                CommonArray.getApp(activity,arrayList.get(4).getPackageName());
            }
        });



        }
        catch (Exception e)
        {
            // Any failure still returns the inflated view, with whatever slots were filled before
            // it.
            e.printStackTrace();
        }

        return view;
    }

}

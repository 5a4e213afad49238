/*
 * Shows a list of AllHotAppDataBens as rows inflated from d2_detail_adapter, each with the app
 * name, a scrolling short description and an icon that Glide loads from CommonArray.ImageURl
 * joined with a logo path. The caller's list is kept by reference, so the row count and each bind
 * read whatever it holds at that moment. A tap on a row first starts CommonArray.UpdateViews with
 * the item's AId and package name, then calls CommonArray.getApp with that package name.
 */
package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D2DetailAdapter extends RecyclerView.Adapter<D2DetailAdapter.MyViewHolder> {

    /**
     * Row source: its size sets the row count, and each bind and each tap index it by position.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Context context;

    public D2DetailAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d2_detail_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding, such as a bad index or a null field, is printed, and the
        // row keeps whatever the recycled holder last showed.
        try {
            // A marquee TextView scrolls only while selected, so selecting it here starts the
            // scroll without giving it focus.
            holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txtAppDesc.setSelected(true);

            holder.txtAppName.setText(arrayList.get(position).getAppName());
            holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

            // Fall back to the plain logo when no primary logo is set
            if (arrayList.get(position).getPrimaryLogos().equals("")) {
                Glide.with(context)
                        .asBitmap()
                        .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                        .into(holder.imgAppIcon);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                        .into(holder.imgAppIcon);
            }

            // The listener reads the list at the position captured when this row was bound, so it
            // acts on whatever item sits at that index when tapped.
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                            arrayList.get(position).getPackageName(),
                            context)
                            .execute();
                    CommonArray.getApp(context, arrayList.get(position).getPackageName());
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
        ImageView imgAppIcon;
        TextView txtAppName;
        TextView txtAppDesc;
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

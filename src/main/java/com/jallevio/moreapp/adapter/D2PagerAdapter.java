/*
 * Shows fixed-size cards, each pairing an asset image path from one list with the app name,
 * scrolling description and package at the same index of a parallel AllHotAppDataBens list. The
 * constructor reads the screen width once, and the view holder uses it to size each card and place
 * its text block as percentages of that width. At bind time the first card gets a wider left
 * margin. Tapping a card starts CommonArray.UpdateViews with the item's AId and package name, then
 * calls CommonArray.getApp.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D2PagerAdapter extends RecyclerView.Adapter<D2PagerAdapter.MyViewHolder> {

    ArrayList<String> arrayList;
    ArrayList<AllHotAppDataBens> allDataByCatBens;
    Context context;
    /**
     * Screen width in pixels; every size and offset below is an integer percentage of it,
     * truncated by integer division.
     */
    int width;

    public D2PagerAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
        this.arrayList = arrayList;
        this.allDataByCatBens = allDataByCatBens;
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw, and the
        // adapter is never built.
        this.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any view animation left on a row once it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d2_pager_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Only the first card replaces the holder's params, widening its left margin from 2%
            // to 3%: on a 1080 px screen that is 32 px instead of 21 px, and the card stays 540 by
            // 702 px.
            if (position == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        ((int) (width * 50 / 100), (int) (width * 65 / 100));
                layoutParams.leftMargin = (int) (width * 3 / 100);
                layoutParams.rightMargin = (int) (width * 2 / 100);
                holder.LL_Main.setLayoutParams(layoutParams);
            }

            holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txtAppDesc.setSelected(true);

            // The icon comes from arrayList and the texts from allDataByCatBens at the same index,
            // so the two lists must line up. A shorter data list throws after the icon is set, and
            // the catch leaves the texts as they were.
            holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context,
                    arrayList.get(position)));

            holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
            holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());

            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(),
                            allDataByCatBens.get(position).getPackageName(),
                            context)
                            .execute();
                    CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The image path list, not the data list, sets the row count.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;
        TextView txtAppDesc, txtInstall;
        LinearLayout LL_Main, LL_AppTextArea;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            txtAppName = itemView.findViewById(R.id.txtAppName);
            txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
            txtInstall = itemView.findViewById(R.id.txtInstall);
            LL_Main = itemView.findViewById(R.id.LL_Main);
            LL_AppTextArea = itemView.findViewById(R.id.LL_AppTextArea);

            // Runs once per holder and reads the adapter's width, so it depends on the constructor
            // having set width first.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    ((int) (width * 50 / 100), (int) (width * 65 / 100));
            layoutParams.leftMargin = (int) (width * 2 / 100);
            layoutParams.rightMargin = (int) (width * 2 / 100);
            LL_Main.setLayoutParams(layoutParams);

            // Offsets the text block inside the card: on a 1080 px screen it sits at x 140 and y
            // 399.
            LL_AppTextArea.setX((int) (width * 13 / 100));
            LL_AppTextArea.setY((int) (width * 37 / 100));
        }
    }

}

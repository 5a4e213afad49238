/*
 * Shows cards, each with an image loaded from an asset path and the app name taken from the same
 * index of a parallel AllHotAppDataBens list. The constructor reads the screen width once, and the
 * view holder uses it to size every card. Tapping a card starts CommonArray.UpdateViews with the
 * item's AId and package name, then calls CommonArray.getApp with that package name.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D5MoreAppsAdapter extends RecyclerView.Adapter<D5MoreAppsAdapter.MyViewHolder> {

    ArrayList<String> arrayList;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Context context;
    int width;

    public D5MoreAppsAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
        this.arrayList = arrayList;
        this.allHotAppDataBens = allHotAppDataBens;
        this.context = context;
        // Needs an Activity context for this cast; the width feeds the card size in the view
        // holder.
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any view animation left on a row once it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public D5MoreAppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d5_more_apps_adapter, parent, false);
        return new D5MoreAppsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // The image comes from arrayList and the name from allHotAppDataBens at the same
            // position. If the data list is shorter, the exception is printed and the row keeps
            // its previous name.
            holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));

            holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());

            // The click reads the data list at the position captured when the row was bound.
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),
                            allHotAppDataBens.get(position).getPackageName(),
                            context)
                            .execute();
                    CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The image path list, not the data list, sets how many cards there are.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;
        TextView txtInstall;
        LinearLayout LL_Main;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgAppIcon = itemView.findViewById(R.id.ImgPopularTheme);
            txtAppName = itemView.findViewById(R.id.txtAppName);
            txtInstall = itemView.findViewById(R.id.txtInstall);
            LL_Main = itemView.findViewById(R.id.LL_Main);
            cardView = itemView.findViewById(R.id.cardView);

            // Each card is half the width wide and 70% of it tall, for example 540 by 756 px on a
            // 1080 px screen; width / 2 truncates odd widths.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((width / 2), (int) (width * 70 / 100));
            cardView.setLayoutParams(layoutParams);
        }
    }

}

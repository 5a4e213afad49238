/*
 * Shows wide cards that place an app icon from an asset path over a rotating gradient background
 * inside a ripple animation, with the name and scrolling description of the matching
 * AllHotAppDataBens item. The constructor reads the screen width and loads the gradient list. The
 * view holder sizes the ripple, card and text block from that width, and each bind picks the next
 * gradient from a counter that all rows share. The icon list and the data list are read at the
 * same position, and the icon list sets the row count. Tapping a card starts
 * CommonArray.UpdateViews and then calls CommonArray.getApp with the item's package name.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.skyfishjy.library.RippleBackground;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class D5ApplicationsAdapter extends RecyclerView.Adapter<D5ApplicationsAdapter.MyViewHolder> {

    ArrayList<String> arrayList;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * width is the screen width in pixels; cnt is the gradient index used by the last bind and is
     * shared by every row.
     */
    int width, cnt = 0;
    Context context;
    /**
     * Filled from CommonArray.GetArrayFromAssets for d5/app_grad; each entry is later passed to
     * getBitmapFromAsset to draw a row's background.
     */
    ArrayList<String> arrayListBack;

    public D5ApplicationsAdapter(ArrayList<String> arrayList,
                                 ArrayList<AllHotAppDataBens> allHotAppDataBens,
                                 Context context) {
        this.arrayList = arrayList;
        this.allHotAppDataBens = allHotAppDataBens;
        this.context = context;
        // Requires an Activity context; any other Context fails this cast, and the constructor
        // throws.
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        arrayListBack = new ArrayList<String>();
        arrayListBack.addAll(CommonArray.GetArrayFromAssets(context, "d5/app_grad"));
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d5_applications_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Only the first card gets a 3% left margin instead of the holder's 2%, for example 32
            // px rather than 21 px on a 1080 px screen, with the card 810 px wide.
            if (position == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        ((int) (width * 75 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) (width * 3 / 100);
                layoutParams.rightMargin = (int) (width * 2 / 100);
                holder.LL_Main.setLayoutParams(layoutParams);
            }

            holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txtAppDesc.setSelected(true);

            // The ripple is started on every bind, including rebinds of recycled holders.
            holder.rippleBackground.startRippleAnimation();

            // Cycle through the background gradients
            if (cnt == arrayListBack.size() - 1) {
                cnt = 0;
            } else {
                cnt++;
            }

            holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt)));

            // The app icon comes from arrayList and the texts from allHotAppDataBens at the same
            // index, so both lists must be at least as long as arrayList.
            holder.centerImage.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));

            holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
            holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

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
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon, centerImage;
        TextView txtAppName;
        TextView txtAppDesc, txtInstall;
        LinearLayout LL_Main, LL_AppTextArea;
        RippleBackground rippleBackground;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            centerImage = itemView.findViewById(R.id.centerImage);
            txtAppName = itemView.findViewById(R.id.txtAppName);
            txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
            txtInstall = itemView.findViewById(R.id.txtInstall);
            LL_Main = itemView.findViewById(R.id.LL_Main);
            LL_AppTextArea = itemView.findViewById(R.id.LL_AppTextArea);
            rippleBackground = itemView.findViewById(R.id.content);

            // The ripple area is a square 30% of the width, 324 px per side on a 1080 px screen.
            FrameLayout.LayoutParams rippleParams =
                    new FrameLayout.LayoutParams(
                            (int) (width * 30 / 100), (int) (width * 30 / 100));
            rippleBackground.setLayoutParams(rippleParams);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    ((int) (width * 75 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (width * 2 / 100);
            layoutParams.rightMargin = (int) (width * 2 / 100);
            LL_Main.setLayoutParams(layoutParams);
            // Bottom padding matches the side margins, 21 px on a 1080 px screen; the text block
            // then sits 43 px in and 54 px down.
            LL_Main.setPadding(0, 0, 0, (int) (width * 2 / 100));

            LL_AppTextArea.setX((int) (width * 4 / 100));
            LL_AppTextArea.setY((int) (width * 5 / 100));
        }
    }

}

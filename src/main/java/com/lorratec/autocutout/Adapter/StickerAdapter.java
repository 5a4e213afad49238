/*
 * Adapter that shows a list of drawable resource ids as images, one per cell, using the
 * item_overlay layout. getItem returns the boxed id and getItemId the position.
 */
package com.lorratec.autocutout.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorratec.autocutout.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied.
     */
    ArrayList<Integer> arrayList;

    public StickerAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            // Only inflated when no recycled view is given; a recycled view just gets its image
            // replaced.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_overlay, null);
        }
        ImageView itemImage = itemView.findViewById(R.id.overlay_img);
        itemImage.setImageResource(arrayList.get(position));
        return itemView;
    }
}

/*
 * Fills a grid with overlay thumbnails, one ImageView per overlayModel. Each cell's bitmap is
 * decoded from the model's thumbnail resource id every time the cell is bound.
 */
package com.lorratec.autocutout.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorratec.autocutout.Activities.BikeActivity;
import com.lorratec.autocutout.Model.overlayModel;
import com.lorratec.autocutout.R;

import java.util.ArrayList;

public class OverlayAdpter extends BaseAdapter {
     Context context;
     ArrayList<overlayModel> arrayList;
    /**
     * The list is taken as a raw ArrayList, so each element must be an overlayModel or getView
     * throws ClassCastException when it reads the thumbnail.
     */
    public OverlayAdpter(BikeActivity operatora, ArrayList arrayList) {
        this.context = operatora;
        this.arrayList = arrayList;
    }

    private int spanCount = 4;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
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
        public View getView(final int position, View convertView, ViewGroup paret) {
            // The inflater is looked up again on every call rather than cached.
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = convertView;

            // A new cell is inflated only when no recycled view is given; a reused cell gets its
            // image replaced below.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.item_overlay, null);
            }

            ImageView itemImage = itemView.findViewById(R.id.overlay_img);

            // Decodes a new bitmap from the resource id in getThum on each bind, including
            // recycled cells; the model's frame value is not used here.
            itemImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),arrayList.get(position).getThum()));

            return itemView;
        }
    }

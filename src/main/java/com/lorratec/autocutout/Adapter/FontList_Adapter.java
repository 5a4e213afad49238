/*
 * Supplies the rows of a font picker list or grid, each row showing the same preview text drawn in
 * a different typeface. The adapter keeps the caller's typeface list and preview string, and
 * getView binds one typeface per position onto a recycled or newly inflated item_font view.
 */
package com.lorratec.autocutout.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorratec.autocutout.R;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Typeface> stickers;
    @SuppressLint("WrongConstant")
    private LayoutInflater inflater;
    TextView txtFont;
    /**
     * Preview text set on every row, so only the typeface differs between rows.
     */
    private final String str;

    public FontList_Adapter(Context context, ArrayList<Typeface> gridlist, String str) {
        this.context = context;
        this.stickers = gridlist;
        this.str = str;
        // The inflater is looked up once here and reused by every getView call.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup pare) {
        View itemView = convertView ;
        // A fresh row is inflated only when no recycled view is passed in; the text and typeface
        // are set again below, so a reused row never keeps a stale font.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_font, null);
        }
        txtFont = itemView.findViewById(R.id.menu_item_title);
        txtFont.setText(str);
        txtFont.setTypeface(stickers.get(position));
        System.gc();
        return itemView;
    }


}

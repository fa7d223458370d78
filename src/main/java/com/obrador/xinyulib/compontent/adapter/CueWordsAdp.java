/*
 * Lists suggested search words as plain TextViews with a search icon at the start. A view is built
 * in code only when none is recycled, with text size 18 or 14 depending on the care-mode setting,
 * and then given the word at that position. update swaps in a new list and redraws.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;

import java.util.ArrayList;

/**
 * 联想词适配器
 */
public class CueWordsAdp extends BaseAdapter {
    ArrayList<String> data;
    Context context;

    public CueWordsAdp(ArrayList<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters here, this returns the word itself.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            TextView textView = new TextView(context);
            convertView = textView;
            // Text size is fixed when the view is created, so a care-mode change shows only on
            // newly built rows.
            if (Common.getIsCare(context)) {
                textView.setTextSize(18);
            } else {
                textView.setTextSize(14);
            }
            textView.setTextColor(context.getResources().getColor(R.color.color1));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
            textView.setCompoundDrawablePadding(40);
            int padding=40;
            // Padding in pixels: left 40, top and bottom 44, right 0.
            convertView.setPadding(padding, padding+4, 0, padding+4);
        }
        ((TextView) convertView).setText(data.get(position));
        return convertView;
    }

    public void update(ArrayList<String> data) {
        // The new list replaces the old reference, so later getCount and getView read it.
        this.data = data;
        notifyDataSetChanged();
    }

    // The requested size is ignored; the search icon is returned as is.
    public static  Drawable zoomDrawable(int w, int h,Context context) {
      return context.getResources().getDrawable(R.mipmap.search);
    }

}

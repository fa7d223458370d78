/*
 * Lists plain strings as padded TextViews, and update lets the caller swap in a new list, which
 * replaces the stored reference and redraws.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrador.xinyulib.R;

import java.util.ArrayList;

public class StringAdp extends BaseAdapter {
    ArrayList<String> data;
    Context context;

    public StringAdp(ArrayList<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Size, colour and padding are set only when a view is created, because a recycled
            // view keeps them; only the text changes for each position.
            convertView = new TextView(context);
            ((TextView)convertView).setTextSize(16);
            ((TextView)convertView).setTextColor(context.getResources().getColor(R.color.color19));
            convertView.setPadding(40,44,0,44);
        }
        ((TextView)convertView).setText(data.get(position));
        return convertView;
    }

    public void update(ArrayList<String> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the search mipmap drawable from the context's resources.
     */
    public static Drawable zoomDrawable(int w, int h,Context context) {
        return context.getResources().getDrawable(R.mipmap.search);
    }
}

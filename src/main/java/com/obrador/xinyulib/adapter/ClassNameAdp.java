/*
 * Renders each category name as a centred TextView on a white background, built in code with no
 * layout file. Care mode uses 18sp text with vertical padding and lets the row size itself. The
 * normal mode uses 14sp text in a fixed 76 by 45 dp cell. Those sizes are converted to pixels
 * once, in the constructor.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class ClassNameAdp extends BaseAdapter {
    ArrayList<ClassDetail> classDetail;
    Context context;
    AbsListView.LayoutParams params;
    int dp76;
    int dp45;
    public ClassNameAdp(Context context, ArrayList<ClassDetail> detailArrayList) {
        this.context = context;
        this.classDetail = detailArrayList;
        // Converted once, so every normal-mode row shares the same LayoutParams object.
        dp76 = Utils.dpToPx(context, 76);
         dp45 = Utils.dpToPx(context, 45);
        params = new AbsListView.LayoutParams(dp76, dp45);
    }

    @Override
    public int getCount() {
        return classDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return classDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new TextView is built on each call; convertView is not reused.
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.color24));
        textView.setBackgroundColor(context.getResources().getColor(R.color.write));
        // Care mode sets no layout params, so the row height follows the larger text plus the
        // 25-pixel top and bottom padding.
        if(Common.getIsCare(context)){
            textView.setTextSize(18);
            textView.setPadding(0,25,0,25);
        }else {
            textView.setTextSize(14);
            textView.setLayoutParams(params);

        }
        textView.setGravity(Gravity.CENTER);
        textView.setText(classDetail.get(position).getClassName());
        return textView;
    }

}

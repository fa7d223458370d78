/*
 * Renders each class name as a centred TextView built in code. Text size and sizing depend on
 * Common.getIsCare, which is read again for every row.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class ClassNameAdp extends BaseAdapter {
    ArrayList<ClassDetail> classDetail;
    Context context;
    int dp76;
    int dp45;
    AbsListView.LayoutParams params;

    public ClassNameAdp(Context context, ArrayList<ClassDetail> classDetail){
        this.context=context;
        this.classDetail=classDetail;
        // Both dimensions are converted to pixels once, and the single LayoutParams (76 by 45 dp)
        // is shared by all rows that use it.
        dp76 = Utils.dpToPx(context,76);
        dp45 = Utils.dpToPx(context,45);
        params = new AbsListView.LayoutParams(dp76,dp45);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView=new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.color24));
        textView.setBackgroundColor(context.getResources().getColor(R.color.write));
        // In care mode the row has no fixed size: larger text and 25 pixels of top and bottom
        // padding set its height. Otherwise it takes the fixed 76 by 45 dp cell.
        if(Common.getIsCare(context)) {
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

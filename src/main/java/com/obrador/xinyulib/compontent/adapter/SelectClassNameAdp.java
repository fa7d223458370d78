/*
 * Shows class names as centred text cells and keeps a capped multi-selection of their positions.
 * The constructor reads two limits from UserInfoDao: positions below flexd get a black outline,
 * and selectcount caps how many positions may be selected. updateSelect toggles a position in the
 * selects list, passes the whole list to SelectCallback and redraws, and getView paints every
 * position found in that list with a red outline. The list passed to the constructor is the same
 * object that getSelect returns and the callback receives, so the caller sees each change as it
 * happens.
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
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ClassDetail;

import java.util.ArrayList;

public class SelectClassNameAdp extends BaseAdapter {
    Context context;
    ArrayList<ClassDetail> classDetail;
    ArrayList<Integer> selects;
    int flexd;
    int selectcount;
    SelectCallback selectCallback;

    public SelectClassNameAdp(Context context, ArrayList<ClassDetail> classDetail, SelectCallback selectCallback, ArrayList<Integer> selects) {
        this.context = context;
        this.classDetail = classDetail;
        this.selects = selects;
        this.selectCallback = selectCallback;
        this.flexd = UserInfoDao.getFlexCount(context);
        this.selectcount = UserInfoDao.getSelectCount(context);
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
        // A new TextView is built on every call and convertView is never reused, so every style
        // below is set from scratch each time.
        TextView textView = new TextView(context);
        if (position < flexd) {
            textView.setTextColor(context.getResources().getColor(R.color.color2));
            textView.setBackground(context.getResources().getDrawable(R.drawable.button_hollow_black));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color2));
            textView.setBackground(context.getResources().getDrawable(R.drawable.button_hollow_write_15));
        }
        // The selected style is applied after the flex style, so a selected position below flexd
        // still shows the red outline.
        if (selects.contains(position)) {
            textView.setTextColor(context.getResources().getColor(R.color.color1));
            textView.setBackground(context.getResources().getDrawable(R.drawable.button_hollow_red_stroke));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(classDetail.get(position).getClassName());
        // Care mode switches the text size from 14 to 18; both branches set a size.
        if (Common.getIsCare(context)) {
            textView.setTextSize(18);
        } else {
            textView.setTextSize(14);
        }
        return textView;
    }


    public void updateSelect(int position) {
        if (selects.contains(position)) {
            // Integer.valueOf makes this remove by value, whereas remove(position) with an int
            // would remove by index instead.
            selects.remove(Integer.valueOf(position));
        } else {
            // At the cap an add is refused without any callback or redraw. For example, with
            // selectcount 3 and selects [0, 2, 5], tapping 7 returns here, while tapping 2 still
            // removes it and leaves [0, 5].
            if (selects.size() >= selectcount) {
                return;
            } else {
                selects.add(position);
            }
        }
        selectCallback.callback(selects);
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelect() {
        return selects;
    }

    public interface SelectCallback {
        void callback(ArrayList<Integer> selects);
    }
}

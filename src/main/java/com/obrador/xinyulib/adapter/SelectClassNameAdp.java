/*
 * Shows each class as a centred text cell and keeps a list of selected positions that a caller can
 * toggle up to a stored limit. The cell's style depends on whether its position is below the
 * stored flex count and whether it is in the selection list. Each toggle that changes the list
 * passes the list to the callback and redraws the cells. The selection list is the object passed
 * to the constructor, so the caller and the adapter both see its changes in place.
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
import com.obrador.xinyulib.sql.UserInfoDao;

import java.util.ArrayList;

public class SelectClassNameAdp extends BaseAdapter {

    Context context;
    ArrayList<ClassDetail> classDetail;
    /**
     * Holds list positions, not class ids, and is changed in place by updateSelect.
     */
    ArrayList<Integer> selects;
    int flexCount;
    int selectCount;
    SelectCallback selectCallback;

    public SelectClassNameAdp(Context context, ArrayList<ClassDetail> classDetail, SelectCallback selectCallback, ArrayList<Integer> selects) {
        this.context = context;
        this.classDetail = classDetail;
        this.selects = selects;
        this.selectCallback = selectCallback;
        // Both counts are read once here, so stored values that change later are not seen until a
        // new adapter is built.
        flexCount = UserInfoDao.getFlexCount(context);
        selectCount = UserInfoDao.getSelectCount(context);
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
        // A new TextView is built on each call and convertView is ignored, so every style below
        // starts fresh.
        TextView item = new TextView(context);
        if (position < flexCount) {
            item.setTextColor(context.getResources().getColor(R.color.color2));
            item.setBackground(context.getResources().getDrawable(R.drawable.button_hollow_black));
        } else {
            item.setTextColor(context.getResources().getColor(R.color.color2));
            item.setBackground(context.getResources().getDrawable(R.drawable.button_hollow_write_15));
        }

        // Selection styling comes last so it overrides both branches above: with flexCount 3, a
        // selected position 1 shows color1 with the red stroke.
        if (selects.contains(position)) {
            item.setTextColor(context.getResources().getColor(R.color.color1));
            item.setBackground(context.getResources().getDrawable(R.drawable.button_hollow_red_stroke));
        }
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 20, 0, 20);
        item.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        item.setText(classDetail.get(position).getClassName());


        if (Common.getIsCare(context)) {
            item.setTextSize(18);
        } else {
            item.setTextSize(14);
        }
        return  item;
    }

    /**
     * 更新选中状态
     */
    public void updateSelect(int position) {
        boolean isadd = true;
        if (selects.contains(position)) {
            // The value is removed through indexOf, because remove(int) would remove by index:
            // with selects [5, 2], remove(2) would fail while this removes the value 2.
            selects.remove(selects.indexOf(position));
        } else {
            // When the list is full, for example selectCount 2 with [0, 3], tapping 5 leaves the
            // list unchanged and skips the callback and the redraw.
            if (selects.size() < selectCount) {
                selects.add(position);
            } else {
                isadd = false;
            }
        }

        if (isadd) {
            selectCallback.callback(selects);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取选中状态
     */
    public ArrayList<Integer> getSelect() {

        // Returns the same list object that updateSelect changes.
        return selects;
    }

    public interface SelectCallback {
        void callback(ArrayList<Integer> selects);
    }
}

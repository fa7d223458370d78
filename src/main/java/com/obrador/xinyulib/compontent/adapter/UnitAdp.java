/*
 * Shows units grouped under a heading letter, one row per UnitMode, and reports a tapped unit
 * through MClick. Each row view is inflated once and carries a UnitHolder in its tag. On every
 * bind, update sets the heading and rebuilds the row's inner list of unit_text views from that
 * group's units.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.mode.UnitMode;

import java.util.ArrayList;

public class UnitAdp extends BaseAdapter {
    private Context context;
    private ArrayList<UnitMode> list;
    private final LayoutInflater inflater;
    MClick mClick;

    public UnitAdp(Context context, ArrayList<UnitMode> list, MClick mMClick) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.mClick = mMClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choseunit, null);
            convertView.setTag(new UnitHolder(convertView));
        }
        ((UnitHolder) convertView.getTag()).update(list.get(position));
        return convertView;
    }

    private class UnitHolder {
        private final TextView top;
        private final LinearLayout detail;

        UnitHolder(View convertView) {
            top = convertView.findViewById(R.id.top);
            detail = convertView.findViewById(R.id.detail);
        }

        void update(UnitMode unitMode) {
            top.setText(unitMode.getFirstletter());
            ArrayList<UnitMode.Unit> list = unitMode.getList();
            // The old children are removed first because the row may be recycled; without this
            // step, units from the previous group would remain above the new ones.
            detail.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = inflater.inflate(R.layout.unit_text, null);
                TextView unitText = view.findViewById(R.id.text);
                UnitMode.Unit unit = list.get(i);
                unitText.setText(unit.getUnitName());
                // The listener captures this Unit object, so a click reports exactly the unit
                // shown instead of looking it up by index later.
                unitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClick.click(unit);
                    }
                });
                // The divider line is hidden only on the group's last unit, so the group ends
                // without a trailing line.
                if (i == list.size()-1){
                    view.findViewById(R.id.line).setVisibility(View.GONE);
                }
                // In care mode both the heading and each unit text are set to size 18; setting the
                // heading on every pass gives the same result as setting it once.
                if (Common.getIsCare(context)) {
                    top.setTextSize(18);
                    unitText.setTextSize(18);
                }
                detail.addView(view);
            }
        }
    }

    public interface MClick {
        void click(UnitMode.Unit unit);
    }
}

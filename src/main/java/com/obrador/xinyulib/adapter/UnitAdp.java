/*
 * Shows groups of units, one row per UnitMode. Each row has a first-letter heading and a vertical
 * stack of unit names, which are inflated into the detail container on every bind. Tapping a name
 * passes that Unit to the MClick callback. Rows are recycled through a holder kept in the view's
 * tag.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.mode.UnitMode;

import java.util.ArrayList;

public class UnitAdp extends BaseAdapter {

    /**
     * Created once and shared by row inflation and by the inner unit_text inflation.
     */
    private final LayoutInflater inflater;
    MClick mClick;
    private Context context;
    private ArrayList<UnitMode> list;

    public UnitAdp(Context context, ArrayList<UnitMode> list, MClick mClick) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.mClick = mClick;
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
        UnitHolder holder = (UnitHolder) convertView.getTag();
        holder.update(list.get(position));
        return convertView;
    }

    private class UnitHolder {
        private final TextView top;
        private final LinearLayout detail;

        UnitHolder(View view) {
            top = view.findViewById(R.id.top);
            detail = view.findViewById(R.id.detail);
        }

        void update(UnitMode data) {
            top.setText(data.getFirstletter());
            ArrayList<UnitMode.Unit> u = data.getList();
            // Recycled rows still hold the children of their previous group, so without this the
            // names would pile up.
            detail.removeAllViews();

            for (int j = 0; j < u.size(); j++) {
                View v = inflater.inflate(R.layout.unit_text, null);
                TextView text = v.findViewById(R.id.text);
                // The final local lets each listener capture its own Unit instead of the one from
                // the last pass of the loop.
                final UnitMode.Unit unit = u.get(j);

                text.setText(unit.getUnitName());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClick.click(unit);
                    }
                });

                // Only the last name hides its divider: with three units, lines show under the
                // first two.
                if (j == u.size() - 1) {
                    v.findViewById(R.id.line).setVisibility(View.GONE);
                }
                // This sits inside the loop, so the heading grows to 18 only when the group has at
                // least one unit.
                if (Common.getIsCare(context)) {
                    top.setTextSize(18);
                    text.setTextSize(18);
                }
                detail.addView(v);
            }
        }
    }

    public interface MClick {
        void click(UnitMode.Unit unit);
    }
}

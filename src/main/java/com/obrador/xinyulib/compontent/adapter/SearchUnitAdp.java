/*
 * Lists unit search results, one MacherTextView per UnitMode.Unit, passing each the unit name
 * together with the current search text and color1.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;
import com.obrador.xinyulib.repository.mode.UnitMode;

import java.util.ArrayList;

public class SearchUnitAdp extends BaseAdapter {
    private Context context;
    /**
     * Shared by all rows; each bind passes the current value to the holder.
     */
    private String matchText;
    private ArrayList<UnitMode.Unit> list;

    public SearchUnitAdp(Context context, String matchText, ArrayList<UnitMode.Unit> list) {
        this.context = context;
        this.matchText = matchText;
        this.list = list;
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
            convertView = View.inflate(context, R.layout.matchertext, null);
            convertView.setTag(new UnitHolder(convertView));
        }
        ((UnitHolder) convertView.getTag()).update(list.get(position), matchText);
        return convertView;
    }

    private class UnitHolder {
        MacherTextView matchText;

        UnitHolder(View v) {
            matchText = v.findViewById(R.id.macherText);
        }

        /**
         * Here this.matchText is the view and matchText is the search string, because the
         * parameter shadows the field.
         */
        public void update(UnitMode.Unit unit, String matchText) {
            this.matchText.setSpecifiedTextsColor(unit.getUnitName(), matchText, context.getResources().getColor(R.color.color1));
        }
    }

    public void setMatchText(String matchText) {
        // Stores the text without notifying; visible rows refresh only after notifyDataSetChanged
        // is called.
        this.matchText = matchText;
    }
}

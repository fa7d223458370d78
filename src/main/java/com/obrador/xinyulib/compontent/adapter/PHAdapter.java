/*
 * Shows a ranking list of PHBean entries, each row with a user level badge, the name, an optional
 * unit name and a time value. getView reuses rows through ViewHolder, and update picks the rank
 * display from the row position: the first three rows get medal images, and later rows get the
 * bean's own sort text.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.repository.mode.PHBean;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class PHAdapter extends BaseAdapter {
    ArrayList<PHBean> list;
    Context context;

    public PHAdapter(Context context, ArrayList<PHBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so click handlers can cast the result to PHBean.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pd_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ((ViewHolder) convertView.getTag()).update(list.get(position), position);

        return convertView;
    }

    class ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView unitname;
        private final TextView time;
        private final TextView sort;
        private LevelView levelIcon;

        ViewHolder(View v) {
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            unitname = v.findViewById(R.id.unitname);
            time = v.findViewById(R.id.time);
            sort = v.findViewById(R.id.sort);
            levelIcon = v.findViewById(R.id.levelIcon);
        }

        void update(PHBean pdbean, int position) {
            levelIcon.setLevel(pdbean.getUserLevel());
            // Positions 0, 1 and 2 map to ph1, ph2 and ph3; from position 3 on, the image is
            // hidden and the sort text shown. Both views are set on every bind because a recycled
            // row may come from the other branch.
            if (position <= 2) {
                image.setVisibility(View.VISIBLE);
                sort.setVisibility(View.GONE);
                if (position == 0) {
                    image.setImageResource(R.mipmap.ph1);
                } else if (position == 1) {
                    image.setImageResource(R.mipmap.ph2);
                } else {
                    image.setImageResource(R.mipmap.ph3);

                }
            } else {

                image.setVisibility(View.GONE);
                sort.setVisibility(View.VISIBLE);
                // The rank shown here is the bean's sort value, not the row position, so what is
                // displayed depends on the data rather than on list order.
                sort.setText(pdbean.getSort());
            }
            name.setText(pdbean.getUsername());
            // When Utils.isNull reports the unit name, the unit line is set to GONE and takes no
            // space in the row.
            if (Utils.isNull(pdbean.getUnitName())) {
                unitname.setVisibility(View.GONE);
            } else {
                unitname.setVisibility(View.VISIBLE);
                unitname.setText(pdbean.getUnitName());
            }
            time.setText(pdbean.getTime());
        }
    }
}

/*
 * Builds the list of ranking titles and highlights the row at selectIndex. The constructor derives
 * shared LayoutParams for the title and the small hint marker from the window size, and every bind
 * applies them to the row. updateView moves the selection and redraws; since selectIndex starts at
 * 0, the first row is selected until it is called.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.RankMode;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class RankTitleListAdp extends BaseAdapter {
    private Context context;
    private ArrayList<RankMode> rankList;
    /**
     * Public and mutable; writing it directly does not redraw, unlike updateView.
     */
    public int selectIndex;
    private int windowHeight;
    private int windowWidth;
    LinearLayout.LayoutParams hintParams;
    LinearLayout.LayoutParams titleParams;

    public RankTitleListAdp(ArrayList<RankMode> rankList, Context context) {
        this.rankList = rankList;
        this.context = context;
        windowHeight = Utils.getWindowHeight(context);
        windowWidth = Utils.getWindowWidth(context);
        // The hint is 0.54% of window width by 1.5% of window height, with a left margin of 1.73%
        // of width; on a 1080 by 1920 px screen that is 5 by 28 px with an 18 px margin.
        hintParams = new LinearLayout.LayoutParams((int) (windowWidth * 0.0054), (int) (windowHeight * 0.015));
        hintParams.setMargins((int) (windowWidth * 0.0173), 0, 0, 0);


        // Title rows fill the width and are 6.2% of window height tall, 119 px on a 1920 px
        // screen.
        titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (windowHeight * 0.062));
        titleParams.gravity = Gravity.CENTER;
    }


    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_rank_title1, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ((ViewHolder) convertView.getTag()).update(rankList.get(position).getRankName(), position);
        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        private ImageView hint;
        private LinearLayout root;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.title);
            hint = view.findViewById(R.id.hint);
            root = view.findViewById(R.id.root);
        }

        public void update(String t, int position) {
            title.setText(t);
            title.setLayoutParams(titleParams);
            hint.setLayoutParams(hintParams);
            if (selectIndex == position) {
                // Context.getColor(int) exists only from API 23, so on older versions the title
                // color is left as it was, including a color set while the recycled row showed the
                // other state.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    title.setTextColor(context.getColor(R.color.colorAccent));
                }
                hint.setVisibility(View.VISIBLE);
                // Only the first row uses the drawables with a rounded top-left corner; the other
                // rows get a plain white or color67 fill.
                if (position == 0) {
                    root.setBackground(context.getDrawable(R.drawable.solid_radius15_topleft_whilte));
                } else {
                    root.setBackground(context.getDrawable(R.color.white));

                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    title.setTextColor(context.getColor(R.color.color10));
                }
                // INVISIBLE keeps the hint's space, so titles stay aligned between selected and
                // unselected rows.
                hint.setVisibility(View.INVISIBLE);
                if (position == 0) {
                    root.setBackground(context.getDrawable(R.drawable.solid_radius15_topleft_gray));

                } else {
                    root.setBackground(context.getDrawable(R.color.color67));

                }
            }

        }
    }

    public void updateView(int position) {
        selectIndex = position;
        notifyDataSetChanged();
    }


}

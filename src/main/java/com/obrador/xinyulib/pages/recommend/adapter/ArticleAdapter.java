/*
 * Feeds a ListView of FlexibleBookBean items and picks one of three row layouts for each item from
 * its show-style string: "1", "2", or anything else, including null. Each row shows a cover
 * through GlideUTils, along with the title, author and date, and uses larger text when
 * Common.getIsCare is true.
 */
package com.obrador.xinyulib.pages.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {

    Context context;
    ArrayList<FlexibleBookBean> list;

    public ArticleAdapter(Context context,ArrayList<FlexibleBookBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself and not the bean, so callers that need data must read the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FlexibleBookBean bean = list.get(position);
        String styleType = bean.getShowStyle();
        // convertView is not reused, and every call inflates a new row for the item's style.
        View view = null;
        if("1".equals(styleType)){
            view = LayoutInflater.from(context).inflate(R.layout.item_article,null);
        }else if("2".equals(styleType)){
            view = LayoutInflater.from(context).inflate(R.layout.item_article1,null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_article2,null);
        }
        ImageView imageView = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);
        TextView author = view.findViewById(R.id.author);
        TextView time = view.findViewById(R.id.time);

        // setTextSize takes sp units: 18 for the title and 14 for the author and time, only in
        // care mode; otherwise the layout's sizes stay.
        if(Common.getIsCare(context)){

            name.setTextSize(18);
            author.setTextSize(14);
            time.setTextSize(14);

        }

        GlideUTils.loadImage(context,bean.getBookImg(),imageView);

        name.setText(bean.getContenttitle());
        // A null author is shown as empty text.
        author.setText(bean.getAuthor() == null ? "" : bean.getAuthor());
        time.setText(bean.getPreReDate());
        return view;
    }
}

/*
 * Shows at most the first ten FlexibleBookBean entries as rows with a fixed-size cover, name, two
 * author labels and description. Each inflated row keeps an MClassHolder in its tag, and update
 * rewrites every field when the row is rebound.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class Flexible_BookListAdapter extends BaseAdapter {

    private ArrayList<FlexibleBookBean> list;
    private Context context;
    RelativeLayout.LayoutParams params;
    @Override
    public int getCount() {
        // Caps rows at 10: a list of 25 shows 10 rows and a list of 7 shows all 7, so getItem and
        // getView only see positions below this count.
        return list.size() <= 10 ? list.size() : 10;
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    public Flexible_BookListAdapter(ArrayList<FlexibleBookBean> list, Context context) {
        this.list = list;
        this.context = context;

        // The cover is 80dp wide and 10/8 as tall, e.g. 240px by 300px at density 3; this one
        // LayoutParams object is shared by every row's cover.
        int poster_width = Utils.dpToPx(context,80);
        params = new RelativeLayout.LayoutParams(poster_width, poster_width * 10 / 8);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_dec, null);
            convertView.setTag(new MClassHolder(convertView));
        }
        ((MClassHolder) convertView.getTag()).update(list.get(position));
        return convertView;
    }

    class MClassHolder {

        ImageView image;
        TextView name;
        TextView author;
        TextView aothor;
        TextView dec;

        MClassHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            image.setLayoutParams(params);
            name = (TextView) view.findViewById(R.id.name);
            author = (TextView) view.findViewById(R.id.author);
            aothor = (TextView) view.findViewById(R.id.aothor);
            dec = (TextView) view.findViewById(R.id.desc);
        }

        public void update(FlexibleBookBean mode) {
            GlideUTils.loadImage(context,mode.getBookImg(), image);
            name.setText(  mode.getBookName());
            // Each label is the string resource followed directly by the field: the author string
            // with getAuthor, the aotuor string with getAothor.
            author.setText(  context.getResources().getString(R.string.author)+mode.getAuthor());
            aothor.setText(  context.getResources().getString(R.string.aotuor)+mode.getAothor());
            dec.setText(mode.getDec());
        }
    }
}

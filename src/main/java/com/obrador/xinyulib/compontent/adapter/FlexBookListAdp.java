/*
 * Lists book results, one FlexibleBookBean per row, with cover, name, two author labels and
 * description. getView keeps a ListHolder in each inflated row's tag and rewrites it on every
 * bind, and update appends more entries to the same list and redraws.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class FlexBookListAdp extends BaseAdapter {
    private ArrayList<FlexibleBookBean> list;
    private Context context;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public FlexBookListAdp(Context context, ArrayList<FlexibleBookBean>list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created once per inflated row and reused through the tag afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_booklist, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ((ListHolder) convertView.getTag()).update(list.get(position));
        return convertView;
    }

    private class ListHolder {
        private ImageView image;
        private TextView aothor;
        private TextView author;
        private TextView desc;
        private TextView name;
        private ImageView hotImage;

        ListHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            aothor = (TextView) view.findViewById(R.id.aothor);
            author = (TextView) view.findViewById(R.id.author);
            desc = (TextView) view.findViewById(R.id.desc);
            name = (TextView) view.findViewById(R.id.name);
            hotImage = (ImageView) view.findViewById(R.id.hotImage);

        }

        /**
         * The aothor view shows the author string plus getAuthor and the author view shows the
         * aotuor string plus getAothor; any value Utils.isNull accepts is replaced by a single
         * space.
         */
        public void update(FlexibleBookBean mode) {
            aothor.setText(context.getString(R.string.author)+ (Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()));
            author.setText(context.getString(R.string.aotuor) +( Utils.isNull(mode.getAothor())? " ":mode.getAothor()));
            name.setText(mode.getBookName());
            GlideUTils.loadImage(context,mode.getBookImg(), image);
            // The hot marker is hidden on every row.
            hotImage.setVisibility(View.GONE);
            desc.setText(mode.getDec());
        }
    }
    /**
     * Adds to the list passed to the constructor, so the caller's list object grows as well and
     * earlier rows keep their positions.
     */
    public void update(ArrayList<FlexibleBookBean> new_list){
        this.list.addAll(new_list);
        notifyDataSetChanged();
    }
}

/*
 * Shows book detail entries as list rows in the care layout, with cover, two labeled author
 * fields, name and summary. getView reuses a ListHolder kept in each row's tag and rebinds it from
 * the BookDetailMode at that position. update(ArrayList) appends to the list held by the adapter
 * and refreshes the rows.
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
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookDetailListAdpCare extends BaseAdapter {

    /**
     * Held by reference from the constructor, so appending through update also grows the caller's
     * list.
     */
    private ArrayList<BookDetailMode> list;

    private Context context;

    int max = 0;

    public BookDetailListAdpCare(Context context, ArrayList<BookDetailMode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row keeps its ListHolder, so inflation and view lookup happen once per
            // row view.
            view = LayoutInflater.from(context).inflate(R.layout.home_item_booklist_care, null);
            ListHolder listHolder = new ListHolder(view);
            view.setTag(listHolder);
        }
        ListHolder listHolder = (ListHolder) view.getTag();
        listHolder.update(list.get(i));
        return view;
    }

    private class ListHolder {
       private ImageView image;
       private TextView aothor;
       private TextView author;
       private TextView desc;
       private TextView name;

        ListHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            aothor = (TextView) view.findViewById(R.id.aothor);
            author = (TextView) view.findViewById(R.id.author);
            desc = (TextView) view.findViewById(R.id.desc);
            name = (TextView) view.findViewById(R.id.name);
        }


        public void update(BookDetailMode mode) {
            // Each label keeps its prefix string even when the value is null or empty; a single
            // space stands in for the missing value. The aothor view pairs R.string.author with
            // getAuthor, while author pairs R.string.aotuor with getAothor.
            aothor.setText(new StringBuilder().append(context.getString(R.string.author)).append(Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()).toString());
            author.setText(new StringBuilder().append(context.getString(R.string.aotuor)).append(Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()).toString());
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context, mode.getImageurl(), image);
            desc.setText(mode.getSummary());
        }

    }

    /**
     * For callers that changed the shared list directly and need the rows redrawn.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    public void update(ArrayList<BookDetailMode> newlist) {
        // Appends after the current rows, so a page loaded later shows below the earlier ones.
        this.list.addAll(newlist);
        notifyDataSetChanged();
    }

}

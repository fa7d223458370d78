/*
 * Feeds an AdapterView with book rows from an ArrayList<BookDetailMode>. getView inflates
 * item_aibooklist only when no recycled view is passed in, keeps a ListHolder in the view's tag,
 * and has it fill the row for the current position. update appends books to that same list object
 * and asks the widget to redraw.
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

public class AIBookListAdp extends BaseAdapter {
    private ArrayList<BookDetailMode> list;
    private Context context;

    /**
     * Keeps the caller's list object rather than a copy, so changes made through update are also
     * seen by the caller.
     */
    public AIBookListAdp(Context context, ArrayList<BookDetailMode> list) {
        this.context = context;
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
            // Inflating with a null parent means the layout_ attributes on the item's root view
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aibooklist, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ((ListHolder) convertView.getTag()).update(list.get(position), position);
        return convertView;
    }

    /**
     * Appends rather than replaces, and duplicates are not filtered out; a null argument throws
     * from addAll.
     */
    public void update(ArrayList<BookDetailMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private class ListHolder {
        private TextView name;
        private TextView desc;
        private TextView aothor;
        private TextView author;
        private ImageView image;
        private ImageView hotImage;
        private TextView positionView;

        ListHolder(View view) {
            image = view.findViewById(R.id.image);
            aothor = view.findViewById(R.id.aothor);
            author = view.findViewById(R.id.author);
            desc = view.findViewById(R.id.desc);
            name = view.findViewById(R.id.name);
            hotImage = view.findViewById(R.id.hotImage);
            positionView = view.findViewById(R.id.positionView);
        }


        public void update(BookDetailMode mode, int position) {
            // The two author lines come from getAuthor and getAothor, each with its own label
            // string; a value that Utils.isNull flags becomes a single space after the label.
            aothor.setText(context.getString(R.string.author) + (Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()));
            author.setText(context.getString(R.string.aotuor) + (Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()));
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context, mode.getImageurl(), image);
            // The isfine value is loaded as an image URL; visibility has to be set on every bind
            // because recycled rows keep their old state.
            if (!Utils.isNull(mode.getIsfine())) {
                hotImage.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, mode.getIsfine(), hotImage);
            } else {
                hotImage.setVisibility(View.GONE);
            }
            desc.setText(mode.getSummary());
            // The rank label is one-based, so position 0 shows 1.
            positionView.setText("" + (position + 1));
        }
    }
}

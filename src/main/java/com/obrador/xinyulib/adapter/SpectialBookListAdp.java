/*
 * Lists BookDetailMode entries in search_booklist rows. Each row shows a cover at a fixed size, a
 * speaker line, one unit name shared by all rows, the chapter count, a duration built from a count
 * of seconds, and an optional badge image. Rows are recycled through a holder kept in the tag.
 * update appends entries to the shared list and redraws, so pages can be added one after another.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class SpectialBookListAdp extends BaseAdapter {
    private Context context;
    private ArrayList<BookDetailMode> list;
    private int windowWith;
    /**
     * One LayoutParams instance is built here and given to the cover view of every row.
     */
    private final FrameLayout.LayoutParams params;
    private String unitName;

    public SpectialBookListAdp(Context context, ArrayList<BookDetailMode> list, int windowWith, String unitName) {
        this.context = context;
        this.list = list;
        this.windowWith = windowWith;
        int width = Utils.dpToPx(context, 79);
        // The height is 7/5 of the width with integer division: if dpToPx returns 158, the height
        // is 158*7/5 = 221.
        params = new FrameLayout.LayoutParams(width, width * 7 / 5);
        this.unitName = unitName;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.search_booklist, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ListHolder holder = (ListHolder) convertView.getTag();
        holder.update(list.get(position));
        return convertView;
    }

    private class ListHolder {

        private ImageView image;
        private MacherTextView aothor;
        private MacherTextView author;
        private TextView chapterNumber;
        private MacherTextView name;
        private TextView time;
        private ImageView hotImage;

        ListHolder(View itemView) {
            image = itemView.findViewById(R.id.image);
            aothor = itemView.findViewById(R.id.aothor);
            author = itemView.findViewById(R.id.author);
            chapterNumber = itemView.findViewById(R.id.chapterNumber);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            hotImage = itemView.findViewById(R.id.hotImage);

        }

        public void update(BookDetailMode data) {
            // Any comma in the author string becomes a space, so several speakers are shown
            // separated by spaces.
            aothor.setText("主讲人：" + Utils.noNULL(data.getAuthor()).replaceAll(",", " "));
            author.setText("单位：" + unitName);
            name.setText(data.getBookname());
            image.setLayoutParams(params);
            GlideUTils.loadImage(context, data.getImageurl(), image);
            chapterNumber.setText("章节：" + data.getChaptercount() + "章");
            int s = 0;
            try {
                // If getTimes does not parse as an int, s stays 0 and the row shows 0分0秒.
                s = Integer.parseInt(data.getTimes());
            } catch (Exception e) {

            }
            // With s = 3725 this gives 1 hour, then 125 % 3600 / 60 = 2 minutes and 5 seconds, so
            // "1小时2分5秒". With s = 125 the hour part is left out, giving "2分5秒".
            time.setText("时长： " + ((int) (s / 3600) == 0 ? "" : (int) (s / 3600) + "小时") + (int) (s % 3600 / 60) + "分" + (int) (s % 60) + "秒");
            // getIsfine is loaded as an image source, and the badge is hidden when it is empty.
            if (!Utils.isNull(data.getIsfine())) {
                hotImage.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, data.getIsfine(), hotImage);
            } else {
                hotImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list grows as well.
     */
    public void update(ArrayList<BookDetailMode> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }
}

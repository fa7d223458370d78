/*
 * Lists book entries in recycled search_booklist rows, showing a cover, the name, two author-type
 * lines, an optional duration line and a date labelled as the save time. When matchString is
 * non-empty, the name and author lines go through MacherTextView.setSpecifiedTextsColor with
 * matchString and the accent colour. Otherwise plain text is set, with the chapter count appended
 * when present. Each row keeps a ListHolder in its tag. update appends to the caller's list and
 * deleteIndex removes one entry, each followed by a redraw.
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

public class CollocationAdp extends BaseAdapter {
    private ArrayList<BookDetailMode> list;
    private Context context;

    private int windowWith;
    private final FrameLayout.LayoutParams params;
    private String matchString;

    public CollocationAdp(Context context, ArrayList<BookDetailMode> list, int windowWith, String matchString) {
        this.context = context;
        this.list = list;
        this.windowWith = windowWith;
        int dpToPx = Utils.dpToPx(context, 79);
         // The cover is 79 dp wide and 7/5 of that tall. At 2x density that is 158 px wide and
         // 7*158/5 = 221 px tall, because integer division drops the remainder.
         params = new FrameLayout.LayoutParams(dpToPx, 7*dpToPx/5);
        this.matchString = matchString;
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

    public void update(ArrayList<BookDetailMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException for an index outside the list. Later
     * entries shift up one position, so positions held elsewhere go stale.
     */
    public void deleteIndex(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    private class ListHolder {

        private ImageView image;
        private MacherTextView aothor, author,name;
        private final View view1;
        private TextView chapterNumber,time;

        ListHolder(View view) {
            image = view.findViewById(R.id.image);
            aothor = view.findViewById(R.id.aothor);
            author = view.findViewById(R.id.author);
            chapterNumber = view.findViewById(R.id.chapterNumber);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            view1 = view.findViewById(R.id.view1);
        }

        public void update(BookDetailMode mode) {
            view1.setVisibility(View.VISIBLE);
            // With no match string, missing author values fall back to a single space. A non-empty
            // chapter count is appended after the second line, behind a spacer.
            if(Utils.isNull(matchString)){
                aothor.setText(context.getString(R.string.author) + (Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()));
                if(Utils.isNull(mode.getChaptercount())){

                    author.setText(context.getString(R.string.aotuor) + (Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()));
                }else {

                    author.setText(context.getString(R.string.aotuor) + (Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()) + "      章节：" + mode.getChaptercount() + "章");
                }

                name.setText(mode.getBookname());
            }else {
                aothor.setSpecifiedTextsColor(context.getString(R.string.author) + mode.getAuthor(),matchString, context.getResources().getColor(R.color.colorAccent));
                author.setSpecifiedTextsColor(context.getString(R.string.aotuor) +mode.getAothor(),matchString, context.getResources().getColor(R.color.colorAccent));
                name.setSpecifiedTextsColor(mode.getBookname(),matchString, context.getResources().getColor(R.color.colorAccent));
            }
            // Forces the cover to the fixed size computed in the constructor on every bind.
            image.setLayoutParams(params);
            GlideUTils.loadImage(context, mode.getImageurl(), image);
              //最新章节id
            mode.getLastCid();
            int timeint;
            // The time is read as a count of seconds. Any value that fails to parse becomes 0,
            // which hides the duration line.
            try {
                timeint = Integer.parseInt(mode.getTimes());
            }catch (Exception e){
                timeint= 0;
            }
            if(timeint== 0){
                chapterNumber.setVisibility(View.GONE);
            }else {
                chapterNumber.setVisibility(View.VISIBLE);
                // Hours are left out when zero, but minutes and seconds always appear. For
                // example, 3725 gives 1小时2分5秒 (3725/3600 = 1, 125/60 = 2, 3725%60 = 5), and 125
                // gives 2分5秒.
                chapterNumber.setText("时长： "+((timeint/3600)==0? "":((timeint/3600)+"小时")) +""+(timeint%3600/60)+"分" +""+(timeint%60)+"秒");
            }
            time.setText("收藏时间: "+mode.getDate());
        }
    }
}

/*
 * Lists downloaded chapters, each row showing a title, a size in megabytes and a duration as
 * mm:ss, in one of two modes chosen by edit. In edit mode a row tap toggles the item's select flag
 * and reports it through DeleteChapter.changeSelect. Otherwise each row shows a cover loaded from
 * the shared img URL and a delete button that reports cid and position to
 * DeleteChapter.deleteChapter. setEdit switches the mode and redraws all rows; recycled rows keep
 * their holder in the view tag.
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
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class DownChapterAdp extends BaseAdapter {
    Context context;
    ArrayList<ChapterItem> list;
    /**
     * One image URL used as the cover of every row.
     */
    String img;
    DeleteChapter deleteChapter;
    /**
     * Chooses the mode for all rows; change it through setEdit so that the rows are rebuilt.
     */
    boolean edit;

    public DownChapterAdp(Context context, ArrayList<ChapterItem> list, String img, DeleteChapter deleteChapter, boolean edit) {
        this.context = context;
        this.list = list;
        this.img = img;
        this.deleteChapter = deleteChapter;
        this.edit = edit;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the chapter.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downlist, null);
            ClassHold hold = new ClassHold(convertView);
            convertView.setTag(hold);
        }
        ClassHold hold = (ClassHold) convertView.getTag();
        hold.update(list.get(position), position);
        return convertView;
    }


    /**
     * The redraw makes every visible row rebind, picking up the matching listener and controls for
     * the new mode.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    private class ClassHold {
        View view;
        CircleImageView image;
        TextView chapterName;
        TextView size;
        TextView time;
        View delete;
        ImageView select;

        ClassHold(View view) {
            this.view = view;
            image = (CircleImageView) view.findViewById(R.id.image);
            chapterName = (TextView) view.findViewById(R.id.titleName);
            size = (TextView) view.findViewById(R.id.size);
            time = (TextView) view.findViewById(R.id.time);
            delete = view.findViewById(R.id.delete);
            select = (ImageView) view.findViewById(R.id.select);
            // Care mode enlarges text only when the holder is made, so a recycled row keeps the
            // size chosen at that time.
            if (Common.getIsCare(context)){
                chapterName.setTextSize(18);
                time.setTextSize(16);
                size.setTextSize(16);
            }
        }

        void update(final ChapterItem item, final int position) {
            // All optional controls start hidden, so a row recycled from the other mode shows only
            // what this mode turns on.
            image.setVisibility(View.GONE);
            select.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            if (edit) {
                select.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap flips the item's select flag in the shared list and swaps the
                        // icon directly, without a redraw; 1 becomes 0 and any other value becomes
                        // 1.
                        if (item.getSelect() == 1) {
                            item.setSelect(0);
                            select.setImageResource(R.mipmap.select_n_w);
                            deleteChapter.changeSelect(item.getCid(),0);
                        } else {
                            item.setSelect(1);
                            select.setImageResource(R.mipmap.select_y);
                            deleteChapter.changeSelect(item.getCid(),1);
                        }
                    }
                });
                if (item.getSelect() == 1) {
                    select.setImageResource(R.mipmap.select_y);
                } else {
                    select.setImageResource(R.mipmap.select_n_w);
                }
            } else {
                // Leaving edit mode removes the row tap, so taps only reach the delete button.
                view.setOnClickListener(null);
                view.setClickable(false);
                delete.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, img, image);
            }
            chapterName.setText(item.getTitle());
            StringBuffer buffer = new StringBuffer();
            // size in tenths of a megabyte
            int sizeM = Integer.parseInt(item.getSize());
            // With size "5242880", 52428800 / 1024 / 1024 gives 50 tenths, shown as "5.0M". The
            // long multiply keeps sizes near the int limit from overflowing before the divisions.
            // A size or times string that is not a number throws NumberFormatException.
            int temp = (int) (sizeM * 10L / 1024 / 1024);
            int times = Integer.parseInt(item.getTimes());
            buffer.append((temp / 10) + "." + temp % 10).append("M");
            size.setText(buffer.toString());
            StringBuilder builder=new StringBuilder();
            // times is treated as seconds: 125 gives "02:05". Minutes of 100 or more print all
            // their digits, so 6000 gives "100:00".
            int minute=times/60;
            String time1;
            int second;
            if (minute<10){
               time1="0"+minute;
            }else {
                time1=minute+"";
            }
            builder.append(time1).append(":");
            second=times%60;
            if(second<10){
                time1="0"+second;
            }else {
                time1=second+"";
            }
            builder.append(time1);
            time.setText(builder.toString());
            // The callback gets the chapter id and its row position; removing the row and calling
            // a redraw is left to the owner.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteChapter.deleteChapter(item.getCid(),position);
                }
            });
        }

    }

    /**
     * Implemented by the owner to delete a chapter or record a selection change, both keyed by
     * chapter id.
     */
    public interface DeleteChapter {
        void deleteChapter(String cid,int position);

        void changeSelect(String id,int select);
    }

}

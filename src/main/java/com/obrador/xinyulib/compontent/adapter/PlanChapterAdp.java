/*
 * Displays the chapters of a study plan, each with a lock state icon and a colored title. Each row
 * compares the adapter's currentIndex, the progress position, with the chapter's planSort, and a
 * separate cplayIndex marks the row being played. changecurrent and changeplayIndex update these
 * values and redraw the visible rows through notifyDataSetChanged.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.ChapterItem;

import java.util.ArrayList;

public class PlanChapterAdp extends BaseAdapter {
    ArrayList<ChapterItem> chapterlist;
    Context context;
    int currentIndex;
    /**
     * List position of the chapter being played, or -1 when none is.
     */
    int cplayIndex;

    public PlanChapterAdp(ArrayList<ChapterItem> chapterlist, Context context, int currentIndex, int cplayIndex) {
        this.chapterlist = chapterlist;
        this.context = context;
        this.currentIndex = currentIndex;
        this.cplayIndex = cplayIndex;
    }

    @Override
    public int getCount() {
        return chapterlist.size();
    }

    @Override
    public Object getItem(int i) {
        return chapterlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chapter, null);
            convertView.setTag(new PlanChapterHolder(convertView));
        }
        ((PlanChapterHolder) convertView.getTag()).update(chapterlist.get(position), position);
        return convertView;
    }


    private class PlanChapterHolder {
        TextView name;
        ImageView sateImag;

        PlanChapterHolder(View v) {
            name = v.findViewById(R.id.name);
            sateImag = v.findViewById(R.id.stateImage);
        }

        void update(ChapterItem chapterItem, int position) {
            name.setText(chapterItem.getTitle());
            StringBuilder sb = new StringBuilder();
            int asize = (int) (Integer.parseInt(chapterItem.getSize()) * 10L / 1024 / 1024);

            int time = Integer.parseInt(chapterItem.getTimes());

            sb.append(asize / 10).append(".").append(asize % 10);
            sb = new StringBuilder();
            sb.append(time / 60 < 10 ? "0" + time / 60 : time / 60).append(":").append(time % 60 < 10 ? "0" + time % 60 : time % 60);

            // planSort is one-based while currentIndex is zero-based, hence the minus one. With
            // currentIndex 2, planSort 1 and 2 are unlocked, planSort 3 gets the key icon as the
            // current step, and planSort 4 and above are locked and use color2.
            if (currentIndex > chapterItem.getPlanSort() - 1) {
                sateImag.setImageResource(R.mipmap.nolocked);
                name.setTextColor(context.getResources().getColor(R.color.color1));
            } else if (currentIndex < chapterItem.getPlanSort() - 1) {
                sateImag.setImageResource(R.mipmap.locked);
                name.setTextColor(context.getResources().getColor(R.color.color2));
            } else {
                sateImag.setImageResource(R.mipmap.keys);
                name.setTextColor(context.getResources().getColor(R.color.color1));
            }
            // Runs after the lock state, so it overrides both the icon and the color. It is
            // matched against the row position rather than planSort.
            if (cplayIndex != -1 && position == cplayIndex) {

                sateImag.setImageResource(R.mipmap.plancurrent);
                name.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }
        }
    }

    /**
     * @param currentIndex 当前进度位置
     */
    public void changecurrent(int currentIndex) {
        // Any int is accepted: a value past the last planSort unlocks every chapter, and a
        // negative one locks them all.
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    /**
     * 更改播放块pos
     */
    public void changeplayIndex(int cplayIndex) {
        // Passing -1 clears the playing highlight.
        this.cplayIndex = cplayIndex;
        notifyDataSetChanged();
    }

}

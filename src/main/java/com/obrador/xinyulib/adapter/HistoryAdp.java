/*
 * Binds listening-history books to item_his_book rows, each showing the cover, names, chapter
 * total, last played chapter and a formatted date. getView inflates a row once, keeps its views in
 * a ListHolder stored as the view tag, and calls ListHolder.update for each position. update
 * applies larger text and a 100x140 dp cover only while the care-mode flag is on. It resolves the
 * chapter number from lastSort or a ChapterDao lookup, and it wires the player view to MClick,
 * which resumes the book in PlayerAty.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.ui.PlayerAty;
import com.obrador.xinyulib.ui.my.HistoryAty;
import com.obrador.xinyulib.ui.my.Home_UserAty;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 *
 * 我的历史记录
 */

public class HistoryAdp extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so update appends into the caller's own list.
     */
    private ArrayList<BookDetailMode> list;
    /**
     * Care-mode cover sizes are converted from dp to pixels once here rather than on every bind.
     */
    private int dp100;
    private int dp140;

    /**
     * The context is expected to be a HistoryAty or Home_UserAty, because MClick casts it to one
     * of them to set the transition.
     */
    public HistoryAdp(Context context, ArrayList<BookDetailMode> list, int showTypt, String bookName) {
        this.context = context;
        this.list = list;
        dp100 = Utils.dpToPx(context, 100);
        dp140 = Utils.dpToPx(context, 140);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflation happens only when the list offers no recycled view; keeping the holder as
            // the tag lets reused rows skip the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_his_book, null);
            view.setTag(new ListHolder(view));
        }
        ListHolder holder = (ListHolder) view.getTag();
        holder.update(list.get(position));
        return view;
    }

    /**
     * Appends the new books after the existing ones instead of replacing them, then redraws.
     */
    public void update(ArrayList<BookDetailMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions.
        return i;
    }

    private class ListHolder {
        private ImageView image;
        private TextView aothor;
        private TextView author;
        private TextView name;
        private TextView chapter;
        private final ViewGroup.LayoutParams layoutParams;
        private View player;
        private TextView time;

        ListHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            aothor = (TextView) view.findViewById(R.id.aothor);
            author = (TextView) view.findViewById(R.id.author);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            chapter = (TextView) view.findViewById(R.id.chapter);
            player = view.findViewById(R.id.player);
            // Kept so care mode can change the cover's width and height and reapply the same
            // params.
            layoutParams = image.getLayoutParams();
        }

        public void update(BookDetailMode mode) {


            // Care mode enlarges the name, author and chapter text, hides the time and sets the
            // cover to 100x140 dp.
            if (Common.getIsCare(context)) {//关怀版

                name.setTextSize(18);
                aothor.setTextSize(16);
                author.setTextSize(16);
                //继续播放
                time.setVisibility(View.GONE);
                chapter.setTextSize(16);

                //修改大小
                layoutParams.width = dp100;
                layoutParams.height = dp140;
                image.setLayoutParams(layoutParams);


            }

            aothor.setText(context.getString(R.string.aotuor) + mode.getAothor());
            // Ends with the kongge string and the chapter total; for example, 20 chapters gives a
            // line ending in "章节：20章".
            author.setText(context.getString(R.string.author) + mode.getAuthor() + context.getString(R.string.kongge) + "章节：" + mode.getChaptercount() + "章");
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context, mode.getImageurl(), image);
            String lastChapterId = mode.getLastCid();
            // With a saved chapter id, the label reads "继续播放" (continue playing) plus the chapter
            // number; without one, it reads "未听" (not yet listened).
            if (!Utils.isNull(lastChapterId)) {
                int sort = 0;
                // A positive parsed lastSort is used directly, so "12" shows "第12章". Otherwise the
                // sort number is read from the local chapter table by chapter id, with the DAO
                // opened and closed around that single query.
                if (Utils.strtoint(mode.getLastSort()) > 0) {
                    sort = Utils.strtoint(mode.getLastSort());
                } else {
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ChapterItem cha = dao.query(lastChapterId);
                    dao.close();
                    sort = cha.getSort();
                }

                chapter.setText("继续播放" + context.getString(R.string.kongge) + "第" + sort + "章");
            } else {
                chapter.setText("继续播放" + context.getString(R.string.kongge) + "未听");
            }

            time.setText(Utils.getHisShowTime(mode.getDate()));
            // A new listener on each bind makes a recycled row play the book it now shows.
            player.setOnClickListener(new MClick(mode, context));
        }
    }

    private class MClick implements View.OnClickListener {
        // 播放最后一次听的章节
        BookDetailMode mode;

        MClick(BookDetailMode mode, Context context) {
            this.mode = mode;
        }

        @Override
        public void onClick(View view) {
            // Only a book with a saved chapter id starts the player; for any other book the tap
            // does nothing.
            String lastTime = mode.getLastTime();
            String lastCid = mode.getLastCid();
            if (!Utils.isNull(lastCid)) {

                // PlayerAty receives the book id, the chapter id, "his" to mark a resume from
                // history, "detail" as the source, and the saved position parsed to an int.
                Intent intent = new Intent(context, PlayerAty.class);
                intent.putExtra("bookid", mode.getBookid());
                intent.putExtra("cid", lastCid);
                intent.putExtra("his", "his");
                intent.putExtra("from", "detail");
                intent.putExtra("time", Utils.strtoint(lastTime));
                context.startActivity(intent);
                // Slides the player in from the bottom while the current screen stays in place.
                if (context instanceof HistoryAty) {
                    ((HistoryAty) context).overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
                } else {
                    ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
                }
            }


        }
    }
}

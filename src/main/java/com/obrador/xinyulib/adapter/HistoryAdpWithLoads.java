/*
 * Binds listening-history books to item_his_book_loads rows, each showing the cover, names, last
 * played chapter, a date and how many chapters are downloaded. The constructor reads the current
 * UserInfo once, and getView caches each row's views in a ListHolder tag and calls its update.
 * update looks up the book id in the shared download-count map and resolves the chapter number
 * from lastSort or a ChapterDao lookup. The row's player view hands the book to MClick, which
 * opens PlayerAty at the saved chapter and position and then reports a play event with the user's
 * uid and aid.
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
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.PlayerAty;
import com.obrador.xinyulib.ui.my.HistoryAty;
import com.obrador.xinyulib.ui.my.Home_UserAty;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 我的历史记录
 */

public class HistoryAdpWithLoads extends BaseAdapter {
    private Context context;
    private ArrayList<BookDetailMode> list;
    /**
     * Maps a book id to its number of downloaded chapters. It is read on every bind, so changes
     * the caller makes appear on the next redraw.
     */
    HashMap<String, Integer> map;
    private final UserInfo userInfo;

    public HistoryAdpWithLoads(Context context, ArrayList<BookDetailMode> list, HashMap<String, Integer> map) {
        this.context = context;
        this.list = list;
        this.map = map;
        UserInfoDao userDao = new UserInfoDao(context);
        // Read only once, here, so the play event in MClick sends these uid and aid values even if
        // the user changes later.
        userInfo = userDao.getUserInfo();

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
            // Inflation happens only when no recycled view is given; the holder tag lets reused
            // rows skip findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.item_his_book_loads, null);
            view.setTag(new ListHolder(view));
        }
        ListHolder holder = (ListHolder) view.getTag();
        holder.update(list.get(position));
        return view;
    }

    /**
     * Appends to the shared list, so loading another page adds rows below the current ones before
     * the redraw.
     */
    public void update(ArrayList<BookDetailMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Ids are the row positions.
        return i;
    }


    private class ListHolder {
        private ImageView image;
        private TextView aothor;
        private TextView author;
        private TextView name;
        private TextView chapter;
        private View player;
        private TextView time;
        private TextView chapter_loads;

        ListHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            aothor = (TextView) view.findViewById(R.id.aothor);
            author = (TextView) view.findViewById(R.id.author);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            chapter = (TextView) view.findViewById(R.id.chapter);
            player = view.findViewById(R.id.player);
            chapter_loads = (TextView) view.findViewById(R.id.chapter_loads);

        }

        public void update(BookDetailMode mode) {
            aothor.setText(context.getString(R.string.aotuor) + mode.getAothor());
            author.setText(context.getString(R.string.author) + mode.getAuthor());

            // containsKey is checked first because unboxing a missing entry's null in the > 0 test
            // would throw. For example, map {"b1": 3} with 20 chapters gives "章节：20章", two kongge
            // strings, then "已下载 3 章"; a missing or zero count shows "未下载".
            if (map.containsKey(mode.getBookid()) && map.get(mode.getBookid()) > 0) {
                chapter_loads.setText("章节：" + mode.getChaptercount() + "章" + context.getString(R.string.kongge) + context.getString(R.string.kongge) + "已下载 " + String.valueOf(map.get(mode.getBookid()) + " 章"));
            } else {
                chapter_loads.setText("章节：" + mode.getChaptercount() + "章" + context.getString(R.string.kongge) + context.getString(R.string.kongge) + "未下载");
            }

            name.setText(mode.getBookname());
            GlideUTils.loadImage(context, mode.getImageurl(), image);
            String lastChapterId = mode.getLastCid();
            // A saved chapter id produces "继续播放" and "第N章"; with no saved id the label ends in
            // "未听".
            if (!Utils.isNull(lastChapterId)) {
                int sort = 0;
                // A parsed lastSort of 12 is shown as is. A non-positive value falls back to the
                // sort stored in the local chapter table for that chapter id.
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
            // Rebuilt on each bind so a recycled row's button plays the book the row currently
            // shows.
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
            String lastTime = mode.getLastTime();
            String lastCid = mode.getLastCid();
            // Without a saved chapter id the tap does nothing and no event is sent.
            if (!Utils.isNull(lastCid)) {

                // The resume extras are the book id, the chapter id, "his", the source "detail"
                // and the saved position as an int.
                Intent intent = new Intent(context, PlayerAty.class);
                intent.putExtra("bookid", mode.getBookid());
                intent.putExtra("cid", lastCid);
                intent.putExtra("his", "his");
                intent.putExtra("from", "detail");
                intent.putExtra("time", Utils.strtoint(lastTime));
                context.startActivity(intent);
                // The context is expected to be HistoryAty or Home_UserAty; either way the player
                // slides up from the bottom.
                if (context instanceof HistoryAty) {
                    ((HistoryAty) context).overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
                } else {
                    ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
                }
                // Logged after the player starts, tagged with the uid and aid read at
                // construction.
                UmentUtil.pushUmengEvent(context, "xy_my_lately_book_play", "uid", userInfo.getUid(), "aid", userInfo.getAid());

            }


        }
    }
}

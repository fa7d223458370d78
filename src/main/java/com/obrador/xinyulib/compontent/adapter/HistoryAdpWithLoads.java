/*
 * Binds BookDetailMode records to history rows from item_his_book_loads and adds a download status
 * line. That line comes from a book id to downloaded-chapter-count map that the caller supplies.
 * getView recycles rows through a ListHolder in the view tag, and ListHolder.update fills each row
 * and attaches an MClick for that record. The user record is read once in the constructor and
 * reused on every play click, which starts PlayerAty and then sends a "xy_my_lately_book_play"
 * event with the uid and aid. update appends to the caller's list by reference and redraws.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.my.HistoryAty;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdpWithLoads extends BaseAdapter {

    private  Context context;

    private ArrayList<BookDetailMode> list ;
    /**
     * Keyed by book id; a value above zero is shown as that many downloaded chapters.
     */
    HashMap<String, Integer> map;
    /**
     * Read once when the adapter is created, so later changes to the stored user are not picked up
     * by this adapter.
     */
    private final UserInfo userInfo;

    public HistoryAdpWithLoads(Context context, ArrayList<BookDetailMode> list,HashMap<String, Integer> map) {
        this.context=context;
        this.list = list;
        this.map=map;
        UserInfoDao userInfoDao=new UserInfoDao(context);
         userInfo = userInfoDao.getUserInfo();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ListHolder holder;
        if (view==null){
            // Inflate only when there is no recycled row, and keep the holder in the tag for
            // reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_his_book_loads,null);
            holder = new ListHolder(view);
            view.setTag(holder);
        }else {
            holder= (ListHolder) view.getTag();
        }
        // Every bind overwrites all fields, so nothing from a recycled row's previous record stays
        // visible.
        holder.update(list.get(position));
        return view;
    }

    public void update(ArrayList<BookDetailMode> date){
        // Adds to the caller's own list, then asks the attached view to redraw with the new count.
        list.addAll(date);
        notifyDataSetChanged();
    }

    private class ListHolder {
      private ImageView image;
        private TextView aothor;
        private TextView author;
        private TextView name;
        private TextView time;
        private TextView chapter;
        private View player;
        private TextView chapter_loads;

        ListHolder(View view) {
           image= (ImageView) view.findViewById(R.id.image);
            aothor= (TextView) view.findViewById(R.id.aothor);
            author= (TextView) view.findViewById(R.id.author);
            name= (TextView) view.findViewById(R.id.name);
            time= (TextView) view.findViewById(R.id.time);
            chapter= (TextView) view.findViewById(R.id.chapter);
            player= view.findViewById(R.id.player);
            chapter_loads= (TextView) view.findViewById(R.id.chapter_loads);
        }

        public void update(final BookDetailMode mode) {
            aothor.setText(context.getString(R.string.aotuor)+mode.getAothor());
            author.setText(context.getString(R.string.author)+mode.getAuthor());

            // containsKey is checked first so get never returns null into the > 0 comparison; e.g.
            // map {"b1"=3} gives "已下载 3 章" for book b1, while an absent key or 0 gives "未下载".
            if (map.containsKey(mode.getBookid())&&(map.get(mode.getBookid())>0)) {
                chapter_loads.setText("章节："+mode.getChaptercount()+"章"+context.getString(R.string.kongge)+context.getString(R.string.kongge)+"已下载 "+String.valueOf(map.get(mode.getBookid()))+" 章");
            } else {
                chapter_loads.setText("章节："+mode.getChaptercount()+"章"+context.getString(R.string.kongge)+context.getString(R.string.kongge)+"未下载");
            }
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context,mode.getImageurl(),image);
            String lastCid = mode.getLastCid();
            if (!Utils.isNull(lastCid)) {
                // The parsed stored sort is used when positive; otherwise the chapter row for
                // lastCid supplies it, e.g. a stored "0" shows the sort from that row.
                int lastSort = Utils.strtoint(mode.getLastSort());
                if (lastSort<=0) {//如果为0 去查数据库
                    ChapterDao dao = new ChapterDao(context);
                    // Opened only around the single query and closed before the sort is read from
                    // the result.
                    dao.open();
                    ChapterItem query = dao.query(lastCid);
                    dao.close();
                    lastSort= query.getSort();
                }
                chapter.setText("继续播放"+context.getString(R.string.kongge)+"第"+lastSort+"章");
            }else {
                chapter.setText("继续播放"+context.getString(R.string.kongge)+"未听");
            }

            time.setText(Utils.getHisShowTime(mode.getDate()));
            // Rebound on each bind so the click follows the record now in this row.
            player.setOnClickListener(new MClick(mode,context));
        }
    }

    private class MClick implements View.OnClickListener {

        BookDetailMode mode;
        public MClick(BookDetailMode mode, Context context) {
            this.mode=mode;
        }
        @Override
        public void onClick(View view) {
            final String lastTime = mode.getLastTime();
            final String lastCid = mode.getLastCid();
            // Only a record with a last chapter id launches playback; otherwise the click is
            // ignored.
            if (!Utils.isNull(lastCid)) {
                    Intent intent = new Intent(context,PlayerAty.class);
                    intent.putExtra("bookid",mode.getBookid() );
                    intent.putExtra("cid", lastCid);
                    intent.putExtra("his", "his");
                    intent.putExtra("from", "detail");
                    // The player receives the book, the chapter, a history marker, the source
                    // "detail" and the start time parsed from lastTime.
                    intent.putExtra("time", Utils.strtoint(lastTime));
                    context.startActivity(intent);
                // The else branch casts to Home_UserAty, so the host must be one of these two
                // activities.
                if (context instanceof HistoryAty) {
                    ((HistoryAty)context).overridePendingTransition(R.anim.slide_in_from_bottom_fast,R.anim.nochange);
                }else {
                    ((Home_UserAty)context).overridePendingTransition(R.anim.slide_in_from_bottom_fast,R.anim.nochange);
                }

                // Sent only after a launch, using the user record cached at construction.
                UmentUtil.pushUmengEvent(context,"xy_my_lately_book_play","uid",userInfo.getUid(),"aid",userInfo.getAid());
            }

        }
    }
}

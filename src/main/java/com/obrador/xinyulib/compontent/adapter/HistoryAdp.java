/*
 * Binds a list of BookDetailMode records to history rows built from item_his_book. Each row shows
 * the cover, the two name lines, a resume label and a time, plus a play control. getView reuses a
 * recycled row through the ListHolder kept in its tag, and ListHolder.update refills every widget
 * from the record at that position. The backing list is the caller's ArrayList held by reference,
 * so update grows that same list. Clicking the control starts PlayerAty at the last chapter and
 * time when the record has a last chapter id.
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
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.pages.my.HistoryAty;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HistoryAdp extends BaseAdapter {

    /**
     * Converted once here so each bind only assigns pixel sizes instead of converting again.
     */
    private final int dp100;
    private final int dp140;
    private Context context;

    private ArrayList<BookDetailMode> list ;

    public HistoryAdp(Context context, ArrayList<BookDetailMode> list, int width, String imageType) {
        this.context=context;
        this.list = list;
        dp100 = Utils.dpToPx(context, 100);
        dp140 = Utils.dpToPx(context, 140);
    }

    @Override
    public int getCount() {
        // Row count follows the shared list, so records appended through update show up after the
        // redraw.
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
        // A null view means nothing to recycle: inflate a row and keep its holder in the tag so
        // later reuse skips findViewById.
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_his_book,null);
            holder = new ListHolder(view);
            view.setTag(holder);
        }else {
            holder= (ListHolder) view.getTag();
        }
        // Runs for recycled rows too, so every field must be set from the new record each time.
        holder.update(list.get(position));
        return view;
    }

    /**
     * Appends rather than replaces; since list is the caller's instance, the caller sees the added
     * records as well.
     */
    public void update(ArrayList<BookDetailMode> date){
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
        private final View player;
        /**
         * Captured once and edited in place in update, then handed back to the image to trigger a
         * relayout.
         */
        private final ViewGroup.LayoutParams layoutParams;

        ListHolder(View view) {
           image= (ImageView) view.findViewById(R.id.image);

            aothor= (TextView) view.findViewById(R.id.aothor);
            author= (TextView) view.findViewById(R.id.author);
            name= (TextView) view.findViewById(R.id.name);
            time= (TextView) view.findViewById(R.id.time);
            chapter= (TextView) view.findViewById(R.id.chapter);
            player= view.findViewById(R.id.player);
            layoutParams = image.getLayoutParams();
        }

        public void update(final BookDetailMode mode) {
            // When Common.getIsCare returns true, text grows, the time is hidden and the cover
            // becomes 100 by 140 dp.
            if (Common.getIsCare(context)) {
                name.setTextSize(18);
                aothor.setTextSize(16);
                author.setTextSize(16);
                time.setVisibility(View.GONE);
                chapter.setTextSize(16);
                layoutParams.width=dp100;
                layoutParams.height=dp140;
                image.setLayoutParams(layoutParams);
            }

            aothor.setText(context.getString(R.string.aotuor)+mode.getAothor());
            // Combines author, a resource separator and the chapter count, e.g. 30 chapters ends
            // in "章节：30章".
            author.setText(context.getString(R.string.author)+mode.getAuthor()+context.getString(R.string.kongge)+"章节："+mode.getChaptercount()+"章");
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context,mode.getImageurl(),image);
            // A non-empty last chapter id picks the "continue at chapter N" label; otherwise the
            // row reads "未听".
            String lastCid = mode.getLastCid();
            if (!Utils.isNull(lastCid)) {
                // The stored sort is parsed first, e.g. "12" gives "第12章"; the database row for
                // lastCid supplies it only when the parsed value is 0 or below.
                int lastSort = Utils.strtoint(mode.getLastSort());
                if (lastSort<=0) {//如果为0 去查数据库
                    ChapterDao dao = new ChapterDao(context);
                    // The DAO is opened just for this lookup and closed before the result is used.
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
            // A fresh listener per bind, so a recycled row's button plays the record it now shows,
            // not its previous one.
            player.setOnClickListener(new MClick(mode,context));
        }
    }

    /**
     * Holds the record to play; the context argument is not kept, and the outer adapter's context
     * is used instead.
     */
    private class MClick implements View.OnClickListener {

        BookDetailMode mode;
        public MClick(BookDetailMode mode, Context context) {
            this.mode=mode;
        }
        @Override
        public void onClick(View view) {
            final String lastTime = mode.getLastTime();
            final String lastCid = mode.getLastCid();
            // Without a last chapter id the click does nothing.
            if (!Utils.isNull(lastCid)) {
                    Intent intent = new Intent(context,PlayerAty.class);
                    intent.putExtra("bookid",mode.getBookid() );
                    intent.putExtra("cid", lastCid);
                    intent.putExtra("his", "his");
                    intent.putExtra("from", "detail");
                    // Resume position is passed as an int parsed from the record's lastTime
                    // string.
                    intent.putExtra("time", Utils.strtoint(lastTime));
                    context.startActivity(intent);
                // The host must be HistoryAty or Home_UserAty, because the else branch casts to
                // Home_UserAty; the transition is set right after startActivity so it applies to
                // that launch.
                if (context instanceof HistoryAty) {
                    ((HistoryAty)context).overridePendingTransition(R.anim.slide_in_from_bottom_fast,R.anim.nochange);
                }else {
                    ((Home_UserAty)context).overridePendingTransition(R.anim.slide_in_from_bottom_fast,R.anim.nochange);
                }
            }

        }
    }
}

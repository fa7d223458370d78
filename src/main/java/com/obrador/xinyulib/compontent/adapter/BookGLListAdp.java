/*
 * Shows a list of BookGL entries as rows with cover, optional badge image, authors, summary, play
 * count and like and comment counts, capped at a row count fixed when the adapter is built.
 * getView reuses a ListHolder kept in each row's tag and rebinds it for the position. Taps on the
 * like and comment areas are sent to an optional ZanCallBack with the row position. The adapter
 * does not change the like state itself; the caller updates the model and calls updateData to
 * redraw.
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
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class BookGLListAdp extends BaseAdapter {

    private ArrayList<BookGL> list;

    private Context context;

    int max = 0;
    private ZanCallBack zanCallBack;

    /**
     * A max above 0 caps the rows; a list shorter than max shows all its rows. Otherwise max
     * becomes the list size at this moment. max is never updated afterwards, so rows added later
     * are not shown.
     */
    public BookGLListAdp(Context context, ArrayList<BookGL> list, int max) {
        this.context = context;
        this.list = list;
        if (max > 0) {
            this.max = max;
        } else {
            this.max = list.size();
        }
    }

    @Override
    public int getCount() {
        // The smaller of the cap and the list size, so a list that shrinks below the cap never
        // indexes past its end.
        return Math.min(max, list.size());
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
            view = LayoutInflater.from(context).inflate(R.layout.home_item_booklist, null);
            ListHolder listHolder = new ListHolder(view);
            view.setTag(listHolder);
        }
        ListHolder listHolder = (ListHolder) view.getTag();
        listHolder.update(list.get(i), i);
        return view;
    }

    private class ListHolder {
       private ImageView image;
       private TextView aothor;
       private TextView author;
       private TextView desc;
       private TextView name;
       private ImageView hotImage;
       private TextView playCount;
       private final TextView douban;
       private final View zanRL;
       private final ImageView zanImg;
       private final TextView zanCountText;
       private final View zanLL;
       private final View commentLL;
       private final TextView commentCountText;

        ListHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            aothor = (TextView) view.findViewById(R.id.aothor);
            author = (TextView) view.findViewById(R.id.author);
            desc = (TextView) view.findViewById(R.id.desc);
            name = (TextView) view.findViewById(R.id.name);
            hotImage = (ImageView) view.findViewById(R.id.hotImage);
            douban = (TextView) view.findViewById(R.id.douban);
            zanRL = view.findViewById(R.id.zanRL);
            commentCountText = (TextView) view.findViewById(R.id.commentCountText);
            zanImg = (ImageView) view.findViewById(R.id.zanImg);
            zanCountText = (TextView) view.findViewById(R.id.zanCountText);
            commentLL = view.findViewById(R.id.commentLL);
            zanLL = view.findViewById(R.id.zanLL);
            playCount = (TextView) view.findViewById(R.id.playCount);
        }


        public void update(final BookGL mode, final int position) {
            aothor.setText(new StringBuilder().append(context.getString(R.string.author)).append(Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()).toString());
            author.setText(new StringBuilder().append(context.getString(R.string.aotuor)).append(Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()).toString());
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context, mode.getImageUrl(), image);
            // The badge is shown only when getIsfine is non-empty, and that value is loaded as an
            // image source; otherwise the view is hidden so a recycled row does not keep an old
            // badge.
            if (!Utils.isNull(mode.getIsfine())){
                hotImage.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context,mode.getIsfine(),hotImage);
            }else{
                hotImage.setVisibility(View.GONE);
            }
            desc.setText(mode.getSummary());
            // A count of 0 is shown as empty text instead of "0".
            commentCountText.setText(mode.getCommentCount()==0?"":""+mode.getCommentCount());
            zanCountText.setText(mode.getBookUpCount()==0?"":""+mode.getBookUpCount());
            playCount.setText(getPlayCount(mode.getPlayCount()));
            // Only a getHasUp of 1 shows the checked like icon; any other value shows the plain
            // one.
            if (mode.getHasUp() == 1) {
                zanImg.setImageResource(R.mipmap.list_like_check);
            } else {
                zanImg.setImageResource(R.mipmap.list_like);
            }

            zanLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zanCallBack != null) {
                        // Sends the state the like should change to: getHasUp 1 asks for 0, any
                        // other value asks for 1. The book id is parsed with Utils.strtoint.
                        // Without a callback set, the tap does nothing.
                        zanCallBack.zan(position, mode.getHasUp()==1?0:1, Utils.strtoint(mode.getBookid()));
                    }
                }
            });

            // A new listener is set on each bind so a recycled row reports its current position,
            // not the one it showed before.
            commentLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zanCallBack != null) {
                        zanCallBack.commentClick(position);
                    }
                }
            });
        }

    }

    /**
     * Counts of 10000 or more are shown in units of ten thousand with two decimals and the 万
     * suffix, using the default locale's decimal separator: 12345 gives "1.23万". Smaller counts
     * are shown as plain integers, so 9999 gives "9999".
     */
    public String getPlayCount(int playCount) {
        if (playCount >= 10000) {
            return String.format(Locale.getDefault(), "%.2f", playCount * 1.0 / 10000) + "万";
        } else {
            return  "" + playCount;
        }
    }

    /**
     * May be set after rows are bound, since the click listeners read the field at the time of the
     * tap.
     */
    public void setZanCallBack(ZanCallBack zanCallBack) {
        this.zanCallBack = zanCallBack;
    }

    public interface ZanCallBack {
        /**
         * isadd is the requested like state (1 or 0), not the current one.
         */
        void zan(int position, int isadd, int bookid);

        void commentClick(int postion);
    }


    /**
     * Redraws rows after the caller changes the shared list or a row's like state; the row cap
     * stays as the constructor set it.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

}

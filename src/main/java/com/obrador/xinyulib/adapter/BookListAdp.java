/*
 * Binds a list of book entries to recycled rows of the search_booklist layout, showing names,
 * cover, an optional badge image, summary, comment and like counts and a play count. getView
 * stores a ListHolder in each new row's tag, and the holder rebinds every field and both click
 * listeners on each call. Like and comment taps go to an optional ZanCallBack set through
 * setZanCallBack. The adapter never changes the like state itself, so the caller edits the models
 * and calls updateData to redraw. update appends to the list rather than replacing it.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class BookListAdp extends BaseAdapter {
    /**
     * This is the caller's own list instance, so the appends done by update also grow the caller's
     * list.
     */
    private ArrayList<BookDetailMode> list;
    private Context context;
    private ZanCallBack zanCallBack;

    public BookListAdp(Context context, ArrayList<BookDetailMode> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row. Recycled rows keep their ListHolder in the
        // tag, so each row does its findViewById lookups just once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_booklist, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ListHolder holder = (ListHolder) convertView.getTag();
        // The click listeners capture this position and model, so every rebind replaces them;
        // otherwise a recycled row would report its old entry.
        holder.update(list.get(position), position);
        return convertView;
    }

    /**
     * Appends so that paged results accumulate; an empty list only triggers a redraw.
     */
    public void update(ArrayList<BookDetailMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private class ListHolder {

        private ImageView image, hotImage;
        private TextView aothor, author, desc, name, playCount;
        private final View zanRL;
        private final TextView commentCountText;
        private final ImageView zanImg;
        private final TextView zanCountText;
        private final View commentLL;
        private final View zanLL;

        ListHolder(View view) {
            image = view.findViewById(R.id.image);
            aothor = view.findViewById(R.id.aothor);
            author = view.findViewById(R.id.author);
            desc = view.findViewById(R.id.desc);
            name = view.findViewById(R.id.name);
            hotImage = view.findViewById(R.id.hotImage);
            zanRL = view.findViewById(R.id.zanRL);
            commentCountText = view.findViewById(R.id.commentCountText);
            zanImg = view.findViewById(R.id.zanImg);
            zanCountText = view.findViewById(R.id.zanCountText);
            commentLL = view.findViewById(R.id.commentLL);
            zanLL = view.findViewById(R.id.zanLL);
            playCount = view.findViewById(R.id.playCount);
        }

        public void update(final BookDetailMode mode, final int position) {
            // When Utils.isNull reports the value missing, a single space follows the label
            // instead.
            aothor.setText(context.getString(R.string.author) + (Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()));
            author.setText(context.getString(R.string.aotuor) + (Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()));
            name.setText(mode.getBookname());
            GlideUTils.loadImage(context, mode.getImageurl(), image);
            // Rows are recycled, so the GONE branch is needed; without it a badge loaded for an
            // earlier entry would stay visible on a row that has none.
            if (!Utils.isNull(mode.getIsfine())) {
                hotImage.setVisibility(View.VISIBLE);
                // 评分、推荐。
                GlideUTils.loadImage(context, mode.getIsfine(), hotImage);
            } else {
                hotImage.setVisibility(View.GONE);
            }

            desc.setText(mode.getSummary());
            zanRL.setVisibility(View.VISIBLE);
            // A count of zero shows empty text rather than "0".
            commentCountText.setText(mode.getCommentCount() == 0 ? "" : mode.getCommentCount() + "");
            zanCountText.setText(mode.getBookUpCount() == 0 ? "" : mode.getBookUpCount() + "");
            playCount.setText(getPlayCount(mode.getPlayCount()));
            // Only a hasUp of exactly 1 shows the checked icon; any other value shows the plain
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
                        // The type argument is the requested new state: 0 when the entry is
                        // already liked (hasUp 1), otherwise 1. The book id string is converted
                        // with Utils.strtoint, and the model itself is left unchanged here.
                        zanCallBack.zan(position, mode.getHasUp() == 1 ? 0 : 1, Utils.strtoint(mode.getBookid()));
                    }
                }
            });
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
     * suffix, e.g. 12345 gives 1.2345, printed as "1.23万" (with a comma in locales that use one as
     * the decimal separator). Smaller counts print as plain integers, e.g. 9999 gives "9999".
     */
    public String getPlayCount(int num) {
        if (num >= 10000) {
            return String.format(Locale.getDefault(), "%.2f", num * 1.0 / 10000) + "万";
        } else {
            return num + "";
        }
    }

    public void setZanCallBack(ZanCallBack zanCallBack) {
        this.zanCallBack = zanCallBack;
    }

    /**
     * zan receives the row position, the requested like state (1 to like, 0 to unlike) and the
     * numeric book id.
     */
    public interface ZanCallBack {
        void zan(int position, int type, int bookId);

        void commentClick(int position);
    }

    /**
     * Redraws without touching the list, for use after models have been edited in place, such as a
     * flipped like state.
     */
    public void updateData() {
        notifyDataSetChanged();
    }
}

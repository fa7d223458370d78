/*
 * Renders a book ranking list in which each row shows a cover loaded with Glide, a title, a
 * narrator line, a summary and a rank badge. The constructor sizes one LayoutParams from the
 * window dimensions, and every ListHolder applies that same instance to its cover image, so all
 * covers share one size. update appends books to the list and redraws, while updateData only
 * redraws after the list has been changed elsewhere.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class RankBookList1Adp extends BaseAdapter {
    private Context context;
    private ArrayList<BookGL> list;
    private UserInfo userInfo;
    private int windowHeight;
    private int windowWidth;
    LinearLayout.LayoutParams imgParams;

    public RankBookList1Adp(Context context, UserInfo userInfo, ArrayList<BookGL> list) {
        this.context = context;
        this.list = list;
        this.userInfo = userInfo;
        windowHeight = Utils.getWindowHeight(context);
        windowWidth = Utils.getWindowWidth(context);
        int space = Utils.dpToPx(context, 1);
        // The cover is 15% by 21% of the window width; on a screen 1080 px wide that is 162 by 226
        // px.
        imgParams = new LinearLayout.LayoutParams((int) (windowWidth * 0.15), (int) (windowWidth * 0.21));

        // The left margin is 6 dp, the right margin 3% of window width (32 px at 1080), and the
        // bottom margin 1.4% of window height.
        imgParams.setMargins(space * 6, 0, (int) (windowWidth * 0.03), (int) (windowHeight * 0.014));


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
            convertView = View.inflate(context, R.layout.item_rank_book_style1, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ListHolder holder = (ListHolder) convertView.getTag();
        // Binding is skipped when the position is beyond the current list size; such a row keeps
        // the content it last showed.
        if (list != null && position < list.size()) {
            holder.update(list.get(position), position);
        }
        return convertView;
    }

    public void update(ArrayList<BookGL> list) {
        // Appends to the list passed to the constructor, so the caller's list grows too.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    private class ListHolder {

        private TextView title;
        private TextView label;
        private ImageView bookImage;
        private LinearLayout bookLayout;
        private TextView content;
        private TextView author;
        private ImageView labelBg;

        ListHolder(View v) {
            title = v.findViewById(R.id.title);
            label = v.findViewById(R.id.label);
            bookImage = v.findViewById(R.id.bookImage);
            bookLayout = v.findViewById(R.id.bookLayout);
            content = v.findViewById(R.id.content);
            author = v.findViewById(R.id.author);
            labelBg = v.findViewById(R.id.labelBg);
            bookImage.setLayoutParams(imgParams);
        }

        public void update(BookGL book, int position) {
            title.setText(book.getBookname());


            StringBuilder sb = new StringBuilder();
            sb.append("播者：");

            // When Utils.isNull reports the author, a single space is used instead, so the prefix
            // still shows.
            sb.append(Utils.isNull(book.getAothor()) ? " " : book.getAothor());
            author.setText(sb.toString());

            content.setText(book.getSummary());
            // The first three positions use the r1, r2 and r3 images with 5 px padding and hide
            // the number label. Padding and label visibility are set in every branch because rows
            // are recycled.
            if (position == 0) {
                label.setVisibility(View.GONE);
                labelBg.setImageDrawable(context.getDrawable(R.mipmap.r1));
                label.setVisibility(View.GONE);
                labelBg.setPadding(5,5,5,5);
            } else if (position == 1) {
                label.setVisibility(View.GONE);
                labelBg.setImageDrawable(context.getDrawable(R.mipmap.r2));
                labelBg.setPadding(5,5,5,5);
            } else if (position == 2) {
                label.setVisibility(View.GONE);
                labelBg.setImageDrawable(context.getDrawable(R.mipmap.r3));
                labelBg.setPadding(5,5,5,5);
            } else {
                label.setVisibility(View.VISIBLE);
                labelBg.setImageDrawable(context.getDrawable(R.drawable.bg_rank_label_bottom_line));
                labelBg.setPadding(0,0,0,0);
                // The label shows a one-based rank, e.g. position 3 reads "4".
                label.setText((position + 1) + "");
            }
            // The cover load runs on every bind, so a recycled row is pointed at the current
            // book's image.
            GlideUTils.loadImage(context, book.getImageUrl(), bookImage);

        }


    }
}

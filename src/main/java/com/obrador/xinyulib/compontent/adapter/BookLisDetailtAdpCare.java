/*
 * Lists books in care mode with a name, a cover and up to two label chips per row. getView
 * recycles rows through an MHolder kept in the view tag. update appends more books to the same
 * list the caller passed in, then refreshes.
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
import com.obrador.xinyulib.compontent.widget.LabelClick;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookLabel;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class BookLisDetailtAdpCare extends BaseAdapter {

    private Context context;
    private ArrayList<BookDetailMode> bookGLS;

    public BookLisDetailtAdpCare(ArrayList<BookDetailMode> bookGLS,Context context){
        this.bookGLS = bookGLS;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bookGLS.size();
    }

    @Override
    public Object getItem(int position) {
        return bookGLS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.book_item_care, null);
            convertView.setTag(new MHolder(convertView));
        }
        ((MHolder)convertView.getTag()).updateData(bookGLS.get(position));
        return convertView;
    }

    private class MHolder{
        private final TextView bookName;
        private final ImageView bookImg;
        private final FixGridLayout bookLabel;

        MHolder(View v){
            bookName = (TextView)v.findViewById(R.id.bookName);
            bookImg = (ImageView)v.findViewById(R.id.bookImg);
            bookLabel = (FixGridLayout)v.findViewById(R.id.bookLabel);
        }

        /**
         * Chips are rebuilt on every bind: removeAllViews clears the chips left from the row's
         * previous book, then at most the first two labels are added. A null or empty label list
         * leaves the area blank.
         */
        void updateData(BookDetailMode book){
            bookName.setText(book.getBookname());
            GlideUTils.loadImage(context,book.getImageurl(),bookImg);
            ArrayList<BookLabel> bookLabel2 = book.getLabels();
            bookLabel.removeAllViews();
            if(bookLabel2!=null && bookLabel2.size()>0){
                for (int i = 0;i<Math.min(2,bookLabel2.size());i++){
                    BookLabel label = bookLabel2.get(i);
                    TextView v = new TextView(context);
                    v.setText(label.getLabelName());
                    v.setTextColor(context.getResources().getColor(R.color.color24));
                    v.setTextSize(14);
                    v.setBackgroundResource(R.drawable.textbackgroundcare);
                    // Padding values are raw pixels, while the text size above is in scaled
                    // pixels; each chip's click passes its label name to LabelClick.
                    v.setPadding(20,5,20,5);
                    v.setOnClickListener(new LabelClick(label.getLabelName(),context));
                    bookLabel.addView(v);
                }
            }
        }
    }

    /**
     * Appends to the list given to the constructor, so that list itself grows; an empty argument
     * still triggers a refresh.
     */
    public void update(ArrayList<BookDetailMode> list){
        bookGLS.addAll(list);
        notifyDataSetChanged();
    }
}

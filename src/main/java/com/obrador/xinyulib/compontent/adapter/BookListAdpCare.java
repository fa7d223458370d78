/*
 * Shows each book as a row with its name, cover and up to two label chips. Every chip gets a
 * LabelClick listener built from the label name. getView inflates a fresh row on each call and
 * builds the chips from the book's label list.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.LabelClick;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.BookLabel;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class BookListAdpCare extends BaseAdapter {
    private ArrayList<BookGL> bookGLS;
    private Context context;
    /**
     * A single LayoutParams with a 10-pixel right margin, created once and given to every chip so
     * the chips are spaced apart.
     */
    LinearLayout.LayoutParams params;
    public BookListAdpCare(ArrayList<BookGL> list, Context context) {
        bookGLS=list;
        this.context=context;
        //带间距的布局
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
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
        // The recycled convertView is ignored and a new row is inflated on each call, so no state
        // carries over from one book to another.
        convertView = LayoutInflater.from(context).inflate(R.layout.book_item_care, null);
        //绑定数据
        BookGL bookGL=bookGLS.get(position);
        TextView bookName=convertView.findViewById(R.id.bookName);
        bookName.setText(bookGL.getBookname());
        ImageView bookImg=convertView.findViewById(R.id.bookImg);
        GlideUTils.loadImage(context,bookGL.getImageUrl(),bookImg);
        FixGridLayout bookLabel=convertView.findViewById(R.id.bookLabel);
        // The chip container is emptied before the chips are added.
        bookLabel.removeAllViews();//首先清除布局
        ArrayList<BookLabel> labels=bookGL.getLabels();
        if(labels!=null) {
            //循环一个个添加button
            for (int i = 0; i < Math.min(2,labels.size()); i++) {
                TextView button = new TextView(context);
                button.setText(labels.get(i).getLabelName());
                button.setTextColor(context.getResources().getColor(R.color.color24));
                button.setTextSize(14);
                button.setBackgroundResource(R.drawable.textbackgroundcare);
                //设置内边距
                button.setPadding(20, 5, 20, 5);
                button.setLayoutParams(params);
                button.setOnClickListener(new LabelClick(labels.get(i).getLabelName(),context));
                bookLabel.addView(button);
            }
        }
        return convertView;
    }
}

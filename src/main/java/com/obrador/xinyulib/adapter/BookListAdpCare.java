/*
 * Shows BookGL entries as book_item_care rows, each with the book name, a cover image and at most
 * two labels drawn as tappable chips inside a FixGridLayout. getView inflates a fresh row on every
 * call rather than reusing convertView. One LayoutParams instance with a 10-pixel right margin is
 * shared by all label chips.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.LabelClick;
import com.obrador.xinyulib.common.view.FixGridLayout;
import com.obrador.xinyulib.mode.BookGL;
import com.obrador.xinyulib.mode.BookLabel;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class BookListAdpCare extends BaseAdapter {
    private ArrayList<BookGL> bookGLS;
    private Context context;
    /**
     * Shared by every label TextView; the margin is in pixels, not dp.
     */
    LinearLayout.LayoutParams params;
    public BookListAdpCare(ArrayList<BookGL> bookGLS, Context context){
        this.bookGLS = bookGLS;
        this.context = context;
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // convertView is never reused; each call inflates a new row and builds its chips from
        // scratch.
        View v = LayoutInflater.from(context).inflate(R.layout.book_item_care,null);
        BookGL bookgl = bookGLS.get(position);
        TextView bookName = v.findViewById(R.id.bookName);
        bookName.setText(bookgl.getBookname());
        ImageView bookImg = v.findViewById(R.id.bookImg);
        GlideUTils.loadImage(context,bookgl.getImageUrl(),bookImg);
        FixGridLayout fixGridLayout = v.findViewById(R.id.bookLabel);
        fixGridLayout.removeAllViews();
            ArrayList<BookLabel> bookLabels = bookgl.getLabels();
            // A null label list leaves the chip area empty. Otherwise only the first two labels
            // are shown, e.g. five labels give two chips and one label gives one.
            if(bookLabels!= null) {
                for (int i  = 0; i < Math.min(2,bookLabels.size()); i ++){
                    TextView text = new TextView(context);
                    text.setText(bookLabels.get(i).getLabelName());
                    text.setTextColor(context.getResources().getColor(R.color.color24));
                    text.setTextSize(14);
                    text.setBackgroundResource(R.drawable.textbackgroundcare);
                    // Padding values are raw pixels: 20 left and right, 5 top and bottom.
                    text.setPadding(20,5,20,5);
                    text.setLayoutParams(params);
                    // Each chip gets its own LabelClick holding that label's name, which handles
                    // the tap.
                    LabelClick labelClick = new LabelClick(bookLabels.get(i).getLabelName(),context);
                    text.setOnClickListener(labelClick);
                    fixGridLayout.addView(text);
                }
            }
       return v;
    }
}

/*
 * Lists downloaded books, inflating a fresh item_load row for each position on every getView call.
 * Each row shows the name, the author and aothor lines, the total chapter count and the downloaded
 * count from the record's own hasLoadCount. The row's "more" control hands the book name, id and
 * position to the DeleteBook callback given at construction. When Common.getIsCare returns true
 * the text is enlarged and the cover set to 100 by 140 dp.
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
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class LoadAdp extends BaseAdapter {

    Context context;
    private final int dp100;
    private final int dp140;
    DeleteBook deleteBook;
    ArrayList<BookDetailMode> downBooks;

    public LoadAdp(Context context, ArrayList<BookDetailMode> downBooks, DeleteBook deleteBook) {
        this.context = context;
        this.downBooks = downBooks;
        this.deleteBook = deleteBook;
        dp100 = Utils.dpToPx(context, 100);
        dp140 = Utils.dpToPx(context, 140);
    }

    @Override
    public int getCount() {
        return downBooks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the BookDetailMode at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row on every call means the size changes below apply only to this row and never
        // carry over.
        View v = LayoutInflater.from(context).inflate(R.layout.item_load, null);
        final BookDetailMode mode = downBooks.get(position);
        TextView name = (TextView) v.findViewById(R.id.name);
        TextView author = (TextView) v.findViewById(R.id.author);
        TextView aothor = (TextView) v.findViewById(R.id.aothor);
        TextView cpNumber = (TextView) v.findViewById(R.id.chapterCount);
        TextView hNumber = (TextView) v.findViewById(R.id.hasLoadCount);
        ImageView icon = (ImageView) v.findViewById(R.id.image);
        // The listener captures this position and record, so the callback gets the index that was
        // shown.
        v.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    deleteBook.delete(mode.getBookname(), mode.getBookid(), position);
            }
        });
        if (Common.getIsCare(context)) {
            name.setTextSize(18);
            author.setTextSize(16);
            aothor.setTextSize(16);
            cpNumber.setTextSize(18);
            hNumber.setTextSize(18);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width=dp100;
            layoutParams.height=dp140;
            icon.setLayoutParams(layoutParams);
        }
        name.setText(mode.getBookname());
        author.setText("作者：" + mode.getAuthor());
        aothor.setText("播者：" + mode.getAothor() );

        cpNumber.setText("章节："+mode.getChaptercount()+"章");
        // Uses the count stored on the record, not a separate map.
        hNumber.setText( "已下载 "+mode.getHasLoadCount()+" 章");
        GlideUTils.loadImage(context,mode.getImageurl(),icon);
        return v;
    }

    /**
     * 删除回调
     */
    public interface  DeleteBook{
       /**
        * Receives the book name, the book id and the row position of the tapped entry.
        */
       public void delete(String bookName,String bookId,int listId);
    }
}

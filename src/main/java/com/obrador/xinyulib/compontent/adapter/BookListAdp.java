/*
 * Shows a list of books, each row with its cover, an optional badge image, summary, comment and
 * like counts and a play count, and passes like and comment taps back through a ZanCallBack.
 * getView reuses recycled rows through a ListHolder kept in the view tag and rebinds it from the
 * backing list at every call. The backing list is the one passed to the constructor, and update
 * appends to it. setZanCallBack can be called at any time, because the click handlers read the
 * callback field only when a tap happens.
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
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class BookListAdp extends BaseAdapter {

    private final Context context;
    /**
     * This field holds the caller's list by reference, so update adds the new books to that same
     * list and the caller sees them too.
     */
    private ArrayList<BookDetailMode> list;
    public BookListAdp(Context context, ArrayList<BookDetailMode> list) {
        this.context=context;
        this.list=list;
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
        // A new row and its holder are created only when the ListView has no recycled row to
        // offer; otherwise the holder stored in the tag is reused.
        if(convertView==null){

            convertView=LayoutInflater.from(context).inflate(R.layout.search_booklist,null);
            ListHolder listHolder=new ListHolder(convertView);
            convertView.setTag(listHolder);
        }
        ListHolder listHolder= (ListHolder) convertView.getTag();
        // The row is rebound on every call, so every field of a recycled row is overwritten,
        // including visibility and click handlers.
        listHolder.update(list.get(position),position);
        return convertView;
    }

    /**
     * The new page is appended rather than replacing what is there: 20 loaded books plus 10 new
     * ones give getCount 30.
     */
    public void update(ArrayList<BookDetailMode> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    private class ListHolder {
        private  ImageView image;
        private  TextView aothor;
        private  TextView author;
        private  TextView desc;
        private  TextView name;
        private  ImageView hotImage;
        private final View zanRL;
        private final TextView commentCountText;
        private final ImageView zanImg;
        private final TextView zanCountText;
        private final View commentLL;
        private final View zanLL;
        private TextView playCount;

        ListHolder(View convertView) {
            image=  convertView.findViewById(R.id.image);
            aothor= convertView.findViewById(R.id.aothor);
            author= convertView.findViewById(R.id.author);
            desc=  convertView.findViewById(R.id.desc);
            name= convertView.findViewById(R.id.name);
            hotImage=convertView.findViewById(R.id.hotImage);
            zanRL=  convertView.findViewById(R.id.zanRL);
            commentCountText= convertView.findViewById(R.id.commentCountText);
            zanImg= convertView.findViewById(R.id.zanImg);
            zanCountText= convertView.findViewById(R.id.zanCountText);
            commentLL= convertView.findViewById(R.id.commentLL);
            zanLL=  convertView.findViewById(R.id.zanLL);
            playCount= convertView.findViewById(R.id.playCount);
        }

        public void update(final BookDetailMode bookDetailMode, final int position) {
            // Each of the two author labels is a string resource followed by the value, or by a
            // single space when Utils.isNull reports the value as empty.
            aothor.setText(context.getString(R.string.author)+(Utils.isNull(bookDetailMode.getAuthor())? " " : bookDetailMode.getAuthor()));
            author.setText(context.getString(R.string.aotuor)+(!Utils.isNull(bookDetailMode.getAothor())?bookDetailMode.getAothor()  : " "));
             name.setText(bookDetailMode.getBookname());//书名
            GlideUTils.loadImage(context,bookDetailMode.getImageurl(),image);
            // The badge image URL comes from getIsfine; an empty value hides the badge with GONE
            // so that a recycled row does not keep a previous book's badge.
            if(!Utils.isNull(bookDetailMode.getIsfine())){
                hotImage.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context,bookDetailMode.getIsfine(),hotImage);
            }else{
                hotImage.setVisibility(View.GONE);
            }
            desc.setText(bookDetailMode.getSummary());//简述
            zanRL.setVisibility(View.VISIBLE);
            // A count of 0 shows as empty text rather than "0".
            commentCountText.setText(bookDetailMode.getCommentCount()==0?"":bookDetailMode.getCommentCount()+"");//评论个数
            zanCountText.setText(bookDetailMode.getBookUpCount()==0?"":bookDetailMode.getBookUpCount()+"");//赞个数
            playCount.setText(getPlayCount(bookDetailMode.getPlayCount()));
            // Only hasUp equal to 1 shows the checked like icon; any other value shows the
            // unchecked one.
            if(bookDetailMode.getHasUp()==1){
                zanImg.setImageResource(R.mipmap.list_like_check);
            }
            else{
                zanImg.setImageResource(R.mipmap.list_like);
            }
            // The listeners are set again on each bind, so the captured position and book always
            // belong to the row as it is currently shown.
            zanLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(zanCallBack!=null) {
                        // The second argument is the state requested by the tap: 0 when the book
                        // is already liked, 1 when it is not. The third argument is the book id
                        // converted by Utils.strtoint.
                        zanCallBack.zan(position,bookDetailMode.getHasUp()==1?0:1,Utils.strtoint(bookDetailMode.getBookid()));
                    }
                }
            });
            commentLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(zanCallBack!=null) {
                        zanCallBack.commentClick(position);
                    }
                }
            });
        }
    }

    /**
     * Counts of 10000 and above are divided by 10000, formatted to two decimals in the default
     * locale and given the 万 suffix, so 123456 becomes "12.35万". Smaller counts are shown as they
     * are, so 9999 gives "9999".
     */
    public String getPlayCount(int count){
        if(count>=10000){
            return String.format(Locale.getDefault(),"%.2f",count*1.0/10000)+"万";
        }else{
            return count+"";
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the row position for comment taps,
     * and for like taps the position, the requested state and the book id.
     */
    public interface ZanCallBack{
        void commentClick(int position);
        void zan(int position, int i, int strtoint);
    }

    private ZanCallBack zanCallBack;

    public void setZanCallBack(ZanCallBack zanCallBack) {
        this.zanCallBack = zanCallBack;
    }

    /**
     * Redraws the rows without changing the list; used after the caller has edited the list items
     * in place.
     */
    public void updateData() {
        notifyDataSetChanged();
    }
}

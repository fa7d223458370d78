/*
 * Lays out home-page categories, one home_item_care row per ClassDetail, each with its name,
 * image, a "more" view and a grid of its books. Each bind gives the grid a fresh BookListAdpCare
 * and an item listener that opens PlayerAty. The player resumes the last chapter when
 * BookResourceManager returns a record with a saved chapter id, and starts fresh otherwise. The
 * "more" view goes through Mclick to ClassDetaliAty with the category id and name. Both paths cast
 * the context to StartActivity for a slide-in-from-right transition, so the adapter must be built
 * with that activity.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.BookGL;
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.ui.PlayerAty;
import com.obrador.xinyulib.ui.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.ui.index.StartActivity;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HomeAdpCare extends BaseAdapter {
    private Context context;
    private ArrayList<ClassDetail> classDetails;
    private UserInfo userInfo;

    public HomeAdpCare(Context context, ArrayList<ClassDetail> classDetails, UserInfo userInfo) {
        this.context = context;
        this.classDetails = classDetails;
        this.userInfo = userInfo;
    }

    @Override
    public int getCount() {
        return classDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return classDetails.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflation happens only for a missing recycled view; the holder tag spares later
            // binds the view lookups.
            view = LayoutInflater.from(context).inflate(R.layout.home_item_care, null);
            view.setTag(new HomeHolder(view));
        }
        HomeHolder holder = (HomeHolder) view.getTag();
        holder.update(classDetails.get(i));
        return view;
    }

    /**
     * Replaces the list reference outright rather than appending, so the caller's new list becomes
     * the whole data set.
     */
    public void updatenewData(ArrayList<ClassDetail> classDetails) {
        this.classDetails = classDetails;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return i;
    }

    private class HomeHolder {
        TextView className;
        final View moreRL;
        private final ImageView classImg;
        private final GridView booksGridView;
        View view;

        HomeHolder(View view) {
            className = (TextView) view.findViewById(R.id.className);
            moreRL = view.findViewById(R.id.moreRL);
            classImg = (ImageView) view.findViewById(R.id.classImg);
            booksGridView = (GridView) view.findViewById(R.id.booksGridView);
            this.view = view;
        }

        void update(final ClassDetail detail) {

            className.setText(detail.getClassName());
            GlideUTils.loadImage(context, detail.getClassimg(), classImg);
            moreRL.setOnClickListener(new Mclick(detail));
            // A new grid adapter and listener on every bind ensure a recycled row shows and opens
            // the books of its current category.
            booksGridView.setAdapter(new BookListAdpCare(detail.getClassDetail(), context));
            booksGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // i indexes the same getClassDetail() list that was handed to BookListAdpCare,
                    // reached through the detail captured for this row.
                    BookGL booksGL = detail.getClassDetail().get(i);
                    // A null result is handled the same way as a book with no saved chapter.
                    BookDetailMode book = BookResourceManager.getBook(booksGL.getBookid(), false, context);
                    Intent intent = new Intent(context, PlayerAty.class);
                    // doLog is set for every launch from the home grid.
                    intent.putExtra("doLog", true);
                    // With no record or no saved chapter id, the player gets only the book id and
                    // "new". Otherwise it resumes with the chapter id, "his", the source "detail"
                    // and the saved position; a lastTime of "95", for example, becomes the int 95.
                    if (book == null) {
                        intent.putExtra("bookid", booksGL.getBookid());
                        intent.putExtra("his", "new");

                    } else {
                        String lastChapterId = book.getLastCid();
                        String lastTime = book.getLastTime();
                        if (Utils.isNull(lastChapterId)) {
                            intent.putExtra("bookid", booksGL.getBookid());
                            intent.putExtra("his", "new");
                        } else {
                            intent.putExtra("bookid", booksGL.getBookid());
                            intent.putExtra("cid", lastChapterId);
                            intent.putExtra("his", "his");
                            intent.putExtra("from", "detail");
                            intent.putExtra("time", Utils.strtoint(lastTime));
                        }
                    }
                    // The cast on the next line requires the context to be StartActivity to set
                    // the slide-in transition.
                    context.startActivity(intent);
                    ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                }
            });
        }
    }

    private class Mclick implements View.OnClickListener {

        ClassDetail book;

        public Mclick(ClassDetail book) {
            this.book = book;
        }

        @Override
        public void onClick(View view) {
            // Opens the category's detail screen with its id and display name.
            Intent intent = new Intent(context, ClassDetaliAty.class);
            intent.putExtra("classId", book.getClassId());
            intent.putExtra("className", book.getClassName());
            context.startActivity(intent);
            ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        }
    }
}

/*
 * Builds the rows of a home-screen list where each row shows one ClassDetail: its name, its image,
 * a more link and a grid of its books. getView inflates a row once, keeps a HomeHolder in the view
 * tag and rebinds it for every position, so recycled rows get fresh data and listeners. Tapping a
 * book opens PlayerAty and resumes from the stored last chapter when BookResourceManager has one.
 * Tapping more opens ClassDetaliAty through Mclick. Both paths cast the adapter's Context to
 * StartActivity for the transition, so the adapter must be created with that activity.
 */
package com.obrador.xinyulib.pages.index.adapter;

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
import com.obrador.xinyulib.compontent.adapter.BookListAdpCare;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HomeAdpCare extends BaseAdapter {
    private Context context;
    /**
     * Replaced wholesale by the constructor and by updatenewData. The adapter holds the caller's
     * list reference, so changes the caller makes to that list show up after the next redraw.
     */
    private ArrayList<ClassDetail> classDetails = new ArrayList<>();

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
    public Object getItem(int position) {
        return classDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. Its holder is stored in the tag
        // so that later binds reuse the views already looked up.
        if (convertView == null) {
            // Inflated without a parent, so the XML root's layout attributes are not turned into
            // layout params at this point.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item_care, null);
            HomeHolder homeHolder = new HomeHolder(convertView);
            convertView.setTag(homeHolder);

        }

        HomeHolder homeHolder = (HomeHolder) convertView.getTag();
        homeHolder.update(classDetails.get(position));


        return convertView;
    }

    /**
     * Swaps in a new list and asks the list view to redraw. Passing null would make getCount
     * throw.
     */
    public void updatenewData(ArrayList<ClassDetail> classDetails) {
        this.classDetails = classDetails;
        notifyDataSetChanged();
    }

    private class HomeHolder {
        final View moreRL;
        private final ImageView classImg;
        private final GridView booksGridView;
        TextView className;
        View view;

        HomeHolder(View v) {
            className = v.findViewById(R.id.className);
            moreRL = v.findViewById(R.id.moreRL);
            classImg = v.findViewById(R.id.classImg);
            booksGridView = v.findViewById(R.id.booksGridView);
            view = v;
        }

        /**
         * Runs on every bind, so each call replaces the more-link listener, the grid adapter and
         * the grid item listener left from the previous position.
         */
        void update(final ClassDetail detail) {
            className.setText(detail.getClassName());
            GlideUTils.loadImage(context, detail.getClassimg(), classImg);
            Mclick m = new Mclick(detail);
            moreRL.setOnClickListener(m);

            // A new BookListAdpCare is built on each bind over the row's book list. The item click
            // below indexes that same list by position.
            booksGridView.setAdapter(new BookListAdpCare(detail.getClassDetail(), context));
            booksGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position maps straight into detail.getClassDetail() as long as
                    // BookListAdpCare shows that list in its order.
                    BookGL bookGL = detail.getClassDetail().get(position);

                    // A null result means there is no local record of the book, so playback starts
                    // fresh.
                    BookDetailMode bdm = BookResourceManager.getBook(bookGL.getBookid(), false, context);
                    Intent kmsIntent = new Intent();
                    kmsIntent.setClass(context, PlayerAty.class);
                    kmsIntent.putExtra("doLog", true);
                    if (bdm == null) {
                        kmsIntent.putExtra("bookid", (bookGL.getBookid()));
                        kmsIntent.putExtra("his", "new");
                    } else {
                        String lastChapter = bdm.getLastCid();
                        String lastTime = bdm.getLastTime();
                        // A record without a last chapter id is treated like a new book.
                        if (Utils.isNull(lastChapter)) {
                            kmsIntent.putExtra("bookid", (bookGL.getBookid()));
                            kmsIntent.putExtra("his", "new");
                        } else {
                            // Resume case: with last cid "12" and last time "30", the player gets
                            // cid "12", his "his", from "detail" and time 30 after strtoint.
                            kmsIntent.putExtra("bookid", (bookGL.getBookid()));
                            kmsIntent.putExtra("cid", lastChapter);
                            kmsIntent.putExtra("his", "his");
                            kmsIntent.putExtra("from", "detail");
                            kmsIntent.putExtra("time", Utils.strtoint(lastTime));
                        }

                    }
                    // The cast that follows requires the adapter's Context to be a StartActivity;
                    // any other Activity throws ClassCastException there.
                    context.startActivity(kmsIntent);
                    ((StartActivity) context).overridePendingTransition(
                            R.anim.slide_in_from_right_fast, R.anim.nochange);
                }
            });
        }
    }

    /**
     * Holds its row's ClassDetail so that the more link opens that class's detail screen with its
     * id and name.
     */
    private class Mclick implements View.OnClickListener {
        ClassDetail book;

        public Mclick(ClassDetail book) {
            this.book = book;
        }

        @Override
        public void onClick(View v) {
            Intent kmsIntent = new Intent();
            kmsIntent.setClass(context, ClassDetaliAty.class);
            kmsIntent.putExtra("classId", book.getClassId());
            kmsIntent.putExtra("className", book.getClassName());
            context.startActivity(kmsIntent);
            ((StartActivity) context).overridePendingTransition(
                    R.anim.slide_in_from_right_fast, R.anim.nochange);
        }
    }
}

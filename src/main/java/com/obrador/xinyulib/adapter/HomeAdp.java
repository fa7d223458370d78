/*
 * Binds a list of ClassDetail categories to list rows, each showing the category name, up to four
 * book covers with titles and optional badge images, and a "more" area. The constructor derives
 * one cover width and a shared LayoutParams from the screen width, and every holder applies these
 * to its views when a row is first inflated. getView reuses rows through a HomeHolder kept in the
 * view tag, and update rebinds every widget on each call. Cover clicks open BookDetailAty and
 * "more" clicks open ClassDetaliAty; both cast the context to StartActivity, so the adapter must
 * be built with one.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HomeAdp extends BaseAdapter {


    private Context context;
    /**
     * Pixel width of one cover cell: the window width minus 91dp, split over four columns with
     * integer division. For example, if dpToPx(91) gives 273 on a 1080px-wide window, width is
     * (1080 - 273) / 4 = 201.
     */
    private int width;
    private ArrayList<ClassDetail> classDetails;
    /**
     * One LayoutParams instance is set on all four covers of every row, so a change to it reaches
     * every cover at once.
     */
    private RelativeLayout.LayoutParams params;
    private UserInfo userInfo;

    public HomeAdp(Context context, ArrayList<ClassDetail> booksIn, UserInfo userInfo) {
        this.context = context;
        classDetails = booksIn;
        width = (Utils.getWindowWidth(context) - Utils.dpToPx(context, 91)) / 4;

        // Height is 7/5 of the width, so a 201px cover is 201 * 7 / 5 = 281px tall after integer
        // truncation.
        params = new RelativeLayout.LayoutParams(width, width * 7 / 5);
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
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created only for a freshly inflated row; a recycled row keeps the holder it
        // already has.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_item, null);
            view.setTag(new HomeHolder(view));
        }
        HomeHolder holder = (HomeHolder) view.getTag();
        // The holder rebinds the row to the category at this position, replacing whatever a
        // recycled row showed before.
        holder.update(classDetails.get(i));
        return view;
    }

    /**
     * Caches the row's view lookups and sizes the covers and titles once, when the row is
     * inflated.
     */
    private class HomeHolder {
        TextView text1, text2, text3, text4, className;
        ImageView image1, image2, image3, image4, hotImg1, hotImg2, hotImg3, hotImg4;
        final View moreRL;

        HomeHolder(View view) {
            className = (TextView) view.findViewById(R.id.className);
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            image3 = (ImageView) view.findViewById(R.id.image3);
            image4 = (ImageView) view.findViewById(R.id.image4);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
            text3 = (TextView) view.findViewById(R.id.text3);
            text4 = (TextView) view.findViewById(R.id.text4);
            hotImg1 = (ImageView) view.findViewById(R.id.hotImage1);
            hotImg2 = (ImageView) view.findViewById(R.id.hotImage2);
            hotImg3 = (ImageView) view.findViewById(R.id.hotImage3);
            hotImg4 = (ImageView) view.findViewById(R.id.hotImage4);
            image1.setLayoutParams(params);
            image2.setLayoutParams(params);
            image3.setLayoutParams(params);
            image4.setLayoutParams(params);
            // The layout params are changed in place before the first layout pass, so each title
            // is as wide as the cover above it.
            text1.getLayoutParams().width = width;
            text2.getLayoutParams().width = width;
            text3.getLayoutParams().width = width;
            text4.getLayoutParams().width = width;
            moreRL = view.findViewById(R.id.moreRL);
        }

        /**
         * Fills the four slots only when the category has at least four books, and shows just the
         * first four. With three books, all four slots are blanked, but the name and the "more"
         * click are still bound.
         */
        void update(ClassDetail classDetail) {
            className.setText(classDetail.getClassName());
            ArrayList<BookGL> bookGLS = classDetail.getClassDetail();
            if (bookGLS.size() >= 4) {
                GlideUTils.loadImage(context, bookGLS.get(0).getImageUrl(), image1);
                text1.setText(bookGLS.get(0).getBookname());
                GlideUTils.loadImage(context, bookGLS.get(1).getImageUrl(), image2);
                text2.setText(bookGLS.get(1).getBookname());
                GlideUTils.loadImage(context, bookGLS.get(2).getImageUrl(), image3);
                text3.setText(bookGLS.get(2).getBookname());
                GlideUTils.loadImage(context, bookGLS.get(3).getImageUrl(), image4);
                text4.setText(bookGLS.get(3).getBookname());
                image1.setOnClickListener(new Mclick1(bookGLS.get(0)));
                image2.setOnClickListener(new Mclick1(bookGLS.get(1)));
                image3.setOnClickListener(new Mclick1(bookGLS.get(2)));
                image4.setOnClickListener(new Mclick1(bookGLS.get(3)));

                // The isfine value is loaded as an image URL into the badge. The badge is hidden
                // when Utils.isNull reports the value as empty, so a recycled row never keeps an
                // earlier badge.
                if (!Utils.isNull(bookGLS.get(0).getIsfine())) {
                    hotImg1.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, bookGLS.get(0).getIsfine(), hotImg1);
                } else {
                    hotImg1.setVisibility(View.GONE);
                }
                if (!Utils.isNull(bookGLS.get(1).getIsfine())) {
                    hotImg2.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, bookGLS.get(1).getIsfine(), hotImg2);
                } else {
                    hotImg2.setVisibility(View.GONE);
                }
                if (!Utils.isNull(bookGLS.get(2).getIsfine())) {
                    hotImg3.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, bookGLS.get(2).getIsfine(), hotImg3);
                } else {
                    hotImg3.setVisibility(View.GONE);
                }
                if (!Utils.isNull(bookGLS.get(3).getIsfine())) {
                    hotImg4.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, bookGLS.get(3).getIsfine(), hotImg4);
                } else {
                    hotImg4.setVisibility(View.GONE);
                }
            } else {
                // Clearing is needed because the row may be recycled and still show another
                // category's covers and titles.
                image1.setImageDrawable(null);
                image2.setImageDrawable(null);
                image3.setImageDrawable(null);
                image4.setImageDrawable(null);
                text1.setText("");
                text2.setText("");
                text3.setText("");
                text4.setText("");
                // Removing the listeners stops a blank slot in a recycled row from opening the
                // book it showed before.
                image1.setOnClickListener(null);
                image2.setOnClickListener(null);
                image3.setOnClickListener(null);
                image4.setOnClickListener(null);
                hotImg1.setVisibility(View.GONE);
                hotImg2.setVisibility(View.GONE);
                hotImg3.setVisibility(View.GONE);
                hotImg4.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it always targets the category currently
            // shown.
            moreRL.setOnClickListener(new Mclick(classDetail));
        }


    }


    /**
     * Opens the category detail screen, passing the category's id and name as extras.
     */
    private class Mclick implements View.OnClickListener {
        ClassDetail book;

        public Mclick(ClassDetail book) {
            this.book = book;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ClassDetaliAty.class);
            intent.putExtra("classId", book.getClassId());
            intent.putExtra("className", book.getClassName());
            context.startActivity(intent);
            ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast,
                    R.anim.nochange);
        }
    }

    /**
     * Opens the book detail screen for one book, passing the user ids from the constructor's
     * UserInfo and the book id.
     */
    private class Mclick1 implements View.OnClickListener {
        BookGL book;

        public Mclick1(BookGL book) {
            this.book = book;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, BookDetailAty.class);
            intent.putExtra("utilid", userInfo.getAid());
            intent.putExtra("userid", userInfo.getUid());
            intent.putExtra("bookid", book.getBookid());
            intent.putExtra("host", "api.booklibrary.example");
            // The database is opened and closed around a single query on each click. The queryBook
            // result for this book id is passed on as the "canSave" extra.
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            intent.putExtra("canSave", bookLibDao.queryBook(book.getBookid()));
            bookLibDao.close();
            context.startActivity(intent);
            ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast,
                    R.anim.nochange);
        }
    }
}

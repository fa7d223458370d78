/*
 * Handles a tap on a book cover on the home screen. It opens BookDetailAty with the user's ids,
 * the book id, a fixed host and a canSave flag read from the local book database. It then reports
 * the tap with the book, the slot index and the class for push statistics. The view's Context must
 * be a StartActivity, because it is cast both for the animation and for pushInitMap.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Intent;
import android.view.View;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.UmentUtil;

public class HomeAdpClick implements View.OnClickListener {
    BookGL book;
    String classId;
    String className;
    /**
     * The slot number "0" to "3" of the tapped cover, passed on to the statistics call.
     */
    String index;
    UserInfo userInfo;

    public HomeAdpClick(BookGL book, String classId, String className, String index, UserInfo userInfo) {
        this.book = book;
        this.classId = classId;
        this.className = className;
        this.index = index;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        Intent kmsIntent = new Intent();
        kmsIntent.setClass(v.getContext(), BookDetailAty.class);
        kmsIntent.putExtra("utilid", userInfo.getAid());
        kmsIntent.putExtra("userid", userInfo.getUid());
        kmsIntent.putExtra("bookid", book.getBookid());
        kmsIntent.putExtra("host", "api.library.example");
        // The DAO is opened only for this one query and closed again before the detail screen
        // starts.
        BookLibDao bookDao = new BookLibDao(v.getContext());
        bookDao.open();
        // canSave carries whatever queryBook returns for this book id.
        kmsIntent.putExtra("canSave", bookDao.queryBook(book.getBookid()));
        bookDao.close();
        v.getContext().startActivity(kmsIntent);
        ((StartActivity) v.getContext()).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);

        // 推送串接统计
        UmentUtil.pushClick(((StartActivity) v.getContext()).pushInitMap, "bookClass", book.getBookid() + "", book.getBookname() + "", index + "", classId + "", className + "");

    }
}

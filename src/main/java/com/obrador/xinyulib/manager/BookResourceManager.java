/*
 * Reads book and chapter records through local DAOs, opening each DAO just before one query and
 * closing it right after. getShelfBook reads only the library DAO. getBook starts from the library
 * or browse DAO as its flag says and falls back to the other when no record with a book id comes
 * back. A book that is found then gets its chapter list from the chapter DAO. getChapterItem
 * fetches one chapter by its id.
 */
package com.obrador.xinyulib.manager;

import android.content.Context;

import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 资源管理器
 */
public class BookResourceManager {

    public final static String FROM_LIB = "bookshelf";
    public final static String FROM_HIS = "history";


    public static BookDetailMode getShelfBook(String bookid, Context context) {
        BookLibDao dao = new BookLibDao(context);
        dao.open();
        BookDetailMode mode = dao.getMode(bookid);
        dao.close();
        return mode;
    }

    public static BookDetailMode getBook(String bookid, boolean isfromlibrary, Context context) {
        BookDetailMode mode;
        // The flag only picks which DAO is asked first; the other is still tried below.
        if (isfromlibrary) {
            BookLibDao dao = new BookLibDao(context);
            dao.open();
            mode = dao.getMode(bookid);
            dao.close();
        } else {
            BrowseDao dao = new BrowseDao(context);
            dao.open();
            mode = dao.getMode(bookid);
            dao.close();
        }
        // A record counts as missing when it is null or Utils.isNull judges its book id null, so
        // an empty row from the first DAO still triggers the second lookup. For example, with
        // isfromlibrary true and no shelf row, the browse DAO is queried next.
        if (mode==null || Utils.isNull(mode.getBookid())) {
            if (isfromlibrary) {
                BrowseDao dao = new BrowseDao(context);
                dao.open();
                mode = dao.getMode(bookid);
                dao.close();
            } else {
                BookLibDao dao = new BookLibDao(context);
                dao.open();
                mode = dao.getMode(bookid);
                dao.close();
            }
        }
        // Chapters are loaded only for a record that passed the book-id check, so a missing book
        // comes back as it was, possibly null.
        if (mode!=null&& !Utils.isNull(mode.getBookid())) {
            ArrayList<ChapterItem> chpaterlist = bookChapter(bookid, context);
            // A null chapter list leaves the record's existing chapter list untouched.
            if (chpaterlist!=null) {
                mode.setChapterlist(chpaterlist);
            }
        }
        return mode;
    }


    /*
     * 获取书本目录列表
     */
    private static ArrayList<ChapterItem> bookChapter(String bookid, Context context) {
        ChapterDao dao = new ChapterDao(context);
        dao.open();
        ArrayList<ChapterItem> items = dao.getchapterList(bookid);
        dao.close();
        return items;
    }

    /*
     * 获取书本单个目录详情
     */
    public static ChapterItem getChapterItem(String chapterid,Context context) {
        // A fresh DAO per call means no connection is held between lookups.
        ChapterDao dao = new ChapterDao(context);
        dao.open();
        ChapterItem item = dao.query(chapterid);
        dao.close();
        return item;
    }


}

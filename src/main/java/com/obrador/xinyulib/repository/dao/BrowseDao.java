/*
 * Keeps a per-book reading history in the book_browse table, with one row per bookid, using the
 * database handle supplied by BaseDao. save and updateHistory stamp his_date with the current
 * time. savefromHis and updateHisList merge records that arrive with their own dates and mark them
 * submitted with hassubmit "1". updateSubmmitState and getNotSubmmitHis track which rows carry
 * hassubmit "0". Both insert paths share one capacity rule: a bookid not yet stored, arriving when
 * 50 or more rows exist, first removes the row that sorts first by order_by, along with its
 * book_chapter rows unless book_lib still holds that book.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each method opens its own cursor and closes it before returning. All reads and writes go through
 * getSqlDb() from BaseDao.
 */
public class BrowseDao extends BaseDao {

    public BrowseDao(Context ctx) {
        super(ctx);
    }

    /**
     * Inserts or updates the row for mode.getBookid(), depending on whether a row with that id
     * already exists; a null mode is ignored. Values come from getContentValues(mode, false), so
     * his_date becomes the current time, hassubmit is not written, and optional fields that
     * Utils.isNull flags are left out. On update, this keeps the stored values for those columns
     * instead of blanking them.
     */
    public void save(BookDetailMode mode) {
        if (mode == null)
            return;
        // Existence check: m stays null when no row matches, and the eviction and insert/update
        // steps below branch on that.
        Cursor cursor = getSqlDb().query("book_browse", null, "bookid=?", new String[]{mode.getBookid()}, null,
                null, null);
        BookDetailMode m = null;
        if (cursor.moveToNext()) {
            m = new BookDetailMode();
            m.setBookid(cursor.getString(cursor.getColumnIndex("bookid")));
            m.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
            m.setUtilid(cursor.getString(cursor.getColumnIndex("utilid")));
            m.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            m.setAothor(cursor.getString(cursor.getColumnIndex("aothor")));
            m.setHost(cursor.getString(cursor.getColumnIndex("host")));
            m.setChaptercount(cursor.getString(cursor.getColumnIndex("chaptercount")));
            m.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
            m.setImageurl(cursor.getString(cursor.getColumnIndex("Imageurl")));
            m.setBookname(cursor.getString(cursor.getColumnIndex("bookname")));
            m.setLastCid(cursor.getString(cursor.getColumnIndex("lastcid")));
            m.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
            m.setDate(cursor.getString(cursor.getColumnIndex("his_date")));
            m.setRelationBookId(cursor.getString(cursor.getColumnIndex("relationBookId")));
            m.setBooktype(cursor.getString(cursor.getColumnIndex("booktype")));
            m.setLastSort(cursor.getString(cursor.getColumnIndex("lastsort")));
            m.setLastTitle(cursor.getString(cursor.getColumnIndex("lasttitle")));
            m.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
            m.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
            m.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
            m.setOpenLevel(cursor.getInt(cursor.getColumnIndex("openlevel")) + "");
            cursor.close();
        }
        cursor.close();

        // History holds at most 50 books: evict the oldest before adding a new one
        Cursor cursor_ = getSqlDb().query("book_browse", null, null, null, null, null, "order_by asc");
        // Eviction applies only to a bookid not yet stored, so updating an existing entry never
        // removes another. Example: with 50 rows and a new bookid, one row is deleted and one
        // inserted, leaving 50. With 50 rows and a known bookid, nothing is deleted. At most one
        // row is removed per call.
        if (cursor_.getCount() >= 50 && m == null) {
            // The row removed is the first one under order_by ascending.
            cursor_.moveToNext();
            String bid = cursor_.getString(cursor_.getColumnIndex("bookid"));
            getSqlDb().delete("book_browse", "bookid=?", new String[]{bid});
            // Chapters are kept when book_lib still has a row for this bookid, and deleted
            // otherwise.
            Cursor cursor1 = getSqlDb().query("book_lib", null, "bookid=?", new String[]{bid}, null, null, null);
            if (!cursor1.moveToNext()) {
                getSqlDb().delete("book_chapter", "bookid=?", new String[]{bid});
            }
            cursor1.close();
        }
        cursor_.close();

        // The insert runs after the count check, so that check saw the table without this row.
        if (m == null) {
            ContentValues cv = getContentValues(mode, false);

            getSqlDb().insert("book_browse", null, cv);
        } else {
            // The update matches on the stored bookid, which equals mode.getBookid() because the
            // row was found by it.
            getSqlDb().update("book_browse", getContentValues(mode, false), "bookid=?",
                    new String[]{m.getBookid()});
        }

    }

    /**
     * Returns every history row with the newest his_date first; an empty table gives an empty
     * list. The his_date strings use zero-padded fields from year down to second, so sorting them
     * as text matches time order. userid, utilid, host and times are not read here; getMode and
     * getNotSubmmitHis fill them.
     */
    public ArrayList<BookDetailMode> get() {
        ArrayList<BookDetailMode> modes = new ArrayList<BookDetailMode>();
        Cursor cursor = getSqlDb().query("book_browse", null, null, null, null, null, "his_date desc");
        while (cursor.moveToNext()) {
            BookDetailMode mode = new BookDetailMode();
            mode.setBookid(cursor.getString(cursor.getColumnIndex("bookid")));
            mode.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            mode.setAothor(cursor.getString(cursor.getColumnIndex("aothor")));
            mode.setChaptercount(cursor.getString(cursor.getColumnIndex("chaptercount")));
            mode.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
            mode.setImageurl(cursor.getString(cursor.getColumnIndex("Imageurl")));
            mode.setLastCid(cursor.getString(cursor.getColumnIndex("lastcid")));
            mode.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
            mode.setBookname(cursor.getString(cursor.getColumnIndex("bookname")));
            mode.setDate(cursor.getString(cursor.getColumnIndex("his_date")));
            mode.setRelationBookId(cursor.getString(cursor.getColumnIndex("relationBookId")));
            mode.setBooktype(cursor.getString(cursor.getColumnIndex("booktype")));
            mode.setLastSort(cursor.getString(cursor.getColumnIndex("lastsort")));
            mode.setLastTitle(cursor.getString(cursor.getColumnIndex("lasttitle")));
            mode.setHassubmit(cursor.getString(cursor.getColumnIndex("hassubmit")));
            mode.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
            mode.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
            mode.setOpenLevel(cursor.getInt(cursor.getColumnIndex("openlevel")) + "");
            mode.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
            modes.add(mode);
        }
        cursor.close();
        return modes;
    }

    /**
     * Records reading progress on an existing row and refreshes his_date to now. lastSort is
     * stored as its decimal string, so 7 becomes "7". If bookid has no row, nothing is inserted
     * and the call changes nothing.
     */
    public void updateHistory(String lastCid, String lastTime, String bookid, int lastSort) {
        ContentValues values = new ContentValues();
        values.put("lastcid", lastCid);
        values.put("lasttime", lastTime);
        values.put("lastsort", lastSort + "");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        values.put("his_date", sdf.format(date));
        getSqlDb().update("book_browse", values, "bookid=?", new String[]{bookid});
    }

    /**
     * Stores the flag as the text "1" or "0", the same values that getNotSubmmitHis and
     * savefromHis compare against.
     */
    public void updateSubmmitState(String bookid, boolean hassubmmit) {
        ContentValues values = new ContentValues();
        values.put("hassubmit", hassubmmit ? "1" : "0");
        getSqlDb().update("book_browse", values, "bookid=?", new String[]{bookid});

    }

    /**
     * Returns the row for bookid with all columns read. It returns null when Utils.isNull flags
     * bookid or when no row matches. Only the first matching row is read, and the cursor is closed
     * before the early return.
     */
    public BookDetailMode getMode(String bookid) {
        if (Utils.isNull(bookid))
            return null;
        Cursor cursor = getSqlDb().query("book_browse", null, "bookid=?", new String[]{bookid}, null, null, null);
        while (cursor.moveToNext()) {
            BookDetailMode mode = new BookDetailMode();
            mode.setBookid(cursor.getString(cursor.getColumnIndex("bookid")));
            mode.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
            mode.setUtilid(cursor.getString(cursor.getColumnIndex("utilid")));
            mode.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            mode.setAothor(cursor.getString(cursor.getColumnIndex("aothor")));
            mode.setHost(cursor.getString(cursor.getColumnIndex("host")));
            mode.setChaptercount(cursor.getString(cursor.getColumnIndex("chaptercount")));
            mode.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
            mode.setImageurl(cursor.getString(cursor.getColumnIndex("Imageurl")));
            mode.setBookname(cursor.getString(cursor.getColumnIndex("bookname")));
            mode.setLastCid(cursor.getString(cursor.getColumnIndex("lastcid")));
            mode.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
            mode.setDate(cursor.getString(cursor.getColumnIndex("his_date")));
            mode.setRelationBookId(cursor.getString(cursor.getColumnIndex("relationBookId")));
            mode.setBooktype(cursor.getString(cursor.getColumnIndex("booktype")));
            mode.setTimes(cursor.getString(cursor.getColumnIndex("times")));
            mode.setLastSort(cursor.getString(cursor.getColumnIndex("lastsort")));
            mode.setLastTitle(cursor.getString(cursor.getColumnIndex("lasttitle")));
            mode.setHassubmit(cursor.getString(cursor.getColumnIndex("hassubmit")));
            mode.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
            mode.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
            mode.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
            mode.setOpenLevel(cursor.getInt(cursor.getColumnIndex("openlevel")) + "");
            cursor.close();
            return mode;
        }
        cursor.close();
        return null;
    }

    /**
     * Returns true when at least one row has this bookid. The loop walks every match, but the
     * result depends only on there being one.
     */
    public boolean isexist(String bookid) {
        boolean isExist = false;
        Cursor cursor = getSqlDb().query("book_browse", null, "bookid=?", new String[]{bookid}, null, null, null);
        while (cursor.moveToNext()) {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }

    /**
     * Builds column values for an insert or update. bookid, userid, utilid, host, Imageurl,
     * bookname, times, opencount and classlist are always written. The other text columns are
     * written only when Utils.isNull returns false for them, so an update keeps their stored
     * values. With isExistFromHot true, the row is marked submitted and his_date is copied from
     * mode.getDate(). With false, hassubmit is left out and his_date becomes the current time.
     */
    private ContentValues getContentValues(BookDetailMode mode, boolean isExistFromHot) {
        ContentValues cv = new ContentValues();
        cv.put("bookid", mode.getBookid());
        cv.put("userid", mode.getUserid());
        cv.put("utilid", mode.getUtilid());
        cv.put("host", mode.getHost());
        cv.put("Imageurl", mode.getImageurl());
        cv.put("bookname", mode.getBookname());
        cv.put("times", mode.getTimes());
        if (!Utils.isNull(mode.getRelationBookId())) {
            cv.put("relationBookId", mode.getRelationBookId());
        }
        cv.put("opencount", mode.getOpenCount());
        cv.put("classlist", mode.getClasslist());
        if (!Utils.isNull(mode.getBooktype())) {
            cv.put("booktype", mode.getBooktype());
        }
        if (!Utils.isNull(mode.getAuthor()))
            cv.put("author", mode.getAuthor());
        if (!Utils.isNull(mode.getAothor()))
            cv.put("aothor", mode.getAothor());
        if (!Utils.isNull(mode.getChaptercount()))
            cv.put("chaptercount", mode.getChaptercount());
        if (!Utils.isNull(mode.getSummary()))
            cv.put("summary", mode.getSummary());
        if (!Utils.isNull(mode.getLastCid()))
            cv.put("lastcid", mode.getLastCid());
        if (!Utils.isNull(mode.getLastTime()))
            cv.put("lasttime", mode.getLastTime());
        if (!Utils.isNull(mode.getLastSort())) {
            cv.put("lastsort", mode.getLastSort());
        }
        if (!Utils.isNull(mode.getLastTitle())) {
            cv.put("lasttitle", mode.getLastTitle());
        }
        if (!Utils.isNull(mode.getOpenLevel())) {
            cv.put("openlevel", mode.getOpenLevel());
        }

        if (isExistFromHot) {
            cv.put("hassubmit", "1");
        }
        // opacurl is tested only against null, not through Utils.isNull like the fields above.
        if (mode.getOpacUrl() != null) {
            cv.put("opacurl", mode.getOpacUrl());
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // For example, save passes false, so a book opened just now gets the current time as its
        // his_date.
        cv.put("his_date", isExistFromHot ? mode.getDate() : sdf.format(date));
        return cv;
    }

    /**
     * Returns rows whose hassubmit is exactly "0", in no requested order. Rows inserted by save do
     * not set hassubmit, so they appear here only if the column default or a later
     * updateSubmmitState call gives them "0".
     */
    public ArrayList<BookDetailMode> getNotSubmmitHis() {
        ArrayList<BookDetailMode> modes = new ArrayList<BookDetailMode>();
        Cursor cursor = getSqlDb().query("book_browse", null, "hassubmit=?", new String[]{"0"}, null, null, null);
        while (cursor.moveToNext()) {
            BookDetailMode mode = new BookDetailMode();
            mode.setBookid(cursor.getString(cursor.getColumnIndex("bookid")));
            mode.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
            mode.setUtilid(cursor.getString(cursor.getColumnIndex("utilid")));
            mode.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            mode.setAothor(cursor.getString(cursor.getColumnIndex("aothor")));
            mode.setHost(cursor.getString(cursor.getColumnIndex("host")));
            mode.setChaptercount(cursor.getString(cursor.getColumnIndex("chaptercount")));
            mode.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
            mode.setImageurl(cursor.getString(cursor.getColumnIndex("Imageurl")));
            mode.setBookname(cursor.getString(cursor.getColumnIndex("bookname")));
            mode.setLastCid(cursor.getString(cursor.getColumnIndex("lastcid")));
            mode.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
            mode.setDate(cursor.getString(cursor.getColumnIndex("his_date")));
            mode.setRelationBookId(cursor.getString(cursor.getColumnIndex("relationBookId")));
            mode.setBooktype(cursor.getString(cursor.getColumnIndex("booktype")));
            mode.setTimes(cursor.getString(cursor.getColumnIndex("times")));
            mode.setLastSort(cursor.getString(cursor.getColumnIndex("lastsort")));
            mode.setLastTitle(cursor.getString(cursor.getColumnIndex("lasttitle")));
            mode.setHassubmit(cursor.getString(cursor.getColumnIndex("hassubmit")));
            mode.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
            mode.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
            mode.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
            mode.setOpenLevel(cursor.getInt(cursor.getColumnIndex("openlevel")) + "");
            modes.add(mode);
        }
        cursor.close();
        return modes;
    }

    /**
     * Merges each record through savefromHis, walking the list from its last element to its first;
     * an empty list does nothing. The walk order is also the order in which inserts and any 50-row
     * evictions happen.
     */
    public void updateHisList(ArrayList<BookDetailMode> modes, UserInfo u) {
        for (int i = modes.size() - 1; i >= 0; i--) {
            savefromHis(modes.get(i), u);
        }
    }

    /**
     * Merges one record into history, and mode must be non-null because its bookid is read first.
     * A new bookid is inserted as already submitted, keeping the record's own date. An existing
     * bookid is updated only under the condition further down. user must be non-null when the
     * bookid is new, since its aid and uid are read then.
     */
    public void savefromHis(BookDetailMode mode, UserInfo user) {
        Cursor cursor = getSqlDb().query("book_browse", null, "bookid=?",
                new String[]{mode.getBookid()}, null, null, null);
        BookDetailMode m = null;
        if (cursor.moveToNext()) {
            m = new BookDetailMode();
            m.setBookid(cursor.getString(cursor.getColumnIndex("bookid")));
            m.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
            m.setUtilid(cursor.getString(cursor.getColumnIndex("utilid")));
            m.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            m.setAothor(cursor.getString(cursor.getColumnIndex("aothor")));
            m.setHost(cursor.getString(cursor.getColumnIndex("host")));
            m.setChaptercount(cursor.getString(cursor.getColumnIndex("chaptercount")));
            m.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
            m.setImageurl(cursor.getString(cursor.getColumnIndex("Imageurl")));
            m.setBookname(cursor.getString(cursor.getColumnIndex("bookname")));
            m.setLastCid(cursor.getString(cursor.getColumnIndex("lastcid")));
            m.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
            m.setDate(cursor.getString(cursor.getColumnIndex("his_date")));
            m.setRelationBookId(cursor.getString(cursor.getColumnIndex("relationBookId")));
            m.setBooktype(cursor.getString(cursor.getColumnIndex("booktype")));
            m.setLastSort(cursor.getString(cursor.getColumnIndex("lastsort")));
            m.setLastTitle(cursor.getString(cursor.getColumnIndex("lasttitle")));
            m.setHassubmit(cursor.getString(cursor.getColumnIndex("hassubmit")));
            m.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
            m.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
            m.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
            m.setOpenLevel(cursor.getInt(cursor.getColumnIndex("openlevel")) + "");
        }
        cursor.close();

        // History holds at most 50 books: evict the oldest before adding a new one
        Cursor cursor_ = getSqlDb().query("book_browse", null, null, null, null, null, "order_by asc");
        if (cursor_.getCount() >= 50 && m == null) {
            cursor_.moveToNext();
            String bid = cursor_.getString(cursor_.getColumnIndex("bookid"));
            getSqlDb().delete("book_browse", "bookid=?", new String[]{bid});
            Cursor cursor1 = getSqlDb().query("book_lib", null, "bookid=?", new String[]{bid}, null, null, null);
            if (!cursor1.moveToNext()) {
                getSqlDb().delete("book_chapter", "bookid=?", new String[]{bid});
            }
            cursor1.close();
        }
        cursor_.close();


        if (m == null) {
            // utilid takes the user's aid when Utils.strtoint gives a positive number; otherwise
            // the fixed value "60" is used.
            if (Utils.strtoint(user.getAid()) > 0) {
                mode.setUtilid(user.getAid());
            } else {
                mode.setUtilid("60");
            }
            // host, userid and booktype "0" are set on the caller's mode object itself before
            // conversion, so the caller sees these changes too.
            mode.setHost("api.booklib.example");
            mode.setUserid(user.getUid());
            mode.setBooktype("0");
            getSqlDb().insert("book_browse", null,
                    getContentValues(mode, true));
        } else {
            // The existing row is replaced only when Utils.comparedate accepts the stored date
            // against the incoming one and the stored row already has hassubmit "1". A row with
            // any other hassubmit keeps its local values, and nothing is written if either test
            // fails.
            if (Utils.comparedate(m.getDate(), mode.getDate()) && "1".equals(m.getHassubmit()))
                getSqlDb().update("book_browse",
                        getContentValuesFromHis(mode, true), "bookid=?",
                        new String[]{m.getBookid()});
        }

    }

    /**
     * Removes every history row. book_chapter rows are not touched here, unlike the per-book
     * eviction in save and savefromHis.
     */
    public void clear() {
        getSqlDb().delete("book_browse", null, null);
    }

    /**
     * Builds a narrower update than getContentValues, covering only times, relationBookId, the
     * progress fields and opencount; bookname, author, cover and the rest stay as stored.
     * opencount is skipped when zero, so a record without a count does not reset the stored one.
     * hassubmit is always set to "1".
     */
    private ContentValues getContentValuesFromHis(BookDetailMode mode, boolean isExistFromHot) {
        ContentValues cv = new ContentValues();
        cv.put("times", mode.getTimes());
        if (!Utils.isNull(mode.getRelationBookId())) {
            cv.put("relationBookId", mode.getRelationBookId());
        }
        if (!Utils.isNull(mode.getLastCid()))
            cv.put("lastcid", mode.getLastCid());
        if (!Utils.isNull(mode.getLastTime()))
            cv.put("lasttime", mode.getLastTime());
        if (!Utils.isNull(mode.getLastSort())) {
            cv.put("lastsort", mode.getLastSort());
        }
        if (!Utils.isNull(mode.getLastTitle())) {
            cv.put("lasttitle", mode.getLastTitle());
        }
        if (mode.getOpenCount() != 0) {
            cv.put("opencount", mode.getOpenCount());
        }
        cv.put("hassubmit", "1");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // savefromHis passes true, so his_date takes the incoming record's date rather than the
        // current time.
        cv.put("his_date", isExistFromHot ? mode.getDate() : sdf.format(date));
        return cv;
    }
}

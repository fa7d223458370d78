/*
 * Saves and reads local library books in the book_lib table, matching rows by bookid, and records
 * per-book catalogue open state in book_cation. Every write goes through getContentValues, which
 * puts only the fields that are set, so updating with a partial BookDetailMode keeps the other
 * stored columns. save decides whether to insert or update, and whether the stored opencount may
 * be replaced. Reads rebuild BookDetailMode objects column by column, and getall splits the table
 * into two lists by booktype. Each call fetches its connection through getSqlDb, and both
 * book_cation methods can close it again.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookLibDao extends BaseDao {

    public BookLibDao(Context context){
        super(context);
    }

    // DB中通过bookid识别是否是同一本书，已有则更新
    public void save(BookDetailMode b) {
        // A null book is ignored.
        if (b == null) return;

        // For an existing row, opencount is overwritten only when the stored value is not -1. For
        // example, stored -1 with incoming 3 leaves -1, while stored 2 with incoming 3 becomes 3.
        // All other set fields are written in both cases.
        if (!queryBook(b.getBookid())) {
            getSqlDb().insert("book_lib", null,getContentValues(b,true));
        } else {
            //当前是未打开的图书需要更新
            if(getMode(b.getBookid()).getOpenCount()==-1){
                getSqlDb().update("book_lib", getContentValues(b,false), "bookid=?", new String[] { b.getBookid() });
            }else{
                getSqlDb().update("book_lib", getContentValues(b,true), "bookid=?", new String[] { b.getBookid() });
            }

        }
    }

    /**
     * Inserts only when no row has this bookid and never touches an existing row. opencount is
     * left out of the insert, so the new row takes the column default '-1'.
     */
    public void savenoUpdate(BookDetailMode b) {
        if (!queryBook(b.getBookid())) {
            getSqlDb().insert("book_lib", null,getContentValues(b,false));
        }
    }

    /**
     * Writes every set field, including opencount, whatever the stored value. It affects every row
     * with this bookid and inserts nothing when none matches.
     */
    public void update(BookDetailMode b) {
        getSqlDb().update("book_lib", getContentValues(b,true), "bookid=?", new String[]{b.getBookid()});
    }

    /**
     * Only rows whose utilid is the literal "60" match. Each gets utilid replaced by bookid,
     * userid "0" and opencount "-1". After that their utilid is no longer "60" (unless bookid is
     * "60"), so a repeated call finds none of them.
     */
    public void updatelinshi(String bookid) {
        ContentValues values = new ContentValues();
        values.put("utilid", bookid);
        values.put("userid", "0");
        values.put("opencount", "-1");
        getSqlDb().update("book_lib", values, "utilid=?", new String[]{"60"});

    }

    // 更新图书播放历史记录
    public void updateHistory(String cid, String lastTime, String bookId) {
        // Only lastcid and lasttime change. When no row has bookId, nothing is written.
        ContentValues values = new ContentValues();
        values.put("lastcid", cid);
        values.put("lasttime", lastTime);
        getSqlDb().update("book_lib", values, "bookid=?", new String[] { bookId });
    }

    // 删除图书
    public void delete(String bookId) {
        // Removes every row with this bookid, not just the first.
        getSqlDb().delete("book_lib", "bookid=?", new String[] { bookId });
    }

    // 判断是否存在bookid
    public boolean queryBook(String bookid) {
        // Ids rejected by Utils.isNull count as absent without a query. Otherwise the answer is
        // whether the first moveToNext finds a row.
        if (Utils.isNull(bookid)) {
            return false;
        }
        Cursor cursor = getSqlDb().query("book_lib", null, "bookid=?",
                new String[] { bookid }, null, null, null);
        boolean hasData = cursor.moveToNext();
        cursor.close();
        return hasData;
    }

    // 根据bookid获取本地图书数据
    public BookDetailMode getMode(String bookid) {
        // Only null is short-circuited here, unlike queryBook. A missing row also yields null, and
        // when several rows share the bookid only the first one returned is read.
        if (null == bookid)
            return null;

        BookDetailMode book = null;
        Cursor cursor = getSqlDb().query("book_lib", null, "bookid=?",
                new String[] { bookid }, null, null, null);
        if (cursor.moveToNext()) {
            book = new BookDetailMode();
            book.setBookid(cursor.getString(cursor.getColumnIndex("bookid")));
            book.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
            book.setUtilid(cursor.getString(cursor.getColumnIndex("utilid")));
            book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            book.setAothor(cursor.getString(cursor.getColumnIndex("aothor")));
            book.setHost(cursor.getString(cursor.getColumnIndex("host")));
            book.setChaptercount(cursor.getString(cursor
                    .getColumnIndex("chaptercount")));
            book.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
            book.setImageurl(cursor.getString(cursor.getColumnIndex("Imageurl")));
            book.setBookname(cursor.getString(cursor.getColumnIndex("bookname")));
            book.setLastCid(cursor.getString(cursor.getColumnIndex("lastcid")));
            book.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
            book.setBooktype(cursor.getString(cursor.getColumnIndex("booktype")));
            book.setRelationBookId(cursor.getString(cursor.getColumnIndex("relationBookId")));
            book.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
            // opencount is stored as TEXT such as '-1' but read with getInt, which gives the
            // number -1 that save compares against.
            book.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
            book.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
            // openlevel goes through getInt and back to a String, so a stored '1' comes out as
            // "1".
            book.setOpenLevel(""+cursor.getInt(cursor.getColumnIndex("openlevel")));
            book.setTimes(cursor.getString(cursor.getColumnIndex("times")));

        }
        cursor.close();
        return book;
    }

    // 查询书库中的图书
    public ArrayList<BookDetailMode> getall(boolean is_Ebook) {

        // Reads the whole table newest first by order_by and filters in Java. A booktype of "0" or
        // "6" goes only to the list for is_Ebook false; every other value, including null, goes to
        // the true list.
        Cursor cursor = getSqlDb().query("book_lib", null, null, null, null, null,
                "order_by desc");

        ArrayList<BookDetailMode> data = new ArrayList<BookDetailMode>();
        while (cursor.moveToNext()) {
            if (is_Ebook) {// 电子书
                if (!"0".equals(cursor.getString(cursor
                        .getColumnIndex("booktype"))) && !"6".equals(cursor.getString(cursor
                        .getColumnIndex("booktype")))) {
                    BookDetailMode book = new BookDetailMode();
                    book.setBookid(cursor.getString(cursor
                            .getColumnIndex("bookid")));
                    book.setUserid(cursor.getString(cursor
                            .getColumnIndex("userid")));
                    book.setUtilid(cursor.getString(cursor
                            .getColumnIndex("utilid")));
                    book.setAuthor(cursor.getString(cursor
                            .getColumnIndex("author")));
                    book.setAothor(cursor.getString(cursor
                            .getColumnIndex("aothor")));
                    book.setHost(cursor.getString(cursor.getColumnIndex("host")));
                    book.setChaptercount(cursor.getString(cursor
                            .getColumnIndex("chaptercount")));
                    book.setSummary(cursor.getString(cursor
                            .getColumnIndex("summary")));
                    book.setImageurl(cursor.getString(cursor
                            .getColumnIndex("Imageurl")));
                    book.setBookname(cursor.getString(cursor
                            .getColumnIndex("bookname")));
                    book.setBooktype(cursor.getString(cursor
                            .getColumnIndex("booktype")));
                    book.setOpacUrl(cursor.getString(cursor.getColumnIndex("opacurl")));
                    book.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
                    book.setOpenLevel(""+cursor.getInt(cursor.getColumnIndex("openlevel")));
                    book.setTimes(cursor.getString(cursor.getColumnIndex("times")));
                    // Only this branch copies opacurl and sets loadState to 0. relationBookId and
                    // opencount stay unset here, unlike in the other branch.
                    book.setLoadState(0);
                    data.add(book);
                }
            } else {// 有声书
                if ("0".equals(cursor.getString(cursor
                        .getColumnIndex("booktype"))) || "6".equals(cursor.getString(cursor
                        .getColumnIndex("booktype")))) {
                    BookDetailMode book = new BookDetailMode();
                    book.setBookid(cursor.getString(cursor
                            .getColumnIndex("bookid")));
                    book.setUserid(cursor.getString(cursor
                            .getColumnIndex("userid")));
                    book.setUtilid(cursor.getString(cursor
                            .getColumnIndex("utilid")));
                    book.setAuthor(cursor.getString(cursor
                            .getColumnIndex("author")));
                    book.setAothor(cursor.getString(cursor
                            .getColumnIndex("aothor")));
                    book.setHost(cursor.getString(cursor.getColumnIndex("host")));
                    book.setChaptercount(cursor.getString(cursor
                            .getColumnIndex("chaptercount")));
                    book.setSummary(cursor.getString(cursor
                            .getColumnIndex("summary")));
                    book.setImageurl(cursor.getString(cursor
                            .getColumnIndex("Imageurl")));
                    book.setBookname(cursor.getString(cursor
                            .getColumnIndex("bookname")));
                    book.setRelationBookId(cursor.getString(cursor
                            .getColumnIndex("relationBookId")));
                    book.setBooktype(cursor.getString(cursor
                            .getColumnIndex("booktype")));
                    // This branch copies opencount and relationBookId but leaves opacurl and
                    // loadState unset.
                    book.setOpenCount(cursor.getInt(cursor.getColumnIndex("opencount")));
                    book.setClasslist(cursor.getString(cursor.getColumnIndex("classlist")));
                    book.setOpenLevel(""+cursor.getInt(cursor.getColumnIndex("openlevel")));
                    book.setTimes(cursor.getString(cursor.getColumnIndex("times")));
                    data.add(book);
                }
            }

        }
        cursor.close();
        return data;
    }




    /**
     * bookid, userid, utilid, host, Imageurl, bookname and classlist are always put, even when
     * null, so an update can clear them. Every other field is put only when set, so an update
     * keeps its stored value. opencount is put only when setDownCount is true. opacurl is tested
     * with a plain null check, not Utils.isNull.
     */
    ContentValues getContentValues(BookDetailMode b, boolean setDownCount){
        ContentValues values = new ContentValues();

        values.put("bookid", b.getBookid());
        values.put("userid", b.getUserid());
        values.put("utilid", b.getUtilid());
        values.put("host", b.getHost());
        values.put("Imageurl", b.getImageurl());
        values.put("bookname", b.getBookname());
        values.put("classlist",b.getClasslist());
        if(!Utils.isNull(b.getRelationBookId())){
            values.put("relationBookId", b.getRelationBookId());
        }
        if(setDownCount) {
            values.put("opencount", b.getOpenCount());
        }
        if (!Utils.isNull(b.getBooktype())) {
            values.put("booktype", b.getBooktype());
        }

        if (!Utils.isNull(b.getAuthor())) {
            values.put("author", b.getAuthor());
        }
        if (!Utils.isNull(b.getAothor())) {
            values.put("aothor", b.getAothor());
        }
        if (!Utils.isNull(b.getChaptercount())) {
            values.put("chaptercount", b.getChaptercount());
        }
        if (!Utils.isNull(b.getSummary())) {
            values.put("summary", b.getSummary());
        }
        if (!Utils.isNull(b.getLastCid())) {
            values.put("lastcid", b.getLastCid());
        }
        if (!Utils.isNull(b.getLastTime())) {
            values.put("lasttime", b.getLastTime());
        }
        if (b.getOpacUrl()!=null) {
            values.put("opacurl", b.getOpacUrl());
        }
        if(!Utils.isNull(b.getOpenLevel())){
            values.put("openlevel", b.getOpenLevel());
        }

        if(!Utils.isNull(b.getTimes())){
            values.put("times", b.getTimes());
        }
        return values;
    }
    // 查询有声书的目录是否已经打开过
    public boolean queryCationOpenState(String bookId) {
        if (bookId == null) {
            return false;
        }
        // The limit "1" fetches at most one row. move(1) from the before-first position lands on
        // it, and column 0 is openState because only that column was requested. Only a stored "1"
        // returns true. Only the path where a row is found that is not "1" closes the connection;
        // the other two returns leave it open.
        Cursor cursor = getSqlDb().query("book_cation", new String[]{"openState"},
                "bookId=?",new String[] { bookId },null,null,null,"1");
        if(cursor.getCount()<1){
            cursor.close();
            return false;
        }
        cursor.move(1);
        if((cursor.getString(0)).equals("1")){
            cursor.close();
            return true;
        }
        cursor.close();
        close();
        return false;
    }
    // 保存有声书打开目录状态
    public void savaCationOpenState(String bookId,boolean isStata){
        // A null id writes nothing. The flag is stored as "1" or "0". The lookup decides between
        // insert and update, and its cursor is closed before either write.
        if (bookId == null) {
            return ;
        }
        Cursor cursor = getSqlDb().query("book_cation", null,
                "bookId=?",new String[] { bookId },null,null,null,null);
        ContentValues values = new ContentValues();
        values.put("bookId", bookId);
        if(isStata){
            values.put("openState", "1");
        }else{
            values.put("openState", "0");
        }
        if(cursor.getCount()<1){
            cursor.close();
            getSqlDb().insert("book_cation", null,values);

        }else{
            cursor.close();
            getSqlDb().update("book_cation", values, "bookId=?", new String[]{bookId});
        }
        // The connection is closed after every write. sqlDb stays non-null, so the next getSqlDb
        // reopens it from the file path through BaseDao.open.
        close();
    }
}

/*
 * Defines the SQLite schema of the local book store. onCreate builds every table of a fresh
 * database in one transaction, and onUpgrade brings an older database forward by adding the
 * columns and tables that later versions introduced. SQLiteOpenHelper calls onCreate when no
 * database exists yet, and onUpgrade when the stored version is lower than the one passed to the
 * constructor; BaseDao passes 9. A fresh install and an upgraded database must end up with the
 * same columns, because DAO code such as BookLibDao reads the same column names from both.
 */
package com.obrador.xinyulib.repository;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 一个简单的SQLiteOpenHelper的扩展
 */
public class Database extends SQLiteOpenHelper {

    /**
     * Passes the values straight to SQLiteOpenHelper. Nothing is opened until getWritableDatabase
     * or getReadableDatabase is called, and the version given here decides at that point whether
     * onCreate or onUpgrade runs.
     */
    public Database(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Same as the constructor above, plus the handler that SQLiteOpenHelper calls when it finds
     * the database file corrupt.
     */
    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All CREATE statements share one transaction. If any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the schema back, so no
        // database is left with only some of the tables.
        db.beginTransaction();
        try {
            // Every column except the key has TEXT affinity, so numbers written here are stored
            // and compared as strings.
            String createuserinfo = "create table if not exists xy_userinfo (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",trueName TEXT" +
                    ",uid TEXT" +
                    ",aName TEXT" +
                    ",siteid TEXT" +
                    ",aid TEXT" +
                    ",isebook TEXT" +
                    ",cardno TEXT) ";
            db.execSQL(createuserinfo);

            // book_chapter has no primary key or unique constraint, so the database itself allows
            // several rows with the same bookid and cid.
            String createchapter = "create table if not exists book_chapter (bookid TEXT" +
                    ",cid TEXT" +
                    ",sort interger" +
                    ",size TEXT" +
                    ",times TEXT" +
                    ",hasdownload TEXT" +
                    ",hasplay TEXT" +
                    ",lastrecord TEXT" +
                    ",title TEXT) ";
            db.execSQL(createchapter);

            // order_by grows with each insert, and BookLibDao.getall sorts on it in descending
            // order, so newer books come first. The defaults apply only when an insert leaves the
            // column out: BookLibDao.savenoUpdate omits opencount, so such rows get '-1', which
            // BookLibDao.save reads as a book not yet opened.
            String createBooklib = "create table if not exists book_lib (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",bookid TEXT" +
                    ",userid TEXT" +
                    ",utilid TEXT" +
                    ",author TEXT" +
                    ",aothor TEXT" +
                    ",booktype TEXT" +
                    ",relationBookId TEXT" +
                    ",host TEXT" +
                    ",chaptercount TEXT" +
                    ",summary TEXT" +
                    ",Imageurl TEXT" +
                    ",lastcid TEXT" +
                    ",lasttime TEXT" +
                    ",opacurl TEXT" +
                    ",opencount TEXT default('-1')" +
                    ",classlist TEXT" +
                    ",openlevel TEXT default('1')" +
                    ",times TEXT" +
                    ",bookname TEXT) ";
            db.execSQL(createBooklib);

            // Here loadorder defaults to '1'. On databases upgraded from below version 8, the
            // column was added with default '0', so rows that existed there hold '0'.
            String createEbook = "create table if not exists book_loading (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",bookid TEXT" +
                    ",loadnum TEXT" +
                    ",loadorder TEXT default('1')" +
                    ",cid TEXT) ";
            db.execSQL(createEbook);

            // Like book_chapter, book_loaded has no key, so one bookid and cid pair can map to
            // more than one path row.
            String createloaded = "create table if not exists book_loaded (bookid TEXT" +
                    ",cid TEXT" +
                    ",path TEXT) ";
            db.execSQL(createloaded);

            // book_browse repeats the book_lib columns and adds lastsort, lasttitle, his_date and
            // hassubmit. Here opencount has no default, so a row inserted without it holds NULL
            // instead of '-1'.
            String createBrowse = "create table if not exists book_browse (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",bookid TEXT" +
                    ",userid TEXT" +
                    ",utilid TEXT" +
                    ",author TEXT" +
                    ",aothor TEXT" +
                    ",booktype TEXT" +
                    ",relationBookId TEXT" +
                    ",host TEXT" +
                    ",chaptercount TEXT" +
                    ",summary TEXT" +
                    ",Imageurl TEXT" +
                    ",lastcid TEXT" +
                    ",lasttime TEXT" +
                    ",lastsort TEXT" +
                    ",lasttitle TEXT" +
                    ",bookname TEXT" +
                    ",his_date TEXT" +
                    ",opencount TEXT" +
                    ",hassubmit TEXT default('0')" +
                    ",opacurl TEXT" +
                    ",classlist TEXT" +
                    ",openlevel TEXT default('1')" +
                    ",times TEXT) ";
            db.execSQL(createBrowse);

            String createloading = "create table if not exists book_loading_ebook (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",bookid TEXT" +
                    ",loadnum TEXT" +
                    ",cid TEXT) ";
            db.execSQL(createloading);

            String planCerated = "create table if not exists book_plan (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",planid TEXT" +
                    ",currentcount TEXT" +
                    ",lastcount TEXT" +
                    ",lasttime TEXT) ";
            db.execSQL(planCerated);

            // book_cation stores an openState of '1' or '0' per bookId. Nothing here makes bookId
            // unique; only the query-then-insert-or-update logic in BookLibDao.savaCationOpenState
            // keeps each id to one row.
            String cated = "create table if not exists book_cation (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",bookId TEXT"+
                    ",openState TEXT default('0'))";
            db.execSQL(cated);
            // Success is marked only after the ninth table is created, so the commit covers all
            // nine together.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the transaction is always closed: it commits after success and
            // rolls back after an exception.
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tag "====" carries both version numbers, so logcat shows which upgrade path ran.
        Log.d("====", "oldVersion:" + oldVersion + "---new:" + newVersion);
        // The checks are cumulative, not else-if. A database at version 4 opened with version 9
        // runs all five blocks in order, while one at version 7 runs only the blocks for 8 and 9.
        // ALTER TABLE ADD COLUMN fails when the column already exists, so each block may add only
        // what versions before it lacked.
        if (oldVersion < 5) {
            String update_borrbook_sql = "Alter table book_browse add column hassubmit TEXT default('0')";
            db.execSQL(update_borrbook_sql);
            String update_borrbook_sql1 = "Alter table book_browse add column lastsort TEXT default('0')";
            db.execSQL(update_borrbook_sql1);
            String update_borrbook_sql2 = "Alter table book_browse add column lasttitle TEXT default(' ')";
            db.execSQL(update_borrbook_sql2);
        }

        // opacurl gets no default, so rows that existed before the upgrade hold NULL in both
        // tables.
        if (oldVersion < 6) {
            String update_booklib_sql = "Alter table book_lib add column opacurl TEXT";
            db.execSQL(update_booklib_sql);
            String update_borrbook_sql = "Alter table book_browse add column opacurl TEXT";
            db.execSQL(update_borrbook_sql);
        }
        if (oldVersion < 7) {
            // On upgrade, existing book_browse rows get opencount '0', while existing book_lib
            // rows get '-1', the value BookLibDao.save treats as not yet opened.
            String update_borrbook_sql = "Alter table book_browse add column opencount TEXT default('0')";
            db.execSQL(update_borrbook_sql);
            String update_booklib_sql = "Alter table book_lib add column opencount TEXT default('-1')";
            db.execSQL(update_booklib_sql);
        }
        if (oldVersion < 8) {
            String update_borrbook_sql = "Alter table book_browse add column classlist TEXT";
            db.execSQL(update_borrbook_sql);
            String update_booklib_sql = "Alter table book_lib add column classlist TEXT";
            db.execSQL(update_booklib_sql);
            String update_borrbook_sql1 = "Alter table book_browse add column openlevel TEXT default('1')";
            db.execSQL(update_borrbook_sql1);
            String update_booklib_sql1 = "Alter table book_lib add column openlevel TEXT default('1')";
            db.execSQL(update_booklib_sql1);
            String update_booklib_sql2 = "Alter table book_loading add column loadorder TEXT default('0')";
            db.execSQL(update_booklib_sql2);
            String update_booklib_sql3 = "Alter table book_lib add column times TEXT";
            db.execSQL(update_booklib_sql3);
        }
        // CREATE with "if not exists" does nothing if the table is already there. Its definition
        // matches the one in onCreate, so upgraded and fresh databases have the same book_cation.
        if (oldVersion < 9) {
            String planCerated = "create table if not exists book_cation (order_by INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",bookId TEXT"+
                    ",openState TEXT default('0'))";
            db.execSQL(planCerated);
        }

    }

}

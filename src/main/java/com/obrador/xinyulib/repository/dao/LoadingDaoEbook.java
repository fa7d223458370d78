/*
 * Works on the same book_loading queue as LoadingDao, but sorts reads by an order_by column,
 * descending, and sets no loadorder. add inserts without removing earlier rows, so one cid can
 * appear several times; update and delete then touch every row with that cid. Column indexes are
 * used without checks, so each named column must exist in the cursor.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.ChapterItem;

import java.util.ArrayList;

public class LoadingDaoEbook extends BaseDao{

    public LoadingDaoEbook(Context context) {
        super(context);
    }

    public void add(ChapterItem item) {
        getSqlDb().insert(Table.Book_Loading, null, getContentValues(item));
    }
    public void delete(String cid){
        getSqlDb().delete(Table.Book_Loading,"cid=?",new String[]{cid});
    }
    public void update(ChapterItem item, int num){
        getSqlDb().update(Table.Book_Loading,getupdateValues(item,num),"cid=?", new String[]{item.getCid()});
    }
    public ContentValues getupdateValues(ChapterItem item, int num){
        ContentValues values = new ContentValues();
        values.put("bookid",item.getBookId());
        values.put("cid",item.getCid());
        values.put("loadnum",num);
        return values;
    }
    public int getloadnum(String cid){
        int num = 0;
        // With several rows for one cid, the row with the highest order_by value supplies the
        // count. No matching row gives 0.
        Cursor cursor = getSqlDb().query(Table.Book_Loading,null,"cid=?",new String[]{cid},null,null,"order_by desc");
        if(cursor.moveToNext()){
           num = cursor.getInt(cursor.getColumnIndex("loadnum"));
        }
        cursor.close();
        return num;
    }
    public void deleteb(String bookid){
        getSqlDb().delete(Table.Book_Loading,"bookid=?", new String[]{bookid});
    }
    /**
     * True if any queued row belongs to the book.
     */
    public boolean query(String bookid){
        boolean has=false;
        Cursor cursor = getSqlDb().query(Table.Book_Loading,null,"bookid=?",new String[]{bookid},null,null,null);
        if(cursor.moveToNext()){
            has = true;
        }
        cursor.close();
        return  has;
    }
    public void deleteAll(){
        getSqlDb().delete(Table.Book_Loading,null,null);
    }
    public ArrayList<ChapterItem> getAll(){
        ArrayList<ChapterItem> list = new ArrayList<>();
        Cursor cursor = getSqlDb().query(Table.Book_Loading,null,null,null,null,null,"order_by desc");
        while (cursor.moveToNext()){
            ChapterItem item = new ChapterItem();
            item.setBookId(cursor.getString(cursor.getColumnIndex("bookid")));
            item.setCid(cursor.getString(cursor.getColumnIndex("cid")));
            list.add(item);
        }
        cursor.close();
        return list;
    }
    public int getCount(){
        int count = 0;
        // Counts all queue rows, duplicate cids included.
        Cursor cursor = getSqlDb().query(Table.Book_Loading,null,null,null,null,null,null);
        while (cursor.moveToNext()){
            count++;
        }
        cursor.close();
        return count;
    }
    /**
     * Uses the same two-step join as LoadingDao.getAllWithDetail. Here the chapter rows come back
     * in whatever order the book_chapter query yields, not in queue order, and fields are read
     * without checking their columns.
     */
    public ArrayList<ChapterItem> getAllWithDetail(){
        ArrayList<ChapterItem> list = new ArrayList<>();
        Cursor cursor = getSqlDb().query(Table.Book_Loading,null,null,null,null,null,"order_by desc");
        int count = cursor.getCount();
        String[] array = new String[count];
        int Serial = 0;
        while (cursor.moveToNext()){
            array[Serial] = cursor.getString(cursor.getColumnIndex("cid"));
            Serial++;
        }
        cursor.close();
        // Returning on an empty queue keeps the join below from reading array[-1].
        if(count == 0){
            return list;
        }
        StringBuffer buffer = new StringBuffer();
        String strings;
        for(int index = 0; index < array.length - 1; index++){
            buffer.append(array[index]).append(",");
        }
        buffer.append(array[array.length - 1]).append(")");
        // For cids 7 and 9 this reads select * from book_chapter where cid in (7,9). The literal
        // table name equals the value of Table.BOOK_Chapter.
        strings = "select * from book_chapter" + " where cid in (" + buffer.toString();
        Cursor cursor1 = getSqlDb().rawQuery(strings,null);
        while (cursor1.moveToNext()){
            ChapterItem item = new ChapterItem();
            item.setBookId(cursor1.getString(cursor1.getColumnIndex("bookid")));
            item.setCid(cursor1.getString(cursor1.getColumnIndex("cid")));
            item.setSort(cursor1.getInt(cursor1.getColumnIndex("sort")));
            item.setTitle(cursor1.getString(cursor1.getColumnIndex("title")));
            item.setTimes(cursor1.getString(cursor1.getColumnIndex("times")));
            item.setSize(cursor1.getString(cursor1.getColumnIndex("size")));
            item.setLastRecord(cursor1.getString(cursor1.getColumnIndex("lastrecord")));
            item.setHasDowmLoad(cursor1.getString(cursor1.getColumnIndex("hasdownload")));
            item.setHasPlay(cursor1.getString(cursor1.getColumnIndex("hasplay")));
            list.add(item);
        }
        cursor1.close();
        return list;
    }
    /**
     * Only bookid and cid are written; order_by and loadnum are not set here.
     */
    ContentValues getContentValues(ChapterItem item){
        ContentValues values = new ContentValues();
        values.put("bookid",item.getBookId());
        values.put("cid",item.getCid());
        return values;
    }
}

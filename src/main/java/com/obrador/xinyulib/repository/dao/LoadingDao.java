/*
 * Keeps a download queue in the book_loading table. Each row holds a chapter cid, its book id, a
 * loadnum count and a loadorder time in milliseconds that fixes the queue order. add deletes any
 * row with the same cid before inserting, so the newest insert goes to the back, and updatecid
 * moves an entry back the same way. Single lookups by cid or book id read one row. getStopChapter
 * and getAllWithDetail combine the queue with book_chapter rows through an IN list built from the
 * queued chapter ids.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.ChapterItem;

import java.util.ArrayList;

public class LoadingDao extends BaseDao {

    public LoadingDao(Context context) {
        super(context);
    }

    /**
     * Deleting first keeps one row per cid from this method. The fresh loadorder from
     * getContentValues then puts the chapter at the end of every list sorted by loadorder.
     */
    public void add(ChapterItem item) {
        if (queryCid(item.getCid())) {
            delete(item.getCid());
        }
        getSqlDb().insert(Table.Book_Loading, null, getContentValues(item));
    }

    public boolean queryCid(String cid) {
        boolean has = false;
        Cursor c = getSqlDb().query(Table.Book_Loading, null, "cid=?", new String[]{cid}, null, null, null);
        if (c.moveToNext()) {
            has = true;
        }
        c.close();
        return has;
    }

    /**
     * Only loadorder is rewritten, with the current time, so the entry sorts after every row
     * stamped earlier. A cid with no row changes nothing.
     */
    public void updatecid(String cid) {
        getSqlDb().update(Table.Book_Loading, getupdateTimeValue(), "cid=?", new String[]{cid});
    }

    public ContentValues getupdateTimeValue() {
        ContentValues values = new ContentValues();
        values.put("loadorder", System.currentTimeMillis());
        return values;
    }

    /**
     * Works in two passes. It first collects the cids of book_chapter rows whose hasdownload
     * equals "3", then reads the queue rows for those cids ordered by loadorder, oldest first.
     * Only bookid and cid are filled in the returned items, and matched chapters with no queue row
     * are dropped.
     */
    public ArrayList<ChapterItem> getStopChapter() {
        ArrayList<ChapterItem> items = new ArrayList<>();
        Cursor c = getSqlDb().query(Table.BOOK_Chapter, null, "hasdownload==?", new String[]{"3"}, null, null, null);

        int count = c.getCount();
        String[] array = new String[count];
        int Serial = 0;
        while (c.moveToNext()) {
            int index_srcId = c.getColumnIndex("cid");
            if (index_srcId >= 0) {
                array[Serial] = c.getString(index_srcId);
                Serial++;
            }
        }
        c.close();
        // The empty case returns before the IN list is built, because the join below reads
        // array[array.length - 1] and would fail on a zero-length array.
        if (count == 0) {
            return items;
        }
        // With cids 12 and 15 the buffer becomes "12,15)" and the query reads select * from
        // book_loading where cid in (12,15) ORDER BY loadorder. The closing parenthesis comes from
        // the buffer, not the query text.
        StringBuffer stringBuffers = new StringBuffer();
        for (int index = 0; index < array.length - 1; index++) {
            stringBuffers.append(array[index]).append(",");
        }
        stringBuffers.append(array[array.length - 1]).append(")");
        String sql = "select * from " + Table.Book_Loading + " where " + "cid" + " in (" + stringBuffers.toString()
                + " ORDER BY "
                + "loadorder";
        Cursor c1 = getSqlDb().rawQuery(sql, null);
        while (c1.moveToNext()) {
            ChapterItem item = new ChapterItem();
            int index_bookid = c1.getColumnIndex("bookid");
            int index = c1.getColumnIndex("cid");
            if (index_bookid >= 0 && index >= 0) {
                item.setBookId(c1.getString(index_bookid));
                item.setCid(c1.getString(index));
                items.add(item);
            }
        }
        c1.close();
        return items;
    }

    public void delete(String cid) {
        getSqlDb().delete(Table.Book_Loading, "cid=?", new String[]{cid});
    }

    /**
     * Rewrites bookid, cid and loadnum of the row matched by the item's cid and leaves loadorder
     * alone, so the queue position is kept.
     */
    public void update(ChapterItem item, int num) {
        getSqlDb().update(Table.Book_Loading, getupdateValues(item, num), "cid=?", new String[]{item.getCid()});
    }

    public ContentValues getupdateValues(ChapterItem item, int num) {
        ContentValues values = new ContentValues();
        values.put("bookid", item.getBookId());
        values.put("cid", item.getCid());
        values.put("loadnum", num);
        return values;
    }

    /**
     * Returns 0 both when no row matches the cid and when the column is missing, so a stored 0 and
     * an absent entry look the same to callers.
     */
    public int getloadnum(String cid) {
        int num = 0;
        Cursor cursor = getSqlDb().query(Table.Book_Loading, null, "cid=?", new String[]{cid}, null, null, null);
        if (cursor.moveToNext()) {
            int index_num = cursor.getColumnIndex("loadnum");
            if (index_num >= 0) {
                num = cursor.getInt(index_num);
            }
        }
        cursor.close();
        return num;
    }

    public void deleteb(String bookid) {
        getSqlDb().delete(Table.Book_Loading, "bookid=?", new String[]{bookid});
    }

    /**
     * Reports whether the book has any queued chapter. The ordering has no effect on the result.
     */
    public boolean query(String bookid) {
        boolean has = false;
        Cursor cursor = getSqlDb().query(Table.Book_Loading, null, "bookid=?", new String[]{bookid}, null, null, "loadorder");
        if (cursor.moveToNext()) {
            has = true;
        }
        cursor.close();
        return has;
    }

    public void deleteAll() {
        getSqlDb().delete(Table.Book_Loading, null, null);
    }

    public ArrayList<ChapterItem> getAll() {
        ArrayList<ChapterItem> list = new ArrayList<>();
        Cursor cursor = getSqlDb().query(Table.Book_Loading, null, null, null, null, null, "loadorder");
        while (cursor.moveToNext()) {
            ChapterItem item = new ChapterItem();
            int index_sno = cursor.getColumnIndex("bookid");
            int index_cid = cursor.getColumnIndex("cid");
            if (index_sno >= 0 & index_cid >= 0) {
                item.setBookId(cursor.getString(index_sno));
                item.setCid(cursor.getString(index_cid));
                list.add(item);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Walks the whole cursor, so the result is the number of queued rows. The sort order does not
     * change it.
     */
    public int getCount() {
        int count = 0;
        Cursor cursor = getSqlDb().query(Table.Book_Loading, null, null, null, null, null, "loadorder");
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Joins the queue to book_chapter in three steps. Cids are read from book_loading in
     * loadorder, full chapter rows are fetched with an IN list built as in getStopChapter, and the
     * rows are then put back into queue order. A column missing from the result leaves its field
     * unset.
     */
    public ArrayList<ChapterItem> getAllWithDetail() {
        ArrayList<ChapterItem> list = new ArrayList<>();
        Cursor cursor = getSqlDb().query(Table.Book_Loading, null, null, null, null, null, "loadorder");
        int count = cursor.getCount();
        String[] array = new String[count];
        int Serial = 0;
        while (cursor.moveToNext()) {
            int index_srcId = cursor.getColumnIndex("cid");
            if (index_srcId >= 0) {
                array[Serial] = cursor.getString(index_srcId);
                Serial++;
            }
        }
        cursor.close();
        // As in getStopChapter, returning here keeps the join below from reading array[-1].
        if (count == 0) {
            return list;
        }
        StringBuffer buffer = new StringBuffer();
        String strings;
        for (int index = 0; index < array.length - 1; index++) {
            buffer.append(array[index]).append(",");
        }
        buffer.append(array[array.length - 1]).append(")");
        strings = "select * from " + Table.BOOK_Chapter + " where " + "cid" + " in (" + buffer.toString();
        Cursor cursor1 = getSqlDb().rawQuery(strings, null);
        while (cursor1.moveToNext()) {
            ChapterItem item = new ChapterItem();

            int index_bookId = cursor1.getColumnIndex("bookid");
            int index_cid = cursor1.getColumnIndex("cid");
            int index_sort = cursor1.getColumnIndex("sort");
            int index_title = cursor1.getColumnIndex("title");
            int index_times = cursor1.getColumnIndex("times");
            int index_size = cursor1.getColumnIndex("size");
            int index_lastrecord = cursor1.getColumnIndex("lastrecord");
            int index_hasdownload = cursor1.getColumnIndex("hasdownload");
            int index_hasplay = cursor1.getColumnIndex("hasplay");

            if (index_bookId >= 0) {
                item.setBookId(cursor1.getString(index_bookId));
            }
            if (index_cid >= 0) {
                item.setCid(cursor1.getString(index_cid));
            }
            if (index_sort >= 0) {
                item.setSort(cursor1.getInt(index_sort));
            }
            if (index_title >= 0) {
                item.setTitle(cursor1.getString(index_title));
            }
            if (index_times >= 0) {
                item.setTimes(cursor1.getString(index_times));
            }
            if (index_size > 0) {
                item.setSize(cursor1.getString(index_size));
            }
            if (index_lastrecord >= 0) {
                item.setLastRecord(cursor1.getString(index_lastrecord));
            }
            if (index_hasdownload >= 0) {
                item.setHasDowmLoad(cursor1.getString(index_hasdownload));
            }
            if (index_hasplay >= 0) {
                item.setHasPlay(cursor1.getString(index_hasplay));
            }
            list.add(item);
        }
        cursor1.close();
        ArrayList<ChapterItem> items = new ArrayList<>();

        // Restore the loading-queue order; queued chapters that were not found are skipped
        if (!list.isEmpty()) {
            // Serial, not count, bounds the loop, because only entries whose cid column was found
            // were filled. For example, queue 15, 12 with chapter rows returned as 12, 15 gives
            // the result 15, 12. Each queue entry takes the first chapter row with its cid.
            for (int index = 0; index < Serial; index++) {
                for (int j = 0; j < list.size(); j++) {
                    if (array[index].equals(list.get(j).getCid())) {
                        items.add(list.get(j));
                        break;
                    }
                }
            }
        }
        return items;
    }

    /**
     * Stamping loadorder with the current millisecond time is what places a new entry at the back
     * of the queue.
     */
    ContentValues getContentValues(ChapterItem item) {
        ContentValues values = new ContentValues();
        values.put("bookid", item.getBookId());
        values.put("cid", item.getCid());
        values.put("loadorder", System.currentTimeMillis());
        return values;
    }
}

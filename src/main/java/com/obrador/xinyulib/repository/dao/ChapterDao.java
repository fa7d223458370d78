/*
 * Stores and reads the chapter rows of the book_chapter table, keyed by bookid for a whole book
 * and by cid for one chapter. Rows enter either one at a time through add(), whose values come
 * from getContentValues, or as a whole book through update(BookDetailMode), which deletes the
 * book's rows and then batch-inserts the new list. Single columns are later changed by cid, or
 * reset per book, through getUpdateValues. The three read methods build ChapterItem objects with
 * the same nine-column mapping, each value other than sort passed through Utils.noNULL.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 书的章节列表
 *
 */
public class ChapterDao extends BaseDao {


	/**
	 * All methods reach the database through getSqlDb() from BaseDao.
	 */
	public ChapterDao(Context context) {
		super(context);
	}

	/**
	 * 添加
	 * 
	 * @param chapter
	 */
	public void add(ChapterItem chapter) {
		// A null chapter is ignored and nothing is inserted.
		if (chapter == null) {
			return;
		}
		
		// Values go straight from the item's getters, so a null field is stored as SQL NULL here,
		// while update() stores "" for the same field.
		getSqlDb().insert("book_chapter", null,
				getContentValues(chapter));
	}

	/**
	 * 添加list书的列表
	 * 
	 * @param mode
	 *            书的详细信息
	 */
	public void update(BookDetailMode mode) {

		// A null mode or an empty chapter list returns before the delete, so the book's existing
		// rows stay as they are.
		if (mode == null) {
			return;
		}

		ArrayList<ChapterItem> chapterlist = mode.getChapterlist();

		if (chapterlist == null || chapterlist.size() == 0) {
			return;
		}

		
		// 先删除数据库中的数据
		getSqlDb().delete("book_chapter",
				"bookid=?",
				new String[] { mode.getBookid() });
		// 批量添加list
		getSqlDb().beginTransaction();

		// The statement is compiled once and rebound for every chapter, which avoids building a
		// new insert per row.
		SQLiteStatement insert = getSqlDb()
				.compileStatement(
						"insert into book_chapter(bookid,cid,sort,size,times,hasdownload,hasplay,lastrecord,title) values(?,?,?,?,?,?,?,?,?)");
		// Each null field is replaced by "" because bindString does not accept null; sort is bound
		// as the text of the int, so 3 becomes "3".
		for (int i = 0; i < chapterlist.size(); i++) {
			insert.bindString(1, chapterlist.get(i).getBookId() == null ? ""
					: chapterlist.get(i).getBookId());
			insert.bindString(2, chapterlist.get(i).getCid() == null ? ""
					: chapterlist.get(i).getCid());
			insert.bindString(3, chapterlist.get(i).getSort() + "");
			insert.bindString(4, chapterlist.get(i).getSize() == null ? ""
					: chapterlist.get(i).getSize());
			insert.bindString(5, chapterlist.get(i).getTimes() == null ? ""
					: chapterlist.get(i).getTimes());
			insert.bindString(6, chapterlist.get(i).getHasDowmLoad() == null ? ""
					: chapterlist.get(i).getHasDowmLoad());
			insert.bindString(7, chapterlist.get(i).getHasPlay() == null ? ""
					: chapterlist.get(i).getHasPlay());
			insert.bindString(8, chapterlist.get(i).getLastRecord() == null ? ""
					: chapterlist.get(i).getLastRecord());
			insert.bindString(9, chapterlist.get(i).getTitle() == null ? ""
					: chapterlist.get(i).getTitle());
			// All nine slots are bound again on each pass, so no value carries over from the
			// previous chapter.
			insert.executeInsert();
		}
		insert.close();
		// Without setTransactionSuccessful, endTransaction would roll back every insert made in
		// the loop.
		getSqlDb().setTransactionSuccessful();
		getSqlDb().endTransaction();
	}

	/**
	 * 清除bookid的数据
	 * 
	 * @param bookid
	 */
	public void delete(String bookid) {
		// A null bookid deletes nothing.
		if (bookid == null) {
			return;
		}
		
		getSqlDb().delete("book_chapter",
				"bookid=?",
				new String[] { bookid });
	}
	
	
	/**
	 * 清除bookid的下载状态数据
	 * 
	 * @param bookid
	 */
	public void delete_chapterdownstate(String bookid) {
		if (bookid == null) {
			return;
		}
		
		// Every chapter of the book gets hasdownload "0" while its rows stay, so getDownChapter no
		// longer returns them.
		getSqlDb().update("book_chapter", getUpdateValues("hasdownload", "0"),
				"bookid=?",
				new String[] { bookid });
	}

	/**
	 * 更新value
	 * 
	 * @param cid
	 * @param column
	 * @param value
	 */
	public void update(String cid, String column, String value) {
		// Every row with this cid gets the new value; column must be a book_chapter column name,
		// because it becomes the ContentValues key.
		if (cid == null) {
			return;
		}
		
		getSqlDb().update("book_chapter",
				getUpdateValues(column, value),
				"cid=?", new String[] { cid });
	}

	/**
	 * 根据cid查询
	 * 
	 * @param key
	 * @return
	 */
	public ChapterItem query(String key) {
		// A null key, or a cid with no row, gives an empty ChapterItem rather than null; if
		// several rows share the cid, only the first is read.
		if (key == null) {
			return new ChapterItem();
		}
		Cursor cursor = getSqlDb().query("book_chapter", null,
				"cid=?", new String[] { key }, null,
				null, null);

		ChapterItem item = new ChapterItem();
		if (cursor.moveToNext()) {
			item.setBookId(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("bookid"))));
			item.setCid(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("cid"))));
			item.setSort(cursor.getInt(cursor
					.getColumnIndex("sort")));
			item.setTitle(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("title"))));
			item.setTimes(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("times"))));
			item.setSize(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("size"))));
			item.setLastRecord(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("lastrecord"))));
			item.setHasDowmLoad(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("hasdownload"))));
			item.setHasPlay(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("hasplay"))));
		}
		cursor.close();
		return item;
	}
	/**
	 * 根据bookid查询已播放的章节数
	 * @param bookId :
	 * @return int 返回值 已播放的章节数
	 */
	public int queryHasPlay(String bookId) {
		// Only rows whose hasplay is exactly the text "true" are counted, by stepping through the
		// cursor.
		if (bookId == null) {
			return 0;
		}
		Cursor cursor = getSqlDb().query("book_chapter", null,
				"bookid=? and hasplay=?", new String[] { bookId,"true" }, null,
				null, null);
		int num = 0;
		while (cursor.moveToNext()) {
			num++;
		}
		cursor.close();
		return num;
	}
	/**
	 * 获取已下载的章节
	 * 
	 * @param key
	 * @return
	 */
	public ArrayList<ChapterItem> getDownChapter(String key) {
		
		ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
		
		// hasdownload is a TEXT column, so SQLite compares the literal 2 as text and the stored
		// "2" matches.
		Cursor cursor = getSqlDb().query("book_chapter", null,
				"bookid=? and hasdownload=2", new String[] { key }, null,
				null, null);

		
		while (cursor.moveToNext()) {
			ChapterItem item = new ChapterItem();
			
			item.setBookId(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("bookid"))));
			item.setCid(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("cid"))));
			item.setSort(cursor.getInt(cursor
					.getColumnIndex("sort")));
			item.setTitle(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("title"))));
			item.setTimes(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("times"))));
			item.setSize(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("size"))));
			item.setLastRecord(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("lastrecord"))));
			item.setHasDowmLoad(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("hasdownload"))));
			item.setHasPlay(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("hasplay"))));
			
			items.add(item);
		}
		
		cursor.close();
		return items;
	}

	/**
	 * 根据bookid 查询list
	 * 
	 * @param bookid
	 * @return
	 */
	public ArrayList<ChapterItem> getchapterList(String bookid) {

		ArrayList<ChapterItem> datas = new ArrayList<ChapterItem>();
		if (bookid == null) {
			return datas;
		}

		// The sort column's declared type contains INT, which gives it integer affinity, so "10"
		// from update() is stored as 10 and sorts after 9.
		Cursor cursor = getSqlDb().query("book_chapter", null,
				"bookid=?",
				new String[] { bookid }, null, null,
				"sort");
		
		while (cursor.moveToNext()) {
			ChapterItem item = new ChapterItem();
			item.setBookId(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("bookid"))));
			item.setCid(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("cid"))));
			item.setSort(cursor.getInt(cursor
					.getColumnIndex("sort")));
			item.setTitle(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("title"))));
			item.setTimes(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("times"))));
			item.setSize(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("size"))));
			item.setLastRecord(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("lastrecord"))));
			item.setHasDowmLoad(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("hasdownload"))));
			item.setHasPlay(Utils.noNULL(cursor.getString(cursor
					.getColumnIndex("hasplay"))));

			datas.add(item);
		}
	
		cursor.close();
		return datas;
	}
	
	
	
	/**
	 * 根据cid 删除
	 * 
	 * @param cid
	 */
	public void deleteWithCid(String cid) {
		// Rows with this cid are removed from every book.
		if (cid == null) {
			return;
		}
		
		getSqlDb().delete("book_chapter",
				"cid=?",
				new String[] { cid });
	}

	/**
	 * 获取章节的列值
	 * 
	 * @param content
	 * @return
	 */
	ContentValues getContentValues(ChapterItem content) {

		// Each field is put as it is, so a null getter value becomes a NULL column value.
		ContentValues values = new ContentValues();

		values.put("bookid", content.getBookId());
		values.put("cid", content.getCid());
		values.put("sort", content.getSort());
		values.put("size", content.getSize());
		values.put("times", content.getTimes());
		values.put("hasdownload",
				content.getHasDowmLoad());
		values.put("hasplay", content.getHasPlay());
		values.put("lastrecord", content.getLastRecord());
		values.put("title", content.getTitle());

		return values;
	}

	/**
	 * 更新值
	 * 
	 * @param column
	 * @param value
	 * @return
	 */
	ContentValues getUpdateValues(String column, String value) {

		// A single column/value pair, used by both update(String, String, String) and
		// delete_chapterdownstate.
		ContentValues values = new ContentValues();

		values.put(column, value);

		return values;
	}

}

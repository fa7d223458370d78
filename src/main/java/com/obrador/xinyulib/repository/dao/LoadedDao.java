/*
 * Records downloaded files in the book_loaded table as bookid, cid and file path rows. Chapter
 * downloads are looked up and removed by cid, while ebooks use one row per bookid through
 * getEbook, queryebook and deleteEBook. The delete methods first read each matching path from a
 * cursor and remove that file from disk, then close the cursor and delete the rows, so the table
 * and the files change together. clear() is the one removal that leaves the files in place.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.LoadedMode;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载完成表
 * 
 */
public class LoadedDao extends BaseDao {

	/**
	 * The database is reached through getSqlDb() from BaseDao.
	 */
	public LoadedDao(Context context) {
		super(context);

	}

	/**
	 * 添加
	 * 
	 * @param bookid
	 * @param cid
	 * @param path
	 */
	public void add(String bookid, String cid, String path) {

		// No check is made for an existing row, so adding the same cid twice leaves two rows.
		getSqlDb().insert("book_loaded", null,
				getValues(bookid, cid, path));

	}
	
	/**
	 * 清空所有数据
	 */
	public void clear() {
		// Only the rows are removed; the files they point to stay on disk.
		getSqlDb().delete("book_loaded", null, null);
	}

	/**
	 * 根据cid 删除数据
	 * 
	 * @param cid
	 */
	public void delete(String cid) {

		// 查询的数据
		Cursor cursor = getSqlDb().query("book_loaded", null,
				"cid=?", new String[] { cid }, null,
				null, null);

		// Only the first matching row's file is deleted, but the delete below removes every row
		// with this cid; with no match nothing changes.
		if (cursor.moveToNext()) {
			// 如果文件存在，在文件路径下查到文件，并删除
			String path = cursor.getString(cursor
					.getColumnIndex("path"));
			File file = new File(path);
			// isFile is false for a missing path or a directory, so neither is passed to delete.
			if (file.isFile()) {
				file.delete();
			}
			// 删除表中的数据
			getSqlDb().delete("book_loaded",
					"cid=?", new String[] { cid });

		}
		cursor.close();

	}

	/**
	 * 根据bookid 删除数据
	 * 
	 * @param bookid
	 */
	public void deleteb(String bookid) {
		// 查询的数据
		Cursor cursor = getSqlDb().query("book_loaded", null,
				"bookid=?", new String[] { bookid }, null,
				null, null);

		// Only this book's recorded files are deleted: every book downloads into the same folder.
		while (cursor.moveToNext()) {
			// The rows are deleted only after the loop has read every path and the cursor is
			// closed.
			File file = new File(cursor.getString(cursor.getColumnIndex("path")));
			if (file.isFile()) {
				file.delete();
			}
		}
		cursor.close();

		// 删除表中bookid的数据
		getSqlDb().delete("book_loaded",
				"bookid=?", new String[] { bookid });

	}
	
	public void deleteEBook(String bookid) {
		// 查询的数据
		Cursor cursor = getSqlDb().query("book_loaded", null,
				"bookid=?", new String[] { bookid }, null,
				null, null);

		// Only the first row's file is removed, yet every row for the bookid is deleted
		// afterwards.
		if (cursor.moveToNext()) {
			String path = cursor.getString(cursor
					.getColumnIndex("path"));

			// Any exception while building or deleting the file is ignored, so the rows are still
			// removed.
			try {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {
			}

		}
		cursor.close();

		// 删除表中bookid的数据
		getSqlDb().delete("book_loaded",
				"bookid=?", new String[] { bookid });

	}

	
	
	

	/**
	 * 根据cid 查询
	 * 
	 * @param cid
	 * @return
	 */
	public LoadedMode get(String cid) {

		Cursor cursor = getSqlDb().query("book_loaded", null,
				"cid=?", new String[] { cid }, null,
				null, null);

		// With no matching row, an empty LoadedMode is returned instead of null.
		LoadedMode bean = new LoadedMode();

		if (cursor.moveToNext()) {
			bean.setPath(cursor.getString(cursor
					.getColumnIndex("path")));
			bean.setCid(cursor.getString(cursor
					.getColumnIndex("cid")));
			bean.setBookid(cursor.getString(cursor
					.getColumnIndex("bookid")));
		}
		cursor.close();
		return bean;

	}

	/**
	 * Reads the first row for the bookid, since an ebook is stored as a single file under its
	 * bookid.
	 */
	public LoadedMode getEbook(String bookid) {
		Cursor cursor = getSqlDb().query("book_loaded", null,
				"bookid=?", new String[] { bookid }, null,
				null, null);

		LoadedMode bean = new LoadedMode();

		if (cursor.moveToNext()) {
			bean.setPath(cursor.getString(cursor
					.getColumnIndex("path")));
			bean.setCid(cursor.getString(cursor
					.getColumnIndex("cid")));
			bean.setBookid(cursor.getString(cursor
					.getColumnIndex("bookid")));
		}
		cursor.close();
		return bean;
	}
	/**
	 * 根据cid查询是否下载成功
	 * 
	 * @param cid
	 * @return
	 */
	public boolean query(String cid) {
		// True when at least one row has this cid; a null cid returns false before querying.
		if (cid == null) {
			return false;
		}
		// 表中查询cid
		Cursor cursor = getSqlDb().query("book_loaded", null,
				"cid=?", new String[] { cid }, null,
				null, null);

		if (cursor.moveToNext()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}

	}

	/**
	 * True when any row exists for the bookid.
	 */
	public boolean queryebook(String bookid) {

		// 表中查询bookid
		Cursor cursor = getSqlDb().query("book_loaded", null,
				"bookid=?", new String[] { bookid }, null,
				null, null);

		if (cursor.moveToNext()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}

	}

	
	
	/**
	 * 根据column查询
	 * 
	 * @param column
	 * @param value
	 * @return
	 */
	public ArrayList<LoadedMode> query(String column, String value) {
		
		// column is placed into the selection text and must name a book_loaded column; only value
		// is bound as an argument.
		Cursor cursor = getSqlDb().query("book_loaded", null, column + "=?",
		new String[] { value }, null, null, null);
		
		ArrayList<LoadedMode> bookshelves = new ArrayList<LoadedMode>();
		
		while (cursor.moveToNext()) {
			
			LoadedMode bean = new LoadedMode();		
			bean.setBookid(cursor.getString(cursor
					.getColumnIndex("bookid")));
			bean.setCid(cursor.getString(cursor
					.getColumnIndex("cid")));
			bean.setPath(cursor.getString(cursor
					.getColumnIndex("path")));
			bookshelves.add(bean);
			
		}
		
		cursor.close();
		
		return bookshelves;
	}

	/**
	 * 获取ContentValues
	 * 
	 * @param bookid
	 * @param cid
	 * @param path
	 * @return
	 */
	public ContentValues getValues(String bookid, String cid, String path) {
		// Shared by add(); null arguments are stored as NULL columns.
		ContentValues values = new ContentValues();

		values.put("bookid", bookid);
		values.put("cid", cid);
		values.put("path", path);

		return values;
	}

}

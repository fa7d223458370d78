/*
 * Gives every DAO access to the XY_LIB database at version 9. The constructor only builds the
 * Database helper and records the file path. getSqlDb opens a connection on first use and again
 * after close, so subclasses call it before every query instead of keeping the handle.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obrador.xinyulib.repository.Database;

/**
 * 所有功能Dao的基础，提供获取数据库连接的方法
 */
public class BaseDao {
    Database database;
    SQLiteDatabase sqlDb;
    final String DB_NAME = "XY_LIB";
    /**
     * A higher value here makes Database.onUpgrade run, with the old number, the next time the
     * helper opens the database.
     */
    final int DB_VERSION = 9;
    String DB_PATH;

    public BaseDao(Context context) {
        this.database = new Database(context, DB_NAME, null, DB_VERSION);
        DB_PATH = context.getDatabasePath(DB_NAME).getPath();
    }

    public void open() {
        if (sqlDb == null) {
            this.sqlDb = database.getWritableDatabase();
        } else {
            // A handle that was closed is reopened directly from the path, bypassing the helper,
            // so no create or upgrade check runs on this route.
            sqlDb = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
    }

    public void close() {
        if (sqlDb != null && sqlDb.isOpen()) {
            // 如果关闭时还在事务中，就先结束事务再关闭
            if (sqlDb.inTransaction()) {
                sqlDb.endTransaction();
            }
            sqlDb.close();
        }
    }

    public SQLiteDatabase getSqlDb() {
        if (sqlDb == null || !sqlDb.isOpen())
            open();
        return sqlDb;
    }

}

/*
 * Reads and clears the user record in the xy_userinfo table. getUserInfo fills a UserInfo from the
 * first row, and clear removes every row.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.UserInfo;

public class UpdateUser extends BaseDao {

    public UpdateUser(Context context) {
        super(context);
    }

    /**
     * Only the first row is read. With an empty table, the returned UserInfo has none of its
     * fields set here, and each listed column must exist in the cursor.
     */
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        Cursor cursor = getSqlDb().query(Table.USERINFO, null, null, null, null, null, null, null);
        if (cursor.moveToNext()) {
            info.setAid(cursor.getString(cursor.getColumnIndex("aid")));
            info.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            info.setSiteid(cursor.getString(cursor.getColumnIndex("siteid")));
            info.setaName(cursor.getString(cursor.getColumnIndex("aName")));
            info.setTrueName(cursor.getString(cursor.getColumnIndex("trueName")));
            info.setCardno(cursor.getString(cursor.getColumnIndex("cardno")));
            info.setIsebook(cursor.getString(cursor.getColumnIndex("isebook")));
        }
        cursor.close();
        return info;
    }

    /**
     * After this runs, getUserInfo returns an object with no fields filled from the table.
     */
    public void clear() {
        getSqlDb().delete(Table.USERINFO, null, null);
    }
}

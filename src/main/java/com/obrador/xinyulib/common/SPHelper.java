package com.obrador.xinyulib.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrador.xinyulib.utils.AppGlobalUtils;

/**
 * Small settings kept in the application's "sp_helper" preferences (current aid, uid and siteId,
 * the loud-audio choices, the random player's lyric height), read without a Context.
 */
public class SPHelper {
    private static final String NAME = "sp_helper";

    private static SharedPreferences sp() {
        return AppGlobalUtils.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** 0 when the key was never set. */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}

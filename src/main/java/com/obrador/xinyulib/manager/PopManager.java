/*
 * Tracks reminder pop-ups per user in a preferences file named "show". Each entry's key joins
 * "data", the user and a suffix, and its value is a day string from Utils.getDay. One pair of
 * methods records a day for each action; the other pair decides on a 30-day gap. clear blanks
 * three of these entries.
 */
package com.obrador.xinyulib.manager;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrador.xinyulib.utils.Utils;

public class PopManager {


    /**
     * Returns true only when the day stored for this user and action equals today, that is, once
     * saveHasShowValidityPopState has run today.
     */
    public static boolean canShowValidityPop(Context context, String user, String action) {
        SharedPreferences data = context.getSharedPreferences("show", MODE_PRIVATE);
        String showed = data.getString("data" + user + "valid" + action, "");
        return Utils.getDay().equals(showed);
    }

    public static void saveHasShowValidityPopState(Context context, String user, String action) {
        SharedPreferences data = context.getSharedPreferences("show", MODE_PRIVATE);
        data
                .edit()
                .putString("data" + user + "valid" + action, Utils.getDay())
                .apply();
    }

    public static boolean canShowValidityedPop(Context context, String user) {
        SharedPreferences data = context.getSharedPreferences("show", MODE_PRIVATE);
        String showed = data.getString("data" + user + "valided", "");
        // Nothing recorded yet, so the pop-up may show.
        if (Utils.isNull(showed)) {
            return true;
        } else {//如果记录过效期提醒 需要时隔30天再显示
            //判断是否时隔 30 天了
            int day = Utils.daysBetween(showed, Utils.getDay());
            // Needs at least 30 days since the recorded day: with 29 days this is false, with 30
            // it is true.
            return day >= 30;
        }
    }

    public static void saveHasShowValidityedPopState(Context context, String user) {
        SharedPreferences data = context.getSharedPreferences("show", MODE_PRIVATE);
        data
                .edit()
                .putString("data" + user + "valided", Utils.getDay())
                .apply();
    }

    /**
     * Blanks the 30-day record and the day records for the actions "bookDetail" and "userAty" for
     * this user.
     */
    public static void clear(Context context, String user) {
        SharedPreferences data = context.getSharedPreferences("show", MODE_PRIVATE);
        data
                .edit()
                .putString("data" + user + "valided", "")
                .putString("data" + user + "validbookDetail", "")
                .putString("data" + user + "validuserAty", "")
                .apply();
    }


}

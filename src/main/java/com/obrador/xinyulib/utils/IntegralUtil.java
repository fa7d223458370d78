package com.obrador.xinyulib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;

import java.util.HashSet;
import java.util.Set;

/**
 * Entry points for the points tasks; the requests and their answers are IntegralRuleImpl's.
 */
public class IntegralUtil {
    /** The five daily listening tasks and the minutes of listening each one needs. */
    private static final int[] LISTEN_TASKS = {IntegralStatic.DAY_LISENTERBOOK_1, IntegralStatic.DAY_LISENTERBOOK_2,
            IntegralStatic.DAY_LISENTERBOOK_3, IntegralStatic.DAY_LISENTERBOOK_4, IntegralStatic.DAY_LISENTERBOOK_5};
    private static final int[] LISTEN_MINUTES = {10, 20, 30, 60, 90};
    private static final String KEY_DAY = "day";
    private static final String KEY_UID = "uid";
    private static final String KEY_SECONDS = "seconds";

    /** Listening tasks already asked for today in this process ("day:uid:task"). */
    private static final Set<String> requested = new HashSet<>();

    /**
     * A count task (401-406) done once, such as the first search or the first look at a ranking.
     * Callers check the uid and the IntegralStatic flag first.
     */
    public static void doOneceTask(Context context, int useLocation, int uid) {
        new IntegralRuleImpl(context).completeCountTasks(useLocation, uid, false);
    }

    /**
     * Adds seconds of listening to the user's total for today (kept in the "integral_lisentime"
     * preferences, restarted on a new day or another user) and asks for each daily listening task
     * whose minutes the total has reached and that is not yet known to be done.
     */
    public static void saveLocalLisenterTime(Context context, double seconds, int uid) {
        if (uid <= 0) return;
        String day = Utils.getDay();
        SharedPreferences sp = context.getSharedPreferences(IntegralStatic.INTEGRAL_LISENTIME, Context.MODE_PRIVATE);
        float total = 0;
        if (day.equals(sp.getString(KEY_DAY, null)) && sp.getInt(KEY_UID, 0) == uid) {
            total = sp.getFloat(KEY_SECONDS, 0);
        }
        total += (float) seconds;
        sp.edit().putString(KEY_DAY, day).putInt(KEY_UID, uid).putFloat(KEY_SECONDS, total).apply();

        IntegralRuleImpl rule = null;
        for (int i = 0; i < LISTEN_TASKS.length; i++) {
            if (total < LISTEN_MINUTES[i] * 60 || taskDone(i)) continue;
            String key = day + ":" + uid + ":" + LISTEN_TASKS[i];
            synchronized (requested) {
                if (!requested.add(key)) continue;
            }
            if (rule == null) rule = new IntegralRuleImpl(context);
            rule.completeDailyTasks(LISTEN_TASKS[i], uid, false);
        }
    }

    private static boolean taskDone(int index) {
        switch (index) {
            case 0:
                return IntegralStatic.completeListenBook_Task1();
            case 1:
                return IntegralStatic.completeListenBook_Task2();
            case 2:
                return IntegralStatic.completeListenBook_Task3();
            case 3:
                return IntegralStatic.completeListenBook_Task4();
            default:
                return IntegralStatic.completeListenBook_Task5();
        }
    }
}

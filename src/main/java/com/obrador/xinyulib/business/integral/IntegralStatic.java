/*
 * Holds the integer locations that identify points tasks, the SharedPreferences names used to
 * persist them, and process-wide flags that record which tasks are done. IntegralRuleImpl's
 * handler sets the flags when the server reports a task as finished. The complete* queries read
 * the flags after checkToDay has reset the daily ones on a change of date. checkToDay does not
 * touch the count-task flags, so they stay set until the process ends.
 */
package com.obrador.xinyulib.business.integral;

import android.content.Context;

import com.obrador.xinyulib.utils.Utils;

/**
 * Description:记录日常任务完成情况的静态变量，监听用户是否已经完成日常任务
 */

public class IntegralStatic {

    /**
     * Date the daily flags belong to; it is taken from Utils.getDay() when the class is loaded and
     * changed only by checkToDay.
     */
    private static String day = Utils.getDay();
    public final static int DAY_SHARE = 200;//分享当天书本
    public final static int DAY_COMMENT = 201;//绘本评论
    public final static int DAY_UPCOMMENT = 202;//评论点赞
    public final static int DAY_LISENTERBOOK_1 = 301;//听绘本专辑故事
    public final static int DAY_LISENTERBOOK_2 = 302;//试听绘本专辑故事
    public final static int DAY_LISENTERBOOK_3 = 303;//试听绘本专辑故事
    public final static int DAY_LISENTERBOOK_4 = 304;//试听绘本专辑故事
    public final static int DAY_LISENTERBOOK_5 = 305;//试听绘本专辑故事

    public final static int COUNT_TASK_USERINFO = 401;//完善个人信息
    public final static int COUNT_TASK_SEARCH = 402;//使用搜索功能
    public final static int COUNT_TASK_SHELF = 403;//加入书架
    public final static int COUNT_TASK_SPEICAL = 404;//浏览专题详情
    public final static int COUNT_TASK_RANKING = 405;//主界面查看排名
    public final static int COUNT_TASK_LEVEL = 406;//查看我的等级

    public final static int COUNT_ATY_1 = 601;//页面进入统计
    public final static int COUNT_ATY_2 = 602;//页面进入统计


    /**
     * All flags start false in every new process; nothing in this class reloads them from
     * SharedPreferences.
     */
    public static boolean HASSHARE = false;//是否分享
    public static boolean HASLISENTERBOOK_1 = false;//是否有听绘本故事
    public static boolean HASLISENTERBOOK_2 = false;//是否有听绘本故事
    public static boolean HASLISENTERBOOK_3 = false;//是否有听绘本故事
    public static boolean HASLISENTERBOOK_4 = false;//是否有听绘本故事
    public static boolean HASLISENTERBOOK_5 = false;//是否有听绘本故事
    public static boolean HASCOMMENT = false;//是否有评论
    public static boolean HASUPCOMMENT = false;//是否点赞

    public static boolean HAS_USERINFO = false;//完善个人信息
    public static boolean HAS_SEARCH = false;//使用搜索功能
    public static boolean HAS_SPECIALDETAIL = false;//浏览专题详情
    public static boolean HAS_RANKING = false;//主界面查看排名
    public static boolean HAS_SHELF = false;//加入书架

    //积分任务存储
    public static final String RULESAVE="rulesave";
    //日常积分任务
    public static final String INTEGRAL_LISENTIME = "integral_lisentime";
    public static final String INTEGRAL_SAVE = "integral";
    public static final String INTEGRAL_DAY_SAVE = "integral_day_save";
    public static final String INTEGRAL_DAY_DATA = "integral_day_data";
    //统计积分任务
    public static final String INTEGRAL_COUNT_SAVE = "integral_count_save";
    //数据清除
    public static void clear(Context mContext){
        // Empties each of the five preference files named by these constants with apply; the
        // in-memory flags and day are left unchanged.
        mContext.getSharedPreferences(INTEGRAL_SAVE,Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences(INTEGRAL_DAY_SAVE, Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences(INTEGRAL_COUNT_SAVE, Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences(INTEGRAL_DAY_DATA, Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences(INTEGRAL_LISENTIME, Context.MODE_PRIVATE).edit().clear().apply();
    }
    //完成分享
    public static boolean completeShare(){
        checkToDay();
        return HASSHARE;
    }
    //完成听书
    public static boolean completeListenBook(){
        checkToDay();
        // True only when all five listening tasks are flagged for the current day.
        return HASLISENTERBOOK_1 && HASLISENTERBOOK_2 && HASLISENTERBOOK_3 && HASLISENTERBOOK_4 && HASLISENTERBOOK_5;
    }
    //完成听书
    public static boolean completeListenBook_Task1(){
        checkToDay();
        return HASLISENTERBOOK_1;
    }
    //完成听书
    public static boolean completeListenBook_Task2(){
        checkToDay();
        return HASLISENTERBOOK_2;
    }
    //完成听书
    public static boolean completeListenBook_Task3(){
        checkToDay();
        return HASLISENTERBOOK_3;
    }
    //完成听书
    public static boolean completeListenBook_Task4(){
        checkToDay();
        return HASLISENTERBOOK_4;
    }
    //完成听书
    public static boolean completeListenBook_Task5(){
        checkToDay();
        return HASLISENTERBOOK_5;
    }
    //完成评论
    public static boolean completeComment(){
        checkToDay();
        return HASCOMMENT;
    }
    //完成点赞
    public static boolean completeUpComment(){
        checkToDay();
        return HASUPCOMMENT;
    }

    /**
     * 判断是否重置
     */
    public static void checkToDay() {
        // This is a string comparison with Utils.getDay(), so any change in that value triggers
        // the reset. Only the eight daily flags are cleared; the count-task flags are kept.
        if (!day.equals(Utils.getDay())) {
            HASSHARE = false;
            HASLISENTERBOOK_1 = false;
            HASLISENTERBOOK_2 = false;
            HASLISENTERBOOK_3 = false;
            HASLISENTERBOOK_4 = false;
            HASLISENTERBOOK_5 = false;
            HASCOMMENT = false;
            HASUPCOMMENT = false;
            // Storing the new day makes further calls on the same day leave the flags alone.
            day = Utils.getDay();
        }
    }
}

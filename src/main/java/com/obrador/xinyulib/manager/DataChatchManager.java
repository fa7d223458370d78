/*
 * Caches app data in one private SharedPreferences file named by XYChatchData. Each save method
 * turns a model object or list into JSON text with fastjson and stores it under a key built from a
 * prefix constant plus ids, and the matching getter reads that key and parses it back into the
 * model class. When Utils.isNull flags the stored string, getters fall back to an empty list, a
 * new object or null. Writes use apply, so they return before the disk write finishes. Some
 * entries also store a day string from Utils.getDay, which lets the user-like value and the daily
 * pop-up counter lapse when the day changes.
 */
package com.obrador.xinyulib.manager;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.FlexClass;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.repository.mode.MusicMode;
import com.obrador.xinyulib.repository.mode.RankMode;
import com.obrador.xinyulib.repository.mode.RankSortMode;
import com.obrador.xinyulib.repository.mode.RankingMode;
import com.obrador.xinyulib.repository.mode.SlideMode;
import com.obrador.xinyulib.repository.mode.UserLevelBean;
import com.obrador.xinyulib.repository.mode.VideoBean;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * All members are static and keep no fields of their own; every call opens the same preferences
 * file again and reads or writes it directly.
 */
public class DataChatchManager {

    /**
     * Name of the preferences file that every method here opens; data saved under one name is not
     * visible under another.
     */
    private static final String XYChatchData = "xinyuchatchdata";
    /**
     * Shared by saveLocationInfo and saveLocationInfoDetail, which both write the key LOCATIONINFO
     * + classId + moduleId.
     */
    private static final String LOCATIONINFO = "locationinfo";
    private static final String HOME_SLIDE = "home_slide";
    /**
     * The three CARE prefixes keep saveHomeCare's lists apart from the plain home keys, so the two
     * sets never overwrite each other.
     */
    private static final String HOME_SLIDE_CARE = "home_slide_care";
    private static final String HOME_CLASS_CARE = "home_class_care";
    private static final String HOME_RANK_CARE = "home_rank_care";
    private static final String HOME_CLASS = "home_class";
    private static final String HOME_RANK = "home_rank";
    private static final String HOME_MODE = "home_mode";
    private static final String CLASSALL = "classall";
    private static final String CLASSBOOKS = "classbooks";
    private static final String FLEXCLASSBOOKS = "flexclassbooks";
    private static final String CLASSDETAIL = "classdetail";
    private static final String CLASSINFO = "classinfo";
    private static final String POPSETTING = "popSetting";
    /**
     * Prefix for the day string stamped by savePopShowCount, which getPopHasShowToday compares
     * with today.
     */
    private static final String POPDATE = "popDate";
    private static final String RANKBOOK = "rankBook";
    private static final String RANKALL = "rankAll";
    private static final String BOOKRANK = "bookRank";
    private static final String VIDEO = "video";
    /**
     * Combined with an id and "&cid=" plus a cid to form one key per id and cid pair.
     */
    private static final String CATIONS = "CATIONS";
    private static final String USER_LEVER = "USER_LEVER";
    private static final String CURRENT_PLAY_BOOK = "CURRENT_PLAY_BOOK";
    private static final String MUSIC_LIST = "MUSIC_LIST";

    /**
     * Writes the four home lists under keys suffixed by moduleId in one editor, so a single apply
     * commits them together; getHomeSlide, getHomeClaSS, getHomeRank and getHomeMode read them
     * back.
     */
    public static void saveHome(ArrayList<ClassDetail> clas, ArrayList<SlideMode> slides, ArrayList<RankingMode> rank,
                                ArrayList<HomeMode> modes, Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        // Serialises to JSON, parses that into a fastjson tree and takes its toString, giving JSON
        // text that the getters later read with parseArray.
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        String newSls = JSON.parse(JSON.toJSONString(slides)).toString();
        String newRank = JSON.parse(JSON.toJSONString(rank)).toString();
        String newModes = JSON.parse(JSON.toJSONString(modes)).toString();
        data.edit()
                .putString(HOME_SLIDE + moduleId, newSls)
                .putString(HOME_CLASS + moduleId, newClas)
                .putString(HOME_RANK + moduleId, newRank)
                .putString(HOME_MODE + moduleId, newModes)
                .apply();
    }

    /**
     * Same as saveHome but for the CARE keys, and with no mode list; the getters ending in Care
     * read these.
     */
    public static void saveHomeCare(ArrayList<ClassDetail> clas, ArrayList<SlideMode> slides, ArrayList<RankingMode> rank,
                                    Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        String newSls = JSON.parse(JSON.toJSONString(slides)).toString();
        String newRank = JSON.parse(JSON.toJSONString(rank)).toString();
        data.edit()
                .putString(HOME_SLIDE_CARE + moduleId, newSls)
                .putString(HOME_CLASS_CARE + moduleId, newClas)
                .putString(HOME_RANK_CARE + moduleId, newRank)
                .apply();
    }

    /**
     * Reads the key written by saveHome and also by saveHomeClass, so whichever of the two ran
     * last decides the result.
     */
    public static ArrayList<ClassDetail> getHomeClaSS(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_CLASS + moduleId, "");
        // A missing key returns the empty default given to getString; when Utils.isNull flags it,
        // the caller gets a new empty list rather than null.
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        // parseArray is declared to return a List; the cast relies on it building an ArrayList.
        return (ArrayList<ClassDetail>) JSON.parseArray(catchdata, ClassDetail.class);
    }

    /**
     * Reads only what saveHomeCare stored, independent of the plain home class key.
     */
    public static ArrayList<ClassDetail> getHomeClaSSCare(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_CLASS_CARE + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<ClassDetail>) JSON.parseArray(catchdata, ClassDetail.class);
    }

    public static ArrayList<SlideMode> getHomeSlide(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_SLIDE + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<SlideMode>) JSON.parseArray(catchdata, SlideMode.class);
    }

    public static ArrayList<SlideMode> getHomeSlideCare(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_SLIDE_CARE + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<SlideMode>) JSON.parseArray(catchdata, SlideMode.class);
    }

    public static ArrayList<RankingMode> getHomeRank(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_RANK + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<RankingMode>) JSON.parseArray(catchdata, RankingMode.class);
    }

    public static ArrayList<RankingMode> getHomeRankCare(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_RANK_CARE + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<RankingMode>) JSON.parseArray(catchdata, RankingMode.class);
    }

    /**
     * Only saveHome writes this key, so it stays empty until saveHome has run for this moduleId.
     */
    public static ArrayList<HomeMode> getHomeMode(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(HOME_MODE + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<HomeMode>) JSON.parseArray(catchdata, HomeMode.class);
    }

    /**
     * moduleId is an int appended to the prefix, so module 7 is stored under "classall7".
     */
    public static void saveClassAll(ArrayList<ClassDetail> clas, Context context, int moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(CLASSALL + moduleId, newClas)
                .apply();
    }

    public static ArrayList<ClassDetail> getClassALL(Context context, int moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(CLASSALL + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<ClassDetail>) JSON.parseArray(catchdata, ClassDetail.class);
    }

    /**
     * Uses the CLASSBOOKS prefix, while saveFlexBook uses FLEXCLASSBOOKS, so the two lists for one
     * moduleId are kept apart.
     */
    public static void saveClassBooks(ArrayList<BookDetailMode> clas, Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(CLASSBOOKS + moduleId, newClas)
                .apply();
    }

    public static void saveFlexBook(ArrayList<FlexibleBookBean> clas, Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(FLEXCLASSBOOKS + moduleId, newClas)
                .apply();
    }

    public static ArrayList<FlexibleBookBean> getFlexBook(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(FLEXCLASSBOOKS + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<FlexibleBookBean>) JSON.parseArray(catchdata, FlexibleBookBean.class);
    }

    public static ArrayList<BookDetailMode> getClassBooks(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(CLASSBOOKS + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<BookDetailMode>) JSON.parseArray(catchdata, BookDetailMode.class);
    }

    /**
     * Key is the prefix, then classId, then moduleId; classId 5 and moduleId 2 give
     * "locationinfo52". Note the parameter order differs from saveLocationInfoDetail.
     */
    public static void saveLocationInfo(ArrayList<FlexClass> clas, int moduleId, Context context, int classId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        // saveLocationInfoDetail writes this same key, so the stored JSON holds whichever list was
        // saved last.
        data.edit()
                .putString(LOCATIONINFO + classId + moduleId, newClas)
                .apply();
    }

    public static void saveLocationInfoDetail(ArrayList<FlexibleBookBean> clas, Context context, int moduleId, int classId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(LOCATIONINFO + classId + moduleId, newClas)
                .apply();
    }

    /**
     * Parses the shared location key as FlexibleBookBean items, whatever list type was written
     * there last.
     */
    public static ArrayList<FlexibleBookBean> getLocationDetail(int moduleId, Context context, int classId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(LOCATIONINFO + classId + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<FlexibleBookBean>) JSON.parseArray(catchdata, FlexibleBookBean.class);
    }

    /**
     * Stores the value together with today's day string, so getUserLike can tell whether it is
     * from today.
     */
    public static void saveUserLike(Context context, String info) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        data
                .edit()
                .putString("guiuserlike", info)
                .putString("userlike_date", Utils.getDay())
                .apply();
    }

    public static String getUserLike(Context context) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String date = data.getString("userlike_date", "");
        // Returns the stored value only when it was saved on the day Utils.getDay reports now; a
        // value saved on an earlier day yields null.
        if (Utils.getDay().equals(date)) {
            return data.getString("guiuserlike", null);
        }
        return null;
    }

    /**
     * Lifetime count kept by savePopShowCount; the key puts moduleId first, so module 3 reads
     * "3popSetting". Returns 0 before the first show.
     */
    public static int getPopShowCount(Context context, int moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        return data.getInt(moduleId + POPSETTING, 0);
    }

    /**
     * Daily count that restarts each day, decided by the day stamp that savePopShowCount writes.
     */
    public static int getPopShowDailyCount(Context context, int moduleId){
        //获取本地存储的昨天 还是今天的数据，如果是昨天的数据，则重置为0返回，否则返回已经记录的数据
        boolean today = getPopHasShowToday(context, moduleId);
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);

        if(today){
            return data.getInt(moduleId + POPSETTING + "daily", 0);
        }else{
            // Writes 0 back so the next savePopShowCount counts from zero today. Example: 4 was
            // stored yesterday, so this returns 0 and the next save stores 1; without this call
            // first, that save would store 5.
            data.edit().putInt(moduleId + POPSETTING + "daily", 0).apply();
            return 0;
        }
    }

    public static boolean getPopHasShowToday(Context context, int moduleId) {
        //比较本地存储的时间 是今天还是昨天
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        // Missing stamp gives the empty default, which never equals today, so this is false before
        // any show.
        String date = data.getString(moduleId + POPDATE, "");
        return Utils.getDay().equals(date);
    }

    /**
     * Milliseconds of the last show, written by savePopShowCount; 0 if none was recorded.
     */
    public static long getPopShowTime(Context context, int moduleId){
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        return data.getLong(moduleId + "POP_TIME", 0);
    }

    /**
     * One editor raises both counters by one and stamps the day and the time, so one apply commits
     * all four values together.
     */
    public static void savePopShowCount(Context context, int moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        int c = data.getInt(moduleId + POPSETTING, 0);
        int t = data.getInt(moduleId + POPSETTING + "daily", 0);
        data.edit()
                .putInt(moduleId + POPSETTING, c + 1)
                .putInt(moduleId + POPSETTING + "daily", t + 1)
                .putString(moduleId + POPDATE, Utils.getDay())
                .putLong(moduleId + "POP_TIME", System.currentTimeMillis())
                .apply();
    }

    /**
     * Reads the shared location key as FlexClass items; see saveLocationInfo for how the key is
     * built.
     */
    public static ArrayList<FlexClass> getLocationInfo(int moduleId, Context context, int classId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(LOCATIONINFO + classId + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<FlexClass>) JSON.parseArray(catchdata, FlexClass.class);
    }

    /**
     * Key is RANKBOOK + moduleId + type, so each module and rank type pair has its own list.
     */
    public static void saveRankById(ArrayList<BookGL> clas, Context context, String moduleId, String type) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(RANKBOOK + moduleId + type, newClas)
                .apply();
    }

    public static ArrayList<BookGL> getRankById(Context context, String moduleId, String type) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(RANKBOOK + moduleId + type, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<BookGL>) JSON.parseArray(catchdata, BookGL.class);
    }

    public static void saveRankAll(ArrayList<RankMode> clas, Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(RANKALL + moduleId, newClas)
                .apply();
    }

    public static ArrayList<RankMode> getRankAll(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(RANKALL + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<RankMode>) JSON.parseArray(catchdata, RankMode.class);
    }

    /**
     * Stores a single object rather than a list, under BOOKRANK + moduleId.
     */
    public static void SaveBookRankSort(Context context, RankSortMode sortMode, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(sortMode)).toString();
        data.edit()
                .putString(BOOKRANK + moduleId, newClas)
                .apply();
    }

    public static RankSortMode getBookRankSort(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(BOOKRANK + moduleId, "");
        if (Utils.isNull(catchdata)) {
            // With nothing stored, returns a new default RankSortMode instead of null.
            return new RankSortMode();
        }
        return JSON.parseObject(catchdata, RankSortMode.class);
    }

    /**
     * One cached VideoBean per int id, under VIDEO + id.
     */
    public static void SaveVideoById(Context context, VideoBean videoBean, int id) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(videoBean)).toString();
        data.edit()
                .putString(VIDEO + id, newClas)
                .apply();
    }

    public static VideoBean getVideoById(Context context, int id) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(VIDEO + id, "");
        if (Utils.isNull(catchdata)) {
            // Returns a new empty VideoBean when nothing is cached, so callers never get null
            // here.
            return new VideoBean();
        }
        return JSON.parseObject(catchdata, VideoBean.class);
    }

    /**
     * List overload: serialises the entries to JSON before storing them under the id and cid key.
     */
    public static void savaCations(Context context, String id, String cid, ArrayList<LrcEntry> clas) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(CATIONS + id + "&cid=" + cid, newClas)
                .apply();
    }

    /**
     * String overload stores info exactly as given; getCations later parses it as an LrcEntry
     * array.
     */
    public static void savaCations(Context context, String id, String cid, String info) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        data.edit()
                .putString(CATIONS + id + "&cid=" + cid, info)
                .apply();
    }

    public static ArrayList<LrcEntry> getCations(Context context, String id, String cid) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(CATIONS + id + "&cid=" + cid, "");
        // The try covers the parse, so stored text that is not a valid LrcEntry array ends in the
        // catch.
        try {
            if (Utils.isNull(catchdata)) {
                return new ArrayList<>();
            }
            return (ArrayList<LrcEntry>) JSON.parseArray(catchdata, LrcEntry.class);

        } catch (Exception e) {
            // Removes the bad entry, so later reads find nothing stored and return an empty list
            // without parsing again.
            data.edit().remove(CATIONS + id + "&cid=" + cid).apply();
            return new ArrayList<>();
        }
    }

    public static void saveUserLevel(Context context, String moduleId, UserLevelBean levelBean) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(levelBean)).toString();
        data.edit()
                .putString(USER_LEVER + moduleId, newClas)
                .apply();
    }

    /**
     * Unlike the list getters, returns null when nothing is stored, so callers must check for
     * null.
     */
    public static UserLevelBean getUserLevel(Context context, String moduleId) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(USER_LEVER + moduleId, "");
        if (Utils.isNull(catchdata)) {
            return null;
        }
        return JSON.parseObject(catchdata, UserLevelBean.class);
    }

    /**
     * Also returns null when no book has been saved.
     */
    public static BookDetailMode getCurrentPlayBook(Context context) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(CURRENT_PLAY_BOOK, "");
        if (Utils.isNull(catchdata)) {
            return null;
        }
        return JSON.parseObject(catchdata, BookDetailMode.class);
    }

    public static void saveCurrentPlayBook(Context context, BookDetailMode bookMode) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        // Serialised directly, with no round trip, under one fixed key with no module id, so only
        // one current book exists in the whole file.
        String newClas = JSON.toJSONString(bookMode);
        data.edit()
                .putString(CURRENT_PLAY_BOOK, newClas)
                .apply();
    }

    public static void saveMusicList(Context context, ArrayList<MusicMode> list) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        // Stored under one fixed key; each save replaces the previous list.
        String newClas = JSON.toJSONString(list);
        data.edit()
                .putString(MUSIC_LIST, newClas)
                .apply();
    }

    public static ArrayList<MusicMode> getMusicList(Context context) {
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String catchdata = data.getString(MUSIC_LIST, "");
        if (Utils.isNull(catchdata)) {
            return new ArrayList<>();
        }
        return (ArrayList<MusicMode>) JSON.parseArray(catchdata, MusicMode.class);
    }

    /**
     * Rewrites only the home class key that saveHome also writes; the slide, rank and mode keys
     * stay as they were.
     */
    public static void saveHomeClass(ArrayList<ClassDetail> clas,String moduleId,Context context){
        SharedPreferences data = context.getSharedPreferences(XYChatchData, MODE_PRIVATE);
        String newClas = JSON.parse(JSON.toJSONString(clas)).toString();
        data.edit()
                .putString(HOME_CLASS + moduleId, newClas)
                .apply();
    }
}

/*
 * Records playback progress locally and reports listening time and history to the server.
 * loopLastPlayerStateAndbooklastState is called repeatedly during playback and throttles writes of
 * the last position to the "lastplayerhistory" preferences, updating the book and browse tables
 * when play is over. saveplayerTime collects listened seconds per day in a per-user preferences
 * file and sends totals through updateUserPlayTime, which puts failed reports back. addHis submits
 * a history entry and marks the browse record submitted on success.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.PopAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;

import java.util.Iterator;
import java.util.Map;

/**
 * 历史记录、状态提交等处理
 * 播放器播放状态监听回调
 *
 */
public class HistoryUtil {
    Context context;
    public SharedPreferences sharedPreferences;
    /**
     * Call counter for the throttle, running from 0 to 6; it is per instance, so each HistoryUtil
     * throttles on its own.
     */
    public int update = 0;
    public HistoryUtil(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
    }


    /**
     * Writes preferences on the 1st call, skips calls 2 to 6, and on the 7th resets the counter,
     * writes and, if isPlayOver, updates the tables; call 8 writes again since the counter is 0,
     * so writes land on calls 1, 7, 8, 14, 15 and so on.
     */
    public void loopLastPlayerStateAndbooklastState( String bookid, String cid, int percent, int playtime, boolean isPlayOver, int contentID, int seq, boolean isVideo) {

        if (update == 0) {

            if (null != sharedPreferences) {
                // time and plantime both hold percent while position holds playtime; apply writes
                // asynchronously.
                sharedPreferences.edit()
                        .putString("bookid", bookid)
                        .putString("cid", cid)
                        .putInt("time", percent)
                        .putInt("position", playtime)
                        .putInt("planid", contentID)
                        .putInt("plansort", seq)
                        .putInt("plantime", percent)
                        .apply();
            }

            update++;

        } else if (update < 6) {
            update++;
        } else {
            update = 0;

            if (null != sharedPreferences) {
                sharedPreferences.edit()
                        .putString("bookid", bookid)
                        .putString("cid", cid)
                        .putInt("time", percent)
                        .putInt("position", playtime)
                        .putInt("planid", contentID)
                        .putInt("plansort", seq)
                        .putInt("plantime", percent)
                        .apply();
            }


            // Each table is updated only if the book is already in it; the browse record is also
            // marked unsubmitted, which addHis flips to true after a successful upload.
            if (isPlayOver) {

                BookLibDao bookLibDao = new BookLibDao(context);
                bookLibDao.open();
                if (bookLibDao.queryBook(bookid)) {
                    bookLibDao.updateHistory(cid, percent + "", bookid);
                }
                bookLibDao.close();

                BrowseDao browseDao = new BrowseDao(context);
                browseDao.open();
                if (browseDao.isexist(bookid)) {
                    browseDao.updateHistory(cid, percent + "", bookid, playtime);
                    browseDao.updateSubmmitState(bookid, false);
                }
                browseDao.close();
            }
        }
    }


    /**
     * Adds second to today's total in the file named playTime plus uid, truncated to whole
     * seconds: stored 50 plus 12.7 gives 62, which is reported and today reset to 0; stored 10
     * plus 0.5 stays 10.
     */
    public void saveplayerTime(double second, String uid, String bookid) {

        SharedPreferences spu = context.getSharedPreferences("playTime" + uid, Context.MODE_PRIVATE);

        String today = Utils.getDay();

        int originalPlayTime = spu.getInt(today, 0);

        originalPlayTime = (int) (originalPlayTime + second);

        if (originalPlayTime >= 60) {
            // Today's key is zeroed before the request so a later call does not send the same
            // seconds again; a failed report adds them back in updateUserPlayTime.
            spu.edit().putInt(today, 0).apply();
            updateUserPlayTime(uid, bookid, originalPlayTime, today);
        } else {
            spu.edit().putInt(today, originalPlayTime).apply();
        }


        //把今天以外的本地缓存时长提交到服务器
        spu.getAll();
        if (spu.getAll().size() > 0) {
            Map<String, ?> map = spu.getAll();
            // Entries for other days remain from earlier days or from failed reports put back;
            // each is removed before being reported, and non-integer values are skipped.
            Iterator keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                //如果今天在里面，就不用了。

                if (today.equals(key)) {
                    continue;
                }
                Object object = map.get(key);  //根据key拿到对应的value
                if (object instanceof Integer) {
                    spu.edit().remove(key).apply();
                    updateUserPlayTime(uid, bookid, (int) object, key);
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * If the server rejects the report or the request fails, the time is added back under its date
     * only when it is at most 5 days before today; otherwise it is not stored again.
     */
    private void updateUserPlayTime(String uid, String bookid, final int playTime, String date) {
        // Tagged with this HistoryUtil so OkGo can cancel it by tag; the callback captures uid and
        // date so the time is put back under its original day.
        OkGo.<String>get(URLManager.updateListenTime(bookid, uid, date, playTime))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = JsonUnitListAnalysis.getCode(response.body());
                        // Any code other than 1 is treated as a rejection and handled like
                        // onError.
                        if (code != 1) {
                            if (Utils.daysBetween(Utils.getDay(), date) >= -5) {
                                SharedPreferences spu = context.getSharedPreferences("playTime" + uid, Context.MODE_PRIVATE);
                                int originalPlayTime = spu.getInt(date, 0);
                                originalPlayTime = originalPlayTime + playTime;
                                spu.edit().putInt(date, originalPlayTime).apply();
                            }
                        } else {
                            // 活动完成时弹出提示
                            int activityCode = JsonUnitListAnalysis.getAtyCode(response.body());
                            if (activityCode == 1) {
                                Intent msgIntent = new Intent(context, PopAty.class);
                                // FLAG_ACTIVITY_NEW_TASK is needed because context may be a
                                // non-Activity context such as the application.
                                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                msgIntent.putExtra("msg", JsonUnitListAnalysis.getAtyCompleteStr(response.body()));
                                context.startActivity(msgIntent);
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (Utils.daysBetween(Utils.getDay(), date) >= -5) {
                            SharedPreferences spu = context.getSharedPreferences("playTime" + uid, Context.MODE_PRIVATE);
                            int originalPlayTime = spu.getInt(date, 0);
                            originalPlayTime = originalPlayTime + playTime;
                            spu.edit().putInt(date, originalPlayTime).apply();
                        }
                    }
                });
    }

    /**
     * Reads the stored user from UserInfoDao and returns early for a uid that converts to 0 or
     * less, so no request is sent then.
     */
    public static void addHis(final Context context, final String bookid, final String chapterId, final int playtime) {

        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();

        int unid = Utils.strtoint(userInfo.getUid());
        if (unid <= 0) return;

        //提交播放记录到后台
        OkGo.<String>get(URLManager.addHis(bookid, chapterId, playtime, userInfo))
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = JsonUnitListAnalysis.getCode(response.body());
                        if (code == 1) {
                            BrowseDao dao = new BrowseDao(context);
                            dao.open();
                            dao.updateSubmmitState(bookid, true);
                            dao.close();
                        }
                    }

                    // Failures are ignored, leaving the browse record unsubmitted.
                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * Marks the chapter's hasplay column as the string "true".
     */
    public static void updateChapterPlayerState(String currentChapterId, Context context) {
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        chapterDao.update(currentChapterId, "hasplay", "true");
        chapterDao.close();
    }
}

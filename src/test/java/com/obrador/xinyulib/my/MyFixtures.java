package com.obrador.xinyulib.my;

import com.obrador.xinyulib.AppDriver;
import android.app.Application;

import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.alibaba.fastjson.JSON;
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Test state made the way the app makes it: the server's answers stored as login and history sync store them. */
final class MyFixtures {
    private static final Map<String, String> TOKENS = new HashMap<>();

    static {
        TOKENS.put("10001", "a1f3c9e07b2d4e58");
        TOKENS.put("10002", "b7d21e6f90c34a1b");
        TOKENS.put("10003", "c3e8f4a2d6b1907e");
    }

    private MyFixtures() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the user's record as LoginAty does after a successful login. */
    static UserInfo login(String uid) {
        new UserInfoDao(app()).saveUserInfo(AppDriver.get(URLManager.getUserInfo(uid, TOKENS.get(uid))));
        return new UserInfoDao(app()).getUserInfo();
    }

    /** The player's report of a listening position (addHis), on the server. */
    static void listened(String bookid, String cid, int seconds) {
        AppDriver.get(URLManager.addHis(bookid, cid, seconds, new UserInfoDao(app()).getUserInfo()));
    }

    /** The history sync LoginAty and HistoryAty run: the server's list stored in the browse table. */
    static void syncHistory() {
        UserInfo user = new UserInfoDao(app()).getUserInfo();
        BrowseDao dao = new BrowseDao(app());
        dao.open();
        dao.updateHisList(JsonUnitListAnalysis.getHisList(AppDriver.get(URLManager.getHisList(user.getAid(), user.getUid()))), user);
        dao.close();
    }

    /** A book added to the shelf as the book page's "add to shelf" does. */
    static void shelve(String bookid) {
        BookDetailMode mode = JsonAnalysis.getBookDetai(AppDriver.get(URLManager.getBookItemURL(bookid,
                new UserInfoDao(app()).getUserInfo().getUid(), false, app())), bookid);
        BookLibDao dao = new BookLibDao(app());
        dao.open();
        dao.save(mode);
        dao.close();
    }

    /** A book's comment as its comment list hands it to the comment screens ("commentJson"). */
    static String commentJson(String bookid, int commentId) {
        String uid = new UserInfoDao(app()).getUserInfo().getUid();
        for (BookCommentMode c : JsonAnalysis.getCommentModes(AppDriver.get(URLManager.getCommentByBookId(
                Utils.strtoint(uid), Utils.strtoint(bookid), 1))).getCommetList()) {
            if (c.getCommentId() == commentId) return JSON.toJSON(c).toString();
        }
        throw new AssertionError("no comment " + commentId);
    }
}

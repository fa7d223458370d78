/*
 * Routes an incoming link to one of the app's screens and then closes itself. The special action
 * "api_xy_open" jumps straight to the player. Otherwise a URI is taken from the "tongdaourl" extra
 * or from the intent data. Its "openpage" query parameter picks the target activity, and other
 * query parameters become that activity's extras. Book links also check stored playback history
 * and the local library table before choosing between the player and the detail page.
 */
package com.obrador.xinyulib.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.BookLibDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.PlayerAty;
import com.obrador.xinyulib.ui.WebActivity;
import com.obrador.xinyulib.ui.account.EditUserInfo;
import com.obrador.xinyulib.ui.account.UserAty;
import com.obrador.xinyulib.ui.account.login.LoginAty;
import com.obrador.xinyulib.ui.account.rank.PaiHangAty;
import com.obrador.xinyulib.ui.bookDetail.BookDetailAty;
import com.obrador.xinyulib.ui.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.ui.index.StartActivity;
import com.obrador.xinyulib.ui.search.SearchAty;
import com.obrador.xinyulib.ui.special.SpecialDetailAty;
import com.obrador.xinyulib.ui.tuijian.TuiJianAty;
import com.obrador.xinyulib.ui.tuijian.video.VideoPlayAty;
import com.obrador.xinyulib.utils.Utils;

public class SchemeAty extends Activity {
    private SchemeAty context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_scheme_aty);
        Intent intent = getIntent();
        String action = intent.getAction();
        // This action skips URI parsing entirely and opens the player screen.
        if ("api_xy_open".equals(action)) {
            //启动播放界面
            Intent intent1 = new Intent(context, PlayerAty.class);
            startActivity(intent1);
            finish();
            return;
        }
        // The "tongdaourl" extra overrides the intent data only when it contains "xinyuscheme";
        // noNULL keeps the contains check off null, and replaceBlank runs before parsing.
        String tongdaoUrl = Utils.noNULL(intent.getStringExtra("tongdaourl"));
        Uri uri;
        if (Utils.isNull(tongdaoUrl) || !tongdaoUrl.contains("xinyuscheme")) {
            uri = intent.getData();
        } else {
            uri = Uri.parse(Utils.replaceBlank(tongdaoUrl));
        }

        // Without a URI there is nothing to route, so the activity closes without opening
        // anything.
        if (uri == null) {
            finish();
            return;
        }
        String openpage = uri.getQueryParameter("openpage");
        String id = uri.getQueryParameter("bookid");
        // The book id is read from "bookid" first and falls back to "bookId" when that is empty.
        if (Utils.isNull(id)) {
            id = uri.getQueryParameter("bookId");
        }
        String classid = uri.getQueryParameter("classid");
        String classname = uri.getQueryParameter("classname");
        String keyword = uri.getQueryParameter("keyword");
        // These four values pass through noNULL, so later calls on them such as contains receive a
        // non-null string; the other parameters may stay null.
        String webUrl = Utils.noNULL(uri.getQueryParameter("weburl"));
        String stype = Utils.noNULL(uri.getQueryParameter("stype"));
        String specialid = Utils.noNULL(uri.getQueryParameter("specialid"));
        String videoId = Utils.noNULL(uri.getQueryParameter("videoId"));
        Intent intentOpen = null;
        // User info is loaded for every route, though only the book detail branch reads it.
        UserInfoDao dao = new UserInfoDao(context);
        dao.open();
        UserInfo userInfo = dao.getUserInfo();
        dao.close();
        if ("bookdetail".equals(openpage)) {
            String lastCid = null;// 上次播放记录
            String lastTime = null;
            // When Common.getIsCare is true, a book link opens the player directly, resuming from
            // the stored last cid and time if there are any; otherwise it opens the detail page.
            if (Common.getIsCare(context)) {
                BookDetailMode bdm = BookResourceManager.getBook(id, true, context);
                intentOpen = new Intent(context, PlayerAty.class);
                intentOpen.putExtra("doLog", true);
                // Playback starts marked "new" when there is no stored book or the stored book has
                // an empty last cid; a recorded cid sends "his" with cid, time and "from".
                if (bdm == null) {
                    intentOpen.putExtra("bookid", id);
                    intentOpen.putExtra("his", "new");
                } else {
                    lastCid = bdm.getLastCid();
                    lastTime = bdm.getLastTime();
                    if (Utils.isNull(lastCid)) {
                        intentOpen.putExtra("bookid", id);
                        intentOpen.putExtra("his", "new");
                    } else {
                        intentOpen.putExtra("bookid", id);
                        intentOpen.putExtra("cid", lastCid);
                        intentOpen.putExtra("his", "his");
                        intentOpen.putExtra("from", "detail");
                        intentOpen.putExtra("time", Utils.strtoint(lastTime));
                    }
                }
            } else {
                intentOpen = new Intent(context, BookDetailAty.class);
                intentOpen.putExtra("utilid", userInfo.getAid());
                intentOpen.putExtra("userid", userInfo.getUid());
                intentOpen.putExtra("bookid", id);
                intentOpen.putExtra("host", "api.storyhouse.example");
                intentOpen.putExtra("back", "home");
                BookLibDao dao1 = new BookLibDao(context);
                dao1.open();
                // canSave reports whether this book id is already in the local library table.
                boolean isbook = dao1.queryBook(id);
                dao1.close();
                intentOpen.putExtra("canSave", isbook);
            }
        } else if ("classdetail".equals(openpage)) {
            intentOpen = new Intent(context, ClassDetaliAty.class);
            intentOpen.putExtra("classId", classid);
            intentOpen.putExtra("className", classname);
            intentOpen.putExtra("back", "home");
        } else if ("search".equals(openpage)) {
            intentOpen = new Intent(context, SearchAty.class);
            intentOpen.putExtra("keyword", keyword);
            intentOpen.putExtra("stype", stype);
            intentOpen.putExtra("back", "home");
        } else if ("web".equals(openpage)) {
            // Example: ".../activity/activity/index.html?a=1" becomes
            // ".../activity/activity/index.html?a=1#/"; a URL that already contains "#/" is left
            // unchanged.
            if (webUrl.contains("activity/activity/index.html")) {
                if (!webUrl.contains("#/")) {
                    webUrl = webUrl + "#/";
                }
            }
            intentOpen = new Intent(context, WebActivity.class);
            intentOpen.putExtra("url", webUrl);
        } else if ("rank".equals(openpage)) {
            intentOpen = new Intent(context, PaiHangAty.class);
        } else if ("specialdetail".equals(openpage)) {
            intentOpen = new Intent(context, SpecialDetailAty.class);
            intentOpen.putExtra("specialId", Utils.strtoint(specialid));
        } else if ("speciallist".equals(openpage)) {
            intentOpen = new Intent(context, TuiJianAty.class);
        } else if ("player".equals(openpage)) {
            intentOpen = new Intent(context, PlayerAty.class);
        } else if ("edituserinfo".equals(openpage)) {
            intentOpen = new Intent(context, EditUserInfo.class);
        } else if ("login".equals(openpage)) {
            intentOpen = new Intent(context, LoginAty.class);
        } else if ("shareapp".equals(openpage)) {
            intentOpen = new Intent(context, UserAty.class);
            intentOpen.putExtra("from", "shareapp");
        } else if ("video".equals(openpage)) {
            intentOpen = new Intent(context, VideoPlayAty.class);
            intentOpen.putExtra("videoId", Utils.strtoint(videoId));
        } else {
            intentOpen = new Intent(context, StartActivity.class);
        }
        // setFlags replaces rather than adds flags; the branches set none, so only
        // FLAG_ACTIVITY_NEW_TASK applies.
        intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentOpen);
        overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        // Finishing after starting the target keeps this routing screen off the back stack.
        finish();
    }
}

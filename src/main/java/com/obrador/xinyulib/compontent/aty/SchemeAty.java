/*
 * Acts as a routing screen that reads a deep-link URI and starts the page named by its "openpage"
 * query parameter, passing that page's extras. The URI comes from a "tongdaourl" string extra when
 * that extra contains "xinyuscheme", and otherwise from the intent data. A special "api_xy_open"
 * action skips parsing and opens the player straight away. The book-detail route checks the stored
 * user record, the care-mode setting and the local book record to choose between resuming playback
 * and showing the detail page. Every path calls finish(), so this activity never stays on the back
 * stack.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.account.EditUserInfo;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.account.rank.PaiHangAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

public class SchemeAty extends Activity {
    /**
     * Holds this activity so the routing code can pass it wherever a Context is needed.
     */
    private SchemeAty context;

    /**
     * Routes a scheme link (or a "tongdaourl" extra) to the page named by its "openpage" parameter.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_scheme_aty);
        Intent intent = getIntent();
        String action = intent.getAction();
        // This action bypasses the URI entirely: the player opens with no extras, and the method
        // returns before any query parameter is read.
        if ("api_xy_open".equals(action)) {
            Intent i = new Intent(SchemeAty.this, PlayerAty.class);
            startActivity(i);
            finish();
            return;
        }

        // The extra is used only when it holds the scheme marker; otherwise the intent's own data
        // URI is used. Blanks are stripped through Utils.replaceBlank before Uri.parse.
        String tongdaourl = Utils.noNULL(intent.getStringExtra("tongdaourl"));
        Uri uri = null;
        if (!Utils.isNull(tongdaourl) && tongdaourl.contains("xinyuscheme")) {
            uri = Uri.parse(Utils.replaceBlank(tongdaourl));
        } else {
            uri = intent.getData();
        }
        if (uri != null) {
            String openPage = uri.getQueryParameter("openpage");
            String bookId = uri.getQueryParameter("bookid");
            // Both spellings of the book id are accepted: "bookid" is checked first, and "bookId"
            // fills in only when it is empty.
            if (Utils.isNull(bookId)) {
                bookId = uri.getQueryParameter("bookId");
            }
            String classId = uri.getQueryParameter("classid");
            String className = uri.getQueryParameter("classname");
            String keyword = uri.getQueryParameter("keyword");
            String webUrl = Utils.noNULL(uri.getQueryParameter("weburl"));
            String stype = Utils.noNULL(uri.getQueryParameter("stype"));
            String specialId = Utils.noNULL(uri.getQueryParameter("specialid"));
            String videoid = Utils.noNULL(uri.getQueryParameter("videoId"));
            // vipTypeId is converted with Utils.strtoint here, while specialid and videoId stay
            // strings until their own branch converts them.
            int vipTypeId = Utils.strtoint(uri.getQueryParameter("vipTypeId"));
            Intent intent1 = null;
            // The user record is opened, read and closed before routing; only the book-detail
            // branch uses it, for the user and account ids.
            UserInfoDao userInfoDao = new UserInfoDao(context);
            userInfoDao.open();
            UserInfo userInfo = userInfoDao.getUserInfo();
            userInfoDao.close();
            if ("bookdetail".equals(openPage)) {
                // When Common.getIsCare is true, the book goes to the player instead of the detail
                // page, resuming from the stored chapter when one exists.
                if (Common.getIsCare(context)) {
                    BookDetailMode mode = BookResourceManager.getBook(bookId, true, context);
                    intent1 = new Intent(context, PlayerAty.class);
                    intent1.putExtra("doLog", true);
                    if (mode == null) {
                        intent1.putExtra("bookid", bookId);
                        intent1.putExtra("his", "new");
                    } else {
                        String lastCid = mode.getLastCid();
                        String lastTime = mode.getLastTime();
                        // A local record without a last chapter id is treated like no record, so
                        // playback starts fresh with his="new". With a chapter id, the extras
                        // carry the chapter id, from="detail" and the last time as an int; for
                        // example, lastTime "125" becomes 125.
                        if (Utils.isNull(lastCid)) {
                            intent1.putExtra("bookid", bookId);
                            intent1.putExtra("his", "new");
                        } else {
                            intent1.putExtra("bookid", bookId);
                            intent1.putExtra("cid", lastCid);
                            intent1.putExtra("his", "his");
                            intent1.putExtra("from", "detail");
                            intent1.putExtra("time", Utils.strtoint(lastTime));
                        }
                    }
                } else {
                    intent1 = new Intent(context, BookDetailAty.class);
                    intent1.putExtra("utilid", userInfo.getAid());
                    intent1.putExtra("userid", userInfo.getUid());
                    intent1.putExtra("bookid", bookId);
                    intent1.putExtra("host", "service.example");
                    intent1.putExtra("back", "home");
                    // canSave carries the result of BookLibDao.queryBook for this book id, read
                    // with a DAO that is opened just for this call.
                    BookLibDao bookLibDao = new BookLibDao(context);
                    bookLibDao.open();
                    intent1.putExtra("canSave", bookLibDao.queryBook(bookId));
                    bookLibDao.close();
                }
            } else if ("classdetail".equals(openPage)) {
                intent1 = new Intent(context, ClassDetaliAty.class);
                intent1.putExtra("classId", classId);
                intent1.putExtra("className", className);
                intent1.putExtra("back", "home");
            } else if ("search".equals(openPage)) {
                intent1 = new Intent(context, SearchAty.class);
                intent1.putExtra("keyword", keyword);
                intent1.putExtra("stype", stype);
                intent1.putExtra("back", "home");
            } else if ("web".equals(openPage)) {
                // Activity index pages get a hash route appended when it is missing, e.g.
                // ".../activity/activity/index.html" becomes ".../activity/activity/index.html#/".
                // A URL that already contains "#/" is left as is.
                if (webUrl.contains("activity/activity/index.html") && !webUrl.contains("#/")) {
                    webUrl = webUrl + "#/";
                }
                intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url", webUrl);
            } else if ("rank".equals(openPage)) {
                intent1 = new Intent(context, PaiHangAty.class);
            } else if ("specialdetail".equals(openPage)) {
                intent1 = new Intent(context, SpecialDetailAty.class);
                intent1.putExtra("specialId", Utils.strtoint(specialId));
            } else if ("speciallist".equals(openPage)) {
                intent1 = new Intent(context, TuiJianAty.class);
            } else if ("player".equals(openPage)) {
                intent1 = new Intent(context, PlayerAty.class);
            } else if ("edituserinfo".equals(openPage)) {
                intent1 = new Intent(context, EditUserInfo.class);
            } else if ("login".equals(openPage)) {
                intent1 = new Intent(context, LoginAty.class);
            } else if ("shareapp".equals(openPage)) {
                intent1 = new Intent(context, UserAty.class);
                intent1.putExtra("from", "shareapp");
            } else if ("video".equals(openPage)) {
                // The video page is started through its own helper, so this branch finishes and
                // returns early, skipping the new-task flag and the slide transition applied
                // below.
                VideoActivity.start(context, Utils.strtoint(videoid), true);
                finish();
                return;
            } else if ("VIP".equals(openPage)) {
                intent1 = new Intent(context, VipBuyAty.class);
                intent1.putExtra("vipTypeId", vipTypeId);
            } else {
                // A missing or unrecognised openpage value falls back to the start screen.
                intent1 = new Intent(context, StartActivity.class);
            }
            // Every routed intent gets FLAG_ACTIVITY_NEW_TASK and the fast slide-in transition.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        }
        // This line is also reached when no URI is found; in that case nothing is started and the
        // activity simply closes.
        finish();
    }
}

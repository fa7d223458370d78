/*
 * Routes an incoming deep link to an app screen. It reads the link's control parameters from the
 * launching intent and checks the locally stored user for a card number to decide login state. It
 * then opens book detail, class detail, search or the start page, or sends a logged-out user to
 * login with the link parameters forwarded. Without an openpage parameter it opens the bookshelf.
 * After handling link data it finishes itself.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.my.BookShelfAty;

import java.util.HashMap;

public class DeepLinkAty extends Activity {
	private DeepLinkAty context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		if (getIntent() != null) {
			LinkProperties lp = getIntent().getParcelableExtra(
					"lmLinkProperties");

			if (null != lp) {
				HashMap<String, String> map = lp.getControlParams();

				// Each parameter stays null when its key is absent, and such nulls are passed on
				// as extras unchanged.
				String openpage = null, bookid = null, classid = null, classname = null, keyword = null;

				if (map.containsKey("openpage")) {
					openpage = map.get("openpage");
				}

				if (map.containsKey("bookid")) {
					bookid = map.get("bookid");
				}

				if (map.containsKey("classid")) {
					classid = map.get("classid");
				}

				if (map.containsKey("classname")) {
					classname = map.get("classname");
				}

				if (map.containsKey("keyword")) {
					keyword = map.get("keyword");
				}

				if (null != openpage) {
					UserInfo userInfo = null;
					Intent intent = null;
					// The DAO is opened only for this single read and closed right after.
					UserInfoDao userDao = new UserInfoDao(context);
					userDao.open();
					userInfo = userDao.getUserInfo();
					userDao.close();

					boolean isLogin = false;
					// A missing user record or an empty card number both count as logged out.
					if (null != userInfo
							&& !Utils.isNull(userInfo.getCardno())) {
						isLogin = true;
					}

					if (isLogin) {
						if ("bookdetail".equals(openpage)) {
							intent = new Intent(context, BookDetailAty.class);
							intent.putExtra("utilid", userInfo.getAid());
							intent.putExtra("userid", userInfo.getUid());
							intent.putExtra("bookid", bookid);
							intent.putExtra("host", "api.reader.example");
							intent.putExtra("back", "home");

							BookLibDao bookDao = new BookLibDao(context);
							bookDao.open();
							// Passes queryBook's result for this bookid as the canSave flag.
							intent.putExtra("canSave",
									bookDao.queryBook(bookid));
							bookDao.close();
						} else if ("classdetail".equals(openpage)) {
							intent = new Intent(context, ClassDetaliAty.class);
							intent.putExtra("classId", classid);
							intent.putExtra("className", classname);
							intent.putExtra("back", "home");
						} else if ("search".equals(openpage)) {
							intent = new Intent(context, SearchAty.class);
							intent.putExtra("keyword", keyword);
							intent.putExtra("back", "home");
						} else {
							intent = new Intent(context, StartActivity.class);
						}
					} else {
						// Every link parameter plus openpage is forwarded, tagged as coming from a
						// notification.
						intent = new Intent(context, LoginAty.class);
						intent.putExtra("from", "notification");
						intent.putExtra("classId", classid);
						intent.putExtra("className", classname);
						intent.putExtra("keyword", keyword);
						intent.putExtra("bookid", bookid);
						intent.putExtra("openpage", openpage);
					}

					startActivity(intent);
				} else {
					startActivity(new Intent(context, BookShelfAty.class));
				}

				// Closes this routing screen so it does not stay behind the launched page.
				finish();
			}
		}
	}
}

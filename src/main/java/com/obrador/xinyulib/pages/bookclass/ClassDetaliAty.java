/*
 * Shows a site's book classes as swipeable tabs, next to a button for the last played book. On
 * create it reads the user and site id. If a cached class list exists, it shows that list at once
 * and refreshes the cache quietly from the network; otherwise it shows a loading overlay and waits
 * for the network list. Both paths meet in the handler's message 1004, which reorders the classes
 * by the user's saved choice and builds the pager. While the screen is resumed, an animator turns
 * the last book's cover during playback and refreshes its progress ring from the
 * "lastplayerhistory" preferences. Class-choice screens return through onActivityResult to rebuild
 * the pager or move it to another tab.
 */
package com.obrador.xinyulib.pages.bookclass;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.ClassFragmentAdapter;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.SwipFragmentActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The pager adapter, the tab events and the reordering all index the same classDetail list, so
 * that list must stay in the same order as the tabs.
 */
public class ClassDetaliAty extends SwipFragmentActivity implements
		View.OnClickListener, OnTabSelectListener {
	private ClassDetaliAty context;
	private View top, more, rl5, toastroot;
	private SlidingTabLayout tabletop;
	private ViewPager viewpager;
	private ImageView image;
	private GifView loading;
	LinearLayout transcoating;
	private ArrayList<ClassDetail> classDetail;
	String classId;
	private int initindex;
	private UserInfo userInfo;
	private CircleImageView bookimage;
	private TextView aNameView;
	/**
	 * currentsiteId keys both the cached class list and the home URL; lastTotalTime holds the
	 * chapter length read for lastCid.
	 */
	int currentsiteId, lastTotalTime;

	private View bookImg_bg;
	private View sortLL;
	private TextView sort1, sort2, sort3;
	/**
	 * Starts at 1, matching sort1 as the default; changeSort sets it to 1, 2 or 3.
	 */
	private int sortType = 1;
	String back;
	public UPushMode pushInitMap;
	ValueAnimator valueAnimator;
	BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as false, so it counts as stopped: stop icon and no turning.
			if (intent.getBooleanExtra("PlaerStateChange", false)) {
				image.setImageResource(R.mipmap.home_player);
				canRotation = true;
			} else {

				image.setImageResource(R.mipmap.home_stop);
				canRotation = false;
			}
		}
	};

	String lastCid;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.write));
		context = this;
		setSwipeBackEnable(true);
		getSwipeBackLayout().setEdgeTrackingEnabled(1);
		ViewDragHelper.isleft = true;
		setContentView(R.layout.activity_class_detali_aty);
		findViews();
		setLisenter();
		PushAgent.getInstance(context).onAppStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("PlaerStateChange");
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(broadcastplayerstateChange, filter);

		// init runs after findViews because the cached path posts 1004, which uses the pager and
		// tab views.
		init();
	}

	private void findViews() {
		top = findViewById(R.id.top);
		loading = (GifView) findViewById(R.id.loading);
		tabletop = (SlidingTabLayout) findViewById(R.id.tabletop);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		more = findViewById(R.id.more);
		rl5 = findViewById(R.id.rl5);
		image = (ImageView) findViewById(R.id.image);
		bookimage = (CircleImageView) findViewById(R.id.bookimage);
		toastroot = findViewById(R.id.toastroot);
		processView = (CricleProgressViewNoText) findViewById(R.id.processView);
		transcoating = (LinearLayout) findViewById(R.id.loading_trans);
		aNameView = (TextView) findViewById(R.id.aName);

		bookImg_bg = findViewById(R.id.bookImg_bg);
		sortLL = findViewById(R.id.sortLL);
		sort1 = (TextView) findViewById(R.id.sort1);
		sort2 = (TextView) findViewById(R.id.sort2);
		sort3 = (TextView) findViewById(R.id.sort3);
		// In care mode the name text, cover, ring and button get larger fixed sizes and the sort
		// bar starts hidden.
		if (Common.getIsCare(context)) {
			aNameView.setTextSize(18);
			bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
			bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);
			processView.getLayoutParams().width = Utils.dpToPx(context, 53);
			processView.getLayoutParams().height = Utils.dpToPx(context, 53);
			bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 52);
			bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 52);

			rl5.getLayoutParams().height = Utils.dpToPx(context, 53);
			rl5.getLayoutParams().width = Utils.dpToPx(context, 53);
			sortLL.setVisibility(View.GONE);
		}
	}

	private void setLisenter() {
		top.setOnClickListener(this);
		tabletop.setOnTabSelectListener(this);
		more.setOnClickListener(this);
		rl5.setOnClickListener(this);
		transcoating.setOnClickListener(this);
		sort1.setOnClickListener(this);
		sort2.setOnClickListener(this);
		sort3.setOnClickListener(this);
	}

	private void init() {
		UserInfoDao dao = new UserInfoDao(context);
		dao.open();
		userInfo = dao.getUserInfo();
		// The dao is closed right after the read; userInfo is kept for the URL, analytics and tab
		// events.
		dao.close();
		currentsiteId = Utils.strtoint(BCUserManager.getSiteId(userInfo,
				context));
		Bundle bundle = getIntent().getExtras();
		// Without extras, classId and back stay null, so the first tab opens and going back does
		// not open the start screen.
		if (bundle != null) {
			classId = Utils.noNULL(bundle.getString("classId"));
			back = bundle.getString("back");
		}
		pushInitMap = UmentUtil.pushInit(context, "class");
		// With a cache, the list shows at once and netWork(false) only updates the stored copy;
		// with none, the overlay runs until a network message arrives.
		if (initCatchData()) {
			handler.obtainMessage(1004).sendToTarget();
			netWork(false);
		} else {
			LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
			netWork(true);
		}

	}

	boolean initCatchData() {
		classDetail = DataChatchManager.getClassALL(context, currentsiteId);
		// A null cache and an empty cache both count as missing.
		return classDetail != null && classDetail.size() > 0;
	}

	private void initplayState() {
		SharedPreferences sp = getSharedPreferences("lastplayerhistory",
				Context.MODE_PRIVATE);

		// Only the cover is loaded here; a book id with no resolvable book or image leaves the
		// current cover.
		if (!Utils.isNull(sp.getString("bookid", null))) {
			BookDetailMode book = BookResourceManager.getBook(
					sp.getString("bookid", null), false, context);
			if (book != null) {
				if (book.getImageurl() != null) {
					GlideUTils.loadImage(context,
							book.getImageurl(), bookimage);
				}
			}
		}

	}

	CricleProgressViewNoText processView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests tagged with this activity and drops pending handler messages,
		// including the delayed onResume task.
		OkGo.getInstance().cancelTag(this);
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(broadcastplayerstateChange);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		initanim();
		// After 100 ms the icon and turning flag are set from PlayerService.playerState, then the
		// cover and progress ring are refreshed.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (PlayerService.playerState) {
					canRotation = true;
					image.setImageResource(R.mipmap.home_player);
				} else {
					canRotation = false;
					image.setImageResource(R.mipmap.home_stop);
				}
				initplayState();
				getLastLisenInfo();
			}
		}, 100);

	}

	void initanim() {
		// A new endless animator is made on each resume and cancelled in onPause. Its 0 to 360
		// values over 15 seconds are never read; it only gives a tick per frame.
		valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(15000);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {
						// every 20 full turns the listening progress is refreshed
						if (rotation >= 360) {
							rotation = 0;
							// rotation grows only while canRotation is true, so turns are counted
							// only during playback. animcount climbs from 0 to 20 before the else
							// branch runs, so getLastLisenInfo runs on every twenty-first reset,
							// and then the count starts over.
							if (animcount < 20) {
								animcount++;
							} else {
								animcount = 0;
								getLastLisenInfo();
							}
						}
						if (canRotation) {
							// At 359 the increment gives 360, which is drawn as 360 % 360 = 0; the
							// next update then resets the counter to 0 before adding one.
							bookimage.setRotation((++rotation) % 360);
						}

					}
				});
		valueAnimator.start();
	}

	/**
	 * rotation is the cover angle in whole degrees, set by the animator. canRotation is set by the
	 * receiver and onResume. animcount counts completed turns between refreshes.
	 */
	int rotation = 0;
	boolean canRotation = false;
	int animcount = 0;

	public void getLastLisenInfo() {

		SharedPreferences sp = getSharedPreferences("lastplayerhistory",
				Context.MODE_PRIVATE);
		int position;
		if (!Utils.isNull(sp.getString("bookid", null))) {
			rl5.setVisibility(View.VISIBLE);
			String bookid = sp.getString("bookid", null);
			String cid = sp.getString("cid", null);
			position = sp.getInt("time", 0);
			// The row and ring show only when both the book id and the chapter id are present;
			// otherwise the row hides and the ring is 0.
			if (!Utils.isNull(bookid) && !Utils.isNull(cid)) {
				rl5.setVisibility(View.VISIBLE);
				// The chapter length is read from the database only when the chapter id changes;
				// repeat calls for the same chapter reuse lastTotalTime.
				if (!cid.equals(lastCid)) {
					ChapterDao dao = new ChapterDao(context);
					dao.open();
					ChapterItem item = dao.query(cid);
					dao.close();
					lastTotalTime = Utils.strtoint(item.getTimes());
					lastCid = cid;
				}
				if (lastTotalTime != 0) {
					// Integer division: a stored time of 150000 and a total of 300 give 150000 /
					// 10 = 15000, then 15000 / 300 = 50. A total of 0 sets the ring to 0 and does
					// not divide.
					processView.setProgress(position / 10 / lastTotalTime);
				} else {
					processView.setProgress(0);
				}
			} else {
				rl5.setVisibility(View.GONE);
				processView.setProgress(0);
			}

		} else {
			rl5.setVisibility(View.GONE);
			processView.setProgress(0);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
		// valueAnimator is created in onResume, which always runs before onPause.
		valueAnimator.cancel();
	}

	@Override
	public void onTabReselect(int arg0) {
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message stops the overlay, including 1005 for an empty list and 1006 for a
			// failed request; only 1004 builds the pages.
			LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
			if (msg.what == 1004) {
				// The reorder runs before classId is looked up, so initindex points at the class's
				// position after it has moved.
				changeClassIndex();

				if (classId != null) {
					// If classId is not found, initindex keeps its earlier value, which is 0 on
					// first load.
					for (int i = 0; i < classDetail.size(); i++) {
						if (classId.equals(classDetail.get(i).getClassId())) {
							initindex = i;
							break;
						}
					}
				}

				viewpager.setOffscreenPageLimit(1);
				viewpager.setAdapter(new ClassFragmentAdapter(
						getSupportFragmentManager(), classDetail, context));
				tabletop.setViewPager(viewpager);
				if (Common.getIsCare(context)) {
					tabletop.setTextsize(19);
					tabletop.setTextBold(0);
					tabletop.setTextSelectColor(context.getResources().getColor(
							R.color.color1));
					tabletop.setTextUnselectColor(context.getResources()
							.getColor(R.color.color6));
				}
				viewpager.setCurrentItem(initindex, false);
				// The first-run class choice needs all of these: no mark yet, a stored user id
				// above 0, a non-empty cache for this site and care mode off. On the network path
				// the list was saved before 1004 was sent, so the cache check passes. The mark is
				// set before SelectClassAty starts, so it opens once.
				if (!(UserInfoDao.getUserHasSelect(context))) {
					if (Utils.strtoint(new UserInfoDao(context).getUserInfo()
							.getUid()) > 0) {
						if ((DataChatchManager.getClassALL(context,
								currentsiteId).size() > 0)) {
							if (!Common.getIsCare(context)) {
								UserInfoDao.userHasSelect(context);
								Intent intent = new Intent(context,
										SelectClassAty.class);
								intent.putExtra("siteid", currentsiteId);
								startActivityForResult(intent, 10001);
								overridePendingTransition(
										R.anim.slide_in_from_bottom_fast,
										R.anim.nochange);
							}
						}
					}
				}
			}

		}

	};

	/**
	 * With isShow true, the list is saved, shown and sent as 1004. With isShow false, the shown
	 * list is kept and the fresh list replaces the cache only when queryClassList reports a
	 * difference. A null or empty parsed list sends 1005; a failed request sends 1006.
	 */
	void netWork(final boolean isShow) {
		GetRequest<String> requestTest = OkGo
				.<String> get(URLManager.getHomeURL(userInfo, "" + currentsiteId))
				.tag(this);
		requestTest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				ArrayList<ClassDetail> list = JsonUnitListAnalysis
						.getClassDetail(response.body());
				if (list != null && list.size() > 0) {
					if (isShow) {
						DataChatchManager.saveClassAll(list, context,
								currentsiteId);
						classDetail = list;
						handler.obtainMessage(1004).sendToTarget();
					} else {
						if (queryClassList(list)) {
							DataChatchManager.saveClassAll(list, context,
									currentsiteId);

						}
					}

				} else {
					handler.obtainMessage(1005).sendToTarget();
				}

			}

			@Override
			public void onError(Response<String> response) {
				handler.obtainMessage(1006).sendToTarget();
			}
		});
	}

	boolean queryClassList(ArrayList<ClassDetail> list) {

		// Returns true when the sizes differ or when any index has a different id or name. For
		// example, cached [A, B] and fresh [B, A] give true at index 0; the same items in the same
		// order give false.
		int a1 = list.size();
		int a2 = classDetail.size();
		if (a1 == a2) {
			for (int i = 0; i < list.size(); i++) {
				if (!list.get(i).getClassId()
						.equals(classDetail.get(i).getClassId())
						|| !list.get(i).getClassName()
								.equals(classDetail.get(i).getClassName())) {
					return true;
				}
			}
			return false;
		}
		return true;

	}

	private void changeClassIndex() {
		String indexs = UserInfoDao.getUserSelectClassIds(context, ""
				+ currentsiteId);
		if (!Utils.isNull(indexs)) {
			try {
				// move the user's selected classes behind the fixed leading ones
				JSONArray arr = new JSONArray(indexs);
				// Each saved id, in saved order, goes to index getFlexCount + i. With a flex count
				// of 2, saved ids [c5, c3] and list [c0..c5], c5 goes to index 2, giving [c0, c1,
				// c5, c2, c3, c4]. Then c3 goes to index 3, giving [c0, c1, c5, c3, c2, c4].
				for (int i = 0; i < arr.length(); i++) {
					String id2 = arr.getString(i);
					int j = -1;
					for (int k = 0; k < classDetail.size(); k++) {
						if (id2.equals(classDetail.get(k).getClassId())) {
							j = k;
							break;
						}
					}
					// j > 0 skips ids missing from the list (j is -1) and the class already at
					// index 0. A skipped id still uses up its slot i.
					if (j > 0) {
						ClassDetail cd = classDetail.get(j);
						classDetail.remove(j);
						classDetail.add(UserInfoDao.getFlexCount(context) + i,
								cd);
					}
				}
			} catch (JSONException e) {
				// A malformed saved string stops the loop, and any moves made before it remain.
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.top) {
			mfinish();
		} else if (id == R.id.more) {
			Intent intent = new Intent(context, AllClassAty.class);
			intent.putExtra("siteId", currentsiteId);
			// Both AllClassAty and the first-run SelectClassAty use request code 10001, and
			// onActivityResult handles their results the same way.
			startActivityForResult(intent, 10001);
			overridePendingTransition(R.anim.slide_in_from_right_fast,
					R.anim.nochange);
		} else if (id == R.id.sort1) {
			changeSort(1);
		} else if (id == R.id.sort2) {
			changeSort(2);
		} else if (id == R.id.sort3) {
			changeSort(3);
		} else if (id == R.id.rl5) {
			SharedPreferences sp = getSharedPreferences("lastplayerhistory",
					Context.MODE_PRIVATE);
			// The player opens only if the saved book id resolves to a book; otherwise a short
			// toast shows, with false or true as the last argument for the two cases.
			if (!Utils.isNull(sp.getString("bookid", null))) {
				BookDetailMode book = BookResourceManager.getBook(
						sp.getString("bookid", null), false, context);
				if (book != null) {
					Intent intent1 = new Intent(context, PlayerAty.class);
					startActivity(intent1);
					overridePendingTransition(
							R.anim.slide_in_from_bottom_fast, 0);
				} else {
					ToastManager.showToastShort(toastroot,
							getString(R.string.no_player), false);
				}

			} else {
				ToastManager.showToastShort(toastroot,
						getString(R.string.no_player), true);
			}
		}

	}

	/** Shows the sort bar when the list is dragged down and hides it when dragged up. */
	public void changeSortLL(boolean show) {
		sortLL.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Marks the chosen sort and passes it to the class page on screen. */
	private void changeSort(int sort) {
		sortType = sort;
		sort1.setTextColor(getResources().getColor(sort == 1 ? R.color.colora : R.color.color1));
		sort2.setTextColor(getResources().getColor(sort == 2 ? R.color.colora : R.color.color1));
		sort3.setTextColor(getResources().getColor(sort == 3 ? R.color.colora : R.color.color1));
		// Before the pager has an adapter, only the label colours change; sortType is still
		// stored.
		if (viewpager.getAdapter() == null) {
			return;
		}
		// Asks the adapter for the page at the current position and passes the sort on only if
		// that page is a ClassFragment.
		Object page = viewpager.getAdapter().instantiateItem(viewpager, viewpager.getCurrentItem());
		if (page instanceof ClassFragment) {
			((ClassFragment) page).changeSortType(sortType);
		}
	}

	private void mfinish() {
		// When back is "home", the start activity is opened before this one finishes.
		if ("home".equals(back)) {
			startActivity(new Intent(context, StartActivity.class));
		}
		finish();
		overridePendingTransition(R.anim.nochange,
				R.anim.slide_out_to_right_fast);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			// The back key is handled here with the slide-out animation; super.onKeyDown is not
			// called for it.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTabSelect(int position) {
		viewpager.setCurrentItem(position);
		// position indexes classDetail, which has the adapter's order because the adapter was
		// built from the same list.
		UmentUtil.pushUmengEvent(context, "xy_class_class", "uid",
				userInfo.getUid(), "aid", userInfo.getAid(),

				"class_id", classDetail.get(position).getClassId(),
				"class_name", classDetail.get(position).getClassName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with data is handled. If selectchange is true, the list is reordered
		// again and the pager rebuilt; a returned classId then moves the pager to its tab, and
		// initindex stays as it was if that id is not found.
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			boolean isselectchange = data.getBooleanExtra("selectchange", false);
			if (isselectchange) {
				changeClassIndex();
				viewpager.setAdapter(new ClassFragmentAdapter(
						getSupportFragmentManager(), classDetail, context));
				tabletop.setViewPager(viewpager);
				if (Common.getIsCare(context)) {
					tabletop.setTextsize(19);
					tabletop.setTextBold(0);
					tabletop.setTextSelectColor(context.getResources().getColor(
							R.color.color1));
					tabletop.setTextUnselectColor(context.getResources()
							.getColor(R.color.color6));
				}
				viewpager.setCurrentItem(initindex, false);
			}
			classId = data.getStringExtra("classId");
			if (classId != null && classDetail != null) {
				for (int i = 0; i < classDetail.size(); i++) {
					if (classId.equals(classDetail.get(i).getClassId())) {
						initindex = i;
						break;
					}
				}
				viewpager.setCurrentItem(initindex, false);
			}
		}

	}
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		// Every resource lookup in this screen passes through here. It resets the configuration's
		// fields, such as fontScale, to their defaults and applies them, including the lookup for
		// the status bar colour in onCreate.
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}
}

/*
 * Shows one book's detail screen as a two-page ViewPager (chapter list and similar books), plus a
 * mini player bar that shows the last-played book's cover and progress. onCreate binds views and
 * listeners, reads the book id and start page from the Intent, and registers the player-state
 * receiver. Each onResume looks the book up again, rebuilds the pager adapter, restarts the
 * cover-spin animator and re-reads the last-play history. The receiver and a delayed check of
 * PlayerService.playerState set canRotation, which the animator reads on every frame. Once a
 * logged-in user's window gains focus, a single membership or card expiry prompt may be shown.
 */
package com.obrador.xinyulib.pages.bookdetail_care;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.PopManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.pages.bookdetail_care.frg.BookChapterFrgCare;
import com.obrador.xinyulib.pages.bookdetail_care.frg.BookSimilarFrgCare;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.MPagerTranFrom;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class BookDetailAtyCare extends FragmentActivity implements View.OnClickListener {
	private View backImage;
	private TextView chapter;
	private TextView similar;
	private ViewPager viewpager;
	private View bar;
	private ImageView image1;
	/**
	 * Page to select when the pager is built; getargs may override it from the Intent, and the
	 * pager listener keeps it in step with the visible page.
	 */
	private int currentPosition = 0;// 默认选中第1次

	private BookDetailAtyCare context;
	private BookDetailMode mode;
	private CircleImageView bookimage;
	int rotation = 0;
	boolean canRotation = false;
	ValueAnimator valueAnimator;
	int animcount = 0;
	boolean moveviewpager = false;
	private View toastroot;
	private View rl5;

	private CricleProgressViewNoText processView;
	private RelativeLayout.LayoutParams params;
	private int windowWidth;
	/**
	 * Pixel sizes for the tab indicator bar, filled by initview before the pager can scroll; dp10
	 * is set only when the start page is 0.
	 */
	int dp10 = 0, dp38 = 0;
	boolean broadcastplayerhas = false;
	private UserInfo userInfo;
	private View toastVality;

	int pagecount = 0;
	Bundle bundle = new Bundle();
	BookChapterFrgCare chapterFrg;
	BookSimilarFrgCare similarFrg;
	private FragmentPagerAdapter pageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ImmersionBar
				.with(this)
				.statusBarColor(R.color.white)
				.fitsSystemWindows(false)
				.statusBarDarkFont(true)
				.init();
		setContentView(R.layout.activity_book_detail_aty_care);
		findViews();
		setLisenter();
		PushAgent.getInstance(context).onAppStart();
		getargs(getIntent());
		register();
		userInfo = new UserInfoDao(context).getUserInfo();
	}

	/**
	 * 知识点：当通过 getIntent() 方式获取数据时，每次调用getIntent方法得到的都是一开始传递过来的Intent对象，不能获取重新传递的Intent对象
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The cached fragments were built for the previous book id, so they are removed and nulled
		// here; the adapter's getItem then creates fresh ones with the new id when onResume
		// rebuilds the pager.
		if(chapterFrg != null) {
			getSupportFragmentManager().beginTransaction().remove(chapterFrg).commit();
			chapterFrg = null;
		}
		if(similarFrg != null) {
			getSupportFragmentManager().beginTransaction().remove(similarFrg).commit();
			similarFrg = null;
		}
		// Reset before getargs so that a new Intent without a "position" extra opens the chapter
		// page rather than keeping the old tab.
		currentPosition = 0;
		getargs(intent);
	}

	private void register() {
		IntentFilter intent = new IntentFilter();
		intent.addAction("PlaerStateChange");
		BroadcastHelp.register(this, broadcastplayerstateChange, intent);
		// Lets onDestroy unregister only when registration has actually run.
		broadcastplayerhas = true;
	}

	BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra carries true while audio is playing; a missing extra counts as stopped.
			boolean paying = intent.getBooleanExtra("PlaerStateChange", false);
			if (paying) {
				// 当前播放状态为继续播放
				image1.setImageResource(R.mipmap.home_player);
				canRotation = true;
			} else {
				// 当前播放状态为停止播放
				image1.setImageResource(R.mipmap.home_stop);
				canRotation = false;
			}
		}
	};

	float currentx;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Remembers where the finger went down so that later MOVE events can measure the
		// horizontal drag.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			currentx = ev.getX();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// On the chapter page, a rightward drag of more than 300 pixels from the touch-down
			// point closes the screen like a back swipe; returning true keeps the pager from also
			// handling that move.
			if (viewpager.getCurrentItem() == 0 && (ev.getX() - currentx > 300 && !moveviewpager)) {
				bdFinish();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		getLastLisenInfo();
		initanim();
		// The 100 ms delay gives the view state a moment before the play icon and canRotation are
		// set from PlayerService.playerState; the cover for the last-played book is then loaded.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (PlayerService.playerState) {
					image1.setImageResource(R.mipmap.home_player);
					canRotation = true;
				} else {
					image1.setImageResource(R.mipmap.home_stop);
					canRotation = false;
				}
				initplayState();
			}
		}, 100);
		// Runs on every resume, so the book is looked up again and a new adapter is set each time
		// the screen returns to the front.
		init();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus) {
			// Only for a logged-in user (uid above 0), and only while PopManager reports the
			// prompt as not yet shown for this screen; showToast then records it as shown.
			if(Utils.strtoint(userInfo.getUid()) > 0 && !PopManager.canShowValidityPop(context, userInfo.getUid(), "bookDetail")) {
				String toastMsg = "";
				boolean show = false;
				String buttonText = "";
				// Terminal 2 uses the VIP end date: 0 to 2 days left shows the count plus one, so
				// 1 day left reads as "expires in 2 days"; a negative difference reads as expired.
				// Without an end date nothing is shown.
				if(Utils.strtoint(userInfo.getTerminal()) == 2) {
					if(!Utils.isNull(userInfo.getVipEndTime())) {
						buttonText = "立即续费";
						if(Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) >= 0 && Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) <= 2) {
							show = true;
							toastMsg = "您的会员还有" + (Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) + 1) + "天到期";
						} else if(Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) < 0) {
							show = true;
							toastMsg = "您的会员已过期";
						}
					} else {
						buttonText = "";
					}
				} else if(Utils.strtoint(userInfo.getTerminal()) == 1) {
					buttonText = "重新绑定";
					// Terminal 1 uses the card: an active card (state 1) warns only within 0 to 2
					// days of its validity date, and any other state is reported as expired; card
					// type 0 is worded as a listening card, other types as a library card.
					if(userInfo.getCardState() == 1) {
						if(Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) >= 0 && Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) <= 2) {
							show = true;
							toastMsg = userInfo.getCardType() == 0 ?
									"您的听书卡还有" + (Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) + 1) + "天到期"
									: "您的借书证还有" + (Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) + 1) + "天到期";
						}
					} else {
						show = true;
						toastMsg = userInfo.getCardType() == 0 ? "您的听书卡已过期" : "您的借书证已过期";
					}
				}
				if(show) {
					showToast(toastMsg, buttonText);
				}
			}
		}
	}

	private void showToast(String msg, String buttonText) {
		// The button leads terminal 2 users to the VIP purchase screen and all others to the
		// binding screen, opened with action "buy".
		ToastManager.showToastPowerShort(toastVality, msg, buttonText, new ToastManager.ToastClick() {
			@Override
			public void confirmClick() {
				if (Utils.strtoint(userInfo.getTerminal()) == 2) {
					startActivity(new Intent(context, VipBuyAty.class));
				} else {
					Intent intent = new Intent(context, Select_UserBC.class);
					intent.putExtra("action", "buy");
					intent.putExtra("from", "button");
					startActivity(intent);
				}
			}
		});
		// Saved as soon as the prompt is shown, whether or not the button is pressed, so the
		// prompt is not repeated for this uid.
		PopManager.saveHasShowValidityPopState(context, userInfo.getUid(), "bookDetail");
	}

	/**
	 * The animator is used as a frame ticker and its 0–360 value is ignored. A new one is started
	 * on every resume and cancelled in onPause, so they do not pile up.
	 */
	void initanim() {
		valueAnimator = ObjectAnimator.ofFloat(0, 360f).setDuration(15000);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// rotation advances one degree per frame only while playing, so one full turn
				// takes 360 playing frames. animcount counts turns from 0 to 20, and the 21st wrap
				// resets it and refreshes the progress ring from saved history.
				if (rotation >= 360) {
					rotation = 0;
					if (animcount < 20) {
						animcount++;
					} else {
						animcount = 0;
						getLastLisenInfo();
					}
				}
				if (canRotation)
					bookimage.setRotation(++rotation % 360);
			}
		});
		valueAnimator.start();
	}

	String lastCid;
	int lastTotalTime;

	public void getLastLisenInfo() {
		// Reads the "lastplayerhistory" preferences; the bar is shown only when both a book id and
		// a chapter id are stored, and is otherwise hidden with zero progress.
		SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
		if (!Utils.isNull(sp.getString("bookid", null))) {
			rl5.setVisibility(View.VISIBLE);
			sp.getString("bookid", null);
			String cid = sp.getString("cid", null);
			int time = sp.getInt("time", 0);

			if (!Utils.isNull(cid)) {
				rl5.setVisibility(View.VISIBLE);
				// The chapter's total time is read from the database only when the chapter id
				// changes, so the periodic refresh from the animator reuses lastTotalTime.
				if (!cid.equals(lastCid)) {
					ChapterDao dao = new ChapterDao(context);
					dao.open();
					ChapterItem item = dao.query(cid);
					dao.close();
					lastTotalTime = Utils.strtoint(item.getTimes());
					lastCid = cid;
				}
				if (lastTotalTime != 0) {
					// Integer division, left to right: time 60000 with total 300 gives 60000/10 =
					// 6000, then 6000/300 = 20.
					processView.setProgress(time / 10 / lastTotalTime);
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

	private void initplayState() {
		SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
		if (!Utils.isNull(sp.getString("bookid", null))) {
			// Uses the book id from play history, not this screen's bookid, so the spinning cover
			// shows the last-played book.
			BookDetailMode mode = BookResourceManager.getBook(sp.getString("bookid", null), false, context);
			if (mode != null && mode.getImageurl() != null) {
				GlideUTils.loadImage(context, mode.getImageurl(), bookimage);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result from a started activity switches the pager to the similar-books page.
		if (resultCode == Activity.RESULT_OK) {
			viewpager.setCurrentItem(1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
		// Stops the frame ticker that initanim started, so the cover stops and no history reads
		// happen in the background.
		valueAnimator.cancel();
	}

	private void findViews() {
		backImage = findViewById(R.id.backImage);
		chapter = findViewById(R.id.chapter);
		similar = findViewById(R.id.similar);
		viewpager = findViewById(R.id.viewpager);
		bar = findViewById(R.id.bar);
		image1 = findViewById(R.id.image1);
		bookimage = findViewById(R.id.bookimage);
		toastroot = findViewById(R.id.toastroot);
		rl5 = findViewById(R.id.rl5);
		processView = findViewById(R.id.processView);
		toastVality = findViewById(R.id.poproot);
	}

	int colort;
	int colorw;

	private void setLisenter() {
		backImage.setOnClickListener(this);
		similar.setOnClickListener(this);
		chapter.setOnClickListener(this);
		rl5.setOnClickListener(this);
		// Fully transparent white and opaque white.
		colort = Color.parseColor("#00ffffff");
		colorw = Color.parseColor("#ffffffff");
		viewpager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return false;
			}
		});
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Keeps the indicator under the moving tabs. If dpToPx returns 114, 30 and 225 for
				// 38, 10 and 75 dp, then with width 1080, position 0 and offset 0.5, the margin is
				// 1080/2 - 114 + 112 - 30 = 508. At offset 0 the margin is left alone, but params
				// is still applied.
				if (positionOffset != 0)
					params.leftMargin = (position + 1) * windowWidth / 2 - dp38 + (int) (positionOffset * Utils.dpToPx(context, 75)) - dp10;
				bar.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int position) {
				// Highlights the selected tab's text and records the page for the tab click checks
				// in onClick.
				if (position == 0) {
					chapter.setTextColor(getResources().getColor(R.color.color24));
					similar.setTextColor(getResources().getColor(R.color.color6));
					currentPosition = 0;
				} else if (position == 1) {
					chapter.setTextColor(getResources().getColor(R.color.color6));
					similar.setTextColor(getResources().getColor(R.color.color24));
					currentPosition = 1;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private String bookid;

	private void getargs(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			bookid = bundle.getString("bookid");
			int cureentposition = bundle.getInt("position");
			// A position of 0, or no extra at all, leaves currentPosition unchanged.
			if (cureentposition != 0) {
				currentPosition = cureentposition;
			}
		}
	}

	private void init() {
		windowWidth = Utils.getWindowWidth(context);
		initData();
	}

	private void initview() {
		// Keeps both pages in memory so that switching tabs does not rebuild either fragment.
		viewpager.setPageTransformer(false, new MPagerTranFrom(R.id.pagertran));
		viewpager.setOffscreenPageLimit(2);
		dp38 = Utils.dpToPx(context, 38);
		// Sets the starting indicator margin: width 1080 with dp10 30 and dp38 114 gives 540 - 30
		// - 114 = 396. Params is created only here, and onPageScrolled depends on it.
		if (currentPosition == 0) {
			params = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 20), Utils.dpToPx(context, 3));
			dp10 = Utils.dpToPx(context, 10);
			params.leftMargin = windowWidth / 2 - dp10 - dp38;
			bar.setLayoutParams(params);
		}
		// Always colors the chapter tab as selected, even when the pager then starts on page 1;
		// onPageSelected fixes the colors after the first page change.
		chapter.setTextColor(getResources().getColor(R.color.color24));
		similar.setTextColor(getResources().getColor(R.color.color6));
	}

	private void initData() {
		mode = BookResourceManager.getBook(bookid, false, context);
		initview();
		initViewpager();
	}

	private void initViewpager() {
		// With no book data the pager gets no adapter and stays empty.
		if (mode == null) {
			return;
		}
		// The shared bundle is passed to the chapter fragment; the similar fragment gets its own
		// bundle with the book name as well.
		bundle.putString("bookid", bookid);
		pagecount = 2;
		pageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return pagecount;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment frg = null;
				bundle.putBoolean("fromshelf", false);
				if (position == 0) {
					// Reuses the cached fragment if there is one, so rebuilding the adapter on
					// each resume does not create new instances.
					frg = ((chapterFrg == null) ? chapterFrg = BookChapterFrgCare.newInstance(bundle) : chapterFrg);
				} else if (position == 1) {
					if (similarFrg == null) {
						Bundle similarbundle = new Bundle();
						similarbundle.putString("bookid", bookid);
						similarbundle.putString("bookName", mode.getBookname());
						similarFrg = BookSimilarFrgCare.newInstance(similarbundle);
					}
					frg = similarFrg;
				}
				return frg;
			}
		};
		viewpager.setAdapter(pageAdapter);
		// Applies the page taken from the Intent, or the one reset by onNewIntent.
		viewpager.setCurrentItem(currentPosition);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// isShare is set from outside before a share is started; on return, a logged-in user gets
		// daily task 200 once, unless IntegralStatic already reports the share task as done. The
		// flag is then cleared so the next restart does not repeat it.
		if (isShare) {
			if (!IntegralStatic.completeShare()) {
				int uid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
				if (uid > 0) {
					IntegralRuleImpl impl = new IntegralRuleImpl(context);
					impl.completeDailyTasks(200, uid, false);
				}
			}
			isShare = false;
		}
	}

	public boolean isShare;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.backImage) {
			bdFinish();
		} else if (id == R.id.chapter) {
			// Tab clicks on the page already showing do nothing, so no duplicate analytics event
			// is sent.
			if (currentPosition == 0) {
				return;
			}
			viewpager.setCurrentItem(0);
			UmentUtil.pushUmengEvent(context, "xy_detail_chapter", "uid", userInfo.getUid(), "aid", userInfo.getAid(),
					"book_id", mode.getBookid(), "book_name", mode.getBookname());
		} else if (id == R.id.rl5) {
			// Opens the player only if the last-played book id still resolves to book data;
			// otherwise a "no player" toast is shown, with a different flag for a missing id and
			// for an unknown book.
			SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
			if (!Utils.isNull(sp.getString("bookid", null))) {
				BookDetailMode mode = BookResourceManager.getBook(sp.getString("bookid", null), false, context);
				if (mode != null) {
					startActivity(new Intent(context, PlayerAty.class));
					overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
				} else {
					ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
				}
			} else {
				ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
			}
		} else if (id == R.id.similar) {
			if (currentPosition == 1) {
				return;
			}
			viewpager.setCurrentItem(1);
			UmentUtil.pushUmengEvent(context, "xy_detail_similar", "uid", userInfo.getUid(), "aid", userInfo.getAid(),
					"book_id", mode.getBookid(), "book_name", mode.getBookname());
		} else if (id == R.id.vipbuy) {
			startActivity(new Intent(context, VipBuyAty.class));
			overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
			UmentUtil.pushUmengEvent(context, "xy_detail_vip", "uid", userInfo.getUid(), "aid", userInfo.getAid());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (broadcastplayerhas)
			unregisterReceiver(broadcastplayerstateChange);
	}

	@Override
	public Resources getResources() {
		// Forces a font scale of 1 so that layouts ignore the system text size setting. On API 26
		// and later a resources object from a configuration context is returned and scaledDensity
		// is reset to density; older versions update the existing resources in place.
		Resources resources = super.getResources();
		if (resources == null) {
			return null;
		} else {
			Configuration configuration = resources.getConfiguration();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			if (configuration.fontScale != 1) {//非默认值
				configuration.fontScale = 1;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					Context context = createConfigurationContext(configuration);
					resources = context.getResources();
					displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
				} else {
					resources.updateConfiguration(configuration, displayMetrics);
				}
			}
			return resources;
		}
	}

	/**
	 * 安卓 KEYCODE_BACK  返回按钮    直接拦截用户退出     .
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen through the same slide-out animation as the back button and the
		// swipe.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			bdFinish();
		}
		return false;
	}

	private void bdFinish() {
		// The exit animation is set right after finish so the screen slides out to the right.
		finish();
		overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
	}
}

/*
 * Download manager screen that pages between two fragments, HasLoadFrg and LoadingFrg, in a
 * ViewPager, with two tab labels and a sliding indicator bar kept in step by a page listener and
 * click handlers through the shared currentPosition. A mini-player badge shows the last listened
 * book's cover, spun by a frame-driven animator while playback is on, and a ring showing listening
 * progress read from the "lastplayerhistory" preferences. Playback state reaches the screen two
 * ways: the "PlaerStateChange" broadcast and a delayed read of PlayerService.playerState on each
 * resume. onResume creates and starts the animator and onPause cancels it.
 */
package com.obrador.xinyulib.pages.my.download;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

/**
 * 下载管理界面
 */

public class LoadAty extends FragmentActivity implements View.OnClickListener {

	private TextView chapter, similar;
	private ViewPager viewpager;
	private View bar;
	private View baclRL;
	private LoadAty context;
	private View rl5;
	private View toastroot;
	private CircleImageView bookimage;
	private CricleProgressViewNoText processView;
	/**
	 * Replaced on every onResume by UmentUtil.pushInit with the "download" tag.
	 */
	public UPushMode pushInitMap;
	/**
	 * A missing extra counts as stopped, which shows the stop icon and halts the cover rotation.
	 */
	BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getBooleanExtra("PlaerStateChange", false)) {
				image.setImageResource(R.mipmap.home_player);
				canRotation = true;
			} else {
				image.setImageResource(R.mipmap.home_stop);
				canRotation = false;
			}

		}
	};
	private ImageView image;
	/**
	 * Set only inside the adapter's getItem, so each can be null until the pager asks for that
	 * page; onPageSelected checks hasLoadFrg for null.
	 */
	HasLoadFrg hasLoadFrg;
	LoadingFrg loadingFrg;
	/**
	 * Degree counter moved by one on each animator frame while canRotation is true; the animator's
	 * own value is never read.
	 */
	int rotation = 0;
	/**
	 * 15dp in pixels, subtracted from the indicator bar's left margin.
	 */
	int dp15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.write));
		setContentView(R.layout.activity_load_aty);
		findViews();
		setlisenter();
		initViewPager();
		initBar();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("PlaerStateChange");
		BroadcastHelp.register(LoadAty.this, broadcastplayerstateChange, intentFilter);

	}

	void findViews() {
		chapter = (TextView) findViewById(R.id.chapter);
		similar = (TextView) findViewById(R.id.similar);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		bar = findViewById(R.id.bar);
		baclRL = findViewById(R.id.baclRL);
		toastroot = findViewById(R.id.toastroot);
		image = (ImageView) findViewById(R.id.image);
		bookimage = (CircleImageView) findViewById(R.id.bookimage);
		toastroot = findViewById(R.id.toastroot);
		rl5 = findViewById(R.id.rl5);
		processView = (CricleProgressViewNoText) findViewById(R.id.processView);

		View view = findViewById(R.id.bookImg_bg);
		// Care mode uses the larger sizes: cover and background 52dp, ring 53dp. Otherwise they
		// are 41dp and 42dp. The ring is always 1dp wider than the cover so it encloses it.
		if (Common.getIsCare(context)) {
			bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
			bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);
			processView.getLayoutParams().width = Utils.dpToPx(context, 53);
			processView.getLayoutParams().height = Utils.dpToPx(context, 53);
			view.getLayoutParams().width = Utils.dpToPx(context, 52);
			view.getLayoutParams().height = Utils.dpToPx(context, 52);

			rl5.getLayoutParams().height = Utils.dpToPx(context, 53);
		} else {

			bookimage.getLayoutParams().width = Utils.dpToPx(context, 41);
			bookimage.getLayoutParams().height = Utils.dpToPx(context, 41);
			processView.getLayoutParams().width = Utils.dpToPx(context, 42);
			processView.getLayoutParams().height = Utils.dpToPx(context, 42);
			view.getLayoutParams().width = Utils.dpToPx(context, 41);
			view.getLayoutParams().height = Utils.dpToPx(context, 41);

			rl5.getLayoutParams().height = Utils.dpToPx(context, 42);
		}
	}

	float currentx;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stores the finger's x on ACTION_DOWN as the origin of a back-swipe.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			currentx = ev.getX();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			if (viewpager.getCurrentItem() == 0) {

				// On the first page only, a rightward drag of more than 300 pixels closes the
				// screen, for example from down at x=100 to x=450. Returning true stops the pager
				// from seeing that move.
				float distancex = ev.getX() - currentx;
				if (distancex > 300) {

					if (viewpager != null && viewpager.getCurrentItem() == 0) {
						finish();
						overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
						return true;
					}
				}

			}

		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		pushInitMap = UmentUtil.pushInit(context, "download");
		getLastLisenInfo();
		initanim();
		// After 100 ms, the static PlayerService.playerState sets the icon and rotation flag. The
		// cover is then loaded.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (PlayerService.playerState == true) {
					canRotation = true;
					image.setImageResource(R.mipmap.home_player);
				} else {
					canRotation = false;
					image.setImageResource(R.mipmap.home_stop);
				}
				initplayState();
			}
		}, 100);
	}

	ValueAnimator valueAnimator;

	void initanim() {
		// Serves only as a frame tick: a 15 s cycle that repeats forever.
		valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(15000);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The counter reaches 360 only while rotating. animcount climbs 0 to 20 over the
				// first 20 turns, and on the 21st turn it resets and getLastLisenInfo refreshes
				// the progress ring.
				if (rotation >= 360) {
					rotation = 0;
					if (animcount < 20) {
						animcount++;
					} else {
						animcount = 0;
						getLastLisenInfo();
					}
				}
				if (canRotation) {
					// The pre-increment gives 1 to 360, and the modulo maps 360 to 0.
					bookimage.setRotation(++rotation % 360);
				}
			}
		});
		valueAnimator.start();
	}

	int animcount = 0;

	/**
	 * Has no message handling; it exists for postDelayed in onResume.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};
	/**
	 * Caches the chapter whose length is held in lastTotalTime, so the database is read only when
	 * the chapter id changes.
	 */
	String lastCid;

	/**
	 * Shows the mini-player and sets its ring from the saved playback position. It hides the
	 * mini-player and zeroes the ring when the book id or chapter id is missing.
	 */
	public void getLastLisenInfo() {
		SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
		if (!Utils.isNull(sp.getString("bookid", null))) {
			rl5.setVisibility(View.VISIBLE);
			String bookid = sp.getString("bookid", null);
			String cid = sp.getString("cid", null);
			int time = sp.getInt("time", 0);

			if (!Utils.isNull(bookid) && !Utils.isNull(cid)) {
				rl5.setVisibility(View.VISIBLE);
				// lastCid starts null, so the first call always queries.
				if (!cid.equals(lastCid)) {
					ChapterDao chapterDao = new ChapterDao(context);
					chapterDao.open();
					ChapterItem query = chapterDao.query(cid);
					chapterDao.close();
					lastTotalTime = Utils.strtoint(query.getTimes());
					lastCid = cid;
				}
				if (lastTotalTime != 0) {
					// Integer division truncates at each step. For example, time 90000 and total
					// 300 give 90000/10 = 9000, then 9000/300 = 30.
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

	int lastTotalTime;

	/**
	 * Loads the cover through Glide only when a book id is saved, BookResourceManager returns a
	 * book, and that book has an image URL.
	 */
	private void initplayState() {
		SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
		if (!Utils.isNull(sp.getString("bookid", null))) {
			BookDetailMode book = BookResourceManager.getBook(sp.getString("bookid", null), false, context);
			if (book != null) {
				if (book.getImageurl() != null) {
					GlideUTils.loadImage(context, book.getImageurl(), bookimage);
				}
			}
		}
	}

	boolean canRotation = false;

	void setlisenter() {
		baclRL.setOnClickListener(this);
		chapter.setOnClickListener(this);
		similar.setOnClickListener(this);
		rl5.setOnClickListener(this);
	}

	/**
	 * Index of the shown tab, updated by page selection and tab clicks. Clicks use it to skip
	 * reselecting the current tab.
	 */
	int currentPosition = 0;

	void initViewPager() {
		// The "index" extra picks the first tab; only 1 changes anything here. color24 marks the
		// selected label and color6 the other one.
		currentPosition = getIntent().getIntExtra("index", 0);
		FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int i) {
				if (i == 0) {
					hasLoadFrg = new HasLoadFrg();
					return hasLoadFrg;
				} else {
					loadingFrg = new LoadingFrg();
					return loadingFrg;
				}

			}
		};

		viewpager.setAdapter(fragmentPagerAdapter);
		if (currentPosition == 1) {
			viewpager.setCurrentItem(1);
			chapter.setTextColor(getResources().getColor(R.color.color6));
			similar.setTextColor(getResources().getColor(R.color.color24));
			currentPosition = 1;
		}

	}

	private RelativeLayout.LayoutParams params;
	int w3;

	void initBar() {
		params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
		// The bar starts at one third of the screen width. For example, on a 1080 px screen at
		// density 3, w3 is 360, dp15 is 45 and leftMargin is 315.
		w3 = Utils.getWindowWidth(context) / 3;
		dp15 = Utils.dpToPx(context, 15);
		params.leftMargin = w3 - dp15;
		bar.setVisibility(View.VISIBLE);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
				// The margin moves linearly from w3 to 2·w3, less dp15, as the pager scrolls.
				// Halfway from page 0 gives 360 + 180 − 45 = 495 on the screen above.
				params.leftMargin = (position + 1) * w3 + (int) (positionOffset * w3) - dp15;
				bar.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					chapter.setTextColor(getResources().getColor(R.color.color24));
					similar.setTextColor(getResources().getColor(R.color.color6));
					currentPosition = 0;
					// Returning to the first tab makes the downloaded list reload through
					// updateData.
					if (hasLoadFrg != null) {
						hasLoadFrg.updateData();
					}

				} else {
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

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
		// The animator is created anew in each onResume, so it is cancelled here to stop frame
		// updates while paused.
		valueAnimator.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.baclRL:
				finish();
				overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
				break;
			case R.id.chapter:
				if (currentPosition != 0) {
					chapter.setTextColor(getResources().getColor(R.color.color24));
					similar.setTextColor(getResources().getColor(R.color.color6));
					currentPosition = 0;
					viewpager.setCurrentItem(0);

				}
				break;

			case R.id.similar:
				if (currentPosition != 1) {
					chapter.setTextColor(getResources().getColor(R.color.color6));
					similar.setTextColor(getResources().getColor(R.color.color24));
					currentPosition = 1;
					viewpager.setCurrentItem(1);
				}
				break;
			case R.id.rl5:
				// The player opens only if a book id is saved and BookResourceManager finds that
				// book. Otherwise a no_player toast is shown, with a different last flag for each
				// case.
				SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);

				if (!Utils.isNull(sp.getString("bookid", null))) {
					BookDetailMode book = BookResourceManager.getBook(sp.getString("bookid", null), false, context);
					if (book == null) {
						ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
					} else {
						startActivity(new Intent(context, PlayerAty.class));
						overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
					}
				} else {
					ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);

				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in onCreate.
		unregisterReceiver(broadcastplayerstateChange);
	}


	/**
	 * Jumps to the second page; onPageSelected then updates the label colours and currentPosition.
	 */
	public void change() {
		viewpager.setCurrentItem(1);
	}
}

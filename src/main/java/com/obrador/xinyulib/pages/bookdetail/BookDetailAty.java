/*
 * Shows one book's detail screen: a blurred cover header, a description fragment, and a draggable
 * lower panel holding a three-page pager of chapters, similar books and comments. Book data is
 * read from the bookshelf table or the browse table; when chapters or details are missing it is
 * fetched over the network, saved to local tables on a worker thread, and the pager is rebuilt
 * through the main-looper handler. A bound upload service refreshes stored data, and an
 * "upload_sql" broadcast for the current book tells the fragments to update. Intent extras read in
 * getargs must be in place before init runs from onResume, and onNewIntent drops every fragment so
 * they are rebuilt for the new book. The screen also drives the play buttons, sharing, VIP and
 * card expiry prompts and a fixed font scale.
 */
package com.obrador.xinyulib.pages.bookdetail;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.SharePosterAty;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.PopManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.SettingAty;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.frg.BookChapterFrg;
import com.obrador.xinyulib.pages.bookdetail.frg.BookDescFrg;
import com.obrador.xinyulib.pages.bookdetail.frg.BookSimilarFrg;
import com.obrador.xinyulib.pages.bookdetail.frg.CommentFrg;
import com.obrador.xinyulib.pages.comment.commentdetail.CommentDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sevice.UpdateSQLService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.MPagerTranFrom;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

@SuppressLint("HandlerLeak")
public class BookDetailAty extends FragmentActivity implements View.OnClickListener {
	/**
	 * Refreshed on every onResume and passed to each UmentUtil.pushClick call made from this
	 * screen.
	 */
	public UPushMode pushInitMap;
	/**
	 * Public fields; onClick and showContinuePlay read chapterFrg.chapterHis to decide whether
	 * continuing playback is possible.
	 */
	public BookChapterFrg chapterFrg;
	public BookDescFrg bookDescFrg;
	/**
	 * Set after share_1 or share_2 starts a share; onRestart consumes it once to record the daily
	 * share task, then clears it.
	 */
	public boolean isShare;

	/**
	 * Cover bitmap received through handler message 1055 and handed to Utils.shareBook by the
	 * share buttons.
	 */
	Bitmap bitmap;
	CommentFrg commentFrg;
	BookSimilarFrg similarFrg;

	private String bookid;
	private String userid;
	private String host;
	/**
	 * Starts from the extras, is overwritten by BookLibDao.queryBook on the bookshelf path, and
	 * reaches the fragments as "isSelf".
	 */
	private boolean canSave;
	/**
	 * Only the value "bookshelf" matters: it picks BookLibDao as the source and keeps the real
	 * userid; any other value forces userid to "0".
	 */
	private String from;

	private ServiceConnection serviceConnection;
	private UpdateSQLService uploadservice;
	/**
	 * colorw is opaque white and colort is fully transparent white; the title color is blended
	 * between them as the panel moves.
	 */
	int colorw;
	int colort;
	/**
	 * Always set to 3 in initViewpager, so the adapter reports three pages.
	 */
	int pagecount;
	int measuredHeight;
	/**
	 * Lowest topMargin the lower panel snaps to; it is computed only after layout inside
	 * initViewpager's post, so it is 0 until then.
	 */
	int maxbottom;
	/**
	 * Half of the 20dp indicator width, subtracted so the bar's centre sits under a tab's centre.
	 */
	int dp10;
	/**
	 * Set once register has run; onDestroy unregisters the receiver only when it is true.
	 */
	boolean broadcastplayerhas = false;
	/**
	 * Open count read from the bookshelf row, passed to the chapter fragment in place of
	 * mode.getOpenCount().
	 */
	int fromshelf_openCount = 0;
	private int currentPosition = 0;
	/**
	 * Stays NOLOGIN until init finds a positive uid, then becomes USERLOGIN, or UNITLOGIN when the
	 * terminal is 1.
	 */
	private int loginstate = Common.NOLOGIN;
	/**
	 * Holds the result of bindService and becomes true again on connect; initData checks it so the
	 * service is not bound twice.
	 */
	private boolean uploadhasbind = false;
	/**
	 * Forces onResume to run init even though the adapter already exists; set by onNewIntent and
	 * by a successful comment result.
	 */
	boolean isOnNewIntent = false;
	/**
	 * One-shot start position for the lower panel, consumed and reset to 0 inside initViewpager's
	 * post.
	 */
	private int index;
	private int dp84, dp44,dp30;
	private GifView loading;
	private TextView chapter, similar, comment, bookname, commentCount, vipdesc;
	private View bar;
	private ViewPager viewpager;
	/**
	 * lastY is the previous raw Y during a drag and downY the raw Y at press; moveto compares
	 * downY with upY to choose the snap direction.
	 */
	float lastY = 0, downY = 0;
	int upY = 0;
	int nowTop = 0;
	/**
	 * True while the lower panel is being dragged, which keeps dispatchTouchEvent from treating
	 * the drag as a swipe-back.
	 */
	boolean moveviewpager = false;
	private ImageView backGroundImage, secondBar;
	private View backImage, detailCountent;
	private View secondLL, topscroll;
	private LinearLayout transcoating;
	private RelativeLayout.LayoutParams layoutParamsSecond, params;
	private int windowHeight;
	private int windowWidth;
	private View share,share_1,share_2,share_3,shareRL,writeComment,vipRL,allPlay,continuePlay,stopPlay;
	private BookDetailMode mode;
	private UserInfo userInfo;
	private FragmentPagerAdapter pageAdapter;
	Bundle bundle = new Bundle();
	AudioManager audioManager;
	PopupWindow popChangeBigVolume;
	/**
	 * Runs on the main looper, so network and image callbacks that post here can touch views;
	 * cases 1055 and 1061 receive bitmaps, while 1001, 1002 and 1003 report the detail request's
	 * outcome.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@SuppressLint("SetTextI18n")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// The share cover has arrived: it is kept for the share buttons and the share
				// panel is shown above everything else.
				case 1055:
					if (msg.obj != null) {
						bitmap = (Bitmap) msg.obj;
						shareRL.setVisibility(View.VISIBLE);
						shareRL.bringToFront();
					}
					break;

				// The cover is doubled in each axis before blurring, for example 100x150 becomes
				// 200x300, then Blurry fades the blurred result into the header background over
				// 500 ms.
				case 1061:
					if (msg.obj != null) {
						Bitmap bmp = (Bitmap) msg.obj;
						int w = bmp.getWidth();
						int h = bmp.getHeight();
						Matrix matrix = new Matrix();
						matrix.postScale(2f, 2f);
						Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, false);
						Blurry.with(context)
								.radius(5)
								.sampling(50)
								.animate(500)
								.from(resizeBmp)
								.into(backGroundImage);
					}
					break;

				// The server answered but no detail could be parsed: the loader stops and the
				// server message is shown when present.
				case 1002:
					LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
					if (msg.obj != null) {
						ToastManager.showToastLong(toastroot, msg.obj.toString());
					}
					break;

				case 1003:
					LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
					ToastManager.showToastLong(toastroot, getString(R.string.no_intenet));
					break;

				// Details were parsed into mode: database writes run on a new thread so the main
				// thread is not blocked, then the pager is rebuilt on the UI thread.
				case 1001:
					new Thread() {
						@Override
						public void run() {
							if (mode == null)
								return;
							// Outside the bookshelf the stored userid is "0", so the browse row is
							// not tied to the signed-in user.
							mode.setBooktype("0");
							if (!"bookshelf".equals(from)) {
								mode.setUserid("0");
							} else {
								mode.setUserid(userid);
							}

							// The bookshelf table is written only for books opened from the shelf,
							// while the browse table is written every time.
							if ("bookshelf".equals(from)) {
								BookLibDao db = new BookLibDao(context);
								db.open();
								db.save(mode);
								db.close();
							}

							BrowseDao db2 = new BrowseDao(context);
							db2.open();
							db2.save(mode);
							db2.close();
							ChapterDao cDao = new ChapterDao(context);
							cDao.open();
							ArrayList<ChapterItem> chaptersList = cDao.getchapterList(bookid);
							// With no local chapters the chapter table is filled from mode;
							// otherwise the upload service refreshes them, and that step is
							// skipped if the service is not yet bound.
							if (chaptersList.size() <= 0) {
								cDao.update(mode);
							} else {
								if (uploadservice != null) {
									uploadservice.upLoadChapter(mode);
								}
							}


							cDao.close();
							// All four fragments are dropped first so getItem and initViewpager
							// build new ones from the fresh mode instead of reusing stale ones.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									chapterFrg = null;
									bookDescFrg = null;
									similarFrg = null;
									commentFrg = null;
									initViewpager();

								}
							});

						}
					}.start();
					break;

			}


		}
	};
	private UserInfo mUser;
	private TextView vipbuy;
	private BookDetailAty context;
	private View toastroot;
	private View toastVality;


	/**
	 * Order matters: context must be set before setLisenter reads window sizes through it, and
	 * extras must be read before register's receiver compares bookid; the actual loading waits for
	 * onResume, where a null adapter makes init run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		ImmersionBar.with(this)
				.statusBarColor(R.color.trans)
				.fitsSystemWindows(false)
				.navigationBarColor(R.color.white)
				.init();
		setContentView(R.layout.activity_book_detail_aty);
		findViews();
		setLisenter();
		PushAgent.getInstance(context).onAppStart();
		getargs(getIntent());
		register();
		mUser = new UserInfoDao(context).getUserInfo();
		// Asks for POST_NOTIFICATIONS only on API 33 and above and only when it is not yet
		// granted, using request code 1004.
		requestContactPermission();
	}

	private void requestContactPermission() {
		if (Build.VERSION.SDK_INT >= 33 && android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat
				.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)) {
			ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.POST_NOTIFICATIONS},1004);
		}
	}

	/**
	 * The activity is reused for another book: every fragment is removed and nulled, the tab goes
	 * back to 0, the extras are read again, and isOnNewIntent makes the next onResume run init.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		isOnNewIntent = true;
		if (bookDescFrg != null) {
			getSupportFragmentManager().beginTransaction().remove(bookDescFrg).commit();
			bookDescFrg = null;
		}
		if (chapterFrg != null) {
			getSupportFragmentManager().beginTransaction().remove(chapterFrg).commit();
			chapterFrg = null;
		}
		if (similarFrg != null) {
			getSupportFragmentManager().beginTransaction().remove(similarFrg).commit();
			similarFrg = null;
		}
		if (commentFrg != null) {
			getSupportFragmentManager().beginTransaction().remove(commentFrg).commit();
			commentFrg = null;
		}
		currentPosition = 0;
		getargs(intent);
		stop();
	}

	/**
	 * Once connected, the service reference is stored and startquerybook runs immediately, so a
	 * refresh started before binding still happens.
	 */
	private void bindUploadSQLService() {
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
				uploadhasbind = true;
				uploadservice = ((UpdateSQLService.UpLoadIBinder) iBinder).getService();
				startquerybook();
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {

			}
		};
		Intent intent = new Intent(context, UpdateSQLService.class);
		uploadhasbind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Requires uploadservice to be non-null; callers reach it either from onServiceConnected or
	 * after checking for null. The refresh runs only when Utils.strtoint(bookid) is not negative.
	 */
	private void startquerybook() {
		if (!"bookshelf".equals(from))
			userid = "0";
		if (Utils.strtoint(bookid) >= 0)
			uploadservice.upLoadSQL(bookid, "2457", mode);
	}

	BroadcastReceiver uploadsql;

	/**
	 * Listens for the "upload_sql" action and updates the description and chapter fragments, but
	 * only when the broadcast's bookId equals this screen's book.
	 */
	private void register() {
		uploadsql = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String bookInfo = intent.getStringExtra("bookId");
				if (bookInfo.equals(bookid)) {
					if (bookDescFrg != null) {
						bookDescFrg.update();
					}
					if (chapterFrg != null) {
						chapterFrg.update();
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("upload_sql");
		BroadcastHelp.register(this, uploadsql, filter);
		broadcastplayerhas = true;
	}

	/**
	 * X position of the last ACTION_DOWN, the starting point for the swipe-back distance.
	 */
	float currentx;

	/**
	 * Swipe-right closes the screen: on the first tab, with no panel drag in progress, a move more
	 * than 300 px right of the press finishes the activity and consumes the event. For example, a
	 * press at x=50 moved to x=360 gives 310 and closes.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {


		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			currentx = ev.getX();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE && viewpager.getCurrentItem() == 0) {
			if (ev.getX() - currentx > 300 && !moveviewpager) {
				bdFinish();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * init runs the first time, since pageAdapter is still null, and later only when a new intent
	 * arrived or the stored user changed in uid, VIP end time, terminal or card state compared
	 * with the cached mUser.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		pushInitMap = UmentUtil.pushInit(context, "bookDetail");
		if (pageAdapter != null) {
			UserInfo mUserInfo = new UserInfoDao(context).getUserInfo();
			if (isOnNewIntent || Utils.strtoint(mUserInfo.getUid()) != Utils.strtoint(mUser.getUid())
					|| !Utils.noNULL(mUserInfo.getVipEndTime()).equals(Utils.noNULL(mUser.getVipEndTime()))
					|| Utils.strtoint(mUserInfo.getTerminal()) != Utils.strtoint(mUser.getTerminal())
					|| mUserInfo.getCardState() != mUser.getCardState()) {
				isOnNewIntent = false;
				init();
			}
		} else {
			init();
		}
		if (chapterFrg != null) {
			chapterFrg.updatePlayInfo(false);
		}
	}


	/**
	 * Only for a signed-in user, and skipped whenever PopManager.canShowValidityPop returns true.
	 * Terminal 2 checks the VIP end date and terminal 1 checks the card; each shows at most one
	 * prompt.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && Utils.strtoint(mUser.getUid()) > 0) {
			if (PopManager.canShowValidityPop(context, mUser.getUid(), "bookDetail")) {
				return;
			}
			String hinttext = "";
			String button = "";
			boolean canShowPop = false;

			if (Utils.strtoint(mUser.getTerminal()) == 2) {
				if (!Utils.isNull(mUser.getVipEndTime())) {
					hinttext = "";
					// The prompt appears when 0 to 2 days remain and shows days plus one, so
					// daysBetween 2 reads as 3 days and 0 as 1 day; a negative value shows the
					// expired text.
					if (Utils.daysBetween(Utils.getDay(), mUser.getVipEndTime()) >= 0 && Utils.daysBetween(Utils.getDay(), mUser.getVipEndTime()) <= 2) {
						hinttext = "您的会员还有" + (Utils.daysBetween(Utils.getDay(), mUser.getVipEndTime()) + 1) + "天到期";
						button = "立即续费";
						canShowPop = true;
					} else if (Utils.daysBetween(Utils.getDay(), mUser.getVipEndTime()) < 0) {
						hinttext = "您的会员已过期";
						button = "立即续费";
						canShowPop = true;
					}
					if (canShowPop) {
						showToast(hinttext, button);
					}
				}

			} else if (Utils.strtoint(mUser.getTerminal()) == 1) {//单位用户
				// A card state of 1 warns only within the same 0 to 2 day window; any other state
				// shows the expired text. Card type 0 and any other type use different wording.
				if (mUser.getCardState() == 1) {
					if (Utils.daysBetween(Utils.getDay(), mUser.getValidity()) >= 0 && Utils.daysBetween(Utils.getDay(), mUser.getValidity()) <= 2) {
						if (mUser.getCardType() == 0) {
							hinttext = "您的听书卡还有" + (Utils.daysBetween(Utils.getDay(), mUser.getValidity()) + 1) + "天到期";
						} else {
							hinttext = "您的借书证还有" + (Utils.daysBetween(Utils.getDay(), mUser.getValidity()) + 1) + "天到期";
						}
						button = "重新绑定";
						canShowPop = true;
					}
				} else {
					if (mUser.getCardType() == 0) {
						hinttext = "您的听书卡已过期";
					} else {
						hinttext = "您的借书证已过期";
					}
					button = "重新绑定";
					canShowPop = true;
				}
				if (canShowPop) {
					showToast(hinttext, button);
				}
			}
		}
	}

	/**
	 * The confirm button opens VIP purchase for terminal 2 and the card binding screen with action
	 * "buy" otherwise; the shown state is saved for this uid and page right after the prompt is
	 * shown.
	 */
	private void showToast(String hinttext, String button) {
		ToastManager.showToastPowerShort(toastVality, hinttext,
				button, new ToastManager.ToastClick() {
					@Override
					public void confirmClick() {
						if (Utils.strtoint(mUser.getTerminal()) == 2) {
							startActivity(new Intent(context, VipBuyAty.class));
						} else {
							Intent intent = new Intent(context, Select_UserBC.class);
							intent.putExtra("action", "buy");
							intent.putExtra("from", "button");
							startActivity(intent);
						}
					}
				});
		PopManager.saveHasShowValidityPopState(context, mUser.getUid(), "bookDetail");
	}

	/**
	 * Request 1001 is the comment screen started from writeComment, and its OK result makes
	 * onResume rebuild everything; any other OK result switches to the similar-books tab.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			isOnNewIntent = true;
		} else if (resultCode == RESULT_OK) {
			viewpager.setCurrentItem(1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}


	private void findViews() {
		backImage = findViewById(R.id.backImage);
		detailCountent = findViewById(R.id.detailCountent);
		chapter = findViewById(R.id.chapter);
		similar = findViewById(R.id.similar);
		comment = findViewById(R.id.comment);
		viewpager = findViewById(R.id.viewpager);
		bar = findViewById(R.id.bar);
		loading = findViewById(R.id.loading);
		backGroundImage = findViewById(R.id.backGroundImage);
		secondLL = findViewById(R.id.secondLL);
		topscroll = findViewById(R.id.topscroll);
		share = findViewById(R.id.share);
		shareRL = findViewById(R.id.shareRL);
		share_1 = findViewById(R.id.share_1);
		share_2 = findViewById(R.id.share_2);
		share_3 = findViewById(R.id.share_3);
		bookname = findViewById(R.id.bookname);
		vipdesc = findViewById(R.id.vipdesc);
		vipRL = findViewById(R.id.vipRL);
		vipbuy = findViewById(R.id.vipbuy);
		toastroot = findViewById(R.id.toastroot);
		transcoating = findViewById(R.id.loading_trans);
		secondBar = findViewById(R.id.secondBar);
		// The cast requires secondBar's parent to be a LinearLayout; these params are later
		// resized in place to switch the handle image.
		secondBarParams = (LinearLayout.LayoutParams) secondBar.getLayoutParams();
		commentCount = findViewById(R.id.commentCount);
		writeComment = findViewById(R.id.writeComment);
		toastVality = findViewById(R.id.poproot);
		continuePlay = findViewById(R.id.continuePlay);
		allPlay = findViewById(R.id.allPlay);
		hisChapter = findViewById(R.id.hisChapter);
		stopPlay = findViewById(R.id.stopPlay);
	}

	private void setLisenter() {
		backImage.setOnClickListener(this);
		similar.setOnClickListener(this);
		comment.setOnClickListener(this);
		chapter.setOnClickListener(this);
		share.setOnClickListener(this);
		shareRL.setOnClickListener(this);
		share_1.setOnClickListener(this);
		share_2.setOnClickListener(this);
		share_3.setOnClickListener(this);
		vipbuy.setOnClickListener(this);
		transcoating.setOnClickListener(this);
		writeComment.setOnClickListener(this);
		continuePlay.setOnClickListener(this);
		allPlay.setOnClickListener(this);
		stopPlay.setOnClickListener(this);
		colort = Color.parseColor("#00ffffff");
		colorw = Color.parseColor("#ffffffff");
		windowHeight = Utils.getWindowHeight(context);
		// The panel is as large as the window and starts halfway down, for example a 2000 px
		// window gives a topMargin of 1000.
		layoutParamsSecond = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context), windowHeight);
		layoutParamsSecond.topMargin = windowHeight / 2;
		secondLL.setLayoutParams(layoutParamsSecond);
		// The drag handle moves the panel by the change in raw Y since the last event, measured
		// from the panel's current top.
		topscroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						lastY = event.getRawY();
						downY = lastY;
						moveviewpager = true;
						break;

					case MotionEvent.ACTION_MOVE:
						float dY = event.getRawY() - lastY;
						layoutParamsSecond.topMargin = (int) (secondLL
								.getTop() + dY);
						secondLL.setLayoutParams(layoutParamsSecond);
						lastY = event.getRawY();
						// The title fades in as the panel rises: m = min(500, topMargin) and
						// fraction = (500 - m) / 500, so a margin of 500 or more is transparent,
						// 250 is half-blended, and 0 is solid white.
						int m = 500;
						m = m < layoutParamsSecond.topMargin ? m : layoutParamsSecond.topMargin;
						float fraction = (500 - m) / 500.0f;
						bookname.setTextColor(ColorUtils.blendARGB(colort, colorw, fraction));
						moveviewpager = true;
						break;
					// Release and cancel both hand the snap to moveto and end the drag state.
					case MotionEvent.ACTION_UP:
						upY = (int) event.getRawY();
						moveto();
						moveviewpager = false;
						break;
					case MotionEvent.ACTION_CANCEL:
						upY = (int) event.getRawY();
						moveto();
						moveviewpager = false;
						break;
				}
				// Returning true keeps the whole gesture on the handle, so the views below never
				// receive it.
				secondLL.invalidate();
				return true;
			}
		});
		// Returns false so the pager still handles its own swipes.
		viewpager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// onPageSelected marks the active tab with color24 and keeps currentPosition in step; the
		// comment count follows the comment tab's color.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					chapter.setTextColor(getResources().getColor(R.color.color24));
					similar.setTextColor(getResources().getColor(R.color.color6));
					comment.setTextColor(getResources().getColor(R.color.color6));
					commentCount.setTextColor(getResources().getColor(R.color.color6));
					currentPosition = 0;
				} else if (position == 1) {
					chapter.setTextColor(getResources().getColor(R.color.color6));
					similar.setTextColor(getResources().getColor(R.color.color24));
					comment.setTextColor(getResources().getColor(R.color.color6));
					commentCount.setTextColor(getResources().getColor(R.color.color6));
					currentPosition = 1;
				} else {
					chapter.setTextColor(getResources().getColor(R.color.color6));
					similar.setTextColor(getResources().getColor(R.color.color6));
					comment.setTextColor(getResources().getColor(R.color.color24));
					commentCount.setTextColor(getResources().getColor(R.color.color24));
					currentPosition = 2;
				}
			}

			// Tab centres sit at W/6, 3W/6 and 5W/6, and the indicator slides between them:
			// leftMargin = W(2p+1)/6 + offset·W/3 - dp10. With W=1080, p=0 and offset 0.5 that is
			// 180 + 180 - dp10 = 360 - dp10. When the offset is 0 the margin keeps its last value.
			@Override
			public void onPageScrolled(int position, float positionOffset,
			                           int positionOffsetPixels) {
				if (positionOffset != 0) {
					params.leftMargin = (windowWidth * (position * 2 + 1)) / 6 + (int) (positionOffset * windowWidth / 3) - dp10;
				}
				bar.setLayoutParams(params);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Animates the panel from its current margin to 0 over 300 ms, fading the title on every
	 * frame, and switches the handle to the 50x3dp line image.
	 */
	private void movetoTop() {
		nowTop = layoutParamsSecond.topMargin;
		ValueAnimator animator = ValueAnimator.ofInt(nowTop, 0);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				layoutParamsSecond.topMargin = (Integer) animation.getAnimatedValue();
				secondLL.setLayoutParams(layoutParamsSecond);
				secondLL.invalidate();
				int m = 500;
				m = m < layoutParamsSecond.topMargin ? m : layoutParamsSecond.topMargin;
				float fraction = (500 - m) / 500.0f;
				bookname.setTextColor(ColorUtils.blendARGB(colort, colorw, fraction));
			}
		});
		animator.setDuration(300);
		animator.start();
		secondBarParams.height = Utils.dpToPx(context, 3);
		secondBarParams.width = Utils.dpToPx(context, 50);
		secondBar.setLayoutParams(secondBarParams);
		Glide.with(BookDetailAty.this).load(R.mipmap.self_line).into(secondBar);
	}

	/**
	 * The snap direction comes from press and release: releasing above the press (downY - upY > 0)
	 * goes to the top, otherwise the panel goes to maxbottom. For example, a press at 900 released
	 * at 700 gives 200 and goes up; a tap with no movement goes down.
	 */
	private void moveto() {
		nowTop = layoutParamsSecond.topMargin;
		ValueAnimator animator;
		if (downY - upY > 0) {
			animator = ValueAnimator.ofInt(nowTop, 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					layoutParamsSecond.topMargin = (Integer) animation.getAnimatedValue();
					secondLL.setLayoutParams(layoutParamsSecond);
					secondLL.invalidate();
					int m = 500;
					m = m < layoutParamsSecond.topMargin ? m : layoutParamsSecond.topMargin;
					float fraction = (500 - m) / 500.0f;
					bookname.setTextColor(ColorUtils.blendARGB(colort, colorw, fraction));
				}
			});
			animator.setDuration(300);
			animator.start();
			secondBarParams.height = Utils.dpToPx(context, 3);
			secondBarParams.width = Utils.dpToPx(context, 50);
			secondBar.setLayoutParams(secondBarParams);
			Glide.with(BookDetailAty.this).load(R.mipmap.self_line).into(secondBar);
		} else {
			// At the bottom the handle becomes the larger 63x21dp image.
			animator = ValueAnimator.ofInt(nowTop, maxbottom);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					layoutParamsSecond.topMargin = (Integer) animation.getAnimatedValue();
					secondLL.setLayoutParams(layoutParamsSecond);
					secondLL.invalidate();
					int m = 500;
					m = m < layoutParamsSecond.topMargin ? m : layoutParamsSecond.topMargin;
					float fraction = (500 - m) / 500.0f;
					bookname.setTextColor(ColorUtils.blendARGB(colort, colorw, fraction));
				}
			});
			animator.setDuration(300);
			animator.start();
			secondBarParams.height = Utils.dpToPx(context, 21);
			secondBarParams.width = Utils.dpToPx(context, 63);
			secondBar.setLayoutParams(secondBarParams);
			GlideUTils.loadImage(BookDetailAty.this,R.mipmap.test,secondBar);
		}
	}

	private TextView hisChapter;
	private LinearLayout.LayoutParams secondBarParams;
	/**
	 * Reads the book arguments from the intent.
	 * Index decides where the lower panel starts: 1 at the top, otherwise at the bottom.
	 */
	private void getargs(Intent intent) {
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		Bundle extras = intent.getExtras();
		userid = extras.getString("userid");
		bookid = extras.getString("bookid");
		host = extras.getString("host");
		from = extras.getString("from", null);
		canSave = extras.getBoolean("canSave", false);
		index = extras.getInt("index");
		// A position of 0 leaves currentPosition unchanged, so the reset done in onNewIntent is
		// what applies; missing extras leave every earlier value in place.
		int position = extras.getInt("position");
		if (position != 0) {
			currentPosition = position;
		}
	}

	/**
	 * The dp sizes and loginstate must be ready before initData, since initViewpager reads them.
	 * The handle image then matches the starting tab: the line for comments, the larger image
	 * otherwise.
	 */
	private void init() {
		windowWidth = Utils.getWindowWidth(context);
		dp84 = Utils.dpToPx(context, 94);
		dp44 = Utils.dpToPx(context, 44);
		dp30 = Utils.dpToPx(context, 30);
		mUser = new UserInfoDao(context).getUserInfo();
		if (Utils.strtoint(mUser.getUid()) > 0) {
			loginstate = Common.USERLOGIN;
			if (Utils.strtoint(mUser.getTerminal()) == 1) {
				loginstate = Common.UNITLOGIN;
			}
		}
		initData();
		
		if (currentPosition == 2) {
			secondBarParams.height = Utils.dpToPx(context, 3);
			secondBarParams.width = Utils.dpToPx(context, 50);
			secondBar.setLayoutParams(secondBarParams);
			Glide.with(BookDetailAty.this).load(R.mipmap.self_line).into(secondBar);
		} else {
			secondBarParams.height = Utils.dpToPx(context, 21);
			secondBarParams.width = Utils.dpToPx(context, 63);
			secondBar.setLayoutParams(secondBarParams);
			Glide.with(BookDetailAty.this).load(R.mipmap.test).into(secondBar);
		}
		
	}

	/**
	 * Keeping two offscreen pages keeps all three fragments alive. The indicator is placed under
	 * the first or third tab only when the screen starts on that tab.
	 */
	private void initview() {
		viewpager.setPageTransformer(false, new MPagerTranFrom(R.id.pagertran));
		viewpager.setOffscreenPageLimit(2);
		if (currentPosition == 0) {
			params = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 20), Utils.dpToPx(context, 3));
			dp10 = Utils.dpToPx(context, 10);
			params.leftMargin = windowWidth / 6 - dp10;
			bar.setLayoutParams(params);
		}
		if (currentPosition == 2) {
			params = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 20), Utils.dpToPx(context, 3));
			dp10 = Utils.dpToPx(context, 10);
			params.leftMargin = 5 * windowWidth / 6 - dp10;
			bar.setLayoutParams(params);
		}
		chapter.setTextColor(getResources().getColor(R.color.color24));
		similar.setTextColor(getResources().getColor(R.color.color6));
	}

	/**
	 * Loads the book from the local database; falls back to the network when chapters or details are missing.
	 */
	private void initData() {
		// On the bookshelf path the open count and the canSave flag are read, then the row is
		// deleted and saved again from the loaded mode.
		if ("bookshelf".equals(from)) {
			BookLibDao db = new BookLibDao(context);
			db.open();

			BookDetailMode mode = db.getMode(bookid);
			fromshelf_openCount = mode.getOpenCount();
			this.mode = mode;
			canSave = db.queryBook(bookid);
			db.delete(bookid);
			db.save(mode);
			db.close();

		} else {
			BrowseDao db = new BrowseDao(context);
			db.open();
			mode = db.getMode(bookid);
			db.close();
		}
		LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
		ChapterDao cDao = new ChapterDao(context);
		cDao.open();
		ArrayList<ChapterItem> chaptersList = cDao.getchapterList(bookid);
		cDao.close();
		initview();
		// The network is needed when there are no chapters, no mode, no book id, or an empty
		// chapter count. Otherwise the pager is built at once and the service refresh starts,
		// binding first if needed so the query runs on connect.
		if (chaptersList.isEmpty() || mode == null || Utils.isNull(mode.getBookid())||"".equals(mode.getChaptercount())) {
			netWorkDetails();
		} else {
			initViewpager();
			if (uploadservice == null) {
				if (!uploadhasbind)
					bindUploadSQLService();
			} else {
				startquerybook();
			}
		}


	}

	/**
	 * Returns early without mode; the post defers the panel sizing until detailCountent has been
	 * measured.
	 */
	private void initViewpager() {
		if (mode == null)
			return;
		if (context == null)
			return;
		detailCountent.post(new Runnable() {
			@Override
			public void run() {
				measuredHeight = detailCountent.getMeasuredHeight();
				// maxbottom leaves room for the header sizes, with an extra 44dp for terminal 2
				// users on books with open level "2". For example, at density 3 with a 1500 px
				// height: 1500 - 282 - 90 - 30 = 1098, or 966 with the extra 132.
				if("2".equals(mUser.getTerminal()) && "2".equals(mode.getOpenLevel())){
					maxbottom = measuredHeight - dp44 -dp30- dp84 - dp10;
				}else {
					maxbottom = measuredHeight - dp84 - dp30 - dp10;
				}
				// index 1 opens the panel at the top with a solid white title; any other positive
				// value puts it at maxbottom. Resetting index to 0 keeps later rebuilds from
				// moving the panel.
				if (index > 0) {
					if (index == 1) {
						layoutParamsSecond = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context), windowHeight);
						layoutParamsSecond.topMargin = 0;
						secondLL.setLayoutParams(layoutParamsSecond);
						bookname.setTextColor(colorw);
					} else {
						layoutParamsSecond = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context), windowHeight);
						layoutParamsSecond.topMargin = maxbottom;
						secondLL.setLayoutParams(layoutParamsSecond);
					}
					index = 0;
				}
			}
		});
		// The VIP strip appears only for terminal 2: no end date shows the offer, a comparedate
		// result of true shows the valid-until text, and false shows the expired text.
		UserInfo mUserInfo = new UserInfoDao(context).getUserInfo();
		if (Utils.strtoint(mUserInfo.getTerminal()) == 2) {
			vipRL.setVisibility(View.VISIBLE);
			String vipEndTime = mUserInfo.getVipEndTime();
			if (Utils.isNull(vipEndTime)) {
				vipdesc.setText("低至每天1元");
				vipbuy.setText("立即开通");
			} else {
				if (Utils.comparedate(Utils.getDay(), vipEndTime)) {
					vipdesc.setText("有效期至 " + vipEndTime);
				} else {
					vipdesc.setText("已于" + vipEndTime + "过期");
				}

				vipbuy.setText("立即续费");

			}

		} else {
			vipRL.setVisibility(View.GONE);
		}
		bookname.setText(mode.getBookname());
		GlideUTils.getBitMapForBlu(context, mode.getImageurl(), handler);


		// The same bundle object goes to both the description and chapter fragments, and getItem
		// adds openCount and fromshelf to it before building the chapter fragment.
		bundle.putString("bookid", bookid);
		bundle.putString("bookName", mode.getBookname());
		bundle.putBoolean("isSelf", canSave);
		bundle.putString("from", from);
		bundle.putInt("loginstate", loginstate);
		if (bookDescFrg == null)
			bookDescFrg = BookDescFrg.newInstance(bundle);
		// commitAllowingStateLoss lets the replace go through even after the activity state has
		// been saved, at the cost that the change can be missing after a restore.
		getSupportFragmentManager().beginTransaction().replace(R.id.detailCountent, bookDescFrg).commitAllowingStateLoss();
		pagecount = 3;
		// Pages are built lazily and reused while their fields are non-null; the similar and
		// comment pages get their own bundles holding only bookid and bookName.
		pageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return pagecount;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				if ("bookshelf".equals(from)) {
					bundle.putInt("openCount", fromshelf_openCount);
				} else {
					bundle.putInt("openCount", mode.getOpenCount());

				}
				bundle.putBoolean("fromshelf", "bookshelf".equals(from));
				if (position == 0) {
					if (chapterFrg == null)
						chapterFrg = BookChapterFrg.newInstance(bundle);
					fragment = chapterFrg;
				} else if (position == 1) {
					if (similarFrg == null) {
						Bundle bundle = new Bundle();
						bundle.putString("bookid", bookid);
						bundle.putString("bookName", mode.getBookname());
						similarFrg = BookSimilarFrg.newInstance(bundle);

					}
					fragment = similarFrg;

				} else {
					if (commentFrg == null) {
						Bundle bundle = new Bundle();
						bundle.putString("bookid", bookid);
						bundle.putString("bookName", mode.getBookname());
						commentFrg = CommentFrg.newInstance(bundle);

					}
					fragment = commentFrg;
				}


				return fragment;
			}


		};
		// The loader stops here on success, and the pager reopens on currentPosition, which may
		// come from the extras.
		LoadingAnimUtil.transCoatingStopGIF(loading,transcoating);
		viewpager.setAdapter(pageAdapter);
		viewpager.setCurrentItem(currentPosition);

	}

	/**
	 * Requests are tagged with this activity. A parsed result replaces mode and posts 1001; an
	 * unparsable body posts 1002 with the server message; a transport error posts 1003.
	 */
	private void netWorkDetails() {
		if (!"bookshelf".equals(from)) {
			userid = "0";
		}
		OkGo.<String>get(URLManager.getBookItemURL(bookid, userid, !"bookshelf".equals(from), context)).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				BookDetailMode item = JsonAnalysis.getBookDetai(response.body(), bookid);
				if (item != null) {
					mode = item;
					handler.obtainMessage(1001).sendToTarget();
				} else {
					String msg = Utils.noNULL(JsonAnalysis.getMSG(response.body()));
					handler.obtainMessage(1002, msg).sendToTarget();
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				handler.obtainMessage(1003).sendToTarget();
			}
		});
	}

	/**
	 * Coming back from a share completes daily task 200 for a signed-in user unless
	 * IntegralStatic.completeShare() returns true; the flag is cleared either way.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (isShare) {
			if (!IntegralStatic.completeShare()) {
				int uid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
				if (uid > 0) {
					new IntegralRuleImpl(context).completeDailyTasks(200, uid, false);
				}
			}
			isShare = false;
		}
	}

	/**
	 * Tab clicks on the tab already shown do nothing. For the play buttons, the else-break skips
	 * the tracking call when nothing was played or stopped.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImage:
				bdFinish();
				break;

			case R.id.chapter:
				if (currentPosition == 0)
					return;

				viewpager.setCurrentItem(0);
				movetoTop();
				break;

			case R.id.similar:
				if (currentPosition == 1)
					return;
				movetoTop();
				viewpager.setCurrentItem(1);
				break;

			case R.id.comment:
				if (currentPosition == 2)
					return;
				movetoTop();
				viewpager.setCurrentItem(2);
				break;
			// Continuing needs both the chapter fragment and its history chapter; description
			// playback is stopped first.
			case R.id.continuePlay:
				if (chapterFrg != null && chapterFrg.chapterHis != null) {
					stop();
					chapterFrg.continuePlay();
				}else{
					break;
				}
				UmentUtil.pushClick(pushInitMap, "playButton", mode.getBookid() + "", mode.getBookname() + "", "0", "0","");
				break;
			case R.id.allPlay:
				if (chapterFrg != null) {
					chapterFrg.startPlay();
				}else{
					break;
				}
				UmentUtil.pushClick(pushInitMap, "playButton", mode.getBookid() + "", mode.getBookname() + "", "0", "0","");
				break;
			// Stopping sends "api_xy_play" with play=false, clears the static
			// PlayerService.playerState, and refreshes the chapter fragment's play display.
			case R.id.stopPlay:
				if (chapterFrg != null) {
					sendBroadcast(new Intent().setAction("api_xy_play").putExtra("play", false));
					PlayerService.playerState = false;
					chapterFrg.updatePlayInfo(true);
				}else{
					break;
				}
				UmentUtil.pushClick(pushInitMap, "playButton", mode.getBookid() + "", mode.getBookname() + "", "0", "0","");
				break;
			// Opens the player only when SharedPreferences "lastplayerhistory" holds a book id
			// that BookResourceManager can resolve; otherwise it shows the no-player toast.
			case R.id.rl5:
				stop();
				SharedPreferences mSharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
				if (Utils.isNull(mSharedPreferences.getString("bookid", null))) {
					ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
				} else {

					if (BookResourceManager.getBook(mSharedPreferences.getString("bookid", null), false, context) == null) {
						ToastManager.showToastShort(toastroot,
								getString(R.string.no_player), false);
						break;
					}
					startActivity(new Intent(context, PlayerAty.class));
					overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
				}
				break;
			// Only the cover load starts here; the share panel itself is shown by the handler when
			// a bitmap arrives as message 1055.
			case R.id.share:
				if (mode != null)
					GlideUTils.getBitMap(context, mode.getImageurl(), handler);
				UmentUtil.pushClick(pushInitMap, "share", bookid, bookname.getText().toString() + "", "0", "0","");
				break;

			case R.id.shareRL:
				shareRL.setVisibility(View.GONE);
				break;

			// share_1 and share_2 differ only in the boolean passed to Utils.shareBook; both set
			// isShare so onRestart can record the task.
			case R.id.share_1:
				stop();
				Utils.shareBook(context, false, mode.getBookid(),
						mode.getSummary(),
						mode.getBookname(), bitmap,
						mUser, mode.getAuthor(), mode.getAothor());
				shareRL.setVisibility(View.GONE);
				isShare = true;
				break;
			case R.id.share_2:
				stop();
				Utils.shareBook(context, true, mode.getBookid(),
						mode.getSummary(),
						mode.getBookname(), bitmap,
						mUser, mode.getAuthor(), mode.getAothor());
				shareRL.setVisibility(View.GONE);
				isShare = true;
				break;
			// The poster screen receives the share URL built from the site id, aid and uid of the
			// cached user.
			case R.id.share_3:
				stop();
				Intent intent = new Intent(context, SharePosterAty.class);
				intent.putExtra("summary", mode.getSummary());
				intent.putExtra("bookImgUrl", mode.getImageurl());
				intent.putExtra("bookName", mode.getBookname());
				intent.putExtra("bookId", mode.getBookid());
				intent.putExtra("shareUrl", URLManager.getShareBookURL(mode.getBookid(),
						BCUserManager.getSiteId(mUser, context), mUser.getAid(), mUser.getUid()));
				startActivity(intent);
				shareRL.setVisibility(View.GONE);
				UmentUtil.pushUmengEvent(context, "xy_detail_share_poster", "uid", mUser.getUid(), "aid", mUser.getAid(),"book_id",mode.getBookid(),"book_name",mode.getBookname());
				break;

			// A user without a positive uid is sent to login; otherwise the comment screen opens
			// with request code 1001.
			case R.id.writeComment:
				if (Utils.strtoint(mUser.getUid()) <= 0) {
					startActivity(new Intent(context, LoginAty.class));
					return;
				}
				if (mode == null || mode.getBookname() == null) {
					return;
				}

				Intent i = new Intent(context, CommentDetailAty.class);
				i.putExtra("bookId", bookid);
				i.putExtra("bookName", mode.getBookname());
				startActivityForResult(i, 1001);
				overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
				UmentUtil.pushClick(pushInitMap, "writeComment", mode.getBookid() + "", mode.getBookname() + "", "0", "0","");
				break;

			case R.id.vipbuy:
				stop();
				startActivity(new Intent(context, VipBuyAty.class));
				overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
				UmentUtil.pushUmengEvent(context, "xy_detail_vip", "uid", mUser.getUid(), "aid", mUser.getAid());
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// uploadhasbind is set once the bind request succeeds, so the unbind is tied to that.
		if (uploadhasbind)
			unbindService(serviceConnection);
		// Only a receiver that was actually registered is unregistered.
		if (broadcastplayerhas)
			unregisterReceiver(uploadsql);
	}

	/**
	 * Text ignores the system font size: any fontScale other than 1 is reset to 1 and applied
	 * through a configuration context on API 26 and above, or through updateConfiguration on older
	 * versions.
	 */
	@Override
	public Resources getResources() {

		Resources resources = super.getResources();
		if (resources == null)
			return null;
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		if (configuration.fontScale != 1) { //非默认值
			configuration.fontScale = 1;
			if (Build.VERSION.SDK_INT >= 26) {
				Context configurationContext = createConfigurationContext(configuration);
				resources = configurationContext.getResources();
				metrics.scaledDensity = metrics.density * configuration.fontScale;
			} else {
				resources.updateConfiguration(configuration, metrics);
			}
		}
		return resources;
	}

	/**
	 * Volume up may show a one-time hint offering the larger-volume setting: with the setting flag
	 * at 1, the hint not yet given, and no hint already showing, a volume above 70 percent shows
	 * it and consumes the key. Back closes through bdFinish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (SPHelper.getInt("CAN_CHANGE_BIG_AUDIO") == 1&&
					SPHelper.getInt("HAVA_TOAST_CHANGE_BIG_AUDIO") == 0){
				if (popChangeBigVolume != null && popChangeBigVolume.isShowing()){
					return false;
				}
				if (audioManager != null) {
					int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					// The percentage is integer arithmetic, for example 11 of 15 gives 1100 / 15 =
					// 73, which is above 70.
					int result = (streamVolume * 100) / streamMaxVolume;
					if (result > 70) {
						popChangeBigVolume = ToastManager.showPopChangeBigVolume(context, toastroot, () -> {
							Intent intent = new Intent(context, SettingAty.class);
							intent.putExtra("TOAST_CHANGE_BIG_AUDIO", 1);
							startActivity(intent);
						});
						return true;
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			bdFinish();
		}
		return false;
	}

	/**
	 * Stops description playback before finishing so nothing keeps running after the screen slides
	 * out.
	 */
	private void bdFinish(){
		stop();
		finish();
		overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
	}

	public void stop() {
		if (bookDescFrg != null) {
			bookDescFrg.stop();
		}
	}

	/**
	 * A count of 0 clears the comment label; likes and listeners are forwarded to the description
	 * fragment.
	 */
	@SuppressLint("SetTextI18n")
	public void updateCommentInfo(int commentCount2, int listenersCount, int likednum2) {
		if (commentCount2 == 0) {
			commentCount.setText("");
		} else {
			commentCount.setText(commentCount2 + "");
		}
		if (bookDescFrg != null) {
			bookDescFrg.upDataBookUp(likednum2, listenersCount);
		}
	}
	/**
	 * The three play buttons are mutually exclusive; the continue label adds " | " and the history
	 * chapter when the chapter fragment has one.
	 */
	public void showContinuePlay(){
		continuePlay.setVisibility(View.VISIBLE);
		String text = "";
		if(chapterFrg != null && chapterFrg.chapterHis != null){
			text = " | " + chapterFrg.chapterHis;
		}
		hisChapter.setText(text);
		allPlay.setVisibility(View.GONE);
		stopPlay.setVisibility(View.GONE);
	}
	public void showAllPlay(){
		allPlay.setVisibility(View.VISIBLE);
		stopPlay.setVisibility(View.GONE);
		continuePlay.setVisibility(View.GONE);
	}
	public void showStopPlay(){
		stopPlay.setVisibility(View.VISIBLE);
		allPlay.setVisibility(View.GONE);
		continuePlay.setVisibility(View.GONE);
	}
}

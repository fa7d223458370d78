/*
 * Runs a book search screen. Typing sends a suggestion request guarded by a counter. Submitting a
 * keyword from the keyboard, a suggestion, a history or hot chip, pull-to-refresh or load-more all
 * goes through search(), which fetches one page of results with OkGo and reports the outcome to
 * the main-thread handler as a message code. The handler shows or hides the result list, the
 * suggestion list and the history/hot panel. Search history is kept in SharedPreferences as one
 * "="-joined string, and the last played book, read from another preferences file, drives a
 * rotating cover and a progress ring. onResume posts message 1004 so that init() runs only after
 * the site id and play state have been refreshed.
 */
package com.obrador.xinyulib.pages.search;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookDetailListAdpCare;
import com.obrador.xinyulib.compontent.adapter.BookListAdp;
import com.obrador.xinyulib.compontent.adapter.CueWordsAdp;
import com.obrador.xinyulib.compontent.aty.AIAty;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.WebAIActivity;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.IntegralUtil;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the search screen. It handles clicks on its own buttons and on result rows, and the
 * row click opens either the player or the book detail page depending on care mode.
 */
public class SearchAty extends FragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView sort1, sort2, sort3;
	private View sortLL;
	private View aiSearch;
	private ListView searchList;
	private EditText editText;
	private View backImage, hint, bookImg_bg;
	private ListView listView;
	private ScrollView scrollView;
	private RefreshLayout refreshLayout;
	private GifView loading;
	private View nodata;
	private TextView historyTextView, yuYinTextView;
	private TextView tuijianTextView;
	private FixGridLayout fixGridLayout1;
	private FixGridLayout fixGridLayout2;
	private View hisRL;
	private View tuijianLL;
	/**
	 * Last submitted keyword. init() and the refresh listeners treat a non-empty value as "results
	 * are showing" and re-run the search with it.
	 */
	private String keyword;
	private BaseAdapter adapter;
	private SearchAty context;
	private String data;
	/**
	 * Current result rows. A fresh search replaces the list and load-more appends to it. Row
	 * clicks, exposure reporting and like updates index it by list position.
	 */
	private ArrayList<BookDetailMode> books;
	/**
	 * Page number appended as "&page=" to every search URL. A fresh search resets it to 1,
	 * load-more raises it before the request, and a failed load-more lowers it again, so 2 becomes
	 * 3 and goes back to 2 on error.
	 */
	private int currentPage = 1;
	/**
	 * False when the server's canLoadMore answer is -1. It decides whether the footer is switched
	 * to its "no more data" state.
	 */
	private boolean canLoadMore;
	private UserInfo userInfo;
	private View deletehis;
	private View rl5;
	private CricleProgressViewNoText processView;
	private ImageView image;
	private CircleImageView bookimage;
	/**
	 * Analytics context from UmentUtil.pushInit. It is rebuilt on every onResume and passed to
	 * every click and exposure report on this screen.
	 */
	public UPushMode pushInitMap;
	private View yuyin, search_yuyin;

	private LinearLayout transcoating;//蒙版
	/**
	 * Sort tab in use: 0 until a tab is tapped, then 1 to 3. It is passed to the search URL
	 * builder on every request.
	 */
	int sortType = 0;

	private View toastroot;
	ArrayList<String> CueWords;
	CueWordsAdp cueWordsAdp;
	private String back;

	/**
	 * Timestamp shared by the like and comment callbacks, so a second tap on either within 1000 ms
	 * of the last accepted one is ignored.
	 */
	long currentTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.write));
		ViewDragHelper.isleft = true;
		// The layout must be set before findViews(), and careUI() and setLisener() both
		// dereference the views that findViews() fills in.
		setContentView(R.layout.activity_search_aty);
		context = this;
		findViews();
		careUI();
		setLisener();
		// The loading overlay starts here and is stopped by the handler on its first message of
		// any kind.
		LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
		IntentFilter filter = new IntentFilter();
		filter.addAction("PlaerStateChange");
		// Listens for the player's "PlaerStateChange" broadcast to switch the play icon and the
		// cover rotation.
		BroadcastHelp.register(context, broadcastplayerstateChange, filter);
		UserInfoDao userInfoDao = new UserInfoDao(context);
		userInfoDao.open();
		userInfo = userInfoDao.getUserInfo();
		userInfoDao.close();
		// The layout listener compares window heights to tell when the soft keyboard is open. It
		// is removed again in onDestroy.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
		// The ranking fragment is only attached outside care mode, which is why rankFrg can stay
		// null elsewhere.
		if (!Common.getIsCare(context)) {
			rankFrg = RankingSearchFrg.newInstance();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.rankFrg, rankFrg).commit();
		}
	}

	/**
	 * Care mode uses 18-size text and enlarges the last-played cover, its background and the
	 * progress ring to 52–53 dp. The normal mode only sets 13-size text and keeps the layout
	 * sizes.
	 */
	void careUI() {
		if (Common.getIsCare(context)) {
			historyTextView.setTextSize(18);
			tuijianTextView.setTextSize(18);
			yuYinTextView.setTextSize(18);
			editText.setTextSize(18);
			bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
			bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);
			processView.getLayoutParams().width = Utils.dpToPx(context, 53);
			processView.getLayoutParams().height = Utils.dpToPx(context, 53);
			bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 52);
			bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 52);
			rl5.getLayoutParams().height = Utils.dpToPx(context, 53);
			rl5.getLayoutParams().width = Utils.dpToPx(context, 53);
		} else {
			historyTextView.setTextSize(13);
			tuijianTextView.setTextSize(13);
			yuYinTextView.setTextSize(13);
			editText.setTextSize(13);
		}
	}
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// User info is reloaded on every resume, so a login made on another screen is used by
		// later requests.
		userInfo = new UserInfoDao(context).getUserInfo();
		netWorkAI();
	}

	/**
	 * Asks the server whether AI search is offered for this user. Code 1 stores the returned URL
	 * in the static Common.AIUrl and shows the button, any other code hides it, and a network
	 * error leaves the button as it was.
	 */
	void netWorkAI() {
		OkGo.<String>get(URLManager.hasAI(userInfo, context))
				.tag(context).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String hasAi = response.body();
				int code = JsonUnitListAnalysis.getCode(hasAi);
				if (code == 1) {
					Common.AIUrl = JsonUnitListAnalysis.getAIUrl(hasAi);
					aiSearch.setVisibility(View.VISIBLE);
				} else {
					aiSearch.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Response<String> response) {
			}
		});
	}
	private void findViews() {
		scrollView = findViewById(R.id.scroll);
		backImage = findViewById(R.id.top);
		editText = findViewById(R.id.editText);
		listView = findViewById(R.id.listView);
		refreshLayout = findViewById(R.id.refreshLayout);
		// Pull-down refresh re-runs page 1 and pull-up loads the next page; both listeners are set
		// in setLisener().
		refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
		refreshLayout.setEnableLoadMore(true);//是否启用加载更多
		refreshLayout.setDisableContentWhenRefresh(true);
		ClassicsHeader classicsHeader = findViewById(R.id.classicsHeader);
		classicsHeader.setTextSizeTime(14);
		classicsHeader.setAccentColor(getResources().getColor(R.color.color6));

		ClassicsFooter footer = findViewById(R.id.classicsFooter);
		// These footer texts are static fields, so they apply to every ClassicsFooter in the
		// process, not only this one.
		ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
		ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
		ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
		ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
		footer.setProgressResource(R.mipmap.load_new);
		footer.setTextSizeTitle(14);
		footer.setAccentColor(getResources().getColor(R.color.color6));
		loading = findViewById(R.id.loading);
		nodata = findViewById(R.id.nodata);
		historyTextView = findViewById(R.id.historytext);
		tuijianTextView = findViewById(R.id.tuijianText);
		yuYinTextView = findViewById(R.id.yuYinText);
		fixGridLayout1 = findViewById(R.id.fixGridLayout1);
		fixGridLayout2 = findViewById(R.id.fixGridLayout2);
		hisRL = findViewById(R.id.hisRL);
		tuijianLL = findViewById(R.id.tuijian);
		searchList = findViewById(R.id.searchList);
		deletehis = findViewById(R.id.deletehis);
		image = findViewById(R.id.image);
		bookimage = findViewById(R.id.bookimage);
		toastroot = findViewById(R.id.toastroot);
		rl5 = findViewById(R.id.rl5);
		processView = findViewById(R.id.processView);
		yuyin = findViewById(R.id.yuyin);
		transcoating = findViewById(R.id.loading_trans);
		bookImg_bg = findViewById(R.id.bookImg_bg);
		hint = findViewById(R.id.hint);
		search_yuyin = findViewById(R.id.search_yuyin);

		sort1 = findViewById(R.id.sort1);
		sort2 = findViewById(R.id.sort2);
		sort3 = findViewById(R.id.sort3);
		sortLL = findViewById(R.id.sortLL);
		aiSearch = findViewById(R.id.aiSearch);
	}

	private void setLisener() {
		aiSearch.setOnClickListener(this);
		yuyin.setOnClickListener(this);
		search_yuyin.setOnClickListener(this);
		deletehis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores an empty history string and redraws, which leaves no history chips and
				// hides the history section.
				SharedPreferences preferences = getSharedPreferences("searchhistory", MODE_PRIVATE);
				preferences.edit().putString("searchlist", "").apply();
				getHistory();
			}
		});
		tuijianLL.setOnClickListener(this);
		backImage.setOnClickListener(this);
		rl5.setOnClickListener(this);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action submits. Returning false leaves the IME's
				// default handling of the action in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					keyword = editText.getText().toString().trim();

					search(keyword, false);
				}

				return false;
			}
		});
		listView.setOnItemClickListener(SearchAty.this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Exposure is reported on every scroll callback for whichever result rows are on
				// screen at that moment.
				SearchBookExposureByScroll(firstVisibleItem, visibleItemCount);

			}
		});
		// View.setOnScrollChangeListener exists only from API 23, so ranking exposure is not
		// reported on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// the ranking fragment only exists outside care mode
					if (rankFrg != null) {
						rankFrg.rankBookExposure();
					}
				}
			});
		}
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// text set programmatically by search() is tagged "not" and skipped
				if (editText.getTag() != null && "not".equals(editText.getTag().toString()))
					return;
				// Each edit raises the counter. networkCueWords() compares it with the index it
				// was called with and drops any response that comes back after a newer edit. stype
				// is cleared so that typed searches do not carry the source type from the
				// launching intent.
				currentCUIndex += 1;
				stype = "";
				if (s.length() > 0) {
					networkCueWords(s.toString(), currentCUIndex);
				} else {
					// Clearing the box brings back the history and hot-word panel in place of the
					// suggestion list.
					getHistory();
					searchList.setVisibility(View.GONE);
					tuijianLL.setVisibility(View.VISIBLE);
				}
			}
		});
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The suggestion adapter's item is turned into the keyword with toString().
				String s = parent.getAdapter().getItem(position).toString();
				search(s, false);
			}
		});
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Refresh and load-more do nothing until a keyword has been searched at least
				// once.
				if (!Utils.isNull(keyword)) {
					search(keyword, false);
				}
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (!Utils.isNull(keyword)) {
					search(keyword, true);
				}
			}
		});
		transcoating.setOnClickListener(this);

		sort1.setOnClickListener(this);
		sort2.setOnClickListener(this);
		sort3.setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// On a touch-down outside the focused EditText, focus is cleared and the keyboard is
		// hidden. The event is still passed to super so the tap reaches the view under it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v instanceof EditText) {
				Rect outRect = new Rect();
				v.getGlobalVisibleRect(outRect);
				if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					//关闭输入法
					v.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Runs from handler message 1004. A keyword in the intent that differs from the current one
	 * starts a new search. If a keyword already exists but the list is empty, for example after an
	 * earlier search found nothing, it searches again. With no keyword it shows history and hot
	 * words instead.
	 */
	private void init() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String key = Utils.noNULL(bundle.getString("keyword"));
			stype = bundle.getString("stype");
			back = bundle.getString("back");
			if (!key.equals(keyword)) {
				keyword = key;
				search(keyword, false);
				return;
			}
		}
		if (!Utils.isNull(keyword)) {
			if (adapter == null || adapter.getCount() == 0) {
				search(keyword, false);
			}
		} else {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			getHistory();
			netWorkTuiJian();
		}
	}

	public void showSoftInput() {
		if (editText == null) {
			return;
		}
		// The view is focused first so the input method has a target to attach to.
		editText.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}

	/**
	 * Site id taken from BCUserManager in onResume. It is copied into userInfo before every
	 * suggestion and search request.
	 */
	String select;
	int currentCUIndex = 1;
	/**
	 * Search source type from the launching intent. It is sent with searches and analytics and
	 * cleared as soon as the user types.
	 */
	String stype = "";
	/**
	 * Cover angle in whole degrees. It is reset to 0 each time it reaches 360.
	 */
	int rotation = 0;
	/**
	 * True while the player is playing. Only then does the cover turn.
	 */
	boolean canRotation = false;

	void networkCueWords(final String word, final int index) {
		if (userInfo == null) userInfo = new UserInfoDao(context).getUserInfo();
		// The site id chosen in onResume overrides whatever the stored user record held.
		userInfo.setSiteid(select);
		OkGo.<String>get(URLManager.getCueWords(userInfo.getSiteid(), word))
				.tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				CueWords = JsonAnalysis.getcueWords(response.body());
				// An empty or unparsable suggestion answer leaves the current view unchanged. The
				// suggestion adapter is created on the first answer and then only updated.
				if (CueWords != null && CueWords.size() > 0) {
					// a newer input has been made, drop this stale response
					if (index != currentCUIndex) return;
					searchList.setVisibility(View.VISIBLE);
					tuijianLL.setVisibility(View.GONE);
					if (cueWordsAdp == null) {
						cueWordsAdp = new CueWordsAdp(CueWords, context);
						searchList.setAdapter(cueWordsAdp);
					} else {
						cueWordsAdp.update(CueWords);
					}
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		pushInitMap = UmentUtil.pushInit(context, "search");
		// The site id is refreshed before the delayed 1004 message runs init(), so the first
		// requests use it.
		select = BCUserManager.getSiteId(new UserInfoDao(context).getUserInfo(), context);
		if (Common.getIsCare(context)) {
			getLastLisenInfo();
		}
		initanim();
		// The 100 ms delay lets the activity finish resuming before init() starts network work and
		// possibly opens the keyboard.
		handler.sendEmptyMessageDelayed(1004, 100);//init
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The play state is read from the service's static flag to set the icon and the
				// rotation, and then the last book's cover is loaded.
				if (PlayerService.playerState) {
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

	/**
	 * The animator is used only as a per-frame tick over 15 s, repeating without end. The cover
	 * turns one degree per frame while canRotation is true, not by the animated value. Each time
	 * rotation reaches 360, animcount rises; when it is already 20 it is reset and
	 * getLastLisenInfo() runs. That means a refresh on every 21st full turn, and only while
	 * playing, because rotation does not advance otherwise.
	 */
	void initanim() {
		valueAnimator = ObjectAnimator.ofFloat(0f, 360f)
				.setDuration(15000);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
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
					rotation++;
					bookimage.setRotation(rotation % 360);
				}
			}
		});
		valueAnimator.start();
	}

	/**
	 * Care mode only. It shows the last-played block when preferences hold a book id and a chapter
	 * id, and it sets the ring from the stored position and the chapter length.
	 */
	public void getLastLisenInfo() {
		if (!Common.getIsCare(context)) return;
		SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
		if (Utils.isNull(preferences.getString("bookid", null))) {
			rl5.setVisibility(View.GONE);
			processView.setProgress(0);
			return;
		}
		rl5.setVisibility(View.VISIBLE);
		String bookid = preferences.getString("bookid", null);
		String cid = preferences.getString("cid", null);
		int times = preferences.getInt("time", 0);
		if (!Utils.isNull(bookid) && !Utils.isNull(cid)) {
			rl5.setVisibility(View.VISIBLE);
			// The chapter length is read from the database only when the chapter id changes. After
			// that, lastCid and lastTotalTime act as a cache.
			if (!cid.equals(lastCid)) {
				ChapterDao chapterDao = new ChapterDao(context);
				chapterDao.open();
				ChapterItem chapterItem = chapterDao.query(cid);
				chapterDao.close();
				lastTotalTime = Utils.strtoint(chapterItem.getTimes());
				lastCid = cid;
			}
			if (lastTotalTime != 0) {
				// Integer arithmetic: time 6000 with length 20 gives (6000/10)/20 = 30. Any
				// (times/10) below the length gives 0.
				processView.setProgress((times / 10) / lastTotalTime);
			} else {
				processView.setProgress(0);
			}
		} else {
			rl5.setVisibility(View.GONE);
			processView.setProgress(0);
		}
	}

	/**
	 * Cache used by getLastLisenInfo(): the chapter id last read from ChapterDao and that
	 * chapter's length.
	 */
	String lastCid;
	int lastTotalTime;
	/**
	 * Loads the cover of the last-played book into the round image, if the book is found locally
	 * and has an image URL.
	 */
	private void initplayState() {
		SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
		if (!Utils.isNull(preferences.getString("bookid", null))) {
			String bookid = preferences.getString("bookid", null);
			BookDetailMode bookBean = BookResourceManager.getBook(bookid, false, context);
			if (bookBean != null) {
				if (bookBean.getImageurl() != null) {
					GlideUTils.loadImage(context, bookBean.getImageurl(), bookimage);
				}
			}
		}
	}

	/**
	 * Counts completed 360-degree turns between last-listen refreshes (0 to 20).
	 */
	int animcount = 0;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The animator is cancelled here and a new one is built by initanim() in every onResume,
		// so at most one is running.
		valueAnimator.cancel();
	}

	/**
	 * Fetches hot words for the current site. The panel is only rebuilt when at least one word
	 * comes back.
	 */
	void netWorkTuiJian() {
		OkGo.<String>get(URLManager.getTuiJian(select)).tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						tuijianData = JsonAnalysis.getTuiJian(response.body());
						if (tuijianData != null && tuijianData.size() > 0) {
							showtuijian();
						}
					}
				});
	}
	ArrayList<String> tuijianData;

	/**
	 * Rebuilds every hot-word chip on each call. The first three chips get the fire icon, and each
	 * chip searches with source "hot" and its index.
	 */
	@SuppressLint("SetTextI18n")
	void showtuijian() {
		fixGridLayout2.removeAllViews();
		if (tuijianData != null && tuijianData.size() > 0) {
			tuijianLL.setVisibility(View.VISIBLE);
			for (int i = 0; i < tuijianData.size(); i++) {
				String word = tuijianData.get(i);
				TextView textView = new TextView(context);
				textView.setText(word);
				textView.setTextColor(getResources().getColor(R.color.color24));
				if (Common.getIsCare(context)) {
					textView.setTextSize(16);
				} else {
					textView.setTextSize(12);
				}
				textView.setBackgroundResource(R.drawable.textbackground);
				textView.setCompoundDrawablePadding(5);
				if (i < 3) {
					textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fire), null, null, null);
				}
				textView.setOnClickListener(new SearchClick(word, "hot", i + ""));
				fixGridLayout2.addView(textView);
			}
		}
		// The grid's own more/hide views flip ifHide and re-render. The listeners are attached
		// again on every rebuild.
		fixGridLayout2.more.setOnClickListener(v -> {
			fixGridLayout2.ifHide = false;
			showtuijian();
				UmentUtil.pushUmengEvent(context, "xy_search_rank_hot_more",
						"uid", userInfo.getUid(), "aid", userInfo.getAid());
		});
		fixGridLayout2.hide.setOnClickListener(v -> {
			fixGridLayout2.ifHide = true;
			showtuijian();
		});
		// Posted so that exposure is measured after the new chips have been laid out.
		fixGridLayout2.post(this::hotSearchExposure);
	}
	/**
	 * Click handler for one history or hot chip. It runs a fresh search for its word, then reports
	 * "historySearch" when the source is "his" and "hotSearch" for any other source, with the
	 * chip's index.
	 */
	private class SearchClick implements View.OnClickListener {
		String keyWord;
		String from;
		String index;
		SearchClick(String keyIndex, String wayType,String index) {
			this.keyWord = keyIndex;
			this.from = wayType;
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			search(keyWord, false);
			if (from.equals("his")) {
				UmentUtil.pushClick(pushInitMap, "historySearch",
						"0", "" + keyWord, "" + index, "" + stype, "sType");
			} else {
				UmentUtil.pushClick(pushInitMap, "hotSearch",
						"0", "" + keyWord, "" + index, "" + stype, "sType");
			}
		}
	}

	/**
	 * History words as last read from preferences, newest first, the order updateHistory() writes
	 * them in.
	 */
	ArrayList<String> hisList = new ArrayList<>();
	/**
	 * Splits the stored string on "=" and skips entries that Utils.isNull rejects. A word
	 * containing "=" therefore comes back as separate chips.
	 */
	void getHistory() {
		SharedPreferences preferences = getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
		String string = preferences.getString("searchlist", null);
		hisList = new ArrayList<>();
		if (string != null) {
			String[] s = string.split("=");
			if (s.length > 0) {
				for (String word : s) {
					if (!Utils.isNull(word)) {
						hisList.add(word);
					}
				}
			}
		}
		showHisView();
	}

	/**
	 * With no history it hides only the history grid and its header. The surrounding panel keeps
	 * its current visibility so the hot words stay visible.
	 */
	@SuppressLint("SetTextI18n")
	void showHisView() {
		fixGridLayout1.removeAllViews();
		if (hisList.size() > 0) {
			tuijianLL.setVisibility(View.VISIBLE);
			fixGridLayout1.setVisibility(View.VISIBLE);
			hisRL.setVisibility(View.VISIBLE);
			historyTextView.setVisibility(View.VISIBLE);
			for (int i = 0; i < hisList.size(); i++) {
				String word = hisList.get(i);
				TextView textView = new TextView(context);
				textView.setText(word);
				if (Common.getIsCare(context)) {
					textView.setTextSize(16);
				} else {
					textView.setTextSize(12);
				}
				textView.setTextColor(getResources().getColor(R.color.color24));
				textView.setBackgroundResource(R.drawable.textbackground);
				textView.setOnClickListener(new SearchClick(word, "his", i + ""));
				fixGridLayout1.addView(textView);
			}
		} else {
			fixGridLayout1.setVisibility(View.GONE);
			hisRL.setVisibility(View.GONE);
		}
		fixGridLayout1.more.setOnClickListener(v -> {
			fixGridLayout1.ifHide = false;
			showHisView();
			UmentUtil.pushUmengEvent(context, "xy_search_rank_his_more",
					"uid", userInfo.getUid(), "aid", userInfo.getAid());
		});
		fixGridLayout1.hide.setOnClickListener(v -> {
			fixGridLayout1.ifHide = true;
			showHisView();
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Back button: closes the screen with the fast fade-out animation.
			case R.id.top:
				finish();
				overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
				break;
			case R.id.sort1:
				// A sort tab acts only when it is not already selected and a keyword exists. It
				// highlights itself, shows the refresh header and reloads page 1 under the new
				// sort.
				if (sortType != 1 && !Utils.isNull(keyword)) {
					sort1.setTextColor(getResources().getColor(R.color.colora));
					sort2.setTextColor(getResources().getColor(R.color.color1));
					sort3.setTextColor(getResources().getColor(R.color.color1));
					sortType = 1;
					refreshLayout.autoRefresh();
					search(keyword, false);
				}
				break;
			case R.id.sort2:
				if (sortType != 2 && !Utils.isNull(keyword)) {
					sort1.setTextColor(getResources().getColor(R.color.color1));
					sort2.setTextColor(getResources().getColor(R.color.colora));
					sort3.setTextColor(getResources().getColor(R.color.color1));
					sortType = 2;
					refreshLayout.autoRefresh();
					search(keyword, false);
				}
				break;
			case R.id.sort3:
				if (sortType != 3 && !Utils.isNull(keyword)) {
					sort1.setTextColor(getResources().getColor(R.color.color1));
					sort2.setTextColor(getResources().getColor(R.color.color1));
					sort3.setTextColor(getResources().getColor(R.color.colora));
					sortType = 3;
					refreshLayout.autoRefresh();
					search(keyword, false);
				}
				break;
			// Opens the player only if a last-played book id exists and that book can still be
			// loaded locally. Otherwise it shows the "no player" toast.
			case R.id.rl5:
				SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
				if (Utils.isNull(preferences.getString("bookid", null))) {
					ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
				} else {
					String bookid = preferences.getString("bookid", null);
					BookDetailMode bookBean = BookResourceManager.getBook(bookid, false, context);
					if (bookBean != null) {
						Intent intent = new Intent(context, PlayerAty.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
					} else {
						ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
					}
				}
				break;
			case R.id.yuyin:
			case R.id.search_yuyin:
				// Voice search needs RECORD_AUDIO. Request code 1003 is paired with a privacy
				// notice, which onRequestPermissionsResult closes.
				if (ContextCompat.checkSelfPermission(SearchAty.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(SearchAty.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
					ToastManager.showPrivacyToast(toastroot, 1003);
				} else {
					startActivity(new Intent(context, AIAty.class));
					UmentUtil.pushClick(context, pushInitMap, "voice");
				}
				break;
			case R.id.aiSearch:
				// The AI button requests the same permission with code 1004, so the permission
				// result can tell the two buttons apart.
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, 1004);
				} else {
					Intent intent = new Intent(context, WebAIActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Central search path. It fills the box, resets or advances the page, sends the request and
	 * reports the outcome as handler codes: 1001 for fresh results, 1021 for an appended page,
	 * 1002 for an empty answer, 1003 for an error.
	 */
	void search(String key, final boolean ifMore) {
		hint.setVisibility(View.GONE);
		if (!Utils.isNull(key)) {
			// The "not" tag makes afterTextChanged skip this programmatic setText, so no
			// suggestion request is sent. It is cleared right after.
			editText.setTag("not");
			editText.setText(key);
			editText.setSelection(key.length());
			editText.setTag("");
		}
		// Only a fresh search resets to page 1 and logs the "inputSearchWord" click. Load-more
		// requests are not logged.
		if (!ifMore) {
			currentPage = 1;
			UmentUtil.pushClick(pushInitMap, "inputSearchWord",
					"0", "" + key, "0", "" + stype, "sType");
		}
		keyword = key;
		if (ifMore) currentPage++;
		userInfo.setSiteid(select);
		OkGo.<String>get(URLManager.getKeyWordSearchUrl(key, userInfo, stype, sortType) + "&page=" + currentPage)
				.tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// A value of -1 puts the footer into its no-more-data state. Any other value
				// re-enables loading more.
				int canLoad = JsonUnitListAnalysis.canLoadMore(response.body());
				if (canLoad == -1) {
					canLoadMore = false;
				} else {
					canLoadMore = true;
				}
				if (!canLoadMore) {
					refreshLayout.finishLoadMoreWithNoMoreData();
				} else {
					refreshLayout.setNoMoreData(false);
				}
				ArrayList<BookDetailMode> d = JsonUnitListAnalysis.getBooks(response.body());
				if (d != null && d.size() > 0) {
					// A load-more page is appended only when a list already exists. Otherwise it
					// replaces the list like a fresh search, hides the keyboard and records the
					// keyword in history.
					if (ifMore && books != null) {
						books.addAll(d);
						handler.obtainMessage(1021).sendToTarget();
					} else {
						books = d;
						handler.obtainMessage(1001).sendToTarget();
						invisible();
						updateHistory();
					}
				} else {
					// An empty page is reported as 1002, and the handler only shows the no-data
					// view when no rows are already on screen.
					handler.obtainMessage(1002).sendToTarget();
				}
			}
			@Override
			public void onError(Response<String> response) {
				// Undoing the page increase lets the next load-more request the same page again.
				if (ifMore) currentPage--;
				handler.obtainMessage(1003).sendToTarget();
			}
		});
	}

	void invisible() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's window token hides the keyboard whichever view holds focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Moves the current keyword to the front of the stored history, removes its earlier copy and
	 * keeps at most 10 entries. Example: "a=b=c" searched with "b" becomes "b=a=c". With 10
	 * entries and a new word, entry 9 is dropped before the insert.
	 */
	void updateHistory() {
		SharedPreferences preferences = getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
		String string = preferences.getString("searchlist", null);
		ArrayList<String> arrayList = new ArrayList<>();
		if (string != null) {
			String[] s = string.split("=");
			if (s.length > 0) {
				for (String aS : s) {
					arrayList.add(aS);
				}
			}
		}
		if (arrayList.contains(keyword)) {
			arrayList.remove(keyword);
		}
		if (arrayList.size() >= 0 && arrayList.size() < 10) {
			arrayList.add(0, keyword);
		} else {
			arrayList.remove(9);
			arrayList.add(0, keyword);
		}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < arrayList.size(); i++) {
			String s = arrayList.get(i);
			if (i == 0) {
				stringBuffer.append(s);
			} else {
				stringBuffer.append("=");
				stringBuffer.append(s);
			}
		}
		preferences.edit().putString("searchlist", stringBuffer.toString()).apply();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 1003 came from the voice button, so its privacy toast is closed. Any other code
		// (the AI button uses 1004) opens the AI web page.
		if (requestCode == 1003)
			ToastManager.closeToast(toastroot);
		else {
			Intent intent = new Intent(context, WebAIActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores clicks whose position lies past the end of the current list.
		if (books.size() <= position) return;
		BookDetailMode bookBean = books.get(position);
		// In care mode a tap goes straight to the player. It resumes the locally saved chapter and
		// time when the stored book has a last chapter id; otherwise it marks playback as "new".
		if (Common.getIsCare(context)) {
			String bookid = bookBean.getBookid();
			BookDetailMode bookByID = BookResourceManager.getBook(bookid, false, context);
			Intent intent = new Intent(context, PlayerAty.class);
			if (bookByID != null) {
				String lastCid = bookByID.getLastCid();
				String lastTime = bookByID.getLastTime();
				if (Utils.isNull(lastCid)) {
					intent.putExtra("bookid", bookid);
					intent.putExtra("his", "new");
				} else {
					intent.putExtra("bookid", bookid);
					intent.putExtra("cid", lastCid);
					intent.putExtra("his", "his");
					intent.putExtra("from", "detail");
					intent.putExtra("time", Utils.strtoint(lastTime));
				}
			} else {
				intent.putExtra("bookid", bookid);
				intent.putExtra("his", "new");
			}
			startActivity(intent);
		} else {
			// Outside care mode a tap opens the detail page. It passes whether the book is already
			// in the local library as "canSave".
			Intent intent = new Intent(context, BookDetailAty.class);
			intent.putExtra("utilid", userInfo.getAid());
			intent.putExtra("userid", userInfo.getUid());
			intent.putExtra("bookid", bookBean.getBookid());
			intent.putExtra("host", "api.library.example");
			BookLibDao dao = new BookLibDao(context);
			dao.open();
			intent.putExtra("canSave", dao.queryBook(bookBean.getBookid()));
			dao.close();
			context.startActivity(intent);
			context.overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
		}
		UmentUtil.pushClick(pushInitMap,"searchBook",
				"" + bookBean.getBookid(), "" + bookBean.getBookname(), "" + position, "0", "" + keyword);
	}
	BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast's boolean extra drives both the play icon and whether the cover keeps
			// turning.
			boolean state = intent.getBooleanExtra("PlaerStateChange", false);
			if (state) {
				image.setImageResource(R.mipmap.home_player);
				canRotation = true;
			} else {
				image.setImageResource(R.mipmap.home_stop);
				canRotation = false;
			}
		}
	};
	/**
	 * Child i of the list is row firstVisibleItem + i. The loop stops at the first missing child
	 * or at a position past the end of the list.
	 */
	public void SearchBookExposureByScroll(int firstVisibleItem, int visibleItemCount) {
		for (int i = 0; i < visibleItemCount; i++) {
			View view = listView.getChildAt(i);
			int currentIndex = firstVisibleItem + i;
			if (view == null  || currentIndex > books.size() - 1) {
				return;
			}
			BookDetailMode model = books.get(currentIndex);
			UmentUtil.pushItemExposure(view, pushInitMap, "searchBook",
					"" + model.getBookid(), "" + model.getBookname(), "" + currentIndex, "0", "" + keyword);
		}
	}

	/**
	 * Reports each hot-word chip in grid order, using the same index into tuijianData. It stops at
	 * the first child whose text is empty or is "︿".
	 */
	public void hotSearchExposure() {
		for (int i = 0; i < fixGridLayout2.getChildCount(); i++) {
			View view = fixGridLayout2.getChildAt(i);
			TextView textView = (TextView) view;
			if (view == null || textView.getText().toString().equals("") || textView.getText().toString().equals("︿")) {
				return;
			}
			UmentUtil.pushItemExposure(view, pushInitMap, "hotSearch",
					"0", "" + tuijianData.get(i), "" + i, "" + stype, "sType");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen. The method returns false for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK )) {
			this.finish();
		}
		return false;
	}
	/**
	 * Created while the activity is constructed on the main thread, so messages from the network
	 * callbacks are handled on the main thread.
	 */
	Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			// Every message first ends the refresh and load-more states and removes the loading
			// overlay. Code 1003 has no case of its own, so that is all an error does.
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
			LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
			switch (msg.what) {
				case 1001:
					sortLL.setVisibility(View.VISIBLE);
					// Care mode uses the detail-style adapter. The normal adapter also gets like
					// and comment callbacks.
					if (Common.getIsCare(context)) adapter = new BookDetailListAdpCare(context, books);
					else {
						adapter = new BookListAdp(context, books);
						((BookListAdp) adapter).setZanCallBack(new BookListAdp.ZanCallBack() {
							@Override
							public void zan(int position, int up, int bookid) {
								// Liking requires a logged-in user, meaning a uid above 0.
								// Otherwise the login screen opens.
								if (Utils.strtoint(userInfo.getUid()) <= 0) {
									Intent intent = new Intent(context, LoginAty.class);
									startActivity(intent);
									return;
								}
								if (System.currentTimeMillis() - currentTime < 1000) return;
								currentTime = System.currentTimeMillis();
								netWorkZan(Utils.strtoint(userInfo.getUid()), bookid, up, position);
							}

							@Override
							public void commentClick(int position) {
								if (System.currentTimeMillis() - currentTime < 1000) return;
								currentTime = System.currentTimeMillis();
								BookDetailMode book = books.get(position);
								Intent intent = new Intent(context, BookDetailAty.class);
								intent.putExtra("utilid", userInfo.getAid());
								intent.putExtra("userid", userInfo.getUid());
								intent.putExtra("bookid", book.getBookid());
								intent.putExtra("host", "api.library.example");
								BookLibDao dao = new BookLibDao(context);
								dao.open();
								intent.putExtra("canSave", dao.queryBook(book.getBookid()));
								dao.close();
								// Opens the detail page the same way a row tap does, with "index"
								// 1 and "position" 2 added.
								intent.putExtra("index", 1);
								intent.putExtra("position", 2);
								context.startActivity(intent);
								context.overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
							}
						});
					}
					listView.setAdapter(adapter);
					tuijianLL.setVisibility(View.GONE);
					nodata.setVisibility(View.GONE);
					searchList.setVisibility(View.GONE);
					int uid = Utils.strtoint(userInfo.getUid());
					if (uid > 0) {
						// The one-time search task 402 is only requested while
						// IntegralStatic.HAS_SEARCH is false and the user is logged in.
						if (!IntegralStatic.HAS_SEARCH) {
							IntegralUtil.doOneceTask(context, 402, uid);
						}
					}
					break;
				case 1002:
					// The no-data view only appears when nothing has been loaded, so an empty
					// load-more page keeps the existing rows.
					if (books == null || books.size() == 0) {
						searchList.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
					}
					break;
				case 1004:
					init();
					// With no keyword after init(), the box is focused and the keyboard is
					// requested 200 ms later, once the window can take input.
					if (keyword == null || keyword.isEmpty()) {
						editText.requestFocus();
						editText.postDelayed(() -> {
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (inputManager != null)
								inputManager.showSoftInput(editText, 1);
						}, 200);
					}
					break;
				case 1021:
					if (adapter instanceof BookListAdp) {
						((BookListAdp) adapter).updateData();
					} else {
						((BookDetailListAdpCare) adapter).updateData();
					}
					break;
			}
		}
	};
	private RankingSearchFrg rankFrg;

	/**
	 * Sends a like or an unlike for one book. On code 1 it updates that row's state and count
	 * locally: a count of 5 becomes 6 when up is 1, and 4 for any other value.
	 */
	void netWorkZan(int userId, final int bookId, final int up, final int position) {
		OkGo.<String>get(URLManager.zanBook(userId, bookId, up)).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					if (jsonObject.optInt("code") == 1) {
						books.get(position).setHasUp(up);
						int bookUpCount = books.get(position).getBookUpCount();
						books.get(position).setBookUpCount(bookUpCount + (up != 1 ? -1 : 1));
						((BookListAdp) adapter).updateData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {
				// Only a network failure shows the no-internet toast. A reply without code 1
				// changes nothing.
				ToastManager.showToastShort(toastroot, SearchAty.this.getResources().getString(R.string.no_intenet), false);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastplayerstateChange);
		getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
	}

	/**
	 * Tracks the soft keyboard by comparing the visible window height with the first height
	 * recorded. A difference of 0 hides the voice button. Any other difference shows it with a 40
	 * px bottom margin, or in care mode a margin of the difference plus 20, so a drop from 2000 to
	 * 1200 gives 820.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			int screenHeight = (r.height());
			if (mWindowHeight == 0) {
				// 记录初始高度
				mWindowHeight = screenHeight;
				if (yuyin != null) {
					yuyin.setVisibility(View.GONE);
				}
			} else {
				int i = mWindowHeight - screenHeight;
				if (i == 0) {
					if (yuyin != null) {
						yuyin.setVisibility(View.GONE);
					}
				} else {
					if (yuyin != null) {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yuyin.getLayoutParams();
						params.bottomMargin = 40;
						if (Common.getIsCare(context)) {
							params.bottomMargin = i + 20;
						}
						yuyin.setLayoutParams(params);
						yuyin.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};
	/**
	 * Visible window height from the first layout pass. It is 0 until then.
	 */
	int mWindowHeight;

	/**
	 * Forces fontScale to 1.0 so the system font-size setting does not change this screen's text
	 * sizes. From API 26 the resources come from a configuration context; on older versions the
	 * configuration is updated in place.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		DisplayMetrics dm = res.getDisplayMetrics();
		if (res != null && config.fontScale != 1.0f) {
			config.fontScale = 1.0f;
			if (Build.VERSION.SDK_INT >= 26) {
				res = createConfigurationContext(config).getResources();
				dm.scaledDensity = dm.density * config.fontScale;
			} else {
				res.updateConfiguration(config, dm);
			}
		}
		return res;
	}
}

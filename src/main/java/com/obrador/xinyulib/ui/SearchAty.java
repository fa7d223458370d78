/*
 * Runs a book search screen: it reads an optional keyword from the launching intent, shows saved
 * search history and server-recommended keywords, fetches suggestions while the user types, and
 * sends paged keyword searches whose results fill a list. Network callbacks never touch the result
 * list directly; each posts a numbered message to the handler, which stops the refresh indicators
 * and then shows, appends or hides results. The counter currentCUIndex tags each suggestion
 * request so that only the newest reply is shown, and search() bumps it as well so suggestions
 * never cover fresh results. onResume posts the delayed message that calls init, so the intent
 * keyword is searched after the screen resumes. A mini-player button shows the cover of the last
 * played book, spins it while the player service reports playing, and shows chapter progress from
 * the saved last-play record.
 */
package com.obrador.xinyulib.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.obrador.xinyulib.adapter.BookDetailListAdpCare;
import com.obrador.xinyulib.adapter.BookListAdp;
import com.obrador.xinyulib.adapter.CueWordsAdp;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.CricleProgressViewNoText;
import com.obrador.xinyulib.common.view.FixGridLayout;
import com.obrador.xinyulib.common.view.SwipActivity;
import com.obrador.xinyulib.common.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.integral.IntegralStatic;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sql.BookLibDao;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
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
 * Swipe-back activity that is also the click listener for the back, voice and mini-player views
 * and the item listener for the result list.
 */
public class SearchAty extends SwipActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText editText;

    private ListView listView, searchList;
    private RefreshLayout refreshLayout;
    private GifView loading;

    private TextView historyTextView, tuijianTextView, yuYinTextView;
    private FixGridLayout fixGridLayout1, fixGridLayout2;
    private View nodata, hisRL, deletehis, yuyin;
    private View toastroot;
    private ImageView image;
    private View backImage;
    private View tuijianLL;
    private View rl5;
    private CircleImageView bookimage;
    private CricleProgressViewNoText processView;
    /**
     * Holds this activity, used both as a Context and for overridePendingTransition calls.
     */
    private SearchAty context;
    /**
     * Latest suggestion list parsed from the server; replaced on every successful reply, including
     * stale ones that are then not shown.
     */
    ArrayList<String> CueWords;
    ArrayList<String> tuijianData;
    private UserInfo userInfo;
    /**
     * Either a BookListAdp or a BookDetailListAdpCare, depending on care mode; null until the
     * first non-empty fresh search, then rebuilt on each fresh search.
     */
    private BaseAdapter adapter;
    /**
     * The result list given to the adapter; load-more pages are appended to this same list, so the
     * adapter only needs updateData to show them.
     */
    private ArrayList<BookDetailMode> books;
    private String keyword;
    private String data;
    private LinearLayout transcoating;
    private String back;
    /**
     * One-based page number appended as "&page=" to the search URL; a fresh search resets it to 1
     * and load-more increments it before sending.
     */
    private int currentPage = 1;
    private boolean canLoadMore;
    /**
     * Time of the last accepted like or comment tap; both taps share it for a one-second debounce.
     */
    long currentTime;
    CueWordsAdp cueWordsAdp;
    private View bookImg_bg;

    /**
     * Sets up the window and swipe-back, binds and styles the views, wires listeners, shows the
     * loading overlay, registers the player-state receiver, reads the stored user and starts
     * watching layout changes to place the voice button above the keyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        this.setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_search_aty);
        context = this;
        findViews();
        careUI();
        setLisener();
        // The handler stops this overlay on the first message it handles, which can be the delayed
        // 1004 from onResume before any search reply arrives.
        LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");
        // Paired with unregisterReceiver in onDestroy; the receiver only switches the play icon
        // and the cover rotation flag.
        registerReceiver(broadcastplayerstateChange, intentFilter);
        // userInfo is read once here, read again in onPostResume and, if still null, in
        // networkCueWords; search and the like callbacks read it without a null check.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        // 当页面布局大小发生变化时，会调用OnGlobalLayoutListener里的onGlobalLayout()函数,
        // 比如当软键盘弹出时，页面布局的大小会改变。
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * Must run after findViews, since it resizes the bound views: care mode uses 18sp labels and
     * enlarges the mini-player cover, its background and its progress ring to 52–53 dp, otherwise
     * labels use 13sp.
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
        // Re-reads the stored user after each resume, so a login done in LoginAty is seen by the
        // like and comment callbacks.
        userInfo = new UserInfoDao(context).getUserInfo();
    }

    /**
     * Besides binding views, this configures the refresh layout: pull-down refresh and pull-up
     * load-more are both enabled, and the content ignores touches while a refresh runs.
     */
    private void findViews() {
        backImage = (View) findViewById(R.id.top);
        editText = (EditText) findViewById(R.id.editText);
        listView = (ListView) findViewById(R.id.listView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        ClassicsHeader classicsHeader = (ClassicsHeader) findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        ClassicsFooter classicsFooter = (ClassicsFooter) findViewById(R.id.classicsFooter);
        // These footer texts are set through the class name, so they are class-level values rather
        // than settings of this one footer instance.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        classicsFooter.setProgressResource(R.mipmap.load_new);
        classicsFooter.setTextSizeTitle(14);
        classicsFooter.setAccentColor(getResources().getColor(R.color.color6));
        loading = (GifView) findViewById(R.id.loading);
        nodata = findViewById(R.id.nodata);

        historyTextView = (TextView) findViewById(R.id.historytext);// 历史TextView
        tuijianTextView = (TextView) findViewById(R.id.tuijianText);
        yuYinTextView = (TextView) findViewById(R.id.yuYinText);
        fixGridLayout1 = (FixGridLayout) findViewById(R.id.fixGridLayout1);// 历史容器
        fixGridLayout2 = (FixGridLayout) findViewById(R.id.fixGridLayout2);// 推荐容器
        hisRL = findViewById(R.id.hisRL);
        tuijianLL = findViewById(R.id.tuijian);
        searchList = (ListView) findViewById(R.id.searchList);
        deletehis = findViewById(R.id.deletehis);
        image = (ImageView) findViewById(R.id.image);
        bookimage = (CircleImageView) findViewById(R.id.bookimage);
        toastroot = findViewById(R.id.toastroot);
        rl5 = findViewById(R.id.rl5);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
        yuyin = findViewById(R.id.yuyin);// 语音的布局
        transcoating = (LinearLayout) findViewById(R.id.loading_trans);

        bookImg_bg = (View) findViewById(R.id.bookImg_bg);
    }

    /**
     * Wires all input paths into search(): keyboard search action, suggestion taps,
     * pull-to-refresh and load-more; typing only drives suggestions.
     */
    private void setLisener() {
        yuyin.setOnClickListener(this);
        deletehis.setOnClickListener(new View.OnClickListener() {// 删除历史
                    @Override
                    public void onClick(View v) {
                        // Stores an empty string instead of removing the key; getHistory splits it
                        // into one empty entry, which goes through its Utils.isNull filter before
                        // the history row is redrawn.
                        SharedPreferences sharedPreferences = getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("searchlist", "").apply();
                        getHistory();
                    }
                });
        tuijianLL.setOnClickListener(this);
        backImage.setOnClickListener(this);
        rl5.setOnClickListener(this);
        // 软键盘搜索监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // event unconsumed, so the IME still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = editText.getText().toString().trim();
                    search(keyword, false);
                }
                return false;
            }
        });

        listView.setOnItemClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // search() sets the tag to "not" around its own setText call, so filling the box
                // with a chosen keyword does not start a cue-word request; search() bumps the
                // request counter itself.
                if (editText.getTag() != null && "not".equals(editText.getTag().toString()))
                    return;
                // Each user edit makes all pending suggestion replies stale and clears stype, so a
                // search typed by hand no longer carries the type passed in the intent; an empty
                // box hides the suggestion list and brings back the history and recommendation
                // panel.
                currentCUIndex++;
                stype = "";
                if (s.length() > 0) {
                    networkCueWords(s.toString(), currentCUIndex);
                } else {
                    searchList.setVisibility(View.GONE);
                    tuijianLL.setVisibility(View.VISIBLE);
                }
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped suggestion becomes the keyword and starts a fresh page-1 search,
                // which also writes the text into the box without firing a new suggestion request.
                keyword = parent.getAdapter().getItem(position).toString();
                search(keyword, false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the current keyword from page 1; with no keyword no
                // request is sent.
                if (!Utils.isNull(keyword))
                    search(keyword, false);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the next page of the current keyword; the reply is appended
                // to books.
                if (!Utils.isNull(keyword))
                    search(keyword, true);
            }
        });
        transcoating.setOnClickListener(this);
    }

    /**
     * Runs on every resume through message 1004. An intent keyword that differs from the current
     * one starts a search and returns; otherwise a keyword with no results yet is searched again;
     * with no keyword the box is focused, the keyboard shown and history plus recommendations
     * loaded. Example: the first resume with extra "abc" searches "abc"; later resumes find
     * keyword already "abc" and a filled adapter, so nothing is sent.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String keyword = Utils.noNULL(bundle.getString("keyword"));
            stype = bundle.getString("stype");
            back = bundle.getString("back");
            if (!keyword.equals(this.keyword)) {
                this.keyword = keyword;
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
            // Posted so that the keyboard request runs after the current message, once the box has
            // taken focus.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    showSoftInput();
                }
            });
            getHistory();
            netWorkTuiJian();
        }
    }

    /**
     * Focuses the search box and asks the input method to show the keyboard; does nothing before
     * the box is bound.
     */
    public void showSoftInput() {
        if (editText == null)
            return;
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * Requests suggestions for the typed text on the site chosen in onResume, stored into userInfo
     * first. The reply is shown only if the index it was sent with still equals the field: typing
     * "a" then "ab" sends requests tagged 2 and 3, and a late reply tagged 2 is dropped; a search
     * started in the meantime also makes it stale.
     */
    void networkCueWords(String keyword, final int currentCUIndex) {
        if (userInfo == null) {
            userInfo = new UserInfoDao(context).getUserInfo();
        }

        userInfo.setSiteid(select);
        OkGo.<String>get(URLManager.getCueWords(userInfo.getSiteid(), keyword)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                CueWords = JsonAnalysis.getcueWords(response.body());
                // A null or empty suggestion list leaves the screen unchanged, so the previous
                // suggestions or panel stay visible.
                if (CueWords != null && CueWords.size() > 0) {
                    // A stale reply changes neither the visibility nor the adapter.
                    if (currentCUIndex != SearchAty.this.currentCUIndex)
                        return;
                    searchList.setVisibility(View.VISIBLE);
                    tuijianLL.setVisibility(View.GONE);
                    // The suggestion adapter is created once and later updated in place with each
                    // new list.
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

    /**
     * Site id read on each resume; suggestions, recommendations and searches use it, the latter
     * two by writing it into userInfo before building the URL.
     */
    String select;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // select is set before message 1004 is queued, so the requests sent by init already use
        // the current site.
        select = BCUserManager.getSiteId(new UserInfoDao(context).getUserInfo(), context);
        getLastLisenInfo();
        initanim();
        // After 100 ms the handler calls init and also stops the loading overlay.
        handler.sendEmptyMessageDelayed(1004, 100);
        // 100 ms later the play icon and the rotation flag are matched to
        // PlayerService.playerState, then the last played book's cover is loaded.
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
            }
        }, 100);
    }

    /**
     * Suggestion request counter: it goes up on each user edit and on each search, and every
     * suggestion reply is compared with it.
     */
    int currentCUIndex = 1;

    /**
     * A new endless animator is built on every resume and cancelled in onPause. Its animated value
     * is unused; each frame callback acts as a tick that turns the cover by one degree while
     * canRotation is set. After each full turn rotation resets and animcount grows; on the 21st
     * full turn animcount goes back to 0 and the last-play progress is re-read, so progress
     * refreshes only while the cover spins.
     */
    void initanim() {
        // A repeat count of -1 makes it repeat forever; the 15-second duration only limits how
        // long one cycle runs before it repeats.
        valueAnimator = ObjectAnimator.ofFloat(0.0f, 360).setDuration(15000);// 指定动画的起始和结束位置
        valueAnimator.setRepeatCount(-1);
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
                    ++rotation;
                    int result = rotation % 360;
                    bookimage.setRotation(result);
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * Reads bookid, cid and time from the "lastplayerhistory" preferences and hides the
     * mini-player when bookid or cid is blank. The chapter's total time is read from ChapterDao
     * only when cid changes and is kept in lastCid and lastTotalTime. Progress uses integer
     * division: time 30000 with a total of 300 gives 30000 / 10 / 300 = 10.
     */
    public void getLastLisenInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        if (Utils.isNull(sharedPreferences.getString("bookid", null))) {// 没有上一次的播放记录
            rl5.setVisibility(View.GONE);
            processView.setProgress(0);
        } else {
            rl5.setVisibility(View.VISIBLE);
            String currentbookid = sharedPreferences.getString("bookid", null);// 取出保留的最后一次的播放记录
            String currentcid = sharedPreferences.getString("cid", null);
            int currenttime = sharedPreferences.getInt("time", 0);// 当前进度
            if (Utils.isNull(currentbookid) || Utils.isNull(currentcid)) {
                rl5.setVisibility(View.GONE);
                processView.setProgress(0);
            } else {
                rl5.setVisibility(View.VISIBLE);
                if (!currentcid.equals(lastCid)) {
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ChapterItem chapterItem = dao.query(currentcid);
                    dao.close();
                    lastTotalTime = Utils.strtoint(chapterItem.getTimes());
                    lastCid = currentcid;
                }
                // A zero total time shows no progress, so the division never runs with a zero
                // divisor.
                if (lastTotalTime != 0)
                    processView.setProgress(currenttime / 10 / lastTotalTime);
                else
                    processView.setProgress(0);
            }
        }
    }

    /**
     * Cache of the chapter last looked up and its total time, so the periodic refresh from the
     * animator does not query the database each time.
     */
    String lastCid;
    int lastTotalTime;

    /**
     * Loads the last played book's cover into the round image, but only if a bookid is saved and
     * its book record has an image URL.
     */
    private void initplayState() {
        SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
            BookDetailMode book = BookResourceManager.getBook(sharedPreferences.getString("bookid", null), false, context);
            if (book != null && book.getImageurl() != null)
                GlideUTils.loadImage(context, book.getImageurl(), bookimage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Cancelled here because onResume builds a new animator; this keeps one animator ticking
        // at a time.
        valueAnimator.cancel();
    }

    /**
     * Fetches recommended keywords for the current site; an empty or failed reply leaves the panel
     * as it was.
     */
    void netWorkTuiJian() {
        OkGo.<String>get(URLManager.getTuiJian(select)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                tuijianData = JsonAnalysis.getTuiJian(response.body());
                if (tuijianData != null && tuijianData.size() > 0) {
                    showtuijian();
                }
            }
        });
    }

    /**
     * Rebuilds the recommendation chips from tuijianData; the first three get a fire icon, and
     * each chip starts a fresh search tagged "hot" for analytics.
     */
    void showtuijian() {
        fixGridLayout2.removeAllViews();
        if (tuijianData != null && tuijianData.size() > 0) {
            tuijianLL.setVisibility(View.VISIBLE);
            for (int i = 0; i < tuijianData.size(); i++) {
                String s = tuijianData.get(i);
                TextView textView = new TextView(context);
                textView.setText(s);
                textView.setTextColor(getResources().getColor(R.color.color24));
                if (Common.getIsCare(context))
                    textView.setTextSize(16);
                else
                    textView.setTextSize(12);
                textView.setBackgroundResource(R.drawable.textbackground);
                textView.setCompoundDrawablePadding(5);
                if (i < 3)
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fire), null, null, null);
                textView.setOnClickListener(new SearchClick(s, "hot"));
                fixGridLayout2.addView(textView);
            }
        }
    }

    /**
     * History is a single preference string of keywords joined with "=", newest first; it is split
     * and blank entries are dropped before display.
     */
    void getHistory() {
        SharedPreferences sharedPreferences = getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("searchlist", null);
        ArrayList<String> arrayList = new ArrayList<>();
        if (data != null) {
            String[] strings = data.split("=");
            if (strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    if (!Utils.isNull(strings[i]))
                        arrayList.add(strings[i]);
                }
            }

        }
        showHisView(arrayList);
    }

    /**
     * Rebuilds the history chips; an empty list hides the history row and grid, while a non-empty
     * list also makes the whole history and recommendation panel visible.
     */
    void showHisView(ArrayList<String> arrayList) {
        fixGridLayout1.removeAllViews();
        if (arrayList.size() > 0) {
            tuijianLL.setVisibility(View.VISIBLE);
            fixGridLayout1.setVisibility(View.VISIBLE);
            hisRL.setVisibility(View.VISIBLE);
            historyTextView.setVisibility(View.VISIBLE);
            for (int i = 0; i < arrayList.size(); i++) {
                String s = arrayList.get(i);
                TextView textView = new TextView(context);
                textView.setText(s);
                if (Common.getIsCare(context))
                    textView.setTextSize(16);
                else
                    textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.color24));
                textView.setBackgroundResource(R.drawable.textbackground);
                textView.setOnClickListener(new SearchClick(s, "his"));
                fixGridLayout1.addView(textView);
            }
        } else {
            fixGridLayout1.setVisibility(View.GONE);
            hisRL.setVisibility(View.GONE);
        }
    }

    /**
     * Every call bumps the suggestion counter, so any suggestion reply still in flight is ignored.
     * The keyword goes into the box under the "not" tag so the text watcher stays silent. A fresh
     * search asks page 1; load-more raises the page first, so page 1 becomes "&page=2". The reply
     * is routed to the handler as 1001 (new list), 1021 (appended), 1002 (empty) or 1003 (error).
     */
    void search(String keyword, final boolean isMore) {
        currentCUIndex++;
        if (!Utils.isNull(keyword)) {
            editText.setTag("not");
            editText.setText(keyword);
            editText.setSelection(keyword.length());
            editText.setTag("");
        }
        if (!isMore)
            currentPage = 1;
        this.keyword = keyword;
        if (isMore)
            currentPage++;
        userInfo.setSiteid(select);
        OkGo.<String>get(URLManager.getKeyWordSearchUrl(keyword, userInfo, stype) + "&page=" + currentPage).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The parser returning -1 marks the last page: the footer then shows no more data;
                // any other value re-enables load-more.
                canLoadMore = JsonUnitListAnalysis.canLoadMore(response.body()) != -1;
                if (!canLoadMore)
                    refreshLayout.finishLoadMoreWithNoMoreData();
                else
                    refreshLayout.setNoMoreData(false);
                ArrayList<BookDetailMode> list = JsonUnitListAnalysis.getBooks(response.body());
                if (list != null && list.size() > 0) {
                    // A later page is appended to books and the adapter refreshed; a fresh search
                    // replaces books, builds a new adapter, hides the keyboard and records the
                    // keyword, so history only keeps keywords that returned at least one book.
                    if (isMore && books != null) {
                        books.addAll(list);
                        handler.obtainMessage(1021).sendToTarget();
                    } else {
                        books = list;
                        handler.obtainMessage(1001).sendToTarget();
                        invisible();
                        updateHistory();
                    }
                } else {
                    // An empty page goes to 1002, which shows the no-data view only when no
                    // results are already listed.
                    handler.obtainMessage(1002).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The 1003 message only stops the refresh indicators and the loading overlay.
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }

    /**
     * Hides the soft keyboard using the decor view's window token.
     */
    void invisible() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Moves keyword to the front of the stored history without duplicates and keeps at most 10
     * entries. Example: "a=b" and keyword "b" gives [a], then [b, a], stored as "b=a"; with 10
     * entries and a new keyword, the entry at index 9 is dropped first, so the list stays at 10.
     */
    void updateHistory() {
        SharedPreferences sharedPreferences = getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("searchlist", null);
        ArrayList<String> arrayList = new ArrayList<>();
        if (data != null) {
            String[] strings = data.split("=");
            if (strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    arrayList.add(strings[i]);
                }
            }

        }
        if (arrayList.contains(keyword))
            arrayList.remove(keyword);
        if (arrayList.size() >= 0 && arrayList.size() < 10) {
            arrayList.add(0, keyword);
        } else {
            arrayList.remove(9);
            arrayList.add(0, keyword);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == 0) {
                buffer.append(arrayList.get(i));
            } else {
                buffer.append("=").append(arrayList.get(i));
            }
        }
        String newdata = buffer.toString();
        sharedPreferences.edit().putString("searchlist", newdata).apply();
    }

    /**
     * Sends a like or unlike for a book; if the reply JSON has any "code" key, the local item at
     * position takes the new state and its count moves by one (5 becomes 6 for isUp 1, 4
     * otherwise), then the list is refreshed.
     */
    void netWorkZan(int userid, int bookid, final int isUp, final int position) {
        OkGo.<String>get(URLManager.zanBook(userid, bookid, isUp)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code")) {
                        BookDetailMode item = books.get(position);
                        item.setHasUp(isUp);
                        int bookUpCount = item.getBookUpCount();
                        item.setBookUpCount(bookUpCount + (isUp != 1 ? -1 : 1));
                        ((BookListAdp) adapter).updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Any network failure shows the no-internet toast; the item is not changed.
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * Search type added to the search URL; set from the intent extras and cleared on every user
     * edit.
     */
    String stype = "";
    int rotation = 0;
    boolean canRotation = false;
    int animcount = 0;
    /**
     * Created on the main thread with the field, so messages posted from network callbacks run on
     * the UI thread. Every message first ends refresh and load-more and stops the loading overlay,
     * whatever its code.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
            switch (msg.what) {
                case 1001:
                    // The care-mode adapter gets no like or comment callbacks; only BookListAdp is
                    // wired to netWorkZan and BookDetailAty here.
                    if (Common.getIsCare(context))
                        adapter = new BookDetailListAdpCare(context, books);
                    else {
                        adapter = new BookListAdp(context, books);
                        ((BookListAdp) adapter).setZanCallBack(new BookListAdp.ZanCallBack() {

                            // A user id of zero or less opens LoginAty instead of liking; a
                            // logged-in tap within one second of the last accepted tap is ignored.
                            @Override
                            public void zan(int index, int action, int id) {
                                int userid = Utils.strtoint(userInfo.getUid());
                                if (userid <= 0) {
                                    Intent intent = new Intent(context, LoginAty.class);
                                    startActivity(intent);

                                } else {
                                    if ((System.currentTimeMillis() - currentTime) >= 1000) {
                                        currentTime = System.currentTimeMillis();
                                        netWorkZan(Utils.strtoint(userInfo.getUid()), id, action, index);
                                    }
                                }
                            }

                            // Shares the one-second debounce with like taps, then opens the book
                            // detail screen for the tapped item and passes whether BookLibDao
                            // already holds the book as canSave.
                            @Override
                            public void commentClick(int index) {
                                if ((System.currentTimeMillis() - currentTime) < 1000)
                                    return;
                                currentTime = System.currentTimeMillis();
                                BookDetailMode item = books.get(index);
                                Intent intent = new Intent(context, BookDetailAty.class);
                                intent.putExtra("utilid", userInfo.getAid());
                                intent.putExtra("userid", userInfo.getUid());
                                intent.putExtra("bookid", item.getBookid());
                                intent.putExtra("host", "api.audiobooks.example");
                                BookLibDao bookLibDao = new BookLibDao(context);
                                bookLibDao.open();
                                intent.putExtra("canSave", bookLibDao.queryBook(item.getBookid()));
                                bookLibDao.close();
                                intent.putExtra("index", 1);
                                intent.putExtra("position", 2);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                            }
                        });
                    }
                    // A fresh result hides the recommendation panel, the no-data view and the
                    // suggestion list, so only the results stay visible.
                    listView.setAdapter(adapter);
                    tuijianLL.setVisibility(View.GONE);
                    nodata.setVisibility(View.GONE);
                    searchList.setVisibility(View.GONE);
                    // 已登录且尚未完成搜索积分任务时，上报一次性任务

                    int userid = Utils.strtoint(userInfo.getUid());
                    if (userid > 0 && !IntegralStatic.HAS_SEARCH)
                        IntegralUtil.doOneceTask(context, 402, userid);

                    break;
                case 1002:
                    // Shows no data only when nothing is listed, so an empty later page keeps the
                    // results already shown.
                    if (books == null || books.size() == 0) {
                        searchList.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1003:
                    break;
                case 1004:
                    init();
                    break;
                case 1021:
                    // The adapter type chosen at message 1001 decides which updateData is called
                    // for the appended page.
                    if (adapter instanceof BookListAdp)
                        ((BookListAdp) adapter).updateData();
                    else
                        ((BookDetailListAdpCare) adapter).updateData();
                    break;
                default:
                    break;
            }
        }
    };
    ValueAnimator valueAnimator;

    /**
     * Click listener for a history or recommendation chip: it runs a fresh search for its keyword
     * and logs an analytics event with uid, aid and keyword, named by whether from is "his" or
     * anything else.
     */
    private class SearchClick implements View.OnClickListener {
        String keyWord;
        String from;

        SearchClick(String keyWord, String from) {
            this.keyWord = keyWord;
            this.from = from;
        }

        @Override
        public void onClick(View v) {
            search(keyWord, false);
            if (from.equals("his")) {
                UmentUtil.pushUmengEvent(context, "xy_search_history", "uid", userInfo.getUid(), "aid", userInfo.getAid(), "keyword", keyWord);
            } else {
                UmentUtil.pushUmengEvent(context, "xy_search_hot", "uid", userInfo.getUid(), "aid", userInfo.getAid(), "keyword", keyWord);
            }
        }
    }

    /**
     * Back finishes with a fade-out, the voice button opens AIAty once audio recording is allowed,
     * and the mini-player opens PlayerAty when a last played book can be resolved.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top:
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
                break;
            case R.id.yuyin://语音搜索书籍
                //检测录音权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1002);
                }else {
                    Intent intent1 = new Intent(context, AIAty.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl5:
                // The saved bookid must resolve to a stored book record through
                // BookResourceManager; otherwise a no-player toast is shown instead of opening the
                // player.
                SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
                if (Utils.isNull(sharedPreferences.getString("bookid", null))) {// 没有上一次的播放记录
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                } else {
                    BookDetailMode book = BookResourceManager.getBook(sharedPreferences.getString("bookid", null), false, context);
                    if (book != null) {
                        Intent intent = new Intent(context, PlayerAty.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                    } else {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores positions past the end of books. In care mode it opens PlayerAty directly, resuming
     * at the book's saved chapter and time when a last chapter exists and starting fresh
     * otherwise; in normal mode it opens BookDetailAty. An analytics event is logged for both.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (books.size() <= position)
            return;
        BookDetailMode item = books.get(position);
        if (Common.getIsCare(context)) {
            String bookid = item.getBookid();
            BookDetailMode bookDetail = BookResourceManager.getBook(bookid, false, context);
            Intent intent = new Intent(context, PlayerAty.class);
            if (bookDetail == null) {
                intent.putExtra("bookid", bookid);
                intent.putExtra("his", "new");
            } else {
                String lastCid = bookDetail.getLastCid();
                String lastTime = bookDetail.getLastTime();
                if (!Utils.isNull(lastCid)) {
                    intent.putExtra("bookid", bookid);
                    intent.putExtra("cid", lastCid);
                    intent.putExtra("his", "his");
                    intent.putExtra("from", "detail");
                    intent.putExtra("time", Utils.strtoint(lastTime));
                } else {
                    intent.putExtra("bookid", bookid);
                    intent.putExtra("his", "new");
                }
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BookDetailAty.class);
            intent.putExtra("utilid", userInfo.getAid());
            intent.putExtra("userid", userInfo.getUid());
            intent.putExtra("bookid", item.getBookid());
            intent.putExtra("host", "api.audiobooks.example");
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            intent.putExtra("canSave", bookLibDao.queryBook(item.getBookid()));
            bookLibDao.close();
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        }
        UmentUtil.pushUmengEvent(context, "xy_search_book", "uid", userInfo.getUid(), "aid", userInfo.getAid(), "book_id", item.getBookid(), "book_name", item.getBookname());
    }

    /**
     * Back finishes the activity directly; false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * A true "PlaerStateChange" extra shows the playing icon and lets the cover spin; a false or
     * missing extra shows the stop icon and stops the rotation.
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
    /**
     * Visible frame height from the first layout pass, used as the height with the keyboard
     * hidden; 0 means not measured yet.
     */
    int mWindowHeight;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastplayerstateChange);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    //判断键盘是否弹出并动态设置控件的位置
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The keyboard height is taken as the drop in visible height from the first measured
            // value. Example: a base of 1920 and a current frame of 1100 give 820, so the voice
            // button sits 840 px above the bottom and is shown; no drop hides it.
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (mWindowHeight == 0) {
                mWindowHeight = height;
                if (yuyin != null)
                    yuyin.setVisibility(View.GONE);
            } else {
                int offsetHeight = mWindowHeight - height;
                if (offsetHeight == 0) {
                    if (yuyin != null)
                        yuyin.setVisibility(View.GONE);
                } else {
                    if (yuyin != null) {
                        // The cast needs the voice button's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) yuyin.getLayoutParams();
                        layoutParams.bottomMargin = offsetHeight + 20;
                        yuyin.setLayoutParams(layoutParams);
                        yuyin.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    // 使用默认配置，不随系统字体大小等设置变化
    @Override
    public Resources getResources() {
        // Applies a fresh default Configuration on every call; careUI, the chips and the colour
        // lookups all go through here, so their sp sizes ignore the system font scale.
        Resources ret = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();// 设置默认
        ret.updateConfiguration(newConfig, ret.getDisplayMetrics());
        return ret;
    }
}

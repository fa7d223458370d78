/*
 * Builds a user page fragment that shows recent browse history, a download count, an activity
 * entry, a reply marker and a list of recommended books. Every resume and every pull-to-refresh
 * first reloads userInfo and siteId from the local user table, then runs loaders that read them:
 * local DAO queries for downloads and history, and OkGo requests for the activity check and the
 * recommendations. The refresh spinner is closed by the recommendation callbacks and by the
 * handler messages that queryhasaty posts. Clicks open other screens, and the context is cast to
 * Home_UserAty for the slide transition and for UmentUtil tracking.
 */
package com.obrador.xinyulib.pages.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookGLListAdp;
import com.obrador.xinyulib.compontent.adapter.HistoryAdpWithLoads;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.compontent.widget.view.CustomListView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.my.comment.MyCommentAty;
import com.obrador.xinyulib.pages.my.download.LoadAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * 我的界面
 */
public class HomeUserFrg extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View titletop;
    private View history;
    private View shelf;
    private View load;
    private CustomListView listViewhis;
    private CustomListView listremen;
    /**
     * Holds at most three browse records that have a last chapter id. initHis rebuilds it, and the
     * history adapter and onItemClick both index into it by position.
     */
    private ArrayList<BookDetailMode> hisList = new ArrayList<>();
    private TextView hasCount;
    /**
     * Replaced on each resume or refresh by initUserInfo. Intents and network requests read its
     * aid and uid, so it has to be loaded before those calls.
     */
    private UserInfo userInfo;
    private String siteId;
    private View nodata;

    private View aty;
    private RefreshLayout refreshLayout;//下拉刷新控件
    /**
     * Any message closes the refresh spinner, whatever its what code. queryhasaty posts 1001 after
     * a successful query and 1002 otherwise. The no-argument constructor binds the handler to the
     * looper of the thread that builds the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshLayout.finishRefresh();

        }
    };
    /**
     * Set from the recommendation reply. It gates moreRL clicks and supplies the keywordName label
     * and the tracking values.
     */
    SpecialMode specialInfo;
    private View replyCount;
    /**
     * Stays null until the first recommendation reply. initHis only requests recommendations while
     * this is null or empty, so once it is filled it is kept across later resumes and refreshes.
     */
    ArrayList<BookGL> specialBooks;
    BookGLListAdp bookGLListAdp;
    /**
     * Time of the last accepted like or comment tap in the recommendation list. Both callbacks
     * share it, so a tap on one within 1000 ms of the other is also dropped.
     */
    long currentTime;
    private View moreRL;
    private TextView keywordName;
    private View home_user_comment;
    private Context context;

    public HomeUserFrg() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here. Later casts of this context to Home_UserAty require the fragment to be
        // hosted by that activity.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_user_frg, container, false);
        // initView must come before setLisener, because setLisener attaches listeners to the views
        // that initView looks up.
        initView(view);
        setLisener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is loaded first because queryhasaty, initHis and the reply-count check all
        // read userInfo or siteId.
        initUserInfo();
        showloadCount();
        queryhasaty();
        initHis();
        // The reply check runs only when Common.getIsCare is false and the uid parses to a
        // positive number. A missing stored count reads as 0, so any server count above 0 then
        // shows the marker.
        if (!Common.getIsCare(context)) {
            if (Utils.strtoint(userInfo.getUid()) > 0) { //判断是否登录过
                //请求网络获取评论个数，与本地记录作对比，决定是否展示新评论提示
                SharedPreferences sp = context.getSharedPreferences("userCount", Context.MODE_PRIVATE);
                int userSendCount = sp.getInt("userSendCount", 0);
                int userVideoSendCount = sp.getInt("userVideoSendCount", 0);
                netWorkReplyCount(userSendCount, userVideoSendCount);
            }
        }

    }

    /**
     * @Description 初始化个成员变量
     */
    void initView(View view) {
        replyCount = view.findViewById(R.id.replyCount);
        listViewhis = view.findViewById(R.id.listViewhis);
        listremen = view.findViewById(R.id.listremen);
        titletop = view.findViewById(R.id.titletop);
        history = view.findViewById(R.id.history);
        shelf = view.findViewById(R.id.shelf);
        load = view.findViewById(R.id.load);
        hasCount = view.findViewById(R.id.hasCount);
        nodata = view.findViewById(R.id.nodata);
        aty = view.findViewById(R.id.aty);
        ClassicsHeader classicsHeader = view.findViewById(R.id.classicsHeader);
        // Header styling is set here, and setLisener configures the refresh behaviour afterwards.
        classicsHeader.setTextSizeTime(14f);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        classicsHeader.setProgressResource(R.mipmap.load_new_red);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        moreRL = view.findViewById(R.id.moreRL);
        keywordName = view.findViewById(R.id.keywordName);
        home_user_comment = view.findViewById(R.id.home_user_comment);


    }

    /**
     * @Description 初始化用户数据
     */
    void initUserInfo() {
        // The DAO is opened and closed around a single read, the same pattern the other DAOs in
        // this class follow.
        UserInfoDao daoInfo = new UserInfoDao(context);
        daoInfo.open();
        userInfo = daoInfo.getUserInfo();
        daoInfo.close();
        // siteId is derived from the freshly read userInfo, so it changes whenever the stored user
        // changes.
        siteId = BCUserManager.getSiteId(userInfo, context);
    }
    /**
     * @Description 设置监听
     */
    void setLisener() {
        titletop.setOnClickListener(this);
        history.setOnClickListener(this);
        shelf.setOnClickListener(this);
        load.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        // Refresh reruns the loaders but not the reply-count check. queryhasaty always posts a
        // handler message, whether its request succeeds, fails or is never made, so the spinner
        // closes even when recommendations are not requested again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initUserInfo();
                initHis();
                showloadCount();
                queryhasaty();
            }
        });
        aty.setOnClickListener(this);
        listViewhis.setOnItemClickListener(this);
        moreRL.setOnClickListener(this);
        home_user_comment.setOnClickListener(this);

    }

    /**
     * @Description 显示有多少本下载的书籍
     */
    private void showloadCount() {
        LoadingDao dao = new LoadingDao(context);
        dao.open();
        // The count of rows in the downloading table sets the label. For example, 2 gives 下载(2),
        // while 0 gives the bare 下载.
        int size = dao.getCount();
        dao.close();
        if (size > 0) {
            hasCount.setText("下载(" + size + ")");
        } else {
            hasCount.setText("下载");
        }
    }

    /**
     * @Description 加载浏览记录
     */
    void initHis() {
        BrowseDao dao = new BrowseDao(context);
        dao.open();
        ArrayList<BookDetailMode> bookss = dao.get();
        dao.close();
        // Cleared before refilling so that repeated resumes do not add the same records again.
        hisList.clear();
        if (bookss != null && bookss.size() > 0) {
            for (int i = 0; i < bookss.size(); i++) {
                // Records with an empty last chapter id are skipped, and the first three that pass
                // are kept in DAO order. With five records where only the second lacks a chapter
                // id, records 1, 3 and 4 are shown.
                if (!Utils.isNull(bookss.get(i).getLastCid())) {
                    if (hisList.size() < 3) {
                        hisList.add(bookss.get(i));
                        BookDetailMode bookInfo = bookss.get(i);
                        BookGL bookGLBook = new BookGL();
                        bookGLBook.setBookid(bookInfo.getBookid());
                        bookGLBook.setImageUrl(bookInfo.getImageurl());
                        bookGLBook.setIsfine(bookInfo.getIsfine());
                        bookGLBook.setAothor(bookInfo.getAothor());
                        bookGLBook.setAuthor(bookInfo.getAuthor());
                        bookGLBook.setSummary(bookInfo.getSummary());
                        bookGLBook.setBookname(bookInfo.getBookname());
                    }
                }
            }

        }
        // Maps each shown book id to the number of its rows in the downloaded table, and the
        // adapter receives it alongside the list. If a book id appears twice, only one entry
        // remains.
        HashMap<String, Integer> maps = new HashMap<>();
        if (hisList.size() > 0) {
            nodata.setVisibility(View.GONE);
            LoadedDao loadedDao = new LoadedDao(context);
            loadedDao.open();

            for (int i = 0; i < hisList.size(); i++) {
                int count = loadedDao.query("bookid", hisList.get(i).getBookid()).size();
                maps.put(hisList.get(i).getBookid(), count);
            }
            loadedDao.close();

            listViewhis.setAdapter(new HistoryAdpWithLoads(context, hisList, maps));

        } else {
            nodata.setVisibility(View.VISIBLE);
        }
        // Recommendations are fetched only while none are held, so a successful non-empty reply is
        // not requested again.
        if (specialBooks == null || specialBooks.size() == 0) {
            networkRecommend();

        }


        // The listener reads specialBooks, specialInfo and userInfo at click time. Rows exist only
        // after the recommendation adapter has been set, so those fields are filled by then.
        listremen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookGL book = specialBooks.get(position);
                Intent it = new Intent(context, BookDetailAty.class);
                it.putExtra("utilid", userInfo.getAid());
                it.putExtra("userid", userInfo.getUid());
                it.putExtra("bookid", book.getBookid());
                it.putExtra("host", "api.library.example");
                context.startActivity(it);
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(((Home_UserAty) context).pushInitMap, "specialBookList", book.getBookid() + "", book.getBookname() + "", position + "", specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "");

            }
        });
    }

    /**
     * @Description 推荐书籍数据请求
     */
    void networkRecommend() {

        // The request is tagged with this fragment, which lets OkGo cancel it by tag. Both the
        // book list and the special info are parsed from the same body. The adapter and its
        // callbacks are installed only when at least one book is returned, but the keyword label
        // is set in either case.
        OkGo.<String>get(URLManager.getRecomment(siteId, userInfo)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishRefresh();

                specialBooks = JsonUnitListAnalysis.getSpecialBooks(response.body());
                specialInfo = JsonUnitListAnalysis.getSpecialInfo(response.body());
                if (specialBooks.size() > 0) {
                    bookGLListAdp = new BookGLListAdp(context, specialBooks, 0);
                    listremen.setAdapter(bookGLListAdp);
                    bookGLListAdp.setZanCallBack(new BookGLListAdp.ZanCallBack() {
                        @Override
                        public void zan(int position, int isup, int bookid) {
                            // A uid that parses to 0 or less sends the tap to the login screen and
                            // makes no request.
                            if (Utils.strtoint(userInfo.getUid()) <= 0) {
                                startActivity(new Intent(context, LoginAty.class));
                            } else {
                                // Taps within 1000 ms of the last accepted one are dropped. For
                                // example, after a tap at 1000 ms, a tap at 1500 ms is ignored,
                                // while one at 2100 ms goes through and resets the time.
                                if (System.currentTimeMillis() - currentTime < 1000) {
                                    // 防止重复点击
                                } else {
                                    currentTime = System.currentTimeMillis();
                                    netWorkZan(Utils.strtoint(userInfo.getUid()), bookid, isup, position);
                                }
                            }

                        }

                        @Override
                        public void commentClick(int position) {
                            // Uses the same timestamp as the like button, so the two buttons
                            // throttle each other.
                            if (System.currentTimeMillis() - currentTime < 1000) {
                            } else {
                                currentTime = System.currentTimeMillis();
                                BookGL book = specialBooks.get(position);
                                Intent it = new Intent(context, BookDetailAty.class);
                                it.putExtra("utilid", userInfo.getAid());
                                it.putExtra("userid", userInfo.getUid());
                                it.putExtra("bookid", book.getBookid());
                                it.putExtra("host", "api.library.example");
                                BookLibDao dao = new BookLibDao(context);
                                dao.open();
                                // canSave carries whatever BookLibDao.queryBook returns for this
                                // book id, looked up fresh on each tap.
                                it.putExtra("canSave", dao.queryBook(book.getBookid()));
                                dao.close();
                                it.putExtra("index", 1);
                                it.putExtra("position", 2);
                                startActivity(it);
                                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                            }
                        }
                    });
                }
                keywordName.setText(Utils.noNULL(specialInfo.getSpecialName()));

            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only closes the spinner and leaves specialBooks unchanged. If
                // the list is still null or empty, the next resume requests it again.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * @Description 点赞/取消点赞
     */

    void netWorkZan(int userid, int bookid, final int isup, final int position) {

        // position indexes specialBooks as it stands when the reply arrives. isup is sent to the
        // server and then reused to adjust the local count.
        OkGo.<String>get(URLManager.zanBook(userid, bookid, isup)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only a reply whose code is 1 updates the local item. The like count
                    // goes up by one when isup is 1 and down by one otherwise, so 10 becomes 11 or
                    // 9.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        specialBooks.get(position).setHasUp(isup);
                        int upCountPrivate = specialBooks.get(position).getBookUpCount();
                        specialBooks.get(position).setBookUpCount((isup == 1) ? (upCountPrivate + 1) : (upCountPrivate - 1));
                        // The adapter is told to redraw after the model item has changed.
                        bookGLListAdp.updateData();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or whose code is not an integer, is only
                    // logged, and the item stays as it was.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * Only users whose aid parses to a positive number are queried. The aty entry is only ever
     * made visible in this class, so once shown it stays visible for the life of the view.
     */
    void queryhasaty() {
        if (userInfo != null && Utils.strtoint(userInfo.getAid()) > 0) {
            OkGo.<String>get(URLManager.queryAty(userInfo.getAid())).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (JsonAnalysis.queryResult(response.body())) {
                        aty.setVisibility(View.VISIBLE);
                    }
                    // The two message codes mark different outcomes, but handleMessage treats them
                    // the same way.
                    handler.obtainMessage(1001).sendToTarget();
                }

                @Override
                public void onError(Response<String> response) {
                    handler.obtainMessage(1002).sendToTarget();
                }
            });
        } else {
            handler.obtainMessage(1002).sendToTarget();
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch opens a screen, applies a transition on the host cast to Home_UserAty, and
        // records the tap through UmentUtil.pushClick with a label. history and titletop open the
        // same HistoryAty and differ only in that label.
        switch (v.getId()) {
            case R.id.history://浏览记录
                //最近浏览
                startActivity(new Intent(context, HistoryAty.class));
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(context, ((Home_UserAty) context).pushInitMap, "historyButton");
                break;
            case R.id.shelf://收藏书架
                startActivity(new Intent(context, BookShelfAty.class));
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(context, ((Home_UserAty) context).pushInitMap, "bookShelfButton");
                break;
            case R.id.load://下载
                startActivity(new Intent(context, LoadAty.class));
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(context, ((Home_UserAty) context).pushInitMap, "downloadButton");
                break;
            case R.id.aty://活动
                // Without a positive aid the click does nothing: no screen opens and nothing is
                // tracked.
                if (userInfo != null && Utils.strtoint(userInfo.getAid()) > 0) {
                    String url = URLManager.getAtyURL(userInfo.getAid(), userInfo.getUid());
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    UmentUtil.pushClick(context, ((Home_UserAty) context).pushInitMap, "activityButton");

                }
                break;
            case R.id.titletop://最近浏览更多
                startActivity(new Intent(context, HistoryAty.class));
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(context, ((Home_UserAty) context).pushInitMap, "recentlyListenMore");
                break;
            case R.id.moreRL://专题更多
                // Ignored until a recommendation reply has set a special id greater than 0.
                if (specialInfo != null && specialInfo.getSpecialId() > 0) {
                    Intent it = new Intent(context, SpecialDetailAty.class);
                    it.putExtra("specialId", specialInfo.getSpecialId());
                    startActivity(it);
                    ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    UmentUtil.pushClick(((Home_UserAty) context).pushInitMap, "specialMore", specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "", "0", "0", "");
                }
                break;
            case R.id.home_user_comment://我的评论
                // Passes the counts from the last successful netWorkReplyCount, which stay 0 until
                // that reply arrives. The fade transition and tracking run both when the comment
                // screen opens and when the login screen opens.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    Intent it = new Intent(context, MyCommentAty.class);
                    it.putExtra("bookCommentCount", userReplyCount);
                    it.putExtra("videoCommentCount", userVideoReplyCount);
                    startActivity(it);
                } else {
                    startActivity(new Intent(context, LoginAty.class));
                }

                ((Home_UserAty) context).overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                UmentUtil.pushClick(context, ((Home_UserAty) context).pushInitMap, "commentButton");
                break;
        }
    }

    //浏览记录
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hisList, the same list given to the history adapter, so it ranges over
        // at most three items.
        BookDetailMode book = hisList.get(position);
        Intent it = new Intent(context, BookDetailAty.class);
        it.putExtra("utilid", userInfo.getAid());
        it.putExtra("userid", userInfo.getUid());
        it.putExtra("bookid", book.getBookid());
        it.putExtra("host", "api.library.example");
        BookLibDao dao = new BookLibDao(context);
        dao.open();
        it.putExtra("canSave", dao.queryBook(book.getBookid()));
        dao.close();
        context.startActivity(it);
        ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        UmentUtil.pushClick(((Home_UserAty) context).pushInitMap, "recentlyListenBook", book.getBookid() + "", book.getBookname() + "", position + "", "0", "");
    }

    /**
     * Server reply counts from the last successful netWorkReplyCount. They are only read when the
     * comment screen is opened.
     */
    int userReplyCount;
    int userVideoReplyCount;


    void netWorkReplyCount(int userSendCount, int userVideoSendCount) {
        // The counts are updated only when code is 1 and both keys can be parsed. For example,
        // with stored counts of 4 books and 2 videos and server counts of 4 and 3, the marker
        // shows because the video count is higher.
        OkGo.<String>get(URLManager.getUserReplyCount(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context))).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        if (JsonAnalysis.canAnalysis(jsonObject, "userReplyCount") && JsonAnalysis.canAnalysis(jsonObject, "userVideoReplyCount")) {
                            userReplyCount = jsonObject.getInt("userReplyCount");
                            userVideoReplyCount = jsonObject.getInt("userVideoReplyCount");
                            // The red reply marker shows when the server's book or video count is
                            // above the locally stored one. Otherwise it is hidden.
                            if (userReplyCount > userSendCount || userVideoReplyCount > userVideoSendCount) {
                                replyCount.setVisibility(View.VISIBLE);
                            } else {
                                replyCount.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Errors fall through to the base callback, and the marker keeps whatever
                // visibility it already had.
                super.onError(response);
            }
        });
    }
}

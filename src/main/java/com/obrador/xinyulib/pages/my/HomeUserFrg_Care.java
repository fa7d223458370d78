/*
 * Shows the large-text home page of the user area: up to three recently played books, a download
 * button whose label carries the loading count, and links to history, shelf and downloads. Each
 * onResume and each pull-to-refresh reloads the user record, rebuilds the recent list from the
 * browse store and rereads the loading count, all through short open, query and close DAO calls.
 * initView must run before setLisener, since the listeners attach to the views it finds. hisList
 * is the shared state: initHis fills it and onItemClick indexes into it by row position.
 */
package com.obrador.xinyulib.pages.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookGLListAdp;
import com.obrador.xinyulib.compontent.adapter.HistoryAdpWithLoadsCare;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.compontent.widget.view.CustomListView;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.my.comment.MyCommentAty;
import com.obrador.xinyulib.pages.my.download.LoadAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click and list-item listener, so onClick branches on the view id and onItemClick
 * on the row position.
 */
public class HomeUserFrg_Care extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View load, shelf, history;
    private CustomListView listViewhis;
    private UserInfo userInfo;
    private Context context;
    private TextView hasCount;
    private View nodata;
    /**
     * Backing list for the history adapter, cleared and refilled in place by initHis and capped
     * there at three entries.
     */
    private ArrayList<BookDetailMode> hisList = new ArrayList<>();
    BookGLListAdp bookGLListAdp;
    private RefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here, and every DAO and Intent below uses it, so those calls need the
        // fragment to be attached.
        context = getContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home_user_frg_care, container, false);
        // initView must come first, because setLisener dereferences the views it stores.
        initView(view);
        setLisener();
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list and the download count current after coming
        // back from the player, history or download screens.
        initUserInfo();
        initHis();
        showloadCount();
    }

    void initView(View view) {
        listViewhis = (CustomListView) view.findViewById(R.id.listViewhis);
        history = view.findViewById(R.id.history);
        shelf = view.findViewById(R.id.shelf);
        load = view.findViewById(R.id.load);
        hasCount = view.findViewById(R.id.hasCount);
        nodata = view.findViewById(R.id.nodata);
        //header文字大小设置
        ClassicsHeader classicsHeader = view.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        classicsHeader.setProgressResource(R.mipmap.load_new_red);
        //刷新
        refreshLayout = view.findViewById(R.id.refreshLayout);

    }

    /**
     * Replaces userInfo with the stored record on each call; the aty branch of onClick checks it
     * for null before use.
     */
    void initUserInfo() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
    }


    void setLisener() {
        history.setOnClickListener(this);
        shelf.setOnClickListener(this);
        load.setOnClickListener(this);
        // Pull-down refresh only, with no load-more, and content touches are disabled while a
        // refresh runs.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initUserInfo();
                initHis();
                showloadCount();
                // The reloads above finish synchronously, so the header is simply closed after a
                // fixed 1000 ms delay.
                refreshLayout.finishRefresh(1000);
            }
        });
        listViewhis.setOnItemClickListener(this);
    }

    /**
     * The label reads 下载(n) when the loading store holds n rows, so a count of 2 gives 下载(2),
     * while zero gives plain 下载.
     */
    private void showloadCount() {
        LoadingDao loadingDao = new LoadingDao(context);
        loadingDao.open();
        int count = loadingDao.getCount();
        loadingDao.close();
        if (count > 0) {
            hasCount.setText("下载(" + count + ")");
        } else {
            hasCount.setText("下载");
        }
    }

    void initHis() {
        BrowseDao browseDao = new BrowseDao(context);
        browseDao.open();
        ArrayList<BookDetailMode> dbhisList = browseDao.get();
        browseDao.close();
        hisList.clear();
        // Walks the browse records in stored order, skips those without a last chapter id and
        // keeps the first three that have one; records A (no cid), B, C, D, E yield B, C, D.
        if (dbhisList != null && dbhisList.size() > 0) {
            for (int i = 0; i < dbhisList.size(); i++) {
                if (!Utils.isNull(dbhisList.get(i).getLastCid())) {
                    if (hisList.size() < 3) {
                        hisList.add(dbhisList.get(i));
                        BookDetailMode temp = dbhisList.get(i);
                        BookGL bookGL = new BookGL();
                        bookGL.setBookid(temp.getBookid());
                        bookGL.setImageUrl(temp.getImageurl());
                        bookGL.setIsfine(temp.getIsfine());
                        bookGL.setAothor(temp.getAothor());
                        bookGL.setAuthor(temp.getAuthor());
                        bookGL.setSummary(temp.getSummary());
                        bookGL.setBookname(temp.getBookname());
                    }
                }
            }
        }
        // Maps each shown book id to the number of its rows in the loaded store, and the adapter
        // receives this map alongside the list.
        HashMap<String, Integer> loadsMap = new HashMap<>();
        if (hisList.size() > 0) {
            nodata.setVisibility(View.GONE);
            LoadedDao loadedDao = new LoadedDao(context);
            loadedDao.open();
            for (int i = 0; i < hisList.size(); i++) {
                // If the same book id appears twice in hisList, both rows share one map key
                // holding the same count.
                loadsMap.put(hisList.get(i).getBookid(), loadedDao.query("bookid", hisList.get(i).getBookid()).size());
            }
            loadedDao.close();
            // A new adapter is set on each reload that finds books; when hisList is empty no
            // adapter is set and only the nodata view is made visible.
            listViewhis.setAdapter(new HistoryAdpWithLoadsCare(context, hisList,loadsMap));
        } else {
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // history, shelf and load each open their screen, cast the host context to Home_UserAty to
        // set the transition, and log an analytics event with the user's uid and aid.
        switch (view.getId()) {
            case R.id.aty:
                // Needs a user record whose aid parses to a positive number; otherwise the click
                // does nothing.
                if (userInfo != null && Utils.strtoint(userInfo.getAid()) > 0) {
                    String url = URLManager.getAtyURL(userInfo.getAid(), userInfo.getUid());
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    UmentUtil.pushUmengEvent(context, "xy_my_activity", "uid", userInfo.getUid(), "aid", userInfo.getAid());
                }
                break;
            case R.id.home_user_comment:
                // A positive uid opens the comment list and anything else the login screen; both
                // use the fade-in transition.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    Intent intent = new Intent(context, MyCommentAty.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginAty.class));
                }
                ((Home_UserAty) context).overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                break;
            case R.id.history:
                Intent intent = new Intent(context, HistoryAty.class);
                startActivity(intent);
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushUmengEvent(context, "xy_my_history", "uid", userInfo.getUid(), "aid", userInfo.getAid());
                break;
            case R.id.shelf:
                startActivity(new Intent(context, BookShelfAty.class));
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushUmengEvent(context, "xy_my_bookrack", "uid", userInfo.getUid(), "aid", userInfo.getAid());
                break;
            case R.id.load:
                startActivity(new Intent(context, LoadAty.class));
                ((Home_UserAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushUmengEvent(context, "xy_my_download", "uid", userInfo.getUid(), "aid", userInfo.getAid());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row position i indexes hisList directly, so the list view's rows must match hisList one
        // to one.
        BookDetailMode bookDetailMode = hisList.get(i);
        String bookid = bookDetailMode.getBookid();
        // The resume point comes from this fresh lookup, not from the browse record held in
        // hisList.
        BookDetailMode detailMode = BookResourceManager.getBook(bookid, false, context);
        Intent intent = new Intent(context, PlayerAty.class);
        intent.putExtra("doLog", true);
        //播放最新章节
        if (detailMode == null) {
            intent.putExtra("bookid", bookid);
            intent.putExtra("his", "new");
        } else {
            String lastCid = detailMode.getLastCid();
            String lastTime = detailMode.getLastTime();
            // Without a last chapter id the player gets his=new, as it does when the lookup
            // returns no book; otherwise it gets his=his with the chapter id, from=detail and the
            // saved time parsed to int.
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
        }
        startActivity(intent);
        //友盟埋点
        UmentUtil.pushUmengEvent(context, "xy_my_lately_book", "uid", userInfo.getUid(), "aid", userInfo.getAid(), "book_id", bookDetailMode.getBookid(), "book_name", bookDetailMode.getBookname());

    }
}

/*
 * Shows the books of one class, identified by the "classId" argument, in a grid with
 * pull-to-refresh and paged pull-up loading. When the view is created, cached books are shown at
 * once and then a fresh first page is requested. With no cache, an automatic refresh triggers the
 * same request instead. Network callbacks only store results in fields (books, more, canLoadMore)
 * and post message codes to the handler, which updates the adapter and ends the refresh or load
 * animation. A tap opens the player for that book, resuming at the last saved chapter and time
 * when one exists.
 */
package com.obrador.xinyulib.pages.bookclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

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
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookLisDetailtAdpCare;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class ClassFragment_Care extends Fragment implements AdapterView.OnItemClickListener {
    private Context context;
    private UserInfo userInfo;
    ArrayList<BookDetailMode> books, more;
    GridView listView;
    RefreshLayout refreshLayout;
    BookLisDetailtAdpCare adpter;
    /**
     * One-based page index sent with every request; search resets it to 1, and the load-more
     * listener increments it before loadMore runs.
     */
    int currentPage = 1;
    /**
     * Set only from a successful non-empty response, so it stays false until the first page has
     * loaded and blocks pull-up loading before then.
     */
    boolean canLoadMore;
    long currentTime = 0;
    private View toastroot;
    private String classId;

    public static ClassFragment_Care newInstance(String classId) {
        ClassFragment_Care fragment = new ClassFragment_Care();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        userInfo = new UserInfoDao(context).getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment and drops pending handler messages, so
        // no late callback touches views that are being destroyed.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The DAO is opened and closed around the read, and the site id is resolved and stored on
        // userInfo before any request URL is built from it.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        String siteid = BCUserManager.getSiteId(userInfo, context);
        userInfo.setSiteid(siteid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        classId = getArguments().getString("classId");
        View view = inflater.inflate(R.layout.fragment_class_detali_frg_care, container, false);
        findViews(view);
        setlisenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With cached books, message 1001 shows them immediately and search refreshes in the
        // background; otherwise autoRefresh shows the header and fires onRefresh, which calls
        // search.
        boolean haveCatch = initCatchData(classId);
        if (haveCatch) {
            handler.obtainMessage(1001).sendToTarget();
            search(classId, false);
        } else {
            refreshLayout.autoRefresh();
        }
    }


    boolean initCatchData(String classid) {
        books = DataChatchManager.getClassBooks(context, classid);
        if (books != null && books.size() > 0) {
            return true;
        }
        return false;
    }

    private void findViews(View view) {
        listView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = view.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        classicsHeader.setProgressResource(R.mipmap.load_new_red);
        ClassicsFooter classicsFooter = view.findViewById(R.id.classicsFooter);
        // These labels are assigned as static fields on the class, so they apply to every
        // ClassicsFooter rather than only to the one found here.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        classicsFooter.setProgressResource(R.mipmap.load_new);
        classicsFooter.setTextSizeTitle(14);
        classicsFooter.setAccentColor(getResources().getColor(R.color.color6));
        toastroot = view.findViewById(R.id.toastroot);
    }

    private void setlisenter() {
        listView.setOnItemClickListener(this);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no further page is known, the pull-up gesture is ended without a request
                // and currentPage is left unchanged.
                if (canLoadMore) {
                    currentPage++;
                    loadMore(classId);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                search(classId, true);
            }
        });
    }

    void search(String classId, boolean need_change) {
        currentPage = 1;
        // Always requests page 1. An empty or failed response keeps the current books and only
        // ends the refresh, through 1002 or 1003.
        String url = URLManager.getClassDetailUrl(classId, userInfo, 0) + "&page=" + currentPage;
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<BookDetailMode> list = JsonUnitListAnalysis.getBooks(response.body());
                if (list != null && list.size() > 0) {
                    books = list;
                    handler.obtainMessage(1001).sendToTarget();
                    DataChatchManager.saveClassBooks(books, context, classId);
                    // canLoadMore returns -1 for the last page, and the footer's no-more-data
                    // state is set to match so later pulls show the finished label.
                    int p = JsonUnitListAnalysis.canLoadMore(response.body());
                    canLoadMore = p != -1;
                    if (!canLoadMore) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                } else {
                    handler.obtainMessage(1002).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }

    // Returns true when the given list differs from the current books (or nothing is loaded yet)
    boolean querybooks(ArrayList<BookDetailMode> list) {
        boolean changed = true;
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                // Items are compared index by index over the length of books, using book id, up
                // count and comment count; list is read at the same indices.
                if (!books.get(i).getBookid().equals(list.get(i).getBookid())
                        || books.get(i).getBookUpCount() != list.get(i).getBookUpCount()
                        || books.get(i).getCommentCount() != list.get(i).getCommentCount()) {
                    return changed;
                }
            }
            changed = false;
        }
        return changed;
    }

    void loadMore(String classId) {
        // currentPage has already been advanced by the caller. A failure posts 1022 or 1033, and
        // the handler steps the page back, so a failed page 3 returns to 2 and the next pull
        // requests 3 again.
        String url = URLManager.getClassDetailUrl(classId, userInfo, 0) + "&page=" + currentPage;
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stored in a field because the handler reads it later, when message 1021
                        // appends it to the adapter.
                        more = JsonUnitListAnalysis.getBooks(response.body());
                        if (more != null && more.size() > 0) {
                            handler.obtainMessage(1021).sendToTarget();
                            int p = JsonUnitListAnalysis.canLoadMore(response.body());
                            canLoadMore = p != -1;
                            if (!canLoadMore) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            handler.obtainMessage(1022).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1033).sendToTarget();
                    }
                });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // A new adapter is built from the whole books list on every 1001, so a refresh
                    // replaces pages that were appended earlier.
                    adpter = new BookLisDetailtAdpCare(books, context);
                    listView.setAdapter(adpter);
                    refreshLayout.finishRefresh();
                    break;
                case 1021:
                    adpter.update(more);
                    refreshLayout.finishLoadMore();
                    break;
                case 1022:
                case 1033:
                    // the page was not loaded, step back
                    currentPage--;
                    refreshLayout.finishLoadMore();
                    break;
                case 1002:
                case 1003:
                    refreshLayout.finishRefresh();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the books field directly.
        BookDetailMode data = books.get(position);
        String bookid = data.getBookid();
        BookDetailMode mode = BookResourceManager.getBook(bookid, false, context);
        Intent intent = new Intent(context, PlayerAty.class);
        intent.putExtra("doLog", true);
        // A book with no local record, or with a record but no last chapter id, opens as new.
        // Otherwise the chapter id and the last time, parsed to an int, are passed so playback
        // resumes there.
        if (mode == null) {
            intent.putExtra("bookid", bookid);
            intent.putExtra("his", "new");
        } else {
            String cid = mode.getLastCid();
            String time = mode.getLastTime();
            if (Utils.isNull(cid)) {
                intent.putExtra("bookid", bookid);
                intent.putExtra("his", "new");
            } else {
                intent.putExtra("bookid", bookid);
                intent.putExtra("cid", cid);
                intent.putExtra("his", "his");
                intent.putExtra("from", "detail");
                intent.putExtra("time", Utils.strtoint(time));
            }
        }
        startActivity(intent);
        // The host context is cast to ClassDetaliAty, so this fragment must be attached to that
        // activity for the transition call to work.
        ClassDetaliAty detaliAty = (ClassDetaliAty) context;
        detaliAty.overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        UmentUtil.pushUmengEvent(context, "xy_class_book", "uid", userInfo.getUid(), "aid", userInfo.getAid(),
                "book_id", data.getBookid(), "book_name", data.getBookname());
    }
}

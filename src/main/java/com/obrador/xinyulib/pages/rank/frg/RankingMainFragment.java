/*
 * Shows one ranking's book list inside RankingActivity, using the rank id and name it reads from
 * its arguments. On first view it fills the list from the on-device rank cache when one exists,
 * and 100 ms later it asks the server for page 1; with no cache it goes straight to the network.
 * Pull-to-refresh reloads page 1, and load-more fetches page currentIndex and appends it through
 * the adapter. The ifOnResume flag gates building the adapter and paging, and onResume builds the
 * adapter late for a list that arrived while the fragment was not resumed. Scrolling and item
 * clicks report exposure and click events through the activity's pushInitMap.
 */
package com.obrador.xinyulib.pages.rank.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.RankBookList1Adp;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RankingMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RankingMainFragment extends Fragment {
    /**
     * Taken in onCreate and later cast to RankingActivity, so the fragment must be hosted by that
     * activity.
     */
    private Context context;
    private String mRankId;
    private String mRankName;
    private int rankIndex;


    private ListView lv;
    public RankBookList1Adp rankBookListAdp;
    private SmartRefreshLayout smartRefresh;
    /**
     * The list that row clicks and exposure reports index into; cache and network results replace
     * it as a whole instead of being appended to it here.
     */
    private ArrayList<BookGL> bookList = new ArrayList<>();
    /**
     * Holds what DataChatchManager returned for this rank, and may be null after a cache miss;
     * queryBookList compares fresh network data against it to decide whether to rewrite the cache.
     */
    private ArrayList<BookGL> cacheBookList = new ArrayList<>();

    /**
     * Next page number for load-more: a non-empty page 1 from getRankDataByHttp sets it to 2, and
     * each non-empty load-more page adds one.
     */
    private int currentIndex = 1;

    private UserInfo userInfo;
    private String siteId;

    /**
     * True from onViewCreated or onResume until onPause or onDestroyView; initView and load-more
     * do nothing while it is false.
     */
    private boolean ifOnResume = false;

    public RankingMainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 rank id.
     * @param param2 rank name.
     * @param param3 rank index.
     * @return A new instance of fragment RankingMainFragment.
     */
    public static RankingMainFragment newInstance(String param1,String param2,int param3) {
        // The values go into the arguments Bundle so they survive when the system recreates the
        // fragment, and onCreate reads them back under the same keys.
        RankingMainFragment fragment = new RankingMainFragment();
        Bundle args = new Bundle();
        args.putString("rankId", param1);
        args.putString("rankName", param2);
        args.putInt("rankIndex", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for the network callbacks, the DAO and the casts to RankingActivity below.
        context = getContext();
        if (getArguments() != null) {
            mRankId = getArguments().getString("rankId");
            mRankName = getArguments().getString("rankName");
            rankIndex = getArguments().getInt("rankIndex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ranking_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        ifOnResume = true;


        // bookList lives on the fragment instance across view recreation, so with ten or more
        // books already loaded the list is rebuilt from memory with no cache or network request,
        // and fewer books trigger a full load.
        if(bookList.size()>=10){
            initView();
        }
        else {
            initData(context);
        }
        // The listeners use lv and smartRefresh, so findViews must run before this.
        mClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        ifOnResume = true;
        // a list that arrived while the screen was covered (initView returned early) is shown now
        if (rankBookListAdp == null && !bookList.isEmpty()) initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ifOnResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ifOnResume = false;
    }

    protected void findViews(View view) {
        lv = (ListView) view.findViewById(R.id.lv);
        smartRefresh = view.findViewById(R.id.smartRefresh);
    }

    protected void initData(Context context) {
        // userInfo and siteId must be set before any URL is built, so they are copied from the
        // activity before both the cache lookup and the request.
        RankingActivity rankingActivity = (RankingActivity) context;
        userInfo = rankingActivity.userInfo;
        siteId = rankingActivity.siteId;
        if (initRankDataByCache()){
            initView();
            // The cached list is shown at once, and page 1 is requested shortly after; null marks
            // this as a silent update and not a pull-to-refresh.
            handler.postDelayed(() -> getRankDataByHttp(null),100);

        }
        else {
            getRankDataByHttp(null);
        }
    }

    boolean initRankDataByCache() {
        // A null or empty result counts as a cache miss; on a hit, bookList and cacheBookList
        // refer to the same list object.
        cacheBookList = DataChatchManager.getRankById(context,mRankId,siteId);
        if (cacheBookList != null && cacheBookList.size() > 0) {
            bookList = cacheBookList;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only used to post delayed work and handles no messages of its own; it is bound to the looper
     * of the thread that creates the fragment.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void initView() {
        // While paused, rankBookListAdp is left untouched, and onResume builds it later if a list
        // is waiting and no adapter exists yet.
        if (!ifOnResume) {
            return;
        }
        // Each call creates a new adapter over the current bookList, so replacing bookList only
        // changes the screen once this runs again.
        rankBookListAdp = new RankBookList1Adp(context,userInfo,bookList);
        lv.setAdapter(rankBookListAdp);
        // Re-enables load-more after a short page may have marked the footer as having no more
        // data.
        smartRefresh.setNoMoreData(false);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback; rankBookExposure skips rows it has already
                // reported.
                rankBookExposure(firstVisibleItem, visibleItemCount);
            }
        });
    }

    public void getRankDataByHttp(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        // Always page 1; currentIndex is not used here.
        String rankBookUrl = URLManager.getSiteRank(userInfo.getAid(), userInfo.getUid(), siteId, mRankId, 1, "detail");
        OkGo.<String>get(rankBookUrl)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<BookGL> gotBookList = JsonAnalysis.getBookGlList(response.body());

                        if (!gotBookList.isEmpty()) {
                            // There was no cache, so the network list is shown and stored as this
                            // rank's cache.
                            if (cacheBookList == null || cacheBookList.isEmpty()) {
                                bookList = gotBookList;
                                initView();
                                DataChatchManager.saveRankById(gotBookList, context, mRankId,siteId);
                            } else {
                                // A user refresh shows the new list at once, even when it matches
                                // the cache.
                                if (refreshLayout != null) {//下拉刷新
                                    bookList.clear();
                                    bookList = gotBookList;
                                    initView();
                                }

                                // Differences are judged position by position on book ids and
                                // cover URLs; see queryBookList.
                                if (queryBookList(gotBookList)) {//联网获取的数据和缓存的书籍列表不同，更新列表缓存

                                    bookList = gotBookList;
                                    initView();
                                    DataChatchManager.saveRankById(gotBookList, context, mRankId,siteId);
                                }

                                // Covers a cache that was loaded while paused, when no adapter was
                                // built yet.
                                if (rankBookListAdp == null) {
                                    bookList = gotBookList;
                                    initView();
                                }
                            }

                            if (refreshLayout != null) {//下拉刷新
                                refreshLayout.finishRefresh();
                            }

                            // Page 1 is now loaded, so the next load-more asks for page 2; a
                            // refresh resets paging the same way.
                            currentIndex = 2;

                        } else {

                            // An empty page 1 ends a refresh as failed and leaves bookList and
                            // currentIndex unchanged.
                            if (refreshLayout != null) {//下拉刷新
                                refreshLayout.finishRefresh(false);
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error only ends the refresh spinner, and the shown list stays.
                        if (refreshLayout != null) {//下拉刷新
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    public void getLoadMordRankDataByHttp(RefreshLayout refreshLayout) {

        // While paused, this returns without ending the layout's load-more state.
        if (!ifOnResume) {
            return;
        }

        String rankBookUrl = URLManager.getSiteRank(userInfo.getAid(), userInfo.getUid(), siteId, mRankId, currentIndex, "detail");
        // Tagged with mRankName, so OkGo can cancel this rank's load-more requests by that tag.
        OkGo.<String>get(rankBookUrl)
                .tag(mRankName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<BookGL> gotBookList = JsonAnalysis.getBookGlList(response.body());
                        // New books are appended through the adapter's update, and an empty page
                        // or a missing adapter is treated as the end of the list.
                        if (!gotBookList.isEmpty() && rankBookListAdp != null) {
                            rankBookListAdp.update(gotBookList);
                            currentIndex++;
                            refreshLayout.finishLoadMore();

                        } else {
                            // The last argument marks the footer as having no more data, and
                            // initView clears that flag again.
                            refreshLayout.finishLoadMore(currentIndex, true, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // currentIndex is not advanced on error, so the next load-more retries the
                        // same page.
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 查询是否需要刷新列表
     */
    boolean queryBookList(ArrayList<BookGL> newList) {
        // Returns true when the sizes differ, or at the first index where the book id differs or
        // the id matches but the cover URL does not. Example: cache [A,B] and new [A,C] give true
        // at index 1, while identical ids and URLs give false. The caller only reaches this with a
        // non-empty cacheBookList.
        boolean showChange;
        if (newList.size() == cacheBookList.size()) {
            showChange = false;
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getBookid().equals(cacheBookList.get(i).getBookid())) {
                    if (!newList.get(i).getImageUrl().equals(cacheBookList.get(i).getImageUrl())) {
                        showChange = true;
                        break;
                    }
                } else {
                    showChange = true;
                    break;
                }
            }
        } else {
            showChange = true;
        }
        return showChange;
    }


    /**
     * 图书曝光
     *
     * @param firstPosition 开始条目
     * @param visibleCount  可见条目数
     */
    public void rankBookExposure(int firstPosition, int visibleCount) {
        // Example: with firstPosition 5 and visibleCount 3, this checks the keys rankId-5,
        // rankId-6 and rankId-7 against the activity-wide list.
        for (int n = 0; n < visibleCount; n++) {      //n是可见条目的偏移
            ArrayList<String> exposureList = ((RankingActivity) context).pushInitMap.getItemExposure();
            int currentListIndex = firstPosition + n;
            // Keys combine the rank id and the row index, so the same row in another rank is
            // reported separately, and a row is reported once while its key stays in the list.
            if (!exposureList.contains(mRankId + "-" + currentListIndex)) {

                // getChildAt takes the offset n among the visible children, not the list position.
                View view = lv.getChildAt(n);
                // The key is recorded before reporting and removed again if pushListExposure
                // returns false, so a row that was not counted can be tried again on a later
                // scroll.
                exposureList.add(mRankId + "-" + currentListIndex);
                if (!UmentUtil.pushListExposure(view, ((RankingActivity) context).pushInitMap, "rankBook",
                        bookList.get(currentListIndex).getBookid() + "",
                        bookList.get(currentListIndex).getBookname() + "",
                        "" + currentListIndex,
                        "" + mRankId,
                        "" + mRankName)) {
                    exposureList.remove(mRankId + "-" + currentListIndex);
                }
            }
        }
    }

    public void mClick() {

        // Both load-more and refresh pass the layout so that their requests can end its spinner.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            getLoadMordRankDataByHttp(refreshLayout);

        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            getRankDataByHttp(refreshLayout);
        });
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(context, BookDetailAty.class);
                    intent.putExtra("utilid", userInfo.getAid());
                    intent.putExtra("userid", userInfo.getUid());
                    intent.putExtra("bookid", bookList.get(position).getBookid());
                    intent.putExtra("host", "api.books.example");
                    // canSave carries whatever queryBook returns for this book id, and the DAO is
                    // opened and closed around that single query.
                    BookLibDao bookLibDao = new BookLibDao(context);
                    bookLibDao.open();
                    intent.putExtra("canSave", bookLibDao.queryBook(bookList.get(position).getBookid()));
                    bookLibDao.close();
                    context.startActivity(intent);
                    ((RankingActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);

                    // The click event is sent after the detail screen is started, with the row
                    // position as its index.
                    UmentUtil.pushClick(((RankingActivity) context).pushInitMap, "rankBook",
                            bookList.get(position).getBookid() + "",
                            bookList.get(position).getBookname() + "",
                            position + "",
                            "" + mRankId,
                            "" + mRankName);
                }
            });
    }


}

/* Stand-in for com.scwang.smartrefresh (SmartRefreshLayout 1.x, pull to refresh / load more). The served 2.x
   artifacts (io.github.scwang90) live under another package and are built on android.support, which this androidx
   app does not have, so the layout is written out here: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** The calls the app makes on a pull-to-refresh layout (implemented by SmartRefreshLayout). */
public interface RefreshLayout {

    /** Opens the header and starts a refresh (the refresh listeners are called); false if refresh is off or busy. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the list by scrolling starts loading more without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Whether the content ignores touches while a refresh runs. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /** Header/footer movement per px of finger movement. */
    RefreshLayout setDragRate(float rate);

    /** How far (as a multiple of the header height) the header must be pulled for a release to refresh. */
    RefreshLayout setHeaderTriggerRate(float rate);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
}

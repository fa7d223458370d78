/* Stand-in for com.scwang.smartrefresh (SmartRefreshLayout 1.x, pull to refresh / load more). The served 2.x
   artifacts (io.github.scwang90) live under another package and are built on android.support, which this androidx
   app does not have, so the layout is written out here: only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

/* Stand-in for com.scwang.smartrefresh (SmartRefreshLayout 1.x, pull to refresh / load more). The served 2.x
   artifacts (io.github.scwang90) live under another package and are built on android.support, which this androidx
   app does not have, so the layout is written out here: only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * The states SmartRefreshLayout moves through. Pull states lead to a release state, a release starts the action
 * (Refreshing, Loading or the second floor TwoLevel), and each action ends in its Finish state before None.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    Refreshing,
    Loading,
    TwoLevel,
    RefreshFinish,
    LoadFinish,
    TwoLevelFinish
}

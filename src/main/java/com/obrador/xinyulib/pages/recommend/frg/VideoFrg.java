/*
 * Shows video recommendations as a two-column grid with pull-to-refresh and load-more, reports
 * exposures and clicks to the hosting TuiJianAty, and can scroll back to a video chosen in the
 * player. init reads the user and loads page 1. getVideoList serves refresh, load-more and the
 * scroll-back search, and isLoading allows one request at a time. Opening an item starts
 * VideoActivity with the whole list, and a matching result goes to scrollToVideo, which pages
 * forward through handlePendingScroll until the video is found or a page comes back empty.
 */
package com.obrador.xinyulib.pages.recommend.frg;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.recommend.adapter.VideoListAdapter;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VideoBean;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.VideoJsonAnalysis;

import java.util.ArrayList;

public class VideoFrg extends Fragment {
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    ArrayList<VideoBean> videoList;
    private VideoListAdapter videoListAdapter;
    RefreshLayout refreshLayout;
    private UserInfo userInfo;
    private FragmentActivity context;
    /**
     * True while a request is in flight; getVideoList drops any call made meanwhile, and both
     * callbacks clear the flag.
     */
    private boolean isLoading;
    /**
     * Id of a video to scroll to once it has been loaded; 0 means none.
     */
    private int pendingScrollVideoId;
    /**
     * Last page that returned items. A failed or empty load-more leaves it unchanged, so the next
     * pull requests the same page again.
     */
    private int currentPage = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public void onDestroyView() {
        // Cancelling by the fragment tag and clearing the handler stop callbacks from reaching
        // views that no longer exist. isLoading is reset so that a request cancelled here cannot
        // block the first load of a recreated view.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        isLoading = false;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_video_frg, container, false);
        findViews(inflate);
        return inflate;
    }

    private void findViews(View inflate) {
        recyclerView = inflate.findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Puts 10 dp between columns and 12 dp between rows, as computed by GridSpacingDecoration.
        recyclerView.addItemDecoration(new GridSpacingDecoration(Utils.dpToPx(context, 10), Utils.dpToPx(context, 12)));
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader classicsHeader = inflate.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        classicsHeader.setProgressResource(R.mipmap.load_new_red);
        ClassicsFooter mClassicsFooter = inflate.findViewById(R.id.classicsFooter);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        mClassicsFooter.setProgressResource(R.mipmap.load_new);
        mClassicsFooter.setTextSizeTitle(14);
        mClassicsFooter.setAccentColor(getResources().getColor(R.color.color6));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getVideoList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setNoMoreData(false);
                getVideoList(1);
             }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Number of visible grid cells; with first 4 and last 9 it is 6.
                int i = lastPosition - firstVisiblePosition + 1;
                // At the top, cells 0 to 2 are checked after a 500 ms delay on the shared handler,
                // which onDestroyView clears.
                if (firstVisiblePosition > 0)
                    videoExposureByScroll(firstVisiblePosition, i);
                else handler.postDelayed(() -> videoExposureByScroll(0, 3), 500);
            }
        });
    }

    String select = "";

    void init() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        // The DAO is opened only around the read and closed straight after.
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        select = BCUserManager.getSiteId(userInfo, context);
        refreshLayout.setNoMoreData(false);
        getVideoList(1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();
    }

    void getVideoList(int page) {
        // A call made while loading is dropped. For a refresh, the header is stopped, because the
        // running request would only finish the footer if it is a later page.
        if (isLoading) {
            if (page == 1) endReflash(false);
            return;
        }
        isLoading = true;
        String videoList = URLManager.getVideoList(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context), page);
        OkGo.<String>get(videoList)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        isLoading = false;
                        ArrayList<VideoBean> videoList = VideoJsonAnalysis.getVideoList(response.body());
                        if (!videoList.isEmpty()) {
                            // currentPage moves only on a non-empty response, whatever page was
                            // asked for.
                            currentPage = page;
                            if (page == 1) {
                                // Page 1 replaces the list and builds a new adapter, so a refresh
                                // drops all earlier pages; an empty page 1 keeps the old list on
                                // screen.
                                VideoFrg.this.videoList = videoList;
                                videoListAdapter = new VideoListAdapter(context, VideoFrg.this.videoList);
                                videoListAdapter.setOnItemClickListener(VideoFrg.this::onItemClick);
                                recyclerView.setAdapter(videoListAdapter);
                            } else {
                                VideoFrg.this.videoList.addAll(videoList);
                                videoListAdapter.notifyDataSetChanged();
                            }
                        } else if (page != 1) {
                            refreshLayout.setNoMoreData(true);
                        }
                        // isLoading is already false here, so handlePendingScroll can start the
                        // next page request straight away.
                        handlePendingScroll(videoList);
                        endReflash(page > 1);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isLoading = false;
                        endReflash(page > 1);
                        // finishRefresh runs after every error, so a failed load-more also stops
                        // any header refresh.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    public void endReflash(boolean loadMore) {
        if (refreshLayout != null) {
            if (loadMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    public void videoExposureByScroll(int first, int visibleCount) {
        // Tracks only while the host's currPageIndex is 0 and at least one item is loaded.
        if (context == null || ((TuiJianAty) context).currPageIndex != 0) return;
        if (recyclerView != null) {
            if (videoListAdapter == null || videoListAdapter.getItemCount() < 1) return;
            for (int i = 0; i < visibleCount; i++) {
                ArrayList<String> urls = ((TuiJianAty) context).pushInitMap.getItemExposure();
                int position = first + i;
                // Keys such as "video5" go into the activity's shared exposure list. Each key is
                // added before reporting and removed again when pushListExposure returns false, so
                // the cell is retried later.
                String url = "video" + position;
                if (!urls.contains(url)) {
                    urls.add(url);
                    // findViewByPosition works on adapter positions, so position is used directly.
                    // A null view means the cell is not laid out, and the remaining cells are
                    // skipped.
                    View childAt = layoutManager.findViewByPosition(position);
                    if (childAt != null) {
                        boolean exposure = UmentUtil.pushListExposure(childAt, ((TuiJianAty) context).pushInitMap, "video", "" + videoList.get(position).getVideoId(), "" + videoList.get(position).getVideoName(), "" + position, "0", "");
                        if (!exposure) {
                            urls.remove(url);
                        }
                    } else {
                        urls.remove(url);
                        return;
                    }
                }
            }
        }
    }

    public void onItemClick(int position) {
        if (videoList != null && position >= 0 && position < videoList.size()) {
            VideoBean item = videoList.get(position);
            // The player receives the full list, the clicked position and currentPage.
            VideoActivity.startForResult(this, position, videoList, currentPage);
            UmentUtil.pushClick(((TuiJianAty) context).pushInitMap, "video", "" + item.getVideoId(), "" + item.getVideoName(), "" + position, "", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 with RESULT_OK and data is handled; a resultVideoId of 0 or less
        // causes no scroll.
        if (requestCode != 2001 || resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        int resultVideoId = data.getIntExtra("resultVideoId", 0);
        if (resultVideoId > 0) scrollToVideo(resultVideoId);
    }

    private void scrollToVideo(int videoId) {
        // A video already in the list is scrolled to the top of the grid. Otherwise its id is kept
        // and the next page is requested, and handlePendingScroll continues the search when that
        // page arrives.
        int index = indexOfVideo(videoId);
        if (index >= 0) {
            pendingScrollVideoId = 0;
            layoutManager.scrollToPositionWithOffset(index, 0);
        } else {
            pendingScrollVideoId = videoId;
            getVideoList(currentPage + 1);
        }
    }

    private int indexOfVideo(int videoId) {
        // Linear search by video id; returns -1 when the list is missing or has no match.
        if (videoList == null) return -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getVideoId() == videoId) return i;
        }
        return -1;
    }

    private void handlePendingScroll(ArrayList<VideoBean> loadedVideos) {
        // Each successful page either finds the video and scrolls to it, or, if that page had
        // items, requests the following one; an empty page ends the search. For a video on page 4
        // with currentPage 1, pages 2, 3 and 4 are fetched in turn before the scroll.
        if (pendingScrollVideoId <= 0) return;
        int index = indexOfVideo(pendingScrollVideoId);
        if (index >= 0) {
            pendingScrollVideoId = 0;
            layoutManager.scrollToPositionWithOffset(index, 0);
        } else if (loadedVideos != null && !loadedVideos.isEmpty()) {
            getVideoList(currentPage + 1);
        } else {
            pendingScrollVideoId = 0;
        }
    }

    /**
     * Spaces a two-column grid so that the inner gap equals horizontal while the outer edges get
     * none, and adds vertical space above every row except the first.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount = 2;
        private final int horizontal;
        private final int vertical;

        GridSpacingDecoration(int horizontal, int vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position gets no offset.
            if (position < 0) return;
            int column = position % spanCount;
            // With horizontal 30, column 0 gets left 0 and right 15, and column 1 gets left 15 and
            // right 0, so the gap between the columns is 30.
            outRect.left = horizontal * column / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            // Positions 0 and 1 form the first row and get no top space.
            if (position >= spanCount) outRect.top = vertical;
        }
    }
}

/*
 * Shows the paged video list for the recommendation screen hosted by TuiJianAty, which every click
 * and exposure report casts the activity to. onViewCreated calls init, which reads the user record
 * and loads page 1; pull-to-refresh reloads page 1, and load-more asks for the next page.
 * getVideoList either replaces the list and adapter or appends to them, and it adds a clickable
 * live banner as a header when TuiJianAty's static live fields allow it. Scrolling reports each
 * visible row once into the host's pushInitMap exposure list, and a row tap opens VideoPlayAty
 * with the video's id, image and size.
 */
package com.obrador.xinyulib.ui.tuijian.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.VideoListAdapter;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.mode.VideoBean;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.WebActivity;
import com.obrador.xinyulib.ui.tuijian.TuiJianAty;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.VideoJsonAnalysis;

import java.util.ArrayList;

public class VideoFrg extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Cast to TuiJianAty for its pushInitMap, currPageIndex and transitions, so this fragment only
     * works inside that activity.
     */
    private FragmentActivity context;
    ListView listView;
    RefreshLayout refreshLayout;
    ArrayList<VideoBean> videoList;
    /**
     * Last page requested; load-more raises it, refresh and init reset it to 1, and a failed load
     * lowers it again.
     */
    private int currentPage = 1;
    private UserInfo userInfo;
    private VideoListAdapter videoListAdapter;
    /**
     * Bound to the looper of the thread that creates the fragment; used only for the delayed
     * exposure scan at the top of the list.
     */
    private Handler handler = new Handler(Looper.myLooper());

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


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_frg, container, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        listView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader header = view.findViewById(R.id.classicsHeader);//下拉头
        header.setTextSizeTime(14);
        header.setAccentColor(getResources().getColor(R.color.color6));
        header.setProgressResource(R.mipmap.load_new_red);

        ClassicsFooter footer = view.findViewById(R.id.classicsFooter);//上拉尾
        footer.REFRESH_FOOTER_RELEASE = "释放立即加载";//下拉上拉加载相关
        footer.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        footer.REFRESH_FOOTER_LOADING = "正在努力加载中加载中...";
        footer.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        footer.setProgressResource(R.mipmap.load_new);
        footer.setTextSizeTitle(14);
        footer.setAccentColor(getResources().getColor(R.color.color6));
        listView.setOnItemClickListener(this);

        // One listener serves both gestures; the callback in getVideoList tells them apart by
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is pre-incremented and stays advanced if the request returns nothing;
                // a failed request steps it back.
                VideoFrg.this.getVideoList(++currentPage);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets paging and clears the end-of-data flag, so load-more works again
                // after the list reached its end.
                currentPage = 1;
                VideoFrg.this.getVideoList(currentPage);
                refreshlayout.setNoMoreData(false);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Below the top the visible rows are scanned at once; at the top the scan runs
                // after 500 ms over positions 0 to 2, and header positions in that range are
                // skipped.
                if (firstVisibleItem > 0) {
                    videoExposureByScroll(firstVisibleItem, visibleItemCount);
                }else {//滑动到顶部
                    handler.postDelayed(()->videoExposureByScroll(0, 3),500);

                }
            }
        });

    }

    void init() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        // The DAO is opened only for this read and then closed.
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        select = BCUserManager.getSiteId(userInfo, context);
        // Paging restarts at 1 each time init runs.
        currentPage = 1;
        getVideoList(currentPage);
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();
    }

    String select = "";

    void getVideoList(final int page) {
        // The URL combines aid, uid, site id and page; the request is tagged with this fragment.
        GetRequest<String> request = (GetRequest<String>) OkGo.<String>get(URLManager.getVideoList(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context), page)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<VideoBean> videoList = VideoJsonAnalysis.getVideoList(response.body());
                if (videoList.size() > 0) {
                    // Page 1, or the first page with items, replaces both the list and the adapter;
                    // later pages append to the same list.
                    if (page == 1 || VideoFrg.this.videoList == null) {
                        VideoFrg.this.videoList = videoList;
                        videoListAdapter = new VideoListAdapter(context, VideoFrg.this.videoList);


                        // A banner is added only while the list has no header, so repeated
                        // first-page loads never stack banners; it also needs TuiJianAty.hasLive
                        // equal to 1 and a webcast_id that Utils.isNull accepts.
                        if (listView.getHeaderViewsCount() < 1 && TuiJianAty.hasLive == 1 && !Utils.isNull(TuiJianAty.webcast_id)) {
                            ImageView imageView = new ImageView(context);
                            GlideUTils.loadImageWithRadius(context,context.getDrawable(R.mipmap.tuijian_live_bg1),imageView,Utils.dpToPx(context,5));
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setAdjustViewBounds(true);
                            imageView.setOnClickListener((v)->{
                                // webcast_id is checked again at click time, because it is a
                                // static field of TuiJianAty read when the tap happens.
                                if (!Utils.isNull(TuiJianAty.webcast_id)) {
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("onLive", true);
                                    intent.putExtra("webcastId", TuiJianAty.webcast_id);
                                    context.startActivity(intent);
                                    UmentUtil.pushClick(((TuiJianAty) context).pushInitMap, "live", TuiJianAty.webcast_id, "webcast_id", "0","","");
                                }
                            });
                            listView.addHeaderView(imageView);
                        }

                        // The header is added before setAdapter, the order that older ListView
                        // versions require.
                        listView.setAdapter(videoListAdapter);
                    } else {
                        VideoFrg.this.videoList.addAll(videoList);
                        videoListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page marks the end of data; an empty first page leaves the
                    // current list on screen and keeps load-more enabled.
                    if (page != 1) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Page 2 and later end the load-more animation; page 1 ends the refresh animation.
                endReflash(page > 1);
            }

            @Override
            public void onError(Response<String> response) {
                // The page is stepped back only if no newer load has changed currentPage
                // meanwhile; with currentPage at 3, a failed page 3 drops it to 2.
                if (page > 1 && currentPage == page) {
                    currentPage--;
                }
                endReflash(page > 1);
                // The refresh animation is stopped on every failure as well, whichever gesture
                // started the request.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * True ends the load-more animation and false ends the refresh; nothing happens before the
     * views exist.
     */
    public void endReflash(boolean success) {
        if (refreshLayout != null) {
            if (success) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }


    public  void videoExposureByScroll(int firstVisibleItem , int visibleItemCount ){
        // Reporting runs only while the host's currPageIndex is 0 and an adapter with at least one
        // item is set.
        if (context != null && ((TuiJianAty)context).currPageIndex == 0 && listView != null &&  videoListAdapter != null &&  videoListAdapter.getCount() >= 1) {
            int position = 0;
            for (int i = 0; i < visibleItemCount; i++) {
                position = firstVisibleItem + i;
                // Header positions are skipped, so a scan that starts on the banner still reports
                // the rows below it.
                if (position < listView.getHeaderViewsCount()) {
                    continue;
                }
                ArrayList<String> itemExposure = ((TuiJianAty)context).pushInitMap.getItemExposure();
                // List positions include the header; with one header, position 3 becomes loc 2 and
                // the key "video2".
                int loc = position - listView.getHeaderViewsCount();
                String identify = "video" + loc;
                if (itemExposure.contains(identify)) {
                    continue;
                }
                // The key is recorded before reporting and removed if the row's view is missing or
                // reporting fails, so each row is counted once and retried on a later scroll.
                itemExposure.add(identify);
                // getChildAt counts from the first visible position, so the absolute position is
                // converted first; a missing child stops the whole scan.
                View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
                if (view == null) {
                    itemExposure.remove(identify);
                    return;
                }
                boolean isSuccess = UmentUtil.pushListExposure(view,((TuiJianAty) context).pushInitMap, "video", "" +  videoList.get(loc).getVideoId(),"" +  videoList.get(loc).getVideoName(), "" + loc,"0","");
                if (!isSuccess) {
                    itemExposure.remove(identify);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoBean videoBean = null;
        // With a header, a tap at position 4 maps to videoList index 3; without one, the position
        // is the index.
        if (listView.getHeaderViewsCount() > 0 && position > 0) {
            videoBean = videoList.get(position - listView.getHeaderViewsCount());
        } else {
            videoBean = videoList.get(position);
        }
        Intent intent = new Intent(context, VideoPlayAty.class);
        intent.putExtra("videoId", videoBean.getVideoId());
        intent.putExtra("videoImg", videoBean.getVideoImgV());
        intent.putExtra("videoW", videoBean.getVideoWith());
        intent.putExtra("videoH", videoBean.getVideoHeight());
        startActivity(intent);
        ((TuiJianAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        // The reported position is the raw list position, header included.
        UmentUtil.pushClick(((TuiJianAty) context).pushInitMap, "video",""+videoBean.getVideoId(), ""+videoBean.getVideoName() ,""+position, "","");
    }


}

/*
 * Plays a short audio excerpt of a book for each page of a ViewPager2, fetching a random list of
 * excerpts page by page and showing captions for the excerpt's time span. When a page is selected,
 * the player is released, the excerpt's audio URL and captions are requested, and responses are
 * dropped if the selected item changed meanwhile. A main-thread handler ticks every 500 ms to
 * update the shown time, correct a missed start position, and handle reaching the excerpt's end.
 * The activity, the pager callbacks and the handler share the current view holder, the excerpt's
 * start and end in milliseconds, and the current item.
 */
package com.obrador.xinyulib.pages.randomPlayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.databinding.ActivityRandomPlayerBinding;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.HttpManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.randomPlayer.adapter.RandomPlayerListAdapter;
import com.obrador.xinyulib.repository.ListCallBack;
import com.obrador.xinyulib.repository.ListResult;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.Cations;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.repository.mode.RandomBookModel;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class RandomPlayer extends AppCompatActivity {

    ActivityRandomPlayerBinding binding;
    
    /**
     * Backs the adapter and is only appended to in this code, so positions already handed to the
     * pager keep pointing at the same items.
     */
    private final List<RandomBookModel> dataList = new ArrayList<>();
    
    private RandomPlayerListAdapter randomPlayerListAdapter;
    /**
     * Holder of the selected page; it receives play-state, time and caption updates, and stays on
     * the previous page's holder if setHolder finds no match.
     */
    private RandomPlayerListAdapter.ViewHolder holder;
    
    /**
     * Next page to request: starts at 1 and advances only after a successful, non-empty load.
     */
    private int dataPage = 1;
    private long endTime;
    /**
     * Excerpt bounds in milliseconds; -1 means no page has been selected yet, which keeps onResume
     * from restarting playback.
     */
    private long startTime = -1;
    /**
     * Position saved in onPause and used by onResume to continue where playback stopped.
     */
    private  long lastTime;
    
    IjkVideoView player;
    private Handler handler;
    
    private final int UPDATE_PLAYTIME = 1001;
    /**
     * False between onPause and onResume; at the excerpt's end it decides between opening the full
     * player and looping back.
     */
    private boolean isVisible = true;
    private RecyclerView mViewPagerImpl;
    private RandomBookModel mCurrentData;
    /**
     * Blocks overlapping page requests; it also stays false after an empty or failed page, which
     * stops further loading.
     */
    private boolean canRequestNext = true;
    
    /**
     * While false, the next tick that sees playback checks the position against mExpectStart and
     * seeks if it drifted.
     */
    private boolean mStartChecked = true;
    private long mExpectStart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)

                .statusBarColor(R.color.color1)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();
        binding = ActivityRandomPlayerBinding.inflate(getLayoutInflater());
        setContentView(getBind().getRoot());
        
        binding.close.setOnClickListener(v -> finish());
        // The loading overlay stays up until the first page of data arrives.
        LoadingAnimUtil.transCoatingStartGIF(binding.loading,binding.loadingTrans);
        initPlayer();
        requestData();
        initViewPager();
        initHandler();
    }
    
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
        isVisible = true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Restarts only when a page has been selected and the player is not already playing.
        if (player != null && !player.isPlaying() && startTime > -1) {
            player.release();
            // Example: start 30000, end 90000. A lastTime of 50000 resumes at 50000. A lastTime of
            // 85000 falls in the final 10 s, so playback restarts at 30000, as it does when
            // lastTime is not past the start.
            long expectStart = lastTime > startTime && lastTime < endTime - 10000 ? lastTime : startTime;
            mExpectStart = expectStart;
            mStartChecked = false;
            player.skipPositionWhenPlay((int) expectStart);
            player.start();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        if (player != null) {
            lastTime = player.getCurrentPosition();
        }
    }
    
    private ActivityRandomPlayerBinding getBind() {
        return binding != null ? binding : ActivityRandomPlayerBinding.inflate(getLayoutInflater());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (handler != null) {
            // Clearing all messages stops the self-rescheduling tick after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    void initPlayer() {
        if (player == null) {
            player = new IjkVideoView(this);
            player.setEnableAccurateSeek(true);
            player.setEnableMediaCodec(true);
            player.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    super.onPlayStateChanged(playState);
                    // Play states 2 and 3 switch the holder's rotation and play icon on, and state
                    // 4 switches them off. Other states leave the holder unchanged.
                    if (playState == 3 || playState == 2) {
                        if (holder != null) {
                            holder.rotateAnimation(true);
                            holder.playStateChange(true);
                        }
                        
                    }
                    if (playState == 4 && holder != null) {
                        holder.rotateAnimation(false);
                        holder.playStateChange(false);
                    }
                }
            });
        }
    }
    
    void initViewPager() {
        // Keeps neighbouring pages laid out so their holders are children of the inner
        // RecyclerView that setHolder scans.
        getBind().vp2.setOffscreenPageLimit(2);
        getBind().vp2.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        randomPlayerListAdapter = new RandomPlayerListAdapter(this, dataList, new RandomPlayerListAdapter.ClickProxy() {
            @Override
            public void onAdapterItemOnClickWithData(int type, int data) {
                if (type == 1 && player != null) {
                    // Type 1 carries seconds. For example, 45 seeks to 45000 ms.
                    player.seekTo(data * 1000L);
                }
            }
            
            @Override
            public void onAdapterItemOnClick(int type) {
                if (type == 2) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.resume();
                    }
                }
            }
        });
        getBind().vp2.setAdapter(randomPlayerListAdapter);
        getBind().vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Cancels the previous page's audio and caption requests, which are tagged with
                // this activity. The cid checks in the callbacks catch any that still arrive.
                OkGo.getInstance().cancelTag(RandomPlayer.this);
                setHolder(position);
                // Releases the previous excerpt's audio before getAudio sets a new URL.
                player.release();
                RandomBookModel data = dataList.get(position);
                mCurrentData = data;
                endTime = data.getEndTime() * 1000L;
                startTime = data.getStartTime() * 1000L;
                getAudio(data.getBookid(), data.getCid(), (int) startTime);
                netWorldGetLrc(data);
                // Loads more only once the first page has loaded, when the selection is within the
                // last four items. With 20 items, positions 16 to 19 trigger it.
                if (canRequestNext && dataPage > 1 && position > dataList.size() - 5) {
                    canRequestNext = false;
                    requestData();
                }
            }
        });
        
        // ViewPager2 hosts its pages in a RecyclerView as its first child, and this code uses that
        // child to reach the bound holders.
        mViewPagerImpl = (RecyclerView) getBind().vp2.getChildAt(0);
    }
    
    void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == UPDATE_PLAYTIME) {
                    if (holder != null && player != null) {
                        long currentPosition = player.getCurrentPosition();
                        // Runs only once per start: mStartChecked flips here, so later ticks skip
                        // the check.
                        if(!mStartChecked && player.isPlaying()){
                            mStartChecked = true;
                            // Example: expected 30000 ms, actual 0 ms, so it seeks to 30000. An
                            // actual position of 31000 ms is within 2000 ms and is left alone.
                            if(mExpectStart > 0 && Math.abs(currentPosition - mExpectStart) > 2000){
                                player.seekTo(mExpectStart);
                            }
                        }
                        // At or past the excerpt's end, a visible screen opens the full player for
                        // this item and closes. A hidden one loops back to the excerpt start, so
                        // the end repeats until the user returns.
                        if ((currentPosition) >= endTime) {
                            if (isVisible) {
                                holder.goToPlayAty(RandomPlayer.this, dataList.get(holder.mPosition));
                                player.release();
                                finish();
                            }else{
                                player.seekTo(startTime);
                            }
                            holder.updatePlayTime((int) startTime / 1000);
                        } else {
                            holder.updatePlayTime((int) (currentPosition / 1000));
                        }
                        

                    }
                    // Reschedules on every tick, even without a holder or player; only onDestroy
                    // stops the loop.
                    handler.sendEmptyMessageDelayed(UPDATE_PLAYTIME, 500);
                }
            }
        };
        // The first tick comes after 1000 ms; later ticks come every 500 ms.
        handler.sendEmptyMessageDelayed(UPDATE_PLAYTIME, 1000);
    }
    
    private void setHolder(int position) {
        // Stops the rotation on every bound page, then makes the page whose mPosition matches the
        // current holder, with cleared captions, time 0 and rotation on.
        int childCount = mViewPagerImpl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mViewPagerImpl.getChildAt(i);
            RandomPlayerListAdapter.ViewHolder tag = (RandomPlayerListAdapter.ViewHolder) childAt.getTag();
            if (tag != null) {
                tag.rotateAnimation(false);
            }
            if (tag != null && tag.mPosition == position) {
                this.holder = tag;
                tag.resetLrc();
                this.holder.updatePlayTime(0);
                this.holder.rotateAnimation(true);
                
            }
        }
    }
    
    void requestData() {
        // The site id from the stored user info is sent with the page number.
        String aid = BCUserManager.getSiteId(new UserInfoDao(this).getUserInfo(), this);
        HttpManager.getList(URLManager.getRandomBook(dataPage, aid)).execute(new ListCallBack<RandomBookModel>(RandomBookModel.class) {
            @Override
            public void onResult(ListResult<RandomBookModel> result) {
                // Needs code 1 and at least one item; anything else disables further loading
                // through canRequestNext.
                if (result.getCode() == 1 && !result.getData().isEmpty()) {
                    // New items are appended, so the inserted range starts at the old size.
                    int start = dataList.size();
                    dataList.addAll(result.getData());
                    if (randomPlayerListAdapter != null) {
                        randomPlayerListAdapter.notifyItemRangeInserted(start, result.getData().size());
                        if(dataPage ==1){
                            // Only the first page hides the loading overlay, after a 500 ms delay.
                            handler.postDelayed(() -> LoadingAnimUtil.transCoatingStopGIF(binding.loading,binding.loadingTrans),500);
                        }
                    }
                    dataPage++;
                    canRequestNext = true;
                    
                }else{
                    canRequestNext = false;
                }
            }
        });
    }
    
    public void getAudio(String bookid, String cid, int position) {
        // Requests the playable URL for the book and chapter. The position argument is the excerpt
        // start in milliseconds, applied once the URL arrives.
        String getMap3 = URLManager.getMap3URL(bookid, cid, UrlUtil.getAid(), UrlUtil.getUid(), "true", "0");
        OkGo.<String>get(getMap3).tag(RandomPlayer.this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Drops the response if the activity is gone or another chapter has been selected
                // since the request.
                if (isDestroyed() || mCurrentData == null || !mCurrentData.getCid().equals(cid)) {
                    return;
                }
        
                if (JsonAnalysis.getCode(response.body()) == 1) {
                    String loadUrl = JsonAnalysis.getLoadUrl(response.body());
                    // Records the intended start so the handler can re-seek if
                    // skipPositionWhenPlay does not land there.
                    mExpectStart = position;
                    mStartChecked = false;
                    player.setUrl(loadUrl);
                    player.skipPositionWhenPlay(position);
                    player.start();
                    if(holder != null){
                        holder.playStateChange(true);
                    }
                } else {
                    // A non-1 code shows a short toast and leaves the player released with no URL.
                    ToastManager.showToastShort(binding.vp2, "找不到音频", false);
                }
            }
            
            @Override
            public void onError(Response<String> response) {
                if (isDestroyed() || mCurrentData == null || !mCurrentData.getCid().equals(cid)) {
                    return;
                }
                // Error toasts appear only while this chapter is still the selected one.
                ToastManager.showToastShort(binding.vp2, "音频加载失败", false);
            }
        });
    }
    
    
    void netWorldGetLrc(RandomBookModel data) {
        String aid = BCUserManager.getSiteId(new UserInfoDao(this).getUserInfo(), this);
        String url = URLManager.getRandomBookCaptions(data.getBookid(), data.getCid(), aid);
        // Local copies taken from this item shadow the fields, so caption filtering uses this
        // excerpt's bounds even if the selection changes before the response.
        long startTime = data.getStartTime() * 1000L;
        long endTime = data.getEndTime() * 1000L;
        OkGo.<String>get(url).tag(RandomPlayer.this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (isDestroyed() || mCurrentData == null || !mCurrentData.getCid().equals(data.getCid())) {
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.has("captions")) {
                            String captions = jsonObject.getString("captions");
                            // Captions arrive as a JSON string inside the body and are parsed into
                            // a list with fastjson.
                            List<Cations> cations = com.alibaba.fastjson.JSONObject.parseArray(captions, Cations.class);
                            List<Cations> sentence = new ArrayList<>();
                            ArrayList<LrcEntry> entryList = new ArrayList<>();
                            if (cations != null && !cations.isEmpty()) {
                                for (int i = 0; i < cations.size(); i++) {
                                    // Keeps captions whose start lies in [startTime, endTime] and
                                    // stops at the first one past the end.
                                    if (cations.get(i).getsTime() >= startTime) {
                                        if (cations.get(i).getsTime() > endTime) {
                                            break;
                                        }
                                        String content = cations.get(i).getContent();
                                        sentence.add(cations.get(i));
                                        // a caption ending a sentence closes one lyric entry
                                        if (content.endsWith("。") || content.endsWith("！") || content.endsWith("？")) {
                                            // A copy is needed because sentence is cleared and
                                            // reused for the next group. Example: "A,", "B。", "C"
                                            // gives one entry [A, B]. "C" never ends a sentence,
                                            // so it is dropped.
                                            ArrayList<Cations> sentenceToSend = new ArrayList<>(sentence);
                                            entryList.add(new LrcEntry(sentenceToSend));
                                            sentence.clear();
                                        }
                                    }
                                }
                                
                                
                                if (holder != null) {
                                    // The holder gets the player and the chapter id along with the
                                    // entries. If no holder is set, the parsed captions are
                                    // discarded.
                                    holder.initLrc(RandomPlayer.this, player, entryList, data.getCid());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                
                }
                
                
            }
        });
        
    }
}

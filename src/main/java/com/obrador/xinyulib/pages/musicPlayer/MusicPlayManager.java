/*
 * Holds one process-wide IjkVideoView audio player and exposes its queue, current index, current
 * track and play state as LiveData. play(index) fetches a stream address for the track's bookId;
 * only a code-1 reply restarts the player, then sets playIndex and after it currentMusic. Player
 * state callbacks post PlayState values and start MusicService, and completion moves on to the
 * next track. After init, a main-thread handler ticks every second, posting the position and, past
 * 30 seconds, checking the user's music permission. When that permission is absent, it stops
 * playback and opens the login screen, with canPlay carrying the block across later state changes.
 */
package com.obrador.xinyulib.pages.musicPlayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.MusicMode;
import com.obrador.xinyulib.utils.AppGlobalUtils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class MusicPlayManager {
    static final int Loop_type = 0;
    /**
     * 当前播放的音乐
     */
    private final MutableLiveData<MusicMode> currentMusic = new MutableLiveData<>();
    /**
     * 播放列表
     */
    private final MutableLiveData<ArrayList<MusicMode>> musicList = new MutableLiveData<>();
    /**
     * 当前播放的角标
     */
    private final MutableLiveData<Integer> playIndex = new MutableLiveData<>();
    /**
     * 当前播放的状态
     */
    private final MutableLiveData<PlayState> playState = new MutableLiveData<>();
    /**
     * Set false by TopPowerPop; the tick resets it to true once the position is under 25000 ms.
     */
    private boolean canPlay = true;
    /**
     * Built on the application context so the player is not bound to any activity.
     */
    IjkVideoView player = new IjkVideoView(AppGlobalUtils.getApplication());
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Rescheduling comes first, so after the first message the tick repeats every 1000 ms
            // from then on.
            sendEmptyMessageDelayed(0, 1000);
            super.handleMessage(msg);
            if (player != null) {
                // Position only, in seconds: 42500 ms is posted as currentTime 42, with isPlay and
                // totalTime at -1.
                playState.postValue(new PlayState(player.getCurrentPosition()));
            }
            // Between 25000 and 30000 ms canPlay is left as it was.
            if (player != null && player.getCurrentPosition() < 25000) {
                canPlay = true;
            }
            // Past 30000 ms the permission check repeats on every tick, reading the stored user's
            // terminal value each time.
            if (player != null && canPlay && player.getCurrentPosition() > 30000) {
                UserInfoDao dao = new UserInfoDao(AppGlobalUtils.getApplication());
                if (XYPowerManager.getPowerManager(Utils.strtoint(dao.getUserInfo().getTerminal()), AppGlobalUtils.getApplication()).hasMusicPower()) {
                    canPlay = true;
                } else {
                    TopPowerPop();
                }
            }
        }
    };

    /**
     * 以下为单例
     */
    private MusicPlayManager() {
        // Registered once, since the constructor runs only for the single instance.
        player.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int state) {
                switch (state) {
                    // With no break, this case also runs the two posts and the service start
                    // below, so three PlayStates are posted in a row, ending with isPlay 1.
                    case 1:
                        playState.postValue(new PlayState(0, player.getDuration(), player.getCurrentPosition()));
                        // 继续执行下一分支
                    case 2:
                        playState.postValue(new PlayState(player.getDuration(), player.getCurrentPosition()));
                        // 继续执行下一分支
                    // 开始播放时回调
                    case 3:
                        playState.postValue(new PlayState(1, player.getDuration(), player.getCurrentPosition()));
                        // When PlayerService reports an active state, MusicService is started 3000
                        // ms later through the handler instead of at once.
                        if (!PlayerService.playerState)
                            AppGlobalUtils.getApplication().startService(new Intent(AppGlobalUtils.getApplication(), MusicService.class));
                        else
                            handler.postDelayed(() -> AppGlobalUtils.getApplication().startService(new Intent(AppGlobalUtils.getApplication(), MusicService.class)), 3000);
                        // While blocked, any start is immediately rewound and paused again.
                        if (!canPlay) {
                            player.seekTo(0);
                            player.pause();
                        }
                        break;
                    // 暂停时回调
                    case 4:
                        playState.postValue(new PlayState(0, player.getDuration(), player.getCurrentPosition()));
                        if (!PlayerService.playerState)
                            AppGlobalUtils.getApplication().startService(new Intent(AppGlobalUtils.getApplication(), MusicService.class));
                        break;
                    // 播放完成时回调
                    case 5:
                        playState.postValue(new PlayState(0, player.getDuration(), player.getCurrentPosition()));
                        // At the end of the queue next posts a message instead of playing.
                        next();
                        break;
                    case 7:
                        if (!canPlay) {
                            player.seekTo(0);
                            player.pause();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Must run before play, which does nothing while the queue is null; each call also sends
     * another tick message.
     */
    public void init(ArrayList<MusicMode> chatchList) {
        musicList.setValue(chatchList);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    private static class SingletonInstance {
        /**
         * Holder-class idiom: the instance, and with it the player, is created on the first
         * getInstance call.
         */
        private static final MusicPlayManager INSTANCE = new MusicPlayManager();
    }

    public static MusicPlayManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    void TopPowerPop() {
        player.seekTo(0);
        player.pause();
        canPlay = false;
        Intent i = new Intent(AppGlobalUtils.getApplication(), LoginStateAty.class);
        i.putExtra("type", "music");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobalUtils.getApplication().startActivity(i);
    }

    public LiveData<MusicMode> getCurrentMusic() {
        return currentMusic;
    }

    public LiveData<Integer> getPlayIndex() {
        return playIndex;
    }

    public LiveData<PlayState> getCurrentPlayState() {
        return playState;
    }

    public LiveData<ArrayList<MusicMode>> getMusicList() {
        return musicList;
    }

    /**
     * 播放
     */
    public void play(int index) {
        if (musicList.getValue() == null) {
            return;
        }
        getAudio(index);
    }

    /**
     * 开始/暂停
     */
    public void playOfPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if(player!=null)
            player.release();
    }

    /**
     * 定位播放
     */
    public void seek(int msec) {
        // Takes seconds and converts to milliseconds, e.g. 90 becomes 90000.
        player.seekTo((long) msec * 1000);
    }

    /**
     * 下一曲
     */
    public void next() {
        if (musicList.getValue() == null || playIndex.getValue() == null) {
            return;
        }
        // With three tracks, index 2 is the last, so a message is posted rather than playing index
        // 3.
        if (playIndex.getValue() >= musicList.getValue().size() - 1) {
            playState.setValue(new PlayState("没有更多章节了"));
        } else {
            play(playIndex.getValue() + 1);
        }
    }

    /**
     * 上一曲
     */
    public void last() {
        if (musicList.getValue() == null || playIndex.getValue() == null) {
            return;
        }
        // Index 0 has no previous track, so a message is posted.
        if (playIndex.getValue() < 1) {
            playState.setValue(new PlayState("前面没有章节了"));
        } else {
            play(playIndex.getValue() - 1);
        }
    }

    private void getAudio(int index) {
        if (musicList.getValue() == null) {
            return;
        }
        // The reply is JSON with an integer code and, on success, the audio address as the data
        // string.
        OkGo.<String>get("http://api.musiclib.example:36500/api/tempAPI?action=audio&bookId=" + musicList.getValue().get(index).getBookId()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    if (code == 1) {
                        if (json.has("data")) {
                            String audio = json.getString("data");
                            // Releasing first lets the new address replace the old source before
                            // start.
                            player.release();
                            player.setUrl(audio);
                            player.start();
                            // setValue notifies active observers at once, so playIndex observers
                            // run before currentMusic changes.
                            playIndex.setValue(index);
                            currentMusic.setValue(musicList.getValue().get(index));
                        }
                    }
                } catch (Exception e) {
                    // Any parse or player failure ends up here; a reply with another code posts
                    // nothing.
                    playState.setValue(new PlayState("音频加载失败"));
                }
            }
        });
    }

    /**
     * Times are in seconds; msg is filled only by the String constructor and errCode only by the
     * int one, which leaves isPlay at 0.
     */
    public static class PlayState {
        public int isPlay;
        public int errCode;
        public String msg;
        public long totalTime;
        public long currentTime;

        public PlayState(int isPlay, long totalTime, long currentTime) {
            this.isPlay = isPlay;
            // Milliseconds become whole seconds, e.g. 185400 becomes 185.
            this.totalTime = totalTime / 1000;
            this.currentTime = currentTime / 1000;
        }

        public PlayState(long totalTime, long currentTime) {
            this.isPlay = -1;
            this.totalTime = totalTime / 1000;
            this.currentTime = currentTime / 1000;
        }

        public PlayState(long currentTime) {
            this.isPlay = -1;
            this.totalTime = -1;
            this.currentTime = currentTime / 1000;
        }

        public PlayState(String msg) {
            this.isPlay = -1;
            this.totalTime = -1;
            this.currentTime = -1;
            this.msg = msg;
        }

        public PlayState(int code) {
            this.errCode = code;
        }
    }
}

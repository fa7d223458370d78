/*
 * Full-screen player for a queue of MusicMode tracks held by the shared MusicPlayManager. onCreate
 * sets up the window and calls initData. initData either adopts a list passed in the intent,
 * replacing the manager's queue, or reuses the manager's own queue. It then calls initView to draw
 * the current track and setListener to wire the controls and LiveData observers. The observers on
 * play state and play index drive the cover rotation, the pause pointer, the progress bar, the
 * times and the lyrics, and a change of index runs initView again. The cover animator is kept
 * across tracks and cancelled in onDestroy.
 */
package com.obrador.xinyulib.pages.musicPlayer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.databinding.ActivityMusicPlayerBinding;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.Cations;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.repository.mode.MusicMode;
import com.obrador.xinyulib.utils.GlideApp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONObject;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

public class MusicPlayerActivity extends AppCompatActivity {

    ActivityMusicPlayerBinding bind;
    /**
     * Screen size in pixels, read once in onCreate and used only to size and place the pause
     * pointer in initView.
     */
    int screenWidth, screenHeight;
    /**
     * Layout params of the pause pointer; they are non-null once initView has sized the pointer,
     * so later initView calls for new tracks skip the sizing.
     */
    ConstraintLayout.LayoutParams pauseParams;
    private ArrayList<MusicMode> list;
    /**
     * Position of the shown track in list; the play-index observer in setListener keeps it in step
     * with the manager.
     */
    private int index;
    /**
     * Cover rotation animator, created lazily by rotateAnimation and reused for every track.
     */
    ValueAnimator valueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.trans).statusBarDarkFont(true)
                .fitsSystemWindows(false).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        bind = ActivityMusicPlayerBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.close.setOnClickListener(v -> {
            finish();
        });
        // These must be read before initData, because initView uses them to size the pause
        // pointer.
        screenWidth = Utils.getWindowWidth(this);
        screenHeight = Utils.getWindowHeight(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (valueAnimator != null) valueAnimator.cancel();
        super.onDestroy();
    }

    void initData() {
        try {
            // -1 means the manager has no play index yet.
            int playIndex = -1;
            if (MusicPlayManager.getInstance().getPlayIndex().getValue() != null) {
                playIndex = MusicPlayManager.getInstance().getPlayIndex().getValue();
            }
            list = getIntent().getParcelableArrayListExtra("musicList");
            index = getIntent().getIntExtra("index", 0);
            // With no list in the intent, the manager's queue is shown, and an index of 0 is
            // replaced by the playing index; 0 is also the default when the extra is absent. If
            // the manager has no queue, or has no index, list.get in initView throws and the catch
            // below closes the screen.
            if (list == null || list.isEmpty()) {
                list = MusicPlayManager.getInstance().getMusicList().getValue();
                if (index == 0) index = playIndex;
            } else {
                List<MusicMode> oldList = MusicPlayManager.getInstance().getMusicList().getValue();
                // Copied before init so that isOtherTrack compares against the previous queue's
                // entries.
                if (oldList != null) oldList = new ArrayList<>(oldList);
                MusicPlayManager.getInstance().init(list);
                // Handing over a list replaces the manager's queue. Playback is only started when
                // the requested index or the track at it differs from the one already playing, so
                // reopening on the current track doesn't restart it.
                if (index != playIndex || isOtherTrack(oldList, list, index))
                    MusicPlayManager.getInstance().play(index);
            }
            initView();
            setListener();
        } catch (Exception e) {
            finish();
        }
    }


    /**
     * Returns true only when both lists have an entry at i and those entries differ in cid or
     * bookId. A missing old list or an out-of-range i gives false, which leaves the decision to
     * the index check. Example: if old[2] has cid "a" and new[2] has cid "b", the track is
     * restarted even though the index is unchanged.
     */
    private boolean isOtherTrack(List<MusicMode> oldList, List<MusicMode> newList, int i) {
        if (oldList == null || i < 0 || i >= oldList.size() || i >= newList.size()) return false;
        MusicMode a = oldList.get(i);
        MusicMode b = newList.get(i);
        return !Objects.equals(a.getCid(), b.getCid()) || !Objects.equals(a.getBookId(), b.getBookId());
    }

    /**
     * Redraws everything for list.get(index) and runs again on every track change, so it resets
     * the rotation before deciding whether to restart it.
     */
    void initView() {
        MusicMode currentMusic = list.get(index);
        initBlur(this, currentMusic.getImg());
        UserInfoDao userInfoDao = new UserInfoDao(this);
        // The lyrics arrive later; netWorldGetLrc fills the lyric view when the response comes
        // back.
        netWorldGetLrc(currentMusic, BCUserManager.getSiteId(userInfoDao.getUserInfo(), this));
        // Sets the cover back to 0° and pauses it; the check below restarts it only if the player
        // is already playing.
        rotateAnimation(false);
        GlideUTils.loadImage(this, currentMusic.getImg(), bind.imgBook);
        bind.tBookName.setText(currentMusic.getBookName());
        bind.tPlayCount.setText(getPlayCount(currentMusic.getPlayCount()));
        //播放暂停的指针
        if (pauseParams == null) {
            pauseParams = (ConstraintLayout.LayoutParams) bind.vPuase.getLayoutParams();
            // Example for a screen 1080 px wide and 2340 px high: width 115 px, right margin 70
            // px, top margin 117 px, and the pivot at x 57.5, y 76.67.
            pauseParams.width = (int) (screenWidth * 0.107);
            //计算相对屏幕的边距
            pauseParams.rightMargin = (int) (screenWidth * 0.065);
            pauseParams.topMargin = (int) (screenHeight * 0.05);
            bind.vPuase.setLayoutParams(pauseParams);
            //设置旋转点
            bind.vPuase.setPivotX(pauseParams.width / 2.0f);
            bind.vPuase.setPivotY((float) (pauseParams.width / 1.5));
        }
        // Matches the controls to a player that is already playing when the screen opens or the
        // track changes, instead of waiting for the next isPlay update.
        if (MusicPlayManager.getInstance().player.isPlaying()) {
            rotateAnimation(true);
            playStateChange(true);
            GlideUTils.loadImage(this, R.mipmap.buttion_stopplay_gray, bind.btPlay);
        }
    }

    /**
     * 写监听事件
     */
    void setListener() {
        bind.btPlay.setOnClickListener(v -> MusicPlayManager.getInstance().playOfPause());
        bind.btNext.setOnClickListener(v -> MusicPlayManager.getInstance().next());
        bind.btLast.setOnClickListener(v -> MusicPlayManager.getInstance().last());
        // Only the final position of a drag is sent to the player. Progress and max are in
        // seconds, as set from the play state below.
        bind.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MusicPlayManager.getInstance().seek(seekBar.getProgress());
            }
        });
        // Each field of the state is -1 when it carries no news, so each part of the UI updates on
        // its own. isPlay is 1 for playing and 0 for paused.
        MusicPlayManager.getInstance().getCurrentPlayState().observe(this, t -> {
            //内容刷新
            if (t.totalTime != -1) {
                bind.progress.setMax((int) t.totalTime);
                bind.tEndTime.setText(getPlayTime((int) t.totalTime));
            }
            if (t.currentTime != -1) {
                updatePlayTime((int) t.currentTime);
            }
            if (t.isPlay != -1) {
                if (t.isPlay == 1) {
                    rotateAnimation(true);
                    playStateChange(true);
                    GlideUTils.loadImage(this, R.mipmap.buttion_stopplay_gray, bind.btPlay);
                }
                if (t.isPlay == 0) {
                    GlideUTils.loadImage(this, R.mipmap.button_play_gray, bind.btPlay);
                    playStateChange(false);
                    rotateAnimation(false);
                }
            }
            if (t.msg != null) {
                Toast.makeText(this, t.msg, Toast.LENGTH_SHORT).show();
            }
        });
        //播放的歌变了
        MusicPlayManager.getInstance().getPlayIndex().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != index) {
                    index = integer;
                    initView();
                }
            }
        });
    }

    /**
     * 图片旋转动画
     *
     * @param play 是否播放
     */
    public void rotateAnimation(boolean play) {
        // One turn every 15 s, repeating forever at constant speed, with a 1 s delay each time
        // start is called.
        if (valueAnimator == null) {
            valueAnimator = ObjectAnimator.ofFloat(bind.imgBook, "rotation", 0f, 360f).setDuration(15000);
            valueAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setStartDelay(1000);
        }
        if (play) {
            // start() plays from the beginning after the delay. Pausing sets the rotation back to
            // 0, so resuming from 0 shows no jump.
            if (!valueAnimator.isRunning() || valueAnimator.isPaused()) valueAnimator.start();
        } else {
            // The rotation is reset before pausing, so a paused cover always sits upright.
            bind.imgBook.setRotation(0);
            valueAnimator.pause();
        }
    }

    /**
     * 背景模糊化
     */
    void initBlur(Context context, String url) {
        // Example: a 300×300 cover becomes 600×600 before Blurry samples it down by 50 and blurs
        // it with radius 5, fading the result into the background over 500 ms.
        GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Matrix matrix = new Matrix();
                matrix.postScale(2.0f, 2.0f); // 放大两倍
                Bitmap resizedBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                Blurry.with(context)
                        .radius(5)
                        .sampling(50)
                        .animate(500)
                        .from(resizedBitmap)
                        .into(bind.blur);
            }
        });
    }

    /**
     * 播放状态改变
     */
    public void playStateChange(boolean b) {
        // The pointer animates from its current angle, so a change in the middle of an animation
        // continues smoothly. 20° marks playing and 0° marks paused, and the progress bar shows as
        // pressed only while paused.
        if (b) {
            ObjectAnimator.ofFloat(bind.vPuase, "rotation", bind.vPuase.getRotation(), 20).setDuration(500).start();
            bind.progress.setPressed(false);
        } else {
            ObjectAnimator.ofFloat(bind.vPuase, "rotation", bind.vPuase.getRotation(), 0).setDuration(500).start();
            bind.progress.setPressed(true);
        }
    }

    /**
     * 播放时间改变刷新
     *
     * @param time 当前播放时间，秒
     */
    public void updatePlayTime(int time) {
        // Skips the update when the binding does not exist yet.
        if (bind != null) {
            bind.tStartTime.setText(getPlayTime(time));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                bind.progress.setProgress(time, true);
            else bind.progress.setProgress(time);
            // The lyrics are timed in milliseconds, and the long multiplication keeps large second
            // counts from overflowing int. Example: at 75 s the label shows "01:15" and the lyrics
            // move to 75000 ms.
            bind.lrc.updateTime(time * 1000L);
        }

    }

    /**
     * Counts of 10000 or more are shown in units of 10000 with no decimals, rounding half up:
     * 15000 gives "2万次播放" and 12000 gives "1万次播放", while 9999 stays "9999次播放".
     */
    private String getPlayCount(int timeCout) {
        if (timeCout >= 10000) {
            return String.format(Locale.getDefault(), "%.0f", timeCout * 1.0 / 10000) + "万次播放";
        } else return timeCout + "次播放";
    }

    /**
     * Minutes are not wrapped into hours: 3725 s gives "62:05".
     */
    private String getPlayTime(int Time) {
        int min = Time / 60;
        int sec = Time % 60;
        return String.format(Locale.CHINA, "%02d", min) + ":" + String.format(Locale.CHINA, "%02d", sec);
    }

    void netWorldGetLrc(MusicMode musicMode, String siteId) {
        // Requests captions for the track's bookId and cid on the given site; the callback runs
        // after the request completes.
        OkGo.get(URLManager.getRandomBookCaptions(musicMode.getBookId(), musicMode.getCid(), siteId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A non-200 response, a missing "captions" key or an empty list all leave the
                    // lyric view as it was.
                    if (response.code() != 200) return;
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("captions")) {
                        List<Cations> captions = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("captions"), Cations.class);
                        List<Cations> currList = new ArrayList<>();
                        ArrayList<LrcEntry> lrcList = new ArrayList<>();
                        if (captions == null || captions.isEmpty()) return;
                        // Each caption becomes its own LrcEntry: currList holds exactly one
                        // caption per pass and is cleared after being copied. \p{Punct} matches
                        // only ASCII punctuation, so other punctuation stays in the text.
                        for (int i = 0; i < captions.size(); i++) {
                            String content = captions.get(i).getContent();
                            content = content.replaceAll("\\p{Punct}", "");  //去掉英文标点符号
                            captions.get(i).setContent(content);
                            currList.add(captions.get(i));
                            ArrayList<Cations> once = new ArrayList<>(currList);
                            lrcList.add(new LrcEntry(once));
                            currList.clear();
                        }
                        // The shared player is passed so the lyric view can follow its position,
                        // and the cid ties these lyrics to the track they were fetched for.
                        initLrc(MusicPlayerActivity.this, MusicPlayManager.getInstance().player, lrcList, musicMode.getCid());
                    }
                } catch (Exception e) {
                    //没有歌词也是不必报错的
                }
            }
        });
    }

    public void initLrc(Context context, IjkVideoView ijkVideoView, List<LrcEntry> lrcList, String currCid) {
        bind.lrc.setTEXT_TYPE(1);
        bind.lrc.setCurrCid(currCid);
        bind.lrc.init(context, ijkVideoView, lrcList);
    }
}

/* Stand-in for tv.danmaku.ijk.media.exo.IjkExoMediaPlayer (the customised ijkplayer build's ExoPlayer-backed player),
   not served by any registry: only the members this app calls, playing through android.media.MediaPlayer.
   It keeps the ExoPlayer-style contract the callers rely on: setDataSource only records the source, start() and
   seekTo() may come before preparation finishes (they take effect once prepared), a failing source is reported
   through the error listener, and readyPlayNow(true) makes playback begin as soon as preparation completes. */
package tv.danmaku.ijk.media.exo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkExoMediaPlayer implements IMediaPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mInternalPlayer;
    private String mDataSource;
    private int mAudioStreamType = AudioManager.STREAM_MUSIC;
    private boolean mPreparing;
    private boolean mPrepared;
    /** Whether playback begins once preparation completes: set by start()/pause() and readyPlayNow. */
    private boolean mPlayWhenReady;
    /** A seek asked for before preparation finished, or -1. */
    private long mPendingSeek = -1;
    private float mSpeed = 1.0f;
    private float mPitch = 1.0f;
    private int mBufferedPercent;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    /** MediaPlayer needs no context for file paths and http(s) URLs. */
    public IjkExoMediaPlayer(Context context) {
    }

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        if (mInternalPlayer == null) {
            mInternalPlayer = new MediaPlayer();
            mInternalPlayer.setOnPreparedListener(mp -> onInternalPrepared());
            mInternalPlayer.setOnCompletionListener(mp -> {
                if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
            });
            mInternalPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                mBufferedPercent = percent;
                if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
            });
            mInternalPlayer.setOnSeekCompleteListener(mp -> {
                if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete(this);
            });
            mInternalPlayer.setOnInfoListener((mp, what, extra) ->
                    mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra));
            // Handled here, so MediaPlayer does not follow the error with a completion.
            mInternalPlayer.setOnErrorListener((mp, what, extra) -> {
                mPreparing = false;
                mPrepared = false;
                if (mOnErrorListener != null) mOnErrorListener.onError(this, what, extra);
                return true;
            });
        } else {
            // A source can only be set on a reset MediaPlayer.
            mInternalPlayer.reset();
        }
        mPrepared = false;
        mPreparing = true;
        mBufferedPercent = 0;
        try {
            mInternalPlayer.setAudioStreamType(mAudioStreamType);
            mInternalPlayer.setDataSource(mDataSource);
            mInternalPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Like a failed load, the error arrives through the listener, after this call returns.
            mPreparing = false;
            mHandler.post(() -> {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }
    }

    private void onInternalPrepared() {
        mPreparing = false;
        mPrepared = true;
        if (mPendingSeek >= 0) {
            mInternalPlayer.seekTo((int) mPendingSeek);
            mPendingSeek = -1;
        }
        if (mPlayWhenReady) {
            startInternal();
        }
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
    }

    private void startInternal() {
        mInternalPlayer.start();
        applySpeed();
    }

    /** Only while playing: on a paused MediaPlayer new playback params would start it. */
    private void applySpeed() {
        if (mPrepared && mInternalPlayer.isPlaying()) {
            mInternalPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
        }
    }

    @Override
    public void start() {
        mPlayWhenReady = true;
        if (mPrepared) {
            startInternal();
        }
    }

    /** Whether playback begins by itself once the source is prepared. */
    public void readyPlayNow(boolean playNow) {
        mPlayWhenReady = playNow;
    }

    @Override
    public void pause() {
        mPlayWhenReady = false;
        if (mPrepared && mInternalPlayer.isPlaying()) {
            mInternalPlayer.pause();
        }
    }

    /** Stops playback; the source is kept, and plays again only after another prepareAsync(). */
    @Override
    public void stop() {
        if (mInternalPlayer != null) {
            mInternalPlayer.reset();
        }
        mPreparing = false;
        mPrepared = false;
        mPendingSeek = -1;
    }

    @Override
    public void reset() {
        stop();
        mDataSource = null;
        mBufferedPercent = 0;
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mInternalPlayer != null) {
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        mPreparing = false;
        mPrepared = false;
        mPendingSeek = -1;
        mDataSource = null;
        mBufferedPercent = 0;
    }

    @Override
    public void seekTo(long msec) {
        if (mPrepared) {
            mInternalPlayer.seekTo((int) msec);
        } else {
            mPendingSeek = msec;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mInternalPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mPrepared ? mInternalPlayer.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return mBufferedPercent;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mInternalPlayer.isPlaying();
    }

    /** True while the source is preparing or prepared, so start() will play it. */
    @Override
    public boolean isPlayable() {
        return mPrepared || mPreparing;
    }

    /** Playback rate and pitch (1.0f is normal); applied while playing and at every start. */
    public void setSpeed(float speed, float pitch) {
        mSpeed = speed;
        mPitch = pitch;
        applySpeed();
    }

    /** Used from the next prepareAsync() on. */
    @Override
    public void setAudioStreamType(int streamType) {
        mAudioStreamType = streamType;
    }

    /** MediaPlayer goes on playing in the background by itself. */
    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    /** MediaPlayer has no log switch. */
    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}

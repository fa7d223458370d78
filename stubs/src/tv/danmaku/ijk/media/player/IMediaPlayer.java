/* Stand-in for tv.danmaku.ijk.media.player.IMediaPlayer (ijkplayer's player interface, customised build), not
   served by any registry: only the members this app calls. IjkExoMediaPlayer implements it on android.media.MediaPlayer. */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void setDataSource(String path);

    String getDataSource();

    void prepareAsync();

    void start();

    void stop();

    void pause();

    void release();

    void reset();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean isPlayable();

    void setAudioStreamType(int streamType);

    void setKeepInBackground(boolean keepInBackground);

    void setLogEnabled(boolean enable);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    /** Returns true when the error was handled. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}

/* Stand-in for tv.danmaku.ijk.media.ijk.IjkVideoView (the customised ijkplayer build's video view), not served by
   any registry: dkplayer's VideoView, whose player is dkplayer's AndroidMediaPlayer (android.media.MediaPlayer)
   instead of ijkplayer, with ijk's two options this app sets. */
package tv.danmaku.ijk.media.ijk;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class IjkVideoView extends VideoView {

    private boolean mEnableAccurateSeek;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayerFactory(new PlayerFactory<AbstractPlayer>() {
            @Override
            public AbstractPlayer createPlayer(Context context) {
                return new IjkPlayer(context);
            }
        });
    }

    /** On: seeks land on the exact position; off: on the key frame before it (faster). */
    public void setEnableAccurateSeek(boolean enable) {
        mEnableAccurateSeek = enable;
    }

    /** MediaPlayer picks its (hardware) decoders itself, so there is nothing to switch. */
    public void setEnableMediaCodec(boolean enable) {
    }

    /** dkplayer's MediaPlayer player; its own seek is the exact one (SEEK_CLOSEST from API 26). */
    private class IjkPlayer extends AndroidMediaPlayer {

        IjkPlayer(Context context) {
            super(context);
        }

        @Override
        public void seekTo(long time) {
            if (mEnableAccurateSeek) {
                super.seekTo(time);
                return;
            }
            try {
                mMediaPlayer.seekTo((int) time);
            } catch (IllegalStateException e) {
                mPlayerEventListener.onError();
            }
        }
    }
}

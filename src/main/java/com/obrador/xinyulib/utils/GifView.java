/*
 * Decodes a GIF raw resource into a Movie and draws one frame per draw pass, scaled to the measure
 * specs and centred in the view. onMeasure fixes the scale and scaled size, onLayout turns them
 * into centring offsets, and onDraw advances the animation clock before drawing. The clock is the
 * uptime elapsed since mMovieStart, modulo the GIF's duration. While the view is playing and
 * visible, each draw schedules the next one, so pause and the visibility callbacks start and stop
 * the frame loop.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.obrador.xinyulib.R;

import java.io.InputStream;

/**
 * Plays a GIF resource through android.graphics.Movie. The GIF is scaled to fit the view and
 * centred; while playing, the view redraws itself every frame. Attributes: gif (the resource) and
 * paused (start paused), with the theme default gifViewStyle.
 */
public class GifView extends View {

    /** Frame time used when the GIF reports a zero duration. */
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private int mMovieResourceId;
    private Movie mMovie;

    /**
     * Zero means not started: the next playing draw sets it to the current uptime.
     */
    private long mMovieStart;
    /**
     * Position in the loop in milliseconds; it is frozen while paused, so play can resume from it.
     */
    private int mCurrentAnimationTime;

    private float mLeft;
    private float mTop;
    private float mScale;
    private int mMeasuredMovieWidth;
    private int mMeasuredMovieHeight;

    private volatile boolean mPaused;
    private boolean mVisible = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gifViewStyle);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Movie drawing is not supported by the hardware canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, R.style.Widget_GifView);
        // -1 means no gif attribute: mMovie stays null, the view measures to its suggested minimum
        // and draws nothing.
        mMovieResourceId = array.getResourceId(R.styleable.GifView_gif, -1);
        mPaused = array.getBoolean(R.styleable.GifView_paused, false);
        array.recycle();
        if (mMovieResourceId != -1) {
            mMovie = decode(mMovieResourceId);
        }
    }

    /**
     * Loads the GIF and requests a new layout; playback state is kept.
     */
    public void setGifResource(int movieResId) {
        this.mMovieResourceId = movieResId;
        mMovie = decode(movieResId);
        // Zero makes the next playing draw restart the clock at the new GIF's first frame; mPaused
        // is left as it was.
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    private Movie decode(int resId) {
        // A null Movie from decodeStream leaves the view empty, since onMeasure and onDraw both
        // check for it.
        InputStream in = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Resumes from the frame where it was paused.
     */
    public void play() {
        // With the time frozen at 700 and uptime at 10000, the start becomes 9300, so the next
        // draw computes 700 again.
        if (mPaused) {
            mPaused = false;
            // Shift the start so the animation continues from the paused frame.
            mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
            invalidate();
        }
    }

    public void pause() {
        if (!mPaused) {
            mPaused = true;
            invalidate();
        }
    }

    public boolean isPlaying() {
        return !mPaused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
            return;
        }
        int movieWidth = Math.max(1, mMovie.width());
        int movieHeight = Math.max(1, mMovie.height());

        float scaleW = 1f;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
            // EXACTLY also scales up: a 400-wide GIF in an exact width of 800 gives scaleW 0.5, so
            // mScale becomes 2.
            if (movieWidth > maximumWidth || widthMode == MeasureSpec.EXACTLY) {
                scaleW = (float) movieWidth / (float) maximumWidth;
            }
        }
        float scaleH = 1f;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (movieHeight > maximumHeight || heightMode == MeasureSpec.EXACTLY) {
                scaleH = (float) movieHeight / (float) maximumHeight;
            }
        }
        // The larger ratio decides, so the whole GIF fits.
        float ratio = Math.max(scaleW, scaleH);
        // For a 400x300 GIF under AT_MOST 200x600, scaleW is 2 and scaleH is 1, so the ratio is 2
        // and mScale is 0.5, drawing 200x150.
        mScale = ratio > 0 ? 1f / ratio : 1f;
        mMeasuredMovieWidth = (int) (movieWidth * mScale);
        mMeasuredMovieHeight = (int) (movieHeight * mScale);
        setMeasuredDimension(resolveSize(mMeasuredMovieWidth, widthMeasureSpec),
                resolveSize(mMeasuredMovieHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // These offsets are in view pixels: a view 300 wide with a 200-wide scaled GIF gives mLeft
        // 50.
        mLeft = (getWidth() - mMeasuredMovieWidth) / 2f;
        mTop = (getHeight() - mMeasuredMovieHeight) / 2f;
        mVisible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        if (!mPaused) {
            updateAnimationTime();
        }
        drawMovieFrame(canvas);
        if (!mPaused && mVisible) {
            // When paused or hidden no frame is posted, and the loop stays stopped until play or a
            // visibility callback invalidates.
            postInvalidateOnAnimation();
        }
    }

    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        if (duration == 0) {
            duration = DEFAULT_MOVIE_DURATION;
        }
        // With a duration of 1200 ms, 2500 ms after the start this gives frame time 100, so the
        // GIF loops.
        mCurrentAnimationTime = (int) ((now - mMovieStart) % duration);
    }

    private void drawMovieFrame(Canvas canvas) {
        mMovie.setTime(mCurrentAnimationTime);
        canvas.save();
        canvas.scale(mScale, mScale);
        // The canvas is already scaled, so the offsets are divided by mScale to land at mLeft and
        // mTop in view pixels.
        mMovie.draw(canvas, mLeft / mScale, mTop / mScale);
        canvas.restore();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // With the screen off no frames are posted; the invalidate here draws once, and that draw
        // restarts the loop when the screen comes back on.
        mVisible = screenState == SCREEN_STATE_ON;
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mVisible = visibility == View.VISIBLE;
        invalidate();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == View.VISIBLE;
        invalidate();
    }
}

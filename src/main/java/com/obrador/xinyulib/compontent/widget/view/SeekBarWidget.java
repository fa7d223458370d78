/*
 * Draws a horizontal seek bar and turns touches into a whole-number value. The constructor reads
 * the styled attributes into colour, size and range fields, forces the maximum above the minimum
 * and clamps the starting value. onDraw and moveTo both map between value and x through trackStart
 * and trackEnd, so the drawn thumb and the touch position stay aligned. The dragging flag is set
 * on ACTION_DOWN and cleared on UP or CANCEL, and setProgress checks it, so outside updates cannot
 * move the thumb under the finger. A cancelled drag keeps the moved value but reports nothing.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obrador.xinyulib.R;

/**
 * A thin seek bar on a seek_backgroundColor ground: the line (seek_lineHeight) is seek_startColor
 * from the start to the current value and seek_maxColor from there to the end, with a round thumb
 * (seek_circleRadius, filled with seek_startColor and outlined with seek_circleStrokeColor /
 * seek_circleStrokeWidth) at the current value. The value runs from
 * seek_minProgress to seek_maxProgress (0 to 100 unless set). Dragging moves the thumb; the value
 * is reported to the OnProgressChangeListener when the finger lifts.
 */
public class SeekBarWidget extends View {

    /**
     * Receives the final value once a drag ends with the finger lifting.
     */
    public interface OnProgressChangeListener {
        void onProgress(int position);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int backgroundColor;
    private int startColor;
    private int maxColor;
    private int circleStrokeColor;
    private float circleRadius;
    private float circleStrokeWidth;
    private float lineHeight;
    /**
     * After the constructor maxProgress is always greater than minProgress, which keeps the
     * divisions in onDraw and moveTo from dividing by zero.
     */
    private int minProgress;
    private int maxProgress;
    private int progress;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; setProgress does nothing while it is
     * set.
     */
    private boolean dragging;
    private OnProgressChangeListener listener;

    public SeekBarWidget(Context context) {
        this(context, null);
    }

    public SeekBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarWidget, defStyleAttr, 0);
        backgroundColor = a.getColor(R.styleable.SeekBarWidget_seek_backgroundColor, Color.TRANSPARENT);
        startColor = a.getColor(R.styleable.SeekBarWidget_seek_startColor, Color.WHITE);
        maxColor = a.getColor(R.styleable.SeekBarWidget_seek_maxColor, 0x66FFFFFF);
        circleStrokeColor = a.getColor(R.styleable.SeekBarWidget_seek_circleStrokeColor, Color.TRANSPARENT);
        circleRadius = a.getDimension(R.styleable.SeekBarWidget_seek_circleRadius, 6 * density);
        circleStrokeWidth = a.getDimension(R.styleable.SeekBarWidget_seek_circleStrokeWidth, 0);
        lineHeight = a.getDimension(R.styleable.SeekBarWidget_seek_lineHeight, 2 * density);
        minProgress = a.getInt(R.styleable.SeekBarWidget_seek_minProgress, 0);
        maxProgress = a.getInt(R.styleable.SeekBarWidget_seek_maxProgress, 100);
        // With no start value set, the thumb begins at the left end of the range.
        progress = a.getInt(R.styleable.SeekBarWidget_seek_progress, minProgress);
        a.recycle();
        // An empty or inverted range, e.g. min 50 and max 50, becomes 50 to 51.
        if (maxProgress <= minProgress) {
            maxProgress = minProgress + 1;
        }
        // A styled start value outside the range is pulled in; e.g. 150 with range 0 to 100
        // becomes 100.
        progress = clamp(progress);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(maxColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(startColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(startColor);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setColor(circleStrokeColor);
    }

    public void setOnProgressChangListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb; ignored while the user is dragging it, so playback ticks don't pull it back.
     */
    public void setProgress(int progress) {
        if (dragging) {
            return;
        }
        this.progress = clamp(progress);
        invalidate();
    }

    /**
     * E.g. with range 0 to 100, -5 gives 0 and 130 gives 100.
     */
    private int clamp(int value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the larger of the line and the stroked thumb; e.g. radius 6 px with
        // stroke 2 px gives 16 px plus vertical padding, and resolveSize lets an exact or smaller
        // at-most spec win.
        int wanted = (int) Math.ceil(Math.max(lineHeight, (circleRadius + circleStrokeWidth) * 2))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    /** Left and right ends of the track, inset so the thumb stays inside the view. */
    private float trackStart() {
        return getPaddingLeft() + circleRadius + circleStrokeWidth;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - circleRadius - circleStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float start = trackStart();
        float end = trackEnd();
        // A view too narrow for the padding and thumb has no track, so only the background is
        // drawn.
        if (end <= start) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // E.g. range 0 to 100, progress 25 and track 20 to 220 px give fraction 0.25 and thumb x
        // 70.
        float fraction = (float) (progress - minProgress) / (maxProgress - minProgress);
        float x = start + (end - start) * fraction;

        trackPaint.setStrokeWidth(lineHeight);
        canvas.drawLine(start, cy, end, cy, trackPaint);
        // At the minimum the progress segment is skipped, so its round caps draw no dot of
        // startColor at the start.
        if (x > start) {
            progressPaint.setStrokeWidth(lineHeight);
            canvas.drawLine(start, cy, x, cy, progressPaint);
        }

        canvas.drawCircle(x, cy, circleRadius, thumbPaint);
        if (circleStrokeWidth > 0) {
            thumbStrokePaint.setStrokeWidth(circleStrokeWidth);
            // The stroke is centred on its circle, so adding half its width puts it just outside
            // the filled thumb.
            canvas.drawCircle(x, cy, circleRadius + circleStrokeWidth / 2f, thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Stops a scrolling parent from taking over the gesture once the thumb is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            // The value is updated from the up position before the listener receives it.
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                dragging = false;
                if (listener != null) {
                    listener.onProgress(progress);
                }
                return true;
            // The drag ends without a report; the thumb stays where the finger last moved it.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float touchX) {
        float start = trackStart();
        float end = trackEnd();
        if (end <= start) {
            return;
        }
        // Touches before the track start or past its end pin the fraction to 0 or 1, so the thumb
        // never leaves the track.
        float fraction = Math.max(0f, Math.min(1f, (touchX - start) / (end - start)));
        // Rounds to the nearest whole value; e.g. range 0 to 100 and fraction 0.337 give 34.
        progress = clamp(minProgress + Math.round(fraction * (maxProgress - minProgress)));
        invalidate();
    }
}

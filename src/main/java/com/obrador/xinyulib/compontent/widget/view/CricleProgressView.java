/*
 * Draws a ring sized to the smaller padded side: a faint full track, an orange arc for a value
 * clamped to 0–100, and optionally the percentage in the centre. setProgress stores the value and
 * invalidates, and onDraw works out stroke, radius and text size from the current size on every
 * pass, so nothing depends on an earlier measure.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring (0 to 100) with the percentage written in its centre. The ring starts at
 * the top and runs clockwise over a faint full-circle track.
 */
public class CricleProgressView extends View {

    private static final int TRACK_COLOR = 0x33999999;
    private static final int PROGRESS_COLOR = 0xFFFF8A00;
    private static final int TEXT_COLOR = 0xFF666666;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * Kept between 0 and 100 by setProgress; at 0 only the track is drawn.
     */
    private int progress = 0;
    /** Whether the percentage is written inside the ring. */
    protected boolean showText = true;

    public CricleProgressView(Context context) {
        super(context);
        init();
    }

    public CricleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CricleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the arc rounded ends that reach half a stroke past the exact sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the percentage shown; values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(w, h);
        if (diameter <= 0) {
            return;
        }
        // The ring is a twelfth of the diameter thick, at least 2 px.
        float stroke = Math.max(2f, diameter / 12f);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Half the stroke is taken off the radius so the stroke stays inside the padded area; a
        // diameter of 120 gives a stroke of 10 and r = 55, putting the outer edge at 60.
        float r = (diameter - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (progress > 0) {
            // A start angle of -90 is twelve o'clock, so 25 percent sweeps 90 degrees to three
            // o'clock.
            canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
        }
        if (showText) {
            textPaint.setTextSize(diameter / 4f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
            // cy.
            float baseline = cy - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(progress + "%", cx, baseline, textPaint);
        }
    }
}

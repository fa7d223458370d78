/* Stand-in for com.mylhyl.zxing.scanner.ScannerView (QR scanner library's camera view), not served
   by any registry: only the members this app calls. There is no camera here: the view draws the
   scan frame, laser line and hint text but never scans, so its listener is never called. */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ScannerView extends View {
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private OnScannerCompletionListener scannerCompletionListener;
    private int laserFrameBoundColor = Color.GREEN;
    private Drawable laserLine;
    private String drawText;
    private boolean drawTextBottom = true;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.scannerCompletionListener = listener;
    }

    public void setLaserFrameBoundColor(int color) {
        this.laserFrameBoundColor = color;
        invalidate();
    }

    public void setLaserLineResId(int resId) {
        this.laserLine = getContext().getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** Hint text drawn below the frame when isBottom, above it otherwise. */
    public void setDrawText(String text, boolean isBottom) {
        this.drawText = text;
        this.drawTextBottom = isBottom;
        invalidate();
    }

    /** Would open the camera and start scanning; there is no camera. */
    public void onResume() {
    }

    /** Would stop scanning and release the camera; there is none. */
    public void onPause() {
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.min(w, h) * 3 / 5;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        float corner = dp(16);
        float thick = dp(3);
        paint.setColor(laserFrameBoundColor);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (laserLine != null) {
            int lineHeight = laserLine.getIntrinsicHeight() > 0 ? laserLine.getIntrinsicHeight() : (int) dp(2);
            // The laser line is drawn once, fixed along the top edge of the frame, and never moves
            // in this stub, whereas the library's scanner view animates the line sweeping through
            // the frame while it scans.
            laserLine.setBounds(frame.left, frame.top, frame.right, frame.top + lineHeight);
            laserLine.draw(canvas);
        }

        if (drawText != null && !drawText.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = drawTextBottom ? frame.bottom + dp(24) : frame.top - dp(16);
            canvas.drawText(drawText, w / 2f, y, paint);
        }
    }
}

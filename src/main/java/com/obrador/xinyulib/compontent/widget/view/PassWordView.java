package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A six-digit PIN display: six boxes in a row, a dot in each box that holds a digit. Digits are
 * put in with setText by an on-screen keypad; when the sixth arrives the PIN is handed to the
 * OnBackData listener.
 */
public class PassWordView extends View {

    private static final int LENGTH = 6;
    private static final int BOX_COLOR = 0xFFCCCCCC;
    private static final int DOT_COLOR = 0xFF333333;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    private String text = "";
    private OnBackData backData;

    public interface OnBackData {
        /** Called with the full PIN once six digits have been entered. */
        void onDataBack(String data);
    }

    public PassWordView(Context context) {
        super(context);
        init();
    }

    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(Math.max(1f, density));
        boxPaint.setColor(BOX_COLOR);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(DOT_COLOR);
    }

    public void setBackData(OnBackData backData) {
        this.backData = backData;
    }

    public String getText() {
        return text;
    }

    /**
     * Shows the given digits (at most six are kept); reaching six reports the PIN.
     */
    public void setText(String text) {
        String value = text == null ? "" : text;
        if (value.length() > LENGTH) {
            value = value.substring(0, LENGTH);
        }
        this.text = value;
        invalidate();
        if (value.length() == LENGTH && backData != null) {
            backData.onDataBack(value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (width - getPaddingLeft() - getPaddingRight()) / LENGTH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / LENGTH;
        // Square boxes with a small gap, as tall as the view allows.
        float side = Math.min(cell * 0.86f, height);
        float half = boxPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < LENGTH; i++) {
            float cx = left + cell * i + cell / 2f;
            float cy = top + height / 2f;
            box.set(cx - side / 2f + half, cy - side / 2f + half, cx + side / 2f - half, cy + side / 2f - half);
            canvas.drawRoundRect(box, side / 10f, side / 10f, boxPaint);
            if (i < text.length()) {
                canvas.drawCircle(cx, cy, side / 8f, dotPaint);
            }
        }
    }
}

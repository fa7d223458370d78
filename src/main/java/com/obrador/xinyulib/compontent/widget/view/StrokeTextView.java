/*
 * Draws outlined text by keeping a hidden second TextView with a stroke-style paint behind this
 * one. Each step of the view's life is mirrored onto the hidden one: layout params, measuring,
 * layout and drawing. The outline copy is drawn first, so this view's normal fill lands on top and
 * the stroke shows only around the glyph edges. The copy's text is synced in onMeasure, so the
 * outline follows text changes once a measure pass runs.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrador.xinyulib.R;

public class StrokeTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Built with the same constructor arguments, so it picks up the same XML attributes as this
     * view.
     */
    private TextView borderText = null;// 用于描边的TextView

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化，实际是对用于描边的TextView的画笔进行设置
     */
    public void init() {
        TextPaint tp1 = borderText.getPaint();
        // A 6-pixel stroke reaches about 3 pixels outside each glyph, since a stroke straddles the
        // outline.
        tp1.setStrokeWidth(6);
        tp1.setStyle(Paint.Style.STROKE);// 设置画笔为空心
        borderText.setTextColor(getResources().getColor(R.color.write));
        // Gravity is copied once here; later setGravity calls on this view do not reach the
        // outline copy.
        borderText.setGravity(getGravity());
    }

    /**
     * 设置文字布局
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    /**
     * 设置文字内容
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = borderText.getText();
        // Compares before copying, so the copy is set, and a redraw posted, only when the text
        // differs.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(this.getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    /**
     * 绘制文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawing the outline after the fill would cover the fill with stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

}

package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that, when its text runs past maxLines, cuts the last shown line and ends it with a
 * coloured tail such as "...全文". The full text is kept, so a new width or tail re-cuts it.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private CharSequence fullText;
    private CharSequence ellipsizeText = "...";
    private int ellipsizeColor = Color.GRAY;

    /** True while this class sets the cut text, so it is not taken as the new full text. */
    private boolean applying;
    /** Set when the text, tail or colour changed and the cut must be worked out again. */
    private boolean dirty = true;
    private int lastWidth = -1;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizeText(CharSequence text) {
        this.ellipsizeText = text == null ? "" : text;
        dirty = true;
        requestLayout();
    }

    public void setEllipsizeColor(int color) {
        this.ellipsizeColor = color;
        dirty = true;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!applying) {
            fullText = text;
            dirty = true;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (fullText == null || width <= 0 || (!dirty && width == lastWidth)) {
            return;
        }
        dirty = false;
        lastWidth = width;
        CharSequence shown = cut(width);
        applying = true;
        setText(shown);
        applying = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The full text if it fits in maxLines at this width; otherwise the text up to the point on
     * the last allowed line where the tail still fits, followed by the coloured tail.
     */
    private CharSequence cut(int width) {
        int maxLines = getMaxLines();
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return fullText;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            return fullText;
        }
        int start = layout.getLineStart(maxLines - 1);
        int end = layout.getLineEnd(maxLines - 1);
        // A line break at the end of the last line would push the tail onto a new line.
        while (end > start && Character.isWhitespace(fullText.charAt(end - 1))) {
            end--;
        }
        float tailWidth = paint.measureText(ellipsizeText, 0, ellipsizeText.length());
        while (end > start && paint.measureText(fullText, start, end) + tailWidth > width) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText, 0, end);
        int tailStart = builder.length();
        builder.append(ellipsizeText);
        builder.setSpan(new ForegroundColorSpan(ellipsizeColor), tailStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}

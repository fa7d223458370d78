package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same circular progress ring as CricleProgressView without the percentage text, for rings
 * drawn around a play button or cover.
 */
public class CricleProgressViewNoText extends CricleProgressView {

    public CricleProgressViewNoText(Context context) {
        super(context);
        showText = false;
    }

    public CricleProgressViewNoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showText = false;
    }

    public CricleProgressViewNoText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showText = false;
    }
}

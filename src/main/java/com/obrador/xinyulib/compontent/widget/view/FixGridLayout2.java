/*
 * Wraps children into rows like a flow layout, with no collapsing. onMeasure pads each child,
 * measures it at its natural size and counts the rows, and onLayout repeats the same running-x
 * rule to place them. Both methods start x at a 20px left inset and leave a 30px gap between tags
 * and above each row.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动折行的TagView，无滑动情况
 */
public class FixGridLayout2 extends ViewGroup {
    private static final int TEXT_MARGIN = 30; //每个tag之间的距离
    /**
     * onMeasure subtracts this from both sides of the available width, and the reduced width is
     * also the width it reports.
     */
    private static final int SIDE_MARGIN = 20; //view跟边界的距离
    private static final int PADDING_VERTICAL = 20; //view的垂直方向内边距
    private static final int PADDING_HOR = 30;  //view的水平方向内边距


    public FixGridLayout2(Context context) {
        super(context);
    }

    public FixGridLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixGridLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int maxWidth = r - l;
        // This is a 20px left inset, and every wrapped row restarts at the same offset.
        int x = 20; //子view的横坐标
        int rows = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            if (i == 0) {
                x += measuredWidth;
            } else {
                x += measuredWidth + TEXT_MARGIN;
            }
            if (x > maxWidth) {
                x = 20 + measuredWidth;
                rows++;
            }
            // The bottom of row n is n*(height+30), so even row 1 starts 30px down. With a height
            // of 80, row 1 spans 30–110 and row 2 spans 140–220.
            int y = rows * (measuredHeight + TEXT_MARGIN);
            child.layout(x - measuredWidth, y - measuredHeight, x, y);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a spec size of 1080 leaves 1040 to fill. onLayout wraps against r-l, which
        // equals this width when the parent uses the measured size.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec)-SIDE_MARGIN * 2;
        int x = 20; //子view的横坐标
        int y = 0;
        int rows = 1;
        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            child.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
            // measure(0, 0) is an UNSPECIFIED spec, so each child takes its natural width and
            // height.
            child.measure(0, 0);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            x += index == 0 ? measuredWidth : measuredWidth + TEXT_MARGIN;
            if (x > widthSize) {
                x = 20 + measuredWidth;
                rows++;
            }
            // The height uses the last child's height for every row, so rows are even only when
            // all tags share one height.
            y = rows * (measuredHeight + TEXT_MARGIN);
        }
        setMeasuredDimension(widthSize, y);
    }


}

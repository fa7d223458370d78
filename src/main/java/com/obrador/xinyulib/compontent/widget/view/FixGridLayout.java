/*
 * Lays out TextView tags left to right, starting a new row when the next tag would pass the width,
 * and can collapse the list to two rows or expand it. onMeasure pads and measures every child and
 * counts the rows. Depending on ifHide, it then rebuilds the child list through hideView, which
 * cuts the list on the second row and appends more, or showView, which appends hide. onLayout then
 * places the remaining children with the same running-x wrap rule. Only the two-argument
 * constructor creates more and hide, the views that hideView and showView add.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可替换TagView,有隐藏显示功能
 */
public class FixGridLayout extends ViewGroup {
    private static final int TEXT_MARGIN_x = 25; //每个tag之间x轴的距离
    /**
     * This is not final because the two-argument constructor replaces 40 with 8dp in pixels, while
     * the other constructors keep 40.
     */
    private int TEXT_MARGIN_y = 40; //每个tag之间y轴的距离
    private static final int SIDE_MARGIN = 0;
    private static final int PADDING_VERTICAL = 12; //view的垂直方向内边距
    private static final int PADDING_HOR = 30;  //view的水平方向内边距

    /**
     * This is the collapsed-state button: it has no text and an arrow drawable on its left, and
     * hideView appends it.
     */
    public TextView more;
    public TextView hide;
    /**
     * hideView and showView set these flags so that more or hide is added only when the saved
     * child list does not already hold it.
     */
    private boolean hasMore, hasHide;
    //是否需要隐藏超出两行的内容
    public boolean ifHide = true;
    public String tag;
    //适应不同UI密度进行view间距变化
    int dpToPx = 0;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the number of pixels in one dp, used to scale the row gap. For example, if one
        // dp is 3px, TEXT_MARGIN_y becomes 24.
        dpToPx = Utils.dpToPx(context, 1);
        TEXT_MARGIN_y = dpToPx * 8;
        //实例化隐藏、显示所用的两个textView
        for (int i = 0; i < 2; i++) {
            TextView tv_tag = new TextView(context);
            tv_tag.setPadding(PADDING_VERTICAL, PADDING_VERTICAL, PADDING_VERTICAL, PADDING_VERTICAL);
            if (Common.getIsCare(context)) {
                tv_tag.setTextSize(16);
            } else {
                tv_tag.setTextSize(12);
            }
            tv_tag.setTextColor(getResources().getColor(R.color.color72));
            tv_tag.setBackgroundResource(R.drawable.textbackground);
            tv_tag.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            // Index 0 becomes more and index 1 becomes hide. onMeasure later tells them apart only
            // by their texts, "" and ︿.
            if (i == 0) {
                Drawable drawable = context.getDrawable(R.mipmap.shuan_jjt);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                more = tv_tag;
                tv_tag.setText("");
                more.setCompoundDrawables(drawable, null, null, null);
            } else {
                hide = tv_tag;
                tv_tag.setText("︿");
            }
        }
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int maxWidth = r - l;
        int x = 0; //子view的横坐标
        int rows = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            //第一个位置特殊化处理
            if (i == 0) {
                x += measuredWidth;
            } else {
                x += measuredWidth + TEXT_MARGIN_x;
            }
            //换行
            if (x > maxWidth) {
                x = measuredWidth;
                rows++;
            }
            // Row 1 sits at top 0, and row n starts (n-1)*(TEXT_MARGIN_y+height) down, so a height
            // of 60 and a gap of 24 put row 2 at top 84. Each row uses the current child's height,
            // so rows line up only when all tags share one height.
            int y;
            if (rows==1){
                y = rows * measuredHeight;
            }else {
                y = (rows - 1) * (TEXT_MARGIN_y + measuredHeight) + measuredHeight;
            }

            // x is the tag's right edge, so its left edge is x minus its width.
            int cl = x - measuredWidth - SIDE_MARGIN;
            int ct = y - measuredHeight;
            int cr = x;
            int cb = y;
            child.layout(cl, ct, cr - SIDE_MARGIN, cb);
        }

    }

    /**
     * 开始测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        int x = 0; //子view的横坐标
        int y = 0;
        int rows = 1;
        List<View> viewList = new ArrayList<>();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            viewList.add(child);
            // This replaces any padding the child had before, including the padding the
            // constructor gave more and hide.
            child.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
            //忽略UI原因导致的间距不一致
            if (((TextView) child).getText().toString().equals("︿")) {
                child.setPadding(20, 0, 20, 24);
            }
            if (((TextView) child).getText().toString().equals("")) {
                child.setPadding(20, PADDING_VERTICAL, 20, PADDING_VERTICAL);
            }
            // measure(0, 0) passes an UNSPECIFIED spec, so each tag takes its natural size
            // whatever the container width is.
            child.measure(0, 0);
            int measuredWidth = child.getMeasuredWidth();

            int measuredHeight = child.getMeasuredHeight();
            // Unlike onLayout, the margin is added after the first tag as well.
            x += measuredWidth + TEXT_MARGIN_x;
            //需要隐藏时，第二行剩余空间不足则收起
            if (ifHide && rows == 2) {
                // This runs before the wrap test, with x already including the current tag. For
                // example, a width of 500 and an x of 450 leave 50 < 80, so the list collapses.
                // The height reported is y from the previous tag, which covers two rows.
                if (width - x < 80) {
                    hideView(viewList);
                    setMeasuredDimension(width, y);
                    return;
                }
            }
            if (x > width) {
                x = measuredWidth;
                rows++;
            }
            // y is the bottom of the current row plus one trailing gap. For example, two rows of
            // height 60 with a gap of 24 give 168.
            y = rows * (measuredHeight + TEXT_MARGIN_y);
        }
        //不需要隐藏且超过两行时，显示收起按钮
        if (!ifHide && rows > 2) {
            showView(viewList);
            setMeasuredDimension(width, y);
            return;
        }
        setMeasuredDimension(width, y);
    }

    /**
     * Rebuilds the children from those measured so far but drops the last two, the tag that hit
     * the limit and the one before it, to make room. It then appends more unless more was already
     * among the kept views.
     */
    private void hideView(List<View> viewList) {
        hasMore = false;
        this.removeAllViews();
        for (int i = 0; i < viewList.size() - 2; i++) {
            this.addView(viewList.get(i));
            if (viewList.get(i) == more) {
                hasMore = true;
            }
        }
        if (!hasMore) {
            this.addView(more);
        }

    }

    /**
     * Re-adds every child in its old order and appends hide only if it was not already a child, so
     * repeated measures never add it twice.
     */
    private void showView(List<View> viewList) {
        hasHide = false;
        this.removeAllViews();
        for (int i = 0; i < viewList.size(); i++) {
            this.addView(viewList.get(i));
            if (viewList.get(i) == hide) {
                hasHide = true;
            }
        }
        if (!hasHide) {
            this.addView(hide);
        }

    }
}

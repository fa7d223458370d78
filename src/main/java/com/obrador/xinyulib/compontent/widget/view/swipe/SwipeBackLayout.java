package com.obrador.xinyulib.compontent.widget.view.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.imid.swipebacklayout.lib.Utils;

/**
 * Wraps an activity's whole window content. A swipe from a tracked edge drags the page sideways
 * over a dimming scrim; let go past 30% of the width (or with a fling outwards) and the page slides
 * off and the activity finishes, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Share of the width past which a release finishes the activity. */
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlag = ViewDragHelper.EDGE_LEFT;
    /** Edge the current drag came from. */
    private int mTrackingEdge;
    private int mContentLeft;
    private float mScrollPercent;
    private boolean mInLayout;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlag);
    }

    /**
     * Turns the swipe gesture on or off.
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Which edges a swipe may start from (ViewDragHelper.EDGE_LEFT, EDGE_RIGHT, or both).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Slides the page off to the right and finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (mContentView == null) {
            return;
        }
        mTrackingEdge = ViewDragHelper.EDGE_LEFT;
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth());
        invalidate();
    }

    /**
     * Moves the activity's decor content into this layout and puts this layout in the decor view,
     * so the whole window (title bar included) can be dragged.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The window itself is transparent (see SwipeBackActivityHelper), so the page carries the
        // theme background instead.
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        mInLayout = true;
        // Keeps the dragged offset through relayouts.
        mContentView.layout(mContentLeft, 0,
                mContentLeft + mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight());
        mInLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == mContentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (drawContent && mScrollPercent > 0 && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            drawScrim(canvas, child);
        }
        return ret;
    }

    /** Dims the uncovered strip beside the page, fading out as the page leaves. */
    private void drawScrim(Canvas canvas, View child) {
        int baseAlpha = (SCRIM_COLOR & 0xff000000) >>> 24;
        int alpha = (int) (baseAlpha * (1 - mScrollPercent));
        int color = alpha << 24 | (SCRIM_COLOR & 0xffffff);
        canvas.save();
        if ((mTrackingEdge & ViewDragHelper.EDGE_LEFT) != 0) {
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
        } else {
            canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
        }
        canvas.drawColor(color);
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling()) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int edge) {
            if (child != mContentView || (mEdgeFlag & edge) == 0) {
                return false;
            }
            mTrackingEdge = edge;
            // Lets the activity below show through while the page moves.
            if (mActivity != null) {
                Utils.convertActivityToTranslucent(mActivity);
            }
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left) {
            if ((mTrackingEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if ((mTrackingEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View child, int left) {
            mContentLeft = left;
            mScrollPercent = child.getWidth() > 0 ? Math.abs((float) left / child.getWidth()) : 0;
            invalidate();
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel) {
            int width = child.getWidth();
            float minVelocity = mDragHelper.getMinVelocity();
            int finalLeft = 0;
            if ((mTrackingEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                boolean out = xvel > minVelocity || (xvel >= -minVelocity && mScrollPercent > SCROLL_THRESHOLD);
                finalLeft = out ? width : 0;
            } else if ((mTrackingEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                boolean out = xvel < -minVelocity || (xvel <= minVelocity && mScrollPercent > SCROLL_THRESHOLD);
                finalLeft = out ? -width : 0;
            }
            mDragHelper.settleCapturedViewAt(finalLeft);
            invalidate();
        }
    }
}

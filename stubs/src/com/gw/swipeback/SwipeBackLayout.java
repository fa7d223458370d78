/* Stand-in for com.gw.swipeback.SwipeBackLayout (swipe-back layout library), not served by any
   registry: only the members this app calls, built on androidx ViewDragHelper. Its first child can
   be dragged in the set direction; released past the factor (half its size) or flung that way it
   slides out, otherwise it springs back, and the listener is told either way. */
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends ViewGroup {
    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 1 << 1;
    public static final int FROM_TOP = 1 << 2;
    public static final int FROM_BOTTOM = 1 << 3;

    private static final float SWIPE_BACK_FACTOR = 0.5f;
    /** A release faster than this (dp per second) in the swipe direction also slides the child out. */
    private static final float AUTO_FINISH_VELOCITY_DP = 1000f;

    private final ViewDragHelper dragHelper;
    private final float autoFinishVelocity;
    private int directionMode = FROM_LEFT;
    private OnSwipeBackListener swipeBackListener;
    private View dragContentView;
    private float swipeBackFraction;
    private int contentLeft;
    private int contentTop;
    private boolean released;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        autoFinishVelocity = AUTO_FINISH_VELOCITY_DP * context.getResources().getDisplayMetrics().density;
    }

    /** One of FROM_LEFT, FROM_RIGHT, FROM_TOP, FROM_BOTTOM: the side the child is swiped away from. */
    public void setDirectionMode(int direction) {
        this.directionMode = direction;
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        dragContentView = getChildAt(0);
        dragContentView.layout(contentLeft, contentTop,
                contentLeft + dragContentView.getMeasuredWidth(), contentTop + dragContentView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragContentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move against the swipe direction is left to the children (a list scrolling up, say).
                if (!movesInDirection(event.getX() - downX, event.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragContentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private boolean movesInDirection(float dx, float dy) {
        switch (directionMode) {
            case FROM_LEFT:
                return dx > 0 && Math.abs(dx) > Math.abs(dy);
            case FROM_RIGHT:
                return dx < 0 && Math.abs(dx) > Math.abs(dy);
            case FROM_TOP:
                return dy > 0 && Math.abs(dy) > Math.abs(dx);
            case FROM_BOTTOM:
                return dy < 0 && Math.abs(dy) > Math.abs(dx);
            default:
                return false;
        }
    }

    private boolean horizontal() {
        return directionMode == FROM_LEFT || directionMode == FROM_RIGHT;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragContentView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            released = false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return horizontal() ? child.getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : child.getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (directionMode == FROM_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if (directionMode == FROM_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (directionMode == FROM_TOP) {
                return Math.min(child.getHeight(), Math.max(top, 0));
            }
            if (directionMode == FROM_BOTTOM) {
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            contentTop = top;
            int size = horizontal() ? changedView.getWidth() : changedView.getHeight();
            int moved = horizontal() ? left : top;
            swipeBackFraction = size == 0 ? 0 : Math.abs((float) moved / size);
            if (swipeBackListener != null) {
                swipeBackListener.onViewPositionChanged(changedView, swipeBackFraction, SWIPE_BACK_FACTOR);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            released = true;
            int left = 0;
            int top = 0;
            boolean out = swipeBackFraction >= SWIPE_BACK_FACTOR;
            switch (directionMode) {
                case FROM_LEFT:
                    if (out || xvel > autoFinishVelocity) left = releasedChild.getWidth();
                    break;
                case FROM_RIGHT:
                    if (out || -xvel > autoFinishVelocity) left = -releasedChild.getWidth();
                    break;
                case FROM_TOP:
                    if (out || yvel > autoFinishVelocity) top = releasedChild.getHeight();
                    break;
                case FROM_BOTTOM:
                    if (out || -yvel > autoFinishVelocity) top = -releasedChild.getHeight();
                    break;
                default:
                    break;
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && released) {
                released = false;
                if (swipeBackListener != null) {
                    swipeBackListener.onViewSwipeFinished(dragContentView, swipeBackFraction >= 1f);
                }
            }
        }
    }

    public interface OnSwipeBackListener {
        void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View mView, boolean isEnd);
    }
}

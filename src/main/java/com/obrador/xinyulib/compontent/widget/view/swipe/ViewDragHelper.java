package com.obrador.xinyulib.compontent.widget.view.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * Edge-drag helper for SwipeBackLayout. A touch that starts within the edge size of a tracked
 * edge and then moves away from that edge (more sideways than up or down, past the touch slop)
 * captures the child under it; the child follows the finger horizontally, and on release the
 * callback decides where it settles, which then animates in continueSettling.
 */
public class ViewDragHelper {

    public static final int EDGE_LEFT = 1 << 0;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_BOTTOM = 1 << 3;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Swipe back from the left edge, for every screen: while false, touches at the left edge are
     * not taken as back swipes. Screens that want it set it to true before their content is built.
     */
    public static boolean isleft = true;

    private static final int EDGE_SIZE_DP = 20;
    private static final int MAX_SETTLE_DURATION = 600;

    /** Ease-out curve for settling. */
    private static final Interpolator INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    public abstract static class Callback {
        /** Whether child may be dragged by a swipe that started at edge. */
        public abstract boolean tryCaptureView(View child, int edge);

        public void onViewDragStateChanged(int state) {
        }

        /** The captured child's left moved to left (by dragging or settling). */
        public void onViewPositionChanged(View child, int left) {
        }

        /** The finger let go with this horizontal speed (px/s); call settleCapturedViewAt here. */
        public void onViewReleased(View child, float xvel) {
        }

        public int clampViewPositionHorizontal(View child, int left) {
            return left;
        }
    }

    private final ViewGroup mParent;
    private final Callback mCallback;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mEdgeSize;
    private final float mMaxVelocity;

    private VelocityTracker mVelocityTracker;
    private int mTrackingEdges;
    private int mDragState = STATE_IDLE;
    private View mCapturedView;
    private int mActivePointerId = -1;
    /** Edge the current touch started at (0 when none). */
    private int mInitialEdge;
    private float mInitialX, mInitialY, mLastX;

    public static ViewDragHelper create(ViewGroup parent, Callback cb) {
        return new ViewDragHelper(parent.getContext(), parent, cb);
    }

    private ViewDragHelper(Context context, ViewGroup parent, Callback cb) {
        mParent = parent;
        mCallback = cb;
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMaxVelocity = vc.getScaledMaximumFlingVelocity();
        mEdgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mScroller = new OverScroller(context, INTERPOLATOR);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mTrackingEdges = edgeFlags;
    }

    public int getViewDragState() {
        return mDragState;
    }

    /** Fling speed (px/s) above which a release counts as a fling. */
    public float getMinVelocity() {
        return ViewConfiguration.get(mParent.getContext()).getScaledMinimumFlingVelocity();
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragState == STATE_IDLE) {
                    tryStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }
        return mDragState == STATE_DRAGGING;
    }

    public void processTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mDragState == STATE_DRAGGING) {
                    int index = ev.findPointerIndex(mActivePointerId);
                    if (index < 0) {
                        break;
                    }
                    float x = ev.getX(index);
                    dragBy((int) (x - mLastX));
                    mLastX = x;
                } else if (mDragState == STATE_IDLE) {
                    tryStartDrag(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mDragState == STATE_DRAGGING) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    release(mVelocityTracker.getXVelocity(mActivePointerId));
                }
                cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragState == STATE_DRAGGING) {
                    release(0);
                }
                cancel();
                break;
        }
    }

    /**
     * Animates the captured view to finalLeft. Only valid from onViewReleased.
     */
    public boolean settleCapturedViewAt(int finalLeft) {
        return startSettle(finalLeft);
    }

    /**
     * Captures child and animates it to finalLeft, as if it had been dragged and released.
     */
    public boolean smoothSlideViewTo(View child, int finalLeft) {
        mCapturedView = child;
        mActivePointerId = -1;
        boolean moving = startSettle(finalLeft);
        if (!moving && mDragState == STATE_IDLE) {
            mCapturedView = null;
        }
        return moving;
    }

    /**
     * Steps a settle animation; the parent calls it from computeScroll. Returns true while the
     * animation still runs.
     */
    public boolean continueSettling() {
        if (mDragState != STATE_SETTLING) {
            return false;
        }
        boolean running = mScroller.computeScrollOffset();
        int x = mScroller.getCurrX();
        int dx = x - mCapturedView.getLeft();
        if (dx != 0) {
            mCapturedView.offsetLeftAndRight(dx);
            mCallback.onViewPositionChanged(mCapturedView, x);
        }
        if (running && x == mScroller.getFinalX()) {
            mScroller.abortAnimation();
            running = false;
        }
        if (!running) {
            setDragState(STATE_IDLE);
        }
        return mDragState == STATE_SETTLING;
    }

    private boolean startSettle(int finalLeft) {
        int startLeft = mCapturedView.getLeft();
        int dx = finalLeft - startLeft;
        if (dx == 0) {
            mScroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        int width = Math.max(1, mParent.getWidth());
        int duration = Math.min(MAX_SETTLE_DURATION, (int) (256 + 256f * Math.abs(dx) / width));
        mScroller.startScroll(startLeft, mCapturedView.getTop(), dx, 0, duration);
        setDragState(STATE_SETTLING);
        return true;
    }

    private void onDown(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        mActivePointerId = ev.getPointerId(0);
        mInitialX = mLastX = x;
        mInitialY = y;
        mInitialEdge = edgesTouched(x) & mTrackingEdges;
        if (!isleft) {
            mInitialEdge &= ~EDGE_LEFT;
        }
    }

    private void tryStartDrag(MotionEvent ev) {
        if (mInitialEdge == 0) {
            return;
        }
        int index = ev.findPointerIndex(mActivePointerId);
        if (index < 0) {
            return;
        }
        float x = ev.getX(index);
        float dx = x - mInitialX;
        float dy = ev.getY(index) - mInitialY;
        boolean away = ((mInitialEdge & EDGE_LEFT) != 0 && dx > mTouchSlop)
                || ((mInitialEdge & EDGE_RIGHT) != 0 && dx < -mTouchSlop);
        if (!away || Math.abs(dy) > Math.abs(dx)) {
            return;
        }
        View child = findTopChildUnder((int) mInitialX, (int) mInitialY);
        int edge = dx > 0 ? EDGE_LEFT : EDGE_RIGHT;
        if (child != null && mCallback.tryCaptureView(child, edge)) {
            mCapturedView = child;
            mLastX = x;
            mParent.getParent().requestDisallowInterceptTouchEvent(true);
            setDragState(STATE_DRAGGING);
        }
    }

    private void dragBy(int dx) {
        if (dx == 0) {
            return;
        }
        int oldLeft = mCapturedView.getLeft();
        int newLeft = mCallback.clampViewPositionHorizontal(mCapturedView, oldLeft + dx);
        if (newLeft != oldLeft) {
            mCapturedView.offsetLeftAndRight(newLeft - oldLeft);
            mCallback.onViewPositionChanged(mCapturedView, newLeft);
        }
    }

    private void release(float xvel) {
        mCallback.onViewReleased(mCapturedView, xvel);
        if (mDragState == STATE_DRAGGING) {
            // The callback did not settle the view: it stays where it is.
            setDragState(STATE_IDLE);
        }
    }

    private void cancel() {
        mActivePointerId = -1;
        mInitialEdge = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void setDragState(int state) {
        if (mDragState != state) {
            mDragState = state;
            mCallback.onViewDragStateChanged(state);
            if (state == STATE_IDLE) {
                mCapturedView = null;
            }
        }
    }

    private int edgesTouched(float x) {
        int result = 0;
        if (x < mEdgeSize) result |= EDGE_LEFT;
        if (x > mParent.getWidth() - mEdgeSize) result |= EDGE_RIGHT;
        return result;
    }

    private View findTopChildUnder(int x, int y) {
        for (int i = mParent.getChildCount() - 1; i >= 0; i--) {
            View child = mParent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}

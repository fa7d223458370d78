/* Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (swipe-back library), not served by any
   registry: only the members this app calls, built on androidx ViewDragHelper. It wraps an
   activity's content; a drag that starts at a tracked edge (left by default) moves the content
   sideways, and releasing it far or fast enough slides it off and finishes the activity. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Unlike the library's layout, this stub draws no edge shadow and no scrim over the activity below
 * while the content slides; there is no call to set either.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;

    /** Share of the width past which a slow release still finishes the activity. */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    private int edgeFlags = EDGE_LEFT;
    private int trackingEdge = EDGE_LEFT;
    private int contentLeft;
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** edgeFlags: EDGE_LEFT and/or EDGE_RIGHT. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Slides the content off to the right; the activity finishes once it is gone. */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            return;
        }
        trackingEdge = EDGE_LEFT;
        // This always slides the content to the right, even when only EDGE_RIGHT is tracked, while
        // the library picks the direction from the enabled edges and slides left in that case.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
    }

    /** Moves the activity's decor content into this layout, and this layout into the decor. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView || !dragHelper.isEdgeTouched(edgeFlags, pointerId)) {
                return false;
            }
            trackingEdge = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId) ? EDGE_LEFT : EDGE_RIGHT;
            return true;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (activity != null) {
                Utils.convertActivityToTranslucent(activity);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (edgeFlags & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            return Math.min(0, Math.max(left, -child.getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = changedView.getWidth() == 0 ? 0 : Math.abs((float) left / changedView.getWidth());
            invalidate();
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            if (trackingEdge == EDGE_LEFT) {
                if (xvel > 0 || xvel == 0 && scrollPercent > SCROLL_THRESHOLD) {
                    left = width;
                }
            } else if (xvel < 0 || xvel == 0 && scrollPercent > SCROLL_THRESHOLD) {
                left = -width;
            }
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}

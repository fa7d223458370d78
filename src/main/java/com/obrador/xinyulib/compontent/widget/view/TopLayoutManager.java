/*
 * A LinearLayoutManager whose smooth scrolls align the target item's start edge with the list's
 * start, at a speed that grows with how many items the jump covers. The four-argument
 * smoothScrollToPosition stores the start and target positions in static fields, which the nested
 * scroller reads when computing speed. The three-argument form reuses whatever positions were
 * stored last, and because the fields are static they are shared by every instance.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopLayoutManager extends LinearLayoutManager {

    static int lastPosition = 0;
    static int targetPosition = 0;

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Records both positions before scrolling, so the speed calculation sees this jump's distance
     * rather than an earlier one.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int targetPosition) {
        TopLayoutManager.lastPosition = lastPosition;
        TopLayoutManager.targetPosition = targetPosition;
        smoothScrollToPosition(recyclerView, state, targetPosition);
    }

    private static class LinearTopSmoothScroller extends LinearSmoothScroller {

        LinearTopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines up the target's top with the RecyclerView's top instead of
            // scrolling the shortest distance.
            return SNAP_TO_START;
        }

        /**
         * Jumping from position 0 to 10 gives 800 / 10 = 80, and at 480 dpi that is about 0.167 ms
         * per pixel. With the default zero positions the divisor is 1.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 跳过的条目越多滚动越快，至少按1个条目计算以避免除以0
            return 800f / Math.max(1, Math.abs(targetPosition - lastPosition)) / displayMetrics.densityDpi;
        }

    }

}

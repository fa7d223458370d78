/*
 * Smooth scroll that centres the target item in the list, moving faster per pixel the farther it
 * has to jump.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A TopLayoutManager whose smooth scroll brings the target item to the middle of the list
 * rather than to the top, at the same speed.
 */
public class CenterLayoutManager extends TopLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Offset that puts the view's midpoint on the box's midpoint, ignoring
                // snapPreference; box 0–1000 and view 100–300 give 500 - 200 = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel are 800, divided by the item distance (at least 1), then
                // by densityDpi; a distance of 4 at 400 dpi gives 0.5.
                return 800f / Math.max(1, Math.abs(targetPosition - lastPosition)) / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

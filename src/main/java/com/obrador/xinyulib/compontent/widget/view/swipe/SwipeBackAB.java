package com.obrador.xinyulib.compontent.widget.view.swipe;

/**
 * What an activity with swipe-back offers: its SwipeBackLayout, switching the gesture on or off,
 * and sliding itself away.
 */
public interface SwipeBackAB {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the page off and finishes the activity. */
    void scrollToFinishActivity();
}

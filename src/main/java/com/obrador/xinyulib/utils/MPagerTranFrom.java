package com.obrador.xinyulib.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Parallax page transformer: inside each page the child with the given id moves at half the
 * page's speed, so while swiping it lags behind the page edge. Pages without that child are left
 * as they are.
 */
public class MPagerTranFrom implements ViewPager.PageTransformer {

    private final int viewId;

    public MPagerTranFrom(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View target = page.findViewById(viewId);
        if (target == null) {
            return;
        }
        if (position <= -1f || position >= 1f) {
            // Off screen: put it back, so it enters from its normal place.
            target.setTranslationX(0);
        } else {
            target.setTranslationX(-position * page.getWidth() / 2f);
        }
    }
}

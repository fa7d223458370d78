/*
 * Activity that can be closed with a swipe-back gesture, delegating to SwipeBackActivityHelper.
 * The helper is created in onCreate and finished in onPostCreate, and the later methods use it
 * without null checks, so they must not run before onCreate. View lookups fall back to the
 * helper's tree, and finishing by code first makes the window translucent so the swipe-out
 * animation can run.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obrador.xinyulib.compontent.widget.view.swipe.SwipeBackAB;
import com.obrador.xinyulib.compontent.widget.view.swipe.SwipeBackActivityHelper;
import com.obrador.xinyulib.compontent.widget.view.swipe.SwipeBackLayout;

import me.imid.swipebacklayout.lib.Utils;

/**
 * Activity 右滑后退
 */

public class SwipActivity extends FragmentActivity implements SwipeBackAB {
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // Only views missing from the normal tree are looked up through the helper; the cast to T
        // is unchecked.
        if (v == null && mHelper != null) return (T) mHelper.findViewById(id);
        return (T) v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the slide-out, so the activity underneath can show
        // through as this one moves away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

}

/* Stand-in for com.scwang.smartrefresh (SmartRefreshLayout 1.x, pull to refresh / load more). The served 2.x
   artifacts (io.github.scwang90) live under another package and are built on android.support, which this androidx
   app does not have, so the layout is written out here: only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header with a second floor: it wraps an ordinary header (its child, e.g. a ClassicsHeader) and passes the
 * states on to it. Pulled past getFloorRage() times its height, a release asks the OnTwoLevelListener and, on
 * true, the layout slides the content away to show the second floor until finishTwoLevel().
 */
public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    private RefreshHeader mInnerHeader;
    private OnTwoLevelListener mTwoLevelListener;
    private boolean mEnableTwoLevel = true;
    private float mMaxRage = 2.5f;
    private final float mFloorRage = 1.9f;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mInnerHeader == null && child instanceof RefreshHeader) {
            mInnerHeader = (RefreshHeader) child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mInnerHeader) {
            mInnerHeader = null;
        }
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    /** How far the header can be pulled, as a multiple of its height. */
    public TwoLevelHeader setMaxRage(float rate) {
        mMaxRage = rate;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Closes the second floor. */
    public TwoLevelHeader finishTwoLevel() {
        ViewParent parent = getParent();
        if (parent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) parent).finishTwoLevel();
        }
        return this;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    public float getMaxRage() {
        return mMaxRage;
    }

    public float getFloorRage() {
        return mFloorRage;
    }

    /** Asked by the layout on a release past the floor line: true opens the second floor. */
    public boolean openTwoLevel(@NonNull RefreshLayout refreshLayout) {
        return mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mInnerHeader != null) {
            mInnerHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return mInnerHeader != null ? mInnerHeader.onFinish(refreshLayout, success) : 0;
    }
}

/* Stand-in for com.scwang.smartrefresh (SmartRefreshLayout 1.x, pull to refresh / load more). The served 2.x
   artifacts (io.github.scwang90) live under another package and are built on android.support, which this androidx
   app does not have, so the layout is written out here: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * A pull-to-refresh layout holding a header (a RefreshHeader child, a ClassicsHeader if none), one content view
 * and a footer (a RefreshFooter child, a ClassicsFooter if none). The header sits just above the content and the
 * footer just below it, both outside the visible area; the "spinner" (px, > 0 down, < 0 up) shifts all three.
 * Pulling the content down from its top past the trigger line and releasing starts a refresh, pulling it up from
 * its end starts loading more; the listeners are called and the header/footer stay open until finish*().
 * Load more is on once a footer is declared or a load-more listener is set, unless setEnableLoadMore decided.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_DURATION = 250;
    /**
     * The library's default maximum drag rate for the header and footer is 2.5 times their height,
     * but this stub caps a pull at 2 times. With a two-level header the stub uses that header's
     * own maximum rate instead.
     */
    private static final float MAX_DRAG_RATE = 2f;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private int mHeaderHeight;
    private int mFooterHeight;
    private final int mDefaultPartHeight;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mNoMoreData;
    private float mDragRate = 0.5f;
    private float mHeaderTriggerRate = 1f;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mPullDown;
    private ValueAnimator mAnimator;
    private boolean mAtBottom;

    /** Starts loading more when a scroll brings the content to its end (see setEnableAutoLoadMore). */
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            boolean atBottom = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
            if (atBottom && !mAtBottom && mEnableAutoLoadMore && isEnableLoadMore() && !mNoMoreData
                    && mFooter != null && mState == RefreshState.None) {
                startLoadMore();
            }
            mAtBottom = atBottom;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultPartHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- children -------------------------------------------------------------------------------------------

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mHeader || child == mFooter) {
            return;
        }
        if (mHeader == null && child instanceof RefreshHeader) {
            mHeader = (RefreshHeader) child;
        } else if (mFooter == null && child instanceof RefreshFooter) {
            mFooter = (RefreshFooter) child;
            mFooter.setNoMoreData(mNoMoreData);
            if (!mManualLoadMore) {
                mEnableLoadMore = true;
            }
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mHeader != null && child == mHeader.getView()) {
            mHeader = null;
        } else if (mFooter != null && child == mFooter.getView()) {
            mFooter = null;
        } else if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDefaultParts();
    }

    private void addDefaultParts() {
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            mFooter.setNoMoreData(mNoMoreData);
            addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultParts();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    /** The view whose scrolling decides whether a pull is allowed: the first list/scroll view in the content. */
    private View scrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() == VISIBLE && (view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof ScrollingView || view instanceof WebView)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    // ---- measure and layout ---------------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (mHeader != null) {
            mHeaderHeight = measurePart(mHeader.getView(), innerWidth);
        }
        if (mFooter != null) {
            mFooterHeight = measurePart(mFooter.getView(), innerWidth);
        }
    }

    /** Header and footer: full width, their fixed height or else their own height but at least 60dp. */
    private int measurePart(View part, int width) {
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = part.getLayoutParams().height;
        if (height <= 0) {
            part.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(part.getMeasuredHeight(), mDefaultPartHeight);
        }
        part.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            mContent.layout(contentLeft, contentTop, contentLeft + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
        }
        // A refresh started before the sizes were known (autoRefresh in onCreate) opens the header now.
        if (!mDragging && mAnimator == null) {
            int rest = restingSpinner();
            if (rest != Integer.MIN_VALUE && rest != mSpinner) {
                moveSpinner(rest, false);
            }
        }
    }

    private int restingSpinner() {
        switch (mState) {
            case None:
                return 0;
            case Refreshing:
                return mHeaderHeight;
            case Loading:
                return -mFooterHeight;
            case TwoLevel:
                return getHeight();
            default:
                return Integer.MIN_VALUE;
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams. The library uses its own LayoutParams subclass,
        // which adds a background color and a spinner style, so any such layout attributes on a
        // child are not read here.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- touch ----------------------------------------------------------------------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenRefresh && mState == RefreshState.Refreshing) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pulls are found only by intercepting raw touch events. The library's layout also acts as a
     * NestedScrollingParent, but this stub does not, so it receives no nested-scroll callbacks
     * from a RecyclerView or NestedScrollView child. A pull through such a child starts only when
     * this interception catches it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    beginDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return mEnableRefresh || isEnableLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    beginDrag(ev.getY());
                }
                if (mDragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** A move past the touch slop starts a pull when the content cannot scroll further that way. */
    private void beginDrag(float y) {
        float dy = y - mTouchY;
        if (mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return;
        }
        View target = scrollTarget();
        if (dy > 0 && mEnableRefresh && mHeader != null && (target == null || !target.canScrollVertically(-1))) {
            mPullDown = true;
        } else if (dy < 0 && isEnableLoadMore() && mFooter != null && (target == null || !target.canScrollVertically(1))) {
            mPullDown = false;
        } else {
            return;
        }
        mDragging = true;
        mDragStartY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void dragTo(float y) {
        // The pull follows the finger linearly at mDragRate and then stops hard at maxHeaderDrag
        // or maxFooterDrag. The library instead damps the pull more and more as it passes the
        // part's height. For example, with a 60px header and the default rate of 0.5, a 300px
        // finger move gives 150px here, and the clamp stops the spinner at 120px.
        int offset = (int) ((y - mDragStartY) * mDragRate);
        if (mPullDown) {
            offset = Math.max(0, Math.min(offset, maxHeaderDrag()));
            moveSpinner(offset, true);
            if (isTwoLevelOn() && offset >= mHeaderHeight * ((TwoLevelHeader) mHeader).getFloorRage()) {
                setState(RefreshState.ReleaseToTwoLevel);
            } else if (offset >= mHeaderHeight * mHeaderTriggerRate) {
                setState(RefreshState.ReleaseToRefresh);
            } else {
                setState(RefreshState.PullDownToRefresh);
            }
        } else {
            offset = Math.min(0, Math.max(offset, -maxFooterDrag()));
            moveSpinner(offset, true);
            setState(!mNoMoreData && -offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        switch (mState) {
            case ReleaseToTwoLevel:
                openTwoLevel();
                break;
            case ReleaseToRefresh:
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderReleased(mHeader, mHeaderHeight, maxHeaderDrag());
                }
                startRefresh();
                break;
            case ReleaseToLoad:
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onFooterReleased(mFooter, mFooterHeight, maxFooterDrag());
                }
                startLoadMore();
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                animateSpinner(0, 0, settleTo(RefreshState.PullDownCanceled));
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                animateSpinner(0, 0, settleTo(RefreshState.PullUpCanceled));
                break;
            default:
                break;
        }
    }

    private boolean isTwoLevelOn() {
        return mHeader instanceof TwoLevelHeader && ((TwoLevelHeader) mHeader).isEnableTwoLevel();
    }

    private int maxHeaderDrag() {
        return (int) (mHeaderHeight * (isTwoLevelOn() ? ((TwoLevelHeader) mHeader).getMaxRage() : MAX_DRAG_RATE));
    }

    private int maxFooterDrag() {
        return (int) (mFooterHeight * MAX_DRAG_RATE);
    }

    // ---- state and movement ---------------------------------------------------------------------------------

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    /** An end action that returns to None if nothing else happened meanwhile. */
    private Runnable settleTo(final RefreshState expected) {
        return new Runnable() {
            @Override
            public void run() {
                if (mState == expected) {
                    setState(RefreshState.None);
                }
            }
        };
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            // The header and footer always move by translating along with the content, like the
            // library's Translate spinner style. The library also lets a header or footer choose
            // other spinner styles, such as Scale, FixedBehind or FixedFront, and none of these
            // exist in this stub.
            mHeader.getView().setTranslationY(Math.max(spinner, 0));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(spinner, 0));
        }
        if (mMultiPurposeListener != null) {
            if (spinner > 0 || old > 0) {
                int offset = Math.max(spinner, 0);
                mMultiPurposeListener.onHeaderMoving(mHeader, dragging, offset / (float) Math.max(mHeaderHeight, 1),
                        offset, mHeaderHeight, maxHeaderDrag());
            }
            if (spinner < 0 || old < 0) {
                int offset = Math.max(-spinner, 0);
                mMultiPurposeListener.onFooterMoving(mFooter, dragging, offset / (float) Math.max(mFooterHeight, 1),
                        offset, mFooterHeight, maxFooterDrag());
            }
        }
    }

    /** Moves the spinner to target over a short animation (after delay ms), then runs end unless interrupted. */
    private void animateSpinner(int target, long delay, final Runnable end) {
        if (mAnimator != null) {
            ValueAnimator running = mAnimator;
            mAnimator = null;
            running.cancel();
        }
        if (target == mSpinner) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!mCanceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void startRefresh() {
        animateSpinner(mHeaderHeight, 0, null);
        setState(RefreshState.Refreshing);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(mHeader, mHeaderHeight, maxHeaderDrag());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        animateSpinner(-mFooterHeight, 0, null);
        setState(RefreshState.Loading);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterStartAnimator(mFooter, mFooterHeight, maxFooterDrag());
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    private void openTwoLevel() {
        setState(RefreshState.TwoLevelReleased);
        if (((TwoLevelHeader) mHeader).openTwoLevel(this)) {
            animateSpinner(getHeight(), 0, new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.TwoLevelReleased) {
                        setState(RefreshState.TwoLevel);
                    }
                }
            });
        } else {
            animateSpinner(0, 0, settleTo(RefreshState.TwoLevelReleased));
        }
    }

    /** Closes the second floor (TwoLevelHeader.finishTwoLevel). */
    public void finishTwoLevel() {
        if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
            setState(RefreshState.TwoLevelFinish);
            animateSpinner(0, 0, settleTo(RefreshState.TwoLevelFinish));
        }
    }

    private boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    // ---- RefreshLayout --------------------------------------------------------------------------------------

    @Override
    public boolean autoRefresh() {
        // The closing animation of an earlier refresh or load does not hold a new refresh back.
        if (!mEnableRefresh || (mState != RefreshState.None && mState != RefreshState.RefreshFinish
                && mState != RefreshState.LoadFinish)) {
            return false;
        }
        if (mState != RefreshState.None) {
            setState(RefreshState.None);
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int showFor = mHeader != null ? mHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                setState(RefreshState.RefreshFinish);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderFinish(mHeader, success);
                }
                animateSpinner(0, showFor, settleTo(RefreshState.RefreshFinish));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    /** noMoreData true also marks the end of the data; false leaves that mark as it is. */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    setNoMoreData(true);
                }
                if (mState != RefreshState.Loading) {
                    return;
                }
                int showFor = mFooter != null ? mFooter.onFinish(SmartRefreshLayout.this, success) : 0;
                setState(RefreshState.LoadFinish);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onFooterFinish(mFooter, success);
                }
                animateSpinner(0, showFor, settleTo(RefreshState.LoadFinish));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (listener != null && !mManualLoadMore) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}

package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A floating entry (the live show / activity badge) that the user can drag anywhere inside its
 * parent. On release it slides to the nearer side edge; a touch that does not move past the touch
 * slop stays a normal click.
 */
public class DragFloatActionButton extends RelativeLayout {

    private final int touchSlop;
    private float downRawX, downRawY;
    private float startTranslationX, startTranslationY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the entry when a live show is on (hasLive == 1 with a webcast id), back at its laid-out
     * place; the caller sets that place through the layout params first.
     */
    public void initView(int hasLive, String webcastId) {
        if (hasLive == 1 && webcastId != null && !webcastId.isEmpty()) {
            animate().cancel();
            setTranslationX(0);
            setTranslationY(0);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep their clicks until the finger has clearly moved; then the drag is ours.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || pastSlop(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pastSlop(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Stops the pressed state so the release is not taken as a click.
                    cancelPress(ev);
                }
                if (dragging) {
                    moveBy(ev.getRawX() - downRawX, ev.getRawY() - downRawY);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    snapToEdge();
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startTranslationX = getTranslationX();
        startTranslationY = getTranslationY();
        dragging = false;
        animate().cancel();
    }

    private boolean pastSlop(MotionEvent ev) {
        return Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY) > touchSlop;
    }

    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** Moves by the finger's offset from the down point, kept inside the parent. */
    private void moveBy(float dx, float dy) {
        ViewGroup parent = (ViewGroup) getParent();
        float tx = startTranslationX + dx;
        float ty = startTranslationY + dy;
        // Limits in translation terms: the view's left/top may go from 0 to parent size - own size.
        float minX = -getLeft(), maxX = parent.getWidth() - getWidth() - getLeft();
        float minY = -getTop(), maxY = parent.getHeight() - getHeight() - getTop();
        setTranslationX(Math.max(minX, Math.min(maxX, tx)));
        setTranslationY(Math.max(minY, Math.min(maxY, ty)));
    }

    private void snapToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        float targetX = centerX < parent.getWidth() / 2f
                ? -getLeft()
                : parent.getWidth() - getWidth() - getLeft();
        animate().translationX(targetX).setDuration(200).start();
    }
}

package com.obrador.xinyulib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Keeps a full-screen activity's content above the soft keyboard: on every layout it compares the
 * visible window height with the full height and, while the keyboard covers part of the screen,
 * shrinks the content to the visible part.
 */
public class KeyBoardListener {

    // Held weakly: the activity's view tree keeps its listener alive, and a destroyed activity
    // is not kept by this field.
    private static WeakReference<KeyBoardListener> held;

    private final Activity activity;
    private View mChildOfContent;
    private ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * One listener per activity: asking with another activity replaces the held one.
     */
    public static KeyBoardListener getInstance(Activity activity) {
        KeyBoardListener keyBoardListener = held == null ? null : held.get();
        if (keyBoardListener == null || keyBoardListener.activity != activity) {
            keyBoardListener = new KeyBoardListener(activity);
            held = new WeakReference<>(keyBoardListener);
        }
        return keyBoardListener;
    }

    public void init() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // Keyboard shown: the content ends where the keyboard starts.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // Keyboard hidden: the content fills the screen again.
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

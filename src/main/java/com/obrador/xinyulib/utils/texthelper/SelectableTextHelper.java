package com.obrador.xinyulib.utils.texthelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The operation popup for selected lyric text: the given operation view (play from here, cancel)
 * with a small arrow under it pointing at the selection. attach opens it in place of a text view's
 * selection menu. The owner wires the operation buttons and closes the popup with dismiss; isShow
 * tells whether it is open, while which the owner holds back auto-scrolling and consumes touches.
 */
public class SelectableTextHelper {

    /** Gets the selected text each time a selection opens or changes the popup. */
    public interface OnSelectListener {
        void onTextSelected(String selected);
    }

    private final PopupWindow popupWindow;
    private ActionMode actionMode;

    public SelectableTextHelper(View operateView, int arrowRes) {
        Context context = operateView.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(operateView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(arrowRes);
        content.addView(arrow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Replaces textView's selection menu: a selection reports its text to listener and shows the
     * popup above textView. Clearing the selection closes the popup.
     */
    public void attach(TextView textView, OnSelectListener listener) {
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                actionMode = mode;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                menu.clear();
                int start = Math.min(textView.getSelectionStart(), textView.getSelectionEnd());
                int end = Math.max(textView.getSelectionStart(), textView.getSelectionEnd());
                listener.onTextSelected(textView.getText().subSequence(start, end).toString());
                show(textView);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                actionMode = null;
                popupWindow.dismiss();
            }
        });
    }

    private void show(View anchor) {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                location[1] - content.getMeasuredHeight());
    }

    /** Closes the popup and ends the selection it was opened for. */
    public void dismiss() {
        popupWindow.dismiss();
        if (actionMode != null) {
            ActionMode mode = actionMode;
            actionMode = null;
            mode.finish();
        }
    }
}

/* Stand-in for com.cjt2325.cameralibrary.JCameraView (camera view library), not served by any
   registry: only the members this app calls. There is no camera here: the view shows a dark
   preview area with the tip text and the left (back) button, and never captures, so the
   JCameraListener is never called. */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private final TextView tipView;
    private final ImageView leftButton;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private int features;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipParams.bottomMargin = margin * 3;
        addView(tipView, tipParams);

        leftButton = new ImageView(context);
        leftButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        leftParams.leftMargin = margin;
        leftParams.bottomMargin = margin;
        addView(leftButton, leftParams);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** Which of photo and video capture the capture button allows. */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    /** Would open the camera and start the preview; there is no camera. */
    public void onResume() {
    }

    /** Would stop the preview and release the camera; there is none. */
    public void onPause() {
    }
}

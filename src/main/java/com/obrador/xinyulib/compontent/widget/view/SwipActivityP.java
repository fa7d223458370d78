/*
 * Gives a plain Activity swipe-back behaviour by handing its lifecycle to a
 * SwipeBackActivityHelper that onCreate builds and onPostCreate then calls. View lookups fall back
 * to the helper when the normal content tree has no match. The gesture toggle and scroll-to-finish
 * both act on the helper's SwipeBackLayout.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SwipActivityP extends Activity implements SwipeBackActivityBase {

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
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// mHelper is still null if a lookup happens before onCreate, so such an early call returns
		// only what the base Activity finds.
		if (v == null && mHelper != null)
			return mHelper.findViewById(id);
		return v;
	}

	/**
	 * 获取滑动返回布局
	 */
	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		// Valid only after onCreate has built mHelper; setSwipeBackEnable and
		// scrollToFinishActivity go through here and share that precondition.
		return mHelper.getSwipeBackLayout();
	}

	/**
	 * 设置是否需要滑动返回功能
	 */
	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	/**
	 * 滑动隐藏当前界面
	 */
	@Override
	public void scrollToFinishActivity() {
		// The window is made translucent before the layout slides away, so the screen underneath
		// can show during the slide.
		Utils.convertActivityToTranslucent(this);
		getSwipeBackLayout().scrollToFinishActivity();
	}

}

/*
 * Does the same as the plain-Activity variant for a FragmentActivity: a SwipeBackActivityHelper is
 * built in onCreate, then called in onPostCreate. View lookups fall back to the helper, and
 * gesture control goes through its SwipeBackLayout.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SwipFragmentActivity extends FragmentActivity implements
		SwipeBackActivityBase {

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
		// Before onCreate mHelper is null, so only the base lookup is tried. The casts to T are
		// unchecked, so the caller's expected type is not verified here.
		if (v == null && mHelper != null)
			return (T) mHelper.findViewById(id);
		return (T) v;
	}

	/**
	 * 获取滑动返回布局
	 */
	@Override
	public SwipeBackLayout getSwipeBackLayout() {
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
		// Translucency is switched on first, so the previous screen can show through while the
		// layout scrolls off.
		Utils.convertActivityToTranslucent(this);
		getSwipeBackLayout().scrollToFinishActivity();
	}

}

package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrador.xinyulib.R;

/**
 * Holds only the root of activity_launch_aty; no child views are bound.
 */
public final class ActivityLaunchAtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLaunchAtyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAtyBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so it is checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new ActivityLaunchAtyBinding((FrameLayout) rootView);
  }
}

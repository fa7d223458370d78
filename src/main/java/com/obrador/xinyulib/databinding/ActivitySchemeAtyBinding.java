/*
 * Binds the activity_scheme_aty layout, which exposes no child views. The binding holds only the
 * FrameLayout root, so bind does no id lookups and fails only on a null or wrongly typed root.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrador.xinyulib.R;

public final class ActivitySchemeAtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySchemeAtyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchemeAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchemeAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scheme_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchemeAtyBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and yield a binding whose getRoot returns null, so a null root
    // is rejected here by name first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivitySchemeAtyBinding((FrameLayout) rootView);
  }
}

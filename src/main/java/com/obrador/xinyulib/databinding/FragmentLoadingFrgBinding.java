/*
 * Binds the fragment_loading_frg layout, for which no child views are exposed, so the binding
 * holds only its FrameLayout root. inflate builds the tree and bind wraps it without any id
 * lookups.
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

public final class FragmentLoadingFrgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLoadingFrgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingFrgBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently. Without this check, a binding with a null root could be
    // created and only fail later in getRoot callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a FrameLayout.
    return new FragmentLoadingFrgBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps the select_textview layout, whose root is a single TextView. bind casts that root once for
 * select1 and again for the private root field, so getRoot and select1 refer to the same TextView.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrador.xinyulib.R;

public final class SelectTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root, so text set through select1 shows in the view that getRoot returns.
   */
  @NonNull
  public final TextView select1;

  private SelectTextviewBinding(@NonNull TextView rootView, @NonNull TextView select1) {
    this.rootView = rootView;
    this.select1 = select1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTextviewBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with a NullPointerException naming the parameter, before the
    // cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView select1 = (TextView) rootView;

    return new SelectTextviewBinding((TextView) rootView, select1);
  }
}

/*
 * Gives typed access to the slider_headerimage layout: a LinearLayout root with an ImageView,
 * pagertran, and a FrameLayout, pagertran1. Either inflate overload builds the tree from
 * R.layout.slider_headerimage and calls bind. bind finds pagertran and then pagertran1 and stops
 * at the first one missing, so the constructor runs only once both are found. getRoot returns the
 * root passed in.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class SliderHeaderimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pagertran;

  /**
   * pagertran1 has its own id and a different type, FrameLayout, so each of the two views must
   * exist separately in the layout.
   */
  @NonNull
  public final FrameLayout pagertran1;

  private SliderHeaderimageBinding(@NonNull LinearLayout rootView, @NonNull ImageView pagertran,
      @NonNull FrameLayout pagertran1) {
    this.rootView = rootView;
    this.pagertran = pagertran;
    this.pagertran1 = pagertran1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderHeaderimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderHeaderimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; the root is attached below
    // only on request.
    View root = inflater.inflate(R.layout.slider_headerimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderHeaderimageBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // If pagertran is absent, pagertran1 is never looked up and the error names pagertran.
    missingId: {
      id = R.id.pagertran;
      ImageView pagertran = ViewBindings.findChildViewById(rootView, id);
      if (pagertran == null) {
        break missingId;
      }

      id = R.id.pagertran1;
      FrameLayout pagertran1 = ViewBindings.findChildViewById(rootView, id);
      if (pagertran1 == null) {
        break missingId;
      }

      return new SliderHeaderimageBinding((LinearLayout) rootView, pagertran, pagertran1);
    }
    // getResourceName gives the package-qualified entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

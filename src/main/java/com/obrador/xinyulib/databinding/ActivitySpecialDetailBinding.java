/*
 * Binds the five child views of the activity_special_detail layout, plus its RelativeLayout root,
 * to typed final fields. Both inflate overloads funnel into bind, which checks each id in turn. It
 * builds the binding through the private constructor only when all five views are present;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivitySpecialDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aName;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout contener;

  @NonNull
  public final TextView more;

  /**
   * top is itself a RelativeLayout found below the root, and it is distinct from the root returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout top;

  private ActivitySpecialDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView aName,
      @NonNull ImageView backImage, @NonNull FrameLayout contener, @NonNull TextView more,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.aName = aName;
    this.backImage = backImage;
    this.contener = contener;
    this.more = more;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for that container,
    // while the addView is left to this method.
    View root = inflater.inflate(R.layout.activity_special_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for reporting: if aName and more were both missing, only aName's id would
      // reach the exception, since the block exits at the first null.
      id = R.id.aName;
      TextView aName = ViewBindings.findChildViewById(rootView, id);
      if (aName == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.contener;
      FrameLayout contener = ViewBindings.findChildViewById(rootView, id);
      if (contener == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a RelativeLayout, which
      // the return type of getRoot relies on.
      return new ActivitySpecialDetailBinding((RelativeLayout) rootView, aName, backImage, contener,
          more, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

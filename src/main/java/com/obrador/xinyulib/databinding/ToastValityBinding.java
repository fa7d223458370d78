/*
 * Binds the toast_vality layout, a RelativeLayout root holding a gotoshop TextView, a rootRL
 * RelativeLayout and a ruleDesc TextView. The inflate methods inflate the layout and pass its root
 * to bind. bind looks up three children by resource ID, while poproot is the root itself, so
 * poproot and getRoot() always return the same object. An instance exists only when all three
 * lookups succeed.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ToastValityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gotoshop;

  /**
   * Same object as rootView, exposed under this name as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout poproot;

  /**
   * A RelativeLayout inside the root, distinct from poproot.
   */
  @NonNull
  public final RelativeLayout rootRL;

  @NonNull
  public final TextView ruleDesc;

  private ToastValityBinding(@NonNull RelativeLayout rootView, @NonNull TextView gotoshop,
      @NonNull RelativeLayout poproot, @NonNull RelativeLayout rootRL,
      @NonNull TextView ruleDesc) {
    this.rootView = rootView;
    this.gotoshop = gotoshop;
    this.poproot = poproot;
    this.rootRL = rootRL;
    this.ruleDesc = ruleDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastValityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastValityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_vality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastValityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gotoshop;
      TextView gotoshop = ViewBindings.findChildViewById(rootView, id);
      if (gotoshop == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id is not updated here and poproot can never be
      // the view reported missing; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout poproot = (RelativeLayout) rootView;

      id = R.id.rootRL;
      RelativeLayout rootRL = ViewBindings.findChildViewById(rootView, id);
      if (rootRL == null) {
        break missingId;
      }

      id = R.id.ruleDesc;
      TextView ruleDesc = ViewBindings.findChildViewById(rootView, id);
      if (ruleDesc == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as poproot.
      return new ToastValityBinding((RelativeLayout) rootView, gotoshop, poproot, rootRL, ruleDesc);
    }
    // Reached only when gotoshop, rootRL or ruleDesc is absent, checked in that order; the message
    // ends with the missing view's package:id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

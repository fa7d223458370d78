/*
 * Binds the content_integral_pop_aty layout. Five children are found by id under a RelativeLayout
 * root, and the root itself is exposed a second time as poproot. inflate always delegates to bind,
 * which either returns a fully populated holder or throws naming the first absent id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ContentIntegralPopAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goldImage;

  @NonNull
  public final ImageView gotoshop;

  @NonNull
  public final TextView integralNum;

  /**
   * The same object as the root view returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout poproot;

  @NonNull
  public final RelativeLayout rootRL;

  @NonNull
  public final TextView ruleDesc;

  private ContentIntegralPopAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView goldImage, @NonNull ImageView gotoshop, @NonNull TextView integralNum,
      @NonNull RelativeLayout poproot, @NonNull RelativeLayout rootRL, @NonNull TextView ruleDesc) {
    this.rootView = rootView;
    this.goldImage = goldImage;
    this.gotoshop = gotoshop;
    this.integralNum = integralNum;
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
  public static ContentIntegralPopAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIntegralPopAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's top view; adding it to parent afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_integral_pop_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIntegralPopAtyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.goldImage;
      ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.gotoshop;
      ImageView gotoshop = ViewBindings.findChildViewById(rootView, id);
      if (gotoshop == null) {
        break missingId;
      }

      id = R.id.integralNum;
      TextView integralNum = ViewBindings.findChildViewById(rootView, id);
      if (integralNum == null) {
        break missingId;
      }

      // poproot is taken from rootView by cast rather than looked up, so this step cannot break
      // out, and a root that is not a RelativeLayout throws ClassCastException here, before rootRL
      // is checked.
      RelativeLayout poproot = (RelativeLayout) rootView;

      // rootRL is a separate RelativeLayout child found by id, distinct from poproot.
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

      return new ContentIntegralPopAtyBinding((RelativeLayout) rootView, goldImage, gotoshop,
          integralNum, poproot, rootRL, ruleDesc);
    }
    // id still holds the last value set before the break, so a missing ruleDesc is reported as
    // R.id.ruleDesc's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

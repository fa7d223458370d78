/*
 * Binds a RelativeLayout-rooted row that holds three TextViews (desc, left, right) to typed
 * fields. Either inflate builds the tree from item_right and passes it to bind, or a caller passes
 * an existing tree straight to bind. bind looks each child up, stops at the first missing one, and
 * only then calls the private constructor, so every field of a returned instance is non-null.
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

public final class ItemRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rootRL;

  private ItemRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView left, @NonNull TextView right, @NonNull RelativeLayout rootRL) {
    this.rootView = rootView;
    this.desc = desc;
    this.left = left;
    this.right = right;
    this.rootRL = rootRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when a parent is given, so the parent still supplies layout params
    // while the add happens below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried. After a break the message names the first view not found:
    // a row with desc but no left reports left.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // rootRL is the root itself, not a child lookup, so it and getRoot() are the same object. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      return new ItemRightBinding((RelativeLayout) rootView, desc, left, right, rootRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

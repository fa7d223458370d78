/*
 * Binds the item_pop_care layout, a RelativeLayout root holding desc, left and right TextViews and
 * a splitLine View. Its fields and lookup order match the item_pop binding; only the layout
 * resource differs. bind resolves the four children by id and takes rootRL directly from the root
 * view, so getRoot and rootRL return the same view.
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

public final class ItemPopCareBinding implements ViewBinding {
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

  @NonNull
  public final View splitLine;

  private ItemPopCareBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView left, @NonNull TextView right, @NonNull RelativeLayout rootRL,
      @NonNull View splitLine) {
    this.rootView = rootView;
    this.desc = desc;
    this.left = left;
    this.right = right;
    this.rootRL = rootRL;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_pop_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopCareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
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

      // No lookup for rootRL: the root is cast and reused, so a root that is not a RelativeLayout
      // throws ClassCastException here, ahead of the splitLine check.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // rootView and rootRL are passed as the same reference, so the two fields always agree.
      return new ItemPopCareBinding((RelativeLayout) rootView, desc, left, right, rootRL,
          splitLine);
    }
    // Reached only when a lookup breaks out; if desc and splitLine are both missing, desc is named
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_pop layout: a RelativeLayout root with three TextViews and a divider View. bind
 * looks up desc, left, right and splitLine by id. rootRL is never looked up but set to the root
 * itself, so the root is exposed twice, through getRoot and as rootRL.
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

public final class ItemPopBinding implements ViewBinding {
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

  private ItemPopBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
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
  public static ItemPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the item's root, not parent; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The first missing id in the order desc, left, right, splitLine is the one reported, since
    // each break leaves id at the failed lookup.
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

      // rootRL is the same object as rootView, cast rather than searched, so no id check can fail
      // for it; a root that is not a RelativeLayout throws here before splitLine is checked.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      return new ItemPopBinding((RelativeLayout) rootView, desc, left, right, rootRL, splitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

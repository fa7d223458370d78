/*
 * Holds typed references to the views of the item_pop_teenager layout: desc, left, right and
 * splitLine, plus rootRL, which is the root RelativeLayout itself. Instances come only through
 * bind, called directly or after inflate builds the layout. bind builds no object unless all four
 * child views are found.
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

public final class ItemPopTeenagerBinding implements ViewBinding {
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

  private ItemPopTeenagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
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

  /**
   * Builds the layout with no parent, so layout parameters declared on the root are not applied
   * and the view is left unattached.
   */
  @NonNull
  public static ItemPopTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopTeenagerBinding bind(@NonNull View rootView) {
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

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after desc, left and right have been found.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      return new ItemPopTeenagerBinding((RelativeLayout) rootView, desc, left, right, rootRL,
          splitLine);
    }
    // This is reached only by a break, so id is the first missing view's ID, such as
    // R.id.splitLine when only that view is absent. getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_select_pop view tree, a RelativeLayout root with six TextViews and an inner
 * RelativeLayout, to typed fields. inflate creates the tree and always ends in bind. bind can also
 * take a tree built elsewhere, as long as it has the same IDs. bind checks the children one by one
 * and only calls the private constructor once all seven are found. As a result, no instance exists
 * with a null field, and a missing view surfaces as an exception at bind time rather than later.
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

public final class ItemSelectPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView rltext1;

  @NonNull
  public final TextView rltext2;

  @NonNull
  public final TextView rltext3;

  @NonNull
  public final RelativeLayout selectPopLin;

  private ItemSelectPopBinding(@NonNull RelativeLayout rootView, @NonNull TextView left,
      @NonNull TextView popTitle, @NonNull TextView right, @NonNull TextView rltext1,
      @NonNull TextView rltext2, @NonNull TextView rltext3, @NonNull RelativeLayout selectPopLin) {
    this.rootView = rootView;
    this.left = left;
    this.popTitle = popTitle;
    this.right = right;
    this.rltext1 = rltext1;
    this.rltext2 = rltext2;
    this.rltext3 = rltext3;
    this.selectPopLin = selectPopLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params. When attachToParent is
    // true, the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each failure breaks out with id still set to the ID just
    // tried. For example, a layout lacking rltext2 and rltext3 reports only rltext2.
    missingId: {
      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rltext1;
      TextView rltext1 = ViewBindings.findChildViewById(rootView, id);
      if (rltext1 == null) {
        break missingId;
      }

      id = R.id.rltext2;
      TextView rltext2 = ViewBindings.findChildViewById(rootView, id);
      if (rltext2 == null) {
        break missingId;
      }

      id = R.id.rltext3;
      TextView rltext3 = ViewBindings.findChildViewById(rootView, id);
      if (rltext3 == null) {
        break missingId;
      }

      // Unlike some rows, the inner RelativeLayout is searched for as a child by its own ID, so it
      // is a different object from getRoot().
      id = R.id.select_pop_lin;
      RelativeLayout selectPopLin = ViewBindings.findChildViewById(rootView, id);
      if (selectPopLin == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // therefore still reports a missing ID first if one exists, and otherwise throws
      // ClassCastException.
      return new ItemSelectPopBinding((RelativeLayout) rootView, left, popTitle, right, rltext1,
          rltext2, rltext3, selectPopLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

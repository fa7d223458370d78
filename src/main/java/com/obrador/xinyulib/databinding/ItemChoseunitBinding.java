/*
 * Binds the item_choseunit layout, a LinearLayout root, to its detail LinearLayout and top
 * TextView: inflate creates the views and hands the root to bind, which looks up detail and then
 * top and throws a NullPointerException naming the first ID not found.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemChoseunitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final TextView top;

  private ItemChoseunitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detail,
      @NonNull TextView top) {
    this.rootView = rootView;
    this.detail = detail;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseunitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseunitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; a true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_choseunit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoseunitBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its ID still set.
    int id;
    missingId: {
      id = R.id.detail;
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after both lookups are non-null; if detail is missing, top is never looked up
      // and the message names detail.
      return new ItemChoseunitBinding((LinearLayout) rootView, detail, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

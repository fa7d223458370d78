/*
 * Binds the activity_loading_aty layout, whose root is a LinearLayout, to its ListView and nodata
 * TextView. inflate builds the tree and calls bind, which finds listView first and nodata second
 * and throws naming whichever is missing first, so a binding never holds a null field.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityLoadingAtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nodata;

  private ActivityLoadingAtyBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull TextView nodata) {
    this.rootView = rootView;
    this.listView = listView;
    this.nodata = nodata;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; parent is dereferenced when
    // attachToParent is true, so it must be non-null then.
    View root = inflater.inflate(R.layout.activity_loading_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingAtyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // If both views are absent, id still holds R.id.listView at the break, so the error names
    // listView only.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups; a root of another type throws
      // ClassCastException here.
      return new ActivityLoadingAtyBinding((LinearLayout) rootView, listView, nodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the header_loading layout, whose LinearLayout root holds two TextViews and a plain View
 * under the ids deleteall, start and line. inflate builds the tree, and bind finds the three
 * children in that order, then either wraps them with the root or throws a NullPointerException
 * that names the first id it could not find.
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

public final class HeaderLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteall;

  @NonNull
  public final View line;

  @NonNull
  public final TextView start;

  private HeaderLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteall,
      @NonNull View line, @NonNull TextView start) {
    this.rootView = rootView;
    this.deleteall = deleteall;
    this.line = line;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_loading, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The break leaves id set to the failing lookup; if deleteall is found but line is not, the
    // message names line.
    missingId: {
      id = R.id.deleteall;
      TextView deleteall = ViewBindings.findChildViewById(rootView, id);
      if (deleteall == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new HeaderLoadingBinding((LinearLayout) rootView, deleteall, line, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

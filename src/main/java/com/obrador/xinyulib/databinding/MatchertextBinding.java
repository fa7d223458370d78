/*
 * Gives typed access to the single MacherTextView in a matchertext layout. Both inflate overloads
 * end in bind, which looks up that child under the root and builds the holder. If the child is
 * absent, bind throws a NullPointerException naming the id. The root view must be a LinearLayout.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;

public final class MatchertextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MacherTextView macherText;

  private MatchertextBinding(@NonNull LinearLayout rootView, @NonNull MacherTextView macherText) {
    this.rootView = rootView;
    this.macherText = macherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchertextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchertextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matchertext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchertextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      MacherTextView macherText = ViewBindings.findChildViewById(rootView, R.id.macherText);
      if (macherText == null) {
        id = R.id.macherText;
        break missingId;
      }
      // This cast throws ClassCastException if the layout's top view is not a LinearLayout, even
      // when the child was found.
      return new MatchertextBinding((LinearLayout) rootView, macherText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

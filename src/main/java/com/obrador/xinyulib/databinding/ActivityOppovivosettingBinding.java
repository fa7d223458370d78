/*
 * Binds the activity_oppovivosetting layout, whose RelativeLayout root holds three TextViews:
 * desc, left and right. inflate creates the tree and delegates to bind, which checks the three IDs
 * in that order and throws for the first one absent.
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

public final class ActivityOppovivosettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  private ActivityOppovivosettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView left, @NonNull TextView right) {
    this.rootView = rootView;
    this.desc = desc;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOppovivosettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOppovivosettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added to it separately
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oppovivosetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOppovivosettingBinding bind(@NonNull View rootView) {
    int id;
    // If only left is missing, desc has already been found, and id holds R.id.left when the block
    // is exited.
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

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout for the
      // cast.
      return new ActivityOppovivosettingBinding((RelativeLayout) rootView, desc, left, right);
    }
    // Resolves the stored ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

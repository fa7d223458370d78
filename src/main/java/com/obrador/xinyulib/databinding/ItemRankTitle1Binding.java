/*
 * Holds typed references to the views of the item_rank_title1 layout, a LinearLayout root holding
 * hint and title. inflate builds the layout and passes its root to bind, which looks up hint and
 * title by ID and throws with the missing view's name if either is absent. root is the root
 * itself, the same object that getRoot returns.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemRankTitle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private ItemRankTitle1Binding(@NonNull LinearLayout rootView, @NonNull ImageView hint,
      @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_title1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTitle1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint;
      ImageView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a LinearLayout throws ClassCastException here,
      // after hint is found and before title is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRankTitle1Binding((LinearLayout) rootView, hint, root, title);
    }
    // Reached only by a break, so id names the missing view: R.id.hint if hint is absent,
    // otherwise R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

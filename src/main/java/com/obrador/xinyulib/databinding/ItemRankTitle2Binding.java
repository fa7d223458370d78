/*
 * Holds typed references to the count, label and title text views of the item_rank_title2 layout
 * and to its RelativeLayout root. Objects come only from bind, used directly or after inflate
 * builds the layout. bind checks the three children in that order and throws on the first one
 * missing.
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

public final class ItemRankTitle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView label;

  /**
   * Filled by bind with the root view itself, not by an ID lookup, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private ItemRankTitle2Binding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextView label, @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.label = label;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is detached and has no layout
   * parameters taken from a parent.
   */
  @NonNull
  public static ItemRankTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTitle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRankTitle2Binding((RelativeLayout) rootView, count, label, root, title);
    }
    // With count and label found but title absent, id is R.id.title here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

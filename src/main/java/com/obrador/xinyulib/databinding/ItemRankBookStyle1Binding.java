/*
 * Holds typed references to the views of the item_rank_book_style1 layout, whose root is a
 * FrameLayout. inflate builds the layout and hands its root to bind, and bind may also be called
 * on a tree the caller already has. bind looks up seven child views by ID in a fixed order and
 * throws on the first one missing, so no field of a returned object is null. The root field and
 * getRoot both return that same FrameLayout.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemRankBookStyle1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView labelBg;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  private ItemRankBookStyle1Binding(@NonNull FrameLayout rootView, @NonNull TextView author,
      @NonNull ImageView bookImage, @NonNull LinearLayout bookLayout, @NonNull TextView content,
      @NonNull TextView label, @NonNull ImageView labelBg, @NonNull FrameLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.content = content;
    this.label = label;
    this.labelBg = labelBg;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root are not applied and the
   * view is not attached anywhere.
   */
  @NonNull
  public static ItemRankBookStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBookStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_book_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBookStyle1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bookImage;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.bookLayout;
      LinearLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelBg;
      ImageView labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      // The cast sits between the labelBg and title lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException only after the first six views are found, and a
      // missing title is never reported in that case.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRankBookStyle1Binding((FrameLayout) rootView, author, bookImage, bookLayout,
          content, label, labelBg, root, title);
    }
    // id still holds the ID tried last. For example, it is R.id.content when author, bookImage and
    // bookLayout were found but content was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

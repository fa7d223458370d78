/*
 * Binds the item_planbook layout, whose LinearLayout root holds four TextViews, an ImageView and a
 * plain View. The inflate overloads build the tree from R.layout.item_planbook and hand its root
 * to bind. bind looks up the six children by id in a fixed order and constructs the binding only
 * when all are present.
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

public final class ItemPlanbookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final View line;

  @NonNull
  public final TextView openChapter;

  @NonNull
  public final ImageView planCover;

  private ItemPlanbookBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView bookName, @NonNull TextView chapter, @NonNull View line,
      @NonNull TextView openChapter, @NonNull ImageView planCover) {
    this.rootView = rootView;
    this.author = author;
    this.bookName = bookName;
    this.chapter = chapter;
    this.line = line;
    this.openChapter = openChapter;
    this.planCover = planCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so root stays the returned view; the addView below does the
    // attaching when asked, and needs parent non-null.
    View root = inflater.inflate(R.layout.item_planbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanbookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // On the first null lookup control jumps past the return with id still set, so with both
    // chapter and planCover missing the error names chapter.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as View, so any view carrying this id is accepted, while the TextView and ImageView
      // lookups throw ClassCastException if their id belongs to a view of another type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.openChapter;
      TextView openChapter = ViewBindings.findChildViewById(rootView, id);
      if (openChapter == null) {
        break missingId;
      }

      id = R.id.planCover;
      ImageView planCover = ViewBindings.findChildViewById(rootView, id);
      if (planCover == null) {
        break missingId;
      }

      return new ItemPlanbookBinding((LinearLayout) rootView, author, bookName, chapter, line,
          openChapter, planCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

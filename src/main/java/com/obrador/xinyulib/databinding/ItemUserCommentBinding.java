/*
 * Binds the item_user_comment row, a LinearLayout root with four TextViews and one ImageView, to
 * typed fields. The inflate overloads build the tree and hand it to bind, which can also wrap a
 * tree inflated elsewhere. bind finds each child by ID in declaration order, and the private
 * constructor runs only when all five are present. A missing one raises a NullPointerException
 * naming its resource.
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

public final class ItemUserCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ImageView commentState;

  @NonNull
  public final TextView deleteImg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView zanCount;

  private ItemUserCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
      @NonNull ImageView commentState, @NonNull TextView deleteImg, @NonNull TextView desc,
      @NonNull TextView zanCount) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.commentState = commentState;
    this.deleteImg = deleteImg;
    this.desc = desc;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. For example, a layout missing zanCount passes the
    // first four checks and reports zanCount.
    missingId: {
      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.commentState;
      ImageView commentState = ViewBindings.findChildViewById(rootView, id);
      if (commentState == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      TextView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.zanCount;
      TextView zanCount = ViewBindings.findChildViewById(rootView, id);
      if (zanCount == null) {
        break missingId;
      }

      // The root cast is last. A non-LinearLayout root with all children present throws
      // ClassCastException rather than the missing-ID exception.
      return new ItemUserCommentBinding((LinearLayout) rootView, bookName, commentState, deleteImg,
          desc, zanCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fifteen child views of the user_comment_reply_item layout under a
 * LinearLayout root. inflate creates the tree from that layout and forwards the root to bind, and
 * bind can also wrap a tree that was inflated elsewhere. bind resolves each child by ID in a fixed
 * order and builds the object only if all are present, so every public field is non-null once a
 * binding exists. Two of the children use the library's own view classes, LevelView and
 * CircleImageView.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;

public final class UserCommentReplyItemBinding implements ViewBinding {
  /**
   * This is the same view object that getRoot returns: the outermost node of the layout, not one
   * of the fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookImg;

  @NonNull
  public final LinearLayout bookLL;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final RelativeLayout bookRL;

  @NonNull
  public final TextView commentDesc;

  @NonNull
  public final ImageView commentState;

  /**
   * Typed as the library's LevelView, so the layout must declare that class for this ID or bind
   * fails on the assignment.
   */
  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView toUserAndDesc;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userly;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final TextView zanCount;

  private UserCommentReplyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookImg,
      @NonNull LinearLayout bookLL, @NonNull TextView bookName, @NonNull RelativeLayout bookRL,
      @NonNull TextView commentDesc, @NonNull ImageView commentState,
      @NonNull LevelView levelIcon, @NonNull TextView levelText, @NonNull TextView replyCount,
      @NonNull TextView toUserAndDesc, @NonNull CircleImageView userImage,
      @NonNull TextView userName, @NonNull LinearLayout userly, @NonNull ImageView videoImg,
      @NonNull TextView zanCount) {
    this.rootView = rootView;
    this.bookImg = bookImg;
    this.bookLL = bookLL;
    this.bookName = bookName;
    this.bookRL = bookRL;
    this.commentDesc = commentDesc;
    this.commentState = commentState;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.replyCount = replyCount;
    this.toUserAndDesc = toUserAndDesc;
    this.userImage = userImage;
    this.userName = userName;
    this.userly = userly;
    this.videoImg = videoImg;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching happens
    // separately below because the flag here is always false.
    View root = inflater.inflate(R.layout.user_comment_reply_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommentReplyItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.bookImg;
      ImageView bookImg = ViewBindings.findChildViewById(rootView, id);
      if (bookImg == null) {
        break missingId;
      }

      id = R.id.bookLL;
      LinearLayout bookLL = ViewBindings.findChildViewById(rootView, id);
      if (bookLL == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bookRL;
      RelativeLayout bookRL = ViewBindings.findChildViewById(rootView, id);
      if (bookRL == null) {
        break missingId;
      }

      id = R.id.commentDesc;
      TextView commentDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.commentState;
      ImageView commentState = ViewBindings.findChildViewById(rootView, id);
      if (commentState == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      // findChildViewById is generic, so a view with this ID that is not a LevelView passes the
      // lookup. It then fails with ClassCastException at this assignment rather than taking the
      // missing-view path.
      LevelView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.replyCount;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.toUserAndDesc;
      TextView toUserAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (toUserAndDesc == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userly;
      LinearLayout userly = ViewBindings.findChildViewById(rootView, id);
      if (userly == null) {
        break missingId;
      }

      id = R.id.videoImg;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.zanCount;
      TextView zanCount = ViewBindings.findChildViewById(rootView, id);
      if (zanCount == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast requires the layout root to
      // be a LinearLayout.
      return new UserCommentReplyItemBinding((LinearLayout) rootView, bookImg, bookLL, bookName,
          bookRL, commentDesc, commentState, levelIcon, levelText, replyCount, toUserAndDesc,
          userImage, userName, userly, videoImg, zanCount);
    }
    // Here id holds the first ID in the check order that was not found. For example, with both
    // replyCount and zanCount absent, the message ends with the resource name for replyCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

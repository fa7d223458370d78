/*
 * Gives typed access to the video_reply_item layout, a LinearLayout root with thirteen children:
 * the same views as the header binding plus commentState and toUserAndDesc. The inflate methods
 * load the layout and hand its root to bind. bind resolves every child by ID in order and either
 * returns a complete binding or throws, naming the first ID it could not find. Instances cannot
 * change: all references are final and fixed at construction.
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
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;

public final class VideoReplyItemBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentDesc;

  @NonNull
  public final ImageView commentState;

  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView timeAndLocation;

  @NonNull
  public final TextView toUserAndDesc;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userly;

  @NonNull
  public final TextView zanCount;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final LinearLayout zanLL;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private VideoReplyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentDesc,
      @NonNull ImageView commentState, @NonNull LevelView levelIcon, @NonNull TextView levelText,
      @NonNull TextView replyCount, @NonNull TextView timeAndLocation,
      @NonNull TextView toUserAndDesc, @NonNull CircleImageView userImage,
      @NonNull TextView userName, @NonNull LinearLayout userly, @NonNull TextView zanCount,
      @NonNull ImageView zanImg, @NonNull LinearLayout zanLL) {
    this.rootView = rootView;
    this.commentDesc = commentDesc;
    this.commentState = commentState;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.replyCount = replyCount;
    this.timeAndLocation = timeAndLocation;
    this.toUserAndDesc = toUserAndDesc;
    this.userImage = userImage;
    this.userName = userName;
    this.userly = userly;
    this.zanCount = zanCount;
    this.zanImg = zanImg;
    this.zanLL = zanLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attachment, when requested, is a separate addView,
    // so bind sees the same root either way.
    View root = inflater.inflate(R.layout.video_reply_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoReplyItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its ID.
    int id;
    // Each step overwrites id before its lookup, so the break carries exactly the ID that failed.
    missingId: {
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
      // If the view under this ID is some other class, the assignment throws ClassCastException
      // instead of taking the missing-view break.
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

      id = R.id.timeAndLocation;
      TextView timeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (timeAndLocation == null) {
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

      id = R.id.zanCount;
      TextView zanCount = ViewBindings.findChildViewById(rootView, id);
      if (zanCount == null) {
        break missingId;
      }

      id = R.id.zanImg;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      id = R.id.zanLL;
      LinearLayout zanLL = ViewBindings.findChildViewById(rootView, id);
      if (zanLL == null) {
        break missingId;
      }

      // Reached only when all thirteen views are found. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new VideoReplyItemBinding((LinearLayout) rootView, commentDesc, commentState,
          levelIcon, levelText, replyCount, timeAndLocation, toUserAndDesc, userImage, userName,
          userly, zanCount, zanImg, zanLL);
    }
    // For example, a layout that lacks toUserAndDesc but holds every view before it in the order
    // above yields a message ending in the resource name of that ID, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

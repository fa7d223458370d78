/*
 * Gives typed access to the video_reply_header layout, a LinearLayout root with eleven children
 * that include the library's LevelView and CircleImageView. Callers either inflate the layout,
 * optionally attaching it to a parent, or call bind on a tree they already have; both routes end
 * in bind. bind resolves the children by ID in a fixed order and builds the object only when every
 * one is present, so no public field is ever null on a returned binding.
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

public final class VideoReplyHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayout type rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentDesc;

  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView timeAndLocation;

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

  private VideoReplyHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView commentDesc,
      @NonNull LevelView levelIcon, @NonNull TextView levelText, @NonNull TextView replyCount,
      @NonNull TextView timeAndLocation, @NonNull CircleImageView userImage,
      @NonNull TextView userName, @NonNull LinearLayout userly, @NonNull TextView zanCount,
      @NonNull ImageView zanImg, @NonNull LinearLayout zanLL) {
    this.rootView = rootView;
    this.commentDesc = commentDesc;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.replyCount = replyCount;
    this.timeAndLocation = timeAndLocation;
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
  public static VideoReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent and gets no layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the root's layout
    // parameters, while the addView below stays the single attach point.
    View root = inflater.inflate(R.layout.video_reply_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even on a freshly inflated tree, so a layout edit that drops or renames one of
    // these IDs also surfaces as an exception from inflate.
    return bind(root);
  }

  @NonNull
  public static VideoReplyHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.commentDesc;
      TextView commentDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.levelIcon;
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

      id = R.id.userImage;
      // A view with this ID that is not a CircleImageView is not treated as missing. Instead, the
      // generic lookup's result fails the cast here with ClassCastException.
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

      // Runs only if none of the eleven lookups broke out. The cast requires the root to be a
      // LinearLayout.
      return new VideoReplyHeaderBinding((LinearLayout) rootView, commentDesc, levelIcon,
          levelText, replyCount, timeAndLocation, userImage, userName, userly, zanCount, zanImg,
          zanLL);
    }
    // id still holds the ID being looked up when the break happened. For example, it is zanImg if
    // every earlier view was found but zanImg was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

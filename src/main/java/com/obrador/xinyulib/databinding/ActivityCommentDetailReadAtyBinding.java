/*
 * Binds the activity_comment_detail_read_aty layout, rooted at a RelativeLayout, to an object with
 * nineteen public final fields for its required children. These include five showStarImg views, a
 * LevelView, a CircleImageView and the zan count and icon views. Both inflate methods inflate the
 * layout and pass the result to bind, which can also be used on an existing tree. bind checks each
 * ID in field order, builds the instance only when all nineteen lookups succeed, and otherwise
 * throws a NullPointerException naming the first missing ID.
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

public final class ActivityCommentDetailReadAtyBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView commentDescShow;

  @NonNull
  public final ImageView commentStateImg;

  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ImageView showStarImg1;

  @NonNull
  public final ImageView showStarImg2;

  @NonNull
  public final ImageView showStarImg3;

  @NonNull
  public final ImageView showStarImg4;

  @NonNull
  public final ImageView showStarImg5;

  @NonNull
  public final RelativeLayout showUserRoot;

  @NonNull
  public final LinearLayout topll;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userZan;

  @NonNull
  public final LinearLayout userly;

  @NonNull
  public final TextView zanCountText;

  @NonNull
  public final LinearLayout zanLL;

  /**
   * Called only from bind once every lookup returned non-null; each parameter is stored in the
   * field of the same name, and all nineteen fields are final, so they keep referring to the same
   * views for the life of the binding.
   */
  private ActivityCommentDetailReadAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView bookname, @NonNull TextView commentDescShow,
      @NonNull ImageView commentStateImg, @NonNull LevelView levelIcon,
      @NonNull TextView levelText, @NonNull ImageView showStarImg1,
      @NonNull ImageView showStarImg2, @NonNull ImageView showStarImg3,
      @NonNull ImageView showStarImg4, @NonNull ImageView showStarImg5,
      @NonNull RelativeLayout showUserRoot, @NonNull LinearLayout topll,
      @NonNull CircleImageView userImage, @NonNull TextView userName, @NonNull ImageView userZan,
      @NonNull LinearLayout userly, @NonNull TextView zanCountText, @NonNull LinearLayout zanLL) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bookname = bookname;
    this.commentDescShow = commentDescShow;
    this.commentStateImg = commentStateImg;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.showStarImg1 = showStarImg1;
    this.showStarImg2 = showStarImg2;
    this.showStarImg3 = showStarImg3;
    this.showStarImg4 = showStarImg4;
    this.showStarImg5 = showStarImg5;
    this.showUserRoot = showUserRoot;
    this.topll = topll;
    this.userImage = userImage;
    this.userName = userName;
    this.userZan = userZan;
    this.userly = userly;
    this.zanCountText = zanCountText;
    this.zanLL = zanLL;
  }

  /**
   * Returns the same view that was given to bind, so the root of an inflated layout and the
   * binding's root are one object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is neither attached nor given parent-based layout params, so the
   * caller must place it itself.
   */
  @NonNull
  public static ActivityCommentDetailReadAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailReadAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent is used only for layout params, and attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_comment_detail_read_aty, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed, and it must contain all
   * nineteen IDs, or bind throws before any binding exists.
   */
  @NonNull
  public static ActivityCommentDetailReadAtyBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its ID.
    int id;
    // Each check that fails breaks out of this block with id naming the failed view; checks run
    // top to bottom, so if userImage and zanLL were both missing, id would stop at R.id.userImage
    // and only that name would appear in the message.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.commentDescShow;
      TextView commentDescShow = ViewBindings.findChildViewById(rootView, id);
      if (commentDescShow == null) {
        break missingId;
      }

      id = R.id.commentStateImg;
      ImageView commentStateImg = ViewBindings.findChildViewById(rootView, id);
      if (commentStateImg == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts the found view to LevelView, and a
      // view with this ID of another type throws ClassCastException here rather than reaching the
      // null check.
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

      id = R.id.showStarImg1;
      ImageView showStarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (showStarImg1 == null) {
        break missingId;
      }

      id = R.id.showStarImg2;
      ImageView showStarImg2 = ViewBindings.findChildViewById(rootView, id);
      if (showStarImg2 == null) {
        break missingId;
      }

      id = R.id.showStarImg3;
      ImageView showStarImg3 = ViewBindings.findChildViewById(rootView, id);
      if (showStarImg3 == null) {
        break missingId;
      }

      id = R.id.showStarImg4;
      ImageView showStarImg4 = ViewBindings.findChildViewById(rootView, id);
      if (showStarImg4 == null) {
        break missingId;
      }

      id = R.id.showStarImg5;
      ImageView showStarImg5 = ViewBindings.findChildViewById(rootView, id);
      if (showStarImg5 == null) {
        break missingId;
      }

      id = R.id.showUserRoot;
      RelativeLayout showUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (showUserRoot == null) {
        break missingId;
      }

      id = R.id.topll;
      LinearLayout topll = ViewBindings.findChildViewById(rootView, id);
      if (topll == null) {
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

      id = R.id.userZan;
      ImageView userZan = ViewBindings.findChildViewById(rootView, id);
      if (userZan == null) {
        break missingId;
      }

      id = R.id.userly;
      LinearLayout userly = ViewBindings.findChildViewById(rootView, id);
      if (userly == null) {
        break missingId;
      }

      id = R.id.zanCountText;
      TextView zanCountText = ViewBindings.findChildViewById(rootView, id);
      if (zanCountText == null) {
        break missingId;
      }

      id = R.id.zanLL;
      LinearLayout zanLL = ViewBindings.findChildViewById(rootView, id);
      if (zanLL == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only on this success path, after all nineteen children
      // were resolved.
      return new ActivityCommentDetailReadAtyBinding((RelativeLayout) rootView, backImage, bookname,
          commentDescShow, commentStateImg, levelIcon, levelText, showStarImg1, showStarImg2,
          showStarImg3, showStarImg4, showStarImg5, showUserRoot, topll, userImage, userName,
          userZan, userly, zanCountText, zanLL);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name so the error
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException keeps the @NonNull contract of bind, since a missing view ends
    // binding here instead of producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_detail_comment layout to seventeen typed child views under a LinearLayout root.
 * inflate builds the views and passes the root to bind, which looks up each ID in a fixed order
 * and constructs the binding only after every lookup returns a view; the first missing ID ends the
 * search and is reported by name in a NullPointerException. Several fields are typed as the
 * project's own view classes, so the views behind those IDs must be instances of them or the
 * assignment in bind throws ClassCastException. Callers use the final fields directly after
 * inflate or bind returns.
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
import com.obrador.xinyulib.compontent.widget.view.EllipsizeTextView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;

public final class ItemDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EllipsizeTextView, so bind's generic lookup casts the found view to that class when
   * assigning it.
   */
  @NonNull
  public final EllipsizeTextView commentDesc;

  @NonNull
  public final ImageView commentState;

  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView replyCount;

  /**
   * Five separate final fields, starImg1 to starImg5, each looked up on its own; the binding
   * offers no array over them, so code handling them as a row has to name each one.
   */
  @NonNull
  public final ImageView starImg1;

  @NonNull
  public final ImageView starImg2;

  @NonNull
  public final ImageView starImg3;

  @NonNull
  public final ImageView starImg4;

  @NonNull
  public final ImageView starImg5;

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

  /**
   * Private so only bind creates instances; parameters follow the order of the lookups in bind,
   * and since many share ImageView or TextView, a reordering here would compile yet store views in
   * the wrong fields.
   */
  private ItemDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EllipsizeTextView commentDesc, @NonNull ImageView commentState,
      @NonNull LevelView levelIcon, @NonNull TextView levelText, @NonNull TextView replyCount,
      @NonNull ImageView starImg1, @NonNull ImageView starImg2, @NonNull ImageView starImg3,
      @NonNull ImageView starImg4, @NonNull ImageView starImg5, @NonNull TextView timeAndLocation,
      @NonNull CircleImageView userImage, @NonNull TextView userName, @NonNull LinearLayout userly,
      @NonNull TextView zanCount, @NonNull ImageView zanImg, @NonNull LinearLayout zanLL) {
    this.rootView = rootView;
    this.commentDesc = commentDesc;
    this.commentState = commentState;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.replyCount = replyCount;
    this.starImg1 = starImg1;
    this.starImg2 = starImg2;
    this.starImg3 = starImg3;
    this.starImg4 = starImg4;
    this.starImg5 = starImg5;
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
  public static ItemDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root itself while still taking
    // layout params from parent; addView below then does the attaching, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.item_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCommentBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its ID still set.
    int id;
    missingId: {
      // Each step assigns id before the lookup so that a break leaves it naming the view that
      // failed; for instance a layout lacking both userName and zanLL stops at userName, the
      // earlier of the two.
      id = R.id.commentDesc;
      EllipsizeTextView commentDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.commentState;
      ImageView commentState = ViewBindings.findChildViewById(rootView, id);
      if (commentState == null) {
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

      id = R.id.starImg1;
      ImageView starImg1 = ViewBindings.findChildViewById(rootView, id);
      if (starImg1 == null) {
        break missingId;
      }

      id = R.id.starImg2;
      ImageView starImg2 = ViewBindings.findChildViewById(rootView, id);
      if (starImg2 == null) {
        break missingId;
      }

      id = R.id.starImg3;
      ImageView starImg3 = ViewBindings.findChildViewById(rootView, id);
      if (starImg3 == null) {
        break missingId;
      }

      id = R.id.starImg4;
      ImageView starImg4 = ViewBindings.findChildViewById(rootView, id);
      if (starImg4 == null) {
        break missingId;
      }

      id = R.id.starImg5;
      ImageView starImg5 = ViewBindings.findChildViewById(rootView, id);
      if (starImg5 == null) {
        break missingId;
      }

      id = R.id.timeAndLocation;
      TextView timeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (timeAndLocation == null) {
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

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // class.
      return new ItemDetailCommentBinding((LinearLayout) rootView, commentDesc, commentState,
          levelIcon, levelText, replyCount, starImg1, starImg2, starImg3, starImg4, starImg5,
          timeAndLocation, userImage, userName, userly, zanCount, zanImg, zanLL);
    }
    // Reached only through a break; getResourceName gives the full package, type and entry name
    // for id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_detail_comment_video layout to typed fields, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up thirteen child views in a fixed order and throws, naming the first view it cannot find.
 * Otherwise it builds an immutable holder whose getRoot returns the LinearLayout the lookups were
 * made under.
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

public final class ItemDetailCommentVideoBinding implements ViewBinding {
  /**
   * This is the layout's outermost view. bind casts the passed root to LinearLayout only after all
   * thirteen lookups succeed, so a root of another type fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, so a binding always
   * refers to the views of one inflation; re-inflating means building a new binding.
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

  @NonNull
  public final View space;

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
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view; the constructor itself checks nothing.
   */
  private ItemDetailCommentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull EllipsizeTextView commentDesc, @NonNull ImageView commentState,
      @NonNull LevelView levelIcon, @NonNull TextView levelText, @NonNull TextView replyCount,
      @NonNull View space, @NonNull TextView timeAndLocation, @NonNull CircleImageView userImage,
      @NonNull TextView userName, @NonNull LinearLayout userly, @NonNull TextView zanCount,
      @NonNull ImageView zanImg, @NonNull LinearLayout zanLL) {
    this.rootView = rootView;
    this.commentDesc = commentDesc;
    this.commentState = commentState;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.replyCount = replyCount;
    this.space = space;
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
    // Returns the stored root instance itself, so adding it to a parent moves that one view.
    return rootView;
  }

  @NonNull
  public static ItemDetailCommentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and its
    // layout_ size attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // leaving the view detached. Because attaching is done below, bind always receives the
    // layout's own root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_detail_comment_video, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCommentVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only the path where all
    // views are found reaches the return inside it. Example: if commentDesc and commentState are
    // found but levelIcon is not, id still holds R.id.levelIcon at the break, so the message names
    // levelIcon and the later ids are never looked up.
    missingId: {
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

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      return new ItemDetailCommentVideoBinding((LinearLayout) rootView, commentDesc, commentState,
          levelIcon, levelText, replyCount, space, timeAndLocation, userImage, userName, userly,
          zanCount, zanImg, zanLL);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

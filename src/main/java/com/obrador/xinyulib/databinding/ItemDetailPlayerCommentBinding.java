/*
 * Binds the views of the item_detail_player_comment layout to fifteen typed fields under a
 * RelativeLayout root. Both inflate overloads inflate that layout and hand the result to bind, and
 * a view inflated elsewhere can also be passed to bind directly. bind resolves each id in
 * declaration order, aborts with a NullPointerException naming the first id it cannot resolve, and
 * otherwise casts the root and stores every view in a final field. After that the binding only
 * hands out the same view instances.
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
import com.obrador.xinyulib.compontent.widget.view.EllipsizeTextView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;

public final class ItemDetailPlayerCommentBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts to it. A layout whose outer element is of another
   * type passes all the lookups and then fails at the cast with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EllipsizeTextView commentDesc;

  @NonNull
  public final ImageView commentState;

  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final TextView levelText;

  /**
   * starImg1 to starImg5 are five separate ImageView fields rather than an array, so code that
   * treats them as a group must list all five by name.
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
   * The constructor can only be reached from bind, which passes it non-null views. It stores them
   * without checks, so it must never be called with partial results.
   */
  private ItemDetailPlayerCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull EllipsizeTextView commentDesc, @NonNull ImageView commentState,
      @NonNull LevelView levelIcon, @NonNull TextView levelText, @NonNull ImageView starImg1,
      @NonNull ImageView starImg2, @NonNull ImageView starImg3, @NonNull ImageView starImg4,
      @NonNull ImageView starImg5, @NonNull CircleImageView userImage, @NonNull TextView userName,
      @NonNull LinearLayout userly, @NonNull TextView zanCount, @NonNull ImageView zanImg,
      @NonNull LinearLayout zanLL) {
    this.rootView = rootView;
    this.commentDesc = commentDesc;
    this.commentState = commentState;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.starImg1 = starImg1;
    this.starImg2 = starImg2;
    this.starImg3 = starImg3;
    this.starImg4 = starImg4;
    this.starImg5 = starImg5;
    this.userImage = userImage;
    this.userName = userName;
    this.userly = userly;
    this.zanCount = zanCount;
    this.zanImg = zanImg;
    this.zanLL = zanLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored RelativeLayout, the same object the layout was inflated as or bound from.
    return rootView;
  }

  @NonNull
  public static ItemDetailPlayerCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPlayerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params are generated for the root; attachToRoot stays
    // false so that inflate returns the row itself, which bind needs as the root for its lookups.
    View root = inflater.inflate(R.layout.item_detail_player_comment, parent, false);
    // Adding the view by hand keeps the return value the same whether or not it is attached. A
    // null parent together with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPlayerCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A lookup that returns null exits this labeled block early and skips the constructor call,
    // leaving id set to the id that failed. Example: if the first four views and starImg1 are
    // found but starImg2 is missing, id is R.id.starImg2 at the break, and starImg3 onward are not
    // searched.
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

      return new ItemDetailPlayerCommentBinding((RelativeLayout) rootView, commentDesc,
          commentState, levelIcon, levelText, starImg1, starImg2, starImg3, starImg4, starImg5,
          userImage, userName, userly, zanCount, zanImg, zanLL);
    }
    // Reached only by a break, so id names exactly the view whose lookup returned null. The
    // message joins the fixed prefix with that id's resource name from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_home_user layout, whose root is a RelativeLayout, to typed references for
 * sixteen child views: two circle image views, a progress view, two ImageViews, a FrameLayout, a
 * LinearLayout, five RelativeLayouts and four TextViews. Callers get an instance only through
 * inflate or bind. inflate creates the tree and defers to bind, which finds each id in turn and
 * either builds a binding with every field non-null or throws naming the first id not found.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

/**
 * Instances are immutable: the root and all sixteen view fields are final and set once in the
 * private constructor.
 */
public final class ActivityHomeUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final FrameLayout contener;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Argument order must match the call at the end of bind, since several parameters share a type
   * and a swap, such as rl1 with rl2 or text3 with text4, would still compile.
   */
  private ActivityHomeUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bookImgBg, @NonNull CircleImageView bookimage,
      @NonNull LinearLayout bottom, @NonNull ImageView bottomImg, @NonNull FrameLayout contener,
      @NonNull ImageView image, @NonNull CricleProgressViewNoText processView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.bottom = bottom;
    this.bottomImg = bottomImg;
    this.contener = contener;
    this.image = image;
    this.processView = processView;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, then added to parent
    // by hand; with attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // Assigning id before every lookup is what lets the code after the block report the right
    // view. For example, if rl3 and text2 were both absent, the block exits at rl3 because it is
    // checked first.
    missingId: {
      id = R.id.bookImg_bg;
      // A view found with a matching id but a different class fails at this assignment with
      // ClassCastException, not with the missing-view error.
      CircleImageView bookImgBg = ViewBindings.findChildViewById(rootView, id);
      if (bookImgBg == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_img;
      ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.contener;
      FrameLayout contener = ViewBindings.findChildViewById(rootView, id);
      if (contener == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after every child is found, so a wrong
      // root type is reported as ClassCastException even when all ids resolve.
      return new ActivityHomeUserBinding((RelativeLayout) rootView, bookImgBg, bookimage, bottom,
          bottomImg, contener, image, processView, rl1, rl2, rl3, rl4, rl5, text1, text2, text3,
          text4);
    }
    // Reaching this line means id holds the first absent view's id; getResourceName turns it into
    // a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

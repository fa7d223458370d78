/*
 * Turns the activity_class_detali_aty layout into an object whose public final fields hold its
 * sixteen required child views, with the RelativeLayout root handed out by getRoot. Both inflate
 * methods build the view tree and pass it to bind, and bind can also be called on a tree the
 * caller already holds. bind looks each child up by resource ID in field order and reaches the
 * private constructor only when every lookup succeeded, so a built instance never holds a null
 * field. A missing child ends in a NullPointerException naming that ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

public final class ActivityClassDetaliAtyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aName;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final CardView rl5;

  @NonNull
  public final RelativeLayout slider;

  @NonNull
  public final TextView sort1;

  @NonNull
  public final TextView sort2;

  @NonNull
  public final TextView sort3;

  @NonNull
  public final LinearLayout sortLL;

  @NonNull
  public final SlidingTabLayout tabletop;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only after all sixteen lookups returned non-null, so each field
   * refers to a view that is present in the inflated tree.
   */
  private ActivityClassDetaliAtyBinding(@NonNull RelativeLayout rootView, @NonNull TextView aName,
      @NonNull ImageView backImage, @NonNull CircleImageView bookImgBg,
      @NonNull CircleImageView bookimage, @NonNull ImageView image, @NonNull RelativeLayout more,
      @NonNull CricleProgressViewNoText processView, @NonNull CardView rl5,
      @NonNull RelativeLayout slider, @NonNull TextView sort1, @NonNull TextView sort2,
      @NonNull TextView sort3, @NonNull LinearLayout sortLL, @NonNull SlidingTabLayout tabletop,
      @NonNull RelativeLayout top, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.aName = aName;
    this.backImage = backImage;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.image = image;
    this.more = more;
    this.processView = processView;
    this.rl5 = rl5;
    this.slider = slider;
    this.sort1 = sort1;
    this.sort2 = sort2;
    this.sort3 = sort3;
    this.sortLL = sortLL;
    this.tabletop = tabletop;
    this.top = top;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root comes back detached and gets no layout
   * params taken from a parent.
   */
  @NonNull
  public static ActivityClassDetaliAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityClassDetaliAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lets LayoutInflater build matching layout
    // params; the view is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_class_detali_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout root, because the cast at the return throws
   * ClassCastException otherwise, though only after all sixteen lookups have succeeded.
   */
  @NonNull
  public static ActivityClassDetaliAtyBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its ID.
    int id;
    // The labelled block lets any failed check jump past the return straight to the throw, with id
    // still holding the ID that failed; because checks run top to bottom, if sort1 and viewpager
    // were both missing the message would name sort1.
    missingId: {
      id = R.id.aName;
      TextView aName = ViewBindings.findChildViewById(rootView, id);
      if (aName == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bookImg_bg;
      CircleImageView bookImgBg = ViewBindings.findChildViewById(rootView, id);
      if (bookImgBg == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.slider;
      RelativeLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sort1;
      TextView sort1 = ViewBindings.findChildViewById(rootView, id);
      if (sort1 == null) {
        break missingId;
      }

      id = R.id.sort2;
      TextView sort2 = ViewBindings.findChildViewById(rootView, id);
      if (sort2 == null) {
        break missingId;
      }

      id = R.id.sort3;
      TextView sort3 = ViewBindings.findChildViewById(rootView, id);
      if (sort3 == null) {
        break missingId;
      }

      id = R.id.sortLL;
      LinearLayout sortLL = ViewBindings.findChildViewById(rootView, id);
      if (sortLL == null) {
        break missingId;
      }

      id = R.id.tabletop;
      SlidingTabLayout tabletop = ViewBindings.findChildViewById(rootView, id);
      if (tabletop == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityClassDetaliAtyBinding((RelativeLayout) rootView, aName, backImage,
          bookImgBg, bookimage, image, more, processView, rl5, slider, sort1, sort2, sort3, sortLL,
          tabletop, top, viewpager);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, so the message names the
    // absent element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true and makes the failure
    // surface at binding time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

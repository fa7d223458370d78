/*
 * Gives typed access to the special_author layout: a LinearLayout root holding ten children, among
 * them a CircleImageView, several TextViews, an ImageView, a plain View and a ViewPager. Either
 * inflate overload builds the tree from R.layout.special_author and passes it to bind. bind
 * resolves the ten ids in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. Only when all ten are found does the private constructor
 * run, so every public field of a binding is set; getRoot returns the LinearLayout passed in.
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
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;

public final class SpecialAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's CircleImageView, so the view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView authorImg;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorPostName;

  @NonNull
  public final TextView authorUnit;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed as plain View, so only base View methods apply to bar without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  /**
   * No adapter is set here, so callers must supply one before the ViewPager can show pages.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, after every reference has been checked.
   */
  private SpecialAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView authorImg, @NonNull TextView authorName,
      @NonNull TextView authorPostName, @NonNull TextView authorUnit,
      @NonNull ImageView backImage, @NonNull View bar, @NonNull TextView chapter,
      @NonNull TextView detail, @NonNull TextView name, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.authorImg = authorImg;
    this.authorName = authorName;
    this.authorPostName = authorPostName;
    this.authorUnit = authorUnit;
    this.backImage = backImage;
    this.bar = bar;
    this.chapter = chapter;
    this.detail = detail;
    this.name = name;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; it is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.special_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialAuthorBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookups run in field order, authorImg first and viewpager last. With chapter missing, the
    // six earlier lookups succeed and id holds R.id.chapter when the block breaks.
    missingId: {
      id = R.id.authorImg;
      CircleImageView authorImg = ViewBindings.findChildViewById(rootView, id);
      if (authorImg == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.authorPostName;
      TextView authorPostName = ViewBindings.findChildViewById(rootView, id);
      if (authorPostName == null) {
        break missingId;
      }

      id = R.id.authorUnit;
      TextView authorUnit = ViewBindings.findChildViewById(rootView, id);
      if (authorUnit == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SpecialAuthorBinding((LinearLayout) rootView, authorImg, authorName,
          authorPostName, authorUnit, backImage, bar, chapter, detail, name, viewpager);
    }
    // Resolves the failing id to its "package:id/entry" name, for example
    // "com.obrador.xinyulib:id/chapter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

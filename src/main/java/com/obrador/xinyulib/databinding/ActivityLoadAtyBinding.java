/*
 * Binds the activity_load_aty layout, whose root is a RelativeLayout, to typed references for
 * thirteen child views, including a ViewPager, a plain View held as bar, a CardView, and custom
 * circle image and progress views. inflate creates the tree and passes its root to bind, which
 * looks every id up in a fixed order. bind returns a binding only when all views are present and
 * otherwise throws, naming the first missing id.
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

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

public final class ActivityLoadAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baclRL;

  /**
   * Typed as a plain View, so callers get only View methods on bar unless they cast it themselves.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final CardView rl5;

  @NonNull
  public final LinearLayout secondLL;

  @NonNull
  public final TextView similar;

  @NonNull
  public final RelativeLayout top1;

  @NonNull
  public final LinearLayout topll;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Several parameters share a type, such as top1 and baclRL or secondLL and topll, so argument
   * order must match the constructor call at the end of bind exactly.
   */
  private ActivityLoadAtyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baclRL,
      @NonNull View bar, @NonNull CircleImageView bookImgBg, @NonNull CircleImageView bookimage,
      @NonNull TextView chapter, @NonNull ImageView image,
      @NonNull CricleProgressViewNoText processView, @NonNull CardView rl5,
      @NonNull LinearLayout secondLL, @NonNull TextView similar, @NonNull RelativeLayout top1,
      @NonNull LinearLayout topll, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.baclRL = baclRL;
    this.bar = bar;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.chapter = chapter;
    this.image = image;
    this.processView = processView;
    this.rl5 = rl5;
    this.secondLL = secondLL;
    this.similar = similar;
    this.top1 = top1;
    this.topll = topll;
    this.viewpager = viewpager;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result is the layout root that bind expects; the view is
    // then added to parent only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_load_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadAtyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // id is overwritten before each search, so at any break it names the view just found missing;
    // ids after it are never looked up.
    missingId: {
      id = R.id.baclRL;
      RelativeLayout baclRL = ViewBindings.findChildViewById(rootView, id);
      if (baclRL == null) {
        break missingId;
      }

      id = R.id.bar;
      // bar is the only lookup typed as plain View, so any class with this id passes; the others
      // fail with ClassCastException if the found view has a different class.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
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

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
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

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.secondLL;
      LinearLayout secondLL = ViewBindings.findChildViewById(rootView, id);
      if (secondLL == null) {
        break missingId;
      }

      id = R.id.similar;
      TextView similar = ViewBindings.findChildViewById(rootView, id);
      if (similar == null) {
        break missingId;
      }

      id = R.id.top1;
      RelativeLayout top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.topll;
      LinearLayout topll = ViewBindings.findChildViewById(rootView, id);
      if (topll == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all thirteen lookups, so a root of another
      // type is caught only once every child id has resolved.
      return new ActivityLoadAtyBinding((RelativeLayout) rootView, baclRL, bar, bookImgBg,
          bookimage, chapter, image, processView, rl5, secondLL, similar, top1, topll, viewpager);
    }
    // For example, if viewpager were the only missing view, every earlier check passes and the
    // message carries the resource name of R.id.viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

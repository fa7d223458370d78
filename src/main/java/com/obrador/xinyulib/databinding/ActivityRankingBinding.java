/*
 * Gives typed access to the views of the activity_ranking layout: inflate builds the view tree and
 * hands it to bind, which finds eleven child views by id and stores them, with the root, in final
 * fields. A binding exists only after every lookup has succeeded, so no field needs a null check.
 * The first view not found aborts bind with a NullPointerException naming its resource. The root
 * must be a RelativeLayout, because bind casts it to one.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

public final class ActivityRankingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final FrameLayout rankFrg;

  @NonNull
  public final CardView rl5;

  @NonNull
  public final ListView titleList;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ImageView topBgImg;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private ActivityRankingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CircleImageView bookImgBg, @NonNull CircleImageView bookimage,
      @NonNull LinearLayout contentLayout, @NonNull ImageView image,
      @NonNull CricleProgressViewNoText processView, @NonNull FrameLayout rankFrg,
      @NonNull CardView rl5, @NonNull ListView titleList, @NonNull FrameLayout topBar,
      @NonNull ImageView topBgImg) {
    this.rootView = rootView;
    this.back = back;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.contentLayout = contentLayout;
    this.image = image;
    this.processView = processView;
    this.rankFrg = rankFrg;
    this.rl5 = rl5;
    this.titleList = titleList;
    this.topBar = topBar;
    this.topBgImg = topBgImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build the root's layout params while
    // the call still returns the layout root; attaching here would make the inflater return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return below and falls through to the error path, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.rankFrg;
      FrameLayout rankFrg = ViewBindings.findChildViewById(rootView, id);
      if (rankFrg == null) {
        break missingId;
      }

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.titleList;
      ListView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBgImg;
      ImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      // Runs only after all eleven lookups found a view; it throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityRankingBinding((RelativeLayout) rootView, back, bookImgBg, bookimage,
          contentLayout, image, processView, rankFrg, rl5, titleList, topBar, topBgImg);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing titleList
    // is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

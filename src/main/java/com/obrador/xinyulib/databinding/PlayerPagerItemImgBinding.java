/*
 * Binds player_pager_item_img, a LinearLayout root with eight required children of mixed types:
 * two FrameLayouts, two ImageViews, two LinearLayouts, a TextView and a ScrollTextView from this
 * library's widget package. Callers get an instance from inflate or bind. bind resolves each child
 * by ID in a fixed order and either builds the binding with all eight or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.ScrollTextView;

public final class PlayerPagerItemImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bacgGroundImage;

  @NonNull
  public final FrameLayout bgBook;

  @NonNull
  public final FrameLayout bgZimu;

  @NonNull
  public final ImageView btZimu;

  @NonNull
  public final ScrollTextView chapterName;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyChangeAudio;

  @NonNull
  public final TextView tChangeAudio;

  private PlayerPagerItemImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bacgGroundImage, @NonNull FrameLayout bgBook,
      @NonNull FrameLayout bgZimu, @NonNull ImageView btZimu,
      @NonNull ScrollTextView chapterName, @NonNull LinearLayout lyBottom,
      @NonNull LinearLayout lyChangeAudio, @NonNull TextView tChangeAudio) {
    this.rootView = rootView;
    this.bacgGroundImage = bacgGroundImage;
    this.bgBook = bgBook;
    this.bgZimu = bgZimu;
    this.btZimu = btZimu;
    this.chapterName = chapterName;
    this.lyBottom = lyBottom;
    this.lyChangeAudio = lyChangeAudio;
    this.tChangeAudio = tChangeAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPagerItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPagerItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only resolves layout parameters; attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_pager_item_img, parent, false);
    if (attachToParent) {
      // Manual attach adds the root as the last child of parent, using parameters resolved during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPagerItemImgBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bacgGroundImage;
      ImageView bacgGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (bacgGroundImage == null) {
        break missingId;
      }

      // The layout ID is bg_book while the field is bgBook; renaming the ID in the layout means
      // changing this lookup and the message a missing view produces.
      id = R.id.bg_book;
      FrameLayout bgBook = ViewBindings.findChildViewById(rootView, id);
      if (bgBook == null) {
        break missingId;
      }

      id = R.id.bg_zimu;
      FrameLayout bgZimu = ViewBindings.findChildViewById(rootView, id);
      if (bgZimu == null) {
        break missingId;
      }

      id = R.id.bt_zimu;
      ImageView btZimu = ViewBindings.findChildViewById(rootView, id);
      if (btZimu == null) {
        break missingId;
      }

      id = R.id.chapterName;
      // findChildViewById is generic, so this assignment compiles for any type, and a layout
      // element of an unrelated class at this ID fails with ClassCastException here rather than as
      // a missing view.
      ScrollTextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_changeAudio;
      LinearLayout lyChangeAudio = ViewBindings.findChildViewById(rootView, id);
      if (lyChangeAudio == null) {
        break missingId;
      }

      id = R.id.t_changeAudio;
      TextView tChangeAudio = ViewBindings.findChildViewById(rootView, id);
      if (tChangeAudio == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException after all
      // eight lookups have passed.
      return new PlayerPagerItemImgBinding((LinearLayout) rootView, bacgGroundImage, bgBook, bgZimu,
          btZimu, chapterName, lyBottom, lyChangeAudio, tChangeAudio);
    }
    // The message carries the layout's ID name, not the field name, so a missing button reports
    // bt_zimu rather than btZimu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

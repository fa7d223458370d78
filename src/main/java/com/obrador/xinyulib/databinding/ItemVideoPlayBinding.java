/*
 * Binds the item_video_play tree, a FrameLayout root holding seventeen typed views, to public
 * fields. Among these are a VerticalView, a SeekBarWidget, several LinearLayouts and
 * RelativeLayouts, images and text. inflate creates the tree from item_video_play and ends in
 * bind. bind can also wrap an existing tree with the same IDs. bind walks the children in a fixed
 * order, aliases the root as container, and calls the private constructor only when sixteen child
 * lookups and both root casts succeed. The first ID not found stops binding with a
 * NullPointerException that names it.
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
import com.obrador.xinyulib.compontent.widget.view.SeekBarWidget;

import tv.danmaku.ijk.media.ijk.VerticalView;

public final class ItemVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalView baseView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView comment;

  /**
   * Not a child view: bind fills this with the root itself, so container and getRoot() are the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView fullScreenView;

  @NonNull
  public final RelativeLayout funContainer;

  @NonNull
  public final SeekBarWidget seekBar;

  @NonNull
  public final ImageView shardingImg;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final LinearLayout sourceNameLayout;

  @NonNull
  public final LinearLayout videoControl;

  @NonNull
  public final LinearLayout videoInfo;

  @NonNull
  public final LinearLayout videoLL;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final RelativeLayout writeCommentRL;

  @NonNull
  public final TextView zan;

  /**
   * Every argument must already be resolved. The constructor is private, and bind is the only code
   * shown that calls it.
   */
  private ItemVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull VerticalView baseView,
      @NonNull ImageView bgImageView, @NonNull TextView comment, @NonNull FrameLayout container,
      @NonNull TextView fullScreenView, @NonNull RelativeLayout funContainer,
      @NonNull SeekBarWidget seekBar, @NonNull ImageView shardingImg, @NonNull ImageView share,
      @NonNull TextView sourceName, @NonNull LinearLayout sourceNameLayout,
      @NonNull LinearLayout videoControl, @NonNull LinearLayout videoInfo,
      @NonNull LinearLayout videoLL, @NonNull TextView videoName,
      @NonNull RelativeLayout writeCommentRL, @NonNull TextView zan) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.bgImageView = bgImageView;
    this.comment = comment;
    this.container = container;
    this.fullScreenView = fullScreenView;
    this.funContainer = funContainer;
    this.seekBar = seekBar;
    this.shardingImg = shardingImg;
    this.share = share;
    this.sourceName = sourceName;
    this.sourceNameLayout = sourceNameLayout;
    this.videoControl = videoControl;
    this.videoInfo = videoInfo;
    this.videoLL = videoLL;
    this.videoName = videoName;
    this.writeCommentRL = writeCommentRL;
    this.zan = zan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even with a parent so that a manual add can follow. A true attachToParent
    // paired with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that returned
    // null. For example, a tree missing both seekBar and zan reports seekBar because it is checked
    // earlier.
    missingId: {
      id = R.id.base_view;
      // The view type comes from this assignment through the generic lookup. A view with ID
      // base_view that is not a VerticalView throws ClassCastException here rather than reporting
      // a missing ID.
      VerticalView baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A non-FrameLayout root therefore throws
      // ClassCastException before any later child is checked, even if one of those children is
      // missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fullScreenView;
      TextView fullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.fun_container;
      RelativeLayout funContainer = ViewBindings.findChildViewById(rootView, id);
      if (funContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Like base_view, this relies on the view at seekBar being the SeekBarWidget class. Any
      // other class fails the implicit cast.
      SeekBarWidget seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shardingImg;
      ImageView shardingImg = ViewBindings.findChildViewById(rootView, id);
      if (shardingImg == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.sourceNameLayout;
      LinearLayout sourceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceNameLayout == null) {
        break missingId;
      }

      id = R.id.videoControl;
      LinearLayout videoControl = ViewBindings.findChildViewById(rootView, id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.videoInfo;
      LinearLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.videoLL;
      LinearLayout videoLL = ViewBindings.findChildViewById(rootView, id);
      if (videoLL == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.writeCommentRL;
      RelativeLayout writeCommentRL = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentRL == null) {
        break missingId;
      }

      id = R.id.zan;
      TextView zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field. The cast cannot fail here because
      // the same cast already succeeded for container.
      return new ItemVideoPlayBinding((FrameLayout) rootView, baseView, bgImageView, comment,
          container, fullScreenView, funContainer, seekBar, shardingImg, share, sourceName,
          sourceNameLayout, videoControl, videoInfo, videoLL, videoName, writeCommentRL, zan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

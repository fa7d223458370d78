/*
 * Binds the item_music_list_style01 layout, a ConstraintLayout root with a FrameLayout, an
 * ImageView and three TextViews. inflate builds the tree and optionally adds it to parent. bind
 * then resolves the five children by id before calling the private constructor. A binding is
 * created only when every lookup succeeds, so its public fields are never null.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemMusicListStyle01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imaCover;

  @NonNull
  public final TextView tOutline;

  @NonNull
  public final TextView tTitle;

  @NonNull
  public final TextView txtTimes;

  private ItemMusicListStyle01Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imaCover, @NonNull TextView tOutline,
      @NonNull TextView tTitle, @NonNull TextView txtTimes) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imaCover = imaCover;
    this.tOutline = tOutline;
    this.tTitle = tTitle;
    this.txtTimes = txtTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListStyle01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListStyle01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from that container
    // while keeping root, not parent, as the returned view.
    View root = inflater.inflate(R.layout.item_music_list_style01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListStyle01Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so after a break the variable names the absent child;
    // only the first missing one, in the order frameLayout through txtTimes, is reported.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Ids here are snake_case and fields camel-case, so ima_cover binds to imaCover.
      id = R.id.ima_cover;
      ImageView imaCover = ViewBindings.findChildViewById(rootView, id);
      if (imaCover == null) {
        break missingId;
      }

      id = R.id.t_outline;
      TextView tOutline = ViewBindings.findChildViewById(rootView, id);
      if (tOutline == null) {
        break missingId;
      }

      id = R.id.t_title;
      TextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      id = R.id.txt_times;
      TextView txtTimes = ViewBindings.findChildViewById(rootView, id);
      if (txtTimes == null) {
        break missingId;
      }

      return new ItemMusicListStyle01Binding((ConstraintLayout) rootView, frameLayout, imaCover,
          tOutline, tTitle, txtTimes);
    }
    // Reached only by a break; the thrown NullPointerException carries the resource name, not the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

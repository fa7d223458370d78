/*
 * Binds player_pager_item_img_care: a RelativeLayout root with a CircleImageView and a
 * RelativeLayout child named cardView. inflate or bind returns an instance, and bind requires both
 * children, throwing a NullPointerException that names the first one it does not find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;

public final class PlayerPagerItemImgCareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bacgGroundImage;

  /**
   * Typed as RelativeLayout here, while PopLayoutAtyBinding and PopLayoutBookBinding look up the
   * same R.id.cardView as a CardView; the class is decided per layout, not by the shared ID.
   */
  @NonNull
  public final RelativeLayout cardView;

  private PlayerPagerItemImgCareBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bacgGroundImage, @NonNull RelativeLayout cardView) {
    this.rootView = rootView;
    this.bacgGroundImage = bacgGroundImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPagerItemImgCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPagerItemImgCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only resolves layout parameters; attaching, when requested, needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.player_pager_item_img_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPagerItemImgCareBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bacgGroundImage;
      CircleImageView bacgGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (bacgGroundImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of any other class, and it runs only after
      // both lookups have succeeded.
      return new PlayerPagerItemImgCareBinding((RelativeLayout) rootView, bacgGroundImage, cardView);
    }
    // id still holds the lookup that failed; a missing cardView gives a message ending in
    // id/cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

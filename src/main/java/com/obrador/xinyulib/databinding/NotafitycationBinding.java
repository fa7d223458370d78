/*
 * Collects typed references to the views of a notafitycation layout, a RelativeLayout root with
 * five image views and two text views. inflate builds the layout and passes the root to bind,
 * which looks up each child by id in a fixed order and stops at the first one missing. On success
 * the holder keeps the root twice, as rootView and as rl. On failure a NullPointerException
 * carries the missing id's resource name.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class NotafitycationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView player;

  /**
   * An alias of the root RelativeLayout, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView upOne;

  private NotafitycationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull ImageView next,
      @NonNull ImageView player, @NonNull RelativeLayout rl, @NonNull TextView titleName,
      @NonNull ImageView upOne) {
    this.rootView = rootView;
    this.delete = delete;
    this.icon = icon;
    this.name = name;
    this.next = next;
    this.player = player;
    this.rl = rl;
    this.titleName = titleName;
    this.upOne = upOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotafitycationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotafitycationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.notafitycation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotafitycationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order delete, icon, name, next, player, titleName, upOne. If both name
    // and next are missing, only name is reported, because the block is left at the first null.
    missingId: {
      ImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      ImageView next = ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        id = R.id.next;
        break missingId;
      }
      ImageView player = ViewBindings.findChildViewById(rootView, R.id.player);
      if (player == null) {
        id = R.id.player;
        break missingId;
      }
      // rl is taken from the root by a cast, so it never triggers the missing-id path. A root of
      // another type throws ClassCastException instead.
      RelativeLayout rl = (RelativeLayout) rootView;

      TextView titleName = ViewBindings.findChildViewById(rootView, R.id.titleName);
      if (titleName == null) {
        id = R.id.titleName;
        break missingId;
      }
      ImageView upOne = ViewBindings.findChildViewById(rootView, R.id.upOne);
      if (upOne == null) {
        id = R.id.upOne;
        break missingId;
      }
      return new NotafitycationBinding((RelativeLayout) rootView, delete, icon, name, next, player,
          rl, titleName, upOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the seven views of the item_downlist layout under a LinearLayout root. inflate creates
 * that layout and delegates to bind, while bind works on any root and fails fast with the resource
 * name of the first id it cannot find. On success every field holds a non-null view from that
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;

public final class ItemDownlistBinding implements ViewBinding {
  /**
   * Set only from bind's cast of the passed root, so a non-LinearLayout root throws
   * ClassCastException after the seven lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final RelativeLayout imagrl;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so bind's full set of successful lookups is the only way to build an instance; no
   * argument is checked here.
   */
  private ItemDownlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull CircleImageView image, @NonNull RelativeLayout imagrl, @NonNull ImageView select,
      @NonNull TextView size, @NonNull TextView time, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.imagrl = imagrl;
    this.select = select;
    this.size = size;
    this.time = time;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout attributes get no container to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row itself, not the parent, is returned and passed to
    // bind; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_downlist, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup jumps past the return to the throw with id still holding the failed
    // id. For example, if delete and image resolve but imagrl does not, the error names imagrl and
    // select through titleName are never searched.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagrl;
      RelativeLayout imagrl = ViewBindings.findChildViewById(rootView, id);
      if (imagrl == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new ItemDownlistBinding((LinearLayout) rootView, delete, image, imagrl, select, size,
          time, titleName);
    }
    // Only one missing view is reported per call, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_loading layout: a RelativeLayout root, three
 * ImageViews, a LinearLayout, four TextViews and a CricleProgressViewNoText. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up each child by id and constructs the
 * binding only once all nine are found. The fields are final and set once in the private
 * constructor, so an instance keeps pointing at the same tree.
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
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

public final class ItemLoadingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookimage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView loadstate;

  @NonNull
  public final TextView loadstatetext;

  @NonNull
  public final TextView name;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  private ItemLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookimage,
      @NonNull ImageView deleteImage, @NonNull LinearLayout ll, @NonNull ImageView loadstate,
      @NonNull TextView loadstatetext, @NonNull TextView name,
      @NonNull CricleProgressViewNoText processView, @NonNull TextView size,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.bookimage = bookimage;
    this.deleteImage = deleteImage;
    this.ll = ll;
    this.loadstate = loadstate;
    this.loadstatetext = loadstatetext;
    this.name = name;
    this.processView = processView;
    this.size = size;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build matching layout params, but attach is always false
    // so that root, not parent, is the returned view; attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Checks stop at the first null lookup, so only that id is reported: if both name and size are
    // absent, the message names name because it is checked earlier.
    missingId: {
      id = R.id.bookimage;
      ImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.loadstate;
      ImageView loadstate = ViewBindings.findChildViewById(rootView, id);
      if (loadstate == null) {
        break missingId;
      }

      id = R.id.loadstatetext;
      TextView loadstatetext = ViewBindings.findChildViewById(rootView, id);
      if (loadstatetext == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemLoadingBinding((RelativeLayout) rootView, bookimage, deleteImage, ll,
          loadstate, loadstatetext, name, processView, size, time);
    }
    // Reached only through a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chapter layout, whose root must be a LinearLayout, to ten typed child views:
 * inflate creates the views and passes the root to bind, which looks each ID up in turn and builds
 * the binding only when all are present. The first ID not found stops the lookups and is reported
 * in a NullPointerException, so every public field of a returned binding is non-null.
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
import com.obrador.xinyulib.compontent.widget.view.CricleProgressView;

public final class ItemChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  /**
   * lineBottom and lineTop are typed as plain View, so any view class carrying those IDs satisfies
   * the lookup; the other fields need an instance of the class they name.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final TextView name;

  /**
   * The lookup result is cast to CricleProgressView on assignment in bind, so a view of another
   * class under this ID throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CricleProgressView processView;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final TextView time;

  private ItemChapterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull ImageView lockView,
      @NonNull TextView name, @NonNull CricleProgressView processView, @NonNull TextView size,
      @NonNull ImageView stateImage, @NonNull ImageView stop, @NonNull TextView time) {
    this.rootView = rootView;
    this.fl = fl;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.lockView = lockView;
    this.name = name;
    this.processView = processView;
    this.size = size;
    this.stateImage = stateImage;
    this.stop = stop;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, comes back; parent must be
    // non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its ID still set.
    int id;
    missingId: {
      // Lookups run from fl through time in this order; when several views are missing, only the
      // first one in this order is named in the exception.
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressView processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.stateImage;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException for any other root class.
      return new ItemChapterBinding((LinearLayout) rootView, fl, lineBottom, lineTop, lockView,
          name, processView, size, stateImage, stop, time);
    }
    // Reached only by a break, with id holding the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

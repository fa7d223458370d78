/*
 * Gives typed access to the views of the special_item_detail_care layout: a LinearLayout root with
 * five ImageViews and three TextViews, each held in a public final field. Both inflate methods
 * inflate that layout and hand its root to bind, which can also be called directly on a root
 * inflated elsewhere. bind resolves all eight children by resource ID and returns an instance only
 * if each one exists, so a built instance never holds a null view. Apart from these view
 * references, no state is kept.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class SpecialItemDetailCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgimg;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView nosecondName;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView specialDesc;

  @NonNull
  public final TextView specialName;

  /**
   * Reachable only from bind, after every child has passed its null check.
   */
  private SpecialItemDetailCareBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgimg,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView nosecondName, @NonNull TextView secondName,
      @NonNull TextView specialDesc, @NonNull TextView specialName) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.nosecondName = nosecondName;
    this.secondName = secondName;
    this.specialDesc = specialDesc;
    this.specialName = specialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialItemDetailCareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes produce no LayoutParams, so the caller
    // must set them if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemDetailCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root and the
    // parent only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.special_item_detail_care, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemDetailCareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so when a lookup fails and breaks out, id still holds
    // the missing view's ID for the message below.
    missingId: {
      id = R.id.bgimg;
      ImageView bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.nosecondName;
      ImageView nosecondName = ViewBindings.findChildViewById(rootView, id);
      if (nosecondName == null) {
        break missingId;
      }

      id = R.id.secondName;
      TextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.specialDesc;
      TextView specialDesc = ViewBindings.findChildViewById(rootView, id);
      if (specialDesc == null) {
        break missingId;
      }

      id = R.id.specialName;
      TextView specialName = ViewBindings.findChildViewById(rootView, id);
      if (specialName == null) {
        break missingId;
      }

      // ClassCastException results if the root given to bind is not a LinearLayout.
      return new SpecialItemDetailCareBinding((LinearLayout) rootView, bgimg, img1, img2, img3,
          nosecondName, secondName, specialDesc, specialName);
    }
    // For example, a root lacking specialDesc reaches here with id set to R.id.specialDesc, and
    // the message ends with its package:id/specialDesc name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

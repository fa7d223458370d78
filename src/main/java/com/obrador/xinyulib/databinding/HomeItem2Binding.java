/*
 * Inflates or wraps the home_item_2 layout, whose root is a FrameLayout, and exposes its eight
 * required child views as final fields. Both inflate overloads end in bind, which looks up each id
 * in a fixed order. If every view is found, bind builds the binding through the private
 * constructor; otherwise it throws, naming the first id it could not find. Callers keep the
 * returned object and reach the views through its fields and getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class HomeItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private HomeItem2Binding(@NonNull FrameLayout rootView, @NonNull ImageView bgimg,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout parameters and attaching
    // is done by hand below. A true flag with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItem2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If both img1 and img3 are absent, the block exits at img1's lookup, so the message names
    // only img1. The order of these steps decides which id is reported.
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

      // The cast throws ClassCastException when rootView is not a FrameLayout, even if every child
      // was found.
      return new HomeItem2Binding((FrameLayout) rootView, bgimg, img1, img2, img3, nosecondName,
          secondName, specialDesc, specialName);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable name
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the special_item_detail layout, a LinearLayout root with five ImageViews and three
 * TextViews, in one object whose public final fields give typed access to each child. Callers
 * either inflate the layout through an inflate method, which ends in bind, or pass an already
 * inflated root straight to bind. bind looks up every child by resource ID and builds the object
 * only when all eight are found, so no field is ever null. The object holds only these view
 * references and does not change after it is built.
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

public final class SpecialItemDetailBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already rejected every null child.
   */
  private SpecialItemDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgimg,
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
  public static SpecialItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams of the parent's
    // type, while attachToRoot stays false so the call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.special_item_detail, parent, false);
    // Attaching separately keeps bind working on the layout root; parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // child not found; the lookup order below is the order in which absence is reported.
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

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new SpecialItemDetailBinding((LinearLayout) rootView, bgimg, img1, img2, img3,
          nosecondName, secondName, specialDesc, specialName);
    }
    // Reached only through a break; if img2 were absent, the message would end with img2's full
    // package:id/img2 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

public final class SpecialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgimg;

  /**
   * img1, img2 and img3 have separate ids and are each checked on their own, so a layout holding
   * only two of them makes bind throw.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  /**
   * Typed as ImageView; if the view with this id is of another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView nosecondName;

  @NonNull
  public final TextView specialDesc;

  @NonNull
  public final TextView specialName;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private SpecialItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgimg,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView nosecondName, @NonNull TextView specialDesc,
      @NonNull TextView specialName) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.nosecondName = nosecondName;
    this.specialDesc = specialDesc;
    this.specialName = specialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so the parent's layout params apply, and added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // If img2 is missing, bgimg and img1 are found, id is left as R.id.img2 and the message names
    // img2; the later ids are never checked.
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

      return new SpecialItemBinding((LinearLayout) rootView, bgimg, img1, img2, img3,
          nosecondName, specialDesc, specialName);
    }
    // getResourceName turns the failing id into its package-qualified entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the home_item_booklist_care layout, a LinearLayout root with seven required children, and
 * exposes them as final fields. inflate produces the view tree, and bind looks up each id in turn.
 * bind builds the binding only when every view is found; otherwise it throws with the first
 * missing id's name. view2 is held as a plain View, so a view of any type with that id satisfies
 * its lookup.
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

public final class HomeItemBooklistCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aothor;

  @NonNull
  public final TextView author;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Declared as a plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View view2;

  private HomeItemBooklistCareBinding(@NonNull LinearLayout rootView, @NonNull TextView aothor,
      @NonNull TextView author, @NonNull RelativeLayout cardView, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull TextView name, @NonNull View view2) {
    this.rootView = rootView;
    this.aothor = aothor;
    this.author = author;
    this.cardView = cardView;
    this.desc = desc;
    this.image = image;
    this.name = name;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBooklistCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBooklistCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is left to the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_booklist_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBooklistCareBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With aothor missing, the first check breaks out at once and none of the later ids are looked
    // up.
    missingId: {
      id = R.id.aothor;
      TextView aothor = ViewBindings.findChildViewById(rootView, id);
      if (aothor == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // every child was found.
      return new HomeItemBooklistCareBinding((LinearLayout) rootView, aothor, author, cardView,
          desc, image, name, view2);
    }
    // The resource name is used instead of the raw integer, so the message names the missing id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_toast tree, a RelativeLayout root holding two text lines, a title, an image, a
 * LinearLayout and a CardView, to typed fields. inflate creates the tree and forwards it to bind.
 * bind resolves the six children in order and aliases the root as toastroot. The private
 * constructor is reached only when all six children are found, so callers can use every field
 * without null checks. A missing child ends binding with a NullPointerException that names its
 * resource ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toast1;

  @NonNull
  public final CardView toast2;

  @NonNull
  public final RelativeLayout toastroot;

  private ItemToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView desc2, @NonNull ImageView image, @NonNull TextView title,
      @NonNull LinearLayout toast1, @NonNull CardView toast2, @NonNull RelativeLayout toastroot) {
    this.rootView = rootView;
    this.desc = desc;
    this.desc2 = desc2;
    this.image = image;
    this.title = title;
    this.toast1 = toast1;
    this.toast2 = toast2;
    this.toastroot = toastroot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Passing parent still lets the root's layout attributes resolve
    // against it, and the optional add follows. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID just searched, and the code after the
    // block turns that ID into a readable resource name for the message.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById is generic, so the widget type comes from this assignment. A view with
      // the right ID but a different class throws ClassCastException instead of breaking out.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toast1;
      LinearLayout toast1 = ViewBindings.findChildViewById(rootView, id);
      if (toast1 == null) {
        break missingId;
      }

      id = R.id.toast2;
      CardView toast2 = ViewBindings.findChildViewById(rootView, id);
      if (toast2 == null) {
        break missingId;
      }

      // toastroot is not searched for. It is the root view cast directly, so toastroot and
      // getRoot() refer to the same RelativeLayout.
      RelativeLayout toastroot = (RelativeLayout) rootView;

      return new ItemToastBinding((RelativeLayout) rootView, desc, desc2, image, title, toast1,
          toast2, toastroot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds pop_layout_book: a RelativeLayout root with ten required children found by ID (five
 * ImageViews, a CardView, a plain View and three TextViews), plus the root exposed again as
 * rootRL. inflate builds the tree and hands it to bind. bind checks each child in field order,
 * builds the binding only when all are present, and otherwise throws a NullPointerException naming
 * the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class PopLayoutBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImgView;

  @NonNull
  public final ImageView bookImg;

  /**
   * Looked up through IDs bookImg_l and bookImg_r; the underscore suffix becomes a capital letter
   * in the field name, so renaming an ID in the layout means changing its lookup as well.
   */
  @NonNull
  public final ImageView bookImgL;

  @NonNull
  public final ImageView bookImgR;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, so any element class with this ID passes the lookup.
   */
  @NonNull
  public final View childTitleBG;

  @NonNull
  public final TextView popchildTitle;

  @NonNull
  public final TextView popdesc;

  @NonNull
  public final TextView popname;

  @NonNull
  public final RelativeLayout rootRL;

  /**
   * Five ImageView parameters come in a row, so bind must pass them in field order; a swap would
   * compile and bind the wrong image.
   */
  private PopLayoutBookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImgView,
      @NonNull ImageView bookImg, @NonNull ImageView bookImgL, @NonNull ImageView bookImgR,
      @NonNull ImageView cancle, @NonNull CardView cardView, @NonNull View childTitleBG,
      @NonNull TextView popchildTitle, @NonNull TextView popdesc, @NonNull TextView popname,
      @NonNull RelativeLayout rootRL) {
    this.rootView = rootView;
    this.bgImgView = bgImgView;
    this.bookImg = bookImg;
    this.bookImgL = bookImgL;
    this.bookImgR = bookImgR;
    this.cancle = cancle;
    this.cardView = cardView;
    this.childTitleBG = childTitleBG;
    this.popchildTitle = popchildTitle;
    this.popdesc = popdesc;
    this.popname = popname;
    this.rootRL = rootRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent resolves the root's layout parameters without attaching; the attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_layout_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutBookBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bgImgView;
      ImageView bgImgView = ViewBindings.findChildViewById(rootView, id);
      if (bgImgView == null) {
        break missingId;
      }

      id = R.id.bookImg;
      ImageView bookImg = ViewBindings.findChildViewById(rootView, id);
      if (bookImg == null) {
        break missingId;
      }

      // The ID name here differs from the field name, and the error message uses the ID form.
      id = R.id.bookImg_l;
      ImageView bookImgL = ViewBindings.findChildViewById(rootView, id);
      if (bookImgL == null) {
        break missingId;
      }

      id = R.id.bookImg_r;
      ImageView bookImgR = ViewBindings.findChildViewById(rootView, id);
      if (bookImgR == null) {
        break missingId;
      }

      id = R.id.cancle;
      ImageView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.childTitleBG;
      View childTitleBG = ViewBindings.findChildViewById(rootView, id);
      if (childTitleBG == null) {
        break missingId;
      }

      id = R.id.popchildTitle;
      TextView popchildTitle = ViewBindings.findChildViewById(rootView, id);
      if (popchildTitle == null) {
        break missingId;
      }

      id = R.id.popdesc;
      TextView popdesc = ViewBindings.findChildViewById(rootView, id);
      if (popdesc == null) {
        break missingId;
      }

      id = R.id.popname;
      TextView popname = ViewBindings.findChildViewById(rootView, id);
      if (popname == null) {
        break missingId;
      }

      // Cast rather than looked up, and done after all ten lookups, so a wrong root class throws
      // ClassCastException only when every child was found.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      return new PopLayoutBookBinding((RelativeLayout) rootView, bgImgView, bookImg, bookImgL,
          bookImgR, cancle, cardView, childTitleBG, popchildTitle, popdesc, popname, rootRL);
    }
    // For example, a missing right-hand image reports a message ending in id/bookImg_r, the ID
    // name and not the field name bookImgR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

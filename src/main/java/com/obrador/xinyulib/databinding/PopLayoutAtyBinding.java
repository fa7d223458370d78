/*
 * Binds pop_layout_aty: a RelativeLayout root with six required children (two TextViews, a
 * StrokeTextView, two ImageViews and a CardView), plus the root exposed again as rootRL. inflate
 * inflates and delegates to bind. bind resolves the children in field order and throws a
 * NullPointerException naming the first missing ID.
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
import com.obrador.xinyulib.compontent.widget.view.StrokeTextView;

public final class PopLayoutAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView atydesc;

  /**
   * StrokeTextView is this library's own widget; a layout element of another class at this ID
   * makes the lookup throw ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final StrokeTextView atyname;

  @NonNull
  public final TextView atytime;

  @NonNull
  public final ImageView bgImgView;

  @NonNull
  public final ImageView cancle;

  /**
   * Must be an androidx CardView or a subclass of it at this ID; PlayerPagerItemImgCareBinding
   * binds the same ID as a RelativeLayout.
   */
  @NonNull
  public final CardView cardView;

  /**
   * An alias of the root view, identical to what getRoot returns; it is cast, not looked up by ID.
   */
  @NonNull
  public final RelativeLayout rootRL;

  private PopLayoutAtyBinding(@NonNull RelativeLayout rootView, @NonNull TextView atydesc,
      @NonNull StrokeTextView atyname, @NonNull TextView atytime, @NonNull ImageView bgImgView,
      @NonNull ImageView cancle, @NonNull CardView cardView, @NonNull RelativeLayout rootRL) {
    this.rootView = rootView;
    this.atydesc = atydesc;
    this.atyname = atyname;
    this.atytime = atytime;
    this.bgImgView = bgImgView;
    this.cancle = cancle;
    this.cardView = cardView;
    this.rootRL = rootRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pop_layout_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutAtyBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.atydesc;
      TextView atydesc = ViewBindings.findChildViewById(rootView, id);
      if (atydesc == null) {
        break missingId;
      }

      id = R.id.atyname;
      StrokeTextView atyname = ViewBindings.findChildViewById(rootView, id);
      if (atyname == null) {
        break missingId;
      }

      id = R.id.atytime;
      TextView atytime = ViewBindings.findChildViewById(rootView, id);
      if (atytime == null) {
        break missingId;
      }

      id = R.id.bgImgView;
      ImageView bgImgView = ViewBindings.findChildViewById(rootView, id);
      if (bgImgView == null) {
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

      // Reached only after all six lookups have succeeded, so a failure at this point is a
      // ClassCastException for a non-RelativeLayout root, not a missing-view error.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      return new PopLayoutAtyBinding((RelativeLayout) rootView, atydesc, atyname, atytime,
          bgImgView, cancle, cardView, rootRL);
    }
    // id is the last ID tried; a missing cardView, for instance, yields a message ending in
    // id/cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

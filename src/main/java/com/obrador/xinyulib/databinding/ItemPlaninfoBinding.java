/*
 * Binds the item_planinfo layout, a LinearLayout root with fourteen children: nine TextViews, an
 * ImageView, a nested LinearLayout, two RelativeLayouts and a plain View. inflate builds the tree,
 * and bind resolves each child by id in a fixed order from aswner to play. The private constructor
 * then stores them in final fields. Any missing child stops binding with a NullPointerException
 * naming it, so a binding always holds all fourteen views.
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

public final class ItemPlaninfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aswner;

  @NonNull
  public final TextView chapterPD;

  @NonNull
  public final TextView dec;

  @NonNull
  public final LinearLayout outlayout;

  @NonNull
  public final View pdView;

  @NonNull
  public final RelativeLayout pdrl;

  @NonNull
  public final RelativeLayout pdrl1;

  @NonNull
  public final TextView pdtext;

  @NonNull
  public final TextView planBooks;

  @NonNull
  public final ImageView planCover;

  @NonNull
  public final TextView planCrlcy;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planchapter;

  @NonNull
  public final TextView play;

  /**
   * Arguments are positional and must follow the order bind passes them; swapping two same-typed
   * ones such as pdrl and pdrl1 would still compile but mix the fields up.
   */
  private ItemPlaninfoBinding(@NonNull LinearLayout rootView, @NonNull TextView aswner,
      @NonNull TextView chapterPD, @NonNull TextView dec, @NonNull LinearLayout outlayout,
      @NonNull View pdView, @NonNull RelativeLayout pdrl, @NonNull RelativeLayout pdrl1,
      @NonNull TextView pdtext, @NonNull TextView planBooks, @NonNull ImageView planCover,
      @NonNull TextView planCrlcy, @NonNull TextView planName, @NonNull TextView planchapter,
      @NonNull TextView play) {
    this.rootView = rootView;
    this.aswner = aswner;
    this.chapterPD = chapterPD;
    this.dec = dec;
    this.outlayout = outlayout;
    this.pdView = pdView;
    this.pdrl = pdrl;
    this.pdrl1 = pdrl1;
    this.pdtext = pdtext;
    this.planBooks = planBooks;
    this.planCover = planCover;
    this.planCrlcy = planCrlcy;
    this.planName = planName;
    this.planchapter = planchapter;
    this.play = play;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaninfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so root is the returned view with layout params from parent; the explicit
    // addView then attaches it, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_planinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaninfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Checks end at the first null, so only that id reaches the message: with pdrl and play both
    // absent, the error names pdrl.
    missingId: {
      id = R.id.aswner;
      TextView aswner = ViewBindings.findChildViewById(rootView, id);
      if (aswner == null) {
        break missingId;
      }

      id = R.id.chapterPD;
      TextView chapterPD = ViewBindings.findChildViewById(rootView, id);
      if (chapterPD == null) {
        break missingId;
      }

      id = R.id.dec;
      TextView dec = ViewBindings.findChildViewById(rootView, id);
      if (dec == null) {
        break missingId;
      }

      id = R.id.outlayout;
      LinearLayout outlayout = ViewBindings.findChildViewById(rootView, id);
      if (outlayout == null) {
        break missingId;
      }

      id = R.id.pdView;
      // pdView is typed as View, so any view with this id passes, unlike the typed lookups around
      // it, which throw ClassCastException on a view of another type.
      View pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.pdrl;
      RelativeLayout pdrl = ViewBindings.findChildViewById(rootView, id);
      if (pdrl == null) {
        break missingId;
      }

      id = R.id.pdrl1;
      RelativeLayout pdrl1 = ViewBindings.findChildViewById(rootView, id);
      if (pdrl1 == null) {
        break missingId;
      }

      id = R.id.pdtext;
      TextView pdtext = ViewBindings.findChildViewById(rootView, id);
      if (pdtext == null) {
        break missingId;
      }

      id = R.id.planBooks;
      TextView planBooks = ViewBindings.findChildViewById(rootView, id);
      if (planBooks == null) {
        break missingId;
      }

      id = R.id.planCover;
      ImageView planCover = ViewBindings.findChildViewById(rootView, id);
      if (planCover == null) {
        break missingId;
      }

      id = R.id.planCrlcy;
      TextView planCrlcy = ViewBindings.findChildViewById(rootView, id);
      if (planCrlcy == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.planchapter;
      TextView planchapter = ViewBindings.findChildViewById(rootView, id);
      if (planchapter == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The root must be a LinearLayout; outlayout is a separate LinearLayout found by id among
      // the root's descendants, not the root itself.
      return new ItemPlaninfoBinding((LinearLayout) rootView, aswner, chapterPD, dec, outlayout,
          pdView, pdrl, pdrl1, pdtext, planBooks, planCover, planCrlcy, planName, planchapter, play);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the clock layout, whose RelativeLayout root holds nineteen required children: six numbered
 * TextViews plus a title, six numbered RelativeLayouts and six numbered ImageViews. inflate builds
 * the view tree and hands it to bind. bind resolves each child by id in a fixed order. It either
 * returns a holder of final references or throws, naming the first id it could not find. Callers
 * then reach the views through the fields instead of repeating lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ClockBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received; getRoot hands it back so callers can set it as content
   * or add it to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clock1;

  @NonNull
  public final TextView clock2;

  @NonNull
  public final TextView clock3;

  @NonNull
  public final TextView clock4;

  @NonNull
  public final TextView clock5;

  @NonNull
  public final TextView clock6;

  @NonNull
  public final TextView clockTitle;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final ImageView type1;

  @NonNull
  public final ImageView type2;

  @NonNull
  public final ImageView type3;

  @NonNull
  public final ImageView type4;

  @NonNull
  public final ImageView type5;

  @NonNull
  public final ImageView type6;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before this call.
   */
  private ClockBinding(@NonNull RelativeLayout rootView, @NonNull TextView clock1,
      @NonNull TextView clock2, @NonNull TextView clock3, @NonNull TextView clock4,
      @NonNull TextView clock5, @NonNull TextView clock6, @NonNull TextView clockTitle,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6,
      @NonNull ImageView type1, @NonNull ImageView type2, @NonNull ImageView type3,
      @NonNull ImageView type4, @NonNull ImageView type5, @NonNull ImageView type6) {
    this.rootView = rootView;
    this.clock1 = clock1;
    this.clock2 = clock2;
    this.clock3 = clock3;
    this.clock4 = clock4;
    this.clock5 = clock5;
    this.clock6 = clock6;
    this.clockTitle = clockTitle;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.type4 = type4;
    this.type5 = type5;
    this.type6 = type6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, nothing can generate layout params for the root, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching inside inflate would make it return
    // the parent instead of the layout root, so addView is called separately, and a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // Lookups run in this order and the first failure decides the message: if clock3 and rl2
      // were both absent, id would still hold R.id.clock3 when the block is left, so only clock3
      // is reported.
      id = R.id.clock1;
      TextView clock1 = ViewBindings.findChildViewById(rootView, id);
      if (clock1 == null) {
        break missingId;
      }

      id = R.id.clock2;
      TextView clock2 = ViewBindings.findChildViewById(rootView, id);
      if (clock2 == null) {
        break missingId;
      }

      id = R.id.clock3;
      TextView clock3 = ViewBindings.findChildViewById(rootView, id);
      if (clock3 == null) {
        break missingId;
      }

      id = R.id.clock4;
      TextView clock4 = ViewBindings.findChildViewById(rootView, id);
      if (clock4 == null) {
        break missingId;
      }

      id = R.id.clock5;
      TextView clock5 = ViewBindings.findChildViewById(rootView, id);
      if (clock5 == null) {
        break missingId;
      }

      id = R.id.clock6;
      TextView clock6 = ViewBindings.findChildViewById(rootView, id);
      if (clock6 == null) {
        break missingId;
      }

      id = R.id.clockTitle;
      TextView clockTitle = ViewBindings.findChildViewById(rootView, id);
      if (clockTitle == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = ViewBindings.findChildViewById(rootView, id);
      if (rl6 == null) {
        break missingId;
      }

      // The six ImageViews are checked last, so a layout lacking only these still passes the first
      // thirteen lookups before failing here.
      id = R.id.type1;
      ImageView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      ImageView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      ImageView type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type4;
      ImageView type4 = ViewBindings.findChildViewById(rootView, id);
      if (type4 == null) {
        break missingId;
      }

      id = R.id.type5;
      ImageView type5 = ViewBindings.findChildViewById(rootView, id);
      if (type5 == null) {
        break missingId;
      }

      id = R.id.type6;
      ImageView type6 = ViewBindings.findChildViewById(rootView, id);
      if (type6 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ClockBinding((RelativeLayout) rootView, clock1, clock2, clock3, clock4, clock5,
          clock6, clockTitle, rl1, rl2, rl3, rl4, rl5, rl6, type1, type2, type3, type4, type5,
          type6);
    }
    // getResourceName turns the integer id back into a name of the form package:id/entry, so a
    // missing clockTitle shows up as ...:id/clockTitle in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the speed layout, whose RelativeLayout root holds six numbered groups, each made of a
 * clockN TextView, an rlN RelativeLayout and a typeN ImageView, plus the speedTittle TextView, for
 * nineteen child views in all. The inflate methods inflate that layout and pass the root to bind;
 * bind can also take a root inflated elsewhere. bind looks up all nineteen children by resource
 * ID, and the constructor runs only when every lookup succeeds, so no public field is null.
 * Callers use matching indices across the three groups to reach the views of one numbered slot;
 * the object holds no other state.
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

public final class SpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * clock1 through clock6 are the six TextViews, indexed 1 to 6 like the rl and type fields.
   */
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

  /**
   * rl1 through rl6 are RelativeLayouts inside the root, stored so each can be handled as a whole.
   */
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

  /**
   * Unnumbered, it belongs to none of the six groups.
   */
  @NonNull
  public final TextView speedTittle;

  /**
   * type1 through type6 are the six ImageViews of the numbered groups.
   */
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
   * Takes the root and then the clocks, rl containers, speedTittle and type views, in the same
   * order bind passes them.
   */
  private SpeedBinding(@NonNull RelativeLayout rootView, @NonNull TextView clock1,
      @NonNull TextView clock2, @NonNull TextView clock3, @NonNull TextView clock4,
      @NonNull TextView clock5, @NonNull TextView clock6, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6, @NonNull TextView speedTittle,
      @NonNull ImageView type1, @NonNull ImageView type2, @NonNull ImageView type3,
      @NonNull ImageView type4, @NonNull ImageView type5, @NonNull ImageView type6) {
    this.rootView = rootView;
    this.clock1 = clock1;
    this.clock2 = clock2;
    this.clock3 = clock3;
    this.clock4 = clock4;
    this.clock5 = clock5;
    this.clock6 = clock6;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.speedTittle = speedTittle;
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
  public static SpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent, so its layout_ attributes have
    // no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to build LayoutParams; attachToRoot false keeps the return value
    // the layout root.
    View root = inflater.inflate(R.layout.speed, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id set to the first
    // missing view; the checks run clock1 to clock6, rl1 to rl6, speedTittle, then type1 to type6.
    missingId: {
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

      // A missing rlN stops the method here before any typeN is searched, so only the first absent
      // view of a layout is ever reported.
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

      id = R.id.speedTittle;
      TextView speedTittle = ViewBindings.findChildViewById(rootView, id);
      if (speedTittle == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout.
      return new SpeedBinding((RelativeLayout) rootView, clock1, clock2, clock3, clock4, clock5,
          clock6, rl1, rl2, rl3, rl4, rl5, rl6, speedTittle, type1, type2, type3, type4, type5,
          type6);
    }
    // Only a break reaches this line; for example, a root without type4 yields a message ending in
    // its package:id/type4 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds pop_home_menu: a RelativeLayout root with nine required children found by ID, and the root
 * itself exposed a second time as the field root. inflate inflates the layout and delegates to
 * bind. bind resolves the children in field order, takes root from a cast instead of a lookup, and
 * throws a NullPointerException naming the first missing ID.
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

public final class PopHomeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraView;

  @NonNull
  public final LinearLayout changeCare;

  @NonNull
  public final LinearLayout changeU;

  @NonNull
  public final ImageView jt;

  /**
   * line0 to line2 are typed as plain View, so any element class with these IDs satisfies the
   * lookup and no cast on them can fail.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The same object getRoot returns. It comes from a cast, not an ID lookup, so it can never be
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout scan;

  @NonNull
  public final TextView versionText;

  /**
   * Ten arguments, several of them of the same type (five LinearLayouts, four Views counting
   * root's supertype); bind must pass them in field order, since a swap still compiles.
   */
  private PopHomeMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cameraView,
      @NonNull LinearLayout changeCare, @NonNull LinearLayout changeU, @NonNull ImageView jt,
      @NonNull View line0, @NonNull View line1, @NonNull View line2, @NonNull RelativeLayout root,
      @NonNull LinearLayout scan, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.changeCare = changeCare;
    this.changeU = changeU;
    this.jt = jt;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.root = root;
    this.scan = scan;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only resolves layout parameters; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.pop_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeMenuBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cameraView;
      LinearLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.changeCare;
      LinearLayout changeCare = ViewBindings.findChildViewById(rootView, id);
      if (changeCare == null) {
        break missingId;
      }

      id = R.id.changeU;
      LinearLayout changeU = ViewBindings.findChildViewById(rootView, id);
      if (changeU == null) {
        break missingId;
      }

      id = R.id.jt;
      ImageView jt = ViewBindings.findChildViewById(rootView, id);
      if (jt == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast sits between the line2 and scan lookups, so a root of the wrong class throws
      // ClassCastException before scan and versionText are checked, and a missing scan is then
      // never reported.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scan;
      LinearLayout scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same reference, so it cannot fail once that one
      // has passed.
      return new PopHomeMenuBinding((RelativeLayout) rootView, cameraView, changeCare, changeU, jt,
          line0, line1, line2, root, scan, versionText);
    }
    // A missing versionText, for example, yields a message ending in id/versionText, taken from
    // the id the failed lookup left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

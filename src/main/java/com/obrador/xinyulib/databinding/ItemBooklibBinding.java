/*
 * Binds the item_booklib layout to typed fields: inflate turns the layout resource into views and
 * hands the root to bind, which looks up twenty-four child views by ID and builds the binding only
 * when every one is found. A single missing view stops the lookups and makes bind throw a
 * NullPointerException that names the absent ID, so no half-filled binding is ever returned. The
 * root must be a RelativeLayout, because bind casts it and getRoot returns it with that type.
 * Callers read the public final fields after inflate or bind returns.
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

public final class ItemBooklibBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor with a view that bind has already
   * checked for null, so it stays non-null for the life of this binding object.
   */
  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc11;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc22;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView desc33;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout llimg;

  @NonNull
  public final LinearLayout lltxt;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final ImageView selectImage1;

  @NonNull
  public final ImageView selectImage2;

  @NonNull
  public final ImageView selectImage3;

  @NonNull
  public final LinearLayout txtl1;

  @NonNull
  public final LinearLayout txtl2;

  @NonNull
  public final LinearLayout txtl3;

  /**
   * Private so that bind is the only way to build an instance; the argument order must match the
   * call at the end of bind, since many parameters share a type and a swap would compile but wire
   * the wrong view.
   */
  private ItemBooklibBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc1,
      @NonNull TextView desc11, @NonNull TextView desc2, @NonNull TextView desc22,
      @NonNull TextView desc3, @NonNull TextView desc33, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView line,
      @NonNull LinearLayout llimg, @NonNull LinearLayout lltxt, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull ImageView selectImage1,
      @NonNull ImageView selectImage2, @NonNull ImageView selectImage3,
      @NonNull LinearLayout txtl1, @NonNull LinearLayout txtl2, @NonNull LinearLayout txtl3) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc11 = desc11;
    this.desc2 = desc2;
    this.desc22 = desc22;
    this.desc3 = desc3;
    this.desc33 = desc33;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.line = line;
    this.llimg = llimg;
    this.lltxt = lltxt;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.rl = rl;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.selectImage1 = selectImage1;
    this.selectImage2 = selectImage2;
    this.selectImage3 = selectImage3;
    this.txtl1 = txtl1;
    this.txtl2 = txtl2;
    this.txtl3 = txtl3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBooklibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBooklibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets LayoutInflater take layout params from parent without adding the view, so
    // the returned view is the layout root rather than parent and attaching happens only below.
    View root = inflater.inflate(R.layout.item_booklib, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views under rootView in a fixed order, desc1 first and txtl3 last, and either
   * returns a binding holding all of them or throws; it never returns null.
   */
  @NonNull
  public static ItemBooklibBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its ID still set.
    int id;
    // Example: if desc1 and desc11 are found but desc2 is not, the break happens with id equal to
    // R.id.desc2, so the message names desc2 even when later views are missing too.
    missingId: {
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc11;
      TextView desc11 = ViewBindings.findChildViewById(rootView, id);
      if (desc11 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc22;
      TextView desc22 = ViewBindings.findChildViewById(rootView, id);
      if (desc22 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.desc33;
      TextView desc33 = ViewBindings.findChildViewById(rootView, id);
      if (desc33 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llimg;
      LinearLayout llimg = ViewBindings.findChildViewById(rootView, id);
      if (llimg == null) {
        break missingId;
      }

      id = R.id.lltxt;
      LinearLayout lltxt = ViewBindings.findChildViewById(rootView, id);
      if (lltxt == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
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

      id = R.id.selectImage1;
      ImageView selectImage1 = ViewBindings.findChildViewById(rootView, id);
      if (selectImage1 == null) {
        break missingId;
      }

      id = R.id.selectImage2;
      ImageView selectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (selectImage2 == null) {
        break missingId;
      }

      id = R.id.selectImage3;
      ImageView selectImage3 = ViewBindings.findChildViewById(rootView, id);
      if (selectImage3 == null) {
        break missingId;
      }

      id = R.id.txtl1;
      LinearLayout txtl1 = ViewBindings.findChildViewById(rootView, id);
      if (txtl1 == null) {
        break missingId;
      }

      id = R.id.txtl2;
      LinearLayout txtl2 = ViewBindings.findChildViewById(rootView, id);
      if (txtl2 == null) {
        break missingId;
      }

      id = R.id.txtl3;
      LinearLayout txtl3 = ViewBindings.findChildViewById(rootView, id);
      if (txtl3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind works only
      // with a root of that class.
      return new ItemBooklibBinding((RelativeLayout) rootView, desc1, desc11, desc2, desc22, desc3,
          desc33, image1, image2, image3, line, llimg, lltxt, name1, name2, name3, rl, rl2, rl3,
          selectImage1, selectImage2, selectImage3, txtl1, txtl2, txtl3);
    }
    // getResourceName turns the int ID into its full package, type and entry name, so the message
    // shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

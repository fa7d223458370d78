/*
 * Binds the twenty-four views of the item_ebooklib layout under a RelativeLayout root. Most of
 * them come in three numbered sets, so each kind of view has fields suffixed 1, 2 and 3 that are
 * looked up and stored separately, plus line, llimg and lltxt, which appear once. Both inflate
 * overloads end in bind, which can also take a view inflated elsewhere. bind checks each id in a
 * fixed order and throws on the first one it cannot find, so a binding exists only when all
 * twenty-four views are present.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressView;

public final class ItemEbooklibBinding implements ViewBinding {
  /**
   * Stored from bind's cast of the root after every lookup has passed; a root of any other type
   * fails with ClassCastException at that point rather than earlier.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The numbered fields share no array or index, so code that picks a set by number must map 1, 2
   * and 3 to the matching dowmloadstate, image, loadFL, name, processView, selectImage and
   * stateImage fields itself.
   */
  @NonNull
  public final TextView dowmloadstate1;

  @NonNull
  public final TextView dowmloadstate2;

  @NonNull
  public final TextView dowmloadstate3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * The line, llimg and lltxt fields appear once, unlike the numbered views, and are looked up and
   * stored the same way.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout llimg;

  @NonNull
  public final LinearLayout lltxt;

  @NonNull
  public final FrameLayout loadFL1;

  @NonNull
  public final FrameLayout loadFL2;

  @NonNull
  public final FrameLayout loadFL3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  /**
   * Typed as CricleProgressView, so the layout must declare that class for these ids; a lookup
   * whose view has another class can fail at the cast to the declared type instead of returning
   * null.
   */
  @NonNull
  public final CricleProgressView processView1;

  @NonNull
  public final CricleProgressView processView2;

  @NonNull
  public final CricleProgressView processView3;

  @NonNull
  public final ImageView selectImage1;

  @NonNull
  public final ImageView selectImage2;

  @NonNull
  public final ImageView selectImage3;

  @NonNull
  public final ImageView stateImage1;

  @NonNull
  public final ImageView stateImage2;

  @NonNull
  public final ImageView stateImage3;

  /**
   * The private constructor takes the twenty-four views in the exact order bind passes them, and
   * swapping two of the same type would compile silently. Nothing here checks for null, because
   * bind only calls it after all lookups succeed.
   */
  private ItemEbooklibBinding(@NonNull RelativeLayout rootView, @NonNull TextView dowmloadstate1,
      @NonNull TextView dowmloadstate2, @NonNull TextView dowmloadstate3,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView line, @NonNull LinearLayout llimg, @NonNull LinearLayout lltxt,
      @NonNull FrameLayout loadFL1, @NonNull FrameLayout loadFL2, @NonNull FrameLayout loadFL3,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView name3,
      @NonNull CricleProgressView processView1, @NonNull CricleProgressView processView2,
      @NonNull CricleProgressView processView3, @NonNull ImageView selectImage1,
      @NonNull ImageView selectImage2, @NonNull ImageView selectImage3,
      @NonNull ImageView stateImage1, @NonNull ImageView stateImage2,
      @NonNull ImageView stateImage3) {
    this.rootView = rootView;
    this.dowmloadstate1 = dowmloadstate1;
    this.dowmloadstate2 = dowmloadstate2;
    this.dowmloadstate3 = dowmloadstate3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.line = line;
    this.llimg = llimg;
    this.lltxt = lltxt;
    this.loadFL1 = loadFL1;
    this.loadFL2 = loadFL2;
    this.loadFL3 = loadFL3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.processView1 = processView1;
    this.processView2 = processView2;
    this.processView3 = processView3;
    this.selectImage1 = selectImage1;
    this.selectImage2 = selectImage2;
    this.selectImage3 = selectImage3;
    this.stateImage1 = stateImage1;
    this.stateImage2 = stateImage2;
    this.stateImage3 = stateImage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout held since construction, not a fresh view.
    return rootView;
  }

  @NonNull
  public static ItemEbooklibBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEbooklibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root, while attachToRoot false makes
    // inflate return the row itself, which bind needs as the root for its lookups.
    View root = inflater.inflate(R.layout.item_ebooklib, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws
    // NullPointerException; attaching happens before bind, so a missing view still leaves the row
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbooklibBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // All twenty-four lookups sit inside this labeled block, and any null result breaks straight
    // to the throw. Example: if the three dowmloadstate views, image1 and image2 resolve but
    // image3 does not, id is R.id.image3 at the break, and line through stateImage3 are never
    // searched.
    missingId: {
      id = R.id.dowmloadstate1;
      TextView dowmloadstate1 = ViewBindings.findChildViewById(rootView, id);
      if (dowmloadstate1 == null) {
        break missingId;
      }

      id = R.id.dowmloadstate2;
      TextView dowmloadstate2 = ViewBindings.findChildViewById(rootView, id);
      if (dowmloadstate2 == null) {
        break missingId;
      }

      id = R.id.dowmloadstate3;
      TextView dowmloadstate3 = ViewBindings.findChildViewById(rootView, id);
      if (dowmloadstate3 == null) {
        break missingId;
      }

      // The image fields are found after all three dowmloadstate fields, so a layout missing both
      // dowmloadstate2 and image1 reports dowmloadstate2.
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

      id = R.id.loadFL1;
      FrameLayout loadFL1 = ViewBindings.findChildViewById(rootView, id);
      if (loadFL1 == null) {
        break missingId;
      }

      id = R.id.loadFL2;
      FrameLayout loadFL2 = ViewBindings.findChildViewById(rootView, id);
      if (loadFL2 == null) {
        break missingId;
      }

      id = R.id.loadFL3;
      FrameLayout loadFL3 = ViewBindings.findChildViewById(rootView, id);
      if (loadFL3 == null) {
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

      // The three CricleProgressView lookups use the same null check as the plain views, so a
      // missing processView stops bind like any other missing id.
      id = R.id.processView1;
      CricleProgressView processView1 = ViewBindings.findChildViewById(rootView, id);
      if (processView1 == null) {
        break missingId;
      }

      id = R.id.processView2;
      CricleProgressView processView2 = ViewBindings.findChildViewById(rootView, id);
      if (processView2 == null) {
        break missingId;
      }

      id = R.id.processView3;
      CricleProgressView processView3 = ViewBindings.findChildViewById(rootView, id);
      if (processView3 == null) {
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

      // stateImage3 is the last lookup, so reaching the return below means every one of the
      // twenty-four ids was found under this root.
      id = R.id.stateImage1;
      ImageView stateImage1 = ViewBindings.findChildViewById(rootView, id);
      if (stateImage1 == null) {
        break missingId;
      }

      id = R.id.stateImage2;
      ImageView stateImage2 = ViewBindings.findChildViewById(rootView, id);
      if (stateImage2 == null) {
        break missingId;
      }

      id = R.id.stateImage3;
      ImageView stateImage3 = ViewBindings.findChildViewById(rootView, id);
      if (stateImage3 == null) {
        break missingId;
      }

      return new ItemEbooklibBinding((RelativeLayout) rootView, dowmloadstate1, dowmloadstate2,
          dowmloadstate3, image1, image2, image3, line, llimg, lltxt, loadFL1, loadFL2, loadFL3,
          name1, name2, name3, processView1, processView2, processView3, selectImage1,
          selectImage2, selectImage3, stateImage1, stateImage2, stateImage3);
    }
    // The thrown message carries the resource name of the single id that failed, resolved through
    // the root's Resources, so fixing one missing view can reveal the next on a later call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

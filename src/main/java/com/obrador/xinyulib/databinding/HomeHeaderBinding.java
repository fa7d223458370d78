/*
 * Wraps the home_header layout, a LinearLayout root holding fifteen required children of mixed
 * types, among them a ViewPager and this library's CustomGridView. inflate builds the tree, and
 * bind looks up each child by id in the order the fields are declared. bind either passes them all
 * with the root to the private constructor or stops at the first id not found and throws a
 * NullPointerException naming it. Because every field is final and checked before construction,
 * holders of a binding can use any field without a null check.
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
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CustomGridView;

public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as this library's CustomGridView, so the layout must use that class under this id or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CustomGridView classGrid;

  @NonNull
  public final LinearLayout dian;

  @NonNull
  public final TextView phbText1;

  @NonNull
  public final TextView rankName3;

  @NonNull
  public final RelativeLayout rankingRL1;

  @NonNull
  public final ImageView rankingRL1Ima;

  /**
   * Held as an ImageView although the other rankingRL fields beside it are RelativeLayouts; code
   * that treats it as a container will not compile.
   */
  @NonNull
  public final ImageView rankingRL2;

  @NonNull
  public final RelativeLayout rankingRL3;

  @NonNull
  public final ImageView rankingRL3Ima;

  @NonNull
  public final TextView rankingdesc3;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Typed as a plain View, like view below, so only View methods are available without a cast.
   */
  @NonNull
  public final View seletedian;

  @NonNull
  public final View view;

  /**
   * A ViewPager from androidx, not a framework widget, so the layout has to declare the androidx
   * class.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView ztText1;

  private HomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomGridView classGrid,
      @NonNull LinearLayout dian, @NonNull TextView phbText1, @NonNull TextView rankName3,
      @NonNull RelativeLayout rankingRL1, @NonNull ImageView rankingRL1Ima,
      @NonNull ImageView rankingRL2, @NonNull RelativeLayout rankingRL3,
      @NonNull ImageView rankingRL3Ima, @NonNull TextView rankingdesc3,
      @NonNull RelativeLayout rl, @NonNull View seletedian, @NonNull View view,
      @NonNull ViewPager viewpager, @NonNull TextView ztText1) {
    this.rootView = rootView;
    this.classGrid = classGrid;
    this.dian = dian;
    this.phbText1 = phbText1;
    this.rankName3 = rankName3;
    this.rankingRL1 = rankingRL1;
    this.rankingRL1Ima = rankingRL1Ima;
    this.rankingRL2 = rankingRL2;
    this.rankingRL3 = rankingRL3;
    this.rankingRL3Ima = rankingRL3Ima;
    this.rankingdesc3 = rankingdesc3;
    this.rl = rl;
    this.seletedian = seletedian;
    this.view = view;
    this.viewpager = viewpager;
    this.ztText1 = ztText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header without a parent, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach off gives the root layout params for that container
    // but leaves adding to the explicit addView below.
    View root = inflater.inflate(R.layout.home_header, parent, false);
    // When true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // All fifteen lookups share this labelled block; any miss breaks out with id set to that
    // lookup, for example R.id.rankName3 if classGrid, dian and phb_text1 were found first.
    missingId: {
      id = R.id.classGrid;
      CustomGridView classGrid = ViewBindings.findChildViewById(rootView, id);
      if (classGrid == null) {
        break missingId;
      }

      id = R.id.dian;
      LinearLayout dian = ViewBindings.findChildViewById(rootView, id);
      if (dian == null) {
        break missingId;
      }

      // The resource ids phb_text1 and zt_text1 map to the camel-case fields phbText1 and ztText1;
      // renaming one side alone breaks this lookup.
      id = R.id.phb_text1;
      TextView phbText1 = ViewBindings.findChildViewById(rootView, id);
      if (phbText1 == null) {
        break missingId;
      }

      id = R.id.rankName3;
      TextView rankName3 = ViewBindings.findChildViewById(rootView, id);
      if (rankName3 == null) {
        break missingId;
      }

      id = R.id.rankingRL1;
      RelativeLayout rankingRL1 = ViewBindings.findChildViewById(rootView, id);
      if (rankingRL1 == null) {
        break missingId;
      }

      id = R.id.rankingRL1Ima;
      ImageView rankingRL1Ima = ViewBindings.findChildViewById(rootView, id);
      if (rankingRL1Ima == null) {
        break missingId;
      }

      id = R.id.rankingRL2;
      ImageView rankingRL2 = ViewBindings.findChildViewById(rootView, id);
      if (rankingRL2 == null) {
        break missingId;
      }

      id = R.id.rankingRL3;
      RelativeLayout rankingRL3 = ViewBindings.findChildViewById(rootView, id);
      if (rankingRL3 == null) {
        break missingId;
      }

      id = R.id.rankingRL3Ima;
      ImageView rankingRL3Ima = ViewBindings.findChildViewById(rootView, id);
      if (rankingRL3Ima == null) {
        break missingId;
      }

      id = R.id.rankingdesc3;
      TextView rankingdesc3 = ViewBindings.findChildViewById(rootView, id);
      if (rankingdesc3 == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.seletedian;
      View seletedian = ViewBindings.findChildViewById(rootView, id);
      if (seletedian == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.zt_text1;
      TextView ztText1 = ViewBindings.findChildViewById(rootView, id);
      if (ztText1 == null) {
        break missingId;
      }

      // Reached only when every one of the fifteen views was found; the cast requires a
      // LinearLayout root.
      return new HomeHeaderBinding((LinearLayout) rootView, classGrid, dian, phbText1, rankName3,
          rankingRL1, rankingRL1Ima, rankingRL2, rankingRL3, rankingRL3Ima, rankingdesc3, rl,
          seletedian, view, viewpager, ztText1);
    }
    // The message carries the resource name of the first missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

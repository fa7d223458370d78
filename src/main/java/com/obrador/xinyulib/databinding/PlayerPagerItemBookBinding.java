/*
 * Binds player_pager_item_book, a ScrollView root with twelve required children: four ImageViews,
 * four LinearLayouts and four TextViews, numbered 1 to 4. inflate builds the view tree and hands
 * it to bind. bind looks up every child by ID and either returns a binding that holds all of them
 * or throws a NullPointerException naming the first one it could not find. Every reference is
 * final and set once in the private constructor, so an instance never changes after bind returns
 * it.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class PlayerPagerItemBookBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each numbered field is found by its own ID lookup; bind does not check that fields with the
   * same number share a parent or are related in any way.
   */
  @NonNull
  public final ImageView bookImg1;

  @NonNull
  public final ImageView bookImg2;

  @NonNull
  public final ImageView bookImg3;

  @NonNull
  public final ImageView bookImg4;

  @NonNull
  public final LinearLayout bookLL1;

  @NonNull
  public final LinearLayout bookLL2;

  @NonNull
  public final LinearLayout bookLL3;

  @NonNull
  public final LinearLayout bookLL4;

  @NonNull
  public final TextView bookName1;

  @NonNull
  public final TextView bookName2;

  @NonNull
  public final TextView bookName3;

  @NonNull
  public final TextView bookName4;

  /**
   * The four ImageView arguments share one type, as do the LinearLayouts and TextViews, so
   * swapping two of them in the call from bind would still compile; the argument order has to
   * match the field each value is meant for.
   */
  private PlayerPagerItemBookBinding(@NonNull ScrollView rootView, @NonNull ImageView bookImg1,
      @NonNull ImageView bookImg2, @NonNull ImageView bookImg3, @NonNull ImageView bookImg4,
      @NonNull LinearLayout bookLL1, @NonNull LinearLayout bookLL2, @NonNull LinearLayout bookLL3,
      @NonNull LinearLayout bookLL4, @NonNull TextView bookName1, @NonNull TextView bookName2,
      @NonNull TextView bookName3, @NonNull TextView bookName4) {
    this.rootView = rootView;
    this.bookImg1 = bookImg1;
    this.bookImg2 = bookImg2;
    this.bookImg3 = bookImg3;
    this.bookImg4 = bookImg4;
    this.bookLL1 = bookLL1;
    this.bookLL2 = bookLL2;
    this.bookLL3 = bookLL3;
    this.bookLL4 = bookLL4;
    this.bookName1 = bookName1;
    this.bookName2 = bookName2;
    this.bookName3 = bookName3;
    this.bookName4 = bookName4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPagerItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent is available to resolve the root's XML layout attributes
    // against; the container that later adds the view supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPagerItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout parameters here; attaching, if requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.player_pager_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPagerItemBookBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run images first, then layouts, then names. If several children are missing, only
      // the earliest in this order is reported; for example, with bookImg3 and bookName1 both
      // absent, the message names bookImg3.
      id = R.id.bookImg1;
      ImageView bookImg1 = ViewBindings.findChildViewById(rootView, id);
      if (bookImg1 == null) {
        break missingId;
      }

      id = R.id.bookImg2;
      ImageView bookImg2 = ViewBindings.findChildViewById(rootView, id);
      if (bookImg2 == null) {
        break missingId;
      }

      id = R.id.bookImg3;
      ImageView bookImg3 = ViewBindings.findChildViewById(rootView, id);
      if (bookImg3 == null) {
        break missingId;
      }

      id = R.id.bookImg4;
      ImageView bookImg4 = ViewBindings.findChildViewById(rootView, id);
      if (bookImg4 == null) {
        break missingId;
      }

      id = R.id.bookLL1;
      LinearLayout bookLL1 = ViewBindings.findChildViewById(rootView, id);
      if (bookLL1 == null) {
        break missingId;
      }

      id = R.id.bookLL2;
      LinearLayout bookLL2 = ViewBindings.findChildViewById(rootView, id);
      if (bookLL2 == null) {
        break missingId;
      }

      id = R.id.bookLL3;
      LinearLayout bookLL3 = ViewBindings.findChildViewById(rootView, id);
      if (bookLL3 == null) {
        break missingId;
      }

      id = R.id.bookLL4;
      LinearLayout bookLL4 = ViewBindings.findChildViewById(rootView, id);
      if (bookLL4 == null) {
        break missingId;
      }

      id = R.id.bookName1;
      TextView bookName1 = ViewBindings.findChildViewById(rootView, id);
      if (bookName1 == null) {
        break missingId;
      }

      id = R.id.bookName2;
      TextView bookName2 = ViewBindings.findChildViewById(rootView, id);
      if (bookName2 == null) {
        break missingId;
      }

      id = R.id.bookName3;
      TextView bookName3 = ViewBindings.findChildViewById(rootView, id);
      if (bookName3 == null) {
        break missingId;
      }

      id = R.id.bookName4;
      TextView bookName4 = ViewBindings.findChildViewById(rootView, id);
      if (bookName4 == null) {
        break missingId;
      }

      // The root must itself be a ScrollView, or the cast throws ClassCastException after all
      // twelve lookups have succeeded.
      return new PlayerPagerItemBookBinding((ScrollView) rootView, bookImg1, bookImg2, bookImg3,
          bookImg4, bookLL1, bookLL2, bookLL3, bookLL4, bookName1, bookName2, bookName3, bookName4);
    }
    // The exception type is NullPointerException even though nothing null was dereferenced; id
    // names the child whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

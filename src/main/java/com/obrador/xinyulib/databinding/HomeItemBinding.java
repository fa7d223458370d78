/*
 * Builds a binding for the home_item layout, a LinearLayout root carrying seventeen required child
 * views: RelativeLayouts, ImageViews and TextViews. inflate creates the tree from
 * R.layout.home_item and can attach it, then bind resolves every id in declaration order and
 * passes the results to the private constructor. bind is the only way to get an instance, so every
 * public field holds a view found by its id from the root. When any lookup fails, bind throws
 * before an object exists and names the first missing id.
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

/**
 * Instances only hold references; nothing here sets text or images on the views.
 */
public final class HomeItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null once bind returns, because bind refuses to
   * build the object while any view is missing.
   */
  @NonNull
  public final RelativeLayout cardVie2;

  @NonNull
  public final RelativeLayout cardView3;

  @NonNull
  public final RelativeLayout cardView4;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView hotImage1;

  @NonNull
  public final ImageView hotImage2;

  @NonNull
  public final ImageView hotImage3;

  @NonNull
  public final ImageView hotImage4;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final RelativeLayout moreRL;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private HomeItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cardVie2,
      @NonNull RelativeLayout cardView3, @NonNull RelativeLayout cardView4,
      @NonNull TextView className, @NonNull ImageView hotImage1, @NonNull ImageView hotImage2,
      @NonNull ImageView hotImage3, @NonNull ImageView hotImage4, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull RelativeLayout moreRL, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.cardVie2 = cardVie2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.className = className;
    this.hotImage1 = hotImage1;
    this.hotImage2 = hotImage2;
    this.hotImage3 = hotImage3;
    this.hotImage4 = hotImage4;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.moreRL = moreRL;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, nothing is added and no parent-based layout
    // parameters are made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing false lets a non-null parent
    // supply layout parameters, and the addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the same order as the constructor parameters. With seventeen checks, a layout
    // missing both text1 and moreRL reports moreRL, because its check comes first.
    missingId: {
      id = R.id.cardVie2;
      RelativeLayout cardVie2 = ViewBindings.findChildViewById(rootView, id);
      if (cardVie2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      RelativeLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      RelativeLayout cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.hotImage1;
      ImageView hotImage1 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage1 == null) {
        break missingId;
      }

      id = R.id.hotImage2;
      ImageView hotImage2 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage2 == null) {
        break missingId;
      }

      id = R.id.hotImage3;
      ImageView hotImage3 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage3 == null) {
        break missingId;
      }

      id = R.id.hotImage4;
      ImageView hotImage4 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage4 == null) {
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

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.moreRL;
      RelativeLayout moreRL = ViewBindings.findChildViewById(rootView, id);
      if (moreRL == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast to LinearLayout throws
      // ClassCastException if the layout's root is some other type.
      return new HomeItemBinding((LinearLayout) rootView, cardVie2, cardView3, cardView4, className,
          hotImage1, hotImage2, hotImage3, hotImage4, image1, image2, image3, image4, moreRL,
          text1, text2, text3, text4);
    }
    // Control gets here only through a break, so id holds the first missing view's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

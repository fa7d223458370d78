/*
 * Binds the home_item_care layout, a LinearLayout root with a GridView, an ImageView, a TextView
 * and a RelativeLayout, and exposes these four views as final fields. inflate builds the tree and
 * forwards it to bind. bind checks each id in order and throws with the first missing id's name
 * rather than return a partial binding.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class HomeItemCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView booksGridView;

  @NonNull
  public final ImageView classImg;

  @NonNull
  public final TextView className;

  @NonNull
  public final RelativeLayout moreRL;

  private HomeItemCareBinding(@NonNull LinearLayout rootView, @NonNull GridView booksGridView,
      @NonNull ImageView classImg, @NonNull TextView className, @NonNull RelativeLayout moreRL) {
    this.rootView = rootView;
    this.booksGridView = booksGridView;
    this.classImg = classImg;
    this.className = className;
    this.moreRL = moreRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.home_item_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCareBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // booksGridView is checked first, so a layout lacking it reports booksGridView even if
    // classImg, className or moreRL are also absent.
    missingId: {
      id = R.id.booksGridView;
      GridView booksGridView = ViewBindings.findChildViewById(rootView, id);
      if (booksGridView == null) {
        break missingId;
      }

      id = R.id.classImg;
      ImageView classImg = ViewBindings.findChildViewById(rootView, id);
      if (classImg == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.moreRL;
      RelativeLayout moreRL = ViewBindings.findChildViewById(rootView, id);
      if (moreRL == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new HomeItemCareBinding((LinearLayout) rootView, booksGridView, classImg, className,
          moreRL);
    }
    // getResourceName resolves the id that was recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

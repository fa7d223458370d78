/*
 * Wraps the history_item layout, a LinearLayout root with an ImageView, a nested LinearLayout and
 * two TextViews. inflate builds the tree and bind looks up the four children in a fixed order.
 * bind either stores them with the root in final fields or throws a NullPointerException naming
 * the first id that was not found. It can run on any view inflated from this layout, such as one
 * passed in again for reuse, since it only reads the tree.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text111;

  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull LinearLayout ll1, @NonNull TextView text11, @NonNull TextView text111) {
    this.rootView = rootView;
    this.image1 = image1;
    this.ll1 = ll1;
    this.text11 = text11;
    this.text111 = text111;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching depends on attachToParent alone.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out skips the return; id then holds the failed id, for example R.id.text11 when
    // image1 and ll1 were found but text11 was not.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text111;
      TextView text111 = ViewBindings.findChildViewById(rootView, id);
      if (text111 == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast assumes a LinearLayout root.
      return new HistoryItemBinding((LinearLayout) rootView, image1, ll1, text11, text111);
    }
    // The id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

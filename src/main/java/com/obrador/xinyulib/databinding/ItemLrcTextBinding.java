/*
 * Binds the item_lrc_text layout, whose LinearLayout root holds one TextView, lrcText. The inflate
 * methods build the tree and hand its root to bind. bind looks up lrcText by id and throws a
 * NullPointerException naming the id if it is missing.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemLrcTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lrcText;

  private ItemLrcTextBinding(@NonNull LinearLayout rootView, @NonNull TextView lrcText) {
    this.rootView = rootView;
    this.lrcText = lrcText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLrcTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLrcTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_lrc_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLrcTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lrcText;
      TextView lrcText = ViewBindings.findChildViewById(rootView, id);
      if (lrcText == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout, else the cast throws ClassCastException.
      return new ItemLrcTextBinding((LinearLayout) rootView, lrcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

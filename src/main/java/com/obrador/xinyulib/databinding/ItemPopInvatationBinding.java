/*
 * Holds typed references to the views of the item_pop_invatation layout. inflate builds that
 * layout and passes its root to bind, and bind can also be called on a view tree the caller
 * already has. bind looks up left, right, shareDesc and zxing under the root and throws on the
 * first one it cannot find, so every field of an object that exists is set. rootRL is the root
 * itself, the same object that getRoot returns.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemPopInvatationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rootRL;

  @NonNull
  public final EditText shareDesc;

  @NonNull
  public final ImageView zxing;

  /**
   * Private, so every instance comes from bind, which has already checked each view.
   */
  private ItemPopInvatationBinding(@NonNull RelativeLayout rootView, @NonNull TextView left,
      @NonNull TextView right, @NonNull RelativeLayout rootRL, @NonNull EditText shareDesc,
      @NonNull ImageView zxing) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.rootRL = rootRL;
    this.shareDesc = shareDesc;
    this.zxing = zxing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopInvatationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopInvatationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pop_invatation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopInvatationBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out leaves it naming the missing view. With left
    // present and right absent, the exception names R.id.right, and shareDesc and zxing are never
    // looked up.
    missingId: {
      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      RelativeLayout rootRL = (RelativeLayout) rootView;

      id = R.id.shareDesc;
      EditText shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      id = R.id.zxing;
      ImageView zxing = ViewBindings.findChildViewById(rootView, id);
      if (zxing == null) {
        break missingId;
      }

      return new ItemPopInvatationBinding((RelativeLayout) rootView, left, right, rootRL,
          shareDesc, zxing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the text_drawbletop_care layout: a LinearLayout root with an ImageView with ID image and a
 * TextView with ID text, each held in a public final field. The inflate methods inflate the layout
 * and hand the root to bind, which builds the object only after finding both children, so neither
 * field is null.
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

public final class TextDrawbletopCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private TextDrawbletopCareBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDrawbletopCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no LayoutParams derived from a parent when returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDrawbletopCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only decides the LayoutParams type; attachToRoot stays false so the
    // layout root is returned.
    View root = inflater.inflate(R.layout.text_drawbletop_care, parent, false);
    if (attachToParent) {
      // addView throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDrawbletopCareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the ID just searched, so the error names the
    // first missing child in the order image, text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TextDrawbletopCareBinding((LinearLayout) rootView, image, text);
    }
    // For example, a root without text leads here with id equal to R.id.text, and the message ends
    // with its package:id/text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the card_login layout by inflating it or taking an already inflated root, then looking up
 * four required children by id. The result holds them in public final fields. Both inflate
 * overloads go through bind, so every instance passes the same checks. A missing child, or a root
 * that is not a LinearLayout, fails at bind time rather than on first use.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class CardLoginBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; bind fills it by casting the view it receives, so
   * card_login's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dp150;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ImageView seeChange;

  private CardLoginBinding(@NonNull LinearLayout rootView, @NonNull View dp150,
      @NonNull EditText editText, @NonNull EditText editText1, @NonNull ImageView seeChange) {
    this.rootView = rootView;
    this.dp150 = dp150;
    this.editText = editText;
    this.editText1 = editText1;
    this.seeChange = seeChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the layout's own top view rather
    // than the parent, while the parent still supplies layout params; attaching is done by hand,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.card_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLoginBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.dp150;
      View dp150 = ViewBindings.findChildViewById(rootView, id);
      if (dp150 == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.seeChange;
      ImageView seeChange = ViewBindings.findChildViewById(rootView, id);
      if (seeChange == null) {
        break missingId;
      }

      return new CardLoginBinding((LinearLayout) rootView, dp150, editText, editText1, seeChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

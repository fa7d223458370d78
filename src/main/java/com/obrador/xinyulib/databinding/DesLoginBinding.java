/*
 * Binds des_login, a LinearLayout root with eleven required children: five TextViews, two
 * EditTexts, an ImageView, a plain View, a nested LinearLayout and a MacherTextView from this
 * library's widget package. inflate hands the inflated tree to bind. bind checks the ids in the
 * fixed order of the fields and returns a holder of final references, or throws as soon as one is
 * missing. dp150, editText, editText1 and seeChange use the same ids and types as in card_login,
 * so both bindings expose them under the same field names.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;

public final class DesLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chose;

  @NonNull
  public final View dp150;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView seeChange;

  @NonNull
  public final TextView show;

  @NonNull
  public final TextView t1;

  @NonNull
  public final MacherTextView tiaokuan;

  @NonNull
  public final TextView toastText;

  /**
   * A LinearLayout child found by id beneath the root, distinct from the root LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout topLL;

  private DesLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView chose,
      @NonNull View dp150, @NonNull EditText editText, @NonNull EditText editText1,
      @NonNull TextView login, @NonNull ImageView seeChange, @NonNull TextView show,
      @NonNull TextView t1, @NonNull MacherTextView tiaokuan, @NonNull TextView toastText,
      @NonNull LinearLayout topLL) {
    this.rootView = rootView;
    this.chose = chose;
    this.dp150 = dp150;
    this.editText = editText;
    this.editText1 = editText1;
    this.login = login;
    this.seeChange = seeChange;
    this.show = show;
    this.t1 = t1;
    this.tiaokuan = tiaokuan;
    this.toastText = toastText;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so root is des_login's top view and not parent; with attachToParent true,
    // parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.des_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesLoginBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // chose is checked first and topLL last; if login and toastText were both absent, id would
      // still be R.id.login at the break, so the message names login.
      id = R.id.chose;
      TextView chose = ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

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

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.seeChange;
      ImageView seeChange = ViewBindings.findChildViewById(rootView, id);
      if (seeChange == null) {
        break missingId;
      }

      id = R.id.show;
      TextView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.tiaokuan;
      // The local's declared type forces a checked cast, so a tiaokuan view of another class
      // throws ClassCastException rather than reaching the missing-id path.
      MacherTextView tiaokuan = ViewBindings.findChildViewById(rootView, id);
      if (tiaokuan == null) {
        break missingId;
      }

      id = R.id.toastText;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      // All eleven lookups have passed; the LinearLayout cast on rootView is the last check and
      // fails with ClassCastException for any other root type.
      return new DesLoginBinding((LinearLayout) rootView, chose, dp150, editText, editText1, login,
          seeChange, show, t1, tiaokuan, toastText, topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the yd_login layout to typed fields for its eight required child views: the yd_bind set
 * plus the backText and oneWXLogin text views. Creating a binding always ends in bind. The inflate
 * overloads only produce the root view, using the parent for layout params and attaching it with
 * addView when requested. bind checks the children in a fixed order and reports the first one
 * absent, so a layout missing several views names only the earliest in that order. The public
 * fields are final and set once in the private constructor.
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

public final class YdLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backRL;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView bgright;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView onePhoneLogin;

  @NonNull
  public final TextView oneWXLogin;

  @NonNull
  public final LinearLayout xyLL;

  private YdLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout backRL, @NonNull TextView backText, @NonNull ImageView bgright,
      @NonNull ImageView logo, @NonNull TextView onePhoneLogin, @NonNull TextView oneWXLogin,
      @NonNull LinearLayout xyLL) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backRL = backRL;
    this.backText = backText;
    this.bgright = bgright;
    this.logo = logo;
    this.onePhoneLogin = onePhoneLogin;
    this.oneWXLogin = oneWXLogin;
    this.xyLL = xyLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no parent-derived layout params and must be added to
    // a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView keeps the binding's root equal to the layout
    // root whether or not it is attached.
    View root = inflater.inflate(R.layout.yd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it names exactly the
    // view that was not found. For example, if oneWXLogin is absent, the six earlier lookups
    // succeed and the exception reports R.id.oneWXLogin.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backRL;
      RelativeLayout backRL = ViewBindings.findChildViewById(rootView, id);
      if (backRL == null) {
        break missingId;
      }

      id = R.id.backText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.bgright;
      ImageView bgright = ViewBindings.findChildViewById(rootView, id);
      if (bgright == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.onePhoneLogin;
      TextView onePhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (onePhoneLogin == null) {
        break missingId;
      }

      id = R.id.oneWXLogin;
      TextView oneWXLogin = ViewBindings.findChildViewById(rootView, id);
      if (oneWXLogin == null) {
        break missingId;
      }

      id = R.id.xyLL;
      LinearLayout xyLL = ViewBindings.findChildViewById(rootView, id);
      if (xyLL == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The root must be a RelativeLayout or
      // the cast throws.
      return new YdLoginBinding((RelativeLayout) rootView, backImage, backRL, backText, bgright,
          logo, onePhoneLogin, oneWXLogin, xyLL);
    }
    // The id is turned back into its resource name so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

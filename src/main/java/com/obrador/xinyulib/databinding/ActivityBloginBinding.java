/*
 * Binds the activity_blogin layout to typed references for its seven named child views, so screen
 * code reaches them without its own lookups. Both inflate overloads inflate the layout and end in
 * bind, which also accepts a root inflated elsewhere. bind either returns an instance with every
 * field filled or throws, so no public field of a returned object is null.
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
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;

public final class ActivityBloginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the root passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView carduser;

  @NonNull
  public final TextView libuser;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBloginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull View bar, @NonNull TextView carduser, @NonNull TextView libuser,
      @NonNull TextView login, @NonNull LinearLayout topLL, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bar = bar;
    this.carduser = carduser;
    this.libuser = libuser;
    this.login = login;
    this.topLL = topLL;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityBloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view itself, while a non-null parent still
    // supplies layout params; attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.activity_blogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only the first missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.carduser;
      TextView carduser = ViewBindings.findChildViewById(rootView, id);
      if (carduser == null) {
        break missingId;
      }

      id = R.id.libuser;
      TextView libuser = ViewBindings.findChildViewById(rootView, id);
      if (libuser == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBloginBinding((RelativeLayout) rootView, backImage, bar, carduser, libuser,
          login, topLL, viewPager);
    }
    // id still holds the failed lookup; with bar absent, for example, the message ends with bar's
    // resource name in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_login_aty layout. Either inflate overload builds
 * the layout and passes its top view to bind, which looks up eleven views by ID and hands them,
 * with the top view, to the private constructor. Every instance therefore holds all twelve
 * references. When any lookup fails, bind throws instead of returning a partly filled object.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;

/**
 * Instances are fixed once built: each field is final and set in the constructor, and only bind
 * can create one.
 */
public final class ActivityLoginAtyBinding implements ViewBinding {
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
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RelativeLayout loginView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout phonelogin;

  @NonNull
  public final MacherTextView tiaokuan;

  @NonNull
  public final RelativeLayout wxlogin;

  /**
   * Receives views that bind has already found to be non-null, and does no lookups or checks of
   * its own.
   */
  private ActivityLoginAtyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout backRL, @NonNull TextView backText, @NonNull ImageView bgright,
      @NonNull CheckBox checkbox, @NonNull LinearLayout emptyView,
      @NonNull RelativeLayout loginView, @NonNull ImageView logo, @NonNull LinearLayout phonelogin,
      @NonNull MacherTextView tiaokuan, @NonNull RelativeLayout wxlogin) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backRL = backRL;
    this.backText = backText;
    this.bgright = bgright;
    this.checkbox = checkbox;
    this.emptyView = emptyView;
    this.loginView = loginView;
    this.logo = logo;
    this.phonelogin = phonelogin;
    this.tiaokuan = tiaokuan;
    this.wxlogin = wxlogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout parameters are made for the top view and it stays
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false and added afterwards, so root is the layout's
   * own top view and not the parent. The parent still supplies layout parameters for it. Passing
   * true with a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityLoginAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAtyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found. Because the checks run in a fixed order, only that first
    // gap is reported.
    missingId: {
      id = R.id.backImage;
      // findChildViewById searches only the children of rootView and returns null if rootView is
      // not a ViewGroup or no child holds the ID. Its result is cast to the declared type, so a
      // view of another class under this ID throws ClassCastException.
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

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loginView;
      RelativeLayout loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phonelogin;
      LinearLayout phonelogin = ViewBindings.findChildViewById(rootView, id);
      if (phonelogin == null) {
        break missingId;
      }

      id = R.id.tiaokuan;
      MacherTextView tiaokuan = ViewBindings.findChildViewById(rootView, id);
      if (tiaokuan == null) {
        break missingId;
      }

      id = R.id.wxlogin;
      RelativeLayout wxlogin = ViewBindings.findChildViewById(rootView, id);
      if (wxlogin == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout, and it is reached only
      // after all eleven lookups succeed.
      return new ActivityLoginAtyBinding((RelativeLayout) rootView, backImage, backRL, backText,
          bgright, checkbox, emptyView, loginView, logo, phonelogin, tiaokuan, wxlogin);
    }
    // For example, if backImage is found but backRL is not, id holds R.id.backRL and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

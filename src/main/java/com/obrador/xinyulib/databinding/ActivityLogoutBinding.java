/*
 * Gives typed access to five child views of the activity_logout layout: two images, two text views
 * and a further ImageView. inflate builds the layout and passes its top view to bind, which checks
 * each ID in turn and then calls the private constructor. A missing view ends binding with a
 * NullPointerException that names the resource.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ImageView logoutImage;

  @NonNull
  public final TextView planName;

  /**
   * Stores the views that bind has verified, so every public field is non-null for the life of the
   * object.
   */
  private ActivityLogoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView image, @NonNull TextView logout, @NonNull ImageView logoutImage,
      @NonNull TextView planName) {
    this.rootView = rootView;
    this.back = back;
    this.image = image;
    this.logout = logout;
    this.logoutImage = logoutImage;
    this.planName = planName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is its own top view. It is then added to
    // parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id still set lets the code after it report exactly which
    // lookup failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The resource ID logout_image is exposed as the field logoutImage.
      id = R.id.logout_image;
      ImageView logoutImage = ViewBindings.findChildViewById(rootView, id);
      if (logoutImage == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // Reached only when all five lookups return views, and the top view must be a RelativeLayout
      // for the cast to succeed.
      return new ActivityLogoutBinding((RelativeLayout) rootView, back, image, logout, logoutImage,
          planName);
    }
    // For example, if only planName is absent, id equals R.id.planName and getResourceName turns
    // it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

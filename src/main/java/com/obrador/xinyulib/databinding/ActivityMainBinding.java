/*
 * Gives typed access to the activity_main layout, in which the top RelativeLayout has the ID root.
 * bind looks up four child views, adImg, adRL, closeAd and openAd, plus timeText. It uses the top
 * view itself as root and passes everything to the private constructor. Any missing child makes
 * bind throw a NullPointerException naming its ID.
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

/**
 * The fields root and rootView refer to the same object, so getRoot and the root field return one
 * view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final RelativeLayout adRL;

  /**
   * closeAd and openAd are typed as plain View, so any view class under these IDs binds without a
   * cast failure.
   */
  @NonNull
  public final View closeAd;

  @NonNull
  public final View openAd;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView timeText;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adImg,
      @NonNull RelativeLayout adRL, @NonNull View closeAd, @NonNull View openAd,
      @NonNull RelativeLayout root, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.adRL = adRL;
    this.closeAd = closeAd;
    this.openAd = openAd;
    this.root = root;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's top view. addView then attaches it only when
    // the caller asks and parent is non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.adImg;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.adRL;
      RelativeLayout adRL = ViewBindings.findChildViewById(rootView, id);
      if (adRL == null) {
        break missingId;
      }

      id = R.id.closeAd;
      View closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.openAd;
      View openAd = ViewBindings.findChildViewById(rootView, id);
      if (openAd == null) {
        break missingId;
      }

      // The layout's root view is itself the "root" view
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The same cast view is passed twice, once as the root holder and once as the root field.
      return new ActivityMainBinding((RelativeLayout) rootView, adImg, adRL, closeAd, openAd, root,
          timeText);
    }
    // For example, if timeText is missing, id equals R.id.timeText and the exception message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

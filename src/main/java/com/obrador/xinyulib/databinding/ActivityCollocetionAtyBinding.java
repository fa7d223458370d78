/*
 * Binds the activity_collocetion_aty layout, whose root is a LinearLayout, to an object exposing
 * its seven required children as public final fields. Both inflate methods create the view tree
 * and hand it to bind, and bind can also be called directly on an existing tree. Lookups run in
 * field order, and the private constructor is reached only when every child was found, so the
 * fields are never null.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class ActivityCollocetionAtyBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final ListView listView;

  @NonNull
  public final GifView loading;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView topName;

  private ActivityCollocetionAtyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ClassicsHeader classicsHeader,
      @NonNull ListView listView, @NonNull GifView loading, @NonNull TextView nodata,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView topName) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.classicsHeader = classicsHeader;
    this.listView = listView;
    this.loading = loading;
    this.nodata = nodata;
    this.refreshLayout = refreshLayout;
    this.topName = topName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollocetionAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root that
    // it must add to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollocetionAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false; the addView below
    // adds the view once when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collocetion_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollocetionAtyBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its ID.
    int id;
    // Order decides which ID is reported: with listView and topName both absent, the break after
    // listView leaves id at R.id.listView and the message names it.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topName;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed, and a root of any other
      // type throws ClassCastException here.
      return new ActivityCollocetionAtyBinding((LinearLayout) rootView, backImage, classicsHeader,
          listView, loading, nodata, refreshLayout, topName);
    }
    // Converts the failing ID into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

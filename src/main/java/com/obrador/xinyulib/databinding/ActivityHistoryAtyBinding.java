/*
 * Binds the activity_history_aty layout, whose root is a LinearLayout, to typed references for
 * eleven child views, among them a ListView, a SmartRefreshLayout with a ClassicsHeader, and
 * custom circle image and progress views. inflate builds the view tree and hands its root to bind.
 * bind looks each id up in a fixed order and either returns a binding whose fields are all
 * non-null or throws naming the first id it could not find. Once built, the root and fields are
 * final and never change, so a binding stays tied to one view tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

public final class ActivityHistoryAtyBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CardView rl5;

  @NonNull
  public final TextView topName;

  private ActivityHistoryAtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull CircleImageView bookImgBg, @NonNull CircleImageView bookimage,
      @NonNull ClassicsHeader classicsHeader, @NonNull ImageView image, @NonNull ListView listView,
      @NonNull TextView nodata, @NonNull CricleProgressViewNoText processView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CardView rl5,
      @NonNull TextView topName) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.classicsHeader = classicsHeader;
    this.image = image;
    this.listView = listView;
    this.nodata = nodata;
    this.processView = processView;
    this.refreshLayout = refreshLayout;
    this.rl5 = rl5;
    this.topName = topName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind always receives the inflated
    // layout root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_history_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryAtyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // Each lookup stores its id before searching, so when a view is missing, id still holds that
    // view's id at the break. Lookups run in field order, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.backImage;
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // generic result is assigned to the declared type, which throws ClassCastException if the
      // found view has another class.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bookImg_bg;
      CircleImageView bookImgBg = ViewBindings.findChildViewById(rootView, id);
      if (bookImgBg == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.topName;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed; a root of another
      // type throws ClassCastException instead of the missing-id error.
      return new ActivityHistoryAtyBinding((LinearLayout) rootView, backImage, bookImgBg, bookimage,
          classicsHeader, image, listView, nodata, processView, refreshLayout, rl5, topName);
    }
    // getResourceName yields the full package:type/entry name, so a missing topName view would be
    // reported by the name of R.id.topName rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

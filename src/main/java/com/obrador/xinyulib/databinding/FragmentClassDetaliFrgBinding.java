/*
 * Binds the fragment_class_detali_frg layout, a LinearLayout root, to seven required views: a
 * ClassicsFooter, a ClassicsHeader, a FixGridLayout, a RelativeLayout named fixRL, a ListView, a
 * GifView named loading and a SmartRefreshLayout. These are the same views and ids that the
 * fragment_books binding needs, plus the footer. inflate builds the layout unattached, adds it to
 * the parent on request and passes it to bind. bind checks the ids in field order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.utils.GifView;

public final class FragmentClassDetaliFrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in lookup order, so a layout that lacks the footer fails on classicsFooter before any
   * other view is checked.
   */
  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final FixGridLayout fixGridLayout;

  @NonNull
  public final RelativeLayout fixRL;

  @NonNull
  public final ListView listView;

  @NonNull
  public final GifView loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to build one. bind passes only views it has found, which
   * keeps every field non-null.
   */
  private FragmentClassDetaliFrgBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
      @NonNull FixGridLayout fixGridLayout, @NonNull RelativeLayout fixRL,
      @NonNull ListView listView, @NonNull GifView loading,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.fixGridLayout = fixGridLayout;
    this.fixRL = fixRL;
    this.listView = listView;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassDetaliFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the root its layout params but is not attached to by the inflater. Attaching
   * is done by addView and requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentClassDetaliFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_detali_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassDetaliFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // As an example, if the footer and header are found but fixGridLayout is not, id is
    // R.id.fixGridLayout at the break. The remaining four lookups never run.
    missingId: {
      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.fixGridLayout;
      FixGridLayout fixGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixGridLayout == null) {
        break missingId;
      }

      id = R.id.fixRL;
      RelativeLayout fixRL = ViewBindings.findChildViewById(rootView, id);
      if (fixRL == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven views are found. The cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentClassDetaliFrgBinding((LinearLayout) rootView, classicsFooter,
          classicsHeader, fixGridLayout, fixRL, listView, loading, refreshLayout);
    }
    // getResourceName gives the failed id in package:type/entry form. It throws its own
    // NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

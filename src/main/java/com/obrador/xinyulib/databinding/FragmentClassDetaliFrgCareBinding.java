/*
 * Holds direct references to the views of the inflated fragment_class_detali_frg_care layout so
 * callers do not have to look them up again. Callers get an instance from either inflate overload,
 * which inflates the layout and then calls bind, or by calling bind on a view tree that is already
 * inflated. bind finds each child by ID and either builds the binding or throws. All fields are
 * final and set once by the private constructor, so a binding always points at the tree it was
 * built from.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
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

public final class FragmentClassDetaliFrgCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final FixGridLayout fixGridLayout;

  @NonNull
  public final RelativeLayout fixRL;

  @NonNull
  public final GridView listView;

  @NonNull
  public final GifView loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentClassDetaliFrgCareBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
      @NonNull FixGridLayout fixGridLayout, @NonNull RelativeLayout fixRL,
      @NonNull GridView listView, @NonNull GifView loading,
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
  public static FragmentClassDetaliFrgCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassDetaliFrgCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens on the next lines. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_class_detali_frg_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassDetaliFrgCareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found. Views are checked in this fixed order, so when several are missing only
    // the earliest is reported.
    missingId: {
      id = R.id.classicsFooter;
      // Returns null when no view below the root carries the ID, which sends control past the
      // block to the throw.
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
      GridView listView = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentClassDetaliFrgCareBinding((LinearLayout) rootView, classicsFooter,
          classicsHeader, fixGridLayout, fixRL, listView, loading, refreshLayout);
    }
    // Reached only through a break. It turns the numeric ID into its resource name, such as
    // package:id/loading, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_books layout, a LinearLayout root, to six required views: a ClassicsHeader, a
 * FixGridLayout, a RelativeLayout named fixRL, a ListView, a GifView named loading and a
 * SmartRefreshLayout. inflate builds the layout unattached, adds it to the parent only on request,
 * and passes it to bind. bind checks the ids in the order the fields are declared and stops at the
 * first missing one, throwing a NullPointerException with that id's resource name. So a layout
 * lacking both loading and refreshLayout reports only loading.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.utils.GifView;

public final class FragmentBooksBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is set from bind's rootView argument, which must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private, so every instance comes through bind, which has already checked that each argument
   * was found.
   */
  private FragmentBooksBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader classicsHeader, @NonNull FixGridLayout fixGridLayout,
      @NonNull RelativeLayout fixRL, @NonNull ListView listView, @NonNull GifView loading,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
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
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets fitting layout params. Attaching is done by addView
   * and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // As an example, if classicsHeader, fixGridLayout and fixRL are found but listView is not, id
    // is R.id.listView at the break. The message names listView, and loading and refreshLayout are
    // never looked up.
    missingId: {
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

      // Reached only after all six lookups succeed. The cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentBooksBinding((LinearLayout) rootView, classicsHeader, fixGridLayout,
          fixRL, listView, loading, refreshLayout);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

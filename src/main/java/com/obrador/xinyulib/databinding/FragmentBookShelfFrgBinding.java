/*
 * Binds the two required views of the fragment_book_shelf_frg layout, a ListView and a
 * SmartRefreshLayout under a RelativeLayout root, to final fields. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up gridView and then refreshLayout, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obrador.xinyulib.R;

public final class FragmentBookShelfFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a ListView, although both the field and its id are named gridView.
   */
  @NonNull
  public final ListView gridView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentBookShelfFrgBinding(@NonNull RelativeLayout rootView, @NonNull ListView gridView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookShelfFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookShelfFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params
    // without adding the root to it. A true attachToParent needs a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_book_shelf_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookShelfFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If gridView is found but refreshLayout is not, id is R.id.refreshLayout at the break, so the
    // message names refreshLayout.
    missingId: {
      id = R.id.gridView;
      ListView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, or it throws a ClassCastException.
      return new FragmentBookShelfFrgBinding((RelativeLayout) rootView, gridView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the views of the fragment_my_book_comment_frg layout: a refresh container
 * with header and footer, a list and a nodata text. inflate builds the tree and passes the root to
 * bind. bind looks up the five children in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The private constructor runs only after every lookup succeeds, so
 * no field of a returned instance is null.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;

public final class FragmentMyBookCommentFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; bind is the only caller, and it supplies views it has already found.
   */
  private FragmentMyBookCommentFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
      @NonNull ListView listView, @NonNull TextView nodata,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.listView = listView;
    this.nodata = nodata;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBookCommentFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBookCommentFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the layout's own root, not the parent, is returned and
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_my_book_comment_frg, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView in the order classicsFooter, classicsHeader, listView,
   * nodata, refreshLayout. If both listView and nodata are absent, id holds R.id.listView at the
   * break, so only listView is named.
   */
  @NonNull
  public static FragmentMyBookCommentFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast fails with ClassCastException if the top
      // element is not a RelativeLayout.
      return new FragmentMyBookCommentFrgBinding((RelativeLayout) rootView, classicsFooter,
          classicsHeader, listView, nodata, refreshLayout);
    }
    // Looks up the resource name for the id that caused the exit, so the message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

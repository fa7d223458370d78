/*
 * Holds references to the views of the fragment_my_video_comment_frg layout: a refresh container
 * with header and footer, a list and a nodata text. Either inflate overload creates the tree and
 * calls bind with its root. bind checks the five children in a fixed order and throws a
 * NullPointerException naming the first missing id. An instance is built only when all five are
 * present, so callers can use every final field without null checks.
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

public final class FragmentMyVideoCommentFrgBinding implements ViewBinding {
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
   * Private, so every instance comes from bind after its five lookups have succeeded.
   */
  private FragmentMyVideoCommentFrgBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMyVideoCommentFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideoCommentFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached because inflate with attach set to true returns the parent, while bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_my_video_comment_frg, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover the descendants of rootView, in the order classicsFooter, classicsHeader,
   * listView, nodata, refreshLayout. For example, with only refreshLayout absent, the first four
   * succeed and the exception names refreshLayout.
   */
  @NonNull
  public static FragmentMyVideoCommentFrgBinding bind(@NonNull View rootView) {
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

      // Runs only after every lookup returned non-null. The cast throws ClassCastException unless
      // the top element is a RelativeLayout.
      return new FragmentMyVideoCommentFrgBinding((RelativeLayout) rootView, classicsFooter,
          classicsHeader, listView, nodata, refreshLayout);
    }
    // Maps the failing id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

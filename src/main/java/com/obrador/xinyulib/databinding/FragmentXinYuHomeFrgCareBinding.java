/*
 * Wraps the fragment_xin_yu_home_frg_care layout the same way as the home binding above, but
 * without adver and adverImg, and with listView typed as ListView. inflate builds the tree, and
 * bind checks eight required children in a fixed order. It either hands them with the root to the
 * private constructor or throws a NullPointerException naming the first id it could not find. All
 * fields are final and set once, so the binding never changes after bind returns.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.obrador.xinyulib.R;

public final class FragmentXinYuHomeFrgCareBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the care layout must also have one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backToTop;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final TwoLevelHeader header;

  /**
   * Typed as ListView; findChildViewById returns whatever type the assignment asks for, so a
   * different view type under this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View secondBar;

  @NonNull
  public final FrameLayout secondFloorContent;

  private FragmentXinYuHomeFrgCareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backToTop, @NonNull ClassicsFooter classicsFooter,
      @NonNull ClassicsHeader classicsHeader, @NonNull TwoLevelHeader header,
      @NonNull ListView listView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View secondBar, @NonNull FrameLayout secondFloorContent) {
    this.rootView = rootView;
    this.backToTop = backToTop;
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.header = header;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.secondBar = secondBar;
    this.secondFloorContent = secondFloorContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXinYuHomeFrgCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXinYuHomeFrgCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it; adding is decided only by attachToParent.
    View root = inflater.inflate(R.layout.fragment_xin_yu_home_frg_care, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXinYuHomeFrgCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves its own id in id before breaking out; if backToTop is found but
    // classicsFooter is not, id is R.id.classicsFooter when the throw runs.
    missingId: {
      id = R.id.backToTop;
      ImageView backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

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

      id = R.id.header;
      TwoLevelHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.secondBar;
      View secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }

      id = R.id.second_floor_content;
      FrameLayout secondFloorContent = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorContent == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new FragmentXinYuHomeFrgCareBinding((RelativeLayout) rootView, backToTop, classicsFooter,
          classicsHeader, header, listView, refreshLayout, secondBar, secondFloorContent);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

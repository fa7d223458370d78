/*
 * Wraps the fragment_xin_yu_home_frg layout in one holder of typed view references. inflate builds
 * the view tree, then bind looks up ten required children by id and passes them, with the root, to
 * the private constructor. Every public field is final and set only there, so a binding can only
 * come from bind, either directly or through inflate. The lookups run in a fixed order and stop at
 * the first id that is not found, which ends in a NullPointerException naming that id rather than
 * in a partly filled binding.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FragmentXinYuHomeFrgBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to RelativeLayout, so the layout's top element must
   * be one or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adver;

  @NonNull
  public final ImageView adverImg;

  @NonNull
  public final ImageView backToTop;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final TwoLevelHeader header;

  /**
   * Held as a plain View, so a caller that needs list methods must cast it; the care binding below
   * types the same id as ListView.
   */
  @NonNull
  public final View listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View secondBar;

  @NonNull
  public final FrameLayout secondFloorContent;

  private FragmentXinYuHomeFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adver, @NonNull ImageView adverImg, @NonNull ImageView backToTop,
      @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
      @NonNull TwoLevelHeader header, @NonNull View listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View secondBar,
      @NonNull FrameLayout secondFloorContent) {
    this.rootView = rootView;
    this.adver = adver;
    this.adverImg = adverImg;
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
  public static FragmentXinYuHomeFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXinYuHomeFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always off here and is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.fragment_xin_yu_home_frg, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXinYuHomeFrgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw below while id still holds the id that failed;
    // for example, if adver is found but adverImg is not, id ends as R.id.adverImg.
    missingId: {
      id = R.id.adver;
      RelativeLayout adver = ViewBindings.findChildViewById(rootView, id);
      if (adver == null) {
        break missingId;
      }

      id = R.id.adverImg;
      ImageView adverImg = ViewBindings.findChildViewById(rootView, id);
      if (adverImg == null) {
        break missingId;
      }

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
      View listView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all ten lookups found a view.
      return new FragmentXinYuHomeFrgBinding((RelativeLayout) rootView, adver, adverImg, backToTop,
          classicsFooter, classicsHeader, header, listView, refreshLayout, secondBar,
          secondFloorContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in id/adverImg
    // in the example above, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

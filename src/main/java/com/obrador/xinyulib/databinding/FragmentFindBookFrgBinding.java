/*
 * Binds the fragment_find_book_frg layout, whose root is itself a SmartRefreshLayout. It holds
 * fourteen public view references: two horizontal scroll rows with their inner LinearLayouts, text
 * and image views, a custom list and a refresh header. inflate inflates the layout and passes the
 * root to bind. bind resolves the descendants by ID in a fixed order and builds the binding when
 * all of them are present; otherwise it throws, naming the first ID it could not find. The
 * refreshLayout field and the root are the same object, so getRoot() and refreshLayout can be used
 * interchangeably.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CustomListView;

public final class FragmentFindBookFrgBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final ImageView homeUserRef;

  @NonNull
  public final CustomListView listView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final RelativeLayout refclick;

  /**
   * Not found by ID. bind takes this from the root itself, because findChildViewById searches only
   * the views beneath the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HorizontalScrollView scrollView1;

  @NonNull
  public final LinearLayout scrollView1Ll;

  @NonNull
  public final HorizontalScrollView scrollView2;

  @NonNull
  public final LinearLayout scrollView2Ll;

  @NonNull
  public final TextView userClassName;

  private FragmentFindBookFrgBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ClassicsHeader classicsHeader, @NonNull ImageView homeUserRef,
      @NonNull CustomListView listView, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull RelativeLayout refclick,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HorizontalScrollView scrollView1,
      @NonNull LinearLayout scrollView1Ll, @NonNull HorizontalScrollView scrollView2,
      @NonNull LinearLayout scrollView2Ll, @NonNull TextView userClassName) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.homeUserRef = homeUserRef;
    this.listView = listView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.name1 = name1;
    this.name2 = name2;
    this.refclick = refclick;
    this.refreshLayout = refreshLayout;
    this.scrollView1 = scrollView1;
    this.scrollView1Ll = scrollView1Ll;
    this.scrollView2 = scrollView2;
    this.scrollView2Ll = scrollView2Ll;
    this.userClassName = userClassName;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBookFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBookFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Attaching happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_find_book_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBookFrgBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the view that
    // was not found. For example, if name1 exists but name2 does not, the exception names name2.
    missingId: {
      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      // The XML ID home_user_ref is tied to the field homeUserRef only here, so renaming the ID in
      // the layout means changing this constant.
      id = R.id.home_user_ref;
      ImageView homeUserRef = ViewBindings.findChildViewById(rootView, id);
      if (homeUserRef == null) {
        break missingId;
      }

      id = R.id.listView;
      CustomListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      // Right after refclick, the root is cast without a lookup. If the root is not a
      // SmartRefreshLayout, this throws ClassCastException before the remaining IDs are checked.
      // id is left unchanged, which is harmless because no break follows the cast.
      id = R.id.refclick;
      RelativeLayout refclick = ViewBindings.findChildViewById(rootView, id);
      if (refclick == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.scrollView1;
      HorizontalScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // scrollView1_ll is searched from the root rather than from scrollView1, so it only has to
      // sit somewhere beneath the root. The same holds for scrollView2_ll.
      id = R.id.scrollView1_ll;
      LinearLayout scrollView1Ll = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1Ll == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      HorizontalScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.scrollView2_ll;
      LinearLayout scrollView2Ll = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2Ll == null) {
        break missingId;
      }

      id = R.id.userClassName;
      TextView userClassName = ViewBindings.findChildViewById(rootView, id);
      if (userClassName == null) {
        break missingId;
      }

      // Repeats the earlier cast of the root, so the private rootView and the public refreshLayout
      // end up as one object.
      return new FragmentFindBookFrgBinding((SmartRefreshLayout) rootView, classicsHeader, homeUserRef,
          listView, ll1, ll2, name1, name2, refclick, refreshLayout, scrollView1, scrollView1Ll,
          scrollView2, scrollView2Ll, userClassName);
    }
    // Reached only through a break. It converts the ID of the first absent view into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the fragment_home_user_frg_care layout, which has a
 * subset of the children bound for the plain home user layout. Either inflate overload creates the
 * tree and passes its root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first missing one. bind builds an instance only once all twelve
 * lookups succeed, so every final field refers to a view under getRoot.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CustomListView;

public final class FragmentHomeUserFrgCareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup that bind has already
   * checked for null.
   */
  @NonNull
  public final TextView className;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final TextView hasCount;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final CustomListView listViewhis;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final RelativeLayout nodata;

  @NonNull
  public final ImageView noimage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout shelf;

  @NonNull
  public final RelativeLayout titletop;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentHomeUserFrgCareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView className, @NonNull ClassicsHeader classicsHeader,
      @NonNull TextView hasCount, @NonNull RelativeLayout history,
      @NonNull CustomListView listViewhis, @NonNull RelativeLayout load,
      @NonNull RelativeLayout nodata, @NonNull ImageView noimage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout shelf, @NonNull RelativeLayout titletop) {
    this.rootView = rootView;
    this.className = className;
    this.classicsHeader = classicsHeader;
    this.hasCount = hasCount;
    this.history = history;
    this.listViewhis = listViewhis;
    this.load = load;
    this.nodata = nodata;
    this.noimage = noimage;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.shelf = shelf;
    this.titletop = titletop;
  }

  /**
   * Returns the root given to bind, without any new lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout parameters are not
   * generated from any container.
   */
  @NonNull
  public static FragmentHomeUserFrgCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUserFrgCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back for bind. Attaching
    // through inflate would instead return the parent.
    View root = inflater.inflate(R.layout.fragment_home_user_frg_care, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException; the
    // flag requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView from className down to titletop. When several views are
   * absent, that order decides which one the error names.
   */
  @NonNull
  public static FragmentHomeUserFrgCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.hasCount;
      TextView hasCount = ViewBindings.findChildViewById(rootView, id);
      if (hasCount == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.listViewhis;
      CustomListView listViewhis = ViewBindings.findChildViewById(rootView, id);
      if (listViewhis == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.nodata;
      RelativeLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      // Worked case: if noimage is the only absent view, the eight earlier lookups succeed. id
      // holds R.id.noimage when the break below runs, and the exception reports that resource
      // name.
      id = R.id.noimage;
      ImageView noimage = ViewBindings.findChildViewById(rootView, id);
      if (noimage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shelf;
      RelativeLayout shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      id = R.id.titletop;
      RelativeLayout titletop = ViewBindings.findChildViewById(rootView, id);
      if (titletop == null) {
        break missingId;
      }

      // Runs only when all twelve views were found. The cast throws ClassCastException unless the
      // layout's top element is a RelativeLayout.
      return new FragmentHomeUserFrgCareBinding((RelativeLayout) rootView, className,
          classicsHeader, hasCount, history, listViewhis, load, nodata, noimage, refreshLayout,
          scrollView, shelf, titletop);
    }
    // Converts the id that caused the early exit into a readable resource name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

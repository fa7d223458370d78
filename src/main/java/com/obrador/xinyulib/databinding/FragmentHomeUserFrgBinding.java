/*
 * Holds direct references to the views of the fragment_home_user_frg layout so that callers read
 * final fields instead of repeating id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only when all lookups succeed does bind
 * call the private constructor, so every field of a returned instance holds a view from the tree
 * under getRoot. Fields are final and the class keeps no other state.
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

public final class FragmentHomeUserFrgBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aty;

  @NonNull
  public final TextView className;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final TextView hasCount;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final RelativeLayout homeUserComment;

  @NonNull
  public final TextView homeUserCommentT;

  @NonNull
  public final TextView keywordName;

  @NonNull
  public final CustomListView listViewhis;

  @NonNull
  public final CustomListView listremen;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final RelativeLayout moreRL;

  @NonNull
  public final RelativeLayout nodata;

  @NonNull
  public final ImageView noimage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as plain View, so a widget of any type carrying the replyCount id satisfies the
   * lookup. For the other fields, the generic lookup result is cast to the declared type, and a
   * mismatch fails with a ClassCastException.
   */
  @NonNull
  public final View replyCount;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout shelf;

  @NonNull
  public final RelativeLayout titletop;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentHomeUserFrgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aty,
      @NonNull TextView className, @NonNull ClassicsHeader classicsHeader,
      @NonNull TextView hasCount, @NonNull RelativeLayout history,
      @NonNull RelativeLayout homeUserComment, @NonNull TextView homeUserCommentT,
      @NonNull TextView keywordName, @NonNull CustomListView listViewhis,
      @NonNull CustomListView listremen, @NonNull RelativeLayout load,
      @NonNull RelativeLayout moreRL, @NonNull RelativeLayout nodata, @NonNull ImageView noimage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View replyCount,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout shelf,
      @NonNull RelativeLayout titletop) {
    this.rootView = rootView;
    this.aty = aty;
    this.className = className;
    this.classicsHeader = classicsHeader;
    this.hasCount = hasCount;
    this.history = history;
    this.homeUserComment = homeUserComment;
    this.homeUserCommentT = homeUserCommentT;
    this.keywordName = keywordName;
    this.listViewhis = listViewhis;
    this.listremen = listremen;
    this.load = load;
    this.moreRL = moreRL;
    this.nodata = nodata;
    this.noimage = noimage;
    this.refreshLayout = refreshLayout;
    this.replyCount = replyCount;
    this.scrollView = scrollView;
    this.shelf = shelf;
    this.titletop = titletop;
  }

  /**
   * Hands back the stored root on every call; no views are created or looked up here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static FragmentHomeUserFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUserFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With attach
    // set to true, inflate would return the parent rather than the layout's own root, and bind
    // below needs that root.
    View root = inflater.inflate(R.layout.fragment_home_user_frg, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here. With
    // attachToParent false, parent only supplies layout parameters and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree and searches the descendants of rootView. Lookups run from
   * aty down to titletop, and that order decides which id is reported when several views are
   * absent.
   */
  @NonNull
  public static FragmentHomeUserFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aty;
      RelativeLayout aty = ViewBindings.findChildViewById(rootView, id);
      if (aty == null) {
        break missingId;
      }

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
      // Worked case: if history and titletop are both absent, aty, className, classicsHeader and
      // hasCount are found first. id then holds R.id.history when this break runs, so the
      // exception names history rather than titletop.
      if (history == null) {
        break missingId;
      }

      id = R.id.home_user_comment;
      RelativeLayout homeUserComment = ViewBindings.findChildViewById(rootView, id);
      if (homeUserComment == null) {
        break missingId;
      }

      id = R.id.home_user_commentT;
      TextView homeUserCommentT = ViewBindings.findChildViewById(rootView, id);
      if (homeUserCommentT == null) {
        break missingId;
      }

      id = R.id.keywordName;
      TextView keywordName = ViewBindings.findChildViewById(rootView, id);
      if (keywordName == null) {
        break missingId;
      }

      id = R.id.listViewhis;
      CustomListView listViewhis = ViewBindings.findChildViewById(rootView, id);
      if (listViewhis == null) {
        break missingId;
      }

      id = R.id.listremen;
      CustomListView listremen = ViewBindings.findChildViewById(rootView, id);
      if (listremen == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.moreRL;
      RelativeLayout moreRL = ViewBindings.findChildViewById(rootView, id);
      if (moreRL == null) {
        break missingId;
      }

      id = R.id.nodata;
      RelativeLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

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

      id = R.id.replyCount;
      View replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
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

      // Reached only after all nineteen lookups returned non-null. The cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new FragmentHomeUserFrgBinding((RelativeLayout) rootView, aty, className,
          classicsHeader, hasCount, history, homeUserComment, homeUserCommentT, keywordName,
          listViewhis, listremen, load, moreRL, nodata, noimage, refreshLayout, replyCount,
          scrollView, shelf, titletop);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message is readable. The local variable can share its name with the block label because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

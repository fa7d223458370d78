/*
 * Binds the ten required children of the activity_chose_unit_aty layout, under a RelativeLayout
 * root, to public final fields. inflate builds the tree from that layout and calls bind, which
 * resolves each child by id in declaration order. bind throws NullPointerException naming the
 * first absent id, and otherwise passes all ten to the private constructor. The layout carries
 * three ListViews, listView, right and searchList, each reached only through its own field,
 * alongside an EditText and a TextView used for search.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityChoseUnitAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cancle;

  /**
   * eSearchView is an EditText, while searchView below is only a TextView, so getText returning
   * Editable and other edit-specific calls are available on this field alone.
   */
  @NonNull
  public final EditText eSearchView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView right;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ListView searchList;

  /**
   * Because EditText extends TextView, the lookup for this field also succeeds if the view under
   * searchView is an EditText.
   */
  @NonNull
  public final TextView searchView;

  @NonNull
  public final LinearLayout top;

  private ActivityChoseUnitAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView cancle, @NonNull EditText eSearchView,
      @NonNull ListView listView, @NonNull ListView right, @NonNull LinearLayout searchLL,
      @NonNull RelativeLayout searchLayout, @NonNull ListView searchList,
      @NonNull TextView searchView, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cancle = cancle;
    this.eSearchView = eSearchView;
    this.listView = listView;
    this.right = right;
    this.searchLL = searchLL;
    this.searchLayout = searchLayout;
    this.searchList = searchList;
    this.searchView = searchView;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoseUnitAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoseUnitAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time so the layout root comes back; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_chose_unit_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoseUnitAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With ten lookups in sequence, a layout missing only top, the last one, still runs all nine
    // earlier lookups before reporting it.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.eSearchView;
      EditText eSearchView = ViewBindings.findChildViewById(rootView, id);
      if (eSearchView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.right;
      ListView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchList;
      ListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; the three ListView arguments share a type, so
      // swapping listView, right and searchList here would compile and bind the wrong lists.
      return new ActivityChoseUnitAtyBinding((RelativeLayout) rootView, backImage, cancle,
          eSearchView, listView, right, searchLL, searchLayout, searchList, searchView, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name of the failed id, for example ending in id/cancle when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

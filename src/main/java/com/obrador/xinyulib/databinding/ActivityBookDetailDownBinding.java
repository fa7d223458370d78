/*
 * Binds the activity_book_detail_down layout to nine public view fields, all found by id under the
 * root, which is kept separately and returned by getRoot. Both inflate overloads inflate the
 * layout and end in bind, which also accepts a root inflated elsewhere. bind returns a fully
 * populated instance or throws, naming the first id it could not find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityBookDetailDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final RelativeLayout deleteRL;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView loadmore;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalc;

  /**
   * Private, so instances come only from bind, which calls it once all nine lookups are non-null.
   */
  private ActivityBookDetailDownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull RelativeLayout backRl, @NonNull TextView bookname,
      @NonNull RelativeLayout deleteRL, @NonNull TextView editText, @NonNull ListView listView,
      @NonNull TextView loadmore, @NonNull TextView total, @NonNull TextView totalc) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backRl = backRl;
    this.bookname = bookname;
    this.deleteRL = deleteRL;
    this.editText = editText;
    this.listView = listView;
    this.loadmore = loadmore;
    this.total = total;
    this.totalc = totalc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivityBookDetailDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityBookDetailDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view is added only by the explicit addView below, while a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_book_detail_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailDownBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup first records its id; a null result breaks out with that id, so the order here
    // fixes which view is reported when several are absent.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backRl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.deleteRL;
      RelativeLayout deleteRL = ViewBindings.findChildViewById(rootView, id);
      if (deleteRL == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadmore;
      TextView loadmore = ViewBindings.findChildViewById(rootView, id);
      if (loadmore == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalc;
      TextView totalc = ViewBindings.findChildViewById(rootView, id);
      if (totalc == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups pass; a root that is not a
      // RelativeLayout fails with ClassCastException, not the missing-view message.
      return new ActivityBookDetailDownBinding((RelativeLayout) rootView, backImage, backRl,
          bookname, deleteRL, editText, listView, loadmore, total, totalc);
    }
    // With totalc absent, for example, id holds totalc's id and the message ends with its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_book_similar_frg_care layout to a ListView and a FrameLayout named pagertran,
 * under a FrameLayout root. It uses the same field names and ids as the binding for
 * fragment_book_similar_frg; only the inflated layout differs. inflate builds the layout
 * unattached, adds it to the parent on request and passes it to bind. bind throws a
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class FragmentBookSimilarFrgCareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout pagertran;

  private FragmentBookSimilarFrgCareBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull FrameLayout pagertran) {
    this.rootView = rootView;
    this.listView = listView;
    this.pagertran = pagertran;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookSimilarFrgCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookSimilarFrgCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params but is not attached to here. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_book_similar_frg_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookSimilarFrgCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is updated before each lookup, a missing pagertran leaves id at R.id.pagertran
    // when the block is left.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pagertran;
      FrameLayout pagertran = ViewBindings.findChildViewById(rootView, id);
      if (pagertran == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, or it throws a ClassCastException.
      return new FragmentBookSimilarFrgCareBinding((FrameLayout) rootView, listView, pagertran);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

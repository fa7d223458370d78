/*
 * Binds the fragment_book_similar_frg layout, a FrameLayout root holding a ListView and a
 * FrameLayout named pagertran, to final fields. inflate builds the layout unattached, adds it to
 * the parent only when attachToParent is true, and hands it to bind. bind looks up listView and
 * then pagertran, and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentBookSimilarFrgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout pagertran;

  private FragmentBookSimilarFrgBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull FrameLayout pagertran) {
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
  public static FragmentBookSimilarFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookSimilarFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by addView and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_similar_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookSimilarFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order. If listView is missing, the break comes with id =
    // R.id.listView, and pagertran is never looked up.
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

      // Reached only when both views are found. The cast requires rootView to be a FrameLayout.
      return new FragmentBookSimilarFrgBinding((FrameLayout) rootView, listView, pagertran);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

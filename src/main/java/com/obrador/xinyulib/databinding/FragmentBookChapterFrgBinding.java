/*
 * Binds the fragment_book_chapter_frg layout: a RelativeLayout root with six required child views,
 * namely two TextViews, a ListView, two RelativeLayouts and a LinearLayout. Each inflate overload
 * inflates the layout and calls bind. bind finds the six children by id in field order and passes
 * them to the private constructor. A binding holds fixed references to one view tree, so each new
 * tree needs a fresh inflate or bind.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class FragmentBookChapterFrgBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, where it is typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chapterCount;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView loads;

  @NonNull
  public final RelativeLayout pagertran;

  @NonNull
  public final LinearLayout playerLL;

  @NonNull
  public final RelativeLayout topRL;

  private FragmentBookChapterFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chapterCount, @NonNull ListView listView, @NonNull TextView loads,
      @NonNull RelativeLayout pagertran, @NonNull LinearLayout playerLL,
      @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.chapterCount = chapterCount;
    this.listView = listView;
    this.loads = loads;
    this.pagertran = pagertran;
    this.playerLL = playerLL;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookChapterFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookChapterFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root. Attaching is left to the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_chapter_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookChapterFrgBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. With loads absent, chapterCount and
      // listView are found, id is R.id.loads, and pagertran, playerLL and topRL are never
      // searched.
      id = R.id.chapterCount;
      TextView chapterCount = ViewBindings.findChildViewById(rootView, id);
      if (chapterCount == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loads;
      TextView loads = ViewBindings.findChildViewById(rootView, id);
      if (loads == null) {
        break missingId;
      }

      id = R.id.pagertran;
      RelativeLayout pagertran = ViewBindings.findChildViewById(rootView, id);
      if (pagertran == null) {
        break missingId;
      }

      id = R.id.playerLL;
      LinearLayout playerLL = ViewBindings.findChildViewById(rootView, id);
      if (playerLL == null) {
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      return new FragmentBookChapterFrgBinding((RelativeLayout) rootView, chapterCount, listView,
          loads, pagertran, playerLL, topRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

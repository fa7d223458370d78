/*
 * Binds the fragment_book_chapter_frg_care layout, which has the same RelativeLayout root and
 * children as the chapter layout plus one more TextView, player, for seven required views. inflate
 * creates the tree and passes its root to bind. bind resolves each child in field order and only
 * then calls the private constructor, so a binding never holds a null field. getRoot gives back
 * the root that was passed to bind.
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

public final class FragmentBookChapterFrgCareBinding implements ViewBinding {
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
  public final TextView player;

  @NonNull
  public final LinearLayout playerLL;

  @NonNull
  public final RelativeLayout topRL;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private FragmentBookChapterFrgCareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chapterCount, @NonNull ListView listView, @NonNull TextView loads,
      @NonNull RelativeLayout pagertran, @NonNull TextView player,
      @NonNull LinearLayout playerLL, @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.chapterCount = chapterCount;
    this.listView = listView;
    this.loads = loads;
    this.pagertran = pagertran;
    this.player = player;
    this.playerLL = playerLL;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookChapterFrgCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookChapterFrgCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses a different layout resource from the plain chapter binding. attachToRoot false returns
    // the layout's root, and parent, if given, only supplies layout params until the manual add
    // below.
    View root = inflater.inflate(R.layout.fragment_book_chapter_frg_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookChapterFrgCareBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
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

      // player sits between pagertran and playerLL in the lookup order, so a layout missing both
      // player and topRL reports player, the earlier one.
      id = R.id.player;
      TextView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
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

      // The cast needs a RelativeLayout root; a different root type fails with ClassCastException
      // before the binding exists.
      return new FragmentBookChapterFrgCareBinding((RelativeLayout) rootView, chapterCount, listView,
          loads, pagertran, player, playerLL, topRL);
    }
    // Converts the numeric id to its resource name, in package:type/entry form, so the error shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

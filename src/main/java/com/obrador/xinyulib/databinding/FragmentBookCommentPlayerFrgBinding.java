/*
 * Binds the fragment_book_comment_player_frg layout, a RelativeLayout root with eight required
 * children: three TextViews, an ImageView, a ListView, a LinearLayout and two RelativeLayouts.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves all eight by
 * id in field order and builds the binding only when every one is found. The binding holds no
 * other state, so it stays valid for as long as the views it refers to are.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentBookCommentPlayerFrgBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that type; exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookUpCount;

  @NonNull
  public final ImageView bookUpImg;

  @NonNull
  public final RelativeLayout bookUpRL;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLL;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final RelativeLayout writeCommentRL;

  /**
   * Private, so bind is the only way in, which guarantees every argument came from a successful
   * lookup.
   */
  private FragmentBookCommentPlayerFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookUpCount, @NonNull ImageView bookUpImg,
      @NonNull RelativeLayout bookUpRL, @NonNull TextView commentCount,
      @NonNull LinearLayout commentLL, @NonNull ListView listView, @NonNull TextView nodata,
      @NonNull RelativeLayout writeCommentRL) {
    this.rootView = rootView;
    this.bookUpCount = bookUpCount;
    this.bookUpImg = bookUpImg;
    this.bookUpRL = bookUpRL;
    this.commentCount = commentCount;
    this.commentLL = commentLL;
    this.listView = listView;
    this.nodata = nodata;
    this.writeCommentRL = writeCommentRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCommentPlayerFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCommentPlayerFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, not parent, which is what bind
    // needs. With attachToParent true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.fragment_book_comment_player_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookCommentPlayerFrgBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // The eight lookups run in sequence. With only writeCommentRL absent, the first seven
      // succeed, id ends at R.id.writeCommentRL, and the error names it.
      id = R.id.bookUpCount;
      TextView bookUpCount = ViewBindings.findChildViewById(rootView, id);
      if (bookUpCount == null) {
        break missingId;
      }

      id = R.id.bookUpImg;
      ImageView bookUpImg = ViewBindings.findChildViewById(rootView, id);
      if (bookUpImg == null) {
        break missingId;
      }

      id = R.id.bookUpRL;
      RelativeLayout bookUpRL = ViewBindings.findChildViewById(rootView, id);
      if (bookUpRL == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentLL;
      LinearLayout commentLL = ViewBindings.findChildViewById(rootView, id);
      if (commentLL == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.writeCommentRL;
      RelativeLayout writeCommentRL = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentRL == null) {
        break missingId;
      }

      return new FragmentBookCommentPlayerFrgBinding((RelativeLayout) rootView, bookUpCount,
          bookUpImg, bookUpRL, commentCount, commentLL, listView, nodata, writeCommentRL);
    }
    // The label and this local share the name missingId. Java keeps labels and variables in
    // separate namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

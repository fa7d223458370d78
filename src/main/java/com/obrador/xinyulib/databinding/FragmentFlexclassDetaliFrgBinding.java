/*
 * Binds the fragment_flexclass_detali_frg layout, rooted at a LinearLayout, to ten descendant
 * views. These include a refresh layout with its header, a list, a card, a progress view, a
 * loading GIF view, and image and text views. inflate builds the tree and hands it to bind. bind
 * finds every view by ID in a fixed order and throws on the first one absent, so a returned
 * binding never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.utils.GifView;

public final class FragmentFlexclassDetaliFrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backRL;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final TextView className;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ListView listView;

  @NonNull
  public final GifView loading;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as CardView, so the view with ID rl5 must be a CardView; a different type fails with
   * ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final CardView rl5;

  private FragmentFlexclassDetaliFrgBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backRL, @NonNull CircleImageView bookimage,
      @NonNull TextView className, @NonNull ClassicsHeader classicsHeader,
      @NonNull ImageView image, @NonNull ListView listView, @NonNull GifView loading,
      @NonNull CricleProgressViewNoText processView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CardView rl5) {
    this.rootView = rootView;
    this.backRL = backRL;
    this.bookimage = bookimage;
    this.className = className;
    this.classicsHeader = classicsHeader;
    this.image = image;
    this.listView = listView;
    this.loading = loading;
    this.processView = processView;
    this.refreshLayout = refreshLayout;
    this.rl5 = rl5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlexclassDetaliFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlexclassDetaliFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout
    // parameters while deferring attachment. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_flexclass_detali_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlexclassDetaliFrgBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from backRL to rl5. If, for example, both processView and rl5 are missing, the
    // message names processView because the block is left at the first failure.
    missingId: {
      id = R.id.backRL;
      RelativeLayout backRL = ViewBindings.findChildViewById(rootView, id);
      if (backRL == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Found as a descendant of the root, unlike a root-level refresh layout, so the layout must
      // nest it under the LinearLayout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      return new FragmentFlexclassDetaliFrgBinding((LinearLayout) rootView, backRL, bookimage,
          className, classicsHeader, image, listView, loading, processView, refreshLayout, rl5);
    }
    // id still holds the failed lookup's ID, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

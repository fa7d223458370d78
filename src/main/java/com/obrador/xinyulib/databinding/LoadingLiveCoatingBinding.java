/*
 * Holds typed references to the views of one loading_live_coating layout, so callers can reach
 * them without repeated id lookups. Each inflate call builds the layout and passes its root to
 * bind, and bind can also be used on a view that already holds that layout. bind finds the single
 * required GifView and returns the holder, or throws an exception naming the missing id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class LoadingLiveCoatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifView loadingLive;

  /**
   * The same object as the root LinearLayout, not a separate child.
   */
  @NonNull
  public final LinearLayout loadingLiveTrans;

  private LoadingLiveCoatingBinding(@NonNull LinearLayout rootView, @NonNull GifView loadingLive,
      @NonNull LinearLayout loadingLiveTrans) {
    this.rootView = rootView;
    this.loadingLive = loadingLive;
    this.loadingLiveTrans = loadingLiveTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLiveCoatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLiveCoatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only lends its layout parameters to the root. Attaching happens in addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_live_coating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLiveCoatingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      GifView loadingLive = ViewBindings.findChildViewById(rootView, R.id.loadingLive);
      if (loadingLive == null) {
        id = R.id.loadingLive;
        break missingId;
      }
      // Casts the root itself rather than looking anything up, so a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout loadingLiveTrans = (LinearLayout) rootView;

      return new LoadingLiveCoatingBinding((LinearLayout) rootView, loadingLive, loadingLiveTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

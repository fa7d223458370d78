/*
 * Wraps the activity_random_player layout: a FrameLayout root holding a close button, a GifView
 * loading indicator, a loading_trans frame and a ViewPager2. inflate builds the tree and passes
 * its root to bind. bind resolves each child by id in a fixed order and throws, naming the first
 * missing id, before any binding exists. The main field and the root refer to the same view.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class ActivityRandomPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final GifView loading;

  @NonNull
  public final FrameLayout loadingTrans;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ViewPager2 vp2;

  private ActivityRandomPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull GifView loading, @NonNull FrameLayout loadingTrans, @NonNull FrameLayout main,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.close = close;
    this.loading = loading;
    this.loadingTrans = loadingTrans;
    this.main = main;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_random_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandomPlayerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading;
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The id loading_trans maps to the field loadingTrans, and if it is missing the checks stop
      // before vp2 is looked up.
      id = R.id.loading_trans;
      FrameLayout loadingTrans = ViewBindings.findChildViewById(rootView, id);
      if (loadingTrans == null) {
        break missingId;
      }

      // main is the root view itself, taken by a cast rather than by lookup, so it needs no null
      // check and leaves id unchanged. A root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so getRoot() and main return
      // the same object.
      return new ActivityRandomPlayerBinding((FrameLayout) rootView, close, loading, loadingTrans,
          main, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

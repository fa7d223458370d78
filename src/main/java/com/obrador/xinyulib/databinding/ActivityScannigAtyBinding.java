/*
 * Binds the activity_scannig_aty layout: inflate builds the view tree from the layout, and bind
 * looks up nine child views by id in a fixed order. It then wraps them with the RelativeLayout
 * root in a binding whose fields never change. Since the constructor is private and called only
 * from bind, every public field is non-null in any instance. The first lookup that finds nothing
 * stops bind and raises a NullPointerException naming that view's resource, so later ids are not
 * checked.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityScannigAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cameraView;

  @NonNull
  public final FrameLayout fContent;

  @NonNull
  public final TextView flash;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llL;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView scanningView;

  @NonNull
  public final TextView tips;

  /**
   * Called only by bind after every lookup has returned a view, which is what lets the fields be
   * marked NonNull.
   */
  private ActivityScannigAtyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView cameraView, @NonNull FrameLayout fContent, @NonNull TextView flash,
      @NonNull LinearLayout ll, @NonNull LinearLayout llL, @NonNull TextView openText,
      @NonNull TextView scanningView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cameraView = cameraView;
    this.fContent = fContent;
    this.flash = flash;
    this.ll = ll;
    this.llL = llL;
    this.openText = openText;
    this.scanningView = scanningView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannigAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and stays detached; the caller attaches it, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannigAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the returned view as the layout root while
    // still letting parent supply its layout params.
    View root = inflater.inflate(R.layout.activity_scannig_aty, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent being true means addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannigAtyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the reported one is the
      // earliest, for example backImage before tips.
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cameraView;
      TextView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.fContent;
      FrameLayout fContent = ViewBindings.findChildViewById(rootView, id);
      if (fContent == null) {
        break missingId;
      }

      id = R.id.flash;
      TextView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llL;
      LinearLayout llL = ViewBindings.findChildViewById(rootView, id);
      if (llL == null) {
        break missingId;
      }

      id = R.id.openText;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.scanningView;
      TextView scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, and only after all nine
      // lookups have passed.
      return new ActivityScannigAtyBinding((RelativeLayout) rootView, backImage, cameraView,
          fContent, flash, ll, llL, openText, scanningView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

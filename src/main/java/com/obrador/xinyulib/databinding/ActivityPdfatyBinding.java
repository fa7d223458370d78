/*
 * Binds the activity_pdfaty layout, whose RelativeLayout root holds a single ViewPager. inflate
 * builds the tree, and bind either finds viewPager and returns the binding or throws naming the
 * missing ID.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;

public final class ActivityPdfatyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ID is viewPager with a capital P, distinct from the viewpager ID looked up by other
   * bindings.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityPdfatyBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfatyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfatyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is passed as false here.
    View root = inflater.inflate(R.layout.activity_pdfaty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfatyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast.
      return new ActivityPdfatyBinding((RelativeLayout) rootView, viewPager);
    }
    // With only one lookup in the block, id here is always R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the plan_bookchapter layout to typed references: a FrameLayout root holding an ImageView
 * named cancle and a ListView named chapterList. Both inflate overloads end in bind, and bind can
 * also take a view that is already inflated; it looks up both children by ID and either builds the
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class PlanBookchapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final ListView chapterList;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private PlanBookchapterBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancle,
      @NonNull ListView chapterList) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.chapterList = chapterList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanBookchapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanBookchapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while false keeps
    // inflation itself from attaching; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.plan_bookchapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanBookchapterBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancle;
      ImageView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.chapterList;
      ListView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout; by this point
      // both children were found.
      return new PlanBookchapterBinding((FrameLayout) rootView, cancle, chapterList);
    }
    // Reached only through a break, so id holds the failed lookup; a missing list yields a message
    // ending in the package:id/chapterList form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

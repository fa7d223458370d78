/*
 * Wraps the home_header_care layout, a LinearLayout root with eight required children, including
 * both a framework GridView and this library's CustomGridView. inflate builds the tree, and bind
 * looks the children up in a fixed order. bind either stores them with the root in final fields or
 * throws a NullPointerException naming the first id it could not find. The field set differs from
 * HomeHeaderBinding, so code that handles both headers cannot swap one binding for the other.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CustomGridView;

public final class HomeHeaderCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain framework GridView, unlike classGrid, which must be this library's CustomGridView
   * subclass.
   */
  @NonNull
  public final GridView booksGridView;

  @NonNull
  public final CustomGridView classGrid;

  @NonNull
  public final ImageView classImg;

  @NonNull
  public final TextView className;

  @NonNull
  public final LinearLayout dianLL;

  @NonNull
  public final RelativeLayout moreRL;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ViewPager viewpager;

  private HomeHeaderCareBinding(@NonNull LinearLayout rootView, @NonNull GridView booksGridView,
      @NonNull CustomGridView classGrid, @NonNull ImageView classImg, @NonNull TextView className,
      @NonNull LinearLayout dianLL, @NonNull RelativeLayout moreRL, @NonNull RelativeLayout rl,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.booksGridView = booksGridView;
    this.classGrid = classGrid;
    this.classImg = classImg;
    this.className = className;
    this.dianLL = dianLL;
    this.moreRL = moreRL;
    this.rl = rl;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent alone decides whether
    // the root is added.
    View root = inflater.inflate(R.layout.home_header_care, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a miss, id holds that lookup's id when control reaches the throw; if booksGridView is
    // found but classGrid is not, the message names classGrid.
    missingId: {
      id = R.id.booksGridView;
      GridView booksGridView = ViewBindings.findChildViewById(rootView, id);
      if (booksGridView == null) {
        break missingId;
      }

      id = R.id.classGrid;
      CustomGridView classGrid = ViewBindings.findChildViewById(rootView, id);
      if (classGrid == null) {
        break missingId;
      }

      id = R.id.classImg;
      ImageView classImg = ViewBindings.findChildViewById(rootView, id);
      if (classImg == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.dianLL;
      LinearLayout dianLL = ViewBindings.findChildViewById(rootView, id);
      if (dianLL == null) {
        break missingId;
      }

      id = R.id.moreRL;
      RelativeLayout moreRL = ViewBindings.findChildViewById(rootView, id);
      if (moreRL == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only once all eight children were found; the root must be a LinearLayout or the
      // cast throws.
      return new HomeHeaderCareBinding((LinearLayout) rootView, booksGridView, classGrid, classImg,
          className, dianLL, moreRL, rl, viewpager);
    }
    // getResourceName gives the readable id name that goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

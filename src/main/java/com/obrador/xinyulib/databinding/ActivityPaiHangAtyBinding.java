/*
 * Binds the activity_pai_hang_aty layout: sixteen child views plus the LinearLayout root. inflate
 * produces the view tree and always routes through bind. bind looks up each ID in field order,
 * stops at the first absent one and throws, or else passes every view to the private constructor.
 * Fields are public and final, so callers read views directly but cannot replace them.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPaiHangAtyBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout. LL and top are separate LinearLayouts
   * found inside it, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final ImageView backImage;

  /**
   * Here bar is an ImageView, while the activity_my_comment_aty binding types its bar as View.
   * Each binding follows the element type of its own layout.
   */
  @NonNull
  public final ImageView bar;

  @NonNull
  public final TextView bookpage;

  @NonNull
  public final TextView cuserph;

  @NonNull
  public final LinearLayout lisenLL;

  @NonNull
  public final TextView nolisen;

  @NonNull
  public final TextView pingjun;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView userph;

  /**
   * Uses the androidx ViewPager class, so the layout must declare that class or a subclass under
   * this ID.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView waketime;

  @NonNull
  public final TextView yueph;

  @NonNull
  public final TextView zhouph;

  @NonNull
  public final TextView zph;

  /**
   * Argument order must match the order of the arguments in bind's return statement. Many
   * arguments share the TextView type, so swapping two would still compile but bind views to the
   * wrong fields.
   */
  private ActivityPaiHangAtyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LL,
      @NonNull ImageView backImage, @NonNull ImageView bar, @NonNull TextView bookpage,
      @NonNull TextView cuserph, @NonNull LinearLayout lisenLL, @NonNull TextView nolisen,
      @NonNull TextView pingjun, @NonNull RelativeLayout rl1, @NonNull LinearLayout top,
      @NonNull TextView userph, @NonNull ViewPager viewpager, @NonNull TextView waketime,
      @NonNull TextView yueph, @NonNull TextView zhouph, @NonNull TextView zph) {
    this.rootView = rootView;
    this.LL = LL;
    this.backImage = backImage;
    this.bar = bar;
    this.bookpage = bookpage;
    this.cuserph = cuserph;
    this.lisenLL = lisenLL;
    this.nolisen = nolisen;
    this.pingjun = pingjun;
    this.rl1 = rl1;
    this.top = top;
    this.userph = userph;
    this.viewpager = viewpager;
    this.waketime = waketime;
    this.yueph = yueph;
    this.zhouph = zhouph;
    this.zph = zph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaiHangAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the inflated root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaiHangAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind expects to be a
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_pai_hang_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaiHangAtyBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call with id set to the failing ID.
    // Because rl1 is checked before zph, a layout missing both reports only rl1.
    missingId: {
      id = R.id.LL;
      LinearLayout LL = ViewBindings.findChildViewById(rootView, id);
      if (LL == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bar;
      ImageView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bookpage;
      TextView bookpage = ViewBindings.findChildViewById(rootView, id);
      if (bookpage == null) {
        break missingId;
      }

      id = R.id.cuserph;
      TextView cuserph = ViewBindings.findChildViewById(rootView, id);
      if (cuserph == null) {
        break missingId;
      }

      id = R.id.lisenLL;
      LinearLayout lisenLL = ViewBindings.findChildViewById(rootView, id);
      if (lisenLL == null) {
        break missingId;
      }

      id = R.id.nolisen;
      TextView nolisen = ViewBindings.findChildViewById(rootView, id);
      if (nolisen == null) {
        break missingId;
      }

      id = R.id.pingjun;
      TextView pingjun = ViewBindings.findChildViewById(rootView, id);
      if (pingjun == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.userph;
      TextView userph = ViewBindings.findChildViewById(rootView, id);
      if (userph == null) {
        break missingId;
      }

      // The activity_my_comment_aty binding uses the same R.id.viewpager constant, but each bind
      // searches only the tree under the rootView it was given.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.waketime;
      TextView waketime = ViewBindings.findChildViewById(rootView, id);
      if (waketime == null) {
        break missingId;
      }

      id = R.id.yueph;
      TextView yueph = ViewBindings.findChildViewById(rootView, id);
      if (yueph == null) {
        break missingId;
      }

      id = R.id.zhouph;
      TextView zhouph = ViewBindings.findChildViewById(rootView, id);
      if (zhouph == null) {
        break missingId;
      }

      id = R.id.zph;
      TextView zph = ViewBindings.findChildViewById(rootView, id);
      if (zph == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout's root element.
      return new ActivityPaiHangAtyBinding((LinearLayout) rootView, LL, backImage, bar, bookpage,
          cuserph, lisenLL, nolisen, pingjun, rl1, top, userph, viewpager, waketime, yueph, zhouph,
          zph);
    }
    // Turns id into its resource name, for example one ending in id/zph, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

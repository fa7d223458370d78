/*
 * Binds the activity_book_detail_aty_care layout to twelve public view fields, eleven found by id
 * and detailAtyRoot taken as the root itself, including two custom widgets from the app's widget
 * package. Both inflate overloads inflate the layout and pass it to bind, which also takes a root
 * inflated elsewhere. bind checks each id in a fixed order and throws on the first absent one, so
 * every field of a returned instance is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

public final class ActivityBookDetailAtyCareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bar;

  /**
   * Must be a CircleImageView in the layout; a view of another class under this id fails the
   * implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final TextView chapter;

  /**
   * Same object as rootView: bind fills it by casting the root rather than searching for an id.
   */
  @NonNull
  public final RelativeLayout detailAtyRoot;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final CardView rl5;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView similar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so the only way to get an instance is bind, after every view has passed its null
   * check.
   */
  private ActivityBookDetailAtyCareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL,
      @NonNull ImageView backImage, @NonNull View bar, @NonNull CircleImageView bookimage,
      @NonNull TextView chapter, @NonNull RelativeLayout detailAtyRoot, @NonNull ImageView image1,
      @NonNull CricleProgressViewNoText processView, @NonNull CardView rl5, @NonNull ImageView share,
      @NonNull TextView similar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.LL = LL;
    this.backImage = backImage;
    this.bar = bar;
    this.bookimage = bookimage;
    this.chapter = chapter;
    this.detailAtyRoot = detailAtyRoot;
    this.image1 = image1;
    this.processView = processView;
    this.rl5 = rl5;
    this.share = share;
    this.similar = similar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailAtyCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag makes the code call
   * parent.addView.
   */
  @NonNull
  public static ActivityBookDetailAtyCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater never adds the view itself; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_book_detail_aty_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailAtyCareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup so that, when a lookup returns null and breaks out, it
    // identifies the missing view; lookups after it are skipped.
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
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      // Runs only after the first five lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view message.
      RelativeLayout detailAtyRoot = (RelativeLayout) rootView;

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.processView;
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.similar;
      TextView similar = ViewBindings.findChildViewById(rootView, id);
      if (similar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityBookDetailAtyCareBinding((RelativeLayout) rootView, LL, backImage, bar,
          bookimage, chapter, detailAtyRoot, image1, processView, rl5, share, similar, viewpager);
    }
    // For a missing processView, say, the message carries that id's name in the package:type/entry
    // form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_special_book_detail_aty layout to typed final fields, so callers
 * reach each view without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up eighteen child views by id and hands them, with the root, to the private constructor.
 * The resulting object holds no other state, and getRoot returns the RelativeLayout that a screen
 * would set as its content.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class ActivitySpecialBookDetailAtyBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the inflated layout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LL and ll are separate fields bound to the distinct ids R.id.LL and R.id.ll, and each refers
   * to its own view.
   */
  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final TextView aothor;

  @NonNull
  public final LinearLayout author;

  @NonNull
  public final ImageView backImage;

  /**
   * bar is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final ImageView bookimage;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView detail;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final TextView history;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final GifView loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout playerImage;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null for the lifetime of the binding.
   */
  private ActivitySpecialBookDetailAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LL, @NonNull TextView aothor, @NonNull LinearLayout author,
      @NonNull ImageView backImage, @NonNull View bar, @NonNull ImageView bookimage,
      @NonNull TextView bookname, @NonNull CardView cardView, @NonNull TextView chapter,
      @NonNull TextView detail, @NonNull GifView gifView, @NonNull TextView history,
      @NonNull ImageView image, @NonNull LinearLayout ll, @NonNull GifView loading,
      @NonNull TextView name, @NonNull FrameLayout playerImage, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.LL = LL;
    this.aothor = aothor;
    this.author = author;
    this.backImage = backImage;
    this.bar = bar;
    this.bookimage = bookimage;
    this.bookname = bookname;
    this.cardView = cardView;
    this.chapter = chapter;
    this.detail = detail;
    this.gifView = gifView;
    this.history = history;
    this.image = image;
    this.ll = ll;
    this.loading = loading;
    this.name = name;
    this.playerImage = playerImage;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialBookDetailAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialBookDetailAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout parameters are generated for that
    // container type, while attaching is left to the next step; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_special_book_detail_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialBookDetailAtyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, so if both R.id.LL and
      // R.id.chapter were missing, only R.id.LL would be named in the exception.
      id = R.id.LL;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id.
      LinearLayout LL = ViewBindings.findChildViewById(rootView, id);
      if (LL == null) {
        break missingId;
      }

      id = R.id.aothor;
      TextView aothor = ViewBindings.findChildViewById(rootView, id);
      if (aothor == null) {
        break missingId;
      }

      id = R.id.author;
      LinearLayout author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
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
      ImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.loading;
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playerImage;
      FrameLayout playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; binding a root of another type
      // fails here with a ClassCastException, after all lookups have passed.
      return new ActivitySpecialBookDetailAtyBinding((RelativeLayout) rootView, LL, aothor, author,
          backImage, bar, bookimage, bookname, cardView, chapter, detail, gifView, history, image,
          ll, loading, name, playerImage, viewpager);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // "package:id/entry", such as "com.obrador.xinyulib:id/bookname".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id's name reports the broken layout at binding time,
    // instead of leaving a field null for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

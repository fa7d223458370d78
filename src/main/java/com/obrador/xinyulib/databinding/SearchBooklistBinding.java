/*
 * Holds typed references to the views of the search_booklist layout, so callers can reach each
 * child without looking it up again. Either inflate overload builds the view tree from
 * R.layout.search_booklist and hands it to bind. bind resolves seventeen child ids in a fixed
 * order and only then calls the private constructor, so a binding exists only when every listed
 * child was found. The root must be a LinearLayout, and getRoot returns that same view for the
 * caller to place on screen.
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

import com.obrador.xinyulib.R;

public final class SearchBooklistBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * aothor and author are separate TextViews with their own ids, and bind fails unless both are
   * present.
   */
  @NonNull
  public final TextView aothor;

  @NonNull
  public final TextView author;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final LinearLayout commentLL;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final LinearLayout playCountLayout;

  /**
   * view1 and view2 are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView zanCountText;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final LinearLayout zanLL;

  @NonNull
  public final RelativeLayout zanRL;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private SearchBooklistBinding(@NonNull LinearLayout rootView, @NonNull TextView aothor,
      @NonNull TextView author, @NonNull RelativeLayout cardView,
      @NonNull TextView commentCountText, @NonNull LinearLayout commentLL, @NonNull TextView desc,
      @NonNull ImageView hotImage, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView playCount, @NonNull LinearLayout playCountLayout, @NonNull View view1,
      @NonNull View view2, @NonNull TextView zanCountText, @NonNull ImageView zanImg,
      @NonNull LinearLayout zanLL, @NonNull RelativeLayout zanRL) {
    this.rootView = rootView;
    this.aothor = aothor;
    this.author = author;
    this.cardView = cardView;
    this.commentCountText = commentCountText;
    this.commentLL = commentLL;
    this.desc = desc;
    this.hotImage = hotImage;
    this.image = image;
    this.name = name;
    this.playCount = playCount;
    this.playCountLayout = playCountLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.zanCountText = zanCountText;
    this.zanImg = zanImg;
    this.zanLL = zanLL;
    this.zanRL = zanRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static SearchBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate lets the parent supply layout params without adding
   * the root. The root is added by hand only when attachToParent is true, and in that case parent
   * must not be null or addView throws.
   */
  @NonNull
  public static SearchBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_booklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, such as a reused row view, and throws
   * rather than return a partial binding.
   */
  @NonNull
  public static SearchBooklistBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. The checks
    // stop at the first failure: if both desc and name are absent, the message names desc only.
    missingId: {
      id = R.id.aothor;
      TextView aothor = ViewBindings.findChildViewById(rootView, id);
      if (aothor == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.commentLL;
      LinearLayout commentLL = ViewBindings.findChildViewById(rootView, id);
      if (commentLL == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.hotImage;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.playCountLayout;
      LinearLayout playCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCountLayout == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.zanCountText;
      TextView zanCountText = ViewBindings.findChildViewById(rootView, id);
      if (zanCountText == null) {
        break missingId;
      }

      id = R.id.zanImg;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      id = R.id.zanLL;
      LinearLayout zanLL = ViewBindings.findChildViewById(rootView, id);
      if (zanLL == null) {
        break missingId;
      }

      id = R.id.zanRL;
      RelativeLayout zanRL = ViewBindings.findChildViewById(rootView, id);
      if (zanRL == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SearchBooklistBinding((LinearLayout) rootView, aothor, author, cardView,
          commentCountText, commentLL, desc, hotImage, image, name, playCount, playCountLayout,
          view1, view2, zanCountText, zanImg, zanLL, zanRL);
    }
    // Resolves to the "package:id/entry" form, for example "com.obrador.xinyulib:id/desc", for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

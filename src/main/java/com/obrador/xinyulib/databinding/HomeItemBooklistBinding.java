/*
 * Binds the home_item_booklist layout, whose root is a RelativeLayout, and exposes seventeen
 * required child views as final fields: TextViews, ImageViews, LinearLayouts and RelativeLayouts.
 * inflate builds the tree and passes it to bind. bind walks the ids in a fixed order and either
 * hands every found view to the private constructor or throws with the name of the first missing
 * id. aothor and author are looked up by their own ids, so the layout must define both.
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

/**
 * The fields are final, so a binding keeps pointing at the views found at bind time even if the
 * tree is changed later.
 */
public final class HomeItemBooklistBinding implements ViewBinding {
  /**
   * Private so that getRoot is the one accessor, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * aothor and author are separate TextViews with separate ids, and bind checks aothor first.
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
  public final TextView douban;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final LinearLayout playCountLayout;

  @NonNull
  public final TextView zanCountText;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final LinearLayout zanLL;

  @NonNull
  public final RelativeLayout zanRL;

  private HomeItemBooklistBinding(@NonNull RelativeLayout rootView, @NonNull TextView aothor,
      @NonNull TextView author, @NonNull RelativeLayout cardView,
      @NonNull TextView commentCountText, @NonNull LinearLayout commentLL, @NonNull TextView desc,
      @NonNull TextView douban, @NonNull ImageView hotImage, @NonNull ImageView image,
      @NonNull LinearLayout info, @NonNull TextView name, @NonNull TextView playCount,
      @NonNull LinearLayout playCountLayout, @NonNull TextView zanCountText,
      @NonNull ImageView zanImg, @NonNull LinearLayout zanLL, @NonNull RelativeLayout zanRL) {
    this.rootView = rootView;
    this.aothor = aothor;
    this.author = author;
    this.cardView = cardView;
    this.commentCountText = commentCountText;
    this.commentLL = commentLL;
    this.desc = desc;
    this.douban = douban;
    this.hotImage = hotImage;
    this.image = image;
    this.info = info;
    this.name = name;
    this.playCount = playCount;
    this.playCountLayout = playCountLayout;
    this.zanCountText = zanCountText;
    this.zanImg = zanImg;
    this.zanLL = zanLL;
    this.zanRL = zanRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters, because the parent
    // is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever the flag says, so inflation never attaches. Attaching happens just
    // below, and asking for it with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.home_item_booklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBooklistBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order decides the error: if zanImg and info are both absent, info is checked earlier and
    // is the one reported.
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

      id = R.id.douban;
      TextView douban = ViewBindings.findChildViewById(rootView, id);
      if (douban == null) {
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

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      // Reached only after all seventeen lookups return non-null views. The RelativeLayout cast
      // throws ClassCastException for a root of another type.
      return new HomeItemBooklistBinding((RelativeLayout) rootView, aothor, author, cardView,
          commentCountText, commentLL, desc, douban, hotImage, image, info, name, playCount,
          playCountLayout, zanCountText, zanImg, zanLL, zanRL);
    }
    // id still holds the value set just before the failing lookup, and getResourceName converts it
    // to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

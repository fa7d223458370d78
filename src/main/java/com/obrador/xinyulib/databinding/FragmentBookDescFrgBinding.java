/*
 * Binds the views of the fragment_book_desc_frg layout, whose root is a RelativeLayout, to 25
 * typed public fields so callers can reach them without doing their own lookups. A caller either
 * calls inflate, which builds the layout and hands its root to bind, or calls bind directly on a
 * view tree it already holds. bind looks up each id in a fixed order and builds the object only
 * when every id is found. The first id it cannot find is turned into its resource name and thrown
 * in a NullPointerException. All fields are final and set once in the private constructor, so a
 * binding never changes after it is made.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class FragmentBookDescFrgBinding implements ViewBinding {
  /**
   * The layout's root is kept private and handed out through getRoot. bind gets it by casting the
   * view passed in, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills each public view field below from its matching id. A field is never null once the
   * binding exists, because bind throws before it builds an object with a missing view.
   */
  @NonNull
  public final TextView addshelf;

  @NonNull
  public final TextView aothor;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookUpCount;

  @NonNull
  public final LinearLayout bookUpCountLL;

  @NonNull
  public final ImageView bookUpImg;

  @NonNull
  public final LinearLayout classfrom;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView ebookText;

  @NonNull
  public final LinearLayout extLL;

  @NonNull
  public final TextView hasaddshelf;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSound;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView lllll;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView opacurl;

  @NonNull
  public final FrameLayout pagertran;

  @NonNull
  public final TextView playCountView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout searchAothor;

  @NonNull
  public final RelativeLayout shelfRL;

  @NonNull
  public final TextView state;

  @NonNull
  public final LinearLayout summaryLL;

  @NonNull
  public final TextView time;

  /**
   * Private so that bind is the only way in. It stores each view as passed and does no checks of
   * its own; it relies on bind having found every one.
   */
  private FragmentBookDescFrgBinding(@NonNull RelativeLayout rootView, @NonNull TextView addshelf,
      @NonNull TextView aothor, @NonNull TextView author, @NonNull TextView bookUpCount,
      @NonNull LinearLayout bookUpCountLL, @NonNull ImageView bookUpImg,
      @NonNull LinearLayout classfrom, @NonNull TextView desc, @NonNull TextView ebookText,
      @NonNull LinearLayout extLL, @NonNull TextView hasaddshelf, @NonNull ImageView image,
      @NonNull ImageView imageSound, @NonNull LinearLayout ll, @NonNull TextView lllll,
      @NonNull TextView name, @NonNull TextView opacurl, @NonNull FrameLayout pagertran,
      @NonNull TextView playCountView, @NonNull ScrollView scroll,
      @NonNull LinearLayout searchAothor, @NonNull RelativeLayout shelfRL, @NonNull TextView state,
      @NonNull LinearLayout summaryLL, @NonNull TextView time) {
    this.rootView = rootView;
    this.addshelf = addshelf;
    this.aothor = aothor;
    this.author = author;
    this.bookUpCount = bookUpCount;
    this.bookUpCountLL = bookUpCountLL;
    this.bookUpImg = bookUpImg;
    this.classfrom = classfrom;
    this.desc = desc;
    this.ebookText = ebookText;
    this.extLL = extLL;
    this.hasaddshelf = hasaddshelf;
    this.image = image;
    this.imageSound = imageSound;
    this.ll = ll;
    this.lllll = lllll;
    this.name = name;
    this.opacurl = opacurl;
    this.pagertran = pagertran;
    this.playCountView = playCountView;
    this.scroll = scroll;
    this.searchAothor = searchAothor;
    this.shelfRL = shelfRL;
    this.state = state;
    this.summaryLL = summaryLL;
    this.time = time;
  }

  /**
   * Returns the same root on each call. The narrower RelativeLayout return type lets callers use
   * it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root takes no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentBookDescFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. The parent is still passed so it can supply the
   * root's layout params, and attaching, when asked for, is done here by addView. A true
   * attachToParent needs a non-null parent, or addView throws a NullPointerException. Either way
   * the result goes through bind, so a layout that lacks any required id fails here.
   */
  @NonNull
  public static FragmentBookDescFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_desc_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 25 views under rootView one at a time. It returns a binding only if all of them
   * are found; otherwise it throws a NullPointerException naming the missing id.
   */
  @NonNull
  public static FragmentBookDescFrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. For example,
    // if addshelf is found but aothor is not, the break comes right after id = R.id.aothor, and
    // the message names aothor.
    missingId: {
      id = R.id.addshelf;
      TextView addshelf = ViewBindings.findChildViewById(rootView, id);
      if (addshelf == null) {
        break missingId;
      }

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

      id = R.id.bookUpCount;
      TextView bookUpCount = ViewBindings.findChildViewById(rootView, id);
      if (bookUpCount == null) {
        break missingId;
      }

      id = R.id.bookUpCountLL;
      LinearLayout bookUpCountLL = ViewBindings.findChildViewById(rootView, id);
      if (bookUpCountLL == null) {
        break missingId;
      }

      id = R.id.bookUpImg;
      ImageView bookUpImg = ViewBindings.findChildViewById(rootView, id);
      if (bookUpImg == null) {
        break missingId;
      }

      id = R.id.classfrom;
      LinearLayout classfrom = ViewBindings.findChildViewById(rootView, id);
      if (classfrom == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ebookText;
      TextView ebookText = ViewBindings.findChildViewById(rootView, id);
      if (ebookText == null) {
        break missingId;
      }

      id = R.id.extLL;
      LinearLayout extLL = ViewBindings.findChildViewById(rootView, id);
      if (extLL == null) {
        break missingId;
      }

      id = R.id.hasaddshelf;
      TextView hasaddshelf = ViewBindings.findChildViewById(rootView, id);
      if (hasaddshelf == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The resource id here is image_sound, while the field it fills is named imageSound.
      id = R.id.image_sound;
      ImageView imageSound = ViewBindings.findChildViewById(rootView, id);
      if (imageSound == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lllll;
      TextView lllll = ViewBindings.findChildViewById(rootView, id);
      if (lllll == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opacurl;
      TextView opacurl = ViewBindings.findChildViewById(rootView, id);
      if (opacurl == null) {
        break missingId;
      }

      id = R.id.pagertran;
      FrameLayout pagertran = ViewBindings.findChildViewById(rootView, id);
      if (pagertran == null) {
        break missingId;
      }

      id = R.id.playCountView;
      TextView playCountView = ViewBindings.findChildViewById(rootView, id);
      if (playCountView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.searchAothor;
      LinearLayout searchAothor = ViewBindings.findChildViewById(rootView, id);
      if (searchAothor == null) {
        break missingId;
      }

      id = R.id.shelfRL;
      RelativeLayout shelfRL = ViewBindings.findChildViewById(rootView, id);
      if (shelfRL == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.summaryLL;
      LinearLayout summaryLL = ViewBindings.findChildViewById(rootView, id);
      if (summaryLL == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast throws a ClassCastException if rootView
      // is not a RelativeLayout.
      return new FragmentBookDescFrgBinding((RelativeLayout) rootView, addshelf, aothor, author,
          bookUpCount, bookUpCountLL, bookUpImg, classfrom, desc, ebookText, extLL, hasaddshelf,
          image, imageSound, ll, lllll, name, opacurl, pagertran, playCountView, scroll,
          searchAothor, shelfRL, state, summaryLL, time);
    }
    // getResourceName gives the id's full name in the package:type/entry form, so the message
    // shows which view the layout lacks. If the id has no name, getResourceName throws its own
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

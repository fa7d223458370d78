/*
 * Binds the views of the activity_book_load_more_aty layout to typed final fields. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind resolves eight
 * required children by id in a fixed order and then calls the private constructor. If any child is
 * absent, bind throws a NullPointerException naming the first missing id, so a binding object
 * never exists with a null field. getRoot returns the LinearLayout that the whole tree hangs from.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityBookLoadMoreAtyBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and handed out only through getRoot; bind has already
   * cast it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backRL;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final CardView carddow;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView downsizeinfo;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView selectAll;

  /**
   * Private, so bind is the only path to an instance, and every argument has passed its null check
   * there.
   */
  private ActivityBookLoadMoreAtyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull RelativeLayout backRL, @NonNull TextView bookName,
      @NonNull CardView carddow, @NonNull TextView down, @NonNull TextView downsizeinfo,
      @NonNull ListView listView, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backRL = backRL;
    this.bookName = bookName;
    this.carddow = carddow;
    this.down = down;
    this.downsizeinfo = downsizeinfo;
    this.listView = listView;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookLoadMoreAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookLoadMoreAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; a parent, when given, still supplies layout params, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.activity_book_load_more_aty, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookLoadMoreAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backRL;
      RelativeLayout backRL = ViewBindings.findChildViewById(rootView, id);
      if (backRL == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.carddow;
      CardView carddow = ViewBindings.findChildViewById(rootView, id);
      if (carddow == null) {
        break missingId;
      }

      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.downsizeinfo;
      TextView downsizeinfo = ViewBindings.findChildViewById(rootView, id);
      if (downsizeinfo == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-id message.
      return new ActivityBookLoadMoreAtyBinding((LinearLayout) rootView, backImage, backRL,
          bookName, carddow, down, downsizeinfo, listView, selectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id holding the first lookup that came back null; for
    // example, a layout lacking both down and listView reports down, since down is checked fifth
    // and listView seventh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_share_poster layout. The two inflate methods
 * lead into bind, which can also be called on a tree that is already inflated. bind finds all
 * twenty-four required children by resource ID in a fixed order and fails fast with a
 * NullPointerException naming the first ID it misses. A binding is only ever built when all of
 * them were found. The root is kept privately and returned by getRoot as a RelativeLayout.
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
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;

public final class ActivitySharePosterBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Its RelativeLayout type rests on the cast bind makes before
   * building the object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final, set once by the constructor, and comes from a lookup that already
   * rejected null, so none is ever null.
   */
  @NonNull
  public final ImageView bacgGroundImage;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final TextView bookdesc;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final LinearLayout contentTop;

  @NonNull
  public final ImageView erweima;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView share1;

  @NonNull
  public final TextView share2;

  @NonNull
  public final TextView share3;

  @NonNull
  public final TextView share4;

  @NonNull
  public final TextView shareBook;

  @NonNull
  public final ImageView shareCancle;

  @NonNull
  public final CardView shareCard;

  @NonNull
  public final TextView shareDesc;

  @NonNull
  public final RelativeLayout shareFL;

  @NonNull
  public final RelativeLayout shareSpeciac;

  @NonNull
  public final TextView topName;

  @NonNull
  public final CircleImageView userHeadImg;

  /**
   * Private, so bind is the only way to build one. Several parameters share a type (ImageView,
   * TextView, LinearLayout), so the arguments from bind must follow this exact order, or fields
   * would point at the wrong views without any compile error.
   */
  private ActivitySharePosterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bacgGroundImage, @NonNull ImageView bookImage, @NonNull TextView bookdesc,
      @NonNull LinearLayout buttons, @NonNull LinearLayout contentBottom,
      @NonNull LinearLayout contentTop, @NonNull ImageView erweima, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ListView listView,
      @NonNull TextView name, @NonNull TextView share1, @NonNull TextView share2,
      @NonNull TextView share3, @NonNull TextView share4, @NonNull TextView shareBook,
      @NonNull ImageView shareCancle, @NonNull CardView shareCard, @NonNull TextView shareDesc,
      @NonNull RelativeLayout shareFL, @NonNull RelativeLayout shareSpeciac,
      @NonNull TextView topName, @NonNull CircleImageView userHeadImg) {
    this.rootView = rootView;
    this.bacgGroundImage = bacgGroundImage;
    this.bookImage = bookImage;
    this.bookdesc = bookdesc;
    this.buttons = buttons;
    this.contentBottom = contentBottom;
    this.contentTop = contentTop;
    this.erweima = erweima;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.listView = listView;
    this.name = name;
    this.share1 = share1;
    this.share2 = share2;
    this.share3 = share3;
    this.share4 = share4;
    this.shareBook = shareBook;
    this.shareCancle = shareCancle;
    this.shareCard = shareCard;
    this.shareDesc = shareDesc;
    this.shareFL = shareFL;
    this.shareSpeciac = shareSpeciac;
    this.topName = topName;
    this.userHeadImg = userHeadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, but the parent is still passed so the root's layout
    // parameters match the parent's type. The add is done below only when asked.
    View root = inflater.inflate(R.layout.activity_share_poster, parent, false);
    // A null parent with attachToParent true makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a failed lookup leaves the root already attached.
    return bind(root);
  }

  /**
   * Needs a ViewGroup root, because findChildViewById searches only its descendants and returns
   * null for any other view. In that case the first lookup, bacgGroundImage, fails at once.
   */
  @NonNull
  public static ActivitySharePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. A break leaves this block and reaches the throw with that
    // ID still set.
    missingId: {
      id = R.id.bacgGroundImage;
      ImageView bacgGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (bacgGroundImage == null) {
        break missingId;
      }

      id = R.id.bookImage;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.bookdesc;
      TextView bookdesc = ViewBindings.findChildViewById(rootView, id);
      if (bookdesc == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.contentBottom;
      LinearLayout contentBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.contentTop;
      LinearLayout contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.erweima;
      ImageView erweima = ViewBindings.findChildViewById(rootView, id);
      if (erweima == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Field names drop underscores from the XML IDs (share_1 becomes share1, share_speciac
      // becomes shareSpeciac). The error message shows the XML spelling, such as id/share_1.
      id = R.id.share_1;
      TextView share1 = ViewBindings.findChildViewById(rootView, id);
      if (share1 == null) {
        break missingId;
      }

      id = R.id.share_2;
      TextView share2 = ViewBindings.findChildViewById(rootView, id);
      if (share2 == null) {
        break missingId;
      }

      id = R.id.share_3;
      TextView share3 = ViewBindings.findChildViewById(rootView, id);
      if (share3 == null) {
        break missingId;
      }

      id = R.id.share_4;
      TextView share4 = ViewBindings.findChildViewById(rootView, id);
      if (share4 == null) {
        break missingId;
      }

      id = R.id.shareBook;
      TextView shareBook = ViewBindings.findChildViewById(rootView, id);
      if (shareBook == null) {
        break missingId;
      }

      id = R.id.shareCancle;
      ImageView shareCancle = ViewBindings.findChildViewById(rootView, id);
      if (shareCancle == null) {
        break missingId;
      }

      id = R.id.shareCard;
      CardView shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.shareDesc;
      TextView shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      id = R.id.shareFL;
      RelativeLayout shareFL = ViewBindings.findChildViewById(rootView, id);
      if (shareFL == null) {
        break missingId;
      }

      id = R.id.share_speciac;
      RelativeLayout shareSpeciac = ViewBindings.findChildViewById(rootView, id);
      if (shareSpeciac == null) {
        break missingId;
      }

      id = R.id.topName;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      CircleImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException, after every lookup has passed, if the root is
      // not a RelativeLayout.
      return new ActivitySharePosterBinding((RelativeLayout) rootView, bacgGroundImage, bookImage,
          bookdesc, buttons, contentBottom, contentTop, erweima, img1, img2, img3, listView, name,
          share1, share2, share3, share4, shareBook, shareCancle, shareCard, shareDesc, shareFL,
          shareSpeciac, topName, userHeadImg);
    }
    // With the full resource name, a missing userHeadImg yields "Missing required view with ID:
    // <package>:id/userHeadImg". It is thrown as an unchecked exception, so callers need no try
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

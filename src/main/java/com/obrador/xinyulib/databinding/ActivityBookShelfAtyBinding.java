/*
 * Binds the 37 required child views of the activity_book_shelf_aty layout, plus its RelativeLayout
 * root, to public final fields typed per view. The inflate overloads create the tree from that
 * layout and pass its root to bind. bind looks up each child by id in the order the fields are
 * declared, stops at the first lookup that returns null, and otherwise hands all 38 views to the
 * private constructor. A missing view surfaces as a NullPointerException whose message carries
 * that view's resource name, so any instance that exists has every field set. Fields with the
 * types CircleImageView and CricleProgressViewNoText are only stored and exposed here, not
 * configured.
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

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;

/**
 * Implements ViewBinding, whose contract is only getRoot; everything else is static factories and
 * fields.
 */
public final class ActivityBookShelfAtyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the inflated root to RelativeLayout before it
   * lands here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aName;

  @NonNull
  public final RelativeLayout baclRL;

  /**
   * Typed as plain View, like line and secondView, so whatever view class carries this id is
   * accepted without a cast failure.
   */
  @NonNull
  public final View bar;

  /**
   * Filled from the id bookImg_bg, the only lookup in bind whose id name differs from its field
   * name.
   */
  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final RelativeLayout cardVie2;

  @NonNull
  public final RelativeLayout cardView3;

  @NonNull
  public final RelativeLayout cardView4;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView detail;

  @NonNull
  public final RelativeLayout editRL;

  @NonNull
  public final LinearLayout hotBook;

  @NonNull
  public final ImageView hotImage1;

  @NonNull
  public final ImageView hotImage2;

  @NonNull
  public final ImageView hotImage3;

  @NonNull
  public final ImageView hotImage4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout moreRL;

  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final CardView rl5;

  @NonNull
  public final RelativeLayout secondLL;

  @NonNull
  public final View secondView;

  @NonNull
  public final RelativeLayout shelfContener;

  /**
   * text1 to text4 and image1 to image4 are separate fields with no array or list behind them, so
   * code iterating them must name each one.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final RelativeLayout top1;

  @NonNull
  public final LinearLayout topll;

  @NonNull
  public final RelativeLayout topscroll;

  @NonNull
  public final ImageView transLine;

  @NonNull
  public final ImageView wancheng;

  /**
   * Private, and reached only from bind after all 37 lookups succeed; arguments are stored as
   * given, in declaration order.
   */
  private ActivityBookShelfAtyBinding(@NonNull RelativeLayout rootView, @NonNull TextView aName,
      @NonNull RelativeLayout baclRL, @NonNull View bar, @NonNull CircleImageView bookImgBg,
      @NonNull CircleImageView bookimage, @NonNull RelativeLayout cardVie2,
      @NonNull RelativeLayout cardView3, @NonNull RelativeLayout cardView4, @NonNull TextView delete,
      @NonNull TextView detail, @NonNull RelativeLayout editRL, @NonNull LinearLayout hotBook,
      @NonNull ImageView hotImage1, @NonNull ImageView hotImage2, @NonNull ImageView hotImage3,
      @NonNull ImageView hotImage4, @NonNull ImageView image, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull View line, @NonNull RelativeLayout moreRL,
      @NonNull CricleProgressViewNoText processView, @NonNull CardView rl5,
      @NonNull RelativeLayout secondLL, @NonNull View secondView,
      @NonNull RelativeLayout shelfContener, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull RelativeLayout top1,
      @NonNull LinearLayout topll, @NonNull RelativeLayout topscroll,
      @NonNull ImageView transLine, @NonNull ImageView wancheng) {
    this.rootView = rootView;
    this.aName = aName;
    this.baclRL = baclRL;
    this.bar = bar;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.cardVie2 = cardVie2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.delete = delete;
    this.detail = detail;
    this.editRL = editRL;
    this.hotBook = hotBook;
    this.hotImage1 = hotImage1;
    this.hotImage2 = hotImage2;
    this.hotImage3 = hotImage3;
    this.hotImage4 = hotImage4;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.line = line;
    this.moreRL = moreRL;
    this.processView = processView;
    this.rl5 = rl5;
    this.secondLL = secondLL;
    this.secondView = secondView;
    this.shelfContener = shelfContener;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.top1 = top1;
    this.topll = topll;
    this.topscroll = topscroll;
    this.transLine = transLine;
    this.wancheng = wancheng;
  }

  /**
   * Returns the same root instance on every call; bind received it before any child lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookShelfAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookShelfAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root itself; a non-null parent still
    // shapes the root's layout params, and the attach is done by addView below.
    View root = inflater.inflate(R.layout.activity_book_shelf_aty, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; inflate(inflater) avoids this by always passing attachToParent
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookShelfAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so both coexist.
    missingId: {
      // Each lookup below assigns id first, so on a break the variable still names the view that
      // failed; this assignment must stay ahead of the lookup if lookups are reordered or added.
      id = R.id.aName;
      TextView aName = ViewBindings.findChildViewById(rootView, id);
      if (aName == null) {
        break missingId;
      }

      id = R.id.baclRL;
      RelativeLayout baclRL = ViewBindings.findChildViewById(rootView, id);
      if (baclRL == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bookImg_bg;
      // findChildViewById returns its result as the requested type, so a view under bookImg_bg
      // that is not a CircleImageView fails here with ClassCastException rather than with the
      // missing-id message.
      CircleImageView bookImgBg = ViewBindings.findChildViewById(rootView, id);
      if (bookImgBg == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.cardVie2;
      RelativeLayout cardVie2 = ViewBindings.findChildViewById(rootView, id);
      if (cardVie2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      RelativeLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      RelativeLayout cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.editRL;
      RelativeLayout editRL = ViewBindings.findChildViewById(rootView, id);
      if (editRL == null) {
        break missingId;
      }

      id = R.id.hotBook;
      LinearLayout hotBook = ViewBindings.findChildViewById(rootView, id);
      if (hotBook == null) {
        break missingId;
      }

      id = R.id.hotImage1;
      ImageView hotImage1 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage1 == null) {
        break missingId;
      }

      id = R.id.hotImage2;
      ImageView hotImage2 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage2 == null) {
        break missingId;
      }

      id = R.id.hotImage3;
      ImageView hotImage3 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage3 == null) {
        break missingId;
      }

      id = R.id.hotImage4;
      ImageView hotImage4 = ViewBindings.findChildViewById(rootView, id);
      if (hotImage4 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreRL;
      RelativeLayout moreRL = ViewBindings.findChildViewById(rootView, id);
      if (moreRL == null) {
        break missingId;
      }

      id = R.id.processView;
      // The same typed return applies here: the view under processView must be a
      // CricleProgressViewNoText or a subclass, or this line throws ClassCastException.
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.rl5;
      CardView rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.secondLL;
      RelativeLayout secondLL = ViewBindings.findChildViewById(rootView, id);
      if (secondLL == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.shelfContener;
      RelativeLayout shelfContener = ViewBindings.findChildViewById(rootView, id);
      if (shelfContener == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.top1;
      RelativeLayout top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.topll;
      LinearLayout topll = ViewBindings.findChildViewById(rootView, id);
      if (topll == null) {
        break missingId;
      }

      id = R.id.topscroll;
      RelativeLayout topscroll = ViewBindings.findChildViewById(rootView, id);
      if (topscroll == null) {
        break missingId;
      }

      id = R.id.transLine;
      ImageView transLine = ViewBindings.findChildViewById(rootView, id);
      if (transLine == null) {
        break missingId;
      }

      id = R.id.wancheng;
      // This is the final lookup, so the absence of wancheng is reported only when every earlier
      // view was found.
      ImageView wancheng = ViewBindings.findChildViewById(rootView, id);
      if (wancheng == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned views. The cast requires a RelativeLayout root,
      // and the argument order must match the constructor's parameter list, since neighbours such
      // as text1 to text4 share a type and a swap would compile silently.
      return new ActivityBookShelfAtyBinding((RelativeLayout) rootView, aName, baclRL, bar,
          bookImgBg, bookimage, cardVie2, cardView3, cardView4, delete, detail, editRL, hotBook,
          hotImage1, hotImage2, hotImage3, hotImage4, image, image1, image2, image3, image4, line,
          moreRL, processView, rl5, secondLL, secondView, shelfContener, text1, text2, text3, text4,
          top1, topll, topscroll, transLine, wancheng);
    }
    // id holds the first failing lookup; for instance, a layout missing both hotImage3 and text2
    // reports hotImage3, lookup fifteen of 37, and never reaches text2 at thirty.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced; callers that catch it
    // get the resource name of the missing view in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

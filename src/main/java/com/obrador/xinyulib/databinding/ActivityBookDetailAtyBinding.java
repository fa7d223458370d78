/*
 * Binds the activity_book_detail_aty layout to thirty-one public view fields: thirty found by id
 * under the root and one, detailAtyRoot, that is the root itself. Both inflate overloads inflate
 * the layout and pass it to bind, which also accepts a root inflated elsewhere. bind searches for
 * each id in a fixed order and throws on the first one absent, so a returned instance never holds
 * a null field. The fields are final and set only by the private constructor, which bind alone
 * calls.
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

public final class ActivityBookDetailAtyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as detailAtyRoot, since bind casts the one root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final CardView allPlay;

  @NonNull
  public final ImageView backGroundImage;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, unlike the typed
   * fields whose class must match.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final CardView continuePlay;

  /**
   * Never searched for: bind fills it by casting the root, so it cannot trigger the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout detailAtyRoot;

  @NonNull
  public final RelativeLayout detailCountent;

  @NonNull
  public final TextView hisChapter;

  @NonNull
  public final TextView hisChapter2;

  @NonNull
  public final ImageView secondBar;

  @NonNull
  public final LinearLayout secondLL;

  @NonNull
  public final ImageView share;

  /**
   * Bound from the id share_1; share2 and share3 likewise come from share_2 and share_3.
   */
  @NonNull
  public final TextView share1;

  @NonNull
  public final TextView share2;

  @NonNull
  public final TextView share3;

  @NonNull
  public final RelativeLayout shareRL;

  @NonNull
  public final TextView similar;

  @NonNull
  public final CardView stopPlay;

  @NonNull
  public final LinearLayout topll;

  @NonNull
  public final LinearLayout topscroll;

  /**
   * Typed as the androidx ViewPager, so a layout using a different pager class under this id fails
   * the implicit cast in bind.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final RelativeLayout vipRL;

  @NonNull
  public final TextView vipbuy;

  @NonNull
  public final TextView vipdesc;

  @NonNull
  public final ImageView vipimage;

  @NonNull
  public final CardView writeComment;

  /**
   * Parameters follow the order bind passes them; adding a view means changing the fields, this
   * list and the call in bind together.
   */
  private ActivityBookDetailAtyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL,
      @NonNull CardView allPlay, @NonNull ImageView backGroundImage, @NonNull ImageView backImage,
      @NonNull View bar, @NonNull TextView bookname, @NonNull TextView chapter,
      @NonNull TextView comment, @NonNull TextView commentCount, @NonNull CardView continuePlay,
      @NonNull RelativeLayout detailAtyRoot, @NonNull RelativeLayout detailCountent,
      @NonNull TextView hisChapter, @NonNull TextView hisChapter2, @NonNull ImageView secondBar,
      @NonNull LinearLayout secondLL, @NonNull ImageView share, @NonNull TextView share1,
      @NonNull TextView share2, @NonNull TextView share3, @NonNull RelativeLayout shareRL,
      @NonNull TextView similar, @NonNull CardView stopPlay, @NonNull LinearLayout topll,
      @NonNull LinearLayout topscroll, @NonNull ViewPager viewpager, @NonNull RelativeLayout vipRL,
      @NonNull TextView vipbuy, @NonNull TextView vipdesc, @NonNull ImageView vipimage,
      @NonNull CardView writeComment) {
    // Assignments only; no checks run here because bind has already rejected every null before
    // calling.
    this.rootView = rootView;
    this.LL = LL;
    this.allPlay = allPlay;
    this.backGroundImage = backGroundImage;
    this.backImage = backImage;
    this.bar = bar;
    this.bookname = bookname;
    this.chapter = chapter;
    this.comment = comment;
    this.commentCount = commentCount;
    this.continuePlay = continuePlay;
    this.detailAtyRoot = detailAtyRoot;
    this.detailCountent = detailCountent;
    this.hisChapter = hisChapter;
    this.hisChapter2 = hisChapter2;
    this.secondBar = secondBar;
    this.secondLL = secondLL;
    this.share = share;
    this.share1 = share1;
    this.share2 = share2;
    this.share3 = share3;
    this.shareRL = shareRL;
    this.similar = similar;
    this.stopPlay = stopPlay;
    this.topll = topll;
    this.topscroll = topscroll;
    this.viewpager = viewpager;
    this.vipRL = vipRL;
    this.vipbuy = vipbuy;
    this.vipdesc = vipdesc;
    this.vipimage = vipimage;
    this.writeComment = writeComment;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityBookDetailAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, as the parent is dereferenced to add the view.
   */
  @NonNull
  public static ActivityBookDetailAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params while the
    // view is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_book_detail_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local takes the result of findChildViewById through an implicit cast, so a view of
   * the wrong class under a known id fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static ActivityBookDetailAtyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out, id names
    // the view that was absent; later ids are never checked.
    missingId: {
      id = R.id.LL;
      LinearLayout LL = ViewBindings.findChildViewById(rootView, id);
      if (LL == null) {
        break missingId;
      }

      id = R.id.allPlay;
      CardView allPlay = ViewBindings.findChildViewById(rootView, id);
      if (allPlay == null) {
        break missingId;
      }

      id = R.id.backGroundImage;
      ImageView backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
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

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.continuePlay;
      CardView continuePlay = ViewBindings.findChildViewById(rootView, id);
      if (continuePlay == null) {
        break missingId;
      }

      // If the ten lookups above succeed, this cast is where a root that is not a RelativeLayout
      // fails, with ClassCastException rather than the missing-view message.
      RelativeLayout detailAtyRoot = (RelativeLayout) rootView;

      id = R.id.detailCountent;
      RelativeLayout detailCountent = ViewBindings.findChildViewById(rootView, id);
      if (detailCountent == null) {
        break missingId;
      }

      id = R.id.hisChapter;
      TextView hisChapter = ViewBindings.findChildViewById(rootView, id);
      if (hisChapter == null) {
        break missingId;
      }

      id = R.id.hisChapter2;
      TextView hisChapter2 = ViewBindings.findChildViewById(rootView, id);
      if (hisChapter2 == null) {
        break missingId;
      }

      id = R.id.secondBar;
      ImageView secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }

      id = R.id.secondLL;
      LinearLayout secondLL = ViewBindings.findChildViewById(rootView, id);
      if (secondLL == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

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

      id = R.id.shareRL;
      RelativeLayout shareRL = ViewBindings.findChildViewById(rootView, id);
      if (shareRL == null) {
        break missingId;
      }

      id = R.id.similar;
      TextView similar = ViewBindings.findChildViewById(rootView, id);
      if (similar == null) {
        break missingId;
      }

      id = R.id.stopPlay;
      CardView stopPlay = ViewBindings.findChildViewById(rootView, id);
      if (stopPlay == null) {
        break missingId;
      }

      id = R.id.topll;
      LinearLayout topll = ViewBindings.findChildViewById(rootView, id);
      if (topll == null) {
        break missingId;
      }

      id = R.id.topscroll;
      LinearLayout topscroll = ViewBindings.findChildViewById(rootView, id);
      if (topscroll == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.vipRL;
      RelativeLayout vipRL = ViewBindings.findChildViewById(rootView, id);
      if (vipRL == null) {
        break missingId;
      }

      id = R.id.vipbuy;
      TextView vipbuy = ViewBindings.findChildViewById(rootView, id);
      if (vipbuy == null) {
        break missingId;
      }

      id = R.id.vipdesc;
      TextView vipdesc = ViewBindings.findChildViewById(rootView, id);
      if (vipdesc == null) {
        break missingId;
      }

      id = R.id.vipimage;
      ImageView vipimage = ViewBindings.findChildViewById(rootView, id);
      if (vipimage == null) {
        break missingId;
      }

      // writeComment is the last lookup; reaching the return means all thirty ids resolved to
      // non-null views.
      id = R.id.writeComment;
      CardView writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      // rootView is cast again here; it already passed the same cast above, so this one cannot
      // fail, and rootView and detailAtyRoot end up as one object.
      return new ActivityBookDetailAtyBinding((RelativeLayout) rootView, LL, allPlay,
          backGroundImage, backImage, bar, bookname, chapter, comment, commentCount, continuePlay,
          detailAtyRoot, detailCountent, hisChapter, hisChapter2, secondBar, secondLL, share,
          share1, share2, share3, shareRL, similar, stopPlay, topll, topscroll, viewpager, vipRL,
          vipbuy, vipdesc, vipimage, writeComment);
    }
    // getResourceName turns the failed id into its package:type/entry name; for a missing vipbuy,
    // the message ends with the vipbuy entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

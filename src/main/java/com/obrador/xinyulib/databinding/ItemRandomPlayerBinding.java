/*
 * Holds typed references to the twenty-two child views of the item_random_player layout, whose
 * root is a FrameLayout. Instances are built only through bind, either directly on an existing
 * tree or after inflate builds the layout. bind fetches each child by ID in a fixed order and
 * stops at the first one not found, throwing with that view's resource name, so no field of a
 * returned object is null. No public field refers to the root, which is reachable only through
 * getRoot.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.RandomPlayerLrcView;

public final class ItemRandomPlayerBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout. Callers reach it through getRoot, which returns this
   * same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blur;

  @NonNull
  public final CardView btAddBookShelf;

  @NonNull
  public final CardView btGoToListen;

  @NonNull
  public final CardView btRemoveBookShelf;

  @NonNull
  public final RelativeLayout btToRank;

  @NonNull
  public final ImageView close;

  /**
   * Typed as CircleImageView, so the layout must declare that class under img_book. Any other
   * class fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CircleImageView imgBook;

  /**
   * As with imgBook, the view found under lrc must be a RandomPlayerLrcView or the assignment in
   * bind throws.
   */
  @NonNull
  public final RandomPlayerLrcView lrc;

  @NonNull
  public final RelativeLayout lyBt;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final ConstraintLayout lyPlayer;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView tBookName;

  @NonNull
  public final TextView tBookShelfHint;

  @NonNull
  public final TextView tEndTime;

  @NonNull
  public final TextView tOutline;

  @NonNull
  public final TextView tPlayCount;

  @NonNull
  public final TextView tRankName;

  @NonNull
  public final TextView tRankSort;

  @NonNull
  public final TextView tStartTime;

  @NonNull
  public final ImageView vPuase;

  @NonNull
  public final View view3;

  /**
   * Takes the root and every child that bind has already checked, and only stores them. It is
   * private, so no instance can skip those checks.
   */
  private ItemRandomPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView blur,
      @NonNull CardView btAddBookShelf, @NonNull CardView btGoToListen,
      @NonNull CardView btRemoveBookShelf, @NonNull RelativeLayout btToRank,
      @NonNull ImageView close, @NonNull CircleImageView imgBook, @NonNull RandomPlayerLrcView lrc,
      @NonNull RelativeLayout lyBt, @NonNull LinearLayout lyInfo,
      @NonNull ConstraintLayout lyPlayer, @NonNull SeekBar progress, @NonNull TextView tBookName,
      @NonNull TextView tBookShelfHint, @NonNull TextView tEndTime, @NonNull TextView tOutline,
      @NonNull TextView tPlayCount, @NonNull TextView tRankName, @NonNull TextView tRankSort,
      @NonNull TextView tStartTime, @NonNull ImageView vPuase, @NonNull View view3) {
    this.rootView = rootView;
    this.blur = blur;
    this.btAddBookShelf = btAddBookShelf;
    this.btGoToListen = btGoToListen;
    this.btRemoveBookShelf = btRemoveBookShelf;
    this.btToRank = btToRank;
    this.close = close;
    this.imgBook = imgBook;
    this.lrc = lrc;
    this.lyBt = lyBt;
    this.lyInfo = lyInfo;
    this.lyPlayer = lyPlayer;
    this.progress = progress;
    this.tBookName = tBookName;
    this.tBookShelfHint = tBookShelfHint;
    this.tEndTime = tEndTime;
    this.tOutline = tOutline;
    this.tPlayCount = tPlayCount;
    this.tRankName = tRankName;
    this.tRankSort = tRankSort;
    this.tStartTime = tStartTime;
    this.vPuase = vPuase;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, adds the root by hand when asked, then binds it. If
   * bind throws, the root may already have been added to parent.
   */
  @NonNull
  public static ItemRandomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_random_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read which lookup
    // failed.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the failed view. If
    // close is absent, blur through btToRank were found, the remaining sixteen lookups are
    // skipped, and the message names R.id.close.
    missingId: {
      id = R.id.blur;
      // findChildViewById returns null when no view under the root carries the ID, which is what
      // each null check below tests.
      ImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.bt_addBookShelf;
      CardView btAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (btAddBookShelf == null) {
        break missingId;
      }

      id = R.id.bt_goToListen;
      CardView btGoToListen = ViewBindings.findChildViewById(rootView, id);
      if (btGoToListen == null) {
        break missingId;
      }

      id = R.id.bt_removeBookShelf;
      CardView btRemoveBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveBookShelf == null) {
        break missingId;
      }

      id = R.id.bt_toRank;
      RelativeLayout btToRank = ViewBindings.findChildViewById(rootView, id);
      if (btToRank == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img_book;
      CircleImageView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.lrc;
      RandomPlayerLrcView lrc = ViewBindings.findChildViewById(rootView, id);
      if (lrc == null) {
        break missingId;
      }

      id = R.id.ly_bt;
      RelativeLayout lyBt = ViewBindings.findChildViewById(rootView, id);
      if (lyBt == null) {
        break missingId;
      }

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_player;
      ConstraintLayout lyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayer == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.t_bookName;
      TextView tBookName = ViewBindings.findChildViewById(rootView, id);
      if (tBookName == null) {
        break missingId;
      }

      id = R.id.t_bookShelfHint;
      TextView tBookShelfHint = ViewBindings.findChildViewById(rootView, id);
      if (tBookShelfHint == null) {
        break missingId;
      }

      id = R.id.t_endTime;
      TextView tEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tEndTime == null) {
        break missingId;
      }

      id = R.id.t_outline;
      TextView tOutline = ViewBindings.findChildViewById(rootView, id);
      if (tOutline == null) {
        break missingId;
      }

      id = R.id.t_playCount;
      TextView tPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tPlayCount == null) {
        break missingId;
      }

      id = R.id.t_rankName;
      TextView tRankName = ViewBindings.findChildViewById(rootView, id);
      if (tRankName == null) {
        break missingId;
      }

      id = R.id.t_rankSort;
      TextView tRankSort = ViewBindings.findChildViewById(rootView, id);
      if (tRankSort == null) {
        break missingId;
      }

      id = R.id.t_startTime;
      TextView tStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tStartTime == null) {
        break missingId;
      }

      id = R.id.v_puase;
      ImageView vPuase = ViewBindings.findChildViewById(rootView, id);
      if (vPuase == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ItemRandomPlayerBinding((FrameLayout) rootView, blur, btAddBookShelf, btGoToListen,
          btRemoveBookShelf, btToRank, close, imgBook, lrc, lyBt, lyInfo, lyPlayer, progress,
          tBookName, tBookShelfHint, tEndTime, tOutline, tPlayCount, tRankName, tRankSort,
          tStartTime, vPuase, view3);
    }
    // getResourceName turns the failed ID into its package:type/name form for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_music_player layout, so callers don't repeat
 * findViewById lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves sixteen child IDs in a fixed order and passes them, with the root FrameLayout, to
 * the private constructor. Every field is final and assigned once, so a binding only exists
 * complete. If any ID is absent, bind throws instead of returning a partly filled object.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.RandomPlayerLrcView;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as a
   * FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blur;

  @NonNull
  public final ImageView btLast;

  @NonNull
  public final ImageView btNext;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView close;

  /**
   * Declared with the CircleImageView type, so the layout element under this ID must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView imgBook;

  @NonNull
  public final RandomPlayerLrcView lrc;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final ConstraintLayout lyPlayer;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView tBookName;

  @NonNull
  public final TextView tEndTime;

  @NonNull
  public final TextView tPlayCount;

  @NonNull
  public final TextView tStartTime;

  @NonNull
  public final ImageView vPuase;

  @NonNull
  public final View view3;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the constructor
   * does no checks of its own.
   */
  private ActivityMusicPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView blur,
      @NonNull ImageView btLast, @NonNull ImageView btNext, @NonNull ImageView btPlay,
      @NonNull ImageView close, @NonNull CircleImageView imgBook, @NonNull RandomPlayerLrcView lrc,
      @NonNull LinearLayout lyInfo, @NonNull ConstraintLayout lyPlayer, @NonNull SeekBar progress,
      @NonNull TextView tBookName, @NonNull TextView tEndTime, @NonNull TextView tPlayCount,
      @NonNull TextView tStartTime, @NonNull ImageView vPuase, @NonNull View view3) {
    this.rootView = rootView;
    this.blur = blur;
    this.btLast = btLast;
    this.btNext = btNext;
    this.btPlay = btPlay;
    this.close = close;
    this.imgBook = imgBook;
    this.lrc = lrc;
    this.lyInfo = lyInfo;
    this.lyPlayer = lyPlayer;
    this.progress = progress;
    this.tBookName = tBookName;
    this.tEndTime = tEndTime;
    this.tPlayCount = tPlayCount;
    this.tStartTime = tStartTime;
    this.vPuase = vPuase;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. LayoutInflater still derives
    // layout params from that parent, and the call returns the layout root itself. With true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The one-argument overload always passes false, so it
      // never reaches this step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the ID just searched for,
    // so the code after the block knows which view was absent. Lookups run in the order written,
    // so when several views are missing only the first in that order is reported.
    missingId: {
      id = R.id.blur;
      ImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.bt_last;
      ImageView btLast = ViewBindings.findChildViewById(rootView, id);
      if (btLast == null) {
        break missingId;
      }

      id = R.id.bt_next;
      ImageView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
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

      id = R.id.t_endTime;
      TextView tEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tEndTime == null) {
        break missingId;
      }

      id = R.id.t_playCount;
      TextView tPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tPlayCount == null) {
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

      // The cast requires the layout's root element to be a FrameLayout; any other root type makes
      // bind throw ClassCastException.
      return new ActivityMusicPlayerBinding((FrameLayout) rootView, blur, btLast, btNext, btPlay,
          close, imgBook, lrc, lyInfo, lyPlayer, progress, tBookName, tEndTime, tPlayCount,
          tStartTime, vPuase, view3);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name, so a missing blur view gives a message ending in id/blur rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

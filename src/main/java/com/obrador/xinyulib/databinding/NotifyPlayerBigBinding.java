/*
 * Gives typed access to the views of a notify_player_big layout. It has a LinearLayout root
 * holding album art, close, next, pause, play and previous image views, three text views and a
 * progress bar. inflate builds the layout and passes the root to bind, and bind can also take a
 * view inflated elsewhere from that layout. bind resolves ten children one after another in
 * declaration order and builds the holder only when all are found. Otherwise it stops at the first
 * absent one and throws a NullPointerException with that id's resource name.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class NotifyPlayerBigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playerAlbumArt;

  @NonNull
  public final TextView playerAlbumname;

  @NonNull
  public final TextView playerAuthorName;

  @NonNull
  public final ImageView playerClose;

  @NonNull
  public final ImageView playerNext;

  @NonNull
  public final ImageView playerPause;

  @NonNull
  public final ImageView playerPlay;

  @NonNull
  public final ImageView playerPrevious;

  @NonNull
  public final ProgressBar playerProgressBar;

  @NonNull
  public final TextView playerSongName;

  private NotifyPlayerBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playerAlbumArt, @NonNull TextView playerAlbumname,
      @NonNull TextView playerAuthorName, @NonNull ImageView playerClose,
      @NonNull ImageView playerNext, @NonNull ImageView playerPause,
      @NonNull ImageView playerPlay, @NonNull ImageView playerPrevious,
      @NonNull ProgressBar playerProgressBar, @NonNull TextView playerSongName) {
    this.rootView = rootView;
    this.playerAlbumArt = playerAlbumArt;
    this.playerAlbumname = playerAlbumname;
    this.playerAuthorName = playerAuthorName;
    this.playerClose = playerClose;
    this.playerNext = playerNext;
    this.playerPause = playerPause;
    this.playerPlay = playerPlay;
    this.playerPrevious = playerPrevious;
    this.playerProgressBar = playerProgressBar;
    this.playerSongName = playerSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPlayerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyPlayerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, though a non-null parent still provides layout
    // parameters. The later addView performs the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notify_player_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyPlayerBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Every child here is a real lookup, and none is the root. Each failed lookup stores its own
    // id before leaving, so the message below always matches the first child missing in this
    // order.
    missingId: {
      ImageView playerAlbumArt = ViewBindings.findChildViewById(rootView, R.id.player_album_art);
      if (playerAlbumArt == null) {
        id = R.id.player_album_art;
        break missingId;
      }
      TextView playerAlbumname = ViewBindings.findChildViewById(rootView, R.id.player_albumname);
      if (playerAlbumname == null) {
        id = R.id.player_albumname;
        break missingId;
      }
      TextView playerAuthorName = ViewBindings.findChildViewById(rootView, R.id.player_author_name);
      if (playerAuthorName == null) {
        id = R.id.player_author_name;
        break missingId;
      }
      ImageView playerClose = ViewBindings.findChildViewById(rootView, R.id.player_close);
      if (playerClose == null) {
        id = R.id.player_close;
        break missingId;
      }
      ImageView playerNext = ViewBindings.findChildViewById(rootView, R.id.player_next);
      if (playerNext == null) {
        id = R.id.player_next;
        break missingId;
      }
      ImageView playerPause = ViewBindings.findChildViewById(rootView, R.id.player_pause);
      if (playerPause == null) {
        id = R.id.player_pause;
        break missingId;
      }
      ImageView playerPlay = ViewBindings.findChildViewById(rootView, R.id.player_play);
      if (playerPlay == null) {
        id = R.id.player_play;
        break missingId;
      }
      ImageView playerPrevious = ViewBindings.findChildViewById(rootView, R.id.player_previous);
      if (playerPrevious == null) {
        id = R.id.player_previous;
        break missingId;
      }
      // The result is typed as ProgressBar. If the view with this id is some other type, the
      // assignment from the generic lookup fails with ClassCastException.
      ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, R.id.player_progress_bar);
      if (playerProgressBar == null) {
        id = R.id.player_progress_bar;
        break missingId;
      }
      TextView playerSongName = ViewBindings.findChildViewById(rootView, R.id.player_song_name);
      if (playerSongName == null) {
        id = R.id.player_song_name;
        break missingId;
      }
      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // all ten children were found.
      return new NotifyPlayerBigBinding((LinearLayout) rootView, playerAlbumArt, playerAlbumname,
          playerAuthorName, playerClose, playerNext, playerPause, playerPlay, playerPrevious,
          playerProgressBar, playerSongName);
    }
    // For example, a missing player_song_name is reported by its full resource name, in the
    // package:type/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

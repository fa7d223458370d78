/*
 * Gives typed access to the sound layout: a RelativeLayout root that also serves as loadingTrans,
 * a GifView loading and an ImageView sound_close. inflate builds the tree from R.layout.sound and
 * calls bind. bind looks up loading, takes the root as loadingTrans, then looks up sound_close,
 * and builds a binding only when both lookups succeed.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class SoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifView loading;

  /**
   * Same object as the root returned by getRoot, so a change to one, such as its visibility,
   * applies to the other.
   */
  @NonNull
  public final RelativeLayout loadingTrans;

  /**
   * Bound from R.id.sound_close; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ImageView soundClose;

  private SoundBinding(@NonNull RelativeLayout rootView, @NonNull GifView loading,
      @NonNull RelativeLayout loadingTrans, @NonNull ImageView soundClose) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingTrans = loadingTrans;
    this.soundClose = soundClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created unattached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // loading is checked before sound_close, so if both are missing the error names loading only.
    missingId: {
      id = R.id.loading;
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root layout itself is the loadingTrans view.
      RelativeLayout loadingTrans = (RelativeLayout) rootView;

      id = R.id.sound_close;
      ImageView soundClose = ViewBindings.findChildViewById(rootView, id);
      if (soundClose == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here for the root field and earlier for loadingTrans; a
      // wrong root type fails at that earlier cast, after loading has been found.
      return new SoundBinding((RelativeLayout) rootView, loading, loadingTrans, soundClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

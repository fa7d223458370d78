/*
 * Collects typed references to the views of a pd_item layout. Its RelativeLayout root contains a
 * nested RelativeLayout, a LinearLayout, an image view, a LevelView and four text views. inflate
 * builds the layout and forwards the root to bind. bind looks up eight children in declaration
 * order, including the two nested layouts. It either returns the holder or throws a
 * NullPointerException naming the first id not found.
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
import com.obrador.xinyulib.compontent.widget.view.LevelView;

public final class PdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child container looked up by id, distinct from the root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout RLImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unitname;

  private PdItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RLImage,
      @NonNull ImageView image, @NonNull LevelView levelIcon, @NonNull LinearLayout ll,
      @NonNull TextView name, @NonNull TextView sort, @NonNull TextView time,
      @NonNull TextView unitname) {
    this.rootView = rootView;
    this.RLImage = RLImage;
    this.image = image;
    this.levelIcon = levelIcon;
    this.ll = ll;
    this.name = name;
    this.sort = sort;
    this.time = time;
    this.unitname = unitname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching waits for addView, so
    // attachToParent true cannot be used with a null parent.
    View root = inflater.inflate(R.layout.pd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      RelativeLayout RLImage = ViewBindings.findChildViewById(rootView, R.id.RLImage);
      if (RLImage == null) {
        id = R.id.RLImage;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      // Cast to LevelView at assignment, so the id must belong to a view of that type or this line
      // throws ClassCastException.
      LevelView levelIcon = ViewBindings.findChildViewById(rootView, R.id.levelIcon);
      if (levelIcon == null) {
        id = R.id.levelIcon;
        break missingId;
      }
      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
      if (ll == null) {
        id = R.id.ll;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      TextView sort = ViewBindings.findChildViewById(rootView, R.id.sort);
      if (sort == null) {
        id = R.id.sort;
        break missingId;
      }
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }
      TextView unitname = ViewBindings.findChildViewById(rootView, R.id.unitname);
      if (unitname == null) {
        id = R.id.unitname;
        break missingId;
      }
      // For example, if time and unitname are both missing, the block is left at time and the
      // message names time only. The root cast runs only once all eight children exist.
      return new PdItemBinding((RelativeLayout) rootView, RLImage, image, levelIcon, ll, name, sort,
          time, unitname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to sixteen child views of the activity_music_list layout, whose top view is a
 * ConstraintLayout. The views include a SmartRefreshLayout with its classic header and footer, a
 * ListView, a GifView, a FixGridLayout and a nested ConstraintLayout. inflate builds the layout
 * and hands its top view to bind. bind finds every child by ID in a fixed order and passes them
 * all to the private constructor. The first missing child stops binding with a
 * NullPointerException that names its resource.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.utils.GifView;

/**
 * Each field is final and non-null once construction finishes, because bind returns only after
 * every lookup yields a view.
 */
public final class ActivityMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the IDs in camel case, so bt_play becomes btPlay, ly_playerBar becomes
   * lyPlayerBar and t_title becomes tTitle.
   */
  @NonNull
  public final TextView aName;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView cd;

  /**
   * ClassicsFooter and ClassicsHeader come from the SmartRefreshLayout library and are bound by ID
   * like any other child.
   */
  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FixGridLayout fixGridLayout;

  @NonNull
  public final RelativeLayout fixRL;

  @NonNull
  public final ListView listView;

  @NonNull
  public final GifView loading;

  @NonNull
  public final ConstraintLayout lyPlayerBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tTitle;

  @NonNull
  public final RelativeLayout top;

  /**
   * Takes the verified views in the same order as the field list and only stores them.
   */
  private ActivityMusicListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aName,
      @NonNull ImageView backImage, @NonNull ImageView btPlay, @NonNull ImageView cd,
      @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
      @NonNull ImageView cover, @NonNull FixGridLayout fixGridLayout,
      @NonNull RelativeLayout fixRL, @NonNull ListView listView, @NonNull GifView loading,
      @NonNull ConstraintLayout lyPlayerBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tTitle,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.aName = aName;
    this.backImage = backImage;
    this.btPlay = btPlay;
    this.cd = cd;
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.cover = cover;
    this.fixGridLayout = fixGridLayout;
    this.fixRL = fixRL;
    this.listView = listView;
    this.loading = loading;
    this.lyPlayerBar = lyPlayerBar;
    this.refreshLayout = refreshLayout;
    this.relativeLayout = relativeLayout;
    this.tTitle = tTitle;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top view typed as ConstraintLayout, unlike the RelativeLayout roots of the other
    // layouts.
    return rootView;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are created for the top view and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that the returned root is the layout's own
    // ConstraintLayout. Attaching happens through addView afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id before searching, so after a break id names the first failed
    // lookup in this order.
    missingId: {
      id = R.id.aName;
      // findChildViewById returns null if rootView is not a ViewGroup. In that case this first
      // lookup fails and the exception names aName.
      TextView aName = ViewBindings.findChildViewById(rootView, id);
      if (aName == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.cd;
      ImageView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fixGridLayout;
      // The result is cast to FixGridLayout, so a view of another class under this ID throws
      // ClassCastException rather than returning null.
      FixGridLayout fixGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixGridLayout == null) {
        break missingId;
      }

      id = R.id.fixRL;
      RelativeLayout fixRL = ViewBindings.findChildViewById(rootView, id);
      if (fixRL == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      // The lookup is cast to GifView, so the view with the ID loading must be of that class.
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ly_playerBar;
      // This nested ConstraintLayout is a child found by ID, distinct from the top
      // ConstraintLayout held in rootView.
      ConstraintLayout lyPlayerBar = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayerBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh container and the header and footer above are bound separately, so each of
      // them must carry its own ID in the layout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.t_title;
      TextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, and it runs only after
      // all sixteen lookups succeed.
      return new ActivityMusicListBinding((ConstraintLayout) rootView, aName, backImage, btPlay,
          cd, classicsFooter, classicsHeader, cover, fixGridLayout, fixRL, listView, loading,
          lyPlayerBar, refreshLayout, relativeLayout, tTitle, top);
    }
    // For example, if every view up to listView is found but loading is not, id holds R.id.loading
    // and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

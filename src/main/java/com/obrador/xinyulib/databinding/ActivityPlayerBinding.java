/*
 * Wraps the player screen's layout, activity_player, as a set of typed references so callers can
 * reach its views without repeated lookups. Either inflate overload turns the layout resource into
 * a view tree and hands the root to bind. bind looks up every required child by id in one fixed
 * order and only then calls the private constructor. A caller that already holds an inflated tree
 * can call bind directly. After construction every field refers to a view inside the tree returned
 * by getRoot, and the object holds no other state.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gw.swipeback.SwipeBackLayout;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.LrcView;

/**
 * Instances exist only through bind, so a binding either has every view below resolved or was
 * never created.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The constructor receives it after bind casts the view it was given,
   * so the layout's outermost element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once from bind's lookup, so it is non-null by the time
   * a caller sees it. Its name is the layout id converted to camel case.
   */
  @NonNull
  public final TextView allTime;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView backgs;

  @NonNull
  public final ImageView backgs1;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView chapter;

  /**
   * Found under the id chapter_img. Underscores in an id are dropped and the next letter is
   * upper-cased, as with clock_img and down_img.
   */
  @NonNull
  public final ImageView chapterImg;

  @NonNull
  public final LinearLayout chapterll;

  @NonNull
  public final LinearLayout cll;

  @NonNull
  public final TextView clock;

  @NonNull
  public final ImageView clockImg;

  @NonNull
  public final LinearLayout clockll;

  @NonNull
  public final TextView collection;

  @NonNull
  public final LinearLayout collectionll;

  @NonNull
  public final RelativeLayout conntroll;

  @NonNull
  public final TextView currentTime;

  /**
   * dot1 through dot3 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final LinearLayout dotLL;

  @NonNull
  public final TextView down;

  @NonNull
  public final ImageView downImg;

  @NonNull
  public final LinearLayout downll;

  @NonNull
  public final ImageView left15;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LrcView lrc;

  @NonNull
  public final LinearLayout lrcBack;

  @NonNull
  public final LinearLayout lrcClose;

  @NonNull
  public final LinearLayout lrcTopRL;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView player;

  @NonNull
  public final ImageView right15;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView share;

  /**
   * Comes from share_1, and share2 and share3 map from share_2 and share_3 the same way.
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
  public final TextView speed;

  @NonNull
  public final ImageView speedImage;

  @NonNull
  public final LinearLayout speedll;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Taken from t_bigAudio, so the letter after the underscore becomes upper case and the rest
   * keeps its original casing.
   */
  @NonNull
  public final TextView tBigAudio;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout topRL;

  @NonNull
  public final ImageView upOne;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout viewPagerLayout;

  /**
   * Only stores references, because all checking happens in bind, which passes arguments in the
   * same order as the fields are declared.
   */
  private ActivityPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView allTime,
      @NonNull ImageView backImage, @NonNull ImageView backgs, @NonNull ImageView backgs1,
      @NonNull TextView bookName, @NonNull TextView chapter, @NonNull ImageView chapterImg,
      @NonNull LinearLayout chapterll, @NonNull LinearLayout cll, @NonNull TextView clock,
      @NonNull ImageView clockImg, @NonNull LinearLayout clockll, @NonNull TextView collection,
      @NonNull LinearLayout collectionll, @NonNull RelativeLayout conntroll,
      @NonNull TextView currentTime, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3,
      @NonNull LinearLayout dotLL, @NonNull TextView down, @NonNull ImageView downImg,
      @NonNull LinearLayout downll, @NonNull ImageView left15, @NonNull LinearLayout ll,
      @NonNull LrcView lrc, @NonNull LinearLayout lrcBack, @NonNull LinearLayout lrcClose,
      @NonNull LinearLayout lrcTopRL, @NonNull ImageView next, @NonNull ImageView player,
      @NonNull ImageView right15, @NonNull SeekBar seekBar, @NonNull ImageView share,
      @NonNull TextView share1, @NonNull TextView share2, @NonNull TextView share3,
      @NonNull RelativeLayout shareRL, @NonNull TextView speed, @NonNull ImageView speedImage,
      @NonNull LinearLayout speedll, @NonNull SwipeBackLayout swipeBackLayout,
      @NonNull TextView tBigAudio, @NonNull TextView titleName, @NonNull LinearLayout topRL,
      @NonNull ImageView upOne, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout viewPagerLayout) {
    this.rootView = rootView;
    this.allTime = allTime;
    this.backImage = backImage;
    this.backgs = backgs;
    this.backgs1 = backgs1;
    this.bookName = bookName;
    this.chapter = chapter;
    this.chapterImg = chapterImg;
    this.chapterll = chapterll;
    this.cll = cll;
    this.clock = clock;
    this.clockImg = clockImg;
    this.clockll = clockll;
    this.collection = collection;
    this.collectionll = collectionll;
    this.conntroll = conntroll;
    this.currentTime = currentTime;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dotLL = dotLL;
    this.down = down;
    this.downImg = downImg;
    this.downll = downll;
    this.left15 = left15;
    this.ll = ll;
    this.lrc = lrc;
    this.lrcBack = lrcBack;
    this.lrcClose = lrcClose;
    this.lrcTopRL = lrcTopRL;
    this.next = next;
    this.player = player;
    this.right15 = right15;
    this.seekBar = seekBar;
    this.share = share;
    this.share1 = share1;
    this.share2 = share2;
    this.share3 = share3;
    this.shareRL = shareRL;
    this.speed = speed;
    this.speedImage = speedImage;
    this.speedll = speedll;
    this.swipeBackLayout = swipeBackLayout;
    this.tBigAudio = tBigAudio;
    this.titleName = titleName;
    this.topRL = topRL;
    this.upOne = upOne;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
  }

  /**
   * Returns the same root that inflate produced or bind received, which is the view a caller
   * attaches or passes to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching is
    // left to the next step so that inflate returns the layout's own root rather than the parent,
    // and bind always receives that root.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the exception bind throws, after the root may already have
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, whether from inflate or from an existing tree, and throws rather than
   * returning a partial binding.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id is then reported.
    int id;
    // When every lookup succeeds, control reaches the constructor call at the end of the block.
    // The code after the block runs only on a break.
    missingId: {
      // id is reassigned before each lookup, so on a break it still holds the id that failed. For
      // example, if every view up to clock is present but clock is not, the checks stop there and
      // the message names clock, while clock_img and all later ids are never looked up.
      id = R.id.allTime;
      TextView allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backgs;
      ImageView backgs = ViewBindings.findChildViewById(rootView, id);
      if (backgs == null) {
        break missingId;
      }

      id = R.id.backgs1;
      ImageView backgs1 = ViewBindings.findChildViewById(rootView, id);
      if (backgs1 == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      // The lookup order is fixed by this sequence of statements rather than by the layout's tree,
      // so reordering them changes which id gets reported when several are missing.
      id = R.id.chapter_img;
      ImageView chapterImg = ViewBindings.findChildViewById(rootView, id);
      if (chapterImg == null) {
        break missingId;
      }

      id = R.id.chapterll;
      LinearLayout chapterll = ViewBindings.findChildViewById(rootView, id);
      if (chapterll == null) {
        break missingId;
      }

      id = R.id.cll;
      LinearLayout cll = ViewBindings.findChildViewById(rootView, id);
      if (cll == null) {
        break missingId;
      }

      id = R.id.clock;
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.clock_img;
      ImageView clockImg = ViewBindings.findChildViewById(rootView, id);
      if (clockImg == null) {
        break missingId;
      }

      id = R.id.clockll;
      LinearLayout clockll = ViewBindings.findChildViewById(rootView, id);
      if (clockll == null) {
        break missingId;
      }

      id = R.id.collection;
      TextView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.collectionll;
      LinearLayout collectionll = ViewBindings.findChildViewById(rootView, id);
      if (collectionll == null) {
        break missingId;
      }

      id = R.id.conntroll;
      RelativeLayout conntroll = ViewBindings.findChildViewById(rootView, id);
      if (conntroll == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      // Because the target type is View, this lookup accepts whatever widget class carries the id.
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dotLL;
      LinearLayout dotLL = ViewBindings.findChildViewById(rootView, id);
      if (dotLL == null) {
        break missingId;
      }

      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.down_img;
      ImageView downImg = ViewBindings.findChildViewById(rootView, id);
      if (downImg == null) {
        break missingId;
      }

      id = R.id.downll;
      LinearLayout downll = ViewBindings.findChildViewById(rootView, id);
      if (downll == null) {
        break missingId;
      }

      id = R.id.left15;
      ImageView left15 = ViewBindings.findChildViewById(rootView, id);
      if (left15 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lrc;
      // The lookup's generic return is inferred from the declared type, so a view under this id
      // that is not an LrcView fails the assignment with ClassCastException rather than producing
      // null.
      LrcView lrc = ViewBindings.findChildViewById(rootView, id);
      if (lrc == null) {
        break missingId;
      }

      id = R.id.lrc_back;
      LinearLayout lrcBack = ViewBindings.findChildViewById(rootView, id);
      if (lrcBack == null) {
        break missingId;
      }

      id = R.id.lrc_close;
      LinearLayout lrcClose = ViewBindings.findChildViewById(rootView, id);
      if (lrcClose == null) {
        break missingId;
      }

      id = R.id.lrc_topRL;
      LinearLayout lrcTopRL = ViewBindings.findChildViewById(rootView, id);
      if (lrcTopRL == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.right15;
      ImageView right15 = ViewBindings.findChildViewById(rootView, id);
      if (right15 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedImage;
      ImageView speedImage = ViewBindings.findChildViewById(rootView, id);
      if (speedImage == null) {
        break missingId;
      }

      id = R.id.speedll;
      LinearLayout speedll = ViewBindings.findChildViewById(rootView, id);
      if (speedll == null) {
        break missingId;
      }

      id = R.id.swipeBackLayout;
      SwipeBackLayout swipeBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeBackLayout == null) {
        break missingId;
      }

      id = R.id.t_bigAudio;
      TextView tBigAudio = ViewBindings.findChildViewById(rootView, id);
      if (tBigAudio == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.topRL;
      LinearLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      id = R.id.upOne;
      ImageView upOne = ViewBindings.findChildViewById(rootView, id);
      if (upOne == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the last required view, so getting past this check means every argument below is
      // non-null.
      id = R.id.viewPagerLayout;
      RelativeLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast, so a root of another class fails here
      // with ClassCastException even when every child was found.
      return new ActivityPlayerBinding((RelativeLayout) rootView, allTime, backImage, backgs,
          backgs1, bookName, chapter, chapterImg, chapterll, cll, clock, clockImg, clockll,
          collection, collectionll, conntroll, currentTime, dot1, dot2, dot3, dotLL, down, downImg,
          downll, left15, ll, lrc, lrcBack, lrcClose, lrcTopRL, next, player, right15, seekBar,
          share, share1, share2, share3, shareRL, speed, speedImage, speedll, swipeBackLayout,
          tBigAudio, titleName, topRL, upOne, viewPager, viewPagerLayout);
    }
    // getResourceName gives the full name in package:type/entry form, which is more readable than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name obtained above, for example ending in id/clock when
    // clock was the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

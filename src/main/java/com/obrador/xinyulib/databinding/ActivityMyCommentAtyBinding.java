/*
 * Binds the activity_my_comment_aty layout. inflate builds the tree, bind looks up seven child
 * views by ID, and the private constructor stores them with the LinearLayout root. The caller gets
 * a fully populated object or an exception naming the first missing ID, and no field can be null
 * afterwards.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;

public final class ActivityMyCommentAtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView bookText;

  /**
   * replyCount and videoReplyCount are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View replyCount;

  @NonNull
  public final View videoReplyCount;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyCommentAtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull View bar, @NonNull TextView bookText, @NonNull View replyCount,
      @NonNull View videoReplyCount, @NonNull TextView videoText, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.bar = bar;
    this.bookText = bookText;
    this.replyCount = replyCount;
    this.videoReplyCount = videoReplyCount;
    this.videoText = videoText;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root while still letting the parent supply
    // layout params; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_my_comment_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentAtyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves its ID in id and jumps past the return to the error
    // path below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bookText;
      TextView bookText = ViewBindings.findChildViewById(rootView, id);
      if (bookText == null) {
        break missingId;
      }

      id = R.id.replyCount;
      View replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.videoReplyCount;
      View videoReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (videoReplyCount == null) {
        break missingId;
      }

      id = R.id.videoText;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to hold.
      return new ActivityMyCommentAtyBinding((LinearLayout) rootView, back, bar, bookText,
          replyCount, videoReplyCount, videoText, viewpager);
    }
    // Converts the leftover id into a resource name, for example one ending in id/back when the
    // back view is missing, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feed_back_aty layout, whose root is a LinearLayout. inflate builds the view
 * tree, bind finds seven required views by id, and the private constructor keeps them in public
 * final fields. The three EditText fields, contextString, email and phonenum, are the editable
 * inputs, while backImage, start, top and topName cover the header and the remaining views. A
 * missing id ends binding with a NullPointerException naming the first absent view. getRoot
 * returns the LinearLayout.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityFeedBackAtyBinding implements ViewBinding {
  /**
   * bind casts the view passed to it to LinearLayout, so this binding fits only a layout with that
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText contextString;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText phonenum;

  @NonNull
  public final TextView start;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView topName;

  /**
   * Three EditText parameters sit side by side; passing them in another order would swap the
   * fields without a compile error.
   */
  private ActivityFeedBackAtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull EditText contextString, @NonNull EditText email, @NonNull EditText phonenum,
      @NonNull TextView start, @NonNull RelativeLayout top, @NonNull TextView topName) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contextString = contextString;
    this.email = email;
    this.phonenum = phonenum;
    this.start = start;
    this.top = top;
    this.topName = topName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind must search. It
    // is added to parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_feed_back_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackAtyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    // Example: with every view present except phonenum, id is R.id.phonenum at the break, and
    // start, top and topName are never checked.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.contextString;
      EditText contextString = ViewBindings.findChildViewById(rootView, id);
      if (contextString == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phonenum;
      EditText phonenum = ViewBindings.findChildViewById(rootView, id);
      if (phonenum == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topName;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views, so every constructor argument is
      // non-null.
      return new ActivityFeedBackAtyBinding((LinearLayout) rootView, backImage, contextString,
          email, phonenum, start, top, topName);
    }
    // id still names the lookup that failed, and getResourceName turns it into package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_reply_edit_text_aty layout: inflate creates the view tree, and bind resolves
 * five child views by id plus the root itself, returning a binding only when all of them are
 * found. A missing view stops bind with a NullPointerException that carries its resource name. The
 * root is cast to RelativeLayout and is exposed twice, through getRoot and through rootRL.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityReplyEditTextAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout editRL;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout editTop;

  /**
   * Not looked up by id: bind stores the root view here, so rootRL and getRoot() are the same
   * object.
   */
  @NonNull
  public final RelativeLayout rootRL;

  @NonNull
  public final TextView submit;

  private ActivityReplyEditTextAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull LinearLayout editRL, @NonNull EditText editText,
      @NonNull RelativeLayout editTop, @NonNull RelativeLayout rootRL,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editRL = editRL;
    this.editText = editText;
    this.editTop = editTop;
    this.rootRL = rootRL;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyEditTextAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyEditTextAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that its layout params apply; attaching happens separately below,
    // so the call still returns the layout root.
    View root = inflater.inflate(R.layout.activity_reply_edit_text_aty, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyEditTextAtyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editRL;
      LinearLayout editRL = ViewBindings.findChildViewById(rootView, id);
      if (editRL == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTop;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this step never breaks out of the block; it throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ActivityReplyEditTextAtyBinding((RelativeLayout) rootView, cancel, editRL,
          editText, editTop, rootRL, submit);
    }
    // Runs only after a break, and id then names the view that failed, for example submit if every
    // earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

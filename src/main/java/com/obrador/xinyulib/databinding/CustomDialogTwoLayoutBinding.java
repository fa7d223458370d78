/*
 * Binds custom_dialog_two_layout, a LinearLayout root with four required TextViews. The resource
 * ids use underscores and the fields use camel case: btn_update, tv_msg and tv_title map to
 * btnUpdate, tvMsg and tvTitle, while cancle keeps its name. Callers get either a holder with all
 * four views or an exception from bind.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class CustomDialogTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private CustomDialogTwoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdate, @NonNull TextView cancle, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.cancle = cancle;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root stays the layout root; a true attachToParent then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.custom_dialog_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTwoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // Checked in the order btn_update, cancle, tv_msg, tv_title; with both cancle and tv_title
      // absent, the message names cancle only.
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the inflated root to be a LinearLayout.
      return new CustomDialogTwoLayoutBinding((LinearLayout) rootView, btnUpdate, cancle, tvMsg,
          tvTitle);
    }
    // The exception carries the underscore form of the id, such as tv_msg, because it is the
    // resource name and not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the twelve child views of the activity_login_aty_tmp layout, including the
 * two EditText fields and the getsms and login TextViews. inflate creates the layout and forwards
 * its top view to bind. bind looks up each child in turn and then builds the immutable holder
 * through the private constructor. A single missing child aborts binding with an exception that
 * names its ID, so callers never see a null field.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;

/**
 * Shares several IDs with the login layout's holder, such as backImage, checkbox, tiaokuan and
 * wxlogin, but types them by this layout. Here wxlogin is an ImageView rather than a
 * RelativeLayout.
 */
public final class ActivityLoginAtyTmpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backRL;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final TextView getsms;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView login;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final MacherTextView tiaokuan;

  @NonNull
  public final ImageView wxlogin;

  /**
   * Only bind calls this constructor, and it passes the arguments in the order of the field list.
   */
  private ActivityLoginAtyTmpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout backRL, @NonNull CheckBox checkbox, @NonNull ImageView delete,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull TextView getsms,
      @NonNull LinearLayout line, @NonNull TextView login, @NonNull RelativeLayout rl,
      @NonNull MacherTextView tiaokuan, @NonNull ImageView wxlogin) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backRL = backRL;
    this.checkbox = checkbox;
    this.delete = delete;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.getsms = getsms;
    this.line = line;
    this.login = login;
    this.rl = rl;
    this.tiaokuan = tiaokuan;
    this.wxlogin = wxlogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginAtyTmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the caller must place the
    // returned root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAtyTmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root.
    // Attaching through addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_aty_tmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAtyTmpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked, so after a break it names the failed lookup for the
    // message below.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backRL;
      RelativeLayout backRL = ViewBindings.findChildViewById(rootView, id);
      if (backRL == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editText1;
      // The two EditText lookups are typed, so a plain TextView under editText1 would throw
      // ClassCastException rather than bind.
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.getsms;
      TextView getsms = ViewBindings.findChildViewById(rootView, id);
      if (getsms == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tiaokuan;
      // The lookup result is cast to MacherTextView, so the view with this ID must be of that
      // class.
      MacherTextView tiaokuan = ViewBindings.findChildViewById(rootView, id);
      if (tiaokuan == null) {
        break missingId;
      }

      id = R.id.wxlogin;
      // wxlogin is looked up last, and if it alone is missing, all earlier lookups have already
      // run before the exception is thrown.
      ImageView wxlogin = ViewBindings.findChildViewById(rootView, id);
      if (wxlogin == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's top view has that type, and it runs only
      // after every child is found.
      return new ActivityLoginAtyTmpBinding((RelativeLayout) rootView, backImage, backRL, checkbox,
          delete, editText1, editText2, getsms, line, login, rl, tiaokuan, wxlogin);
    }
    // For example, a layout lacking delete leaves id at R.id.delete, so the thrown
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

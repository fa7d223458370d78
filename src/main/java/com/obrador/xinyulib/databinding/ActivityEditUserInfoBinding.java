/*
 * Binds the activity_edit_user_info layout. inflate turns the layout resource into a view tree,
 * bind finds 41 required child views by id, and the private constructor stores them with the
 * RelativeLayout root in public final fields. The views include text rows, arrow images, a Switch,
 * plain View markers, a CardView and two custom view classes from the compontent package, each
 * typed as the class its lookup assigns it to. A missing id stops binding with a
 * NullPointerException that names the first absent view in lookup order, so no partly filled
 * instance is returned. getRoot hands the root to whatever displays it.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bindphone;

  @NonNull
  public final ImageView bindphoneRight;

  @NonNull
  public final TextView bindwx;

  @NonNull
  public final ImageView bindwxRight;

  /**
   * A platform Switch. The lookup result is cast on assignment, so the view under this id must be
   * a Switch or a subclass, or bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Switch chosesex;

  @NonNull
  public final TextView danwei;

  @NonNull
  public final TextView danweiDec;

  @NonNull
  public final LinearLayout danweiLL;

  @NonNull
  public final TextView danweiName;

  /**
   * Typed only as View, like phoneHasBind, splitLine, viewdanwei and wxHasBind, so the layout may
   * use any view class for these ids. Callers must cast to reach widget-specific methods.
   */
  @NonNull
  public final View dwHasBind;

  @NonNull
  public final TextView email;

  /**
   * CircleImageView, like MacherTextView for tiaokuan, is a project view class; the id must
   * resolve to that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView headimg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout invitation;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView outlogin;

  @NonNull
  public final View phoneHasBind;

  @NonNull
  public final TextView phonedesc;

  @NonNull
  public final TextView phones;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final View splitLine;

  @NonNull
  public final MacherTextView tiaokuan;

  @NonNull
  public final RelativeLayout top;

  /**
   * The numbered TextViews are declared and looked up in string order, so tv10 falls between tv1
   * and tv2. That order only decides which missing id is reported first.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final View viewdanwei;

  @NonNull
  public final View wxHasBind;

  /**
   * The last lookup in bind, so it is reported missing only when every earlier view exists.
   */
  @NonNull
  public final CardView ysCard;

  /**
   * Parameters follow the same order as the call in bind. Because many share the TextView or View
   * type, swapping two here or at the call would silently assign views to the wrong fields without
   * a compile error.
   */
  private ActivityEditUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull ImageView back, @NonNull TextView bindphone, @NonNull ImageView bindphoneRight,
      @NonNull TextView bindwx, @NonNull ImageView bindwxRight, @NonNull Switch chosesex,
      @NonNull TextView danwei, @NonNull TextView danweiDec, @NonNull LinearLayout danweiLL,
      @NonNull TextView danweiName, @NonNull View dwHasBind, @NonNull TextView email,
      @NonNull CircleImageView headimg, @NonNull ImageView img, @NonNull LinearLayout invitation,
      @NonNull TextView left, @NonNull TextView name, @NonNull TextView outlogin,
      @NonNull View phoneHasBind, @NonNull TextView phonedesc, @NonNull TextView phones,
      @NonNull TextView planName, @NonNull TextView right, @NonNull RelativeLayout rlHead,
      @NonNull View splitLine, @NonNull MacherTextView tiaokuan, @NonNull RelativeLayout top,
      @NonNull TextView tv1, @NonNull TextView tv10, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull View viewdanwei,
      @NonNull View wxHasBind, @NonNull CardView ysCard) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.bindphone = bindphone;
    this.bindphoneRight = bindphoneRight;
    this.bindwx = bindwx;
    this.bindwxRight = bindwxRight;
    this.chosesex = chosesex;
    this.danwei = danwei;
    this.danweiDec = danweiDec;
    this.danweiLL = danweiLL;
    this.danweiName = danweiName;
    this.dwHasBind = dwHasBind;
    this.email = email;
    this.headimg = headimg;
    this.img = img;
    this.invitation = invitation;
    this.left = left;
    this.name = name;
    this.outlogin = outlogin;
    this.phoneHasBind = phoneHasBind;
    this.phonedesc = phonedesc;
    this.phones = phones;
    this.planName = planName;
    this.right = right;
    this.rlHead = rlHead;
    this.splitLine = splitLine;
    this.tiaokuan = tiaokuan;
    this.top = top;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.viewdanwei = viewdanwei;
    this.wxHasBind = wxHasBind;
    this.ysCard = ysCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout parameters unresolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of parent. The root is
    // added to parent only when attachToParent is true, which then needs a non-null parent, while
    // passing parent still lets its layout parameters be built.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, so lookups search this layout's tree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    // Example: if the layout lacks tv5 but every earlier view exists, the block breaks with id
    // equal to R.id.tv5, and the checks for tv6 through ysCard never run.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bindphone;
      TextView bindphone = ViewBindings.findChildViewById(rootView, id);
      if (bindphone == null) {
        break missingId;
      }

      // Field and parameter names are camel case while some ids use underscores: bindphone_right
      // becomes bindphoneRight here and rl_head becomes rlHead below.
      id = R.id.bindphone_right;
      ImageView bindphoneRight = ViewBindings.findChildViewById(rootView, id);
      if (bindphoneRight == null) {
        break missingId;
      }

      id = R.id.bindwx;
      TextView bindwx = ViewBindings.findChildViewById(rootView, id);
      if (bindwx == null) {
        break missingId;
      }

      id = R.id.bindwx_right;
      ImageView bindwxRight = ViewBindings.findChildViewById(rootView, id);
      if (bindwxRight == null) {
        break missingId;
      }

      id = R.id.chosesex;
      // findChildViewById is generic, so the cast to Switch happens on this assignment; a
      // different view class under this id throws here.
      Switch chosesex = ViewBindings.findChildViewById(rootView, id);
      if (chosesex == null) {
        break missingId;
      }

      id = R.id.danwei;
      TextView danwei = ViewBindings.findChildViewById(rootView, id);
      if (danwei == null) {
        break missingId;
      }

      id = R.id.danweiDec;
      TextView danweiDec = ViewBindings.findChildViewById(rootView, id);
      if (danweiDec == null) {
        break missingId;
      }

      id = R.id.danweiLL;
      LinearLayout danweiLL = ViewBindings.findChildViewById(rootView, id);
      if (danweiLL == null) {
        break missingId;
      }

      id = R.id.danweiName;
      TextView danweiName = ViewBindings.findChildViewById(rootView, id);
      if (danweiName == null) {
        break missingId;
      }

      id = R.id.dwHasBind;
      // Assigned to plain View, so no cast can fail here; only a missing id stops binding.
      View dwHasBind = ViewBindings.findChildViewById(rootView, id);
      if (dwHasBind == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.headimg;
      // The found view is cast to CircleImageView on assignment, so any other class under this id
      // throws ClassCastException.
      CircleImageView headimg = ViewBindings.findChildViewById(rootView, id);
      if (headimg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.invitation;
      LinearLayout invitation = ViewBindings.findChildViewById(rootView, id);
      if (invitation == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.outlogin;
      TextView outlogin = ViewBindings.findChildViewById(rootView, id);
      if (outlogin == null) {
        break missingId;
      }

      id = R.id.phoneHasBind;
      View phoneHasBind = ViewBindings.findChildViewById(rootView, id);
      if (phoneHasBind == null) {
        break missingId;
      }

      id = R.id.phonedesc;
      TextView phonedesc = ViewBindings.findChildViewById(rootView, id);
      if (phonedesc == null) {
        break missingId;
      }

      id = R.id.phones;
      TextView phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tiaokuan;
      // Same cast rule as headimg, here for MacherTextView.
      MacherTextView tiaokuan = ViewBindings.findChildViewById(rootView, id);
      if (tiaokuan == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.viewdanwei;
      View viewdanwei = ViewBindings.findChildViewById(rootView, id);
      if (viewdanwei == null) {
        break missingId;
      }

      id = R.id.wxHasBind;
      View wxHasBind = ViewBindings.findChildViewById(rootView, id);
      if (wxHasBind == null) {
        break missingId;
      }

      id = R.id.ysCard;
      CardView ysCard = ViewBindings.findChildViewById(rootView, id);
      if (ysCard == null) {
        break missingId;
      }

      // Reaching this return means each of the 41 lookups above found its view. The arguments must
      // stay in constructor order.
      return new ActivityEditUserInfoBinding((RelativeLayout) rootView, address, back, bindphone,
          bindphoneRight, bindwx, bindwxRight, chosesex, danwei, danweiDec, danweiLL, danweiName,
          dwHasBind, email, headimg, img, invitation, left, name, outlogin, phoneHasBind, phonedesc,
          phones, planName, right, rlHead, splitLine, tiaokuan, top, tv1, tv10, tv2, tv3, tv4, tv5,
          tv6, tv7, tv8, tv9, viewdanwei, wxHasBind, ysCard);
    }
    // id still holds the failed lookup, so the message names, for example, the tv5 entry in
    // package:id/tv5 form rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

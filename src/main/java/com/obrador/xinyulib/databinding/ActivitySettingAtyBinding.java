/*
 * Gives typed access to the views of the activity_setting_aty layout, so callers never look them
 * up by ID themselves. Both inflate methods end in bind, and callers that already hold the
 * inflated tree can call bind directly. bind looks up all thirty-four required children by
 * resource ID in a fixed order. It stops at the first one it cannot find and throws a
 * NullPointerException naming that ID, so a binding object exists only when every child was found.
 * The root is kept privately and is handed back by getRoot as a ScrollView.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivitySettingAtyBinding implements ViewBinding {
  /**
   * Private and final. The only way out is getRoot, which narrows the type to ScrollView; that
   * narrowing holds because bind casts the root before calling the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView BCdesc;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bctypeName;

  @NonNull
  public final Switch btsChangeAudio;

  @NonNull
  public final LinearLayout changeBigAudio;

  @NonNull
  public final TextView changebc;

  @NonNull
  public final Switch choseCare;

  @NonNull
  public final Switch choseTeenager;

  @NonNull
  public final Switch chosewakeup;

  @NonNull
  public final Switch chosewifi;

  @NonNull
  public final TextView clearmemory;

  @NonNull
  public final TextView dv1;

  @NonNull
  public final TextView dv11;

  @NonNull
  public final TextView dv2;

  @NonNull
  public final TextView dv22;

  @NonNull
  public final TextView dv3;

  @NonNull
  public final TextView dv33;

  @NonNull
  public final TextView dv333;

  @NonNull
  public final TextView dv4;

  @NonNull
  public final TextView dv44;

  @NonNull
  public final TextView dv5;

  @NonNull
  public final TextView dv55;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout logoutLin;

  @NonNull
  public final LinearLayout notify;

  @NonNull
  public final TextView outlogin;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView tBigAudio;

  @NonNull
  public final TextView tBigAudioTips;

  @NonNull
  public final LinearLayout teenagerMode;

  @NonNull
  public final TextView teenagerMsg;

  @NonNull
  public final TextView teenagerText;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final LinearLayout yuyin;

  /**
   * The constructor is private, so bind is the only way in, and a binding can never be built with
   * a view left out. Many parameters share the type TextView or Switch. Swapping two of them in
   * the call from bind would still compile, but it would tie fields to the wrong views, so the
   * argument order must match the parameter order exactly.
   */
  private ActivitySettingAtyBinding(@NonNull ScrollView rootView, @NonNull TextView BCdesc,
      @NonNull ImageView back, @NonNull TextView bctypeName, @NonNull Switch btsChangeAudio,
      @NonNull LinearLayout changeBigAudio, @NonNull TextView changebc, @NonNull Switch choseCare,
      @NonNull Switch choseTeenager, @NonNull Switch chosewakeup, @NonNull Switch chosewifi,
      @NonNull TextView clearmemory, @NonNull TextView dv1, @NonNull TextView dv11,
      @NonNull TextView dv2, @NonNull TextView dv22, @NonNull TextView dv3, @NonNull TextView dv33,
      @NonNull TextView dv333, @NonNull TextView dv4, @NonNull TextView dv44, @NonNull TextView dv5,
      @NonNull TextView dv55, @NonNull TextView logout, @NonNull LinearLayout logoutLin,
      @NonNull LinearLayout notify, @NonNull TextView outlogin, @NonNull TextView planName,
      @NonNull TextView tBigAudio, @NonNull TextView tBigAudioTips,
      @NonNull LinearLayout teenagerMode, @NonNull TextView teenagerMsg,
      @NonNull TextView teenagerText, @NonNull RelativeLayout top, @NonNull LinearLayout yuyin) {
    this.rootView = rootView;
    this.BCdesc = BCdesc;
    this.back = back;
    this.bctypeName = bctypeName;
    this.btsChangeAudio = btsChangeAudio;
    this.changeBigAudio = changeBigAudio;
    this.changebc = changebc;
    this.choseCare = choseCare;
    this.choseTeenager = choseTeenager;
    this.chosewakeup = chosewakeup;
    this.chosewifi = chosewifi;
    this.clearmemory = clearmemory;
    this.dv1 = dv1;
    this.dv11 = dv11;
    this.dv2 = dv2;
    this.dv22 = dv22;
    this.dv3 = dv3;
    this.dv33 = dv33;
    this.dv333 = dv333;
    this.dv4 = dv4;
    this.dv44 = dv44;
    this.dv5 = dv5;
    this.dv55 = dv55;
    this.logout = logout;
    this.logoutLin = logoutLin;
    this.notify = notify;
    this.outlogin = outlogin;
    this.planName = planName;
    this.tBigAudio = tBigAudio;
    this.tBigAudioTips = tBigAudioTips;
    this.teenagerMode = teenagerMode;
    this.teenagerMsg = teenagerMsg;
    this.teenagerText = teenagerText;
    this.top = top;
    this.yuyin = yuyin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same object that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With no container, the inflater
   * cannot build LayoutParams for the layout's root from its XML layout attributes.
   */
  @NonNull
  public static ActivitySettingAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. Passing the parent still
    // lets the inflater build layout parameters of the parent's type, and the add is then done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_setting_aty, parent, false);
    // With attachToParent true, parent must not be null; otherwise parent.addView throws a
    // NullPointerException. A null parent is only valid together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the root has been added, so a missing view throws with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ViewGroup whose children hold these IDs. ViewBindings.findChildViewById
   * searches only below the root and returns null for a view that is not a ViewGroup, so passing a
   * plain View fails on the first lookup, BCdesc.
   */
  @NonNull
  public static ActivitySettingAtyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being looked up. Any break out of this labelled block skips
    // the return and falls through to the throw below, which reports that last ID.
    missingId: {
      // Lookups run in this fixed order. If back and top were both absent, the exception would
      // name back, since it is checked first.
      id = R.id.BCdesc;
      TextView BCdesc = ViewBindings.findChildViewById(rootView, id);
      if (BCdesc == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bctypeName;
      TextView bctypeName = ViewBindings.findChildViewById(rootView, id);
      if (bctypeName == null) {
        break missingId;
      }

      // The field name drops the underscores of the XML ID, but the error message uses the XML
      // form. A missing switch here is reported as id/bts_changeAudio, not btsChangeAudio.
      id = R.id.bts_changeAudio;
      Switch btsChangeAudio = ViewBindings.findChildViewById(rootView, id);
      if (btsChangeAudio == null) {
        break missingId;
      }

      id = R.id.change_bigAudio;
      LinearLayout changeBigAudio = ViewBindings.findChildViewById(rootView, id);
      if (changeBigAudio == null) {
        break missingId;
      }

      id = R.id.changebc;
      TextView changebc = ViewBindings.findChildViewById(rootView, id);
      if (changebc == null) {
        break missingId;
      }

      id = R.id.choseCare;
      Switch choseCare = ViewBindings.findChildViewById(rootView, id);
      if (choseCare == null) {
        break missingId;
      }

      id = R.id.choseTeenager;
      Switch choseTeenager = ViewBindings.findChildViewById(rootView, id);
      if (choseTeenager == null) {
        break missingId;
      }

      id = R.id.chosewakeup;
      Switch chosewakeup = ViewBindings.findChildViewById(rootView, id);
      if (chosewakeup == null) {
        break missingId;
      }

      id = R.id.chosewifi;
      Switch chosewifi = ViewBindings.findChildViewById(rootView, id);
      if (chosewifi == null) {
        break missingId;
      }

      id = R.id.clearmemory;
      TextView clearmemory = ViewBindings.findChildViewById(rootView, id);
      if (clearmemory == null) {
        break missingId;
      }

      id = R.id.dv1;
      TextView dv1 = ViewBindings.findChildViewById(rootView, id);
      if (dv1 == null) {
        break missingId;
      }

      id = R.id.dv11;
      TextView dv11 = ViewBindings.findChildViewById(rootView, id);
      if (dv11 == null) {
        break missingId;
      }

      id = R.id.dv2;
      TextView dv2 = ViewBindings.findChildViewById(rootView, id);
      if (dv2 == null) {
        break missingId;
      }

      id = R.id.dv22;
      TextView dv22 = ViewBindings.findChildViewById(rootView, id);
      if (dv22 == null) {
        break missingId;
      }

      id = R.id.dv3;
      TextView dv3 = ViewBindings.findChildViewById(rootView, id);
      if (dv3 == null) {
        break missingId;
      }

      id = R.id.dv33;
      TextView dv33 = ViewBindings.findChildViewById(rootView, id);
      if (dv33 == null) {
        break missingId;
      }

      id = R.id.dv333;
      TextView dv333 = ViewBindings.findChildViewById(rootView, id);
      if (dv333 == null) {
        break missingId;
      }

      id = R.id.dv4;
      TextView dv4 = ViewBindings.findChildViewById(rootView, id);
      if (dv4 == null) {
        break missingId;
      }

      id = R.id.dv44;
      TextView dv44 = ViewBindings.findChildViewById(rootView, id);
      if (dv44 == null) {
        break missingId;
      }

      id = R.id.dv5;
      TextView dv5 = ViewBindings.findChildViewById(rootView, id);
      if (dv5 == null) {
        break missingId;
      }

      id = R.id.dv55;
      TextView dv55 = ViewBindings.findChildViewById(rootView, id);
      if (dv55 == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_lin;
      LinearLayout logoutLin = ViewBindings.findChildViewById(rootView, id);
      if (logoutLin == null) {
        break missingId;
      }

      id = R.id.notify;
      LinearLayout notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.outlogin;
      TextView outlogin = ViewBindings.findChildViewById(rootView, id);
      if (outlogin == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.t_bigAudio;
      TextView tBigAudio = ViewBindings.findChildViewById(rootView, id);
      if (tBigAudio == null) {
        break missingId;
      }

      id = R.id.t_bigAudio_tips;
      TextView tBigAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (tBigAudioTips == null) {
        break missingId;
      }

      id = R.id.teenagerMode;
      LinearLayout teenagerMode = ViewBindings.findChildViewById(rootView, id);
      if (teenagerMode == null) {
        break missingId;
      }

      id = R.id.teenagerMsg;
      TextView teenagerMsg = ViewBindings.findChildViewById(rootView, id);
      if (teenagerMsg == null) {
        break missingId;
      }

      id = R.id.teenagerText;
      TextView teenagerText = ViewBindings.findChildViewById(rootView, id);
      if (teenagerText == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.yuyin;
      LinearLayout yuyin = ViewBindings.findChildViewById(rootView, id);
      if (yuyin == null) {
        break missingId;
      }

      // The cast runs only after all thirty-four lookups succeed. If the root of the layout is not
      // a ScrollView, this throws a ClassCastException rather than the NullPointerException below.
      return new ActivitySettingAtyBinding((ScrollView) rootView, BCdesc, back, bctypeName,
          btsChangeAudio, changeBigAudio, changebc, choseCare, choseTeenager, chosewakeup,
          chosewifi, clearmemory, dv1, dv11, dv2, dv22, dv3, dv33, dv333, dv4, dv44, dv5, dv55,
          logout, logoutLin, notify, outlogin, planName, tBigAudio, tBigAudioTips, teenagerMode,
          teenagerMsg, teenagerText, top, yuyin);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing top view
    // yields "Missing required view with ID: <package>:id/top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

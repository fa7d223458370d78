/*
 * Binds the item_vip row, a RelativeLayout root with two name and description texts, a money text,
 * an inner RelativeLayout and a FrameLayout, to typed fields. inflate builds the tree and forwards
 * it to bind. bind finds the five children by ID in order, and only when all exist does it cast
 * the root and call the private constructor. Every field of a returned instance is therefore
 * non-null. A missing child is reported by resource name through a NullPointerException.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final RelativeLayout select;

  @NonNull
  public final FrameLayout selectFL;

  @NonNull
  public final TextView vipdesc;

  @NonNull
  public final TextView vipname;

  private ItemVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView money,
      @NonNull RelativeLayout select, @NonNull FrameLayout selectFL, @NonNull TextView vipdesc,
      @NonNull TextView vipname) {
    this.rootView = rootView;
    this.money = money;
    this.select = select;
    this.selectFL = selectFL;
    this.vipdesc = vipdesc;
    this.vipname = vipname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only shapes layout params unless attachToParent
    // requests the explicit add, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null. id then holds that ID, and it is the one used to build the
    // exception message after the block.
    missingId: {
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.select;
      // select is a RelativeLayout found by ID below the root, so it is a separate object from
      // getRoot() even though both are RelativeLayouts.
      RelativeLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectFL;
      FrameLayout selectFL = ViewBindings.findChildViewById(rootView, id);
      if (selectFL == null) {
        break missingId;
      }

      id = R.id.vipdesc;
      TextView vipdesc = ViewBindings.findChildViewById(rootView, id);
      if (vipdesc == null) {
        break missingId;
      }

      id = R.id.vipname;
      TextView vipname = ViewBindings.findChildViewById(rootView, id);
      if (vipname == null) {
        break missingId;
      }

      // The root cast happens only after all lookups. A missing child is therefore reported before
      // a wrong root type would be.
      return new ItemVipBinding((RelativeLayout) rootView, money, select, selectFL, vipdesc,
          vipname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

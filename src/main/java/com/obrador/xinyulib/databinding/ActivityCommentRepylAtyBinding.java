/*
 * Binds the activity_comment_repyl_aty layout. The two inflate methods turn the layout resource
 * into a view tree. bind then looks up eight required child views by id and passes them, with the
 * root, to the private constructor. Callers reach the back image and its container, the list, the
 * SmartRefreshLayout with its classic header and footer, the edit area and the title text through
 * public final fields. getRoot returns the RelativeLayout root for showing or attaching. The
 * binding only holds view references and keeps no other state.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;

public final class ActivityCommentRepylAtyBinding implements ViewBinding {
  /**
   * bind casts the view passed to it to RelativeLayout, so a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout backLL;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView topName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null in
   * any instance.
   */
  private ActivityCommentRepylAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull LinearLayout backLL,
      @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
      @NonNull RelativeLayout editLayout, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView topName) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backLL = backLL;
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.editLayout = editLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.topName = topName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentRepylAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentRepylAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent
    // and bind searches the right tree. The root is added afterward when asked, and passing parent
    // still lets its layout parameters be built; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_repyl_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentRepylAtyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    // Example: if backImage is found but backLL is not, id holds R.id.backLL at the break and the
    // checks for classicsFooter through topName never run.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backLL;
      LinearLayout backLL = ViewBindings.findChildViewById(rootView, id);
      if (backLL == null) {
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

      id = R.id.editLayout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topName;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      return new ActivityCommentRepylAtyBinding((RelativeLayout) rootView, backImage, backLL,
          classicsFooter, classicsHeader, editLayout, listView, refreshLayout, topName);
    }
    // Only a break reaches this line, so id is the id of the absent view; getResourceName turns it
    // into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_comment_detail_aty layout, rooted at a RelativeLayout, to an object whose
 * fifteen public final fields hold its required children, among them the five starImg views, the
 * checkbox and the commentDesc text field. inflate builds the tree and forwards it to bind, while
 * bind alone suits a tree that already exists. bind resolves every ID in field order and calls the
 * private constructor only if none is missing, so no field is ever null. The first missing ID
 * aborts binding with a NullPointerException carrying its resource name.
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

public final class ActivityCommentDetailAtyBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText commentDesc;

  @NonNull
  public final TextView commentSubmit;

  @NonNull
  public final LinearLayout editRoot1;

  @NonNull
  public final LinearLayout editRoot2;

  @NonNull
  public final TextView starDesc;

  @NonNull
  public final ImageView starDescImg;

  @NonNull
  public final ImageView starImg1;

  @NonNull
  public final ImageView starImg2;

  @NonNull
  public final ImageView starImg3;

  @NonNull
  public final ImageView starImg4;

  @NonNull
  public final ImageView starImg5;

  @NonNull
  public final LinearLayout topll;

  /**
   * Reached only from bind after all fifteen lookups returned non-null; the starImg arguments are
   * passed in order 1 to 5, and each is assigned to the field of the same number.
   */
  private ActivityCommentDetailAtyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView bookname, @NonNull CheckBox checkbox,
      @NonNull EditText commentDesc, @NonNull TextView commentSubmit,
      @NonNull LinearLayout editRoot1, @NonNull LinearLayout editRoot2, @NonNull TextView starDesc,
      @NonNull ImageView starDescImg, @NonNull ImageView starImg1, @NonNull ImageView starImg2,
      @NonNull ImageView starImg3, @NonNull ImageView starImg4, @NonNull ImageView starImg5,
      @NonNull LinearLayout topll) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bookname = bookname;
    this.checkbox = checkbox;
    this.commentDesc = commentDesc;
    this.commentSubmit = commentSubmit;
    this.editRoot1 = editRoot1;
    this.editRoot2 = editRoot2;
    this.starDesc = starDesc;
    this.starDescImg = starDescImg;
    this.starImg1 = starImg1;
    this.starImg2 = starImg2;
    this.starImg3 = starImg3;
    this.starImg4 = starImg4;
    this.starImg5 = starImg5;
    this.topll = topll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params suited to parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.activity_comment_detail_aty, parent, false);
    if (attachToParent) {
      // Adds the root only on request; a true flag with a null parent throws NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailAtyBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its ID.
    int id;
    // The label marks where a failed check lands: control skips the constructor call and reaches
    // the throw with id set to the failing ID, so if starImg3 were absent the message would name
    // starImg3 and the checks for starImg4, starImg5 and topll would not run.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.commentDesc;
      EditText commentDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.commentSubmit;
      TextView commentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentSubmit == null) {
        break missingId;
      }

      id = R.id.editRoot1;
      LinearLayout editRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (editRoot1 == null) {
        break missingId;
      }

      id = R.id.editRoot2;
      LinearLayout editRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (editRoot2 == null) {
        break missingId;
      }

      id = R.id.starDesc;
      TextView starDesc = ViewBindings.findChildViewById(rootView, id);
      if (starDesc == null) {
        break missingId;
      }

      id = R.id.starDescImg;
      ImageView starDescImg = ViewBindings.findChildViewById(rootView, id);
      if (starDescImg == null) {
        break missingId;
      }

      id = R.id.starImg1;
      ImageView starImg1 = ViewBindings.findChildViewById(rootView, id);
      if (starImg1 == null) {
        break missingId;
      }

      id = R.id.starImg2;
      ImageView starImg2 = ViewBindings.findChildViewById(rootView, id);
      if (starImg2 == null) {
        break missingId;
      }

      id = R.id.starImg3;
      ImageView starImg3 = ViewBindings.findChildViewById(rootView, id);
      if (starImg3 == null) {
        break missingId;
      }

      id = R.id.starImg4;
      ImageView starImg4 = ViewBindings.findChildViewById(rootView, id);
      if (starImg4 == null) {
        break missingId;
      }

      id = R.id.starImg5;
      ImageView starImg5 = ViewBindings.findChildViewById(rootView, id);
      if (starImg5 == null) {
        break missingId;
      }

      id = R.id.topll;
      LinearLayout topll = ViewBindings.findChildViewById(rootView, id);
      if (topll == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child has been found, so a root of
      // another type fails here with ClassCastException.
      return new ActivityCommentDetailAtyBinding((RelativeLayout) rootView, backImage, bookname,
          checkbox, commentDesc, commentSubmit, editRoot1, editRoot2, starDesc, starDescImg,
          starImg1, starImg2, starImg3, starImg4, starImg5, topll);
    }
    // The name from getResourceName, in package:type/entry form, replaces the numeric ID in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

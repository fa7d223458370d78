/*
 * Binds the activity_pdfview_aty layout. Its RelativeLayout root contains a GifView, a TextView, a
 * PDFView from the imported pdfviewer library and two nested RelativeLayouts. inflate creates the
 * tree, and bind resolves the five IDs in order. The binding is built only when every view is
 * present; otherwise bind throws with the name of the first missing ID.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class ActivityPdfviewAtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the GifView class from the library's utils package, so the layout must declare that class
   * under this ID.
   */
  @NonNull
  public final GifView loading;

  @NonNull
  public final TextView page;

  @NonNull
  public final PDFView pdfView;

  /**
   * setting and top are RelativeLayouts found inside the root. The activity_pai_hang_aty binding
   * also has a field named top, but there it is a LinearLayout, because each binding follows its
   * own layout.
   */
  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final RelativeLayout top;

  private ActivityPdfviewAtyBinding(@NonNull RelativeLayout rootView, @NonNull GifView loading,
      @NonNull TextView page, @NonNull PDFView pdfView, @NonNull RelativeLayout setting,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.loading = loading;
    this.page = page;
    this.pdfView = pdfView;
    this.setting = setting;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfviewAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; attaching to the parent is done
    // explicitly just after.
    View root = inflater.inflate(R.layout.activity_pdfview_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfviewAtyBinding bind(@NonNull View rootView) {
    int id;
    // Exits the block on the first null lookup, keeping that view's ID in id for the error
    // message.
    missingId: {
      id = R.id.loading;
      GifView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.page;
      TextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the layout root to be a RelativeLayout.
      return new ActivityPdfviewAtyBinding((RelativeLayout) rootView, loading, page, pdfView,
          setting, top);
    }
    // Resolves the ID to a readable name, for example one ending in id/pdfView, before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

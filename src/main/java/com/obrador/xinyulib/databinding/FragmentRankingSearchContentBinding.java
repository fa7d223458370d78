/*
 * Wraps the fragment_ranking_search_content layout, a RelativeLayout root, and exposes 43 of its
 * descendant views as fields. These are an ImageView, ten TextViews in each of the count, label
 * and title series, ten RelativeLayouts rl1 to rl10, and two LinearLayouts named more and root.
 * inflate builds the view tree and hands it to bind, which checks every id in a fixed order and
 * throws at the first absent one, so a returned binding never has a null field. The constructor
 * only stores the references it is given.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class FragmentRankingSearchContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it reports bgImg even when other views are absent
   * too.
   */
  @NonNull
  public final ImageView bgImg;

  /**
   * count and count2 through count10 form a series of ten. The unsuffixed name is the first
   * member, and there is no count1.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView count10;

  @NonNull
  public final TextView count2;

  @NonNull
  public final TextView count3;

  @NonNull
  public final TextView count4;

  @NonNull
  public final TextView count5;

  @NonNull
  public final TextView count6;

  @NonNull
  public final TextView count7;

  @NonNull
  public final TextView count8;

  @NonNull
  public final TextView count9;

  /**
   * Same ten-member naming as the count series: label, then label2 to label10.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  /**
   * Held as a LinearLayout. The generic lookup in bind is checked on assignment, so a different
   * widget type under this id fails with ClassCastException there.
   */
  @NonNull
  public final LinearLayout more;

  /**
   * This series starts at rl1 instead of an unsuffixed name. Lookups visit rl1, then rl10, then
   * rl2 to rl9, the same string order used for the other series.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl10;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  @NonNull
  public final RelativeLayout rl8;

  @NonNull
  public final RelativeLayout rl9;

  /**
   * Not the root view: bind finds this one by id among the descendants of rootView, whereas
   * getRoot returns the RelativeLayout passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * title and title2 to title10 complete the three ten-member TextView series.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title10;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView title7;

  @NonNull
  public final TextView title8;

  @NonNull
  public final TextView title9;

  /**
   * Takes the root plus all 43 views in the order bind finds them, which is also the field order.
   * Neighbours of the same type, such as count10 and count2, would still compile if swapped, so
   * argument order must be kept by hand.
   */
  private FragmentRankingSearchContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImg, @NonNull TextView count, @NonNull TextView count10,
      @NonNull TextView count2, @NonNull TextView count3, @NonNull TextView count4,
      @NonNull TextView count5, @NonNull TextView count6, @NonNull TextView count7,
      @NonNull TextView count8, @NonNull TextView count9, @NonNull TextView label,
      @NonNull TextView label10, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9,
      @NonNull LinearLayout more, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl10,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6, @NonNull RelativeLayout rl7,
      @NonNull RelativeLayout rl8, @NonNull RelativeLayout rl9, @NonNull LinearLayout root,
      @NonNull TextView title, @NonNull TextView title10, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
      @NonNull TextView title6, @NonNull TextView title7, @NonNull TextView title8,
      @NonNull TextView title9) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.count = count;
    this.count10 = count10;
    this.count2 = count2;
    this.count3 = count3;
    this.count4 = count4;
    this.count5 = count5;
    this.count6 = count6;
    this.count7 = count7;
    this.count8 = count8;
    this.count9 = count9;
    this.label = label;
    this.label10 = label10;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.more = more;
    this.rl1 = rl1;
    this.rl10 = rl10;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.rl9 = rl9;
    this.root = root;
    this.title = title;
    this.title10 = title10;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.title9 = title9;
  }

  /**
   * Returns the RelativeLayout root, not the field named root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the inflated root itself, which
    // bind then casts. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_ranking_search_content, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingSearchContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes the id it is about to try before searching, so on a break id names exactly
    // the view that was not found.
    missingId: {
      // findChildViewById searches only the descendants of rootView, never rootView itself.
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Ids are visited in string order, so count10 comes before count2. With both count2 and
      // count10 absent, the error names count10.
      id = R.id.count10;
      TextView count10 = ViewBindings.findChildViewById(rootView, id);
      if (count10 == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count3;
      TextView count3 = ViewBindings.findChildViewById(rootView, id);
      if (count3 == null) {
        break missingId;
      }

      id = R.id.count4;
      TextView count4 = ViewBindings.findChildViewById(rootView, id);
      if (count4 == null) {
        break missingId;
      }

      id = R.id.count5;
      TextView count5 = ViewBindings.findChildViewById(rootView, id);
      if (count5 == null) {
        break missingId;
      }

      id = R.id.count6;
      TextView count6 = ViewBindings.findChildViewById(rootView, id);
      if (count6 == null) {
        break missingId;
      }

      id = R.id.count7;
      TextView count7 = ViewBindings.findChildViewById(rootView, id);
      if (count7 == null) {
        break missingId;
      }

      id = R.id.count8;
      TextView count8 = ViewBindings.findChildViewById(rootView, id);
      if (count8 == null) {
        break missingId;
      }

      id = R.id.count9;
      TextView count9 = ViewBindings.findChildViewById(rootView, id);
      if (count9 == null) {
        break missingId;
      }

      // From here to title9 the same pattern repeats for the label, more, rl, root and title ids.
      // Each check stops the search at the first null.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label10;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl10;
      RelativeLayout rl10 = ViewBindings.findChildViewById(rootView, id);
      if (rl10 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = ViewBindings.findChildViewById(rootView, id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7 = ViewBindings.findChildViewById(rootView, id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.rl8;
      RelativeLayout rl8 = ViewBindings.findChildViewById(rootView, id);
      if (rl8 == null) {
        break missingId;
      }

      id = R.id.rl9;
      RelativeLayout rl9 = ViewBindings.findChildViewById(rootView, id);
      if (rl9 == null) {
        break missingId;
      }

      // Searched for like any other child. If the top of the layout carried this id instead of a
      // descendant, it would not be found and the exception below would follow.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title10;
      TextView title10 = ViewBindings.findChildViewById(rootView, id);
      if (title10 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      TextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title8;
      TextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.title9;
      TextView title9 = ViewBindings.findChildViewById(rootView, id);
      if (title9 == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeed. The cast then throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new FragmentRankingSearchContentBinding((RelativeLayout) rootView, bgImg, count,
          count10, count2, count3, count4, count5, count6, count7, count8, count9, label, label10,
          label2, label3, label4, label5, label6, label7, label8, label9, more, rl1, rl10, rl2, rl3,
          rl4, rl5, rl6, rl7, rl8, rl9, root, title, title10, title2, title3, title4, title5,
          title6, title7, title8, title9);
    }
    // getResourceName gives the package-qualified name of the failing id; in the trace above, that
    // is a name ending in count10.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any one of the views fails right here rather than later, when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to four child views of the activity_all_class_aty layout, whose root is a
 * LinearLayout. The inflate overloads produce the tree, and bind looks up backImage, cancleRL,
 * gridView and toedit in that order. The binding is built only if all four are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityAllClassAtyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RelativeLayout cancleRL;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TextView toedit;

    /**
     * Called only by bind once every lookup has succeeded, so each field is set exactly once and
     * is non-null.
     */
    private ActivityAllClassAtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
            @NonNull RelativeLayout cancleRL, @NonNull GridView gridView, @NonNull TextView toedit) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.cancleRL = cancleRL;
        this.gridView = gridView;
        this.toedit = toedit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllClassAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllClassAtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is never attached here, so the returned view is the layout's root and not the
        // parent. Any attaching is done separately just below.
        View root = inflater.inflate(R.layout.activity_all_class_aty, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllClassAtyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id pointing at the view that was not
        // found. The lookups search below rootView, not the root itself.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.cancleRL;
            RelativeLayout cancleRL = ViewBindings.findChildViewById(rootView, id);
            if (cancleRL == null) {
                break missingId;
            }

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.toedit;
            TextView toedit = ViewBindings.findChildViewById(rootView, id);
            if (toedit == null) {
                break missingId;
            }

            // The root is cast only after all four lookups pass, so a non-LinearLayout root throws
            // ClassCastException only when every child view exists.
            return new ActivityAllClassAtyBinding((LinearLayout) rootView, backImage, cancleRL, gridView, toedit);
        }
        // getResourceName converts the numeric id into its package:type/entry name, which the
        // message includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

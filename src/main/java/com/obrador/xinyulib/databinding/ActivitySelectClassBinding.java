/*
 * Binds the RelativeLayout root of activity_select_class and five of its descendants to public
 * final fields. The inflate methods inflate the layout detached, optionally add it to a parent and
 * then call bind; bind looks up backImage, cancleRL, gridView, saveselect and selectLL in that
 * order. The first lookup that returns null ends the search with a NullPointerException naming
 * that resource, so every field of a returned binding is non-null.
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

/**
 * A view binding for activity_select_class
 */
public final class ActivitySelectClassBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RelativeLayout cancleRL;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TextView saveselect;

    @NonNull
    public final LinearLayout selectLL;

    private ActivitySelectClassBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backImage, @NonNull RelativeLayout cancleRL,
            @NonNull GridView gridView, @NonNull TextView saveselect,
            @NonNull LinearLayout selectLL) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.cancleRL = cancleRL;
        this.gridView = gridView;
        this.saveselect = saveselect;
        this.selectLL = selectLL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so LayoutInflater returns the layout root that bind needs; a non-null
        // parent still supplies the root's LayoutParams, and addView below attaches only when
        // asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_select_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectClassBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each failed lookup breaks out with id set to the id just tried; lookups run in field
        // order, so with several views absent only the first of them is reported.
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

            id = R.id.saveselect;
            TextView saveselect = ViewBindings.findChildViewById(rootView, id);
            if (saveselect == null) {
                break missingId;
            }

            id = R.id.selectLL;
            LinearLayout selectLL = ViewBindings.findChildViewById(rootView, id);
            if (selectLL == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast here, so a root that is not a
            // RelativeLayout throws ClassCastException only after every child view was found.
            return new ActivitySelectClassBinding((RelativeLayout) rootView, backImage, cancleRL,
                    gridView, saveselect, selectLL);
        }
        // Reached only through a break; getResourceName turns the failed id into a name of the
        // form package:id/entry, so a missing gridView is reported by its entry name gridView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the record layout and exposes only its RelativeLayout root, with no child lookups.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrador.xinyulib.R;

/**
 * A view binding class for the layout {@code R.layout.record}.
 */
public final class RecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private RecordBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check bind would return a binding whose
        // getRoot yields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new RecordBinding((RelativeLayout) rootView);
    }
}

/*
 * Wraps the activity_ali_pay_aty layout, which exposes no child views, so the binding carries only
 * its FrameLayout root. inflate builds the tree and bind wraps it without any id lookups.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrador.xinyulib.R;

public final class ActivityAliPayAtyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityAliPayAtyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAliPayAtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAliPayAtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ali_pay_aty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAliPayAtyBinding bind(@NonNull View rootView) {
        // Casting null would succeed and leave a null root. This check rejects null up front
        // instead, with a NullPointerException whose message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new ActivityAliPayAtyBinding((FrameLayout) rootView);
    }
}

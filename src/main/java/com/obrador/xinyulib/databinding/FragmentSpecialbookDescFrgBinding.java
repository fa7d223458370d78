/*
 * Inflates R.layout.fragment_specialbook_desc_frg or binds an existing view of it, exposing the
 * FrameLayout root and five descendants: the TextViews desc, share1 and share2, the FrameLayout
 * pagertran and the RelativeLayout shareRL. Control always flows from inflate to bind to the
 * private constructor, and bind checks the five ids in field order, throwing on the first absent
 * one.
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

public final class FragmentSpecialbookDescFrgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final FrameLayout pagertran;

    @NonNull
    public final TextView share1;

    @NonNull
    public final TextView share2;

    @NonNull
    public final RelativeLayout shareRL;

    private FragmentSpecialbookDescFrgBinding(@NonNull FrameLayout rootView,
            @NonNull TextView desc, @NonNull FrameLayout pagertran, @NonNull TextView share1,
            @NonNull TextView share2, @NonNull RelativeLayout shareRL) {
        this.rootView = rootView;
        this.desc = desc;
        this.pagertran = pagertran;
        this.share1 = share1;
        this.share2 = share2;
        this.shareRL = shareRL;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialbookDescFrgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is built without container-derived LayoutParams and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialbookDescFrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added by hand after inflating so the value passed to bind is the new root,
        // not the parent; attachToParent true with a null parent ends in a NullPointerException
        // from addView.
        View root = inflater.inflate(R.layout.fragment_specialbook_desc_frg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialbookDescFrgBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; on a break it still holds the failing id, which the code
        // after the block turns into the message.
        int id;
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.pagertran;
            FrameLayout pagertran = ViewBindings.findChildViewById(rootView, id);
            if (pagertran == null) {
                break missingId;
            }

            // The resource id share_1 is bound to the field share1, and share_2 to share2, so
            // renaming the layout id without this line stops the build.
            id = R.id.share_1;
            TextView share1 = ViewBindings.findChildViewById(rootView, id);
            if (share1 == null) {
                break missingId;
            }

            id = R.id.share_2;
            TextView share2 = ViewBindings.findChildViewById(rootView, id);
            if (share2 == null) {
                break missingId;
            }

            id = R.id.shareRL;
            RelativeLayout shareRL = ViewBindings.findChildViewById(rootView, id);
            if (shareRL == null) {
                break missingId;
            }

            // The root cast runs only after all five lookups succeed, so a wrong root type
            // surfaces as ClassCastException here.
            return new FragmentSpecialbookDescFrgBinding((FrameLayout) rootView, desc, pagertran,
                    share1, share2, shareRL);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

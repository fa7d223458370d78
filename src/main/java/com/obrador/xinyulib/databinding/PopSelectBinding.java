/*
 * Holds typed references to the children cancle, dianhua, line1, rl and shenqing of the pop_select
 * layout, under a RelativeLayout root. inflate creates the tree and passes its root to bind. bind
 * checks each child in declaration order, stops at the first one it cannot find and throws, so
 * every field of a returned binding is non-null.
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

import com.obrador.xinyulib.R;

/**
 * A view binding class for the layout {@code R.layout.pop_select}.
 */
public final class PopSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancle;

    @NonNull
    public final TextView dianhua;

    /**
     * Typed only as View, so any view class with id line1 satisfies the lookup.
     */
    @NonNull
    public final View line1;

    /**
     * A nested RelativeLayout found by id among the root's descendants, separate from rootView.
     */
    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView shenqing;

    private PopSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancle,
            @NonNull TextView dianhua, @NonNull View line1, @NonNull RelativeLayout rl,
            @NonNull TextView shenqing) {
        this.rootView = rootView;
        this.cancle = cancle;
        this.dianhua = dianhua;
        this.line1 = line1;
        this.rl = rl;
        this.shenqing = shenqing;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent; the caller adds the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here makes inflate return the layout root; when attachToParent is true, the
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so it names the first missing child when the labeled block
        // is left by a break.
        int id;
        missingId: {
            id = R.id.cancle;
            TextView cancle = ViewBindings.findChildViewById(rootView, id);
            if (cancle == null) {
                break missingId;
            }

            id = R.id.dianhua;
            TextView dianhua = ViewBindings.findChildViewById(rootView, id);
            if (dianhua == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.rl;
            // The lookup result is cast to RelativeLayout at this assignment, so a view with id rl
            // of another class throws ClassCastException.
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.shenqing;
            TextView shenqing = ViewBindings.findChildViewById(rootView, id);
            if (shenqing == null) {
                break missingId;
            }

            return new PopSelectBinding((RelativeLayout) rootView, cancle, dianhua, line1, rl,
                    shenqing);
        }
        // For example, with cancle and dianhua found but line1 absent, the message names line1,
        // and rl and shenqing are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the txtCancel, txtConfirm and txtMsg TextViews of the pop_login_ip
 * layout, under a RelativeLayout root. The inflate overloads build the tree and pass its root to
 * bind. bind looks up txt_cancel, txt_confirm and txt_msg in that order and builds the binding
 * only if all three are found.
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
 * A view binding class for the layout {@code R.layout.pop_login_ip}.
 */
public final class PopLoginIpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtConfirm;

    @NonNull
    public final TextView txtMsg;

    private PopLoginIpBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
            @NonNull TextView txtConfirm, @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.txtCancel = txtCancel;
        this.txtConfirm = txtConfirm;
        this.txtMsg = txtMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopLoginIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLoginIpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root itself rather than the parent; the add below
        // then attaches it on request, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_login_ip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopLoginIpBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so a break out of the labeled block reports the first
        // child that is missing.
        int id;
        missingId: {
            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_confirm;
            TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirm == null) {
                break missingId;
            }

            id = R.id.txt_msg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException, even
            // when all three children were found.
            return new PopLoginIpBinding((RelativeLayout) rootView, txtCancel, txtConfirm, txtMsg);
        }
        // For example, if txt_cancel is present and txt_confirm is absent, the message names
        // txt_confirm and txt_msg is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the txtCancel, txtConfirm and txtMsg TextViews of the pop_privacy_window
 * layout, whose root is a RelativeLayout. A binding object exists only after bind has found all
 * three children by id, checked in order. The inflate overloads end in bind, and bind also works
 * on a root inflated elsewhere.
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
 * A view binding class for the layout {@code R.layout.pop_privacy_window}.
 */
public final class PopPrivacyWindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtConfirm;

    @NonNull
    public final TextView txtMsg;

    private PopPrivacyWindowBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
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
    public static PopPrivacyWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's own layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPrivacyWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; attaching
        // is done by the explicit addView below.
        View root = inflater.inflate(R.layout.pop_privacy_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPrivacyWindowBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the failure path can name the first child that was not
        // found.
        int id;
        missingId: {
            id = R.id.txt_cancel;
            // Only children of rootView and their descendants are searched; a matching id on the
            // root itself is not found here.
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

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new PopPrivacyWindowBinding((RelativeLayout) rootView, txtCancel, txtConfirm,
                    txtMsg);
        }
        // For example, if only txt_msg is missing, id is R.id.txt_msg here, and the
        // NullPointerException message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

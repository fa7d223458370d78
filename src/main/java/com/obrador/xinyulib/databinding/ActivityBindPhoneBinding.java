/*
 * Gives typed access to eight child views of the activity_bind_phone layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and pass its root to bind. bind looks each
 * view up by id in a fixed order and creates the binding only when all are found. The first
 * missing view ends binding with a NullPointerException that names its id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;

public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final TextView getsms;

    @NonNull
    public final TextView login;

    /**
     * This field has the project's own MacherTextView type. The lookup result is cast to that
     * class, so a plain TextView under this id would throw ClassCastException.
     */
    @NonNull
    public final MacherTextView tiaokuan;

    /**
     * bind is the only caller, and only after all eight lookups have succeeded, so every field is
     * non-null.
     */
    private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
            @NonNull CheckBox checkbox, @NonNull ImageView delete, @NonNull EditText editText1,
            @NonNull EditText editText2, @NonNull TextView getsms, @NonNull TextView login,
            @NonNull MacherTextView tiaokuan) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.checkbox = checkbox;
        this.delete = delete;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.getsms = getsms;
        this.login = login;
        this.tiaokuan = tiaokuan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout's own root, which bind
        // searches. When requested, attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true; otherwise it throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path. Because id is
        // set before each lookup, it still holds the id that was not found.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.editText1;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.editText2;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = R.id.getsms;
            TextView getsms = ViewBindings.findChildViewById(rootView, id);
            if (getsms == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            // This is the last lookup, so a tiaokuan view missing under this id is reported only
            // if the seven earlier views were all found.
            id = R.id.tiaokuan;
            MacherTextView tiaokuan = ViewBindings.findChildViewById(rootView, id);
            if (tiaokuan == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all lookups pass, so a missing view is
            // reported before a wrong root type.
            return new ActivityBindPhoneBinding((RelativeLayout) rootView, backImage, checkbox, delete, editText1,
                    editText2, getsms, login, tiaokuan);
        }
        // Reached only through a break. The message names the first missing id; for example, if
        // both getsms and login are missing, getsms is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

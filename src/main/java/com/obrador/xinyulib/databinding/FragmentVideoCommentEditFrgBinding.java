/*
 * Inflates R.layout.fragment_video_comment_edit_frg and binds its RelativeLayout root, an
 * EditText, the TextViews cancel and submit, the LinearLayout editRL and the RelativeLayout
 * editTop. The root is exposed twice, through getRoot and through the field rootRL, both holding
 * the same object. Construction goes only through bind, which finds the descendants in order and
 * stops at the first absent one.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class FragmentVideoCommentEditFrgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final LinearLayout editRL;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RelativeLayout editTop;

    @NonNull
    public final RelativeLayout rootRL;

    @NonNull
    public final TextView submit;

    /**
     * rootView and rootRL receive the same reference from bind, so a property set through rootRL
     * also shows on getRoot().
     */
    private FragmentVideoCommentEditFrgBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancel, @NonNull LinearLayout editRL, @NonNull EditText editText,
            @NonNull RelativeLayout editTop, @NonNull RelativeLayout rootRL,
            @NonNull TextView submit) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.editRL = editRL;
        this.editText = editText;
        this.editTop = editTop;
        this.rootRL = rootRL;
        this.submit = submit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCommentEditFrgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches getRoot() and the root gets no
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoCommentEditFrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams from parent while
        // keeping the root as the returned view; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_video_comment_edit_frg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoCommentEditFrgBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, which the failure path names; rootRL needs no entry
        // since it is not looked up.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.editRL;
            LinearLayout editRL = ViewBindings.findChildViewById(rootView, id);
            if (editRL == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.editTop;
            RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
            if (editTop == null) {
                break missingId;
            }

            // rootRL is the root itself, because findChildViewById searches only below rootView;
            // this cast runs before the submit lookup, so a non-RelativeLayout root throws
            // ClassCastException even when submit is also missing.
            RelativeLayout rootRL = (RelativeLayout) rootView;

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            return new FragmentVideoCommentEditFrgBinding((RelativeLayout) rootView, cancel, editRL,
                    editText, editTop, rootRL, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

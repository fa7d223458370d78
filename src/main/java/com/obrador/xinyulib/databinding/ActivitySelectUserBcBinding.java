/*
 * Binds the RelativeLayout root of activity_select_user_bc and fourteen of its descendants to
 * public final fields so callers need no lookups of their own. inflate inflates the layout
 * detached, optionally adds it to a parent, then calls bind, which can also be handed an already
 * inflated root. bind looks each view up by resource id in field order and throws a
 * NullPointerException naming the first id not found. Only when all fourteen lookups succeed does
 * it call the private constructor, so every field of a returned binding is non-null.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;

/**
 * A view binding for activity_select_user_bc
 */
public final class ActivitySelectUserBcBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy, returned by getRoot; it is the view bind was given, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cancle;

    @NonNull
    public final FrameLayout left1;

    @NonNull
    public final TextView left1Desc;

    @NonNull
    public final CircleImageView left1Img;

    @NonNull
    public final FrameLayout left2;

    @NonNull
    public final TextView left2Desc;

    @NonNull
    public final CircleImageView left2Img;

    @NonNull
    public final FrameLayout manselectFL1;

    @NonNull
    public final FrameLayout manselectFL2;

    @NonNull
    public final FrameLayout manselectFL3;

    @NonNull
    public final TextView outlogin;

    @NonNull
    public final FrameLayout right;

    @NonNull
    public final TextView rightDesc;

    @NonNull
    public final CircleImageView rightImg;

    /**
     * Private, so instances come only from bind, and only after each looked-up argument was
     * checked against null; the constructor only stores them.
     */
    private ActivitySelectUserBcBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout cancle, @NonNull FrameLayout left1, @NonNull TextView left1Desc,
            @NonNull CircleImageView left1Img, @NonNull FrameLayout left2,
            @NonNull TextView left2Desc, @NonNull CircleImageView left2Img,
            @NonNull FrameLayout manselectFL1, @NonNull FrameLayout manselectFL2,
            @NonNull FrameLayout manselectFL3, @NonNull TextView outlogin,
            @NonNull FrameLayout right, @NonNull TextView rightDesc,
            @NonNull CircleImageView rightImg) {
        this.rootView = rootView;
        this.cancle = cancle;
        this.left1 = left1;
        this.left1Desc = left1Desc;
        this.left1Img = left1Img;
        this.left2 = left2;
        this.left2Desc = left2Desc;
        this.left2Img = left2Img;
        this.manselectFL1 = manselectFL1;
        this.manselectFL2 = manselectFL2;
        this.manselectFL3 = manselectFL3;
        this.outlogin = outlogin;
        this.right = right;
        this.rightDesc = rightDesc;
        this.rightImg = rightImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectUserBcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectUserBcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout root itself,
        // which bind needs, while a non-null parent still supplies its LayoutParams; with
        // attachToParent true, parent must be non-null because addView is called on it, and a
        // missing view then throws only after the root was already added.
        View root = inflater.inflate(R.layout.activity_select_user_bc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectUserBcBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Labeled block: a failed lookup breaks out with id holding the id just tried, so the code
        // after the block runs only on failure. Lookups follow field order, so when several views
        // are absent only the first in this order is reported.
        missingId: {
            id = R.id.cancle;
            LinearLayout cancle = ViewBindings.findChildViewById(rootView, id);
            if (cancle == null) {
                break missingId;
            }

            id = R.id.left1;
            FrameLayout left1 = ViewBindings.findChildViewById(rootView, id);
            if (left1 == null) {
                break missingId;
            }

            // Resource ids use underscores where fields do not: left1_desc, left1_img, left2_desc,
            // left2_img, right_desc and right_img bind to the camel-case fields, and an error
            // names the underscore form.
            id = R.id.left1_desc;
            TextView left1Desc = ViewBindings.findChildViewById(rootView, id);
            if (left1Desc == null) {
                break missingId;
            }

            id = R.id.left1_img;
            CircleImageView left1Img = ViewBindings.findChildViewById(rootView, id);
            if (left1Img == null) {
                break missingId;
            }

            id = R.id.left2;
            FrameLayout left2 = ViewBindings.findChildViewById(rootView, id);
            if (left2 == null) {
                break missingId;
            }

            id = R.id.left2_desc;
            TextView left2Desc = ViewBindings.findChildViewById(rootView, id);
            if (left2Desc == null) {
                break missingId;
            }

            id = R.id.left2_img;
            CircleImageView left2Img = ViewBindings.findChildViewById(rootView, id);
            if (left2Img == null) {
                break missingId;
            }

            id = R.id.manselectFL1;
            FrameLayout manselectFL1 = ViewBindings.findChildViewById(rootView, id);
            if (manselectFL1 == null) {
                break missingId;
            }

            id = R.id.manselectFL2;
            FrameLayout manselectFL2 = ViewBindings.findChildViewById(rootView, id);
            if (manselectFL2 == null) {
                break missingId;
            }

            id = R.id.manselectFL3;
            FrameLayout manselectFL3 = ViewBindings.findChildViewById(rootView, id);
            if (manselectFL3 == null) {
                break missingId;
            }

            id = R.id.outlogin;
            TextView outlogin = ViewBindings.findChildViewById(rootView, id);
            if (outlogin == null) {
                break missingId;
            }

            id = R.id.right;
            FrameLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.right_desc;
            TextView rightDesc = ViewBindings.findChildViewById(rootView, id);
            if (rightDesc == null) {
                break missingId;
            }

            id = R.id.right_img;
            CircleImageView rightImg = ViewBindings.findChildViewById(rootView, id);
            if (rightImg == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null; the root cast here throws
            // ClassCastException if the root is not a RelativeLayout. Arguments must stay in
            // constructor order, because several parameters share a type and a swap would still
            // compile.
            return new ActivitySelectUserBcBinding((RelativeLayout) rootView, cancle, left1,
                    left1Desc, left1Img, left2, left2Desc, left2Img, manselectFL1, manselectFL2,
                    manselectFL3, outlogin, right, rightDesc, rightImg);
        }
        // Reached only through a break, so id is the first missing view's id; getResourceName
        // turns it into a name of the form package:id/entry, so a missing right_img is reported as
        // right_img rather than rightImg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

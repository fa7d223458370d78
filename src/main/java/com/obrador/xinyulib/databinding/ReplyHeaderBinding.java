/*
 * Holds typed references to the 15 child views of the reply_header layout under a LinearLayout
 * root. They include five star ImageViews, a LevelView, a CircleImageView and the LinearLayouts
 * userly and zanLL. The inflate overloads build the tree and pass its root to bind. bind looks
 * each child up by id in declaration order and calls the private constructor only when all 15 are
 * found. On the first missing child it throws a NullPointerException naming that id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;

/**
 * A view binding class for the layout {@code R.layout.reply_header}.
 */
public final class ReplyHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commentDesc;

    /**
     * Declared with the LevelView type, so the view with id levelIcon must be that class or a
     * subclass.
     */
    @NonNull
    public final LevelView levelIcon;

    @NonNull
    public final TextView levelText;

    /**
     * starImg1 through starImg5 are five separate fields with no array or list grouping them, so
     * each is addressed by its own name.
     */
    @NonNull
    public final ImageView starImg1;

    @NonNull
    public final ImageView starImg2;

    @NonNull
    public final ImageView starImg3;

    @NonNull
    public final ImageView starImg4;

    @NonNull
    public final ImageView starImg5;

    @NonNull
    public final TextView timeAndLocation;

    /**
     * Typed as CircleImageView, so a plain ImageView with id userImage fails in bind with
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final LinearLayout userly;

    @NonNull
    public final TextView zanCount;

    @NonNull
    public final ImageView zanImg;

    @NonNull
    public final LinearLayout zanLL;

    /**
     * Parameters must stay in the same order as the arguments in bind's return statement; several
     * share a type, so a reordering would compile and silently swap views.
     */
    private ReplyHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView commentDesc,
            @NonNull LevelView levelIcon, @NonNull TextView levelText, @NonNull ImageView starImg1,
            @NonNull ImageView starImg2, @NonNull ImageView starImg3, @NonNull ImageView starImg4,
            @NonNull ImageView starImg5, @NonNull TextView timeAndLocation,
            @NonNull CircleImageView userImage, @NonNull TextView userName,
            @NonNull LinearLayout userly, @NonNull TextView zanCount, @NonNull ImageView zanImg,
            @NonNull LinearLayout zanLL) {
        this.rootView = rootView;
        this.commentDesc = commentDesc;
        this.levelIcon = levelIcon;
        this.levelText = levelText;
        this.starImg1 = starImg1;
        this.starImg2 = starImg2;
        this.starImg3 = starImg3;
        this.starImg4 = starImg4;
        this.starImg5 = starImg5;
        this.timeAndLocation = timeAndLocation;
        this.userImage = userImage;
        this.userName = userName;
        this.userly = userly;
        this.zanCount = zanCount;
        this.zanImg = zanImg;
        this.zanLL = zanLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the LinearLayout root rather than the parent,
        // which bind needs; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.reply_header, parent, false);
        // Requires a non-null parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyHeaderBinding bind(@NonNull View rootView) {
        // Set before each of the 15 lookups, so after a break it identifies the first child that
        // was not found.
        int id;
        missingId: {
            id = R.id.commentDesc;
            // findChildViewById searches the root's children and their descendants, but not the
            // root itself, and returns null when nothing matches.
            TextView commentDesc = ViewBindings.findChildViewById(rootView, id);
            if (commentDesc == null) {
                break missingId;
            }

            id = R.id.levelIcon;
            // The generic result is cast to LevelView at this assignment; a view with this id of
            // another class throws ClassCastException, not the missing-view error.
            LevelView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.levelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            // The five star lookups run in order 1 to 5, so when several are absent the
            // lowest-numbered one is reported.
            id = R.id.starImg1;
            ImageView starImg1 = ViewBindings.findChildViewById(rootView, id);
            if (starImg1 == null) {
                break missingId;
            }

            id = R.id.starImg2;
            ImageView starImg2 = ViewBindings.findChildViewById(rootView, id);
            if (starImg2 == null) {
                break missingId;
            }

            id = R.id.starImg3;
            ImageView starImg3 = ViewBindings.findChildViewById(rootView, id);
            if (starImg3 == null) {
                break missingId;
            }

            id = R.id.starImg4;
            ImageView starImg4 = ViewBindings.findChildViewById(rootView, id);
            if (starImg4 == null) {
                break missingId;
            }

            id = R.id.starImg5;
            ImageView starImg5 = ViewBindings.findChildViewById(rootView, id);
            if (starImg5 == null) {
                break missingId;
            }

            id = R.id.timeAndLocation;
            TextView timeAndLocation = ViewBindings.findChildViewById(rootView, id);
            if (timeAndLocation == null) {
                break missingId;
            }

            id = R.id.userImage;
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userly;
            LinearLayout userly = ViewBindings.findChildViewById(rootView, id);
            if (userly == null) {
                break missingId;
            }

            id = R.id.zanCount;
            TextView zanCount = ViewBindings.findChildViewById(rootView, id);
            if (zanCount == null) {
                break missingId;
            }

            id = R.id.zanImg;
            ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
            if (zanImg == null) {
                break missingId;
            }

            id = R.id.zanLL;
            LinearLayout zanLL = ViewBindings.findChildViewById(rootView, id);
            if (zanLL == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // LinearLayout, even after every child was found.
            return new ReplyHeaderBinding((LinearLayout) rootView, commentDesc, levelIcon,
                    levelText, starImg1, starImg2, starImg3, starImg4, starImg5, timeAndLocation,
                    userImage, userName, userly, zanCount, zanImg, zanLL);
        }
        // For example, if starImg3 is absent, id holds R.id.starImg3, the message names it, and
        // starImg4 onward are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the 13 child views of the reply_item layout under a LinearLayout root.
 * These include a LevelView, a CircleImageView and the LinearLayouts userly and zanLL. Compared
 * with ReplyHeaderBinding it has no star images but adds commentState, replyCount and
 * toUserAndDesc. inflate builds the tree and passes its root to bind. bind checks each id in
 * declaration order and returns a binding only if all 13 children exist, otherwise it throws for
 * the first one missing.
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
 * A view binding class for the layout {@code R.layout.reply_item}.
 */
public final class ReplyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commentDesc;

    /**
     * An ImageView, unlike the TextView fields around it; a view with id commentState of another
     * class fails in bind with ClassCastException.
     */
    @NonNull
    public final ImageView commentState;

    @NonNull
    public final LevelView levelIcon;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView replyCount;

    @NonNull
    public final TextView timeAndLocation;

    @NonNull
    public final TextView toUserAndDesc;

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
     * Argument order in bind's return must match this parameter list exactly, since many TextView
     * parameters could be swapped without a compile error.
     */
    private ReplyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentDesc,
            @NonNull ImageView commentState, @NonNull LevelView levelIcon,
            @NonNull TextView levelText, @NonNull TextView replyCount,
            @NonNull TextView timeAndLocation, @NonNull TextView toUserAndDesc,
            @NonNull CircleImageView userImage, @NonNull TextView userName,
            @NonNull LinearLayout userly, @NonNull TextView zanCount, @NonNull ImageView zanImg,
            @NonNull LinearLayout zanLL) {
        this.rootView = rootView;
        this.commentDesc = commentDesc;
        this.commentState = commentState;
        this.levelIcon = levelIcon;
        this.levelText = levelText;
        this.replyCount = replyCount;
        this.timeAndLocation = timeAndLocation;
        this.toUserAndDesc = toUserAndDesc;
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
    public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the root, as an item view for example.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the LinearLayout root for bind, while a
        // given parent still supplies layout params.
        View root = inflater.inflate(R.layout.reply_item, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyItemBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so the code after the labeled block can name the first id
        // that was not found.
        int id;
        missingId: {
            id = R.id.commentDesc;
            // Searches the children of rootView and their descendants, not rootView, and yields
            // null when no view has this id.
            TextView commentDesc = ViewBindings.findChildViewById(rootView, id);
            if (commentDesc == null) {
                break missingId;
            }

            id = R.id.commentState;
            ImageView commentState = ViewBindings.findChildViewById(rootView, id);
            if (commentState == null) {
                break missingId;
            }

            id = R.id.levelIcon;
            // The result is cast to LevelView at this assignment, so a mismatched class throws
            // ClassCastException rather than reaching the missing-view path.
            LevelView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.levelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.replyCount;
            TextView replyCount = ViewBindings.findChildViewById(rootView, id);
            if (replyCount == null) {
                break missingId;
            }

            id = R.id.timeAndLocation;
            TextView timeAndLocation = ViewBindings.findChildViewById(rootView, id);
            if (timeAndLocation == null) {
                break missingId;
            }

            id = R.id.toUserAndDesc;
            // toUserAndDesc is looked up after timeAndLocation, so if both are absent only
            // timeAndLocation is reported.
            TextView toUserAndDesc = ViewBindings.findChildViewById(rootView, id);
            if (toUserAndDesc == null) {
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

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ReplyItemBinding((LinearLayout) rootView, commentDesc, commentState,
                    levelIcon, levelText, replyCount, timeAndLocation, toUserAndDesc, userImage,
                    userName, userly, zanCount, zanImg, zanLL);
        }
        // For example, if replyCount is missing, id holds R.id.replyCount, and the
        // NullPointerException message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_aiaty layout, whose root is a LinearLayout. The
 * inflate overloads create the tree and pass it to bind. bind finds ten child views by id and
 * takes one more field, container, directly from the root. The private constructor runs only when
 * every lookup has found a view; otherwise a NullPointerException names the first missing id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class ActivityAiatyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout aiLin;

    @NonNull
    public final ListView ailist;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView cancle;

    /**
     * Not looked up by id. bind sets it to the cast root, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView help;

    @NonNull
    public final GifView loading;

    @NonNull
    public final ImageView review;

    @NonNull
    public final TextView showword;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView toptext;

    /**
     * Reached only from bind, after all ten id lookups succeed, so none of these final fields is
     * ever null.
     */
    private ActivityAiatyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aiLin, @NonNull ListView ailist,
            @NonNull ImageView backImage, @NonNull ImageView cancle, @NonNull LinearLayout container,
            @NonNull TextView help, @NonNull GifView loading, @NonNull ImageView review, @NonNull TextView showword,
            @NonNull TextView title, @NonNull TextView toptext) {
        this.rootView = rootView;
        this.aiLin = aiLin;
        this.ailist = ailist;
        this.backImage = backImage;
        this.cancle = cancle;
        this.container = container;
        this.help = help;
        this.loading = loading;
        this.review = review;
        this.showword = showword;
        this.title = title;
        this.toptext = toptext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiatyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root's layout_ attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiatyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root. That is the
        // view bind expects, whatever the attach flag says.
        View root = inflater.inflate(R.layout.activity_aiaty, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true. Otherwise it throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiatyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the id of the first view
        // that was not found. Lookups run in declaration order, starting with ai_lin.
        missingId: {
            id = R.id.ai_lin;
            // The generic result is cast to the declared type. A view of a different class under
            // this id throws ClassCastException rather than taking the missing-id path.
            LinearLayout aiLin = ViewBindings.findChildViewById(rootView, id);
            if (aiLin == null) {
                break missingId;
            }

            id = R.id.ailist;
            ListView ailist = ViewBindings.findChildViewById(rootView, id);
            if (ailist == null) {
                break missingId;
            }

            id = R.id.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.cancle;
            ImageView cancle = ViewBindings.findChildViewById(rootView, id);
            if (cancle == null) {
                break missingId;
            }

            // This cast sits between the cancle and help lookups. A root that is not a
            // LinearLayout throws ClassCastException only when the first four views were found; if
            // one of those is missing, the NullPointerException comes first.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.help;
            TextView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.loading;
            GifView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.review;
            ImageView review = ViewBindings.findChildViewById(rootView, id);
            if (review == null) {
                break missingId;
            }

            id = R.id.showword;
            TextView showword = ViewBindings.findChildViewById(rootView, id);
            if (showword == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toptext;
            TextView toptext = ViewBindings.findChildViewById(rootView, id);
            if (toptext == null) {
                break missingId;
            }

            // rootView is cast a second time here, and the result is the same object already held
            // in container.
            return new ActivityAiatyBinding((LinearLayout) rootView, aiLin, ailist, backImage, cancle, container, help,
                    loading, review, showword, title, toptext);
        }
        // For example, if only showword is missing, id still holds R.id.showword, and the message
        // ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_ai_web layout: a RelativeLayout root that contains a WebView found by id.
 * inflate builds the tree and passes it to bind. If the WebView is absent, bind throws a
 * NullPointerException naming its id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityAiWebBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind fills both from its one argument. So root
     * and getRoot() can be used interchangeably.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final WebView webView;

    private ActivityAiWebBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout's own root rather than the
        // parent. Attaching, when requested, happens next and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_ai_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before the WebView lookup. A root of another type therefore throws
            // ClassCastException before any missing-id check takes place.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast root is passed twice, once for the private root and once for the public
            // root field.
            return new ActivityAiWebBinding((RelativeLayout) rootView, root, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

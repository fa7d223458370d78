/*
 * Inflates R.layout.fragment_video_comment_frg and binds a FrameLayout root plus seven descendant
 * views: a SmartRefreshLayout, a ClassicsHeader, a ClassicsFooter, a ListView, the TextView
 * nodata, the LinearLayout editLayout and a CircleImageView from the compontent.widget.view
 * package. The root is also stored as swipeBackLayout, so that field and getRoot return the same
 * FrameLayout. inflate always feeds its new tree to bind, and bind either returns a binding with
 * every field non-null or throws.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;

public final class FragmentVideoCommentFrgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ClassicsFooter classicsFooter;

    @NonNull
    public final ClassicsHeader classicsHeader;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView nodata;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout swipeBackLayout;

    @NonNull
    public final CircleImageView userImage;

    /**
     * Receives the root twice, as rootView and swipeBackLayout; bind passes the same object for
     * both.
     */
    private FragmentVideoCommentFrgBinding(@NonNull FrameLayout rootView,
            @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
            @NonNull LinearLayout editLayout, @NonNull ListView listView, @NonNull TextView nodata,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout swipeBackLayout,
            @NonNull CircleImageView userImage) {
        this.rootView = rootView;
        this.classicsFooter = classicsFooter;
        this.classicsHeader = classicsHeader;
        this.editLayout = editLayout;
        this.listView = listView;
        this.nodata = nodata;
        this.refreshLayout = refreshLayout;
        this.swipeBackLayout = swipeBackLayout;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCommentFrgBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, leaving the caller to place getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoCommentFrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout's own root for bind; attaching
        // happens afterwards through addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_video_comment_frg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoCommentFrgBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so when a view is absent the code after the
        // labelled block names that view.
        int id;
        missingId: {
            id = R.id.classicsFooter;
            ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
            if (classicsFooter == null) {
                break missingId;
            }

            id = R.id.classicsHeader;
            ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = R.id.editLayout;
            LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.nodata;
            TextView nodata = ViewBindings.findChildViewById(rootView, id);
            if (nodata == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Taken from rootView by cast because findChildViewById only searches below the root;
            // the cast precedes the userImage lookup, so with a LinearLayout root and no userImage
            // the result is ClassCastException, not the missing-view message.
            FrameLayout swipeBackLayout = (FrameLayout) rootView;

            id = R.id.userImage;
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // This second cast of rootView cannot fail once the one for swipeBackLayout has
            // passed.
            return new FragmentVideoCommentFrgBinding((FrameLayout) rootView, classicsFooter,
                    classicsHeader, editLayout, listView, nodata, refreshLayout, swipeBackLayout,
                    userImage);
        }
        // getResourceName gives package:type/entry, so a missing nodata yields a message ending in
        // id/nodata.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

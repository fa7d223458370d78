/*
 * Inflates R.layout.fragment_video_reply_frg, whose root is a SwipeBackLayout from the
 * com.gw.swipeback library, and binds it with five descendants: the ClassicsHeader,
 * ClassicsFooter, SmartRefreshLayout, ListView and the RelativeLayout editLayout. The root is
 * stored twice, as rootView behind getRoot and as the public field swipeBackLayout. inflate
 * creates the tree and delegates to bind, which is the only route to the constructor.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gw.swipeback.SwipeBackLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;

public final class FragmentVideoReplyFrgBinding implements ViewBinding {
    @NonNull
    private final SwipeBackLayout rootView;

    @NonNull
    public final ClassicsFooter classicsFooter;

    @NonNull
    public final ClassicsHeader classicsHeader;

    @NonNull
    public final RelativeLayout editLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    /**
     * rootView and swipeBackLayout always arrive as the same object from bind.
     */
    private FragmentVideoReplyFrgBinding(@NonNull SwipeBackLayout rootView,
            @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
            @NonNull RelativeLayout editLayout, @NonNull ListView listView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeBackLayout swipeBackLayout) {
        this.rootView = rootView;
        this.classicsFooter = classicsFooter;
        this.classicsHeader = classicsHeader;
        this.editLayout = editLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.swipeBackLayout = swipeBackLayout;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        // Narrows the ViewBinding return type to SwipeBackLayout, so callers reach its methods
        // without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentVideoReplyFrgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoReplyFrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand so bind receives the SwipeBackLayout
        // itself rather than parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_reply_frg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoReplyFrgBinding bind(@NonNull View rootView) {
        // Records each id before its lookup; a null result breaks out with the id of the first
        // missing view among footer, header, editLayout, listView, refreshLayout.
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
            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, since findChildViewById only searches below
            // rootView; here the cast follows every lookup, so a missing view is reported before a
            // wrong root type.
            SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;

            return new FragmentVideoReplyFrgBinding((SwipeBackLayout) rootView, classicsFooter,
                    classicsHeader, editLayout, listView, refreshLayout, swipeBackLayout);
        }
        // getResourceName turns the recorded id into a package:type/entry name, so a missing
        // editLayout yields a message ending in id/editLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

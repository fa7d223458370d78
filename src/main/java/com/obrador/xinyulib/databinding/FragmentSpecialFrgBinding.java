/*
 * Turns the layout R.layout.fragment_special_frg into a binding object holding its FrameLayout
 * root and four views found beneath it: a SmartRefreshLayout, a ClassicsHeader, a ClassicsFooter
 * and a ListView. inflate creates the view tree and hands it to bind; bind can also be called on
 * its own for a tree inflated elsewhere, and either way returns a binding only when every lookup
 * succeeded.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;

public final class FragmentSpecialFrgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ClassicsFooter classicsFooter;

    @NonNull
    public final ClassicsHeader classicsHeader;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentSpecialFrgBinding(@NonNull FrameLayout rootView,
            @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader,
            @NonNull ListView listView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.classicsFooter = classicsFooter;
        this.classicsHeader = classicsHeader;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialFrgBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialFrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // requires; the manual addView then does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_special_frg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialFrgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.classicsFooter;
            // findChildViewById looks only below rootView, returning null for a missing id, which
            // here jumps past the return to the exception.
            ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
            if (classicsFooter == null) {
                break missingId;
            }

            id = R.id.classicsHeader;
            ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
            if (classicsHeader == null) {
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

            // A root that is not a FrameLayout fails on this cast with ClassCastException, not
            // with the missing-view message.
            return new FragmentSpecialFrgBinding((FrameLayout) rootView, classicsFooter,
                    classicsHeader, listView, refreshLayout);
        }
        // Resolves the recorded id to its resource name, such as one ending in id/refreshLayout,
        // so the failure names the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the layout R.layout.fragment_special_detail_frg_care, or wraps a view already inflated
 * from it, and holds its RelativeLayout root plus four descendant views in final fields. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so a
 * binding exists only once all four views were found. Callers then reach the header, footer, list
 * and refresh container through the fields instead of searching the view tree.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;

public final class FragmentSpecialDetailFrgCareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ClassicsFooter classicsFooter;

    @NonNull
    public final ClassicsHeader classicsHeader;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentSpecialDetailFrgCareBinding(@NonNull RelativeLayout rootView,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialDetailFrgCareBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams;
        // prefer the three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialDetailFrgCareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, since LayoutInflater would then return the
        // parent rather than the new root; parent is still passed so it can build the root's
        // LayoutParams. With attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_special_detail_frg_care, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialDetailFrgCareBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves the id of the first view not found; with the
        // order footer, header, list, refresh layout, a layout lacking both list and header
        // reports only the header.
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

            return new FragmentSpecialDetailFrgCareBinding((RelativeLayout) rootView,
                    classicsFooter, classicsHeader, listView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

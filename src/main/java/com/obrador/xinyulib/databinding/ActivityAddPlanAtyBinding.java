/*
 * Gives typed access to the views of the activity_add_plan_aty layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up ten child views by id in a fixed order
 * and calls the private constructor only when every lookup succeeds. A missing view ends binding
 * with a NullPointerException that names the id. getRoot hands back the RelativeLayout root so the
 * caller can display or attach it.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;

public final class ActivityAddPlanAtyBinding implements ViewBinding {
    /**
     * This is the outermost view of the layout. bind casts it to RelativeLayout, so a layout with
     * a different root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ClassicsHeader classicsHeader;

    @NonNull
    public final TextView listPlan;

    @NonNull
    public final LinearLayout listPlanContent;

    @NonNull
    public final GifView loading;

    @NonNull
    public final ScrollView planList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView userPlan;

    @NonNull
    public final LinearLayout userPlanContent;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view. So each
     * public field is non-null and final for the whole life of the binding.
     */
    private ActivityAddPlanAtyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
                                      @NonNull ClassicsHeader classicsHeader, @NonNull TextView listPlan,
                                      @NonNull LinearLayout listPlanContent, @NonNull GifView loading,
                                      @NonNull ScrollView planList, @NonNull SmartRefreshLayout refreshLayout,
                                      @NonNull RelativeLayout top, @NonNull TextView userPlan,
                                      @NonNull LinearLayout userPlanContent) {
        this.rootView = rootView;
        this.back = back;
        this.classicsHeader = classicsHeader;
        this.listPlan = listPlan;
        this.listPlanContent = listPlanContent;
        this.loading = loading;
        this.planList = planList;
        this.refreshLayout = refreshLayout;
        this.top = top;
        this.userPlan = userPlan;
        this.userPlanContent = userPlanContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddPlanAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the root's layout_ attributes have no container
        // to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddPlanAtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. If it were true, inflate
        // would return the parent instead of the layout's root, and bind would search the wrong
        // tree. Here the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_add_plan_aty, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddPlanAtyBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup. When a lookup returns null, the break leaves id
        // set to that view's id, and the code after the block reports it. Because the order is
        // fixed, only the first missing view is named: if back and top are both absent, the
        // message names back.
        missingId: {
            id = R.id.back;
            // findChildViewById searches the descendants of rootView but never matches rootView
            // itself. The result is cast to the declared type, so a view of another type under
            // this id throws ClassCastException.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.classicsHeader;
            ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = R.id.listPlan;
            TextView listPlan = ViewBindings.findChildViewById(rootView, id);
            if (listPlan == null) {
                break missingId;
            }

            id = R.id.listPlanContent;
            LinearLayout listPlanContent = ViewBindings.findChildViewById(rootView, id);
            if (listPlanContent == null) {
                break missingId;
            }

            id = R.id.loading;
            GifView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.planList;
            ScrollView planList = ViewBindings.findChildViewById(rootView, id);
            if (planList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.userPlan;
            TextView userPlan = ViewBindings.findChildViewById(rootView, id);
            if (userPlan == null) {
                break missingId;
            }

            id = R.id.userPlanContent;
            LinearLayout userPlanContent = ViewBindings.findChildViewById(rootView, id);
            if (userPlanContent == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups pass, so a missing view is reported
            // before a wrong root type would be.
            return new ActivityAddPlanAtyBinding((RelativeLayout) rootView, back, classicsHeader, listPlan,
                    listPlanContent, loading, planList, refreshLayout, top, userPlan, userPlanContent);
        }
        // This point is reached only through a break. getResourceName turns the numeric id into
        // the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

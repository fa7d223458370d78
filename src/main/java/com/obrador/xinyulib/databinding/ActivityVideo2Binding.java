/*
 * Binds the activity_video2 layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by id and hands
 * them, with the root, to the private constructor. A binding object is built only when every
 * lookup succeeds and the root is a RelativeLayout; otherwise bind throws first. After that, the
 * final fields and getRoot keep the same views for the life of the binding.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.SeekBarWidget;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityVideo2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView backView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView chapter;

    @NonNull
    public final FrameLayout contener;

    @NonNull
    public final FrameLayout contener1;

    /**
     * Not found by id: bind casts the root itself, so main and getRoot() are the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final SeekBarWidget processSeekBar;

    @NonNull
    public final ImageView secondBar;

    @NonNull
    public final LinearLayout secondLL;

    @NonNull
    public final TextView share1;

    @NonNull
    public final TextView share2;

    @NonNull
    public final TextView share3;

    @NonNull
    public final RelativeLayout shareRL;

    @NonNull
    public final LinearLayout topscroll;

    @NonNull
    public final ViewPager2 vp2;

    /**
     * Called only from bind after every lookup returned non-null, so each argument here is
     * non-null.
     */
    private ActivityVideo2Binding(@NonNull RelativeLayout rootView, @NonNull TextView backView,
            @NonNull TextView cancel, @NonNull TextView chapter, @NonNull FrameLayout contener,
            @NonNull FrameLayout contener1, @NonNull RelativeLayout main,
            @NonNull SeekBarWidget processSeekBar, @NonNull ImageView secondBar,
            @NonNull LinearLayout secondLL, @NonNull TextView share1, @NonNull TextView share2,
            @NonNull TextView share3, @NonNull RelativeLayout shareRL,
            @NonNull LinearLayout topscroll, @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.backView = backView;
        this.cancel = cancel;
        this.chapter = chapter;
        this.contener = contener;
        this.contener1 = contener1;
        this.main = main;
        this.processSeekBar = processSeekBar;
        this.secondBar = secondBar;
        this.secondLL = secondLL;
        this.share1 = share1;
        this.share2 = share2;
        this.share3 = share3;
        this.shareRL = shareRL;
        this.topscroll = topscroll;
        this.vp2 = vp2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so no container is used to resolve the root's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout parameters can be resolved against it.
        // attachToRoot is false so the add happens below, once, and only when asked for.
        View root = inflater.inflate(R.layout.activity_video2, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideo2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed. For example, if backView and cancel are found but R.id.chapter is not, id
            // equals R.id.chapter when the block is left, and the exception names that resource.
            id = R.id.backView;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view with this id but of another type throws ClassCastException here
            // instead of the missing-view error.
            TextView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.chapter;
            TextView chapter = ViewBindings.findChildViewById(rootView, id);
            if (chapter == null) {
                break missingId;
            }

            id = R.id.contener;
            FrameLayout contener = ViewBindings.findChildViewById(rootView, id);
            if (contener == null) {
                break missingId;
            }

            id = R.id.contener1;
            FrameLayout contener1 = ViewBindings.findChildViewById(rootView, id);
            if (contener1 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches
            // rootView's children and not rootView itself. A root that is not a RelativeLayout
            // throws ClassCastException here, after the earlier lookups but before the later ones.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.processSeekBar;
            SeekBarWidget processSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (processSeekBar == null) {
                break missingId;
            }

            id = R.id.secondBar;
            ImageView secondBar = ViewBindings.findChildViewById(rootView, id);
            if (secondBar == null) {
                break missingId;
            }

            id = R.id.secondLL;
            LinearLayout secondLL = ViewBindings.findChildViewById(rootView, id);
            if (secondLL == null) {
                break missingId;
            }

            // The layout id has an underscore (share_1), while the field drops it (share1).
            id = R.id.share_1;
            TextView share1 = ViewBindings.findChildViewById(rootView, id);
            if (share1 == null) {
                break missingId;
            }

            id = R.id.share_2;
            TextView share2 = ViewBindings.findChildViewById(rootView, id);
            if (share2 == null) {
                break missingId;
            }

            id = R.id.share_3;
            TextView share3 = ViewBindings.findChildViewById(rootView, id);
            if (share3 == null) {
                break missingId;
            }

            id = R.id.shareRL;
            RelativeLayout shareRL = ViewBindings.findChildViewById(rootView, id);
            if (shareRL == null) {
                break missingId;
            }

            id = R.id.topscroll;
            LinearLayout topscroll = ViewBindings.findChildViewById(rootView, id);
            if (topscroll == null) {
                break missingId;
            }

            id = R.id.vp2;
            ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
            if (vp2 == null) {
                break missingId;
            }

            return new ActivityVideo2Binding((RelativeLayout) rootView, backView, cancel, chapter,
                    contener, contener1, main, processSeekBar, secondBar, secondLL, share1, share2,
                    share3, shareRL, topscroll, vp2);
        }
        // Reached only after a break, so id is the first id in the order above that was not found.
        // Its resource name, not the bare number, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

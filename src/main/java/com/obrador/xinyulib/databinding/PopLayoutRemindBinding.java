/*
 * Holds typed references to the views of the pop_layout_remind layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind; bind
 * can also be called directly on a root that is already inflated. bind looks up each required
 * child by resource id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

/**
 * A view binding class for the layout {@code R.layout.pop_layout_remind}.
 */
public final class PopLayoutRemindBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgImgView;

    @NonNull
    public final ImageView cancle;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView dec1;

    @NonNull
    public final TextView dec2;

    @NonNull
    public final TextView popname;

    /**
     * Same object as the root: bind gets it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout rootRL;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView valueDec;

    private PopLayoutRemindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImgView,
            @NonNull ImageView cancle, @NonNull CardView cardView, @NonNull TextView dec1,
            @NonNull TextView dec2, @NonNull TextView popname, @NonNull RelativeLayout rootRL,
            @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView valueDec) {
        this.rootView = rootView;
        this.bgImgView = bgImgView;
        this.cancle = cancle;
        this.cardView = cardView;
        this.dec1 = dec1;
        this.dec2 = dec2;
        this.popname = popname;
        this.rootRL = rootRL;
        this.value1 = value1;
        this.value2 = value2;
        this.valueDec = valueDec;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopLayoutRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLayoutRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // gets the right view; the parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.pop_layout_remind, parent, false);
        // attachToParent true needs a non-null parent; with null, the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopLayoutRemindBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after an early break it still holds the id of the first view
        // that was not found.
        int id;
        missingId: {
            id = R.id.bgImgView;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself; a view with this id but another class throws ClassCastException at
            // this assignment.
            ImageView bgImgView = ViewBindings.findChildViewById(rootView, id);
            if (bgImgView == null) {
                break missingId;
            }

            id = R.id.cancle;
            ImageView cancle = ViewBindings.findChildViewById(rootView, id);
            if (cancle == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.dec1;
            TextView dec1 = ViewBindings.findChildViewById(rootView, id);
            if (dec1 == null) {
                break missingId;
            }

            id = R.id.dec2;
            TextView dec2 = ViewBindings.findChildViewById(rootView, id);
            if (dec2 == null) {
                break missingId;
            }

            id = R.id.popname;
            TextView popname = ViewBindings.findChildViewById(rootView, id);
            if (popname == null) {
                break missingId;
            }

            // The root is not searched by id; this cast throws ClassCastException before the
            // remaining lookups if rootView is not a RelativeLayout.
            RelativeLayout rootRL = (RelativeLayout) rootView;

            id = R.id.value1;
            TextView value1 = ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = R.id.value2;
            TextView value2 = ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = R.id.valueDec;
            TextView valueDec = ViewBindings.findChildViewById(rootView, id);
            if (valueDec == null) {
                break missingId;
            }

            return new PopLayoutRemindBinding((RelativeLayout) rootView, bgImgView, cancle, cardView,
                    dec1, dec2, popname, rootRL, value1, value2, valueDec);
        }
        // Reached only through a break. For example, if cancle exists but cardView does not, id
        // still holds R.id.cardView, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the activity_bindcard_aty layout, whose root is a ScrollView. The inflate
 * overloads create the tree and hand its root to bind. bind looks up eighteen child views by id in
 * a fixed order and calls the private constructor only if every lookup succeeds. If any view is
 * missing, a NullPointerException names the first one not found. Three of the fields are typed as
 * plain View, so only their presence is checked, not their class.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;

public final class ActivityBindcardAtyBinding implements ViewBinding {
    /**
     * This is the ScrollView the layout was inflated into. bind casts to that type, so a layout
     * with another root type throws ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView chose;

    /**
     * Declared as plain View. The lookup therefore accepts any view class under this id and only
     * checks that the view is present.
     */
    @NonNull
    public final View dp150;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final TextView login;

    @NonNull
    public final LinearLayout loginType;

    /**
     * Like dp150, loginView1 and loginView2 are untyped View references. Any view class under
     * their ids passes bind.
     */
    @NonNull
    public final View loginView1;

    @NonNull
    public final View loginView2;

    @NonNull
    public final TextView logintype1;

    @NonNull
    public final TextView logintype2;

    @NonNull
    public final ImageView seeChange;

    @NonNull
    public final TextView show;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView toastText;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final LinearLayout top1;

    @NonNull
    public final LinearLayout topLL;

    /**
     * Only bind calls this constructor, after all eighteen lookups have returned views. Every
     * final field is therefore non-null for the life of the binding.
     */
    private ActivityBindcardAtyBinding(@NonNull ScrollView rootView, @NonNull ImageView backImage,
            @NonNull TextView chose, @NonNull View dp150, @NonNull EditText editText, @NonNull EditText editText1,
            @NonNull TextView login, @NonNull LinearLayout loginType, @NonNull View loginView1,
            @NonNull View loginView2, @NonNull TextView logintype1, @NonNull TextView logintype2,
            @NonNull ImageView seeChange, @NonNull TextView show, @NonNull TextView t1, @NonNull TextView toastText,
            @NonNull LinearLayout top, @NonNull LinearLayout top1, @NonNull LinearLayout topLL) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.chose = chose;
        this.dp150 = dp150;
        this.editText = editText;
        this.editText1 = editText1;
        this.login = login;
        this.loginType = loginType;
        this.loginView1 = loginView1;
        this.loginView2 = loginView2;
        this.logintype1 = logintype1;
        this.logintype2 = logintype2;
        this.seeChange = seeChange;
        this.show = show;
        this.t1 = t1;
        this.toastText = toastText;
        this.top = top;
        this.top1 = top1;
        this.topLL = topLL;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindcardAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root's layout_ attributes are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindcardAtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's root instead of the
        // parent. bind needs that root because it searches below it.
        View root = inflater.inflate(R.layout.activity_bindcard_aty, parent, false);
        if (attachToParent) {
            // This call throws NullPointerException when attachToParent is true and the parent is
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindcardAtyBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup. On a null result the break exits the block with id
        // still naming that view, and the code below reports it. Lookups run in declaration order,
        // from backImage to topLL.
        missingId: {
            id = R.id.backImage;
            // findChildViewById searches the descendants of rootView, never rootView itself. Its
            // result is cast to the declared type, so a view of an unexpected class under this id
            // throws ClassCastException instead of taking the missing-id path.
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.chose;
            TextView chose = ViewBindings.findChildViewById(rootView, id);
            if (chose == null) {
                break missingId;
            }

            // The result is assigned to a plain View, so this lookup can fail only by returning
            // null, never by cast.
            id = R.id.dp150;
            View dp150 = ViewBindings.findChildViewById(rootView, id);
            if (dp150 == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.editText1;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.loginType;
            LinearLayout loginType = ViewBindings.findChildViewById(rootView, id);
            if (loginType == null) {
                break missingId;
            }

            id = R.id.loginView1;
            View loginView1 = ViewBindings.findChildViewById(rootView, id);
            if (loginView1 == null) {
                break missingId;
            }

            id = R.id.loginView2;
            View loginView2 = ViewBindings.findChildViewById(rootView, id);
            if (loginView2 == null) {
                break missingId;
            }

            id = R.id.logintype1;
            TextView logintype1 = ViewBindings.findChildViewById(rootView, id);
            if (logintype1 == null) {
                break missingId;
            }

            id = R.id.logintype2;
            TextView logintype2 = ViewBindings.findChildViewById(rootView, id);
            if (logintype2 == null) {
                break missingId;
            }

            id = R.id.seeChange;
            ImageView seeChange = ViewBindings.findChildViewById(rootView, id);
            if (seeChange == null) {
                break missingId;
            }

            id = R.id.show;
            TextView show = ViewBindings.findChildViewById(rootView, id);
            if (show == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.toastText;
            TextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }

            // The top, top1 and topLL views are looked up separately. A missing top is reported
            // before top1 and topLL are checked at all.
            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.top1;
            LinearLayout top1 = ViewBindings.findChildViewById(rootView, id);
            if (top1 == null) {
                break missingId;
            }

            id = R.id.topLL;
            LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
            if (topLL == null) {
                break missingId;
            }

            // The root is cast only after all eighteen lookups pass. A missing view is therefore
            // always reported before a wrong root type would be.
            return new ActivityBindcardAtyBinding((ScrollView) rootView, backImage, chose, dp150, editText, editText1,
                    login, loginType, loginView1, loginView2, logintype1, logintype2, seeChange, show, t1, toastText,
                    top, top1, topLL);
        }
        // Reached only through a break. For example, if editText and t1 are both missing, id holds
        // R.id.editText, since that lookup comes first, and getResourceName gives its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the activity_search_aty layout to typed public final fields, so callers reach
 * each view without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up each required child by resource id in a fixed order, stops at the first one absent
 * and throws with its resource name. Only when every lookup succeeds does it call the private
 * constructor, so each field of a returned instance is non-null. The root must be a RelativeLayout
 * and is exposed both through getRoot and the rootRL field.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;

/**
 * A view binding for activity_search_aty
 */
public final class ActivitySearchAtyBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy, returned by getRoot; bind stores the same object in rootRL.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView aiSearch;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final CircleImageView bookImgBg;

    @NonNull
    public final CircleImageView bookimage;

    @NonNull
    public final ClassicsFooter classicsFooter;

    @NonNull
    public final ClassicsHeader classicsHeader;

    @NonNull
    public final ImageView deletehis;

    @NonNull
    public final EditText editText;

    @NonNull
    public final FixGridLayout fixGridLayout1;

    @NonNull
    public final FixGridLayout fixGridLayout2;

    @NonNull
    public final LinearLayout hint;

    @NonNull
    public final RelativeLayout hisRL;

    @NonNull
    public final TextView historytext;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ListView listView;

    @NonNull
    public final RelativeLayout nodata;

    @NonNull
    public final ImageView noimage;

    @NonNull
    public final CricleProgressViewNoText processView;

    @NonNull
    public final FrameLayout rankFrg;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CardView rl5;

    /**
     * Not looked up by id: bind fills it by casting the root view itself, so it is the same object
     * as rootView and as getRoot().
     */
    @NonNull
    public final RelativeLayout rootRL;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final RelativeLayout search;

    @NonNull
    public final ListView searchList;

    @NonNull
    public final ImageView searchYuyin;

    @NonNull
    public final TextView sort1;

    @NonNull
    public final TextView sort2;

    @NonNull
    public final TextView sort3;

    @NonNull
    public final LinearLayout sortLL;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final LinearLayout topLLV;

    @NonNull
    public final LinearLayout tuijian;

    @NonNull
    public final TextView tuijianText;

    @NonNull
    public final TextView yuYinText;

    @NonNull
    public final CardView yuyin;

    /**
     * Private, so instances come only from bind, which passes a view for every parameter only
     * after each looked-up one has been checked against null; the constructor itself only stores
     * them.
     */
    private ActivitySearchAtyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiSearch,
            @NonNull ImageView backImage, @NonNull CircleImageView bookImgBg,
            @NonNull CircleImageView bookimage, @NonNull ClassicsFooter classicsFooter,
            @NonNull ClassicsHeader classicsHeader, @NonNull ImageView deletehis,
            @NonNull EditText editText, @NonNull FixGridLayout fixGridLayout1,
            @NonNull FixGridLayout fixGridLayout2, @NonNull LinearLayout hint,
            @NonNull RelativeLayout hisRL, @NonNull TextView historytext, @NonNull ImageView image,
            @NonNull ImageView iv, @NonNull ListView listView, @NonNull RelativeLayout nodata,
            @NonNull ImageView noimage, @NonNull CricleProgressViewNoText processView,
            @NonNull FrameLayout rankFrg, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull CardView rl5, @NonNull RelativeLayout rootRL, @NonNull ScrollView scroll,
            @NonNull RelativeLayout search, @NonNull ListView searchList,
            @NonNull ImageView searchYuyin, @NonNull TextView sort1, @NonNull TextView sort2,
            @NonNull TextView sort3, @NonNull LinearLayout sortLL, @NonNull RelativeLayout top,
            @NonNull LinearLayout topLLV, @NonNull LinearLayout tuijian,
            @NonNull TextView tuijianText, @NonNull TextView yuYinText, @NonNull CardView yuyin) {
        this.rootView = rootView;
        this.aiSearch = aiSearch;
        this.backImage = backImage;
        this.bookImgBg = bookImgBg;
        this.bookimage = bookimage;
        this.classicsFooter = classicsFooter;
        this.classicsHeader = classicsHeader;
        this.deletehis = deletehis;
        this.editText = editText;
        this.fixGridLayout1 = fixGridLayout1;
        this.fixGridLayout2 = fixGridLayout2;
        this.hint = hint;
        this.hisRL = hisRL;
        this.historytext = historytext;
        this.image = image;
        this.iv = iv;
        this.listView = listView;
        this.nodata = nodata;
        this.noimage = noimage;
        this.processView = processView;
        this.rankFrg = rankFrg;
        this.refreshLayout = refreshLayout;
        this.rl5 = rl5;
        this.rootRL = rootRL;
        this.scroll = scroll;
        this.search = search;
        this.searchList = searchList;
        this.searchYuyin = searchYuyin;
        this.sort1 = sort1;
        this.sort2 = sort2;
        this.sort3 = sort3;
        this.sortLL = sortLL;
        this.top = top;
        this.topLLV = topLLV;
        this.tuijian = tuijian;
        this.tuijianText = tuijianText;
        this.yuYinText = yuYinText;
        this.yuyin = yuyin;
    }

    /**
     * Satisfies ViewBinding by handing back the RelativeLayout at the top of the hierarchy that
     * bind searched.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so LayoutInflater has no parent to build the
     * root's LayoutParams from, and the caller must add the returned root to a view tree itself.
     */
    @NonNull
    public static ActivitySearchAtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it below.
     */
    @NonNull
    public static ActivitySearchAtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than the parent, which is the view bind needs; a non-null parent is still used to
        // build the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_search_aty, parent, false);
        // attachToParent only decides whether this method adds the root itself; it is never
        // forwarded to LayoutInflater, which always receives false above.
        if (attachToParent) {
            // Added after inflation, so the root keeps the LayoutParams built from this same
            // parent in the inflate call above.
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if a required view is missing the exception
        // is thrown after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any root whose descendants carry all the listed ids, not only one from the inflate
     * methods above; the root must be a RelativeLayout, or the casts further down throw
     * ClassCastException.
     */
    @NonNull
    public static ActivitySearchAtyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried,
        // and only a full pass reaches the return inside it, so the code after the block runs only
        // on failure. Because the lookups run in this fixed order, only the first absent view in
        // this order is reported when several are missing.
        missingId: {
            id = R.id.aiSearch;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when none carries the id; its result is cast to the declared type, so a
            // view with the right id but another class fails here with ClassCastException rather
            // than with the missing-view error.
            ImageView aiSearch = ViewBindings.findChildViewById(rootView, id);
            if (aiSearch == null) {
                break missingId;
            }

            id = R.id.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            // The resource id here is bookImg_bg while the field is bookImgBg; the error message
            // reports the resource name, so a failure at this step names bookImg_bg.
            id = R.id.bookImg_bg;
            CircleImageView bookImgBg = ViewBindings.findChildViewById(rootView, id);
            if (bookImgBg == null) {
                break missingId;
            }

            id = R.id.bookimage;
            CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
            if (bookimage == null) {
                break missingId;
            }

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

            id = R.id.deletehis;
            ImageView deletehis = ViewBindings.findChildViewById(rootView, id);
            if (deletehis == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.fixGridLayout1;
            FixGridLayout fixGridLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (fixGridLayout1 == null) {
                break missingId;
            }

            id = R.id.fixGridLayout2;
            FixGridLayout fixGridLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (fixGridLayout2 == null) {
                break missingId;
            }

            id = R.id.hint;
            LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.hisRL;
            RelativeLayout hisRL = ViewBindings.findChildViewById(rootView, id);
            if (hisRL == null) {
                break missingId;
            }

            id = R.id.historytext;
            TextView historytext = ViewBindings.findChildViewById(rootView, id);
            if (historytext == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.nodata;
            RelativeLayout nodata = ViewBindings.findChildViewById(rootView, id);
            if (nodata == null) {
                break missingId;
            }

            id = R.id.noimage;
            ImageView noimage = ViewBindings.findChildViewById(rootView, id);
            if (noimage == null) {
                break missingId;
            }

            id = R.id.processView;
            CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
            if (processView == null) {
                break missingId;
            }

            id = R.id.rankFrg;
            FrameLayout rankFrg = ViewBindings.findChildViewById(rootView, id);
            if (rankFrg == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl5;
            CardView rl5 = ViewBindings.findChildViewById(rootView, id);
            if (rl5 == null) {
                break missingId;
            }

            // The root is cast here, among the lookups, so it runs only after aiSearch through rl5
            // were all found; a root that is not a RelativeLayout but lacks one of those views
            // still gets the missing-view error first. This step never breaks out, so rootRL can
            // never be the id named in the error.
            RelativeLayout rootRL = (RelativeLayout) rootView;

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.search;
            RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.searchList;
            ListView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            // Another id that differs from its field: search_yuyin binds to searchYuyin, and that
            // resource name is what a failure here reports.
            id = R.id.search_yuyin;
            ImageView searchYuyin = ViewBindings.findChildViewById(rootView, id);
            if (searchYuyin == null) {
                break missingId;
            }

            id = R.id.sort1;
            TextView sort1 = ViewBindings.findChildViewById(rootView, id);
            if (sort1 == null) {
                break missingId;
            }

            id = R.id.sort2;
            TextView sort2 = ViewBindings.findChildViewById(rootView, id);
            if (sort2 == null) {
                break missingId;
            }

            id = R.id.sort3;
            TextView sort3 = ViewBindings.findChildViewById(rootView, id);
            if (sort3 == null) {
                break missingId;
            }

            id = R.id.sortLL;
            LinearLayout sortLL = ViewBindings.findChildViewById(rootView, id);
            if (sortLL == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.topLLV;
            LinearLayout topLLV = ViewBindings.findChildViewById(rootView, id);
            if (topLLV == null) {
                break missingId;
            }

            id = R.id.tuijian;
            LinearLayout tuijian = ViewBindings.findChildViewById(rootView, id);
            if (tuijian == null) {
                break missingId;
            }

            id = R.id.tuijianText;
            TextView tuijianText = ViewBindings.findChildViewById(rootView, id);
            if (tuijianText == null) {
                break missingId;
            }

            id = R.id.yuYinText;
            TextView yuYinText = ViewBindings.findChildViewById(rootView, id);
            if (yuYinText == null) {
                break missingId;
            }

            id = R.id.yuyin;
            CardView yuyin = ViewBindings.findChildViewById(rootView, id);
            if (yuyin == null) {
                break missingId;
            }

            // Reached only after all 36 id lookups returned non-null; the root is passed twice, as
            // rootView and as rootRL, so both refer to one object. The argument order must match
            // the constructor's parameters, since many share a type and a swap would still
            // compile.
            return new ActivitySearchAtyBinding((RelativeLayout) rootView, aiSearch, backImage,
                    bookImgBg, bookimage, classicsFooter, classicsHeader, deletehis, editText,
                    fixGridLayout1, fixGridLayout2, hint, hisRL, historytext, image, iv, listView,
                    nodata, noimage, processView, rankFrg, refreshLayout, rl5, rootRL, scroll,
                    search, searchList, searchYuyin, sort1, sort2, sort3, sortLL, top, topLLV,
                    tuijian, tuijianText, yuYinText, yuyin);
        }
        // Only reached through a break, so id holds the first missing view's id; getResourceName
        // turns it into a name of the form package:id/entry, so a missing sort2 is reported with
        // an entry of sort2. getResourceName itself throws Resources.NotFoundException if the
        // root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no throws clause; a layout lacking
        // any required view fails at bind time instead of yielding a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

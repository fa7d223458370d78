/*
 * Gives typed, named access to the child views of the R.layout.activity_start layout, so callers
 * need no lookups or casts of their own. Either inflate method inflates that layout and passes its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * required id beneath the root in a fixed order. It stops at the first id with no matching view
 * and throws a NullPointerException naming it. Only after every lookup succeeds does it call the
 * private constructor, which stores the root and each child in final fields, so a binding cannot
 * later point at other views.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.DragFloatActionButton;
import com.obrador.xinyulib.compontent.widget.view.VerticalPageTurningView;

/**
 * Implements ViewBinding, with getRoot narrowed to RelativeLayout; apart from getRoot, the views
 * are reached only through the public final fields.
 */
public final class ActivityStartBinding implements ViewBinding {
    /**
     * The view that bind received, cast to RelativeLayout in bind; a layout whose root is another
     * class throws ClassCastException there, but only after every child lookup has already passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Checked first in bind, so when several views are missing the error names this id before any
     * other.
     */
    @NonNull
    public final ImageView backImage;

    /**
     * Field names follow the ids with each underscore removed and the next letter raised to upper
     * case: the id bookImg_bg becomes bookImgBg. Renaming an id in the layout therefore renames
     * the field that callers use.
     */
    @NonNull
    public final CircleImageView bookImgBg;

    @NonNull
    public final CircleImageView bookimage;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final ImageView canclePSW;

    /**
     * Comes from the id care_rl by the same rule as bookImgBg.
     */
    @NonNull
    public final RelativeLayout careRl;

    @NonNull
    public final ImageView closeLive;

    @NonNull
    public final FrameLayout contener;

    @NonNull
    public final EditText editTextpsw;

    @NonNull
    public final RelativeLayout erlou;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout live;

    /**
     * Typed as the custom class DragFloatActionButton, so the layout's element with id liveLayout
     * must be that class or a subclass of it.
     */
    @NonNull
    public final DragFloatActionButton liveLayout;

    @NonNull
    public final ImageView manIamge;

    @NonNull
    public final RelativeLayout manLL;

    @NonNull
    public final TextView mannamename;

    @NonNull
    public final FrameLayout manselectFL;

    @NonNull
    public final RelativeLayout menuLayout;

    @NonNull
    public final VerticalPageTurningView menuText;

    @NonNull
    public final ImageView moreMenu;

    @NonNull
    public final LinearLayout popAty;

    @NonNull
    public final CricleProgressViewNoText processView;

    @NonNull
    public final RelativeLayout psw;

    @NonNull
    public final TextView psw1;

    @NonNull
    public final TextView psw2;

    @NonNull
    public final TextView psw3;

    @NonNull
    public final TextView psw4;

    @NonNull
    public final TextView pswtitle;

    @NonNull
    public final ImageView qipao;

    @NonNull
    public final TextView queding;

    /**
     * Declared only as View, so callers must cast it themselves to use anything beyond View's own
     * members.
     */
    @NonNull
    public final View replyCount;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final RelativeLayout rl3;

    @NonNull
    public final RelativeLayout rl4;

    @NonNull
    public final RelativeLayout rl5;

    /**
     * Several fields end in Care, each from an id ending in _care: scanningImage_care,
     * searchLayout_care, searchView_care, top_care and voice_care.
     */
    @NonNull
    public final ImageView scanningImageCare;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final RelativeLayout searchLayoutCare;

    @NonNull
    public final TextView searchView;

    @NonNull
    public final TextView searchViewCare;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    /**
     * Plain View like replyCount; callers get no narrower type for it.
     */
    @NonNull
    public final View titleView;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final LinearLayout topCare;

    @NonNull
    public final RelativeLayout topContent;

    @NonNull
    public final ImageView topimg;

    @NonNull
    public final RelativeLayout tsqp;

    @NonNull
    public final ImageView voice;

    @NonNull
    public final ImageView voiceCare;

    @NonNull
    public final ImageView womanImage;

    @NonNull
    public final RelativeLayout womanLL;

    @NonNull
    public final TextView womannamename;

    @NonNull
    public final FrameLayout womanselectFL;

    private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
                                 @NonNull CircleImageView bookImgBg, @NonNull CircleImageView bookimage, @NonNull LinearLayout bottom,
                                 @NonNull ImageView canclePSW, @NonNull RelativeLayout careRl, @NonNull ImageView closeLive,
                                 @NonNull FrameLayout contener, @NonNull EditText editTextpsw, @NonNull RelativeLayout erlou,
                                 @NonNull ImageView image, @NonNull LinearLayout live, @NonNull DragFloatActionButton liveLayout,
                                 @NonNull ImageView manIamge, @NonNull RelativeLayout manLL, @NonNull TextView mannamename,
                                 @NonNull FrameLayout manselectFL, @NonNull RelativeLayout menuLayout,
                                 @NonNull VerticalPageTurningView menuText, @NonNull ImageView moreMenu,
                                 @NonNull LinearLayout popAty, @NonNull CricleProgressViewNoText processView,
                                 @NonNull RelativeLayout psw, @NonNull TextView psw1, @NonNull TextView psw2, @NonNull TextView psw3,
                                 @NonNull TextView psw4, @NonNull TextView pswtitle, @NonNull ImageView qipao,
                                 @NonNull TextView queding, @NonNull View replyCount, @NonNull RelativeLayout rl1,
                                 @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
                                 @NonNull RelativeLayout rl5, @NonNull ImageView scanningImageCare,
                                 @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout searchLayoutCare,
                                 @NonNull TextView searchView, @NonNull TextView searchViewCare, @NonNull TextView text1,
                                 @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
                                 @NonNull View titleView, @NonNull LinearLayout top, @NonNull LinearLayout topCare,
                                 @NonNull RelativeLayout topContent, @NonNull ImageView topimg, @NonNull RelativeLayout tsqp,
                                 @NonNull ImageView voice, @NonNull ImageView voiceCare, @NonNull ImageView womanImage,
                                 @NonNull RelativeLayout womanLL, @NonNull TextView womannamename,
                                 @NonNull FrameLayout womanselectFL) {
        // Each parameter goes to the field of the same name. Many parameters share a type, such as
        // the TextViews psw1 to psw4 or the RelativeLayouts rl1 to rl5, so an argument placed in
        // the wrong position in bind would still compile and bind the wrong view.
        this.rootView = rootView;
        this.backImage = backImage;
        this.bookImgBg = bookImgBg;
        this.bookimage = bookimage;
        this.bottom = bottom;
        this.canclePSW = canclePSW;
        this.careRl = careRl;
        this.closeLive = closeLive;
        this.contener = contener;
        this.editTextpsw = editTextpsw;
        this.erlou = erlou;
        this.image = image;
        this.live = live;
        this.liveLayout = liveLayout;
        this.manIamge = manIamge;
        this.manLL = manLL;
        this.mannamename = mannamename;
        this.manselectFL = manselectFL;
        this.menuLayout = menuLayout;
        this.menuText = menuText;
        this.moreMenu = moreMenu;
        this.popAty = popAty;
        this.processView = processView;
        this.psw = psw;
        this.psw1 = psw1;
        this.psw2 = psw2;
        this.psw3 = psw3;
        this.psw4 = psw4;
        this.pswtitle = pswtitle;
        this.qipao = qipao;
        this.queding = queding;
        this.replyCount = replyCount;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.rl5 = rl5;
        this.scanningImageCare = scanningImageCare;
        this.searchLayout = searchLayout;
        this.searchLayoutCare = searchLayoutCare;
        this.searchView = searchView;
        this.searchViewCare = searchViewCare;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.titleView = titleView;
        this.top = top;
        this.topCare = topCare;
        this.topContent = topContent;
        this.topimg = topimg;
        this.tsqp = tsqp;
        this.voice = voice;
        this.voiceCare = voiceCare;
        this.womanImage = womanImage;
        this.womanLL = womanLL;
        this.womannamename = womannamename;
        this.womanselectFL = womanselectFL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object bind was given, so for a binding made by inflate it is the
        // inflated root, which the caller must place on screen itself unless attachToParent was
        // true.
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated with no parent to supply its layout
     * parameters and is left unattached for the caller to place.
     */
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, since parent.addView runs on it
     * unchecked; with a null parent and true, this throws NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // False is passed here even when attaching, because an inflater told to attach returns the
        // parent instead of the layout root, and bind needs the root. Passing the parent still
        // lets the inflater build layout parameters for the root that suit that parent.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent; this happens before bind, so the parent
            // keeps the view even if bind then throws.
            parent.addView(root);
        }
        // Validates the freshly inflated tree at once, so a layout lacking a required id fails
        // here rather than at a later use of a field.
        return bind(root);
    }

    /**
     * Works on any root view, including one not inflated by this class, as long as it is a
     * RelativeLayout and holds a view of the right class for each id. The result is all or
     * nothing: either every field is filled or an exception is thrown and no binding exists.
     */
    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A labelled block used as a forward jump: each failed lookup breaks out past the
        // constructor call to the error code below, carrying the failing id in id. Example: if
        // bottom is absent, id holds R.id.bottom at the break, and the message names bottom even
        // if later views are absent too.
        missingId:
        {
            // id is set before each lookup, so at any break it holds the id whose lookup just
            // failed.
            id = R.id.backImage;
            // The generic result is cast to ImageView on assignment, so a view with this id but of
            // another class throws ClassCastException here instead of reaching the missing-view
            // exception.
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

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

            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.canclePSW;
            ImageView canclePSW = ViewBindings.findChildViewById(rootView, id);
            if (canclePSW == null) {
                break missingId;
            }

            id = R.id.care_rl;
            RelativeLayout careRl = ViewBindings.findChildViewById(rootView, id);
            if (careRl == null) {
                break missingId;
            }

            id = R.id.closeLive;
            ImageView closeLive = ViewBindings.findChildViewById(rootView, id);
            if (closeLive == null) {
                break missingId;
            }

            id = R.id.contener;
            FrameLayout contener = ViewBindings.findChildViewById(rootView, id);
            if (contener == null) {
                break missingId;
            }

            id = R.id.editTextpsw;
            EditText editTextpsw = ViewBindings.findChildViewById(rootView, id);
            if (editTextpsw == null) {
                break missingId;
            }

            id = R.id.erlou;
            RelativeLayout erlou = ViewBindings.findChildViewById(rootView, id);
            if (erlou == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.live;
            LinearLayout live = ViewBindings.findChildViewById(rootView, id);
            if (live == null) {
                break missingId;
            }

            id = R.id.liveLayout;
            DragFloatActionButton liveLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveLayout == null) {
                break missingId;
            }

            id = R.id.manIamge;
            ImageView manIamge = ViewBindings.findChildViewById(rootView, id);
            if (manIamge == null) {
                break missingId;
            }

            id = R.id.manLL;
            RelativeLayout manLL = ViewBindings.findChildViewById(rootView, id);
            if (manLL == null) {
                break missingId;
            }

            id = R.id.mannamename;
            TextView mannamename = ViewBindings.findChildViewById(rootView, id);
            if (mannamename == null) {
                break missingId;
            }

            id = R.id.manselectFL;
            FrameLayout manselectFL = ViewBindings.findChildViewById(rootView, id);
            if (manselectFL == null) {
                break missingId;
            }

            id = R.id.menuLayout;
            RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.menuText;
            VerticalPageTurningView menuText = ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) {
                break missingId;
            }

            id = R.id.moreMenu;
            ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreMenu == null) {
                break missingId;
            }

            id = R.id.pop_aty;
            LinearLayout popAty = ViewBindings.findChildViewById(rootView, id);
            if (popAty == null) {
                break missingId;
            }

            // Here the cast target is CricleProgressViewNoText, so a layout that declares
            // processView with any class outside that type fails this step with
            // ClassCastException.
            id = R.id.processView;
            CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
            if (processView == null) {
                break missingId;
            }

            id = R.id.psw;
            RelativeLayout psw = ViewBindings.findChildViewById(rootView, id);
            if (psw == null) {
                break missingId;
            }

            id = R.id.psw1;
            TextView psw1 = ViewBindings.findChildViewById(rootView, id);
            if (psw1 == null) {
                break missingId;
            }

            id = R.id.psw2;
            TextView psw2 = ViewBindings.findChildViewById(rootView, id);
            if (psw2 == null) {
                break missingId;
            }

            id = R.id.psw3;
            TextView psw3 = ViewBindings.findChildViewById(rootView, id);
            if (psw3 == null) {
                break missingId;
            }

            id = R.id.psw4;
            TextView psw4 = ViewBindings.findChildViewById(rootView, id);
            if (psw4 == null) {
                break missingId;
            }

            id = R.id.pswtitle;
            TextView pswtitle = ViewBindings.findChildViewById(rootView, id);
            if (pswtitle == null) {
                break missingId;
            }

            id = R.id.qipao;
            ImageView qipao = ViewBindings.findChildViewById(rootView, id);
            if (qipao == null) {
                break missingId;
            }

            id = R.id.queding;
            TextView queding = ViewBindings.findChildViewById(rootView, id);
            if (queding == null) {
                break missingId;
            }

            // Assigned to a plain View, so this lookup can fail only because the id is absent, not
            // because of a class mismatch.
            id = R.id.replyCount;
            View replyCount = ViewBindings.findChildViewById(rootView, id);
            if (replyCount == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl2;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.rl3;
            RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
            if (rl3 == null) {
                break missingId;
            }

            id = R.id.rl4;
            RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
            if (rl4 == null) {
                break missingId;
            }

            id = R.id.rl5;
            RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
            if (rl5 == null) {
                break missingId;
            }

            id = R.id.scanningImage_care;
            ImageView scanningImageCare = ViewBindings.findChildViewById(rootView, id);
            if (scanningImageCare == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchLayout_care;
            RelativeLayout searchLayoutCare = ViewBindings.findChildViewById(rootView, id);
            if (searchLayoutCare == null) {
                break missingId;
            }

            id = R.id.searchView;
            TextView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.searchView_care;
            TextView searchViewCare = ViewBindings.findChildViewById(rootView, id);
            if (searchViewCare == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.titleView;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.top_care;
            LinearLayout topCare = ViewBindings.findChildViewById(rootView, id);
            if (topCare == null) {
                break missingId;
            }

            id = R.id.topContent;
            RelativeLayout topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.topimg;
            ImageView topimg = ViewBindings.findChildViewById(rootView, id);
            if (topimg == null) {
                break missingId;
            }

            id = R.id.tsqp;
            RelativeLayout tsqp = ViewBindings.findChildViewById(rootView, id);
            if (tsqp == null) {
                break missingId;
            }

            id = R.id.voice;
            ImageView voice = ViewBindings.findChildViewById(rootView, id);
            if (voice == null) {
                break missingId;
            }

            id = R.id.voice_care;
            ImageView voiceCare = ViewBindings.findChildViewById(rootView, id);
            if (voiceCare == null) {
                break missingId;
            }

            id = R.id.womanImage;
            ImageView womanImage = ViewBindings.findChildViewById(rootView, id);
            if (womanImage == null) {
                break missingId;
            }

            id = R.id.womanLL;
            RelativeLayout womanLL = ViewBindings.findChildViewById(rootView, id);
            if (womanLL == null) {
                break missingId;
            }

            id = R.id.womannamename;
            TextView womannamename = ViewBindings.findChildViewById(rootView, id);
            if (womannamename == null) {
                break missingId;
            }

            id = R.id.womanselectFL;
            FrameLayout womanselectFL = ViewBindings.findChildViewById(rootView, id);
            if (womanselectFL == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block. The cast of the root is the last
            // check made, and the arguments must stay in the constructor's parameter order.
            return new ActivityStartBinding((RelativeLayout) rootView, backImage, bookImgBg, bookimage,
                    bottom, canclePSW, careRl, closeLive, contener, editTextpsw, erlou, image, live,
                    liveLayout, manIamge, manLL, mannamename, manselectFL, menuLayout, menuText, moreMenu,
                    popAty, processView, psw, psw1, psw2, psw3, psw4, pswtitle, qipao, queding, replyCount,
                    rl1, rl2, rl3, rl4, rl5, scanningImageCare, searchLayout, searchLayoutCare, searchView,
                    searchViewCare, text1, text2, text3, text4, titleView, top, topCare, topContent, topimg,
                    tsqp, voice, voiceCare, womanImage, womanLL, womannamename, womanselectFL);
        }
        // Turns the numeric ID into its full resource name for the message. For example, a missing
        // backImage gives "Missing required view with ID: com.obrador.xinyulib:id/backImage". The
        // name is in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so code that handles a missing required view
        // must catch that type; bind has changed nothing in the view tree before throwing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

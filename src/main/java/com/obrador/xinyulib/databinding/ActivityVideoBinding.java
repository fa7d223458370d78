/*
 * Binds the activity_video layout, a screen with a video view, seek bars, share and comment areas,
 * to typed view references. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind looks up each required child by id in a fixed order and passes the results,
 * with the root, to the private constructor. A binding exists only if every lookup found a view of
 * the declared type and the root is a RelativeLayout. Otherwise bind throws, naming the first id
 * it could not find. The final fields and getRoot then keep the same views for the life of the
 * binding.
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

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.SeekBarWidget;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * non-null once built.
 */
public final class ActivityVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind stores the same object here and in rootRL.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView backView;

    @NonNull
    public final ImageView bgImageView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView chapter;

    @NonNull
    public final TextView comment;

    @NonNull
    public final FrameLayout contener;

    @NonNull
    public final FrameLayout contener1;

    @NonNull
    public final TextView fullScreenView;

    @NonNull
    public final FrameLayout playerScreen;

    @NonNull
    public final ImageView playerState;

    @NonNull
    public final SeekBarWidget processSeekBar;

    /**
     * Not looked up by id: bind casts the root itself, so rootRL and getRoot() are the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootRL;

    @NonNull
    public final ImageView secondBar;

    @NonNull
    public final LinearLayout secondLL;

    /**
     * processSeekBar and seekBar have the same type but separate ids (R.id.processSeekBar and
     * R.id.seekBar), so each holds a different view.
     */
    @NonNull
    public final SeekBarWidget seekBar;

    @NonNull
    public final ImageView shardingImg;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView share1;

    @NonNull
    public final TextView share2;

    @NonNull
    public final TextView share3;

    @NonNull
    public final RelativeLayout shareRL;

    @NonNull
    public final TextView sourceName;

    @NonNull
    public final LinearLayout sourceNameLayout;

    @NonNull
    public final LinearLayout topscroll;

    @NonNull
    public final LinearLayout videoControl;

    @NonNull
    public final LinearLayout videoInfo;

    @NonNull
    public final LinearLayout videoLL;

    @NonNull
    public final TextView videoName;

    /**
     * Bound from the id R.id.video_view. The field name drops the underscore, as videoViewFl does
     * for R.id.video_viewFl.
     */
    @NonNull
    public final IjkVideoView videoView;

    @NonNull
    public final FrameLayout videoViewFl;

    @NonNull
    public final RelativeLayout writeCommentRL;

    @NonNull
    public final TextView zan;

    /**
     * Called only from bind after every lookup returned non-null, so each argument is non-null.
     * Parameters are matched by position, so their order must follow the argument list in bind.
     */
    private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView backView,
            @NonNull ImageView bgImageView, @NonNull TextView cancel, @NonNull TextView chapter,
            @NonNull TextView comment, @NonNull FrameLayout contener,
            @NonNull FrameLayout contener1, @NonNull TextView fullScreenView,
            @NonNull FrameLayout playerScreen, @NonNull ImageView playerState,
            @NonNull SeekBarWidget processSeekBar, @NonNull RelativeLayout rootRL,
            @NonNull ImageView secondBar, @NonNull LinearLayout secondLL,
            @NonNull SeekBarWidget seekBar, @NonNull ImageView shardingImg,
            @NonNull ImageView share, @NonNull TextView share1, @NonNull TextView share2,
            @NonNull TextView share3, @NonNull RelativeLayout shareRL,
            @NonNull TextView sourceName, @NonNull LinearLayout sourceNameLayout,
            @NonNull LinearLayout topscroll, @NonNull LinearLayout videoControl,
            @NonNull LinearLayout videoInfo, @NonNull LinearLayout videoLL,
            @NonNull TextView videoName, @NonNull IjkVideoView videoView,
            @NonNull FrameLayout videoViewFl, @NonNull RelativeLayout writeCommentRL,
            @NonNull TextView zan) {
        this.rootView = rootView;
        this.backView = backView;
        this.bgImageView = bgImageView;
        this.cancel = cancel;
        this.chapter = chapter;
        this.comment = comment;
        this.contener = contener;
        this.contener1 = contener1;
        this.fullScreenView = fullScreenView;
        this.playerScreen = playerScreen;
        this.playerState = playerState;
        this.processSeekBar = processSeekBar;
        this.rootRL = rootRL;
        this.secondBar = secondBar;
        this.secondLL = secondLL;
        this.seekBar = seekBar;
        this.shardingImg = shardingImg;
        this.share = share;
        this.share1 = share1;
        this.share2 = share2;
        this.share3 = share3;
        this.shareRL = shareRL;
        this.sourceName = sourceName;
        this.sourceNameLayout = sourceNameLayout;
        this.topscroll = topscroll;
        this.videoControl = videoControl;
        this.videoInfo = videoInfo;
        this.videoLL = videoLL;
        this.videoName = videoName;
        this.videoView = videoView;
        this.videoViewFl = videoViewFl;
        this.writeCommentRL = writeCommentRL;
        this.zan = zan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so no container is used to resolve the root's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout parameters can be resolved against it.
        // attachToRoot is false so the add below happens once, and only when asked for.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing child fails in the same way
        // in both cases.
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it still holds the id that
            // failed. For example, if the first four lookups succeed and R.id.comment is missing,
            // id equals R.id.comment and the exception names that resource.
            id = R.id.backView;
            // findChildViewById is generic, and the result is cast to TextView on assignment. A
            // child with this id but another view type throws ClassCastException here rather than
            // the missing-view exception.
            TextView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.bgImageView;
            ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
            if (bgImageView == null) {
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

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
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

            id = R.id.fullScreenView;
            TextView fullScreenView = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenView == null) {
                break missingId;
            }

            id = R.id.playerScreen;
            FrameLayout playerScreen = ViewBindings.findChildViewById(rootView, id);
            if (playerScreen == null) {
                break missingId;
            }

            id = R.id.playerState;
            ImageView playerState = ViewBindings.findChildViewById(rootView, id);
            if (playerState == null) {
                break missingId;
            }

            id = R.id.processSeekBar;
            SeekBarWidget processSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (processSeekBar == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // rootView's children. A root that is not a RelativeLayout throws ClassCastException
            // here, after the lookups above have run.
            RelativeLayout rootRL = (RelativeLayout) rootView;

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

            id = R.id.seekBar;
            SeekBarWidget seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.shardingImg;
            ImageView shardingImg = ViewBindings.findChildViewById(rootView, id);
            if (shardingImg == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // The layout ids share_1, share_2 and share_3 map to the fields share1, share2 and
            // share3.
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

            id = R.id.sourceName;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            id = R.id.sourceNameLayout;
            LinearLayout sourceNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (sourceNameLayout == null) {
                break missingId;
            }

            id = R.id.topscroll;
            LinearLayout topscroll = ViewBindings.findChildViewById(rootView, id);
            if (topscroll == null) {
                break missingId;
            }

            id = R.id.videoControl;
            LinearLayout videoControl = ViewBindings.findChildViewById(rootView, id);
            if (videoControl == null) {
                break missingId;
            }

            id = R.id.videoInfo;
            LinearLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
            if (videoInfo == null) {
                break missingId;
            }

            id = R.id.videoLL;
            LinearLayout videoLL = ViewBindings.findChildViewById(rootView, id);
            if (videoLL == null) {
                break missingId;
            }

            id = R.id.videoName;
            TextView videoName = ViewBindings.findChildViewById(rootView, id);
            if (videoName == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The assignment casts the found view to IjkVideoView, so the view with
            // R.id.video_view must be of that class or a subclass.
            IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.video_viewFl;
            FrameLayout videoViewFl = ViewBindings.findChildViewById(rootView, id);
            if (videoViewFl == null) {
                break missingId;
            }

            id = R.id.writeCommentRL;
            RelativeLayout writeCommentRL = ViewBindings.findChildViewById(rootView, id);
            if (writeCommentRL == null) {
                break missingId;
            }

            id = R.id.zan;
            TextView zan = ViewBindings.findChildViewById(rootView, id);
            if (zan == null) {
                break missingId;
            }

            // The constructor is positional, and several neighbouring arguments share a type
            // (share1, share2, share3; processSeekBar and seekBar). Swapping two of them would
            // still compile but bind the wrong views, so this order must match the constructor's
            // parameters.
            return new ActivityVideoBinding((RelativeLayout) rootView, backView, bgImageView, cancel,
                    chapter, comment, contener, contener1, fullScreenView, playerScreen,
                    playerState, processSeekBar, rootRL, secondBar, secondLL, seekBar,
                    shardingImg, share, share1, share2, share3, shareRL, sourceName,
                    sourceNameLayout, topscroll, videoControl, videoInfo, videoLL, videoName,
                    videoView, videoViewFl, writeCommentRL, zan);
        }
        // Reached only after a break, so id is the first id in the order above that was not found.
        // getResourceName turns it into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds comment replies to recycled rows of a list widget. getView inflates a row only when none
 * is offered for reuse, caches its child views in a ViewHolder kept as the view's tag, then has
 * the holder refill every widget from the reply at that position. Taps on the like icon go by
 * position to the owner's ChangeZanCallBack, and after the owner edits the shared list it calls
 * updateData so the rows are rebound.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.view.LevelView;
import com.obrador.xinyulib.mode.CommentReplyMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class VideoCommentReplyAdp extends BaseAdapter {
    private Context context;
    private ChangeZanCallBack changeZanCallBack;
    private ArrayList<CommentReplyMode> list;
    public interface ChangeZanCallBack {void changeZan(int position);}

    public VideoCommentReplyAdp(Context context, ArrayList<CommentReplyMode> list, ChangeZanCallBack changeZanCallBack) {
        this.context = context;
        this.list = list;
        this.changeZanCallBack = changeZanCallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the reply, so a caller that needs the
        // CommentReplyMode must index the list it passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows already carry a ViewHolder tag; only a freshly inflated row builds one,
        // which keeps findViewById out of every later bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.video_reply_item, null);
            view.setTag(new ViewHolder(view));
        }
        ((ViewHolder) view.getTag()).updateData(list.get(i), i);
        return view;
    }

    class ViewHolder {
        private final ImageView userImage, zanImg;
        private TextView userName, zanCount, commentDesc, toUserAndDesc;
        private View commentState;
        private final TextView timeAndLocation;
        private TextView levelText;
        private LevelView levelIcon;

        ViewHolder(View view) {
            userImage = view.findViewById(R.id.userImage);
            userName = view.findViewById(R.id.userName);
            zanImg = view.findViewById(R.id.zanImg);
            zanCount = view.findViewById(R.id.zanCount);
            commentDesc = view.findViewById(R.id.commentDesc);
            commentState = view.findViewById(R.id.commentState);
            toUserAndDesc = view.findViewById(R.id.toUserAndDesc);
            timeAndLocation = view.findViewById(R.id.timeAndLocation);
            levelIcon = view.findViewById(R.id.levelIcon);
            levelText = view.findViewById(R.id.levelText);
        }

        /**
         * A row is reused for different replies, so each branch writes every widget, clearing the
         * avatar and names when data is absent, and nothing from the previous reply stays visible.
         */
        void updateData(CommentReplyMode commentMode, final int position) {
            if (commentMode.getUserInfo() != null) {
                if (!Utils.isNull(commentMode.getUserInfo().getHeadImg())) {
                    GlideUTils.loadImage(context, commentMode.getUserInfo().getHeadImg(), userImage);
                } else userImage.setImageDrawable(null);
                userName.setText(commentMode.getUserInfo().getTrueName());
            } else {
                userImage.setImageDrawable(null);
                userName.setText("");
            }
            levelIcon.setLevel(commentMode.getUserLevel());
            if (!Utils.isNull(commentMode.getUserLevelTitle()))
                levelText.setText(commentMode.getUserLevelTitle());
            else levelText.setText("");
            // The listener is replaced on every bind so a recycled row reports its current
            // position, not the one it was first built for.
            zanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeZanCallBack.changeZan(position);
                }
            });

            if (commentMode.isUserHasUp()) {
                zanImg.setImageResource(R.mipmap.icon166);
            } else {
                zanImg.setImageResource(R.mipmap.icon16);
            }
            // Concatenating with an empty string hands setText text, so a numeric count never
            // reaches the int overload, which reads its argument as a string resource id.
            zanCount.setText("" + commentMode.getUpCount());
            commentDesc.setText(commentMode.getContent());
            // Any reply state other than 1, for example 0 or 2, shows the commentState view; only
            // 1 hides it.
            if (commentMode.getReplyState() != 1) {
                commentState.setVisibility(View.VISIBLE);
            } else commentState.setVisibility(View.GONE);
            // The quoted line needs both a non-empty target text and a target user; with target
            // name N and text T it reads @N：T, otherwise the view is removed from layout.
            if (Utils.noNULL(commentMode.getToContent()).length() > 0 && commentMode.getToUserInfo() != null) {
                toUserAndDesc.setText("@" + commentMode.getToUserInfo().getTrueName() + "："
                        + commentMode.getToContent());
                toUserAndDesc.setVisibility(View.VISIBLE);
            } else toUserAndDesc.setVisibility(View.GONE);

            // The separator is added only when a location is present, giving time·location, or
            // just the time when there is none.
            String location = Utils.noNULL(commentMode.getIpLocation());
            if (location.length() > 0) {
                timeAndLocation.setText(commentMode.getCreateTime() + "·" + location);
            } else timeAndLocation.setText(commentMode.getCreateTime());
        }
    }

    public void updateData() {
        notifyDataSetChanged();
    }
}

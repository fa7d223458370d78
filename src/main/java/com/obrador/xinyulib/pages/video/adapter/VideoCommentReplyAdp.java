/*
 * Binds second-level replies from a caller-owned list to video_reply_item rows, caching a
 * ViewHolder in each recycled view's tag. Callers change the list they passed in and then call
 * updateData to redraw. A tap on the like icon reports the row position through ChangeZanCallBack,
 * which leaves like changes to the host. Each row shows the replier, their level, like state and
 * count, a review marker, an optional quoted target, and the time with IP location.
 */
package com.obrador.xinyulib.pages.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.repository.mode.CommentReplyMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 二级评论
 */
public class VideoCommentReplyAdp extends BaseAdapter {
    private Context context;
    private ArrayList<CommentReplyMode> list;
    private ChangeZanCallBack changeZanCallBack;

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
    public Object getItem(int position) {
        // Returns the position, not the reply object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflation happens only when no recycled view is offered; later binds reuse the
            // tagged holder.
            view = LayoutInflater.from(context).inflate(R.layout.video_reply_item, null);
            view.setTag(new ViewHolder(view));
        }

        VideoCommentReplyAdp.ViewHolder holder = (VideoCommentReplyAdp.ViewHolder) view.getTag();
        // All fields are rebound on each call because recycled rows keep old content.
        holder.updateData(list.get(position), position);

        return view;
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView userImage;
        private TextView userName;
        private TextView zanCount;
        private TextView commentDesc;
        private TextView timeAndLocation;
        private TextView toUserAndDesc;
        private ImageView zanImg;
        private LevelView levelIcon;
        private TextView levelText;
        private View commentState;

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

        void updateData(CommentReplyMode mode, final int position) {
            // Avatar, name and level are set from user info, and reset when it is absent.
            if (mode.getUserInfo() != null) {
                if (!Utils.isNull(mode.getUserInfo().getHeadImg())) {
                    GlideUTils.loadImage(context, mode.getUserInfo().getHeadImg(), userImage);
                } else {
                    userImage.setImageResource(R.mipmap.man_y);
                }

                userName.setText(mode.getUserInfo().getTrueName());
                // The level icon comes from the reply itself in both branches, while the name and
                // avatar come from user info.
                levelIcon.setLevel(mode.getUserLevel());
                if (!Utils.isNull(mode.getUserLevelTitle())) {
                    levelText.setText(mode.getUserLevelTitle());
                } else {
                    levelText.setText("");
                }
            } else {
                userImage.setImageResource(R.mipmap.man_y);
                userName.setText("");
                levelIcon.setLevel(mode.getUserLevel());
                levelText.setText("");
            }
            // The tap target is the icon itself, not a surrounding layout; the listener is
            // replaced on each bind to capture the current position.
            zanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeZanCallBack.changeZan(position);
                }
            });
            if (mode.isUserHasUp()) {
                zanImg.setImageResource(R.mipmap.icon166);
            } else {
                zanImg.setImageResource(R.mipmap.icon16);
            }

            // The count is shown even when zero, for example "0".
            zanCount.setText("" + mode.getUpCount());
            commentDesc.setText(mode.getContent());

            // Every state other than 1 shows the same marker; no icon is chosen per state here.
            if (mode.getReplyState() != 1) {
                commentState.setVisibility(View.VISIBLE);
            } else {
                commentState.setVisibility(View.GONE);
            }

            // The quoted line needs both non-empty target text and the target user's info, and it
            // reads "@name：text". Otherwise it is hidden, so a recycled row never keeps an old
            // quote.
            if (Utils.noNULL(mode.getToContent()).length() > 0 && mode.getToUserInfo() != null) {
                toUserAndDesc.setText("@" + mode.getToUserInfo().getTrueName() + "：" + mode.getToContent());
                toUserAndDesc.setVisibility(View.VISIBLE);
            } else {
                toUserAndDesc.setVisibility(View.GONE);
            }

            String iplocation = Utils.noNULL(mode.getIpLocation());

            // The location is appended after a middle dot only when it is non-empty.
            if (iplocation.length() > 0) {
                timeAndLocation.setText(mode.getCreateTime() + "·" + iplocation);
            } else {
                timeAndLocation.setText(mode.getCreateTime());
            }
        }
    }

    /**
     * position indexes the list passed to the constructor.
     */
    public interface ChangeZanCallBack{
        void changeZan(int position);
    }
}

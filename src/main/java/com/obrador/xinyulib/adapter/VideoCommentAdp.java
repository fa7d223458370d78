/*
 * Binds VideoCommentMode entries to item_detail_comment_video rows. Each row shows the avatar with
 * a default image, the name and level, the like count and icon, the comment with a "...全文"
 * ellipsis, the reply count, a state icon, and the time with an optional location. Tapping the
 * like area only reports the position to ChangeZanCallBack, so the caller must update the data and
 * then call updateData. Rows are recycled through a holder kept in the view's tag.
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
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.EllipsizeTextView;
import com.obrador.xinyulib.common.view.LevelView;
import com.obrador.xinyulib.mode.VideoCommentMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class VideoCommentAdp extends BaseAdapter {

    private Context context;
    private ArrayList<VideoCommentMode> modeList;
    private ChangeZanCallBack changeZanCallBack;

    public VideoCommentAdp(Context context, ArrayList<VideoCommentMode> modeList,ChangeZanCallBack changeZanCallBack) {
        this.context = context;
        this.modeList = modeList;
        this.changeZanCallBack = changeZanCallBack;
    }

    @Override
    public int getCount() {
        return modeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the VideoCommentMode.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_detail_comment_video, null);
            convertView.setTag(new CommentHolder(convertView));
        }
        CommentHolder holder = (CommentHolder) convertView.getTag();
        holder.updateData(modeList.get(position),position);
        return convertView;
    }

    private class CommentHolder {
        private final CircleImageView userImg;
        private final TextView userName;
        private final ImageView zanImg;
        private final TextView zanCount;
        private final EllipsizeTextView commentDesc;
        private final View zanLL;
        private ImageView commentState;
        private TextView replyCount;
        private final TextView timeAndLocation;
        private LevelView levelIcon;
        private TextView levelText;


        CommentHolder(View view) {
            userImg = view.findViewById(R.id.userImage);
            userName = view.findViewById(R.id.userName);
            zanImg = view.findViewById(R.id.zanImg);
            zanCount = view.findViewById(R.id.zanCount);
            commentDesc = view.findViewById(R.id.commentDesc);
            zanLL = view.findViewById(R.id.zanLL);
            commentState = view.findViewById(R.id.commentState);
            replyCount = view.findViewById(R.id.replyCount);
            timeAndLocation = view.findViewById(R.id.timeAndLocation);
            levelIcon = view.findViewById(R.id.levelIcon);
            levelText = view.findViewById(R.id.levelText);
        }

        void updateData(VideoCommentMode data,final int position) {


            // A reply count of 0 shows only "回复", and 3 shows "3 回复".
            replyCount.setText((data.getReplyCount() == 0 ? "" : (data.getReplyCount() + " ")) + "回复");
            // When there is no head image, the man_y drawable is set, so a recycled row does not
            // keep another user's avatar.
            if (!Utils.isNull(data.getHeadImg())) {
                GlideUTils.loadImage(context,data.getHeadImg(),userImg);
            }else {
                userImg.setImageResource(R.mipmap.man_y);
            }

            userName.setText(data.getUserName());

            levelIcon.setLevel(data.getUserLevel());
            // An empty title clears levelText, so a reused row does not keep another title.
            if(!Utils.isNull(data.getUserLevelTitle())){
                levelText.setText(data.getUserLevelTitle());
            }else {
                levelText.setText("");
            }
            // A like count of zero shows no number, and 12 shows "12".
            if (data.getUpCount() == 0) {
                zanCount.setText("");
            } else {
                zanCount.setText(data.getUpCount() + "");
            }

            // The ellipsis suffix and its colour are applied again on each bind, together with the
            // text.
            String comment = Utils.noNULL(data.getCommentDesc());
            commentDesc.setText(comment);
            commentDesc.setEllipsizeText("...全文");
            commentDesc.setEllipsizeColor(context.getResources().getColor(R.color.colora));

            // The like icon follows isUserHasUp: icon166 when true, icon16 otherwise.
            if (data.isUserHasUp()){
                zanImg.setImageResource(R.mipmap.icon166);
            }else {
                zanImg.setImageResource(R.mipmap.icon16);
            }
            zanLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter changes no state itself; the callback is expected to flip the
                    // like and call updateData.
                    changeZanCallBack.changeZan(position);
                }
            });
            // A state of 1 hides the icon, 0 shows commentstate_y, and any other value shows
            // commentstate_n.
            if (data.getCommentState() == 1) {
                commentState.setVisibility(View.GONE);
            } else {
                commentState.setVisibility(View.VISIBLE);
                if (data.getCommentState() == 0) {
                    commentState.setImageResource(R.mipmap.commentstate_y);
                } else {
                    commentState.setImageResource(R.mipmap.commentstate_n);
                }
            }

            String address = Utils.noNULL(data.getIpLocation());
            // The location is added after a "·" only when it is non-empty, giving createTime + "·"
            // + location.
            if (address.length() > 0) {
                timeAndLocation.setText(data.getCreateTime() + "·" + address);
            } else {
                timeAndLocation.setText(data.getCreateTime());
            }
        }
    }

    /**
     * Only redraws; data changes are made on the list the caller passed in.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    public interface ChangeZanCallBack {
        void changeZan(int position);
    }
}
